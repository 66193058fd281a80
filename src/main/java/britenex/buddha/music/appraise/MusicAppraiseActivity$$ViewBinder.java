/*
 * Binds the four views of MusicAppraiseActivity by their ids and sends clicks on the appraise,
 * share and close views to onViewClicked. unbind clears the fields again.
 */
package britenex.buddha.music.appraise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MusicAppraiseActivity$$ViewBinder<T extends MusicAppraiseActivity>
	implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws, using the given description, when the id is not in the layout,
		// so a missing view fails at bind time rather than later.
		view = (View) finder.findRequiredView(source, R.id.content, "field 'mContentTv'");
		target.mContentTv = (TextView) finder.castView(view, R.id.content, "field 'mContentTv'");
		view = (View) finder.findRequiredView(source, R.id.appraise, "field 'mAppraise' and method 'onViewClicked'");
		target.mAppraise = (TextView) finder.castView(view, R.id.appraise, "field 'mAppraise'");
		// The debouncing listener drops repeat clicks that come in quickly, so one tap cannot
		// start two unlock requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
		target.mShare = (TextView) finder.castView(view, R.id.share, "field 'mShare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
		target.mClose = (ImageView) finder.castView(view, R.id.close, "field 'mClose'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listeners stay on the views.
		target.mContentTv = null;
		target.mAppraise = null;
		target.mShare = null;
		target.mClose = null;
	}
}
