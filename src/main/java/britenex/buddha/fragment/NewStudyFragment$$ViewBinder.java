/*
 * Connects NewStudyFragment's view fields and click handling to a view hierarchy through
 * ButterKnife's Finder. bind looks up each required id in source, casts the view to the field's
 * type and stores it on the target. For some of those views, and for one view with no field, bind
 * also attaches a debouncing listener that forwards the click to target.onViewClicked. unbind sets
 * each field that bind assigned back to null. bind must run before the fragment reads these
 * fields, and after unbind every one of them is null until bind runs again.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve NewStudyFragment or any subclass. Because bind writes
 * straight into target's fields from another class in the same package, those fields cannot be
 * private.
 */
public class NewStudyFragment$$ViewBinder<T extends NewStudyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. findRequiredView throws IllegalStateException, quoting the
     * description string, when an id is absent from source. castView throws when the found view is
     * not the field's type. One missing or mistyped view therefore aborts bind partway, with
     * earlier fields set and later ones untouched. target is final so that each anonymous listener
     * below can capture it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id and description are passed to both calls because each uses them only to build its
        // own error message. The type that castView checks against is inferred from the field
        // being assigned, so changing a field's declared type changes this check without any edit
        // here.
        target.mTitleNameTv = finder.castView(finder.findRequiredView(source, R.id.title_name_tv, "field 'mTitleNameTv'"), R.id.title_name_tv, "field 'mTitleNameTv'");
        target.mWeatherType = finder.castView(finder.findRequiredView(source, R.id.weather_type, "field 'mWeatherType'"), R.id.weather_type, "field 'mWeatherType'");
        target.mWeatherTemperature = finder.castView(finder.findRequiredView(source, R.id.weather_templerature, "field 'mWeatherTemperature'"), R.id.weather_templerature, "field 'mWeatherTemperature'");
        target.mCarouselFigureView = finder.castView(finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'"), R.id.carousel_figure_view, "field 'mCarouselFigureView'");
        // The local view is reused for every clickable entry. Each entry is looked up, stored in
        // its field and given a listener before the variable is overwritten. This reuse is
        // harmless because the listeners read their v argument and never this local.
        View view;
        // The description names both the field and the method. A missing study_title_lifo view
        // therefore reports that the click binding needs it as well as the field.
        view = finder.findRequiredView(source, R.id.study_title_lifo, "field 'mStudyLifo' and method 'onViewClicked'");
        target.mStudyLifo = finder.castView(view, R.id.study_title_lifo, "field 'mStudyLifo'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // accepted click is still pending. Its enable flag is shared by all instances, so a second
        // tap on any other bound view in that same moment is ignored too. doClick runs only for
        // accepted clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in bind calls this same onViewClicked with the clicked view. The
                // fragment has to tell the sources apart from v itself, for example by its id.
                target.onViewClicked(v);
            }
        });
        // castView returns the same object it is given, only typed, so mStudyWish and the view
        // receiving the listener are one instance.
        view = finder.findRequiredView(source, R.id.study_title_wish, "field 'mStudyWish' and method 'onViewClicked'");
        target.mStudyWish = finder.castView(view, R.id.study_title_wish, "field 'mStudyWish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Ids and field names are used exactly as declared in R.id and in the fragment, here
        // study_title_realse. Renaming either side means updating the lookup, the cast and both
        // description strings together.
        view = finder.findRequiredView(source, R.id.study_title_realse, "field 'mStudyRealse' and method 'onViewClicked'");
        target.mStudyRealse = finder.castView(view, R.id.study_title_realse, "field 'mStudyRealse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each clickable entry repeats the same three steps: find, store, then listen. If the find
        // step throws, neither the field nor the listener is set for that view.
        view = finder.findRequiredView(source, R.id.study_title_light, "field 'mStudyLight' and method 'onViewClicked'");
        target.mStudyLight = finder.castView(view, R.id.study_title_light, "field 'mStudyLight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // study_title_gognxiu drives clicks for its group. gongxiuGif and xuefoGongxiu, bound
        // further down under different ids, are only stored.
        view = finder.findRequiredView(source, R.id.study_title_gognxiu, "field 'mStudyGognxiu' and method 'onViewClicked'");
        target.mStudyGognxiu = finder.castView(view, R.id.study_title_gognxiu, "field 'mStudyGognxiu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // study_title_nianfo gets a listener here, while study_title2_nianfo, work_nianfo and
        // nianfo_gif, bound later, are only stored. These are separate ids, and each needs its own
        // entry in the layout.
        view = finder.findRequiredView(source, R.id.study_title_nianfo, "field 'mStudyNianfo' and method 'onViewClicked'");
        target.mStudyNianfo = finder.castView(view, R.id.study_title_nianfo, "field 'mStudyNianfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same split applies to study_title_zuochan. The clickable view is here, and
        // study_title2_zuochan, xuefo_zuochan and zuochan_gif are stored below without listeners.
        view = finder.findRequiredView(source, R.id.study_title_zuochan, "field 'mStudyZuochan' and method 'onViewClicked'");
        target.mStudyZuochan = finder.castView(view, R.id.study_title_zuochan, "field 'mStudyZuochan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // study_title_rili is clickable. The related study_rili_tv and study_title2_rili are
        // stored below as mCalendarTV and studyTitle2Rili and get no listener.
        view = finder.findRequiredView(source, R.id.study_title_rili, "field 'mStudyRili' and method 'onViewClicked'");
        target.mStudyRili = finder.castView(view, R.id.study_title_rili, "field 'mStudyRili'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // music_layout and book_layout use the same onViewClicked dispatch as the title entries,
        // although they are stored in layout-typed fields.
        view = finder.findRequiredView(source, R.id.music_layout, "field 'mMusicLayout' and method 'onViewClicked'");
        target.mMusicLayout = finder.castView(view, R.id.music_layout, "field 'mMusicLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.book_layout, "field 'mBookLayout' and method 'onViewClicked'");
        target.mBookLayout = finder.castView(view, R.id.book_layout, "field 'mBookLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mSuperRecyclerview is only stored. This binder sets up no click or item handling for it.
        target.mSuperRecyclerview = finder.castView(finder.findRequiredView(source, R.id.super_recyclerview, "field 'mSuperRecyclerview'"), R.id.super_recyclerview, "field 'mSuperRecyclerview'");
        // Field name and id differ here. The view with id app_home_more_layout is stored in
        // mNewsMoreLayout, so search the layout by id rather than by field name.
        view = finder.findRequiredView(source, R.id.app_home_more_layout, "field 'mNewsMoreLayout' and method 'onViewClicked'");
        target.mNewsMoreLayout = finder.castView(view, R.id.app_home_more_layout, "field 'mNewsMoreLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // home_new_bottom_layout is stored in mNewBottomLayout and also routed to onViewClicked.
        view = finder.findRequiredView(source, R.id.home_new_bottom_layout, "field 'mNewBottomLayout' and method 'onViewClicked'");
        target.mNewBottomLayout = finder.castView(view, R.id.home_new_bottom_layout, "field 'mNewBottomLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mStartBarView is assigned without castView, so its declared type accepts the plain View
        // that findRequiredView returns. No type check happens for it.
        target.mStartBarView = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
        // mCalendarTV comes from id study_rili_tv, not from study_title_rili above. The names
        // alone do not show which view backs it.
        target.mCalendarTV = finder.castView(finder.findRequiredView(source, R.id.study_rili_tv, "field 'mCalendarTV'"), R.id.study_rili_tv, "field 'mCalendarTV'");
        // ll and image, below, share their exact names with their ids. A clash with another id of
        // the same name would make findRequiredView return whichever view the Finder locates
        // first.
        target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        // image_banner_linear is clickable, while the image view stored just after it is not.
        view = finder.findRequiredView(source, R.id.image_banner_linear, "field 'imageBannerLinear' and method 'onViewClicked'");
        target.imageBannerLinear = finder.castView(view, R.id.image_banner_linear, "field 'imageBannerLinear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        // mLandChatTip is also stored as a plain View with no cast, like mStartBarView.
        target.mLandChatTip = finder.findRequiredView(source, R.id.land_chat_tip, "field 'mLandChatTip'");
        // study_title_chaodu is the clickable view for its group. index_chaodu, apphome_chaodu and
        // chaodu_gif are stored later without listeners.
        view = finder.findRequiredView(source, R.id.study_title_chaodu, "field 'studyTitleChaodu' and method 'onViewClicked'");
        target.studyTitleChaodu = finder.castView(view, R.id.study_title_chaodu, "field 'studyTitleChaodu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // study_title_jisi is clickable. jisi_icon, sacrifice and jisi_gif are stored further down
        // and only read by the fragment.
        view = finder.findRequiredView(source, R.id.study_title_jisi, "field 'studyTitleJisi' and method 'onViewClicked'");
        target.studyTitleJisi = finder.castView(view, R.id.study_title_jisi, "field 'studyTitleJisi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // searchBtn goes through the same onViewClicked as every other entry, so the debounce flag
        // shared with the other listeners applies to it too.
        view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // land_chat_iv is stored only. The click for this area comes from land_chat_layout, bound
        // next.
        target.landChatIv = finder.castView(finder.findRequiredView(source, R.id.land_chat_iv, "field 'landChatIv'"), R.id.land_chat_iv, "field 'landChatIv'");
        view = finder.findRequiredView(source, R.id.land_chat_layout, "field 'landChatLayout' and method 'onViewClicked'");
        target.landChatLayout = finder.castView(view, R.id.land_chat_layout, "field 'landChatLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here a run of views is only stored, with no listener. For these, the field's
        // declared type alone decides what castView checks.
        target.studyTitle2Nianfo = finder.castView(finder.findRequiredView(source, R.id.study_title2_nianfo, "field 'studyTitle2Nianfo'"), R.id.study_title2_nianfo, "field 'studyTitle2Nianfo'");
        target.workNianfo = finder.castView(finder.findRequiredView(source, R.id.work_nianfo, "field 'workNianfo'"), R.id.work_nianfo, "field 'workNianfo'");
        target.studyTitle2Zuochan = finder.castView(finder.findRequiredView(source, R.id.study_title2_zuochan, "field 'studyTitle2Zuochan'"), R.id.study_title2_zuochan, "field 'studyTitle2Zuochan'");
        target.xuefoZuochan = finder.castView(finder.findRequiredView(source, R.id.xuefo_zuochan, "field 'xuefoZuochan'"), R.id.xuefo_zuochan, "field 'xuefoZuochan'");
        target.meditation = finder.castView(finder.findRequiredView(source, R.id.meditation, "field 'meditation'"), R.id.meditation, "field 'meditation'");
        target.xuefoGongxiu = finder.castView(finder.findRequiredView(source, R.id.xuefo_gongxiu, "field 'xuefoGongxiu'"), R.id.xuefo_gongxiu, "field 'xuefoGongxiu'");
        target.indexYufo = finder.castView(finder.findRequiredView(source, R.id.index_yufo, "field 'indexYufo'"), R.id.index_yufo, "field 'indexYufo'");
        target.yuFoTitle = finder.castView(finder.findRequiredView(source, R.id.yu_fo_title, "field 'yuFoTitle'"), R.id.yu_fo_title, "field 'yuFoTitle'");
        // Only studyTitleYufo gets a listener. indexYufo and yuFoTitle, bound just above, are
        // stored for the fragment to update.
        view = finder.findRequiredView(source, R.id.study_title_yufo, "field 'studyTitleYufo' and method 'onViewClicked'");
        target.studyTitleYufo = finder.castView(view, R.id.study_title_yufo, "field 'studyTitleYufo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.studyTitle2Rili = finder.castView(finder.findRequiredView(source, R.id.study_title2_rili, "field 'studyTitle2Rili'"), R.id.study_title2_rili, "field 'studyTitle2Rili'");
        target.templeNew = finder.castView(finder.findRequiredView(source, R.id.temple_new, "field 'templeNew'"), R.id.temple_new, "field 'templeNew'");
        // The field named temple is bound to id temple_tv. Renaming the id means editing both the
        // lookup and the cast on this line.
        target.temple = finder.castView(finder.findRequiredView(source, R.id.temple_tv, "field 'temple'"), R.id.temple_tv, "field 'temple'");
        // temple_layout is the clickable part of the temple group, which also has templeNew and
        // templeGif.
        view = finder.findRequiredView(source, R.id.temple_layout, "field 'templeLayout' and method 'onViewClicked'");
        target.templeLayout = finder.castView(view, R.id.temple_layout, "field 'templeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.indexAnswer = finder.castView(finder.findRequiredView(source, R.id.index_answer, "field 'indexAnswer'"), R.id.index_answer, "field 'indexAnswer'");
        target.answerTitle = finder.castView(finder.findRequiredView(source, R.id.answer_title, "field 'answerTitle'"), R.id.answer_title, "field 'answerTitle'");
        // study_title_master_answer is clickable. index_answer, answer_title and answer_gif are
        // stored without listeners.
        view = finder.findRequiredView(source, R.id.study_title_master_answer, "field 'studyTitleMasterAnswer' and method 'onViewClicked'");
        target.studyTitleMasterAnswer = finder.castView(view, R.id.study_title_master_answer, "field 'studyTitleMasterAnswer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.examNew = finder.castView(finder.findRequiredView(source, R.id.exam_new, "field 'examNew'"), R.id.exam_new, "field 'examNew'");
        target.exam = finder.castView(finder.findRequiredView(source, R.id.exam, "field 'exam'"), R.id.exam, "field 'exam'");
        // exam_layout handles clicks for its group, while exam_new, exam and exam_gif are only
        // stored.
        view = finder.findRequiredView(source, R.id.exam_layout, "field 'examLayout' and method 'onViewClicked'");
        target.examLayout = finder.castView(view, R.id.exam_layout, "field 'examLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views in the next lines get no listeners. Clicks for their groups are wired earlier
        // through study_title_chaodu and study_title_jisi.
        target.indexChaodu = finder.castView(finder.findRequiredView(source, R.id.index_chaodu, "field 'indexChaodu'"), R.id.index_chaodu, "field 'indexChaodu'");
        target.apphomeChaodu = finder.castView(finder.findRequiredView(source, R.id.apphome_chaodu, "field 'apphomeChaodu'"), R.id.apphome_chaodu, "field 'apphomeChaodu'");
        target.jisiIcon = finder.castView(finder.findRequiredView(source, R.id.jisi_icon, "field 'jisiIcon'"), R.id.jisi_icon, "field 'jisiIcon'");
        target.sacrifice = finder.castView(finder.findRequiredView(source, R.id.sacrifice, "field 'sacrifice'"), R.id.sacrifice, "field 'sacrifice'");
        // peifu_layout and xixing_layout, next, are both clickable. peifuNew and xiyouNew are
        // stored later without listeners.
        view = finder.findRequiredView(source, R.id.peifu_layout, "field 'peifuLayout' and method 'onViewClicked'");
        target.peifuLayout = finder.castView(view, R.id.peifu_layout, "field 'peifuLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.xixing_layout, "field 'xixingLayout' and method 'onViewClicked'");
        target.xixingLayout = finder.castView(view, R.id.xixing_layout, "field 'xixingLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // newsMoreTag, smartRefresh and bannerView are only stored. Any refresh or banner
        // behaviour is set up elsewhere, not in this binder.
        target.newsMoreTag = finder.castView(finder.findRequiredView(source, R.id.news_more_tag, "field 'newsMoreTag'"), R.id.news_more_tag, "field 'newsMoreTag'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.bannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
        target.musicCover = finder.castView(finder.findRequiredView(source, R.id.music_cover, "field 'musicCover'"), R.id.music_cover, "field 'musicCover'");
        target.songName = finder.castView(finder.findRequiredView(source, R.id.song_name, "field 'songName'"), R.id.song_name, "field 'songName'");
        target.singerName = finder.castView(finder.findRequiredView(source, R.id.singer_name, "field 'singerName'"), R.id.singer_name, "field 'singerName'");
        // music_dialog_layout is clickable. The music_cover, song_name and singer_name views bound
        // just before it are display fields only.
        view = finder.findRequiredView(source, R.id.music_dialog_layout, "field 'musicDialogLayout' and method 'onViewClicked'");
        target.musicDialogLayout = finder.castView(view, R.id.music_dialog_layout, "field 'musicDialogLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mPlayOrStop, nextMusic and deleteDialog share the one handler and the debounce flag with
        // every other entry. Two quick taps, such as play and then close, can therefore lose the
        // second.
        view = finder.findRequiredView(source, R.id.play_or_stop, "field 'mPlayOrStop' and method 'onViewClicked'");
        target.mPlayOrStop = finder.castView(view, R.id.play_or_stop, "field 'mPlayOrStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.next_music, "field 'nextMusic' and method 'onViewClicked'");
        target.nextMusic = finder.castView(view, R.id.next_music, "field 'nextMusic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // delete_dialog is the last clickable view that also has a field. Each remaining entry
        // except activity_gif is stored only.
        view = finder.findRequiredView(source, R.id.delete_dialog, "field 'deleteDialog' and method 'onViewClicked'");
        target.deleteDialog = finder.castView(view, R.id.delete_dialog, "field 'deleteDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // bannerViewMessage and its layout are only stored, separately from bannerView above.
        target.bannerViewMessage = finder.castView(finder.findRequiredView(source, R.id.banner_view_message, "field 'bannerViewMessage'"), R.id.banner_view_message, "field 'bannerViewMessage'");
        target.bannerViewMessageLayout = finder.castView(finder.findRequiredView(source, R.id.banner_view_message_layout, "field 'bannerViewMessageLayout'"), R.id.banner_view_message_layout, "field 'bannerViewMessageLayout'");
        // qifu, donate, fangsheng and light each have views spread over the following lines,
        // including the bare name, a _new variant, a _gif and a _tv. This binder attaches no
        // listener to any of them.
        target.qifu = finder.castView(finder.findRequiredView(source, R.id.qifu, "field 'qifu'"), R.id.qifu, "field 'qifu'");
        target.donate = finder.castView(finder.findRequiredView(source, R.id.donate, "field 'donate'"), R.id.donate, "field 'donate'");
        target.fangshengNew = finder.castView(finder.findRequiredView(source, R.id.fangsheng_new, "field 'fangshengNew'"), R.id.fangsheng_new, "field 'fangshengNew'");
        target.lightNew = finder.castView(finder.findRequiredView(source, R.id.light_new, "field 'lightNew'"), R.id.light_new, "field 'lightNew'");
        target.thirdAreaLayout = finder.castView(finder.findRequiredView(source, R.id.third_area_layout, "field 'thirdAreaLayout'"), R.id.third_area_layout, "field 'thirdAreaLayout'");
        // The gif fields run in the same sequence as the title groups above. Each is a separate
        // required id, so removing any one of them from the layout makes bind throw.
        target.qifuGif = finder.castView(finder.findRequiredView(source, R.id.qifu_gif, "field 'qifuGif'"), R.id.qifu_gif, "field 'qifuGif'");
        target.donateGif = finder.castView(finder.findRequiredView(source, R.id.donate_gif, "field 'donateGif'"), R.id.donate_gif, "field 'donateGif'");
        target.fangshengGif = finder.castView(finder.findRequiredView(source, R.id.fangsheng_gif, "field 'fangshengGif'"), R.id.fangsheng_gif, "field 'fangshengGif'");
        target.lightGif = finder.castView(finder.findRequiredView(source, R.id.light_gif, "field 'lightGif'"), R.id.light_gif, "field 'lightGif'");
        target.nianfoGif = finder.castView(finder.findRequiredView(source, R.id.nianfo_gif, "field 'nianfoGif'"), R.id.nianfo_gif, "field 'nianfoGif'");
        target.zuochanGif = finder.castView(finder.findRequiredView(source, R.id.zuochan_gif, "field 'zuochanGif'"), R.id.zuochan_gif, "field 'zuochanGif'");
        target.gongxiuGif = finder.castView(finder.findRequiredView(source, R.id.gongxiu_gif, "field 'gongxiuGif'"), R.id.gongxiu_gif, "field 'gongxiuGif'");
        target.yufoGif = finder.castView(finder.findRequiredView(source, R.id.yufo_gif, "field 'yufoGif'"), R.id.yufo_gif, "field 'yufoGif'");
        target.riliGif = finder.castView(finder.findRequiredView(source, R.id.rili_gif, "field 'riliGif'"), R.id.rili_gif, "field 'riliGif'");
        target.templeGif = finder.castView(finder.findRequiredView(source, R.id.temple_gif, "field 'templeGif'"), R.id.temple_gif, "field 'templeGif'");
        target.answerGif = finder.castView(finder.findRequiredView(source, R.id.answer_gif, "field 'answerGif'"), R.id.answer_gif, "field 'answerGif'");
        target.examGif = finder.castView(finder.findRequiredView(source, R.id.exam_gif, "field 'examGif'"), R.id.exam_gif, "field 'examGif'");
        target.chaoduGif = finder.castView(finder.findRequiredView(source, R.id.chaodu_gif, "field 'chaoduGif'"), R.id.chaodu_gif, "field 'chaoduGif'");
        target.jisiGif = finder.castView(finder.findRequiredView(source, R.id.jisi_gif, "field 'jisiGif'"), R.id.jisi_gif, "field 'jisiGif'");
        target.weatherLayout = finder.castView(finder.findRequiredView(source, R.id.weather_layout, "field 'weatherLayout'"), R.id.weather_layout, "field 'weatherLayout'");
        // verticalCarouselFigureView comes from a different id than mCarouselFigureView, which is
        // bound from carousel_figure_view at the top.
        target.verticalCarouselFigureView = finder.castView(finder.findRequiredView(source, R.id.vertical_carousel_figure_view, "field 'verticalCarouselFigureView'"), R.id.vertical_carousel_figure_view, "field 'verticalCarouselFigureView'");
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        // The field bottomMeanLayout is bound to id bottom_menu_layout. Search by id, not by field
        // name.
        target.bottomMeanLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_menu_layout, "field 'bottomMeanLayout'"), R.id.bottom_menu_layout, "field 'bottomMeanLayout'");
        target.bookNew = finder.castView(finder.findRequiredView(source, R.id.book_new, "field 'bookNew'"), R.id.book_new, "field 'bookNew'");
        target.musicNew = finder.castView(finder.findRequiredView(source, R.id.music_new, "field 'musicNew'"), R.id.music_new, "field 'musicNew'");
        target.peifuNew = finder.castView(finder.findRequiredView(source, R.id.peifu_new, "field 'peifuNew'"), R.id.peifu_new, "field 'peifuNew'");
        target.xiyouNew = finder.castView(finder.findRequiredView(source, R.id.xiyou_new, "field 'xiyouNew'"), R.id.xiyou_new, "field 'xiyouNew'");
        target.qifuTv = finder.castView(finder.findRequiredView(source, R.id.qifu_tv, "field 'qifuTv'"), R.id.qifu_tv, "field 'qifuTv'");
        target.donateTv = finder.castView(finder.findRequiredView(source, R.id.donate_tv, "field 'donateTv'"), R.id.donate_tv, "field 'donateTv'");
        target.fangshengTv = finder.castView(finder.findRequiredView(source, R.id.fangsheng_tv, "field 'fangshengTv'"), R.id.fangsheng_tv, "field 'fangshengTv'");
        target.lightTv = finder.castView(finder.findRequiredView(source, R.id.light_tv, "field 'lightTv'"), R.id.light_tv, "field 'lightTv'");
        // The course views are only stored, with no listener.
        target.courseImg = finder.castView(finder.findRequiredView(source, R.id.course_img, "field 'courseImg'"), R.id.course_img, "field 'courseImg'");
        target.courseLayout = finder.castView(finder.findRequiredView(source, R.id.course_layout, "field 'courseLayout'"), R.id.course_layout, "field 'courseLayout'");
        target.courseTv = finder.castView(finder.findRequiredView(source, R.id.course_tv, "field 'courseTv'"), R.id.course_tv, "field 'courseTv'");
        target.centerMenuLayout = finder.castView(finder.findRequiredView(source, R.id.center_menu_layout, "field 'centerMenuLayout'"), R.id.center_menu_layout, "field 'centerMenuLayout'");
        // activity_gif gets a listener but no field, so its description names only the method. The
        // fragment keeps no reference to this view, and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.activity_gif, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets each field that bind assigned back to null, in the same order. The listeners that bind
     * attached are not removed and still hold target.
     */
    @Override
    public void unbind(T target) {
        // Calling this before bind, after a bind that threw partway, or twice just writes null
        // again. Nothing here checks what bind actually assigned.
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
        // Plain View fields such as mStartBarView are cleared in the same way as the cast ones.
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
        // The list ends with centerMenuLayout. It has no entry for activity_gif because bind gave
        // that view no field.
        target.centerMenuLayout = null;
    }
}
