/*
 * Binds the fields of a VirtualLightHomeActivity to views from its layout, looking each one up by
 * resource id. It is ButterKnife's generated binder: bind fills thirteen fields and attaches a
 * click listener to five of them, and unbind clears the same thirteen fields. The five clickable
 * views are title_name, title_img2, daily_welfare, fixed_daily_welfare and title_back. Each of
 * them forwards its clicks to the target's single onViewClicked(View), which tells them apart by
 * view id.
 */
package britenex.buddha.light.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The generic bound T lets the binder also serve subclasses of the activity, while still writing
 * the package-private fields directly.
 */
public class VirtualLightHomeActivity$$ViewBinder<T extends britenex.buddha.light.activity.VirtualLightHomeActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the id is missing from the
		// inflated layout. castView fails in the same way when the view does not match the field's
		// declared type.
		view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
		target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
		// The debouncing listener drops repeat clicks that arrive before the pending click has
		// been handled. This stops a fast double tap from, for example, finishing the activity
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every listener passes the clicked view itself, so onViewClicked can switch on
				// its id.
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
		target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");

		view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
		target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
		target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");

		view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
		// No cast is needed here because titleView is declared as a plain View.
		target.titleView = view;

		view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
		target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");

		view = finder.findRequiredView(source, R.id.light_house_recycle_view, "field 'lightHouseRecycleView'");
		target.lightHouseRecycleView = finder.castView(view, R.id.light_house_recycle_view, "field 'lightHouseRecycleView'");

		view = finder.findRequiredView(source, R.id.daily_welfare, "field 'dailyWelfare' and method 'onViewClicked'");
		target.dailyWelfare = finder.castView(view, R.id.daily_welfare, "field 'dailyWelfare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.record_recycle_view, "field 'recordRecycleView'");
		target.recordRecycleView = finder.castView(view, R.id.record_recycle_view, "field 'recordRecycleView'");

		view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'");
		target.nestedScrollView = finder.castView(view, R.id.nested_scroll_view, "field 'nestedScrollView'");

		view = finder.findRequiredView(source, R.id.fixed_daily_welfare, "field 'fixedDailyWelfare' and method 'onViewClicked'");
		target.fixedDailyWelfare = finder.castView(view, R.id.fixed_daily_welfare, "field 'fixedDailyWelfare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
		target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
		target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");

	}

	/**
	 * Nulling every bound field lets the view hierarchy be collected after the activity is
	 * destroyed. Any access to these fields after this point throws.
	 */
	@Override
	public void unbind(T target) {
		target.titleName = null;
		target.titleImg1 = null;
		target.titleImg2 = null;
		target.titleText1 = null;
		target.titleView = null;
		target.appTitleLayout = null;
		target.lightHouseRecycleView = null;
		target.dailyWelfare = null;
		target.recordRecycleView = null;
		target.nestedScrollView = null;
		target.fixedDailyWelfare = null;
		target.titleBack = null;
		target.titleName1 = null;

	}
}
