/*
 * Connects an activity's layout to the activity's view fields and click handling. `bind` looks up
 * each required view by resource id in `source`, casts it to the target field's type, stores it on
 * the target, and gives the interactive views a `DebouncingOnClickListener`. Every such listener
 * forwards to the single `target.onViewClicked(View)`. `unbind` later sets the same fields back to
 * null. The binder keeps no state of its own; everything lives on the target, so `bind` must run
 * before the target reads any of these fields, and `unbind` only after their last use.
 */
package britenex.buddha.xiyou;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by `GroupWestwardActivity`, so every field written here must be accessible from
 * this package on that activity. The binder holds no fields, so one instance can bind and unbind
 * any number of targets.
 */
public class GroupWestwardActivity$$ViewBinder<T extends GroupWestwardActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves and assigns views strictly in source order. The description string passed with each
   * lookup only feeds the error message, which names the field and/or method that needed the view.
   * A missing id or a wrong view type throws at that point, and the remaining lookups never run.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // exact instance just stored. Lookups that only fill a field skip it and pass the found view
    // straight into `castView`.
    View view;
    // `findRequiredView` throws if `title_back` is absent from the layout. No lookup in this
    // method is treated as optional, so the layout must contain every id used below.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // `castView` casts to the field's declared type and reports a mismatch with the quoted field
    // name rather than a bare `ClassCastException`.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener shares one enable flag with all other debouncing listeners. A second
    // tap on any of these views is ignored until the main thread re-enables clicks, so a quick
    // double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `target` is captured as final, so this listener keeps calling the same activity
        // instance. Every listener in this method calls the same method, so `onViewClicked` must
        // tell its sources apart by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    // The title text is clickable too and lands in the same handler as `title_back`;
    // `onViewClicked` sees `title_name` as the id.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields that get no listener need only the lookup and the cast, so one nested call replaces
    // the two-step `view`/`castView` pattern.
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    // Of the title images only `title_img2` takes clicks; `title_img1` just above is only stored.
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `titleText1` gets no listener, so any tap on it does not reach `onViewClicked` through this
    // binder.
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    // `titleView` is stored straight from `findRequiredView` without `castView`. Its field
    // therefore takes the plain `View` the finder returns, and no type check is made.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // `appTitleLayout` is cast like the others, so the layout's view at `app_title_layout` must be
    // an instance of the field's declared type.
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    // Each `...Image` field in this run has a clickable partner bound further down under the same
    // id minus `_image`. For example, `chang_an_image` here pairs with `chang_an` for `changAn`.
    // Only the partner forwards clicks; these image fields get no listener.
    target.changAnImage = finder.castView(finder.findRequiredView(source, R.id.chang_an_image, "field 'changAnImage'"), R.id.chang_an_image, "field 'changAnImage'");
    target.qinZhouImage = finder.castView(finder.findRequiredView(source, R.id.qin_zhou_image, "field 'qinZhouImage'"), R.id.qin_zhou_image, "field 'qinZhouImage'");
    target.liangZhouImage = finder.castView(finder.findRequiredView(source, R.id.liang_zhou_image, "field 'liangZhouImage'"), R.id.liang_zhou_image, "field 'liangZhouImage'");
    target.ganZhouImage = finder.castView(finder.findRequiredView(source, R.id.gan_zhou_image, "field 'ganZhouImage'"), R.id.gan_zhou_image, "field 'ganZhouImage'");
    target.dunHuagImage = finder.castView(finder.findRequiredView(source, R.id.dun_huag_image, "field 'dunHuagImage'"), R.id.dun_huag_image, "field 'dunHuagImage'");
    target.yuMenGuanImage = finder.castView(finder.findRequiredView(source, R.id.yu_men_guan_image, "field 'yuMenGuanImage'"), R.id.yu_men_guan_image, "field 'yuMenGuanImage'");
    target.yiWuImage = finder.castView(finder.findRequiredView(source, R.id.yi_wu_image, "field 'yiWuImage'"), R.id.yi_wu_image, "field 'yiWuImage'");
    target.gaoChangImage = finder.castView(finder.findRequiredView(source, R.id.gao_chang_image, "field 'gaoChangImage'"), R.id.gao_chang_image, "field 'gaoChangImage'");
    target.aQiNiGuoImage = finder.castView(finder.findRequiredView(source, R.id.a_qi_ni_guo_image, "field 'aQiNiGuoImage'"), R.id.a_qi_ni_guo_image, "field 'aQiNiGuoImage'");
    target.quZhiGuoImage = finder.castView(finder.findRequiredView(source, R.id.qu_zhi_guo_image, "field 'quZhiGuoImage'"), R.id.qu_zhi_guo_image, "field 'quZhiGuoImage'");
    target.baLuJiaGuoImage = finder.castView(finder.findRequiredView(source, R.id.ba_lu_jia_guo_image, "field 'baLuJiaGuoImage'"), R.id.ba_lu_jia_guo_image, "field 'baLuJiaGuoImage'");
    target.lingShanImage = finder.castView(finder.findRequiredView(source, R.id.ling_shan_image, "field 'lingShanImage'"), R.id.ling_shan_image, "field 'lingShanImage'");
    target.daQingChiImage = finder.castView(finder.findRequiredView(source, R.id.da_qing_chi_image, "field 'daQingChiImage'"), R.id.da_qing_chi_image, "field 'daQingChiImage'");
    target.suYeChengImage = finder.castView(finder.findRequiredView(source, R.id.su_ye_cheng_image, "field 'suYeChengImage'"), R.id.su_ye_cheng_image, "field 'suYeChengImage'");
    target.zhaoWuImage = finder.castView(finder.findRequiredView(source, R.id.zhao_wu_image, "field 'zhaoWuImage'"), R.id.zhao_wu_image, "field 'zhaoWuImage'");
    target.tieMenImage = finder.castView(finder.findRequiredView(source, R.id.tie_men_image, "field 'tieMenImage'"), R.id.tie_men_image, "field 'tieMenImage'");
    target.aFuHanImage = finder.castView(finder.findRequiredView(source, R.id.a_fu_han_image, "field 'aFuHanImage'"), R.id.a_fu_han_image, "field 'aFuHanImage'");
    target.daXueShanImage = finder.castView(finder.findRequiredView(source, R.id.da_xue_shan_image, "field 'daXueShanImage'"), R.id.da_xue_shan_image, "field 'daXueShanImage'");
    target.beiGeLaMuImage = finder.castView(finder.findRequiredView(source, R.id.bei_ge_la_mu_image, "field 'beiGeLaMuImage'"), R.id.bei_ge_la_mu_image, "field 'beiGeLaMuImage'");
    target.baJiSiTanImage = finder.castView(finder.findRequiredView(source, R.id.ba_ji_si_tan_image, "field 'baJiSiTanImage'"), R.id.ba_ji_si_tan_image, "field 'baJiSiTanImage'");
    target.pangZhePuImage = finder.castView(finder.findRequiredView(source, R.id.pang_zhe_pu_image, "field 'pangZhePuImage'"), R.id.pang_zhe_pu_image, "field 'pangZhePuImage'");
    target.quNvChengImage = finder.castView(finder.findRequiredView(source, R.id.qu_nv_cheng_image, "field 'quNvChengImage'"), R.id.qu_nv_cheng_image, "field 'quNvChengImage'");
    target.naLanTuoSiImage = finder.castView(finder.findRequiredView(source, R.id.na_lan_tuo_si_image, "field 'naLanTuoSiImage'"), R.id.na_lan_tuo_si_image, "field 'naLanTuoSiImage'");
    // From here each id without the `_image` suffix is both stored and made clickable, all sharing
    // one handler. Adding another entry means a new id in the layout, a field on the activity, a
    // block here and a matching null assignment in `unbind`.
    view = finder.findRequiredView(source, R.id.chang_an, "field 'changAn' and method 'onViewClicked'");
    target.changAn = finder.castView(view, R.id.chang_an, "field 'changAn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qin_zhou, "field 'qinZhou' and method 'onViewClicked'");
    target.qinZhou = finder.castView(view, R.id.qin_zhou, "field 'qinZhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.liang_zhou, "field 'liangZhou' and method 'onViewClicked'");
    target.liangZhou = finder.castView(view, R.id.liang_zhou, "field 'liangZhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gan_zhou, "field 'ganZhou' and method 'onViewClicked'");
    target.ganZhou = finder.castView(view, R.id.gan_zhou, "field 'ganZhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id `dun_huag` and field `dunHuag` are spelled as they stand. The layout id must match
    // this spelling exactly or the lookup throws.
    view = finder.findRequiredView(source, R.id.dun_huag, "field 'dunHuag' and method 'onViewClicked'");
    target.dunHuag = finder.castView(view, R.id.dun_huag, "field 'dunHuag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.yu_men_guan, "field 'yuMenGuan' and method 'onViewClicked'");
    target.yuMenGuan = finder.castView(view, R.id.yu_men_guan, "field 'yuMenGuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.yi_wu, "field 'yiWu' and method 'onViewClicked'");
    target.yiWu = finder.castView(view, R.id.yi_wu, "field 'yiWu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gao_chang, "field 'gaoChang' and method 'onViewClicked'");
    target.gaoChang = finder.castView(view, R.id.gao_chang, "field 'gaoChang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.a_qi_ni_guo, "field 'aQiNiGuo' and method 'onViewClicked'");
    target.aQiNiGuo = finder.castView(view, R.id.a_qi_ni_guo, "field 'aQiNiGuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qu_zhi_guo, "field 'quZhiGuo' and method 'onViewClicked'");
    target.quZhiGuo = finder.castView(view, R.id.qu_zhi_guo, "field 'quZhiGuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ba_lu_jia_guo, "field 'baLuJiaGuo' and method 'onViewClicked'");
    target.baLuJiaGuo = finder.castView(view, R.id.ba_lu_jia_guo, "field 'baLuJiaGuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ling_shan, "field 'lingShan' and method 'onViewClicked'");
    target.lingShan = finder.castView(view, R.id.ling_shan, "field 'lingShan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.da_qing_chi, "field 'daQingChi' and method 'onViewClicked'");
    target.daQingChi = finder.castView(view, R.id.da_qing_chi, "field 'daQingChi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.su_ye_cheng, "field 'suYeCheng' and method 'onViewClicked'");
    target.suYeCheng = finder.castView(view, R.id.su_ye_cheng, "field 'suYeCheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zhao_wu, "field 'zhaoWu' and method 'onViewClicked'");
    target.zhaoWu = finder.castView(view, R.id.zhao_wu, "field 'zhaoWu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tie_men, "field 'tieMen' and method 'onViewClicked'");
    target.tieMen = finder.castView(view, R.id.tie_men, "field 'tieMen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.a_fu_han, "field 'aFuHan' and method 'onViewClicked'");
    target.aFuHan = finder.castView(view, R.id.a_fu_han, "field 'aFuHan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.da_xue_shan, "field 'daXueShan' and method 'onViewClicked'");
    target.daXueShan = finder.castView(view, R.id.da_xue_shan, "field 'daXueShan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bei_ge_la_mu, "field 'beiGeLaMu' and method 'onViewClicked'");
    target.beiGeLaMu = finder.castView(view, R.id.bei_ge_la_mu, "field 'beiGeLaMu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ba_ji_si_tan, "field 'baJiSiTan' and method 'onViewClicked'");
    target.baJiSiTan = finder.castView(view, R.id.ba_ji_si_tan, "field 'baJiSiTan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pang_zhe_pu, "field 'pangZhePu' and method 'onViewClicked'");
    target.pangZhePu = finder.castView(view, R.id.pang_zhe_pu, "field 'pangZhePu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qu_nv_cheng, "field 'quNvCheng' and method 'onViewClicked'");
    target.quNvCheng = finder.castView(view, R.id.qu_nv_cheng, "field 'quNvCheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.na_lan_tuo_si, "field 'naLanTuoSi' and method 'onViewClicked'");
    target.naLanTuoSi = finder.castView(view, R.id.na_lan_tuo_si, "field 'naLanTuoSi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll container and the views that follow it are plain lookups with no listener; any
    // behaviour they have comes from the activity.
    target.nestedScrollView = finder.castView(finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'");
    target.groupName = finder.castView(finder.findRequiredView(source, R.id.group_name, "field 'groupName'"), R.id.group_name, "field 'groupName'");
    target.totalSteps = finder.castView(finder.findRequiredView(source, R.id.total_steps, "field 'totalSteps'"), R.id.total_steps, "field 'totalSteps'");
    target.todaySteps = finder.castView(finder.findRequiredView(source, R.id.today_steps, "field 'todaySteps'"), R.id.today_steps, "field 'todaySteps'");
    target.templeTopCloud = finder.castView(finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.westWardGroupLayout = finder.castView(finder.findRequiredView(source, R.id.westward_group_layout, "field 'westWardGroupLayout'"), R.id.westward_group_layout, "field 'westWardGroupLayout'");
    // `mBannerView` and `mRecyclerView` use the same cast as any other field, so their declared
    // types decide which widget classes the layout must hold at these ids.
    target.mBannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'"), R.id.banner_view, "field 'mBannerView'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    // `push` and `push_tv`, like `pull` and `pull_tv` below, are separate views that both forward
    // to `onViewClicked`. A tap on either member of a pair arrives with its own id, so the handler
    // must accept both ids to treat them alike.
    view = finder.findRequiredView(source, R.id.push, "field 'push' and method 'onViewClicked'");
    target.push = finder.castView(view, R.id.push, "field 'push'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.push_tv, "field 'pushTv' and method 'onViewClicked'");
    target.pushTv = finder.castView(view, R.id.push_tv, "field 'pushTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pull, "field 'pull' and method 'onViewClicked'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `pull_tv` completes the second clickable pair; removing either half from the layout makes
    // `bind` throw.
    view = finder.findRequiredView(source, R.id.pull_tv, "field 'pullTv' and method 'onViewClicked'");
    target.pullTv = finder.castView(view, R.id.pull_tv, "field 'pullTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `historySteps`, `currentCity`, `nextCity`, `progressBarH` and `westwardGroupSteps` receive
    // no listener and are only stored for the activity.
    target.historySteps = finder.castView(finder.findRequiredView(source, R.id.history_steps, "field 'historySteps'"), R.id.history_steps, "field 'historySteps'");
    target.currentCity = finder.castView(finder.findRequiredView(source, R.id.current_city, "field 'currentCity'"), R.id.current_city, "field 'currentCity'");
    target.nextCity = finder.castView(finder.findRequiredView(source, R.id.next_city, "field 'nextCity'"), R.id.next_city, "field 'nextCity'");
    target.progressBarH = finder.castView(finder.findRequiredView(source, R.id.progress_bar_h, "field 'progressBarH'"), R.id.progress_bar_h, "field 'progressBarH'");
    target.westwardGroupSteps = finder.castView(finder.findRequiredView(source, R.id.westward_group_steps, "field 'westwardGroupSteps'"), R.id.westward_group_steps, "field 'westwardGroupSteps'");
    // `exitGroup`, `editGroup`, `dismissGroup` and `editGroupLayout` each forward their clicks to
    // the same handler, so each needs its own case by id there.
    view = finder.findRequiredView(source, R.id.exit_group, "field 'exitGroup' and method 'onViewClicked'");
    target.exitGroup = finder.castView(view, R.id.exit_group, "field 'exitGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_group, "field 'editGroup' and method 'onViewClicked'");
    target.editGroup = finder.castView(view, R.id.edit_group, "field 'editGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dismiss_group, "field 'dismissGroup' and method 'onViewClicked'");
    target.dismissGroup = finder.castView(view, R.id.dismiss_group, "field 'dismissGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `editGroupLayout` itself takes clicks. Under Android touch dispatch, a clickable child
    // inside it consumes the tap first, and then this listener does not run for that tap.
    view = finder.findRequiredView(source, R.id.edit_group_layout, "field 'editGroupLayout' and method 'onViewClicked'");
    target.editGroupLayout = finder.castView(view, R.id.edit_group_layout, "field 'editGroupLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `infoLayout` and `infoLayout1` are looked up only as fields.
    target.infoLayout = finder.castView(finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'"), R.id.info_layout, "field 'infoLayout'");
    target.infoLayout1 = finder.castView(finder.findRequiredView(source, R.id.info_layout1, "field 'infoLayout1'"), R.id.info_layout1, "field 'infoLayout1'");
    // The invitation layout is clickable, while `removeGroupLayout` just below is stored without a
    // listener.
    view = finder.findRequiredView(source, R.id.westward_invitation_layout, "field 'westwardInvitationLayout' and method 'onViewClicked'");
    target.westwardInvitationLayout = finder.castView(view, R.id.westward_invitation_layout, "field 'westwardInvitationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.removeGroupLayout = finder.castView(finder.findRequiredView(source, R.id.remove_group_layout, "field 'removeGroupLayout'"), R.id.remove_group_layout, "field 'removeGroupLayout'");
    // `dismissGroupAngle` is both stored and clickable, so it needs a field on the activity as
    // well as a case in `onViewClicked`.
    view = finder.findRequiredView(source, R.id.dismiss_group_angle, "field 'dismissGroupAngle' and method 'onViewClicked'");
    target.dismissGroupAngle = finder.castView(view, R.id.dismiss_group_angle, "field 'dismissGroupAngle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `progressBarPer`, like `progressBarH`, gets no listener.
    target.progressBarPer = finder.castView(finder.findRequiredView(source, R.id.progress_bar_per, "field 'progressBarPer'"), R.id.progress_bar_per, "field 'progressBarPer'");
    // `editGroupImg` is the last view bound to both a field and the shared handler.
    view = finder.findRequiredView(source, R.id.edit_group_img, "field 'editGroupImg' and method 'onViewClicked'");
    target.editGroupImg = finder.castView(view, R.id.edit_group_img, "field 'editGroupImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `cancel` and `remove_group` get a listener but no field, so the description names only the
    // method. The activity cannot reach these views through a field, and `unbind` has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the final lookup. If `remove_group` is missing, every field above is already
    // assigned when the exception escapes, so a failed `bind` leaves the target partly populated.
    view = finder.findRequiredView(source, R.id.remove_group, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears each field assigned in `bind`, in the same order, dropping the activity's references to
   * those views. Listeners are not detached: views that are still attached keep forwarding taps to
   * `target.onViewClicked`, and any field read after this is null.
   */
  @Override
  public void unbind(T target) {
    // Must stay in step with `bind`: a field added there but left out here keeps pointing at its
    // view after `unbind`.
    target.titleBack = null;
    target.titleName = null;
    target.topLayout = null;
    target.titleName1 = null;
    target.countdown = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    // `titleView` is cleared like the cast fields even though `bind` stored it without a cast.
    target.titleView = null;
    target.appTitleLayout = null;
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
    // The clickable partners of the image fields are nulled here too, but their listeners remain
    // set on the views themselves.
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
    // The fields that follow are cleared in the order `bind` assigned them, which makes a field
    // missing from either list easy to spot by comparing the two.
    target.nestedScrollView = null;
    target.groupName = null;
    target.totalSteps = null;
    target.todaySteps = null;
    target.templeTopCloud = null;
    target.westWardGroupLayout = null;
    target.mBannerView = null;
    target.mRecyclerView = null;
    target.push = null;
    target.pushTv = null;
    target.pull = null;
    target.pullTv = null;
    target.historySteps = null;
    target.currentCity = null;
    target.nextCity = null;
    target.progressBarH = null;
    target.westwardGroupSteps = null;
    target.exitGroup = null;
    target.editGroup = null;
    target.dismissGroup = null;
    target.editGroupLayout = null;
    target.infoLayout = null;
    target.infoLayout1 = null;
    target.westwardInvitationLayout = null;
    target.removeGroupLayout = null;
    target.dismissGroupAngle = null;
    target.progressBarPer = null;
    // `editGroupImg` is the last field set in `bind`, so it is the last cleared. `cancel` and
    // `remove_group` have no entry because `bind` gave them no field.
    target.editGroupImg = null;
  }
}
