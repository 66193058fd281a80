/*
 * Connects DepthWebActivity's @Bind fields to views in its layout and sends clicks on the back
 * button and the second title image to the activity's onClick. bind looks up each id as required,
 * so a layout missing one fails at bind time with the quoted field name in the message; each view
 * is then cast to its field's type. unbind nulls the same eight fields so the activity stops
 * referencing the views once it is destroyed.
 */
package britenex.buddha.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DepthWebActivity$$ViewBinder<T extends britenex.buddha.news.DepthWebActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_back, "field 'mTitleBack' and method 'onClick'");
		target.mTitleBack = (ImageView) finder.castView(view, britenex.buddha.R.id.title_back, "field 'mTitleBack'");
		// The debouncing listener filters repeated clicks that arrive together, so a quick double
		// tap on back reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_name, "field 'mTitleName'");
		target.mTitleName = (TextView) finder.castView(view, britenex.buddha.R.id.title_name, "field 'mTitleName'");
		view = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
		target.mTitleImg1 = (ImageView) finder.castView(view, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
		// The second title image shares the same onClick, where the view id picks the more menu.
		view = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
		target.mTitleImg2 = (ImageView) finder.castView(view, britenex.buddha.R.id.title_img2, "field 'mTitleImg2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
		target.mTitleText1 = (TextView) finder.castView(view, britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
		view = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_view, "field 'mTitleView'");
		// The title view is stored as a plain View, so it needs no cast.
		target.mTitleView = view;
		view = (View) finder.findRequiredView(source, britenex.buddha.R.id.web_error, "field 'mWebError'");
		target.mWebError = (ImageView) finder.castView(view, britenex.buddha.R.id.web_error, "field 'mWebError'");
		view = (View) finder.findRequiredView(source, britenex.buddha.R.id.web_view_layout, "field 'webViewLayout'");
		target.webViewLayout = (FrameLayout) finder.castView(view, britenex.buddha.R.id.web_view_layout, "field 'webViewLayout'");
	}

	@Override
	public void unbind(T target) {
		// Nulled in the same order they were bound; the activity calls this from onDestroy through
		// ButterKnife.unbind.
		target.mTitleBack = null;
		target.mTitleName = null;
		target.mTitleImg1 = null;
		target.mTitleImg2 = null;
		target.mTitleText1 = null;
		target.mTitleView = null;
		target.mWebError = null;
		target.webViewLayout = null;
	}
}
