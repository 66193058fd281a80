/*
 * Connects the publish screen's layout views to the activity's fields and sends their clicks back
 * to it. bind looks up each required view by resource id in source through the Finder, casts it to
 * the field's declared type and stores it on the target. For the views whose description also
 * names method 'onClick', bind attaches a DebouncingOnClickListener that forwards the tapped view
 * to target.onClick. unbind sets the same fields back to null so the target stops holding the
 * views. bind must run before the activity touches any of these fields, and unbind pairs with it
 * when the screen is torn down.
 */
package britenex.buddha.dynamics.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.userInterface.FaceRelativeLayout;
import britenex.buddha.view.SQYGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DynamicPulishActivity$$ViewBinder<T extends DynamicPulishActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches for views. findRequiredView throws, using the
     * description string in its message, instead of returning null when an id is absent from the
     * layout, so every field assigned below is non-null once bind returns normally.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and reassigned before each listener is attached, so
        // a listener always goes onto the view that was looked up just before it.
        View view;
        // The description names both the field and the click method tied to this id; it appears in
        // the error raised when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // A DebouncingOnClickListener drops further clicks, on any debounced view, until the main
        // thread has run the reset posted after the first click, so a quick double tap reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click-enabled view shares this single handler; the activity's onClick
                // tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text box also gets a click listener, which the activity uses to tell the face layout
        // that the edit field was tapped.
        view = finder.findRequiredView(source, R.id.talk_edit, "field 'mWriteContent' and method 'onClick'");
        target.mWriteContent = finder.castView(view, R.id.talk_edit, "field 'mWriteContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views whose description has no 'and method' part are only stored; nothing here attaches
        // a listener to them.
        view = finder.findRequiredView(source, R.id.dynamic_write_ninelayout, "field 'mWriteNinelayout'");
        target.mWriteNinelayout = finder.castView(view, R.id.dynamic_write_ninelayout, "field 'mWriteNinelayout'");
        view = finder.findRequiredView(source, R.id.dynamic_write_place, "field 'mWritePlace'");
        target.mWritePlace = finder.castView(view, R.id.dynamic_write_place, "field 'mWritePlace'");
        view = finder.findRequiredView(source, R.id.dynamic_write_place_layout, "field 'mPlaceLayout' and method 'onClick'");
        target.mPlaceLayout = finder.castView(view, R.id.dynamic_write_place_layout, "field 'mPlaceLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dynamic_publish_face_layout, "field 'mFaceLayout'");
        target.mFaceLayout = finder.castView(view, R.id.dynamic_publish_face_layout, "field 'mFaceLayout'");
        view = finder.findRequiredView(source, R.id.dynamic_publish_select_img, "field 'mCameraBtn' and method 'onClick'");
        target.mCameraBtn = finder.castView(view, R.id.dynamic_publish_select_img, "field 'mCameraBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dynamic_publish_select_theme, "field 'mThemeBtn' and method 'onClick'");
        target.mThemeBtn = finder.castView(view, R.id.dynamic_publish_select_theme, "field 'mThemeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mShareCicle gets no listener of its own; taps land on its enclosing share layout, whose
        // click toggles the icon shown here.
        view = finder.findRequiredView(source, R.id.dynamic_publish_share, "field 'mShareCicle'");
        target.mShareCicle = finder.castView(view, R.id.dynamic_publish_share, "field 'mShareCicle'");
        view = finder.findRequiredView(source, R.id.dynamic_publish_share_layout, "field 'mShareLayout' and method 'onClick'");
        target.mShareLayout = finder.castView(view, R.id.dynamic_publish_share_layout, "field 'mShareLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dynamic_publish_total_nums, "field 'mTotalNumbersTv'");
        target.mTotalNumbersTv = finder.castView(view, R.id.dynamic_publish_total_nums, "field 'mTotalNumbersTv'");
        view = finder.findRequiredView(source, R.id.dynamic_share_type_image, "field 'mShareTypeImage'");
        target.mShareTypeImage = finder.castView(view, R.id.dynamic_share_type_image, "field 'mShareTypeImage'");
        view = finder.findRequiredView(source, R.id.dynamic_share_item_name, "field 'mShareItemName'");
        target.mShareItemName = finder.castView(view, R.id.dynamic_share_item_name, "field 'mShareItemName'");
        view = finder.findRequiredView(source, R.id.dynamic_share_item_auther, "field 'mShareItemAuther'");
        target.mShareItemAuther = finder.castView(view, R.id.dynamic_share_item_auther, "field 'mShareItemAuther'");
        view = finder.findRequiredView(source, R.id.dynamic_share_content_layout, "field 'mShareContentLayout'");
        target.mShareContentLayout = finder.castView(view, R.id.dynamic_share_content_layout, "field 'mShareContentLayout'");
        view = finder.findRequiredView(source, R.id.dynamic_share_type_name, "field 'mShareTypeName'");
        target.mShareTypeName = finder.castView(view, R.id.dynamic_share_type_name, "field 'mShareTypeName'");
        view = finder.findRequiredView(source, R.id.publish_emoji_image, "field 'publishEmojiImage'");
        target.publishEmojiImage = finder.castView(view, R.id.publish_emoji_image, "field 'publishEmojiImage'");
        view = finder.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji'");
        target.btnEmoji = finder.castView(view, R.id.btn_emoji, "field 'btnEmoji'");
        view = finder.findRequiredView(source, R.id.dynamic_publish_at, "field 'dynamicPublishAt'");
        target.dynamicPublishAt = finder.castView(view, R.id.dynamic_publish_at, "field 'dynamicPublishAt'");
        view = finder.findRequiredView(source, R.id.shuoshuodetail_reply_edit, "field 'shuoshuodetailReplyEdit'");
        target.shuoshuodetailReplyEdit = finder.castView(view, R.id.shuoshuodetail_reply_edit, "field 'shuoshuodetailReplyEdit'");
        view = finder.findRequiredView(source, R.id.shuoshuodetail_expression, "field 'shuoshuodetailExpression'");
        target.shuoshuodetailExpression = finder.castView(view, R.id.shuoshuodetail_expression, "field 'shuoshuodetailExpression'");
        view = finder.findRequiredView(source, R.id.shuoshuodetail_reply_txt, "field 'shuoshuodetailReplyTxt'");
        target.shuoshuodetailReplyTxt = finder.castView(view, R.id.shuoshuodetail_reply_txt, "field 'shuoshuodetailReplyTxt'");
        view = finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'");
        target.rlInput = finder.castView(view, R.id.rl_input, "field 'rlInput'");
        view = finder.findRequiredView(source, R.id.vp_contains, "field 'vpContains'");
        target.vpContains = finder.castView(view, R.id.vp_contains, "field 'vpContains'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.ll_facechoose, "field 'llFacechoose'");
        target.llFacechoose = finder.castView(view, R.id.ll_facechoose, "field 'llFacechoose'");
        // The close layout receives the clicks, while mPublishCloseTag, bound just below, only
        // shows the state that onClick flips.
        view = finder.findRequiredView(source, R.id.dynamic_publish_close_layout, "field 'mPublishCloseLayout' and method 'onClick'");
        target.mPublishCloseLayout = finder.castView(view, R.id.dynamic_publish_close_layout, "field 'mPublishCloseLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dynamic_publish_close, "field 'mPublishCloseTag'");
        target.mPublishCloseTag = finder.castView(view, R.id.dynamic_publish_close, "field 'mPublishCloseTag'");
    }

    /**
     * Nulls every field assigned in bind but leaves the click listeners on the views. The activity
     * calls ButterKnife.unbind in onDestroy, and its background task callbacks check mWriteContent
     * for null so that a late result does not touch views after this runs.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mWriteContent = null;
        target.mWriteNinelayout = null;
        target.mWritePlace = null;
        target.mPlaceLayout = null;
        target.mFaceLayout = null;
        target.mCameraBtn = null;
        target.mThemeBtn = null;
        target.mShareCicle = null;
        target.mShareLayout = null;
        target.mTotalNumbersTv = null;
        target.mShareTypeImage = null;
        target.mShareItemName = null;
        target.mShareItemAuther = null;
        target.mShareContentLayout = null;
        target.mShareTypeName = null;
        target.publishEmojiImage = null;
        target.btnEmoji = null;
        target.dynamicPublishAt = null;
        target.shuoshuodetailReplyEdit = null;
        target.shuoshuodetailExpression = null;
        target.shuoshuodetailReplyTxt = null;
        target.rlInput = null;
        target.vpContains = null;
        target.ivImage = null;
        target.llFacechoose = null;
        target.mPublishCloseLayout = null;
        target.mPublishCloseTag = null;
    }
}
