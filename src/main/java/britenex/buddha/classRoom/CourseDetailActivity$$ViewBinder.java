/*
 * Binds the views of CourseDetailActivity's layout to that activity's fields and routes their
 * clicks, in the form of a ButterKnife ViewBinder. bind looks up each id through the Finder on the
 * given source, casts the view to the field's type and stores it on the target. Ten of the
 * twenty-four views also get a DebouncingOnClickListener that forwards to target.onViewClicked,
 * which then dispatches on the view id. unbind sets the same twenty-four fields back to null. bind
 * has to run before the activity reads any bound field, and the ids and fields here have to match
 * the activity's @Bind and @OnClick declarations.
 */
package britenex.buddha.classRoom;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over T so the same binder also serves subclasses of CourseDetailActivity, since it
 * touches only fields and the method declared there.
 */
public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T>
{

	/**
	 * Every lookup uses findRequiredView, so a layout without one of these ids makes bind throw
	 * instead of leaving a null field. The quoted text is only the description used in that error
	 * message. The steps run in layout-independent order, and the local view variable is reused
	 * for each id.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// A view that has both a field and a click method is stored first and then gets its
		// listener. The description names both uses, so a missing view is reported for each of
		// them.
		view = (View) finder.findRequiredView(source, R.id.course_return, "field 'courseReturn' and method 'onViewClicked'");
		target.courseReturn = finder.castView(view, R.id.course_return, "field 'courseReturn'");
		// Each click goes through ButterKnife's DebouncingOnClickListener, which drops a further
		// click that arrives before its re-enable has run on the main thread. That keeps a quick
		// double tap from, for example, starting two follow requests.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.course_share, "field 'courseShare' and method 'onViewClicked'");
		target.courseShare = finder.castView(view, R.id.course_share, "field 'courseShare'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.face_image, "field 'faceImage' and method 'onViewClicked'");
		target.faceImage = finder.castView(view, R.id.face_image, "field 'faceImage'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// Views bound without a listener are only read or updated by the activity. A click on them
		// reaches nothing here.
		view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
		target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
		view = (View) finder.findRequiredView(source, R.id.focus_num, "field 'focusNum'");
		target.focusNum = finder.castView(view, R.id.focus_num, "field 'focusNum'");
		view = (View) finder.findRequiredView(source, R.id.focus, "field 'focus' and method 'onViewClicked'");
		target.focus = finder.castView(view, R.id.focus, "field 'focus'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.exceptional, "field 'exceptional' and method 'onViewClicked'");
		target.exceptional = finder.castView(view, R.id.exceptional, "field 'exceptional'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// magicIndicator and viewPager are bound here, but they are linked to each other later by
		// ViewPagerHelper.bind in the activity's initData, not by this binder.
		view = (View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
		target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
		view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
		view = (View) finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
		target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
		view = (View) finder.findRequiredView(source, R.id.audition, "field 'audition' and method 'onViewClicked'");
		target.audition = finder.castView(view, R.id.audition, "field 'audition'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.pay_course, "field 'payCourse' and method 'onViewClicked'");
		target.payCourse = finder.castView(view, R.id.pay_course, "field 'payCourse'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
		view = (View) finder.findRequiredView(source, R.id.author_introduction, "field 'authorIntroduction'");
		target.authorIntroduction = finder.castView(view, R.id.author_introduction, "field 'authorIntroduction'");
		view = (View) finder.findRequiredView(source, R.id.update_course_nums, "field 'updateCourseNums'");
		target.updateCourseNums = finder.castView(view, R.id.update_course_nums, "field 'updateCourseNums'");
		view = (View) finder.findRequiredView(source, R.id.already_focus, "field 'alreadyFocus' and method 'onViewClicked'");
		target.alreadyFocus = finder.castView(view, R.id.already_focus, "field 'alreadyFocus'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.course_bg, "field 'courseBg'");
		target.courseBg = finder.castView(view, R.id.course_bg, "field 'courseBg'");
		view = (View) finder.findRequiredView(source, R.id.course_subTitle, "field 'courseSubTitle'");
		target.courseSubTitle = finder.castView(view, R.id.course_subTitle, "field 'courseSubTitle'");
		view = (View) finder.findRequiredView(source, R.id.course_title, "field 'courseTitle'");
		target.courseTitle = finder.castView(view, R.id.course_title, "field 'courseTitle'");
		view = (View) finder.findRequiredView(source, R.id.playOrStop, "field 'playOrStop' and method 'onViewClicked'");
		target.playOrStop = finder.castView(view, R.id.playOrStop, "field 'playOrStop'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
		target.close = finder.castView(view, R.id.close, "field 'close'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.course_list_layout, "field 'courseListLayout'");
		target.courseListLayout = finder.castView(view, R.id.course_list_layout, "field 'courseListLayout'");
		view = (View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
		target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
	}

	/**
	 * Clears exactly the fields that bind set, so the target holds no view references after
	 * unbinding. The click listeners set in bind stay attached to the views themselves, since this
	 * method does not touch them.
	 */
	@Override
	public void unbind(T target)
	{
		target.courseReturn = null;
		target.courseShare = null;
		target.faceImage = null;
		target.userName = null;
		target.focusNum = null;
		target.focus = null;
		target.exceptional = null;
		target.magicIndicator = null;
		target.viewPager = null;
		target.imgBg = null;
		target.audition = null;
		target.payCourse = null;
		target.title = null;
		target.content = null;
		target.authorIntroduction = null;
		target.updateCourseNums = null;
		target.alreadyFocus = null;
		target.courseBg = null;
		target.courseSubTitle = null;
		target.courseTitle = null;
		target.playOrStop = null;
		target.close = null;
		target.courseListLayout = null;
		target.bottomLayout = null;
	}
}
