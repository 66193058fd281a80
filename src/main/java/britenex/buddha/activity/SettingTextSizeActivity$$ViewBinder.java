/*
 * Binds the views of a SettingTextSizeActivity to its fields and wires its title clicks. bind
 * looks up each required view in the source by id, casts it to the field's type and stores it on
 * the target. The four title views that also carry a click handler get a debouncing listener that
 * forwards to target.onViewClicked. unbind nulls every field that bind assigned, so the activity
 * keeps no view references after it.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.fontsliderbar.FontSliderBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingTextSizeActivity$$ViewBinder<T extends britenex.buddha.activity.SettingTextSizeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for each view that needs both a field and a listener, because the listener
        // must be attached to the view after the cast.
        View view;
        // The description string is the text the library reports if no view with this id exists in
        // the source.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need only a field are found and cast in one expression and get no listener.
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mTitleView is declared as a plain View, so the found view is stored without a castView
        // call.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mTvChatcontent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chatcontent, "field 'mTvChatcontent'"), R.id.tv_chatcontent, "field 'mTvChatcontent'");
        target.mIvUserhead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_userhead, "field 'mIvUserhead'"), R.id.iv_userhead, "field 'mIvUserhead'");
        target.mIvUserhead1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_userhead1, "field 'mIvUserhead1'"), R.id.iv_userhead1, "field 'mIvUserhead1'");
        target.mTvChatcontent1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chatcontent1, "field 'mTvChatcontent1'"), R.id.tv_chatcontent1, "field 'mTvChatcontent1'");
        target.mContentMsgView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_msg_view, "field 'mContentMsgView'"), R.id.content_msg_view, "field 'mContentMsgView'");
        target.mIvUserhead3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_userhead3, "field 'mIvUserhead3'"), R.id.iv_userhead3, "field 'mIvUserhead3'");
        target.mTvChatcontent3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chatcontent3, "field 'mTvChatcontent3'"), R.id.tv_chatcontent3, "field 'mTvChatcontent3'");
        // castView fails with the given description if the view at this id is not a FontSliderBar.
        target.mFontSliderBar = (FontSliderBar) finder.castView((View) finder.findRequiredView(source, R.id.fontSliderBar, "field 'mFontSliderBar'"), R.id.fontSliderBar, "field 'mFontSliderBar'");
    }

    /**
     * Clears the same fifteen fields that bind set; the click listeners stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mTvChatcontent = null;
        target.mIvUserhead = null;
        target.mIvUserhead1 = null;
        target.mTvChatcontent1 = null;
        target.mContentMsgView = null;
        target.mIvUserhead3 = null;
        target.mTvChatcontent3 = null;
        target.mFontSliderBar = null;
    }
}
