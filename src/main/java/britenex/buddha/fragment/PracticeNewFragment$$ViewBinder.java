/*
 * Connects the fragment's view fields to the views of its inflated layout, and detaches them
 * again. bind looks up each id through the Finder, casts the view to the field's type and stores
 * it on the target. The title_back, title_right_bg and add_practice views also get a click
 * listener that forwards to the fragment's onViewClicked. unbind nulls every field that bind set,
 * so the fields can be used only between the two calls.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PracticeNewFragment$$ViewBinder<T extends PracticeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to whichever view it
    // holds at that point.
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    // castView checks the view against the field type, so a layout whose element type does not
    // match fails here rather than at first use.
    target.recyclerView = (SwipeMenuRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    // statusBarFix, mainDynamicMessageTip and titleView are declared as plain View fields, so they
    // are stored without a cast.
    target.statusBarFix = view;
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one doClick; target is final
    // so these anonymous listeners can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mainChatmessagered'");
    target.mainChatmessagered = (RedDotTextView) finder.castView(view, R.id.main_chatmessagered, "field 'mainChatmessagered'");
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = (View) finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mainDynamicMessageTip'");
    target.mainDynamicMessageTip = view;
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
    target.titleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view = (View) finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mainChatmessagered2'");
    target.mainChatmessagered2 = (RedDotTextView) finder.castView(view, R.id.main_chatmessagered2, "field 'mainChatmessagered2'");
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = (View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = (View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = (FrameLayout) finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    view = (View) finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg' and method 'onViewClicked'");
    target.titleRightBg = (ImageView) finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
    // The rule icon shares the single onViewClicked handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.add_practice, "field 'addPractice' and method 'onViewClicked'");
    target.addPractice = (ImageView) finder.castView(view, R.id.add_practice, "field 'addPractice'");
    // The add button also routes to onViewClicked; no other bound view gets a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = (FrameLayout) finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.statusBarFix = null;
    target.titleBack = null;
    target.mainChatmessagered = null;
    target.titleName = null;
    target.titleImg1 = null;
    target.mainDynamicMessageTip = null;
    target.titleImg2 = null;
    target.mainChatmessagered2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.smartRefresh = null;
    target.templeTopCloud = null;
    target.titleRightBg = null;
    target.relativeLayout = null;
    target.addPractice = null;
    target.linearLayout = null;
    target.noDataLayout = null;
  }
}
