/*
 * Connects GxFragment to its inflated layout. bind looks up each view by resource id, casts it to
 * the type of the matching field and stores it there, and wires a set of those views so a click is
 * forwarded to the fragment's single onViewClicked handler. unbind later clears the same fields.
 * ButterKnife.bind in the fragment's onCreateView calls bind, and ButterKnife.unbind in
 * onDestroyView calls unbind, so the fields hold views only between those two calls.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.NianFoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder writes the fragment's fields directly, so every bound field in GxFragment must stay
 * non-private and in this package.
 */
public class GxFragment$$ViewBinder<T extends britenex.buddha.gongxiu.fragment.GxFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder resolves ids inside it. Lookups
   * run in field order and each must succeed, so the first id missing from the layout aborts
   * binding with the description string in the error. Fields assigned before that point stay set
   * and the rest stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup. In each pair of lines, findRequiredView
    // fetches the view and castView checks it against the field's declared type (ImageView here).
    // A layout change to another widget class therefore fails at this point, with the field named
    // in the message.
    view = finder.findRequiredView(source, R.id.lifo_buddha, "field 'mLifoBuddha'");
    target.mLifoBuddha = finder.castView(view, R.id.lifo_buddha, "field 'mLifoBuddha'");
    view = finder.findRequiredView(source, R.id.lifo_water, "field 'mLifoWater'");
    target.mLifoWater = finder.castView(view, R.id.lifo_water, "field 'mLifoWater'");
    view = finder.findRequiredView(source, R.id.lifo_xiang, "field 'mLifoXiang'");
    target.mLifoXiang = finder.castView(view, R.id.lifo_xiang, "field 'mLifoXiang'");
    view = finder.findRequiredView(source, R.id.lifo_flowerleft, "field 'mLifoFlowerleft'");
    target.mLifoFlowerleft = finder.castView(view, R.id.lifo_flowerleft, "field 'mLifoFlowerleft'");
    view = finder.findRequiredView(source, R.id.lifo_flowerright, "field 'mLifoFlowerright'");
    target.mLifoFlowerright = finder.castView(view, R.id.lifo_flowerright, "field 'mLifoFlowerright'");
    view = finder.findRequiredView(source, R.id.lifo_lightleft, "field 'mLifoLightleft'");
    target.mLifoLightleft = finder.castView(view, R.id.lifo_lightleft, "field 'mLifoLightleft'");
    view = finder.findRequiredView(source, R.id.lifo_lightright, "field 'mLifoLightright'");
    target.mLifoLightright = finder.castView(view, R.id.lifo_lightright, "field 'mLifoLightright'");
    view = finder.findRequiredView(source, R.id.lifo_fruitleft, "field 'mLifoFruitleft'");
    target.mLifoFruitleft = finder.castView(view, R.id.lifo_fruitleft, "field 'mLifoFruitleft'");
    view = finder.findRequiredView(source, R.id.lifo_fruitright, "field 'mLifoFruitright'");
    target.mLifoFruitright = finder.castView(view, R.id.lifo_fruitright, "field 'mLifoFruitright'");
    view = finder.findRequiredView(source, R.id.lifo_xianganimation, "field 'mLifoXianganimation'");
    target.mLifoXianganimation = finder.castView(view, R.id.lifo_xianganimation, "field 'mLifoXianganimation'");
    view = finder.findRequiredView(source, R.id.lifo_lightleftanimation, "field 'mLifoLightleftanimation'");
    target.mLifoLightleftanimation = finder.castView(view, R.id.lifo_lightleftanimation, "field 'mLifoLightleftanimation'");
    view = finder.findRequiredView(source, R.id.lifo_lightrightanimation, "field 'mLifoLightrightanimation'");
    target.mLifoLightrightanimation = finder.castView(view, R.id.lifo_lightrightanimation, "field 'mLifoLightrightanimation'");
    view = finder.findRequiredView(source, R.id.lifo_rl1, "field 'mLifoRl1'");
    target.mLifoRl1 = finder.castView(view, R.id.lifo_rl1, "field 'mLifoRl1'");
    // For ids that also carry a click handler, the description names both the field and the
    // method, since a missing view would break both.
    view = finder.findRequiredView(source, R.id.gx_gongfo, "field 'mGxGongfo' and method 'onViewClicked'");
    target.mGxGongfo = finder.castView(view, R.id.gx_gongfo, "field 'mGxGongfo'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has finished
    // being handled. That guard is shared by all of its instances, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view funnels into the same method with the clicked view, and GxFragment
        // switches on its id. Adding a click target needs both a listener here and a case there.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_qifu, "field 'mGxQifu' and method 'onViewClicked'");
    target.mGxQifu = finder.castView(view, R.id.gx_qifu, "field 'mGxQifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_person, "field 'mGxPerson'");
    target.mGxPerson = finder.castView(view, R.id.gx_person, "field 'mGxPerson'");
    view = finder.findRequiredView(source, R.id.gx_person_num, "field 'mGxPersonNum'");
    target.mGxPersonNum = finder.castView(view, R.id.gx_person_num, "field 'mGxPersonNum'");
    view = finder.findRequiredView(source, R.id.gx_last, "field 'mGxLast'");
    target.mGxLast = finder.castView(view, R.id.gx_last, "field 'mGxLast'");
    view = finder.findRequiredView(source, R.id.gx_last_num, "field 'mGxLastNum'");
    target.mGxLastNum = finder.castView(view, R.id.gx_last_num, "field 'mGxLastNum'");
    view = finder.findRequiredView(source, R.id.gx_total, "field 'mGxTotal'");
    target.mGxTotal = finder.castView(view, R.id.gx_total, "field 'mGxTotal'");
    view = finder.findRequiredView(source, R.id.gx_total_num, "field 'mGxTotalNum'");
    target.mGxTotalNum = finder.castView(view, R.id.gx_total_num, "field 'mGxTotalNum'");
    view = finder.findRequiredView(source, R.id.gx_nostart_data_ll, "field 'mGxNostartDataLl'");
    target.mGxNostartDataLl = finder.castView(view, R.id.gx_nostart_data_ll, "field 'mGxNostartDataLl'");
    view = finder.findRequiredView(source, R.id.gx_nostart_hint, "field 'mGxNostartHint'");
    target.mGxNostartHint = finder.castView(view, R.id.gx_nostart_hint, "field 'mGxNostartHint'");
    // gx_start is wired like the others. The fragment only posts a bus message for it and toggles
    // its visibility from the session status.
    view = finder.findRequiredView(source, R.id.gx_start, "field 'mGxStart' and method 'onViewClicked'");
    target.mGxStart = finder.castView(view, R.id.gx_start, "field 'mGxStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_temp, "field 'mGxTemp'");
    target.mGxTemp = finder.castView(view, R.id.gx_temp, "field 'mGxTemp'");
    view = finder.findRequiredView(source, R.id.gx_temp_num, "field 'mGxTempNum'");
    target.mGxTempNum = finder.castView(view, R.id.gx_temp_num, "field 'mGxTempNum'");
    view = finder.findRequiredView(source, R.id.gx_temp_total, "field 'mGxTempTotal'");
    target.mGxTempTotal = finder.castView(view, R.id.gx_temp_total, "field 'mGxTempTotal'");
    view = finder.findRequiredView(source, R.id.gx_temp_total_num, "field 'mGxTempTotalNum'");
    target.mGxTempTotalNum = finder.castView(view, R.id.gx_temp_total_num, "field 'mGxTempTotalNum'");
    view = finder.findRequiredView(source, R.id.gx_target, "field 'mGxTarget'");
    target.mGxTarget = finder.castView(view, R.id.gx_target, "field 'mGxTarget'");
    view = finder.findRequiredView(source, R.id.gx_target_num, "field 'mGxTargetNum'");
    target.mGxTargetNum = finder.castView(view, R.id.gx_target_num, "field 'mGxTargetNum'");
    view = finder.findRequiredView(source, R.id.gx_target_total, "field 'mGxTargetTotal'");
    target.mGxTargetTotal = finder.castView(view, R.id.gx_target_total, "field 'mGxTargetTotal'");
    view = finder.findRequiredView(source, R.id.gx_target_total_num, "field 'mGxTargetTotalNum'");
    target.mGxTargetTotalNum = finder.castView(view, R.id.gx_target_total_num, "field 'mGxTargetTotalNum'");
    view = finder.findRequiredView(source, R.id.gx_start_data_ll, "field 'mGxStartDataLl'");
    target.mGxStartDataLl = finder.castView(view, R.id.gx_start_data_ll, "field 'mGxStartDataLl'");
    // The id gx_pearl is stored in mGxPearlLeft and gx_pearl2 in mGxPearlRight. The side is
    // carried by the field names, not the ids, and the fragment's bead animation code relies on
    // that pairing.
    view = finder.findRequiredView(source, R.id.gx_pearl, "field 'mGxPearlLeft' and method 'onViewClicked'");
    target.mGxPearlLeft = finder.castView(view, R.id.gx_pearl, "field 'mGxPearlLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_pearl2, "field 'mGxPearlRight' and method 'onViewClicked'");
    target.mGxPearlRight = finder.castView(view, R.id.gx_pearl2, "field 'mGxPearlRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_zuochan_count, "field 'mGxZuochanCount'");
    target.mGxZuochanCount = finder.castView(view, R.id.gx_zuochan_count, "field 'mGxZuochanCount'");
    view = finder.findRequiredView(source, R.id.gx_zuochan_music, "field 'mGxZuochanMusic' and method 'onViewClicked'");
    target.mGxZuochanMusic = finder.castView(view, R.id.gx_zuochan_music, "field 'mGxZuochanMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_zuochan_ll, "field 'mGxZuochanLl'");
    target.mGxZuochanLl = finder.castView(view, R.id.gx_zuochan_ll, "field 'mGxZuochanLl'");
    view = finder.findRequiredView(source, R.id.gx_more, "field 'mGxMore' and method 'onViewClicked'");
    target.mGxMore = finder.castView(view, R.id.gx_more, "field 'mGxMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These fields use the NianFoView class from the gongxiu view package. The layout must declare
    // these ids with that class, or the cast fails during binding.
    view = finder.findRequiredView(source, R.id.animation_view1, "field 'mAnimationView1'");
    target.mAnimationView1 = finder.castView(view, R.id.animation_view1, "field 'mAnimationView1'");
    view = finder.findRequiredView(source, R.id.animation_view2, "field 'mAnimationView2'");
    target.mAnimationView2 = finder.castView(view, R.id.animation_view2, "field 'mAnimationView2'");
    view = finder.findRequiredView(source, R.id.animation_view3, "field 'mAnimationView3'");
    target.mAnimationView3 = finder.castView(view, R.id.animation_view3, "field 'mAnimationView3'");
    view = finder.findRequiredView(source, R.id.ranking, "field 'mRanking' and method 'onViewClicked'");
    target.mRanking = finder.castView(view, R.id.ranking, "field 'mRanking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.animation_view6, "field 'mAnimationView6'");
    target.mAnimationView6 = finder.castView(view, R.id.animation_view6, "field 'mAnimationView6'");
    // foTangTributeLayout is only bound; it gets no click listener.
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
    target.foTangTributeLayout = finder.castView(view, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
    // left_trans is a LinearLayout and right_trans a FrameLayout. Both get listeners, so a tap
    // anywhere in either container reaches the fragment's handler.
    view = finder.findRequiredView(source, R.id.left_trans, "field 'leftTrans' and method 'onViewClicked'");
    target.leftTrans = finder.castView(view, R.id.left_trans, "field 'leftTrans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.right_trans, "field 'rightTrans' and method 'onViewClicked'");
    target.rightTrans = finder.castView(view, R.id.right_trans, "field 'rightTrans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // muyu_control is the last wired view. Its handler toggles sound, so it must stay in the
    // fragment's @OnClick id list as well.
    view = finder.findRequiredView(source, R.id.muyu_control, "field 'muyuControl' and method 'onViewClicked'");
    target.muyuControl = finder.castView(view, R.id.muyu_control, "field 'muyuControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared here. The listeners set in bind remain on the views
   * themselves and go away with the view hierarchy. After this call, any fragment code that
   * touches these fields has to expect null.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them. A field added to bind must also be
    // added here, or the fragment keeps a reference to a view from a destroyed layout.
    target.mLifoBuddha = null;
    target.mLifoWater = null;
    target.mLifoXiang = null;
    target.mLifoFlowerleft = null;
    target.mLifoFlowerright = null;
    target.mLifoLightleft = null;
    target.mLifoLightright = null;
    target.mLifoFruitleft = null;
    target.mLifoFruitright = null;
    target.mLifoXianganimation = null;
    target.mLifoLightleftanimation = null;
    target.mLifoLightrightanimation = null;
    target.mLifoRl1 = null;
    target.mGxGongfo = null;
    target.mGxQifu = null;
    target.mGxPerson = null;
    target.mGxPersonNum = null;
    target.mGxLast = null;
    target.mGxLastNum = null;
    target.mGxTotal = null;
    target.mGxTotalNum = null;
    target.mGxNostartDataLl = null;
    target.mGxNostartHint = null;
    target.mGxStart = null;
    target.mGxTemp = null;
    target.mGxTempNum = null;
    target.mGxTempTotal = null;
    target.mGxTempTotalNum = null;
    target.mGxTarget = null;
    target.mGxTargetNum = null;
    target.mGxTargetTotal = null;
    target.mGxTargetTotalNum = null;
    target.mGxStartDataLl = null;
    target.mGxPearlLeft = null;
    target.mGxPearlRight = null;
    target.mGxZuochanCount = null;
    target.mGxZuochanMusic = null;
    target.mGxZuochanLl = null;
    target.mGxMore = null;
    target.mAnimationView1 = null;
    target.mAnimationView2 = null;
    target.mAnimationView3 = null;
    target.mRanking = null;
    target.mAnimationView6 = null;
    target.foTangTributeLayout = null;
    target.leftTrans = null;
    target.rightTrans = null;
    target.muyuControl = null;
  }
}
