/*
 * Connects CalendarActivity's view fields and click handling to its inflated layout. bind looks up
 * each required view in source through the Finder, casts it to the declared type of the matching
 * field and assigns it on the target. Views whose clicks the activity handles also get a
 * debouncing listener that forwards to target.onClick. unbind sets each assigned field back to
 * null. bind must run after the layout is in place, because every lookup here is a required one,
 * and unbind clears only fields: listeners placed on the views stay attached.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binding serve CalendarActivity or a subclass. Fields are
 * written directly from this class, so the bound fields in the activity cannot be private.
 */
public class CalendarActivity$$ViewBinder<T extends britenex.buddha.lifo.CalendarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups follow the activity's field order. The third argument of each lookup is only a
   * description used when the id is missing, so a layout lacking any of these ids fails inside
   * bind rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each listener captures target and uses the clicked view
    // passed to doClick, so reassigning view afterwards does not affect earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.calendar_month, "field 'calendar_month'");
    // castView converts the found View to the declared type of the field. If the layout element at
    // this id has a different type, the cast fails inside bind.
    target.calendar_month = finder.castView(view, R.id.calendar_month, "field 'calendar_month'");
    view = finder.findRequiredView(source, R.id.calendar_weather_type, "field 'mWeatherTypeTv'");
    target.mWeatherTypeTv = finder.castView(view, R.id.calendar_weather_type, "field 'mWeatherTypeTv'");
    view = finder.findRequiredView(source, R.id.calendar_weather_templerature, "field 'mWeatherTemperatureTv'");
    target.mWeatherTemperatureTv = finder.castView(view, R.id.calendar_weather_templerature, "field 'mWeatherTemperatureTv'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'kCalendar'");
    target.kCalendar = finder.castView(view, R.id.calendar, "field 'kCalendar'");
    view = finder.findRequiredView(source, R.id.calendar_month_lunar, "field 'calendarMonthLunar'");
    target.calendarMonthLunar = finder.castView(view, R.id.calendar_month_lunar, "field 'calendarMonthLunar'");
    view = finder.findRequiredView(source, R.id.ll_festival, "field 'll_festival'");
    // ll_festival is declared as a plain View, so the found view is assigned without a cast;
    // mTitleView and mExperienceView below are handled the same way.
    target.ll_festival = view;
    view = finder.findRequiredView(source, R.id.calendar_lunarFestival, "field 'calendarLunarFestival'");
    target.calendarLunarFestival = finder.castView(view, R.id.calendar_lunarFestival, "field 'calendarLunarFestival'");
    view = finder.findRequiredView(source, R.id.calendar_yi, "field 'calendarYi'");
    target.calendarYi = finder.castView(view, R.id.calendar_yi, "field 'calendarYi'");
    view = finder.findRequiredView(source, R.id.calendar_ji, "field 'calendarJi'");
    target.calendarJi = finder.castView(view, R.id.calendar_ji, "field 'calendarJi'");
    // For ids that carry both a field and the click method, the description names both, so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.goto_today, "field 'mGotoToday' and method 'onClick'");
    target.mGotoToday = finder.castView(view, R.id.goto_today, "field 'mGotoToday'");
    // DebouncingOnClickListener hands a click to doClick and ignores further clicks that arrive
    // before its posted re-enable step runs. Every listener here routes to the single onClick,
    // which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_back and title_name share the same handler, which finishes the activity for either
    // one.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_img1 is bound as a field only and gets no click listener, unlike title_img2 below.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.calendar_tip_view, "field 'mExperienceView'");
    target.mExperienceView = view;
    view = finder.findRequiredView(source, R.id.calendar_content_tv, "field 'mExperienceContentTv' and method 'onClick'");
    target.mExperienceContentTv = finder.castView(view, R.id.calendar_content_tv, "field 'mExperienceContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.calendar_check_btn, "field 'mExperienceCheckBtn' and method 'onClick'");
    target.mExperienceCheckBtn = finder.castView(view, R.id.calendar_check_btn, "field 'mExperienceCheckBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    // linear is the container that SetCalendarTask later draws into a bitmap for wallpaper and
    // sharing.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.experience_time, "field 'mExperienceTime'");
    target.mExperienceTime = finder.castView(view, R.id.experience_time, "field 'mExperienceTime'");
    view = finder.findRequiredView(source, R.id.no_experience_data_layout, "field 'mNoExperienceDataLayout'");
    target.mNoExperienceDataLayout = finder.castView(view, R.id.no_experience_data_layout, "field 'mNoExperienceDataLayout'");
    view = finder.findRequiredView(source, R.id.good_deeds, "field 'mGoodDeeds'");
    target.mGoodDeeds = finder.castView(view, R.id.good_deeds, "field 'mGoodDeeds'");
    view = finder.findRequiredView(source, R.id.bad_deeds, "field 'mBadDeeds'");
    target.mBadDeeds = finder.castView(view, R.id.bad_deeds, "field 'mBadDeeds'");
    view = finder.findRequiredView(source, R.id.added, "field 'mAdded'");
    target.mAdded = finder.castView(view, R.id.added, "field 'mAdded'");
    view = finder.findRequiredView(source, R.id.experience_data_layout, "field 'mExperienceDataLayout'");
    target.mExperienceDataLayout = finder.castView(view, R.id.experience_data_layout, "field 'mExperienceDataLayout'");
    view = finder.findRequiredView(source, R.id.good_deeds_layout, "field 'goodDeedsLayout'");
    target.goodDeedsLayout = finder.castView(view, R.id.good_deeds_layout, "field 'goodDeedsLayout'");
    view = finder.findRequiredView(source, R.id.bad_deeds_layout, "field 'badDeedsLayout'");
    target.badDeedsLayout = finder.castView(view, R.id.bad_deeds_layout, "field 'badDeedsLayout'");
    view = finder.findRequiredView(source, R.id.added_layout, "field 'addedLayout'");
    target.addedLayout = finder.castView(view, R.id.added_layout, "field 'addedLayout'");
    view = finder.findRequiredView(source, R.id.experience_data, "field 'experienceData'");
    target.experienceData = finder.castView(view, R.id.experience_data, "field 'experienceData'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    // The ids from here on exist only as click sources. Each view is looked up just to attach a
    // listener and nothing is stored on target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.write, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.set_query, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_experience_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_experience_data1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind nulls every field that bind assigned, in the same order, which releases the activity's
   * references to its views. Listeners set in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.calendar_month = null;
    target.mWeatherTypeTv = null;
    target.mWeatherTemperatureTv = null;
    target.kCalendar = null;
    target.calendarMonthLunar = null;
    target.ll_festival = null;
    target.calendarLunarFestival = null;
    target.calendarYi = null;
    target.calendarJi = null;
    target.mGotoToday = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mExperienceView = null;
    target.mExperienceContentTv = null;
    target.mExperienceCheckBtn = null;
    target.templeTopCloud = null;
    target.linear = null;
    target.mExperienceTime = null;
    target.mNoExperienceDataLayout = null;
    target.mGoodDeeds = null;
    target.mBadDeeds = null;
    target.mAdded = null;
    target.mExperienceDataLayout = null;
    target.goodDeedsLayout = null;
    target.badDeedsLayout = null;
    target.addedLayout = null;
    target.experienceData = null;
    target.noDataLayout = null;
  }
}
