/*
 * Connects CreateSheetActivity to its layout: each view is looked up by id, cast to its field's
 * type and stored on the activity. The back button, the cover image and the save text are routed
 * to the activity's onViewClicked. bind must run before the activity touches any of these fields,
 * and unbind clears them again.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateSheetActivity$$ViewBinder<T extends CreateSheetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the layout has no view with this
        // id, so a renamed or removed id breaks binding at startup rather than at first use.
        View mTitleBack = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(mTitleBack, R.id.title_back, "field 'mTitleBack'");
        // The debouncing listener drops a click that arrives before the previous one was handled,
        // so a quick double tap produces one onViewClicked call.
        mTitleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // Kept as a plain View, so no cast is needed.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mCreateSheet = finder.castView(finder.findRequiredView(source, R.id.create_sheet, "field 'mCreateSheet'"), R.id.create_sheet, "field 'mCreateSheet'");
        View coverImg = finder.findRequiredView(source, R.id.cover_img, "field 'coverImg' and method 'onViewClicked'");
        target.coverImg = finder.castView(coverImg, R.id.cover_img, "field 'coverImg'");
        coverImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View saveSheet = finder.findRequiredView(source, R.id.save_sheet, "field 'saveSheet' and method 'onViewClicked'");
        target.saveSheet = finder.castView(saveSheet, R.id.save_sheet, "field 'saveSheet'");
        saveSheet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mCreateSheet = null;
        target.coverImg = null;
        target.saveSheet = null;
    }
}
