/*
 * Connects a WestwardActivity to the views of its layout. bind looks up each required view by
 * resource id, casts it to the declared widget type, stores it in the matching field on the
 * target, and attaches click listeners that all forward to the target's onViewClicked. unbind sets
 * those same fields back to null. The binder keeps no state of its own; everything it writes lives
 * on the target, so the expected order is bind once the layout exists, then unbind when the views
 * are no longer wanted. A missing or mistyped view stops bind with an exception naming the field
 * or method it was meant for.
 */
package britenex.buddha.xiyou;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superluo.textbannerlibrary.TextBannerView;

/**
 * The type parameter T lets one binder fill a WestwardActivity or any subclass of it, since it
 * only writes fields and calls a method declared on WestwardActivity.
 */
public class WestwardActivity$$ViewBinder<T extends britenex.buddha.xiyou.WestwardActivity> implements ButterKnife.ViewBinder<T>
{

  /**
   * Holds no fields, so one instance can bind and unbind any number of targets in turn.
   */
  public WestwardActivity$$ViewBinder()
  {
  }

  /**
   * Fills each bound field on target in source order and wires the click listeners. The finder
   * decides how an id is looked up in source (for example as an Activity or as a View), so finder
   * and source must match. Every lookup is required and has no null fallback, so an exception
   * halts bind part way, leaving earlier fields assigned and later ones untouched.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Reused for each view that is both stored in a field and given a listener, so the lookup
    // happens once and the same View object fills both roles.
    View view;
    // Pattern for views with no listener: findRequiredView throws if the id is absent, castView
    // throws if the view is not a TextView, and both messages quote the description string, here
    // naming field 'totalSteps'. The outer (TextView) cast only narrows castView's generic result.
    // Worked case: if the layout lacks R.id.next_city, every field up to progressBarH is already
    // set, and treasureChest already has its listener, when bind stops at nextCity.
    target.totalSteps = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.total_steps, "field 'totalSteps'"), R.id.total_steps, "field 'totalSteps'");
    target.todaySteps = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.today_steps, "field 'todaySteps'"), R.id.today_steps, "field 'todaySteps'");
    // The description names both the field and onViewClicked because this one lookup serves both,
    // so a failure message points to either use.
    view = (View)finder.findRequiredView(source, R.id.treasure_chest, "field 'treasureChest' and method 'onViewClicked'");
    // The field is assigned before the listener is attached, so if this cast fails the view is
    // left without a listener and the field stays unset.
    target.treasureChest = (ImageView)finder.castView(view, R.id.treasure_chest, "field 'treasureChest'");
    // ButterKnife's DebouncingOnClickListener suppresses repeated clicks that arrive in quick
    // succession before calling doClick. The anonymous class reaches target through the final
    // parameter, so the listener holds a reference to it for as long as the view keeps the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {

      // Runs as part of the view's click dispatch once the debounce check has let the click
      // through.
      @Override
      public void doClick(View clicked)
      {
        // Passes the clicked view on unchanged, which is how the shared onViewClicked handler can
        // tell which of the wired views fired.
        target.onViewClicked(clicked);
      }

    });
    // TextBannerView comes from a third-party banner library; the same required lookup and cast
    // rules apply, so a layout that uses an unrelated class at banner_view fails here.
    target.bannerView = (TextBannerView)finder.castView((View)finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
    // Start of a run of ImageView fields read from ids ending in _image and bound without
    // listeners; each is paired by name with a FrameLayout bound further down that does carry a
    // listener.
    target.changAnImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.chang_an_image, "field 'changAnImage'"), R.id.chang_an_image, "field 'changAnImage'");
    target.qinZhouImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.qin_zhou_image, "field 'qinZhouImage'"), R.id.qin_zhou_image, "field 'qinZhouImage'");
    target.liangZhouImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.liang_zhou_image, "field 'liangZhouImage'"), R.id.liang_zhou_image, "field 'liangZhouImage'");
    target.ganZhouImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.gan_zhou_image, "field 'ganZhouImage'"), R.id.gan_zhou_image, "field 'ganZhouImage'");
    target.dunHuagImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.dun_huag_image, "field 'dunHuagImage'"), R.id.dun_huag_image, "field 'dunHuagImage'");
    target.yuMenGuanImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.yu_men_guan_image, "field 'yuMenGuanImage'"), R.id.yu_men_guan_image, "field 'yuMenGuanImage'");
    target.yiWuImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.yi_wu_image, "field 'yiWuImage'"), R.id.yi_wu_image, "field 'yiWuImage'");
    target.gaoChangImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.gao_chang_image, "field 'gaoChangImage'"), R.id.gao_chang_image, "field 'gaoChangImage'");
    target.aQiNiGuoImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.a_qi_ni_guo_image, "field 'aQiNiGuoImage'"), R.id.a_qi_ni_guo_image, "field 'aQiNiGuoImage'");
    target.quZhiGuoImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.qu_zhi_guo_image, "field 'quZhiGuoImage'"), R.id.qu_zhi_guo_image, "field 'quZhiGuoImage'");
    target.baLuJiaGuoImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ba_lu_jia_guo_image, "field 'baLuJiaGuoImage'"), R.id.ba_lu_jia_guo_image, "field 'baLuJiaGuoImage'");
    target.lingShanImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ling_shan_image, "field 'lingShanImage'"), R.id.ling_shan_image, "field 'lingShanImage'");
    target.daQingChiImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.da_qing_chi_image, "field 'daQingChiImage'"), R.id.da_qing_chi_image, "field 'daQingChiImage'");
    target.suYeChengImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.su_ye_cheng_image, "field 'suYeChengImage'"), R.id.su_ye_cheng_image, "field 'suYeChengImage'");
    target.zhaoWuImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.zhao_wu_image, "field 'zhaoWuImage'"), R.id.zhao_wu_image, "field 'zhaoWuImage'");
    target.tieMenImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.tie_men_image, "field 'tieMenImage'"), R.id.tie_men_image, "field 'tieMenImage'");
    target.aFuHanImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.a_fu_han_image, "field 'aFuHanImage'"), R.id.a_fu_han_image, "field 'aFuHanImage'");
    target.daXueShanImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.da_xue_shan_image, "field 'daXueShanImage'"), R.id.da_xue_shan_image, "field 'daXueShanImage'");
    target.beiGeLaMuImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.bei_ge_la_mu_image, "field 'beiGeLaMuImage'"), R.id.bei_ge_la_mu_image, "field 'beiGeLaMuImage'");
    target.baJiSiTanImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ba_ji_si_tan_image, "field 'baJiSiTanImage'"), R.id.ba_ji_si_tan_image, "field 'baJiSiTanImage'");
    target.pangZhePuImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.pang_zhe_pu_image, "field 'pangZhePuImage'"), R.id.pang_zhe_pu_image, "field 'pangZhePuImage'");
    target.quNvChengImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.qu_nv_cheng_image, "field 'quNvChengImage'"), R.id.qu_nv_cheng_image, "field 'quNvChengImage'");
    target.naLanTuoSiImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.na_lan_tuo_si_image, "field 'naLanTuoSiImage'"), R.id.na_lan_tuo_si_image, "field 'naLanTuoSiImage'");
    // numberLinear, progressBarH, nextCity and currentCity are bound for display only; bind gives
    // none of them a listener.
    target.numberLinear = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.number_linear, "field 'numberLinear'"), R.id.number_linear, "field 'numberLinear'");
    // No range or value is set on the ProgressBar here; whatever max and progress it shows come
    // from the layout until something changes them.
    target.progressBarH = (ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.progress_bar_h, "field 'progressBarH'"), R.id.progress_bar_h, "field 'progressBarH'");
    target.nextCity = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.next_city, "field 'nextCity'"), R.id.next_city, "field 'nextCity'");
    target.currentCity = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.current_city, "field 'currentCity'"), R.id.current_city, "field 'currentCity'");
    // Start of the run of clickable FrameLayout blocks. Each repeats three steps: lookup, cast
    // into the field, attach a listener. Worked case: if the view under R.id.chang_an were a
    // LinearLayout, castView would throw naming field 'changAn', and neither changAn nor any later
    // field would be set.
    view = (View)finder.findRequiredView(source, R.id.chang_an, "field 'changAn' and method 'onViewClicked'");
    target.changAn = (FrameLayout)finder.castView(view, R.id.chang_an, "field 'changAn'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.qin_zhou, "field 'qinZhou' and method 'onViewClicked'");
    target.qinZhou = (FrameLayout)finder.castView(view, R.id.qin_zhou, "field 'qinZhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.liang_zhou, "field 'liangZhou' and method 'onViewClicked'");
    target.liangZhou = (FrameLayout)finder.castView(view, R.id.liang_zhou, "field 'liangZhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.gan_zhou, "field 'ganZhou' and method 'onViewClicked'");
    target.ganZhou = (FrameLayout)finder.castView(view, R.id.gan_zhou, "field 'ganZhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    // Field and id names here (dunHuag, dun_huag) must match the target and the layout exactly;
    // renaming either side breaks the lookup or the field assignment.
    view = (View)finder.findRequiredView(source, R.id.dun_huag, "field 'dunHuag' and method 'onViewClicked'");
    target.dunHuag = (FrameLayout)finder.castView(view, R.id.dun_huag, "field 'dunHuag'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.yu_men_guan, "field 'yuMenGuan' and method 'onViewClicked'");
    target.yuMenGuan = (FrameLayout)finder.castView(view, R.id.yu_men_guan, "field 'yuMenGuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.yi_wu, "field 'yiWu' and method 'onViewClicked'");
    target.yiWu = (FrameLayout)finder.castView(view, R.id.yi_wu, "field 'yiWu'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.gao_chang, "field 'gaoChang' and method 'onViewClicked'");
    target.gaoChang = (FrameLayout)finder.castView(view, R.id.gao_chang, "field 'gaoChang'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.a_qi_ni_guo, "field 'aQiNiGuo' and method 'onViewClicked'");
    target.aQiNiGuo = (FrameLayout)finder.castView(view, R.id.a_qi_ni_guo, "field 'aQiNiGuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.qu_zhi_guo, "field 'quZhiGuo' and method 'onViewClicked'");
    target.quZhiGuo = (FrameLayout)finder.castView(view, R.id.qu_zhi_guo, "field 'quZhiGuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.ba_lu_jia_guo, "field 'baLuJiaGuo' and method 'onViewClicked'");
    target.baLuJiaGuo = (FrameLayout)finder.castView(view, R.id.ba_lu_jia_guo, "field 'baLuJiaGuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.ling_shan, "field 'lingShan' and method 'onViewClicked'");
    target.lingShan = (FrameLayout)finder.castView(view, R.id.ling_shan, "field 'lingShan'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.da_qing_chi, "field 'daQingChi' and method 'onViewClicked'");
    target.daQingChi = (FrameLayout)finder.castView(view, R.id.da_qing_chi, "field 'daQingChi'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.su_ye_cheng, "field 'suYeCheng' and method 'onViewClicked'");
    target.suYeCheng = (FrameLayout)finder.castView(view, R.id.su_ye_cheng, "field 'suYeCheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.zhao_wu, "field 'zhaoWu' and method 'onViewClicked'");
    target.zhaoWu = (FrameLayout)finder.castView(view, R.id.zhao_wu, "field 'zhaoWu'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.tie_men, "field 'tieMen' and method 'onViewClicked'");
    target.tieMen = (FrameLayout)finder.castView(view, R.id.tie_men, "field 'tieMen'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.a_fu_han, "field 'aFuHan' and method 'onViewClicked'");
    target.aFuHan = (FrameLayout)finder.castView(view, R.id.a_fu_han, "field 'aFuHan'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.da_xue_shan, "field 'daXueShan' and method 'onViewClicked'");
    target.daXueShan = (FrameLayout)finder.castView(view, R.id.da_xue_shan, "field 'daXueShan'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.bei_ge_la_mu, "field 'beiGeLaMu' and method 'onViewClicked'");
    target.beiGeLaMu = (FrameLayout)finder.castView(view, R.id.bei_ge_la_mu, "field 'beiGeLaMu'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.ba_ji_si_tan, "field 'baJiSiTan' and method 'onViewClicked'");
    target.baJiSiTan = (FrameLayout)finder.castView(view, R.id.ba_ji_si_tan, "field 'baJiSiTan'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.pang_zhe_pu, "field 'pangZhePu' and method 'onViewClicked'");
    target.pangZhePu = (FrameLayout)finder.castView(view, R.id.pang_zhe_pu, "field 'pangZhePu'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    view = (View)finder.findRequiredView(source, R.id.qu_nv_cheng, "field 'quNvCheng' and method 'onViewClicked'");
    target.quNvCheng = (FrameLayout)finder.castView(view, R.id.qu_nv_cheng, "field 'quNvCheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    // Last of the FrameLayout blocks; unbind clears these in the same order they are set here,
    // which makes it easy to check that each bound field has a matching null.
    view = (View)finder.findRequiredView(source, R.id.na_lan_tuo_si, "field 'naLanTuoSi' and method 'onViewClicked'");
    target.naLanTuoSi = (FrameLayout)finder.castView(view, R.id.na_lan_tuo_si, "field 'naLanTuoSi'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    // Two more display-only TextViews, looked up after the clickable blocks; their place in this
    // sequence matters only for which fields are already set if an earlier lookup throws.
    target.jiasuSteps = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.jiasu_steps, "field 'jiasuSteps'"), R.id.jiasu_steps, "field 'jiasuSteps'");
    target.historySteps = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.history_steps, "field 'historySteps'"), R.id.history_steps, "field 'historySteps'");
    // This one is a LinearLayout rather than a FrameLayout, yet it shares the same onViewClicked
    // handler as the blocks above.
    view = (View)finder.findRequiredView(source, R.id.ll_xiyou_more, "field 'llXiyouMore' and method 'onViewClicked'");
    target.llXiyouMore = (LinearLayout)finder.castView(view, R.id.ll_xiyou_more, "field 'llXiyouMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    // templeTopCloud and nestedScrollView are stored without listeners; nestedScrollView uses the
    // support-library class, so the layout must declare that type or a subclass for castView to
    // pass.
    target.templeTopCloud = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.nestedScrollView = (NestedScrollView)finder.castView((View)finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'");
    // groupWestward is an ImageView that is also clickable, unlike the ImageView fields bound
    // earlier.
    view = (View)finder.findRequiredView(source, R.id.group_westward, "field 'groupWestward' and method 'onViewClicked'");
    target.groupWestward = (ImageView)finder.castView(view, R.id.group_westward, "field 'groupWestward'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
    ((View)finder.findRequiredView(source, R.id.return_linear, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {

      // return_linear gets a listener but no field, so the target holds no reference to it and
      // unbind has nothing to clear for it; its lookup is still required and throws if the id is
      // missing.
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }

    });
  }

  /**
   * Reverses bind for the fields only: each field set in bind is nulled so the target stops
   * pointing at the views. Listeners attached in bind stay on the views and still refer to target.
   * Calling this twice, or without a prior bind, just writes nulls again.
   */
  @Override
  public void unbind(T target)
  {
    // Fields are cleared in the same order bind assigned them, starting with the display-only step
    // counters.
    target.totalSteps = null;
    target.todaySteps = null;
    target.treasureChest = null;
    target.bannerView = null;
    target.changAnImage = null;
    target.qinZhouImage = null;
    target.liangZhouImage = null;
    target.ganZhouImage = null;
    target.dunHuagImage = null;
    target.yuMenGuanImage = null;
    target.yiWuImage = null;
    target.gaoChangImage = null;
    target.aQiNiGuoImage = null;
    target.quZhiGuoImage = null;
    target.baLuJiaGuoImage = null;
    target.lingShanImage = null;
    target.daQingChiImage = null;
    target.suYeChengImage = null;
    target.zhaoWuImage = null;
    target.tieMenImage = null;
    target.aFuHanImage = null;
    target.daXueShanImage = null;
    target.beiGeLaMuImage = null;
    target.baJiSiTanImage = null;
    target.pangZhePuImage = null;
    target.quNvChengImage = null;
    target.naLanTuoSiImage = null;
    target.numberLinear = null;
    target.progressBarH = null;
    target.nextCity = null;
    target.currentCity = null;
    // Clickable FrameLayout fields, cleared in the same order bind set them.
    target.changAn = null;
    target.qinZhou = null;
    target.liangZhou = null;
    target.ganZhou = null;
    target.dunHuag = null;
    target.yuMenGuan = null;
    target.yiWu = null;
    target.gaoChang = null;
    target.aQiNiGuo = null;
    target.quZhiGuo = null;
    target.baLuJiaGuo = null;
    target.lingShan = null;
    target.daQingChi = null;
    target.suYeCheng = null;
    target.zhaoWu = null;
    target.tieMen = null;
    target.aFuHan = null;
    target.daXueShan = null;
    target.beiGeLaMu = null;
    target.baJiSiTan = null;
    target.pangZhePu = null;
    target.quNvCheng = null;
    target.naLanTuoSi = null;
    // Fields bound after the clickable blocks, cleared in that same later position.
    target.jiasuSteps = null;
    target.historySteps = null;
    target.llXiyouMore = null;
    target.templeTopCloud = null;
    target.nestedScrollView = null;
    // Last field set in bind; return_linear has no field, so nothing follows.
    target.groupWestward = null;
  }

}
