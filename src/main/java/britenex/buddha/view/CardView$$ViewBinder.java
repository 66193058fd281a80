/*
 * Wires a CardView to its layout. bind looks up each view the CardView needs by resource id inside
 * source, casts it to the type of the matching field and stores it on the target. It also attaches
 * click forwarding for four clickable areas. unbind later clears the same fields, so the fields
 * are usable only between the two calls: CardView calls bind while setting up its layout and
 * unbind from cancel.
 */
package britenex.buddha.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CardView$$ViewBinder<T extends CardView>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is required. If an id is missing from source, or the view's type differs
     * from the field's type, the Finder fails with an error carrying the quoted description.
     * Renaming an id or changing a view type in the layout therefore breaks binding at once rather
     * than leaving a null field.
     */
    @Override
    public  void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The one view variable is reused for every lookup, so each setOnClickListener must follow
        // its own findRequiredView before the next reassignment.
        View view;
        view = finder.findRequiredView(source, R.id.cardview_title, "field 'mCardviewTitle'");
        target.mCardviewTitle= finder.castView(view, R.id.cardview_title, "field 'mCardviewTitle'");
        view = finder.findRequiredView(source, R.id.cardview_title_rl, "field 'mCardviewTitleRl'");
        target.mCardviewTitleRl= finder.castView(view, R.id.cardview_title_rl, "field 'mCardviewTitleRl'");
        view = finder.findRequiredView(source, R.id.lifo_iv2, "field 'mLifoIv2'");
        target.mLifoIv2= finder.castView(view, R.id.lifo_iv2, "field 'mLifoIv2'");
        view = finder.findRequiredView(source, R.id.cardview_city_ed, "field 'mCardviewCityEd'");
        target.mCardviewCityEd= finder.castView(view, R.id.cardview_city_ed, "field 'mCardviewCityEd'");
        view = finder.findRequiredView(source, R.id.cardview_city_rl, "field 'mCardviewCityRl'");
        target.mCardviewCityRl= finder.castView(view, R.id.cardview_city_rl, "field 'mCardviewCityRl'");
        view = finder.findRequiredView(source, R.id.cardview_name, "field 'mCardviewName'");
        target.mCardviewName= finder.castView(view, R.id.cardview_name, "field 'mCardviewName'");
        view = finder.findRequiredView(source, R.id.cardview_name_rl, "field 'mCardviewNameRl'");
        target.mCardviewNameRl= finder.castView(view, R.id.cardview_name_rl, "field 'mCardviewNameRl'");
        view = finder.findRequiredView(source, R.id.cardview_content_et, "field 'mCardviewContentEt'");
        target.mCardviewContentEt= finder.castView(view, R.id.cardview_content_et, "field 'mCardviewContentEt'");
        view = finder.findRequiredView(source, R.id.cardview_content_ll, "field 'mCardviewContentLl'");
        target.mCardviewContentLl= finder.castView(view, R.id.cardview_content_ll, "field 'mCardviewContentLl'");
        view = finder.findRequiredView(source, R.id.cardview_tishi, "field 'mCardviewTishi' and method 'onViewClicked'");
        target.mCardviewTishi= finder.castView(view, R.id.cardview_tishi, "field 'mCardviewTishi'");
        // A tap on the hint text goes to CardView.onViewClicked, which copies the hint into an
        // empty content box. The debouncing listener keeps a burst of quick taps from firing it
        // again and again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cardveiw_open, "field 'mCardveiwOpen'");
        target.mCardveiwOpen= finder.castView(view, R.id.cardveiw_open, "field 'mCardveiwOpen'");
        view = finder.findRequiredView(source, R.id.cardveiw_openll, "field 'mCardveiwOpenll' and method 'onViewClicked'");
        target.mCardveiwOpenll= finder.castView(view, R.id.cardveiw_openll, "field 'mCardveiwOpenll'");
        // A tap on the open row is routed by onViewClicked's switch on the id to selectOpen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cardveiw_private, "field 'mCardveiwPrivate'");
        target.mCardveiwPrivate= finder.castView(view, R.id.cardveiw_private, "field 'mCardveiwPrivate'");
        view = finder.findRequiredView(source, R.id.cardveiw_privatell, "field 'mCardveiwPrivatell' and method 'onViewClicked'");
        target.mCardveiwPrivatell= finder.castView(view, R.id.cardveiw_privatell, "field 'mCardveiwPrivatell'");
        // A tap on the private row goes through the same switch to selectPrivate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cardveiw_gs_ll, "field 'mCardveiwGsLl'");
        target.mCardveiwGsLl= finder.castView(view, R.id.cardveiw_gs_ll, "field 'mCardveiwGsLl'");
        view = finder.findRequiredView(source, R.id.cardview_open_tv, "field 'mCardveiwOpenTv'");
        target.mCardveiwOpenTv= finder.castView(view, R.id.cardview_open_tv, "field 'mCardveiwOpenTv'");
        view = finder.findRequiredView(source, R.id.cardview_private_tv, "field 'mCardveiwPrivateTv'");
        target.mCardveiwPrivateTv= finder.castView(view, R.id.cardview_private_tv, "field 'mCardveiwPrivateTv'");
        // The submit area is looked up only for its click listener and is stored in no field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.cardveiw_commit_rl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * Nulls all seventeen bound fields, so the target no longer refers to those views. The click
     * listeners set in bind stay on the views. Any CardView method that touches a bound field will
     * throw after this runs.
     */
    @Override
    public void unbind(T target) {

        target.mCardviewTitle=null;
        target.mCardviewTitleRl=null;
        target.mLifoIv2=null;
        target.mCardviewCityEd=null;
        target.mCardviewCityRl=null;
        target.mCardviewName=null;
        target.mCardviewNameRl=null;
        target.mCardviewContentEt=null;
        target.mCardviewContentLl=null;
        target.mCardviewTishi=null;
        target.mCardveiwOpen=null;
        target.mCardveiwOpenll=null;
        target.mCardveiwPrivate=null;
        target.mCardveiwPrivatell=null;
        target.mCardveiwGsLl=null;
        target.mCardveiwOpenTv=null;
        target.mCardveiwPrivateTv=null;
    }
}
