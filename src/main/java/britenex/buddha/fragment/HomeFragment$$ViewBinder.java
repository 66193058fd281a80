/*
 * Binds the home screen's views to fields of a HomeFragment and routes their clicks into it. bind
 * looks up each view by its resource id in source, casts it to the type of the matching field and
 * stores it on the target. For views that also take clicks, it adds a debouncing listener that
 * forwards to target.onViewClicked. unbind later sets each of those fields back to null. bind must
 * run before the fragment reads any of these fields; between bind and unbind the fields hold live
 * views.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so one binder serves HomeFragment and any subclass; the fields it writes and
 * onViewClicked are accessed directly on target, so they must be visible from this package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so bind either assigns all fields or throws part way through.
   * Fields handled before the failing id stay set; the rest keep their old values. The lookups run
   * in a fixed order, and target is final so the anonymous listeners below can capture it. source
   * is handed unchanged to each lookup, and the finder decides how to search it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each castView or setOnClickListener call must
    // use the view fetched on the line just before it.
    View view;
    // findRequiredView fails with an exception when the id is absent from source; the quoted text
    // is only the label put in that error message, so it names the field the view was meant for.
    view = finder.findRequiredView(source, R.id.title_name_tv, "field 'mTitleNameTv'");
    // castView returns the view as the declared type of mTitleNameTv; if the layout gives this id
    // a different widget class, the cast fails with an error carrying the same label.
    target.mTitleNameTv = finder.castView(view, R.id.title_name_tv, "field 'mTitleNameTv'");
    view = finder.findRequiredView(source, R.id.weather_type, "field 'mWeatherType'");
    target.mWeatherType = finder.castView(view, R.id.weather_type, "field 'mWeatherType'");
    // The resource id is spelled weather_templerature while the field is mWeatherTemperature; the
    // constant has to match the id in the layout, so renaming either one means changing this pair
    // of lines together.
    view = finder.findRequiredView(source, R.id.weather_templerature, "field 'mWeatherTemperature'");
    target.mWeatherTemperature = finder.castView(view, R.id.weather_templerature, "field 'mWeatherTemperature'");
    view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    target.mCarouselFigureView = finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    // For a view that is both stored and clickable, the lookup label names the field and the
    // method, so a missing id reports both uses; the cast label below names only the field.
    view = finder.findRequiredView(source, R.id.study_title_lifo, "field 'mStudyLifo' and method 'onViewClicked'");
    target.mStudyLifo = finder.castView(view, R.id.study_title_lifo, "field 'mStudyLifo'");
    // ButterKnife's DebouncingOnClickListener keeps one static enabled flag: a click clears it,
    // posts a task that sets it again, then calls doClick. Any second click on any debounced view
    // before that posted task runs on the main thread is dropped, so two quick taps on different
    // buttons of this screen give only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every click handler in bind forwards to the same onViewClicked with the clicked view, so
        // the fragment has to tell them apart, for example by view.getId(). Adding a new clickable
        // id here needs a matching branch there.
        target.onViewClicked(view);
      }
    });
    // Same pattern as above: store the view, then attach a forwarding listener. Each listener is a
    // new instance, but it shares the debounce flag with all the others.
    view = finder.findRequiredView(source, R.id.study_title_wish, "field 'mStudyWish' and method 'onViewClicked'");
    target.mStudyWish = finder.castView(view, R.id.study_title_wish, "field 'mStudyWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_realse, "field 'mStudyRealse' and method 'onViewClicked'");
    target.mStudyRealse = finder.castView(view, R.id.study_title_realse, "field 'mStudyRealse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_light, "field 'mStudyLight' and method 'onViewClicked'");
    target.mStudyLight = finder.castView(view, R.id.study_title_light, "field 'mStudyLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The id and field are spelled gognxiu here, unlike the xuefo_gongxiu id bound later; each
    // constant must match its own layout id exactly as written.
    view = finder.findRequiredView(source, R.id.study_title_gognxiu, "field 'mStudyGognxiu' and method 'onViewClicked'");
    target.mStudyGognxiu = finder.castView(view, R.id.study_title_gognxiu, "field 'mStudyGognxiu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_nianfo, "field 'mStudyNianfo' and method 'onViewClicked'");
    target.mStudyNianfo = finder.castView(view, R.id.study_title_nianfo, "field 'mStudyNianfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_zuochan, "field 'mStudyZuochan' and method 'onViewClicked'");
    target.mStudyZuochan = finder.castView(view, R.id.study_title_zuochan, "field 'mStudyZuochan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_rili, "field 'mStudyRili' and method 'onViewClicked'");
    target.mStudyRili = finder.castView(view, R.id.study_title_rili, "field 'mStudyRili'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The music and book layouts get listeners as whole views. A tap lands here with the layout
    // itself as the argument unless a child inside it is clickable on its own, in which case
    // Android gives the tap to that child.
    view = finder.findRequiredView(source, R.id.music_layout, "field 'mMusicLayout' and method 'onViewClicked'");
    target.mMusicLayout = finder.castView(view, R.id.music_layout, "field 'mMusicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.book_layout, "field 'mBookLayout' and method 'onViewClicked'");
    target.mBookLayout = finder.castView(view, R.id.book_layout, "field 'mBookLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // mSuperRecyclerview is stored only; no click listener is set, so any item handling has to be
    // wired by the fragment after bind.
    view = finder.findRequiredView(source, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    target.mSuperRecyclerview = finder.castView(view, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    // Field names and ids do not always match: mNewsMoreLayout comes from app_home_more_layout.
    // Trace a layout element to its field by the id, not by the field name.
    view = finder.findRequiredView(source, R.id.app_home_more_layout, "field 'mNewsMoreLayout' and method 'onViewClicked'");
    target.mNewsMoreLayout = finder.castView(view, R.id.app_home_more_layout, "field 'mNewsMoreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.home_new_bottom_layout, "field 'mNewBottomLayout' and method 'onViewClicked'");
    target.mNewBottomLayout = finder.castView(view, R.id.home_new_bottom_layout, "field 'mNewBottomLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The field receives the plain View with no castView call, so its declared type must accept a
    // View for this assignment to compile. Narrowing that type would need a cast added here.
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    target.mStartBarView = view;
    view = finder.findRequiredView(source, R.id.study_rili_tv, "field 'mCalendarTV'");
    target.mCalendarTV = finder.castView(view, R.id.study_rili_tv, "field 'mCalendarTV'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // imageBannerLinear is both stored and clickable; its clicks take the same shared
    // onViewClicked path as the title buttons.
    view = finder.findRequiredView(source, R.id.image_banner_linear, "field 'imageBannerLinear' and method 'onViewClicked'");
    target.imageBannerLinear = finder.castView(view, R.id.image_banner_linear, "field 'imageBannerLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // mLandChatTip is assigned uncast like mStartBarView, so its declared type must also accept a
    // plain View.
    view = finder.findRequiredView(source, R.id.land_chat_tip, "field 'mLandChatTip'");
    target.mLandChatTip = view;
    view = finder.findRequiredView(source, R.id.study_title_chaodu, "field 'studyTitleChaodu' and method 'onViewClicked'");
    target.studyTitleChaodu = finder.castView(view, R.id.study_title_chaodu, "field 'studyTitleChaodu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_jisi, "field 'studyTitleJisi' and method 'onViewClicked'");
    target.studyTitleJisi = finder.castView(view, R.id.study_title_jisi, "field 'studyTitleJisi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // searchBtn follows the same field-plus-listener pattern, and its clicks are debounced
    // together with every other listener in this method.
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // landChatIv is stored without a listener, while land_chat_layout below gets one. If the image
    // sits inside that layout, Android passes taps on it to the layout's listener only while the
    // image itself is not clickable.
    view = finder.findRequiredView(source, R.id.land_chat_iv, "field 'landChatIv'");
    target.landChatIv = finder.castView(view, R.id.land_chat_iv, "field 'landChatIv'");
    view = finder.findRequiredView(source, R.id.land_chat_layout, "field 'landChatLayout' and method 'onViewClicked'");
    target.landChatLayout = finder.castView(view, R.id.land_chat_layout, "field 'landChatLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // From here through the following title, icon and text fields, views are stored only. The
    // fragment may read or change them, but taps on them reach onViewClicked only through some
    // enclosing view that has a listener.
    view = finder.findRequiredView(source, R.id.study_title2_nianfo, "field 'studyTitle2Nianfo'");
    target.studyTitle2Nianfo = finder.castView(view, R.id.study_title2_nianfo, "field 'studyTitle2Nianfo'");
    view = finder.findRequiredView(source, R.id.work_nianfo, "field 'workNianfo'");
    target.workNianfo = finder.castView(view, R.id.work_nianfo, "field 'workNianfo'");
    view = finder.findRequiredView(source, R.id.study_title2_zuochan, "field 'studyTitle2Zuochan'");
    target.studyTitle2Zuochan = finder.castView(view, R.id.study_title2_zuochan, "field 'studyTitle2Zuochan'");
    view = finder.findRequiredView(source, R.id.xuefo_zuochan, "field 'xuefoZuochan'");
    target.xuefoZuochan = finder.castView(view, R.id.xuefo_zuochan, "field 'xuefoZuochan'");
    view = finder.findRequiredView(source, R.id.meditation, "field 'meditation'");
    target.meditation = finder.castView(view, R.id.meditation, "field 'meditation'");
    view = finder.findRequiredView(source, R.id.xuefo_gongxiu, "field 'xuefoGongxiu'");
    target.xuefoGongxiu = finder.castView(view, R.id.xuefo_gongxiu, "field 'xuefoGongxiu'");
    view = finder.findRequiredView(source, R.id.index_yufo, "field 'indexYufo'");
    target.indexYufo = finder.castView(view, R.id.index_yufo, "field 'indexYufo'");
    view = finder.findRequiredView(source, R.id.yu_fo_title, "field 'yuFoTitle'");
    target.yuFoTitle = finder.castView(view, R.id.yu_fo_title, "field 'yuFoTitle'");
    // studyTitleYufo gets a listener, while indexYufo and yuFoTitle just above are stored only.
    view = finder.findRequiredView(source, R.id.study_title_yufo, "field 'studyTitleYufo' and method 'onViewClicked'");
    target.studyTitleYufo = finder.castView(view, R.id.study_title_yufo, "field 'studyTitleYufo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title2_rili, "field 'studyTitle2Rili'");
    target.studyTitle2Rili = finder.castView(view, R.id.study_title2_rili, "field 'studyTitle2Rili'");
    view = finder.findRequiredView(source, R.id.temple_new, "field 'templeNew'");
    target.templeNew = finder.castView(view, R.id.temple_new, "field 'templeNew'");
    // The field temple is bound from the id temple_tv, another place where the field and id names
    // differ.
    view = finder.findRequiredView(source, R.id.temple_tv, "field 'temple'");
    target.temple = finder.castView(view, R.id.temple_tv, "field 'temple'");
    view = finder.findRequiredView(source, R.id.temple_layout, "field 'templeLayout' and method 'onViewClicked'");
    target.templeLayout = finder.castView(view, R.id.temple_layout, "field 'templeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.index_answer, "field 'indexAnswer'");
    target.indexAnswer = finder.castView(view, R.id.index_answer, "field 'indexAnswer'");
    view = finder.findRequiredView(source, R.id.answer_title, "field 'answerTitle'");
    target.answerTitle = finder.castView(view, R.id.answer_title, "field 'answerTitle'");
    // studyTitleMasterAnswer is clickable, while the nearby indexAnswer and answerTitle are stored
    // only.
    view = finder.findRequiredView(source, R.id.study_title_master_answer, "field 'studyTitleMasterAnswer' and method 'onViewClicked'");
    target.studyTitleMasterAnswer = finder.castView(view, R.id.study_title_master_answer, "field 'studyTitleMasterAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.exam_new, "field 'examNew'");
    target.examNew = finder.castView(view, R.id.exam_new, "field 'examNew'");
    view = finder.findRequiredView(source, R.id.exam, "field 'exam'");
    target.exam = finder.castView(view, R.id.exam, "field 'exam'");
    view = finder.findRequiredView(source, R.id.exam_layout, "field 'examLayout' and method 'onViewClicked'");
    target.examLayout = finder.castView(view, R.id.exam_layout, "field 'examLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.index_chaodu, "field 'indexChaodu'");
    target.indexChaodu = finder.castView(view, R.id.index_chaodu, "field 'indexChaodu'");
    view = finder.findRequiredView(source, R.id.apphome_chaodu, "field 'apphomeChaodu'");
    target.apphomeChaodu = finder.castView(view, R.id.apphome_chaodu, "field 'apphomeChaodu'");
    view = finder.findRequiredView(source, R.id.jisi_icon, "field 'jisiIcon'");
    target.jisiIcon = finder.castView(view, R.id.jisi_icon, "field 'jisiIcon'");
    view = finder.findRequiredView(source, R.id.sacrifice, "field 'sacrifice'");
    target.sacrifice = finder.castView(view, R.id.sacrifice, "field 'sacrifice'");
    // peifuLayout and xixingLayout are clickable, while the peifuNew and xiyouNew views bound
    // further down are stored only.
    view = finder.findRequiredView(source, R.id.peifu_layout, "field 'peifuLayout' and method 'onViewClicked'");
    target.peifuLayout = finder.castView(view, R.id.peifu_layout, "field 'peifuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.xixing_layout, "field 'xixingLayout' and method 'onViewClicked'");
    target.xixingLayout = finder.castView(view, R.id.xixing_layout, "field 'xixingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.news_more_tag, "field 'newsMoreTag'");
    target.newsMoreTag = finder.castView(view, R.id.news_more_tag, "field 'newsMoreTag'");
    // smartRefresh and bannerView are stored only; any refresh or paging callbacks they need are
    // not set up by this binder.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.music_cover, "field 'musicCover'");
    target.musicCover = finder.castView(view, R.id.music_cover, "field 'musicCover'");
    view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
    target.songName = finder.castView(view, R.id.song_name, "field 'songName'");
    view = finder.findRequiredView(source, R.id.singer_name, "field 'singerName'");
    target.singerName = finder.castView(view, R.id.singer_name, "field 'singerName'");
    // musicDialogLayout, mPlayOrStop, nextMusic and deleteDialog each get their own listener, so
    // onViewClicked can receive any of them. If one lies inside another in the layout, Android
    // gives the tap to the innermost clickable view, and only that view is passed.
    view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
    target.musicDialogLayout = finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.play_or_stop, "field 'mPlayOrStop' and method 'onViewClicked'");
    target.mPlayOrStop = finder.castView(view, R.id.play_or_stop, "field 'mPlayOrStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
    target.nextMusic = finder.castView(view, R.id.next_music, "field 'nextMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
    target.deleteDialog = finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // bannerViewMessage and its layout are stored only, with no click listener.
    view = finder.findRequiredView(source, R.id.banner_view_message, "field 'bannerViewMessage'");
    target.bannerViewMessage = finder.castView(view, R.id.banner_view_message, "field 'bannerViewMessage'");
    view = finder.findRequiredView(source, R.id.banner_view_message_layout, "field 'bannerViewMessageLayout'");
    target.bannerViewMessageLayout = finder.castView(view, R.id.banner_view_message_layout, "field 'bannerViewMessageLayout'");
    view = finder.findRequiredView(source, R.id.qifu, "field 'qifu'");
    target.qifu = finder.castView(view, R.id.qifu, "field 'qifu'");
    view = finder.findRequiredView(source, R.id.donate, "field 'donate'");
    target.donate = finder.castView(view, R.id.donate, "field 'donate'");
    view = finder.findRequiredView(source, R.id.fangsheng_new, "field 'fangshengNew'");
    target.fangshengNew = finder.castView(view, R.id.fangsheng_new, "field 'fangshengNew'");
    view = finder.findRequiredView(source, R.id.light_new, "field 'lightNew'");
    target.lightNew = finder.castView(view, R.id.light_new, "field 'lightNew'");
    view = finder.findRequiredView(source, R.id.third_area_layout, "field 'thirdAreaLayout'");
    target.thirdAreaLayout = finder.castView(view, R.id.third_area_layout, "field 'thirdAreaLayout'");
    // The run of gif fields below is stored only; none gets a listener here, so a gif view takes
    // taps only if the fragment sets that up itself.
    view = finder.findRequiredView(source, R.id.qifu_gif, "field 'qifuGif'");
    target.qifuGif = finder.castView(view, R.id.qifu_gif, "field 'qifuGif'");
    view = finder.findRequiredView(source, R.id.donate_gif, "field 'donateGif'");
    target.donateGif = finder.castView(view, R.id.donate_gif, "field 'donateGif'");
    view = finder.findRequiredView(source, R.id.fangsheng_gif, "field 'fangshengGif'");
    target.fangshengGif = finder.castView(view, R.id.fangsheng_gif, "field 'fangshengGif'");
    view = finder.findRequiredView(source, R.id.light_gif, "field 'lightGif'");
    target.lightGif = finder.castView(view, R.id.light_gif, "field 'lightGif'");
    view = finder.findRequiredView(source, R.id.nianfo_gif, "field 'nianfoGif'");
    target.nianfoGif = finder.castView(view, R.id.nianfo_gif, "field 'nianfoGif'");
    view = finder.findRequiredView(source, R.id.zuochan_gif, "field 'zuochanGif'");
    target.zuochanGif = finder.castView(view, R.id.zuochan_gif, "field 'zuochanGif'");
    view = finder.findRequiredView(source, R.id.gongxiu_gif, "field 'gongxiuGif'");
    target.gongxiuGif = finder.castView(view, R.id.gongxiu_gif, "field 'gongxiuGif'");
    view = finder.findRequiredView(source, R.id.yufo_gif, "field 'yufoGif'");
    target.yufoGif = finder.castView(view, R.id.yufo_gif, "field 'yufoGif'");
    view = finder.findRequiredView(source, R.id.rili_gif, "field 'riliGif'");
    target.riliGif = finder.castView(view, R.id.rili_gif, "field 'riliGif'");
    view = finder.findRequiredView(source, R.id.temple_gif, "field 'templeGif'");
    target.templeGif = finder.castView(view, R.id.temple_gif, "field 'templeGif'");
    view = finder.findRequiredView(source, R.id.answer_gif, "field 'answerGif'");
    target.answerGif = finder.castView(view, R.id.answer_gif, "field 'answerGif'");
    view = finder.findRequiredView(source, R.id.exam_gif, "field 'examGif'");
    target.examGif = finder.castView(view, R.id.exam_gif, "field 'examGif'");
    view = finder.findRequiredView(source, R.id.chaodu_gif, "field 'chaoduGif'");
    target.chaoduGif = finder.castView(view, R.id.chaodu_gif, "field 'chaoduGif'");
    view = finder.findRequiredView(source, R.id.jisi_gif, "field 'jisiGif'");
    target.jisiGif = finder.castView(view, R.id.jisi_gif, "field 'jisiGif'");
    // weatherLayout is stored only, so this binder routes no weather taps through onViewClicked.
    view = finder.findRequiredView(source, R.id.weather_layout, "field 'weatherLayout'");
    target.weatherLayout = finder.castView(view, R.id.weather_layout, "field 'weatherLayout'");
    view = finder.findRequiredView(source, R.id.vertical_carousel_figure_view, "field 'verticalCarouselFigureView'");
    target.verticalCarouselFigureView = finder.castView(view, R.id.vertical_carousel_figure_view, "field 'verticalCarouselFigureView'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    // The field is named bottomMeanLayout but comes from bottom_menu_layout; the id, not the field
    // name, must match the layout.
    view = finder.findRequiredView(source, R.id.bottom_menu_layout, "field 'bottomMeanLayout'");
    target.bottomMeanLayout = finder.castView(view, R.id.bottom_menu_layout, "field 'bottomMeanLayout'");
    view = finder.findRequiredView(source, R.id.book_new, "field 'bookNew'");
    target.bookNew = finder.castView(view, R.id.book_new, "field 'bookNew'");
    view = finder.findRequiredView(source, R.id.music_new, "field 'musicNew'");
    target.musicNew = finder.castView(view, R.id.music_new, "field 'musicNew'");
    view = finder.findRequiredView(source, R.id.peifu_new, "field 'peifuNew'");
    target.peifuNew = finder.castView(view, R.id.peifu_new, "field 'peifuNew'");
    view = finder.findRequiredView(source, R.id.xiyou_new, "field 'xiyouNew'");
    target.xiyouNew = finder.castView(view, R.id.xiyou_new, "field 'xiyouNew'");
    view = finder.findRequiredView(source, R.id.qifu_tv, "field 'qifuTv'");
    target.qifuTv = finder.castView(view, R.id.qifu_tv, "field 'qifuTv'");
    view = finder.findRequiredView(source, R.id.donate_tv, "field 'donateTv'");
    target.donateTv = finder.castView(view, R.id.donate_tv, "field 'donateTv'");
    view = finder.findRequiredView(source, R.id.fangsheng_tv, "field 'fangshengTv'");
    target.fangshengTv = finder.castView(view, R.id.fangsheng_tv, "field 'fangshengTv'");
    view = finder.findRequiredView(source, R.id.light_tv, "field 'lightTv'");
    target.lightTv = finder.castView(view, R.id.light_tv, "field 'lightTv'");
    // courseImg, courseLayout and courseTv are stored only, so course taps do not reach
    // onViewClicked from here.
    view = finder.findRequiredView(source, R.id.course_img, "field 'courseImg'");
    target.courseImg = finder.castView(view, R.id.course_img, "field 'courseImg'");
    view = finder.findRequiredView(source, R.id.course_layout, "field 'courseLayout'");
    target.courseLayout = finder.castView(view, R.id.course_layout, "field 'courseLayout'");
    view = finder.findRequiredView(source, R.id.course_tv, "field 'courseTv'");
    target.courseTv = finder.castView(view, R.id.course_tv, "field 'courseTv'");
    view = finder.findRequiredView(source, R.id.center_menu_layout, "field 'centerMenuLayout'");
    target.centerMenuLayout = finder.castView(view, R.id.center_menu_layout, "field 'centerMenuLayout'");
    // activity_gif is looked up only to attach a listener. No field stores it, so the label names
    // just the method, and unbind has nothing to clear for it. A missing activity_gif still makes
    // bind throw, because the lookup is required.
    view = finder.findRequiredView(source, R.id.activity_gif, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, in the same order, so the fragment stops
   * holding the views. The views themselves are left as they are: the listeners set in bind stay
   * attached and still refer to target, and only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mTitleNameTv = null;
    target.mWeatherType = null;
    target.mWeatherTemperature = null;
    target.mCarouselFigureView = null;
    target.mStudyLifo = null;
    target.mStudyWish = null;
    target.mStudyRealse = null;
    target.mStudyLight = null;
    target.mStudyGognxiu = null;
    target.mStudyNianfo = null;
    target.mStudyZuochan = null;
    target.mStudyRili = null;
    target.mMusicLayout = null;
    target.mBookLayout = null;
    target.mSuperRecyclerview = null;
    target.mNewsMoreLayout = null;
    target.mNewBottomLayout = null;
    // mStartBarView and mLandChatTip were stored without a cast, but they are cleared here like
    // the rest.
    target.mStartBarView = null;
    target.mCalendarTV = null;
    target.ll = null;
    target.imageBannerLinear = null;
    target.image = null;
    target.mLandChatTip = null;
    target.studyTitleChaodu = null;
    target.studyTitleJisi = null;
    target.searchBtn = null;
    target.landChatIv = null;
    target.landChatLayout = null;
    target.studyTitle2Nianfo = null;
    target.workNianfo = null;
    target.studyTitle2Zuochan = null;
    target.xuefoZuochan = null;
    target.meditation = null;
    target.xuefoGongxiu = null;
    target.indexYufo = null;
    target.yuFoTitle = null;
    target.studyTitleYufo = null;
    target.studyTitle2Rili = null;
    target.templeNew = null;
    target.temple = null;
    target.templeLayout = null;
    target.indexAnswer = null;
    target.answerTitle = null;
    target.studyTitleMasterAnswer = null;
    target.examNew = null;
    target.exam = null;
    target.examLayout = null;
    target.indexChaodu = null;
    target.apphomeChaodu = null;
    target.jisiIcon = null;
    target.sacrifice = null;
    target.peifuLayout = null;
    target.xixingLayout = null;
    target.newsMoreTag = null;
    target.smartRefresh = null;
    target.bannerView = null;
    target.musicCover = null;
    target.songName = null;
    target.singerName = null;
    target.musicDialogLayout = null;
    target.mPlayOrStop = null;
    target.nextMusic = null;
    target.deleteDialog = null;
    target.bannerViewMessage = null;
    target.bannerViewMessageLayout = null;
    target.qifu = null;
    target.donate = null;
    target.fangshengNew = null;
    target.lightNew = null;
    target.thirdAreaLayout = null;
    target.qifuGif = null;
    target.donateGif = null;
    target.fangshengGif = null;
    target.lightGif = null;
    target.nianfoGif = null;
    target.zuochanGif = null;
    target.gongxiuGif = null;
    target.yufoGif = null;
    target.riliGif = null;
    target.templeGif = null;
    target.answerGif = null;
    target.examGif = null;
    target.chaoduGif = null;
    target.jisiGif = null;
    target.weatherLayout = null;
    target.verticalCarouselFigureView = null;
    target.topLayout = null;
    target.bottomMeanLayout = null;
    target.bookNew = null;
    target.musicNew = null;
    target.peifuNew = null;
    target.xiyouNew = null;
    target.qifuTv = null;
    target.donateTv = null;
    target.fangshengTv = null;
    target.lightTv = null;
    target.courseImg = null;
    target.courseLayout = null;
    target.courseTv = null;
    // centerMenuLayout is the last field bind sets. The activity_gif listener that bind adds after
    // it has no field, so nothing follows here.
    target.centerMenuLayout = null;
  }
}
