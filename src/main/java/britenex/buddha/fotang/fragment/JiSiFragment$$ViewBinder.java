/*
 * Connects a JiSiFragment to the views of its inflated layout and later lets go of them. bind
 * looks up each required view by resource id in the given source through the Finder, casts it to
 * the type of the matching fragment field and stores it there. Seven of those views also get a
 * click listener that passes the clicked view to the fragment's onViewClicked, which tells them
 * apart by id. unbind clears every field again, so bind must run before the fragment touches any
 * of these views, and nothing may use them after unbind.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.widget.StrokeTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve JiSiFragment and any subclass of it, since every
 * assignment goes through the fields JiSiFragment declares.
 */
public class JiSiFragment$$ViewBinder<T extends JiSiFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is bound or the whole bind fails. findRequiredView fails with a message naming the
     * quoted field when the id is absent from the source, and castView fails when the found view
     * is not of the field's type. So a layout change that drops or retypes any of these ids breaks
     * here, before the fragment uses the view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The listeners below get the clicked view as their
        // argument and call through the captured target, so reassigning this variable does not
        // change where clicks go.
        View view;
        view = finder.findRequiredView(source, R.id.to_user_name, "field 'toUserName'");
        target.toUserName = finder.castView(view, R.id.to_user_name, "field 'toUserName'");
        view = finder.findRequiredView(source, R.id.from_user_name, "field 'fromUserName'");
        target.fromUserName = finder.castView(view, R.id.from_user_name, "field 'fromUserName'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // The description names both the field and the handler because this view feeds both, so a
        // missing id is reported against both.
        view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'foTangHuapingLeft' and method 'onViewClicked'");
        target.foTangHuapingLeft = finder.castView(view, R.id.fo_tang_huaping_left, "field 'foTangHuapingLeft'");
        // A debouncing listener ignores a second tap that comes before the first one has been
        // handled. A quick double tap on an altar spot therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'fotangPanziLeft' and method 'onViewClicked'");
        target.fotangPanziLeft = finder.castView(view, R.id.fotang_panzi_left, "field 'fotangPanziLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The flame and smoke views are bound without listeners; the fragment only animates, shows
        // or hides them.
        view = finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'");
        target.foTangLightLeftFlame = finder.castView(view, R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'");
        view = finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'foTangLightLeft'");
        target.foTangLightLeft = finder.castView(view, R.id.fo_tang_light_left, "field 'foTangLightLeft'");
        view = finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'foTangXiangSmoke'");
        target.foTangXiangSmoke = finder.castView(view, R.id.fo_tang_xiang_smoke, "field 'foTangXiangSmoke'");
        view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'foTangXiang' and method 'onViewClicked'");
        target.foTangXiang = finder.castView(view, R.id.fo_tang_xiang, "field 'foTangXiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fo_tang_cup, "field 'foTangCup'");
        target.foTangCup = finder.castView(view, R.id.fo_tang_cup, "field 'foTangCup'");
        view = finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'");
        target.foTangLightRightFlame = finder.castView(view, R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'");
        view = finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'foTangLightRight'");
        target.foTangLightRight = finder.castView(view, R.id.fo_tang_light_right, "field 'foTangLightRight'");
        view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'foTangHuapingRight' and method 'onViewClicked'");
        target.foTangHuapingRight = finder.castView(view, R.id.fo_tang_huaping_right, "field 'foTangHuapingRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'foTangPanziRight' and method 'onViewClicked'");
        target.foTangPanziRight = finder.castView(view, R.id.fo_tang_panzi_right, "field 'foTangPanziRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
        target.foTangTributeLayout = finder.castView(view, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
        view = finder.findRequiredView(source, R.id.excess_animation_tv, "field 'excessAnimationTv'");
        target.excessAnimationTv = finder.castView(view, R.id.excess_animation_tv, "field 'excessAnimationTv'");
        // The outer container gets the same handler. onViewClicked has no case for its id, so a
        // tap on it only closes an open tribute picker.
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout' and method 'onViewClicked'");
        target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fo_tang_person_face, "field 'foTangPersonFace'");
        target.foTangPersonFace = finder.castView(view, R.id.fo_tang_person_face, "field 'foTangPersonFace'");
        // The tablet view also routes to onViewClicked, where its id opens the host activity's add
        // dialog.
        view = finder.findRequiredView(source, R.id.ji_si_pai, "field 'jiSiPai' and method 'onViewClicked'");
        target.jiSiPai = finder.castView(view, R.id.ji_si_pai, "field 'jiSiPai'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the same fields that bind filled, so the fragment stops holding the views after its
     * view is destroyed. The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toUserName = null;
        target.fromUserName = null;
        target.recyclerView = null;
        target.foTangHuapingLeft = null;
        target.fotangPanziLeft = null;
        target.foTangLightLeftFlame = null;
        target.foTangLightLeft = null;
        target.foTangXiangSmoke = null;
        target.foTangXiang = null;
        target.foTangCup = null;
        target.foTangLightRightFlame = null;
        target.foTangLightRight = null;
        target.foTangHuapingRight = null;
        target.foTangPanziRight = null;
        target.foTangTributeLayout = null;
        target.excessAnimationTv = null;
        target.relativeLayout = null;
        target.foTangPersonFace = null;
        target.jiSiPai = null;
    }
}
