/*
 * Binds the address-management screen's views by id into the activity's fields and routes clicks
 * to its handler. bind looks up each id under source, casts the view to the field's type and
 * stores it. It registers debounced click listeners on the linear_layout, title_back and
 * title_name views, and each of them calls onViewClicked. unbind later sets every one of those
 * fields back to null.
 */
package britenex.buddha.address;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddressManagementActivity$$ViewBinder<T extends britenex.buddha.address.AddressManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // In ButterKnife, findRequiredView fails with an error that quotes the description string
        // when the id is missing, so every id listed here must exist in the layout the activity
        // inflates.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        // castView converts the found view to the field's declared type and reports a mismatch
        // using the same field description.
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout' and method 'onViewClicked'");
        target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // doClick passes the clicked view through, so onViewClicked can switch on its id to
            // tell the three clickable views apart; DebouncingOnClickListener drops clicks that
            // arrive in quick succession.
            @Override public void doClick(
                    View view
            ) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.no_layout_layout, "field 'noLayoutLayout'");
        target.noLayoutLayout = finder.castView(view, R.id.no_layout_layout, "field 'noLayoutLayout'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view
            ) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view
            ) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
        target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
        view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
        target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
        target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
        target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
        target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        // titleView is declared as a plain View, so it is stored without a cast.
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
        target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
        view = finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
        target.noDataImg = finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
    }

    /**
     * Clears each field set in bind so the activity no longer holds the views; the two lists must
     * be kept in step when a binding is added or removed.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.linearLayout = null;
        target.noLayoutLayout = null;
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
        target.noDataImg = null;
    }
}
