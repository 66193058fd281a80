/*
 * Binds eight views of MasterNoticeActivity's layout by id onto its fields, and hooks three of
 * them (the back arrow, the first title icon and the first title text) to the activity's onClick
 * through debouncing listeners. ButterKnife.bind calls bind once the layout is set;
 * findRequiredView throws when an id has no view, and castView throws when the view has the wrong
 * type. Both errors use the description string to name the field. unbind nulls all eight fields,
 * so views are not reached through them once the activity is torn down.
 */
package britenex.buddha.master.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MasterNoticeActivity$$ViewBinder<T extends MasterNoticeActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Throws if the view with this id is not a ListView.
        target.mMasterNoticeListview = (ListView) finder.castView((View) finder.findRequiredView
                (source, R.id.master_notice_listview, "field 'mMasterNoticeListview'"), R.id.master_notice_listview, "field 'mMasterNoticeListview'");
        // The swipe layout wraps the list; the activity sets its refresh listener and stops its
        // spinner.
        target.mMasterNoticeSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.master_notice_swiperefreshlayout, "field " +
                        "'mMasterNoticeSwipeRefreshLayout'"), R.id.master_notice_swiperefreshlayout, "field 'mMasterNoticeSwipeRefreshLayout'");
        View view;
        // The view is found once and used both for the field and for the click listener.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back,
                "field 'mTitleBack'");
        // The listener passes the clicked view on, so onClick can tell the three sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        // This icon is hidden by default; the activity shows it only for group admins, and a click
        // on it opens the notice posting screen.
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1,
                "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id
                .title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1,
                "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Kept as a plain View, so no cast is done.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field " +
                "'mTitleView'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared; the listeners stay on the views.
        target.mMasterNoticeListview = null;
        target.mMasterNoticeSwipeRefreshLayout = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
    }
}
