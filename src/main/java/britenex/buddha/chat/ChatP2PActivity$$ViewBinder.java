/*
 * Wires the chat screen's views into the activity. bind looks up each view through the supplied
 * finder, casts it to its field's type and stores it on the target. For the eight clickable views
 * it also attaches a debounced listener that forwards the click to the target's single
 * onClick(View). bind must run before the activity touches any bound field. unbind clears the same
 * 21 fields afterwards.
 */
package britenex.buddha.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChatP2PActivity$$ViewBinder<T extends ChatP2PActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout without one of these ids makes
     * ButterKnife throw. The quoted description string is only used to word that error. castView
     * throws in the same way when the view is not of the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that both fills a field and gets a click listener, so the cast and
        // the listener apply to the same instance.
        View view;
        view = (View) finder.findRequiredView(source, R.id.chat_to_object, "field 'tv_chatToObject' and method 'onClick'");
        target.tv_chatToObject = (TextView) finder.castView(view, R.id.chat_to_object, "field 'tv_chatToObject'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // handled the first one. A quick double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are found and cast in one expression, so the shared local
        // is not touched.
        target.mPTLListView = (XCPullToLoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mPTLListView'"), R.id.listView, "field 'mPTLListView'");
        target.et_content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.talk_detail_reply_edit, "field 'et_content'"), R.id.talk_detail_reply_edit, "field 'et_content'");
        view = (View) finder.findRequiredView(source, R.id.talk_user, "field 'roundImage' and method 'onClick'");
        target.roundImage = (ImageView) finder.castView(view, R.id.talk_user, "field 'roundImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is a plain View, so only the lookup is needed and no cast.
        target.no_chat_record = (View) finder.findRequiredView(source, R.id.no_chat_record, "field 'no_chat_record'");
        target.mAudio = (GXAudioText) finder.castView((View) finder.findRequiredView(source, R.id.audio, "field 'mAudio'"), R.id.audio, "field 'mAudio'");
        view = (View) finder.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onClick'");
        target.mSendMessage = (TextView) finder.castView(view, R.id.send_message, "field 'mSendMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClick'");
        target.mMore = (ImageView) finder.castView(view, R.id.more, "field 'mMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMoreMenu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.more_menu, "field 'mMoreMenu'"), R.id.more_menu, "field 'mMoreMenu'");
        view = (View) finder.findRequiredView(source, R.id.show_audio, "field 'mShowAudio' and method 'onClick'");
        target.mShowAudio = (ImageView) finder.castView(view, R.id.show_audio, "field 'mShowAudio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEditText = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'"), R.id.edit_text, "field 'mEditText'");
        target.faceRelativeLayout2 = (FaceRelativeLayout2) finder.castView((View) finder.findRequiredView(source, R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'"), R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'");
        view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = (ImageView) finder.castView(view, R.id.ll_back, "field 'llBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.officialWeixin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.official_weixin, "field 'officialWeixin'"), R.id.official_weixin, "field 'officialWeixin'");
        target.chatBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.chat_bg, "field 'chatBg'"), R.id.chat_bg, "field 'chatBg'");
        target.talkDetailExpression = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.talk_detail_expression, "field 'talkDetailExpression'"), R.id.talk_detail_expression, "field 'talkDetailExpression'");
        view = (View) finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
        target.photo = (ImageView) finder.castView(view, R.id.photo, "field 'photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.camera, "field 'camera' and method 'onClick'");
        target.camera = (ImageView) finder.castView(view, R.id.camera, "field 'camera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vpContains = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_contains, "field 'vpContains'"), R.id.vp_contains, "field 'vpContains'");
        target.ivImage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
        target.llFaceChoose = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_faceChoose, "field 'llFaceChoose'"), R.id.ll_faceChoose, "field 'llFaceChoose'");
    }

    /**
     * Nulls exactly the fields bind assigned, so the activity stops referring to its views after
     * unbinding. The listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tv_chatToObject = null;
        target.mPTLListView = null;
        target.et_content = null;
        target.roundImage = null;
        target.no_chat_record = null;
        target.mAudio = null;
        target.mSendMessage = null;
        target.mMore = null;
        target.mMoreMenu = null;
        target.mShowAudio = null;
        target.mEditText = null;
        target.faceRelativeLayout2 = null;
        target.llBack = null;
        target.officialWeixin = null;
        target.chatBg = null;
        target.talkDetailExpression = null;
        target.photo = null;
        target.camera = null;
        target.vpContains = null;
        target.ivImage = null;
        target.llFaceChoose = null;
    }
}
