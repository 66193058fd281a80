/*
 * Connects the card screen's fields to the views in its inflated layout and hands clicks on three
 * of those views to the screen's click handler. The bind method looks up each view by its resource
 * ID, casts it to the field's declared type and stores it on the target. The title back button,
 * the title name and the next button each also get a debounced click listener that calls
 * onViewClicked. The unbind method clears the same fifteen fields, but it leaves the click
 * listeners in place.
 */
package britenex.buddha.bless;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BlessCardActivity$$ViewBinder<T extends BlessCardActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is a required one, so the Finder fails as soon as an ID is absent from the
     * layout, and the quoted description names the field that could not be bound. The binding
     * order has no effect, because each view is looked up on its own.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, britenex.buddha.R.id.title_back, "field 'titleBack'");
        // The debouncing listener drops rapid repeat taps, so one press cannot start the
        // next-button logic twice before the first click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners pass the clicked view on, and onViewClicked then branches on
                // that view's ID.
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, britenex.buddha.R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.topLayout = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.top_layout, "field 'topLayout'"), britenex.buddha.R.id.top_layout, "field 'topLayout'");
        target.titleName1 = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.title_name_1, "field 'titleName1'"), britenex.buddha.R.id.title_name_1, "field 'titleName1'");
        target.countdown = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.countdown, "field 'countdown'"), britenex.buddha.R.id.countdown, "field 'countdown'");
        target.titleImg1 = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.title_img1, "field 'titleImg1'"), britenex.buddha.R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.title_img2, "field 'titleImg2'"), britenex.buddha.R.id.title_img2, "field 'titleImg2'");
        target.titleText1 = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.title_text1, "field 'titleText1'"), britenex.buddha.R.id.title_text1, "field 'titleText1'");
        // The titleView field is declared as a plain View, so the found view is assigned directly
        // with no cast step.
        target.titleView = (View) finder.findRequiredView(source, britenex.buddha.R.id.title_view, "field 'titleView'");
        target.appTitleLayout = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.app_title_layout, "field 'appTitleLayout'"), britenex.buddha.R.id.app_title_layout, "field 'appTitleLayout'");
        target.blessImg = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.bless_img, "field 'blessImg'"), britenex.buddha.R.id.bless_img, "field 'blessImg'");
        target.blessRecevier = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.bless_recevier, "field 'blessRecevier'"), britenex.buddha.R.id.bless_recevier, "field 'blessRecevier'");
        target.mBlessContent = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.bless_content, "field 'mBlessContent'"), britenex.buddha.R.id.bless_content, "field 'mBlessContent'");
        // The next button is both stored and wired for clicks, and the same local variable is
        // reused for this purpose as with the two title views above.
        view = (View) finder.findRequiredView(source, britenex.buddha.R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = finder.castView(view, britenex.buddha.R.id.next_btn, "field 'nextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.blessVideo = finder.castView((View) finder.findRequiredView(source, britenex.buddha.R.id.bless_video, "field 'blessVideo'"), britenex.buddha.R.id.bless_video, "field 'blessVideo'");
    }

    /**
     * Only the field references are cleared here, so any code that touches these fields after
     * unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.titleName = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.blessImg = null;
        target.blessRecevier = null;
        target.mBlessContent = null;
        target.nextBtn = null;
        target.blessVideo = null;
    }
}
