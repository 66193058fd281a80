/*
 * Attaches the fragment's layout views to its fields and detaches them again. bind looks up each
 * required view id in source, casts it to the field's declared type, and assigns it to target. It
 * also routes clicks on the title's right-hand image to target.onViewClicked through a debouncing
 * listener. unbind clears the same fields to null, so it must run once the layout is gone. It
 * should not be called before the next bind.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PracticeBaifoFragment$$ViewBinder<T extends PracticeBaifoFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Holds the one view that both fills a field and gets a click listener, so it is looked up
		// only once.
		View view;
		// findRequiredView fails if the id is absent from source, and the quoted description names
		// the field in that error. Every id bound here must therefore exist in the fragment's
		// layout.
		target.statusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
		target.titleBack = finder.castView(finder.findRequiredView(source, R.id.title_back, "field 'titleBack'"), R.id.title_back, "field 'titleBack'");
		target.mainChatmessagered = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mainChatmessagered'"), R.id.main_chatmessagered, "field 'mainChatmessagered'");
		target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
		// This description also names onViewClicked, because the same lookup serves the field and
		// the click binding.
		view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg' and method 'onViewClicked'");
		target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the rules
		// screen only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
		target.mainDynamicMessageTip = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mainDynamicMessageTip'");
		target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
		target.mainChatmessagered2 = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mainChatmessagered2'"), R.id.main_chatmessagered2, "field 'mainChatmessagered2'");
		target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
		target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
		target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'"), R.id.relative_layout, "field 'relativeLayout'");
		target.practiceRecycleView = finder.castView(finder.findRequiredView(source, R.id.practice_recycle_View, "field 'practiceRecycleView'"), R.id.practice_recycle_View, "field 'practiceRecycleView'");
		target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind set, in the same set, so the fragment holds no views after
		// its view is destroyed.
		target.statusBarFix = null;
		target.titleBack = null;
		target.mainChatmessagered = null;
		target.titleName = null;
		target.titleRightBg = null;
		target.titleImg1 = null;
		target.mainDynamicMessageTip = null;
		target.titleImg2 = null;
		target.mainChatmessagered2 = null;
		target.titleText1 = null;
		target.titleView = null;
		target.relativeLayout = null;
		target.practiceRecycleView = null;
		target.smartRefresh = null;
	}
}
