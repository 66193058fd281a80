/*
 * ButterKnife binder that copies views from an inflated layout into PracticeFragment's
 * package-visible fields and sends clicks on four title views to onViewClicked. bind looks up each
 * id on the source through the Finder and casts it to the field's declared type. unbind resets the
 * same twelve fields to null, so the fragment keeps no view references once its view is gone.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class PracticeFragment$$ViewBinder<T extends PracticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the same instance that was stored in the field.
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent, so
    // every id here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    target.mStartBarView = view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one. All
    // four title listeners pass the clicked view to one handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMainChatmessagered = finder.castView((View) finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mMainChatmessagered'"), R.id.main_chatmessagered, "field 'mMainChatmessagered'");
    target.mTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View, as are the status bar spacer and the title container, so no cast is
    // needed.
    target.mMainDynamicMessageTip = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mMainDynamicMessageTip'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMainChatmessagered2 = finder.castView((View) finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mMainChatmessagered2'"), R.id.main_chatmessagered2, "field 'mMainChatmessagered2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mSuperRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.super_recyclerview, "field 'mSuperRecyclerview'"), R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set. The click listeners stay on the views themselves.
    target.mStartBarView = null;
    target.mTitleBack = null;
    target.mMainChatmessagered = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mMainDynamicMessageTip = null;
    target.mTitleImg2 = null;
    target.mMainChatmessagered2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mSuperRecyclerview = null;
    target.mEmptyLayout = null;
  }
}
