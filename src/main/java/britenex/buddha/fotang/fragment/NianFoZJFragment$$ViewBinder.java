/*
 * Connects the views of the NianFoZJFragment layout to that fragment's fields and to its single
 * click handler. bind looks up each view by resource id inside source and casts it to the type of
 * the matching field. It then stores the view on the target and, for clickable ones, attaches a
 * debouncing listener that forwards the click to target.onViewClicked(View). unbind later drops
 * those field references. bind has to run once the fragment's view hierarchy exists and before any
 * bound field is read, and unbind belongs after the fragment is done with its views.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T extends NianFoZJFragment so that subclasses bind through the same code without casts.
 * The fields it writes must stay non-private and this class must stay in the fragment's package,
 * because assignments such as target.mNianfoTitle reach them directly.
 */
public class NianFoZJFragment$$ViewBinder<T extends NianFoZJFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if an id is absent from source, findRequiredView throws instead
   * of returning null, and the quoted text names what depended on it. For example, a layout
   * without R.id.nianfo_title fails on the very first lookup with a message naming mNianfoTitle
   * and onViewClicked. The exception ends bind at that point, so every field and listener after
   * the failing id stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, which works because no listener captures it; each
    // listener reads the tapped view from its own clickedView parameter instead.
    View view;
    view = finder.findRequiredView(source, R.id.nianfo_title, "field 'mNianfoTitle' and method 'onViewClicked'");
    // castView converts the found View to whatever type the mNianfoTitle field declares, inferred
    // from the assignment. If the layout element has another type, the failure carries the field
    // description rather than a bare cast error.
    target.mNianfoTitle = finder.castView(view, R.id.nianfo_title, "field 'mNianfoTitle'");
    // DebouncingOnClickListener runs doClick only when its shared enable flag is set and clears
    // that flag until a later main-thread post. Because the flag is shared by all instances, two
    // quick taps on different buttons of this screen normally produce only the first onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view funnels into this one target method, so onViewClicked can tell the
        // sources apart only through clickedView, typically by its id. A clickable id added to
        // this binder therefore also needs handling there.
        target.onViewClicked(clickedView);
      }
    });
    // Each anonymous listener captures the final target parameter, so every view given a listener
    // keeps a reference to the fragment for as long as that listener stays attached.
    view = finder.findRequiredView(source, R.id.nianfo_zrongqi, "field 'mNianfoZrongqi' and method 'onViewClicked'");
    target.mNianfoZrongqi = finder.castView(view, R.id.nianfo_zrongqi, "field 'mNianfoZrongqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Field-only binding: the description names just the field, and this binder routes no clicks
    // from mNianfoDataLl to onViewClicked.
    view = finder.findRequiredView(source, R.id.nianfo_data_ll, "field 'mNianfoDataLl'");
    target.mNianfoDataLl = finder.castView(view, R.id.nianfo_data_ll, "field 'mNianfoDataLl'");
    // The pearl views 0, 1 and 2 share the same handler, so which pearl was tapped is known to
    // onViewClicked only through clickedView.
    view = finder.findRequiredView(source, R.id.lifo_pearl0, "field 'mLifoPearl0' and method 'onViewClicked'");
    target.mLifoPearl0 = finder.castView(view, R.id.lifo_pearl0, "field 'mLifoPearl0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_pearl1, "field 'mLifoPearl1' and method 'onViewClicked'");
    target.mLifoPearl1 = finder.castView(view, R.id.lifo_pearl1, "field 'mLifoPearl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_pearl2, "field 'mLifoPearl2' and method 'onViewClicked'");
    target.mLifoPearl2 = finder.castView(view, R.id.lifo_pearl2, "field 'mLifoPearl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mNianfoStart is clickable here, whereas mFoTangStartBtn further down is bound as a field
    // only.
    view = finder.findRequiredView(source, R.id.nianfo_start, "field 'mNianfoStart' and method 'onViewClicked'");
    target.mNianfoStart = finder.castView(view, R.id.nianfo_start, "field 'mNianfoStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mNianfoCardview takes no listener, yet it is still a required lookup, so the layout must
    // contain R.id.nianfo_cardview for bind to get past this point.
    view = finder.findRequiredView(source, R.id.nianfo_cardview, "field 'mNianfoCardview'");
    target.mNianfoCardview = finder.castView(view, R.id.nianfo_cardview, "field 'mNianfoCardview'");
    view = finder.findRequiredView(source, R.id.nianfo_share, "field 'mNianfoShare' and method 'onViewClicked'");
    target.mNianfoShare = finder.castView(view, R.id.nianfo_share, "field 'mNianfoShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three animation views are field-only. They must exist in the layout because the lookup
    // is required, even though they take no clicks.
    view = finder.findRequiredView(source, R.id.animation_view1, "field 'mAnimationView1'");
    target.mAnimationView1 = finder.castView(view, R.id.animation_view1, "field 'mAnimationView1'");
    view = finder.findRequiredView(source, R.id.animation_view2, "field 'mAnimationView2'");
    target.mAnimationView2 = finder.castView(view, R.id.animation_view2, "field 'mAnimationView2'");
    view = finder.findRequiredView(source, R.id.animation_view3, "field 'mAnimationView3'");
    target.mAnimationView3 = finder.castView(view, R.id.animation_view3, "field 'mAnimationView3'");
    // The field name, the id and the description string are three separate things:
    // mTempleCardnimation is tied to temple_content_animation and mTempleBGLayout to content_bg. A
    // rename must keep all three in step, and error text follows the field, not the id.
    view = finder.findRequiredView(source, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    target.mTempleCardnimation = finder.castView(view, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    view = finder.findRequiredView(source, R.id.content_bg, "field 'mTempleBGLayout'");
    target.mTempleBGLayout = finder.castView(view, R.id.content_bg, "field 'mTempleBGLayout'");
    // The title bar's back and name views both forward to the same onViewClicked, and nothing in
    // this binder treats the back view differently from other buttons.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The yigui and setting entries are clickable and share the common handler. The separate
    // mNianfoYigui view bound later is field-only.
    view = finder.findRequiredView(source, R.id.fotang_nianfo_yigui, "field 'mFotangNianfoYigui' and method 'onViewClicked'");
    target.mFotangNianfoYigui = finder.castView(view, R.id.fotang_nianfo_yigui, "field 'mFotangNianfoYigui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_setting, "field 'mNianfoSetting' and method 'onViewClicked'");
    target.mNianfoSetting = finder.castView(view, R.id.nianfo_setting, "field 'mNianfoSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The data rows alternate. A number display such as mNianfoJinriNum is field-only, and it is
    // followed by a clickable mNianfoDataItem0; the same holds for items 1 and 2 below.
    view = finder.findRequiredView(source, R.id.nianfo_jinrinum, "field 'mNianfoJinriNum'");
    target.mNianfoJinriNum = finder.castView(view, R.id.nianfo_jinrinum, "field 'mNianfoJinriNum'");
    view = finder.findRequiredView(source, R.id.nianfo_data_item0, "field 'mNianfoDataItem0' and method 'onViewClicked'");
    target.mNianfoDataItem0 = finder.castView(view, R.id.nianfo_data_item0, "field 'mNianfoDataItem0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_zongnum, "field 'mNianfoZongNum'");
    target.mNianfoZongNum = finder.castView(view, R.id.nianfo_zongnum, "field 'mNianfoZongNum'");
    view = finder.findRequiredView(source, R.id.nianfo_data_item1, "field 'mNianfoDataItem1' and method 'onViewClicked'");
    target.mNianfoDataItem1 = finder.castView(view, R.id.nianfo_data_item1, "field 'mNianfoDataItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_jiancinum, "field 'mNianfoJianciNum'");
    target.mNianfoJianciNum = finder.castView(view, R.id.nianfo_jiancinum, "field 'mNianfoJianciNum'");
    view = finder.findRequiredView(source, R.id.nianfo_data_item2, "field 'mNianfoDataItem2' and method 'onViewClicked'");
    target.mNianfoDataItem2 = finder.castView(view, R.id.nianfo_data_item2, "field 'mNianfoDataItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field mNianfoRankNum is bound to the id nianfo_paimingnum, so a missing-id error names
    // mNianfoRankNum rather than the id.
    view = finder.findRequiredView(source, R.id.nianfo_paimingnum, "field 'mNianfoRankNum'");
    target.mNianfoRankNum = finder.castView(view, R.id.nianfo_paimingnum, "field 'mNianfoRankNum'");
    view = finder.findRequiredView(source, R.id.fotang_nianfo_paiming, "field 'mFotangNianfoPaiming' and method 'onViewClicked'");
    target.mFotangNianfoPaiming = finder.castView(view, R.id.fotang_nianfo_paiming, "field 'mFotangNianfoPaiming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A long run of field-only views follows, ending at fo_tang_tribute_layout. Any one missing
    // from the layout stops bind before the chanhui and huixiang listeners further on are
    // attached.
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_bg, "field 'mFoTangTributeBg'");
    target.mFoTangTributeBg = finder.castView(view, R.id.fo_tang_tribute_bg, "field 'mFoTangTributeBg'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    target.mFoTangGuangRotate = finder.castView(view, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    view = finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    target.mFoTangGuangRotate2 = finder.castView(view, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    // The circle image, the figure view and their enclosing layout are stored separately, so the
    // fragment can address each one independently through its own field.
    view = finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    target.mFoTangCircleImage = finder.castView(view, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    view = finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    target.mFoTangFoxiang = finder.castView(view, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    target.mFoTangCircleLayout = finder.castView(view, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    target.mFoTangHuapingLeft = finder.castView(view, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    target.mFotangPanziLeft = finder.castView(view, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    // Left and right light and flame views are bound as distinct fields in mirror order: flame,
    // light, then incense smoke and incense, then the right side.
    view = finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    target.mFoTangLightLeftFlame = finder.castView(view, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'mFoTangLightLeft'");
    target.mFoTangLightLeft = finder.castView(view, R.id.fo_tang_light_left, "field 'mFoTangLightLeft'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    target.mFoTangXiangSmoke = finder.castView(view, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangxiang'");
    target.mFoTangxiang = finder.castView(view, R.id.fo_tang_xiang, "field 'mFoTangxiang'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    target.mFoTangLightRightFlame = finder.castView(view, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    view = finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'mFoTangLightRight'");
    target.mFoTangLightRight = finder.castView(view, R.id.fo_tang_light_right, "field 'mFoTangLightRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    target.mFoTangPanziRight = finder.castView(view, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    target.mFoTangHuapingRight = finder.castView(view, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    view = finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'mFoTangTributeLayout'");
    target.mFoTangTributeLayout = finder.castView(view, R.id.fo_tang_tribute_layout, "field 'mFoTangTributeLayout'");
    // Chanhui and huixiang are clickable and also kept as fields. Their _shi counterparts near the
    // end get listeners but no fields.
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mFoTangChanhui' and method 'onViewClicked'");
    target.mFoTangChanhui = finder.castView(view, R.id.fo_tang_chanhui, "field 'mFoTangChanhui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mFoTangHuixiang' and method 'onViewClicked'");
    target.mFoTangHuixiang = finder.castView(view, R.id.fo_tang_huixiang, "field 'mFoTangHuixiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mFoTangStartBtn gets no listener from this binder, so any click handling for it has to be
    // set somewhere else.
    view = finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'mFoTangStartBtn'");
    target.mFoTangStartBtn = finder.castView(view, R.id.fo_tang_start_btn, "field 'mFoTangStartBtn'");
    view = finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    target.mFoTangRootLayout = finder.castView(view, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    // mTimer receives whatever view type its field declares, and castView checks that type against
    // the element found for R.id.timer.
    view = finder.findRequiredView(source, R.id.timer, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.timer, "field 'mTimer'");
    // Field mFaxin maps to id nianfo_faxinmubiao and mFaxinTitle to nianfo_faxinmubiao_title; both
    // are field-only displays.
    view = finder.findRequiredView(source, R.id.nianfo_faxinmubiao, "field 'mFaxin'");
    target.mFaxin = finder.castView(view, R.id.nianfo_faxinmubiao, "field 'mFaxin'");
    view = finder.findRequiredView(source, R.id.nianfo_faxinmubiao_title, "field 'mFaxinTitle'");
    target.mFaxinTitle = finder.castView(view, R.id.nianfo_faxinmubiao_title, "field 'mFaxinTitle'");
    view = finder.findRequiredView(source, R.id.nianfo_shounum, "field 'mNianfoShounum'");
    target.mNianfoShounum = finder.castView(view, R.id.nianfo_shounum, "field 'mNianfoShounum'");
    view = finder.findRequiredView(source, R.id.nianfo_yigui, "field 'mNianfoYigui'");
    target.mNianfoYigui = finder.castView(view, R.id.nianfo_yigui, "field 'mNianfoYigui'");
    view = finder.findRequiredView(source, R.id.nianfo_zhijie, "field 'mNianfoZhijie'");
    target.mNianfoZhijie = finder.castView(view, R.id.nianfo_zhijie, "field 'mNianfoZhijie'");
    view = finder.findRequiredView(source, R.id.nianfo_tishikuang, "field 'mNianfoTishikuang'");
    target.mNianfoTishikuang = finder.castView(view, R.id.nianfo_tishikuang, "field 'mNianfoTishikuang'");
    // mDtotribute is clickable and is routed through the same shared handler as every other button
    // here.
    view = finder.findRequiredView(source, R.id.dtotribute, "field 'mDtotribute' and method 'onViewClicked'");
    target.mDtotribute = finder.castView(view, R.id.dtotribute, "field 'mDtotribute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_pearl_voice0, "field 'mPearlSpeech0' and method 'onViewClicked'");
    target.mPearlSpeech0 = finder.castView(view, R.id.lifo_pearl_voice0, "field 'mPearlSpeech0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The voice pearl views forward clicks like the plain pearls, so onViewClicked has to separate
    // voice ids from pearl ids by clickedView.
    view = finder.findRequiredView(source, R.id.lifo_pearl_voice2, "field 'mPearlSpeech2' and method 'onViewClicked'");
    target.mPearlSpeech2 = finder.castView(view, R.id.lifo_pearl_voice2, "field 'mPearlSpeech2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The left, center and right trans views are each both a field and a click source.
    view = finder.findRequiredView(source, R.id.left_trans, "field 'leftTrans' and method 'onViewClicked'");
    target.leftTrans = finder.castView(view, R.id.left_trans, "field 'leftTrans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.center_trans, "field 'centerTrans' and method 'onViewClicked'");
    target.centerTrans = finder.castView(view, R.id.center_trans, "field 'centerTrans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.right_trans, "field 'rightTrans' and method 'onViewClicked'");
    target.rightTrans = finder.castView(view, R.id.right_trans, "field 'rightTrans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // viewPager and relativeLayout are field-only; the right and left slide views after them are
    // the clickable ones.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.right_slide, "field 'rightSlide' and method 'onViewClicked'");
    target.rightSlide = finder.castView(view, R.id.right_slide, "field 'rightSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.left_slide, "field 'leftSlide' and method 'onViewClicked'");
    target.leftSlide = finder.castView(view, R.id.left_slide, "field 'leftSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // bookName, nianfoCount and nianfoCountLayout are display-only bindings with no listener.
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.nianfo_count, "field 'nianfoCount'");
    target.nianfoCount = finder.castView(view, R.id.nianfo_count, "field 'nianfoCount'");
    view = finder.findRequiredView(source, R.id.nianfo_count_layout, "field 'nianfoCountLayout'");
    target.nianfoCountLayout = finder.castView(view, R.id.nianfo_count_layout, "field 'nianfoCountLayout'");
    // muyuControl forwards its clicks and is also stored, so the fragment can change the view as
    // well as react to taps on it.
    view = finder.findRequiredView(source, R.id.muyu_control, "field 'muyuControl' and method 'onViewClicked'");
    target.muyuControl = finder.castView(view, R.id.muyu_control, "field 'muyuControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mSave and mSaveLeft are two separate clickable views that share the single handler.
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.save_left, "field 'mSaveLeft' and method 'onViewClicked'");
    target.mSaveLeft = finder.castView(view, R.id.save_left, "field 'mSaveLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last three ids get a listener but no field, so the fragment never holds a reference to
    // them. Their descriptions name only the method, and a missing id still makes bind throw.
    view = finder.findRequiredView(source, R.id.fo_tang_chanhui_shi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huixiang_shi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // chanting_device is the final required lookup, so bind completes only when every id above it
    // was found and cast.
    view = finder.findRequiredView(source, R.id.chanting_device, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears each field that bind assigned so the fragment no longer references its views. The
   * field-less views from the end of bind need no entry, and the listeners attached in bind are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    // After this runs, every one of these fields reads null, so fragment code that runs after
    // unbind must not assume any of them is set.
    target.mNianfoTitle = null;
    target.mNianfoZrongqi = null;
    target.mNianfoDataLl = null;
    target.mLifoPearl0 = null;
    target.mLifoPearl1 = null;
    target.mLifoPearl2 = null;
    target.mNianfoStart = null;
    target.mNianfoCardview = null;
    target.mNianfoShare = null;
    target.mAnimationView1 = null;
    target.mAnimationView2 = null;
    target.mAnimationView3 = null;
    target.mTempleCardnimation = null;
    target.mTempleBGLayout = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mFotangNianfoYigui = null;
    target.mNianfoSetting = null;
    target.mNianfoJinriNum = null;
    target.mNianfoDataItem0 = null;
    target.mNianfoZongNum = null;
    target.mNianfoDataItem1 = null;
    target.mNianfoJianciNum = null;
    target.mNianfoDataItem2 = null;
    target.mNianfoRankNum = null;
    target.mFotangNianfoPaiming = null;
    target.mFoTangTributeBg = null;
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangFoxiang = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangHuapingLeft = null;
    target.mFotangPanziLeft = null;
    target.mFoTangLightLeftFlame = null;
    target.mFoTangLightLeft = null;
    target.mFoTangXiangSmoke = null;
    target.mFoTangxiang = null;
    target.mFoTangLightRightFlame = null;
    target.mFoTangLightRight = null;
    target.mFoTangPanziRight = null;
    target.mFoTangHuapingRight = null;
    target.mFoTangTributeLayout = null;
    target.mFoTangChanhui = null;
    target.mFoTangHuixiang = null;
    target.mFoTangStartBtn = null;
    target.mFoTangRootLayout = null;
    target.mTimer = null;
    target.mFaxin = null;
    target.mFaxinTitle = null;
    target.mNianfoShounum = null;
    target.mNianfoYigui = null;
    target.mNianfoZhijie = null;
    target.mNianfoTishikuang = null;
    target.mDtotribute = null;
    target.mPearlSpeech0 = null;
    target.mPearlSpeech2 = null;
    // The nulling order follows bind's order. The order carries no meaning, but keeping it aligned
    // makes it easy to check that each bound field has a matching entry.
    target.leftTrans = null;
    target.centerTrans = null;
    target.rightTrans = null;
    target.viewPager = null;
    target.relativeLayout = null;
    target.rightSlide = null;
    target.leftSlide = null;
    target.bookName = null;
    target.nianfoCount = null;
    target.nianfoCountLayout = null;
    target.muyuControl = null;
    target.mSave = null;
    // The final entry matches the last field assigned in bind; a field added to bind needs its own
    // line here.
    target.mSaveLeft = null;
  }
}
