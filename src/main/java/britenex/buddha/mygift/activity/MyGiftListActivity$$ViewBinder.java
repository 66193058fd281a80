/*
 * Finds each required view of the gift-list screen in the source through the Finder, casts it to
 * the type of the matching activity field and stores it there. The back button's click is sent on
 * to the activity's onViewClicked. unbind clears the same nine fields so the activity stops
 * holding the views. bind must run before any of these fields is read.
 */
package britenex.buddha.mygift.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MyGiftListActivity$$ViewBinder<T extends MyGiftListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not in the layout, findRequiredView raises an error instead of returning null,
    // and the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so it is stored without a cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mGiftlistRecyclerview = finder.castView(finder.findRequiredView(source, R.id.giftlist_recyclerview, "field 'mGiftlistRecyclerview'"), R.id.giftlist_recyclerview, "field 'mGiftlistRecyclerview'");
    target.mGiftlistGiftanim = finder.castView(finder.findRequiredView(source, R.id.giftlist_giftanim, "field 'mGiftlistGiftanim'"), R.id.giftlist_giftanim, "field 'mGiftlistGiftanim'");
    target.mGiftlistNo = finder.castView(finder.findRequiredView(source, R.id.giftlist_no, "field 'mGiftlistNo'"), R.id.giftlist_no, "field 'mGiftlistNo'");
  }

  @Override
  public void unbind(T target) {
    // Each field that bind filled is reset here, so the views can be freed while the activity
    // object still exists.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mGiftlistRecyclerview = null;
    target.mGiftlistGiftanim = null;
    target.mGiftlistNo = null;
  }
}
