/*
 * Connects the views of HelpHomeActivity's layout to its fields and its click handler. bind looks
 * up each required view by id in the source, casts it to the field's declared type and stores it
 * on the target. For clickable views it also installs a listener that forwards to
 * target.onViewClicked. unbind clears the same sixteen fields, so the activity no longer holds its
 * views. bind must run after the layout is set, because findRequiredView fails when an id is
 * missing; the description strings only name the field or method in that failure message.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over T so the same binder can fill the fields of HelpHomeActivity or of any subclass
 * that inherits them.
 */
public class HelpHomeActivity$$ViewBinder<T extends HelpHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so the listener goes on the same view instance that
        // was just stored in the field.
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts one screen
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title_view is stored as a plain View, so it needs no cast and gets no listener.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.help_home_contact_helper, "field 'mContactHelper' and method 'onViewClicked'");
        target.mContactHelper = finder.castView(view, R.id.help_home_contact_helper, "field 'mContactHelper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both recycler views are bound without click listeners; their item taps are set on the
        // adapters in the activity's initEvent.
        target.mHotRecyclerview = finder.castView(finder.findRequiredView(source, R.id.help_home_hot_recyclerview, "field 'mHotRecyclerview'"), R.id.help_home_hot_recyclerview, "field 'mHotRecyclerview'");
        target.mTypeRecyclerview = finder.castView(finder.findRequiredView(source, R.id.help_home_type_recyclerview, "field 'mTypeRecyclerview'"), R.id.help_home_type_recyclerview, "field 'mTypeRecyclerview'");
        view = finder.findRequiredView(source, R.id.help_home_suggest, "field 'mSuggestLayout' and method 'onViewClicked'");
        target.mSuggestLayout = finder.castView(view, R.id.help_home_suggest, "field 'mSuggestLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMineSuggestTip = finder.findRequiredView(source, R.id.help_home_mine_tip, "field 'mMineSuggestTip'");
        target.mHeadView = finder.castView(finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'"), R.id.head_view, "field 'mHeadView'");
        target.mLoadstateTv = finder.castView(finder.findRequiredView(source, R.id.loadstate_tv, "field 'mLoadstateTv'"), R.id.loadstate_tv, "field 'mLoadstateTv'");
        target.mLoadstateIv = finder.castView(finder.findRequiredView(source, R.id.loadstate_iv, "field 'mLoadstateIv'"), R.id.loadstate_iv, "field 'mLoadstateIv'");
        target.mLoadmoreView = finder.castView(finder.findRequiredView(source, R.id.loadmore_view, "field 'mLoadmoreView'"), R.id.loadmore_view, "field 'mLoadmoreView'");
        target.mLifeRefreshView = finder.castView(finder.findRequiredView(source, R.id.life_refresh_view, "field 'mLifeRefreshView'"), R.id.life_refresh_view, "field 'mLifeRefreshView'");
        // good_suggest has no field and only its click is routed, which is why unbind does not
        // mention it.
        view = finder.findRequiredView(source, R.id.good_suggest, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Exactly the fields assigned in bind are reset; the listeners stay attached to the views
        // themselves.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mContactHelper = null;
        target.mHotRecyclerview = null;
        target.mTypeRecyclerview = null;
        target.mSuggestLayout = null;
        target.mMineSuggestTip = null;
        target.mHeadView = null;
        target.mLoadstateTv = null;
        target.mLoadstateIv = null;
        target.mLoadmoreView = null;
        target.mLifeRefreshView = null;
    }
}
