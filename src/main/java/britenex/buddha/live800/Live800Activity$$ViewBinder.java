/*
 * Binds the chat screen's views into the activity's fields and sends clicks on five of them to the
 * activity's single onClick method. ButterKnife.bind in the activity's onCreate runs bind, and
 * ButterKnife.unbind in onDestroy runs unbind, which clears the fields again. Each view is fetched
 * with findRequiredView, so a layout missing any of these ids fails at bind time instead of
 * leaving a null field. The string passed with each lookup only describes the field or method in
 * the error raised when the view is absent.
 */
package britenex.buddha.live800;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class Live800Activity$$ViewBinder<T extends Live800Activity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same View reference is reused for the typed field, the cast check and the click
        // listener, so the field and the click source are always the same view.
        view = (View) finder.findRequiredView(source, R.id.live800_webView, "field 'mLive800WebView' and method 'onClick'");
        target.mLive800WebView = (WebView) finder.castView(view, R.id.live800_webView, "field 'mLive800WebView'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // No listener here, because title_name is not among the ids listed on the activity's
        // onClick.
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");

        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");

        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");

        view = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // Stored without castView because the field is declared as a plain View.
        target.mTitleView = view;
        view = (View) finder.findRequiredView(source, R.id.live800_phoneNum, "field 'mLive800PhoneNum' and method 'onClick'");
        target.mLive800PhoneNum = (LinearLayout) finder.castView(view, R.id.live800_phoneNum, "field 'mLive800PhoneNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.live800_copy_chat, "field 'mLive800CopyChat' and method 'onClick'");
        target.mLive800CopyChat = (TextView) finder.castView(view, R.id.live800_copy_chat, "field 'mLive800CopyChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears each of the nine fields that bind assigned; the click listeners set in bind are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.mLive800WebView = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mLive800PhoneNum = null;
        target.mLive800CopyChat = null;
    }
}
