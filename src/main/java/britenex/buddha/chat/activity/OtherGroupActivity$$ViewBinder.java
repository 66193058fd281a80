/*
 * Connects OtherGroupActivity's annotated view fields to the inflated layout. bind looks up each
 * view by id in the source, casts it to the field's type, stores it on the target, and wires the
 * back button to the target's onViewClicked. unbind clears the same nine fields, so bind must run
 * after the layout is set, and the fields are unusable after unbind.
 */
package britenex.buddha.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class OtherGroupActivity$$ViewBinder<T extends OtherGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The listener is a debouncing one, so a tap that arrives before the previous click has been
    // handled is ignored rather than calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so it is stored without a cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.fragment_list, "field 'mRecyclerView'"), R.id.fragment_list, "field 'mRecyclerView'");
    target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
