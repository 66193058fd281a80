/*
 * Connects the views of a MasterGroupChatActivity to its fields once the layout is set, and
 * detaches them again later. bind looks up each id in source through ButterKnife's Finder. A
 * required view that is not found makes the lookup fail with the quoted field name, and castView
 * converts each found view to the field's declared type. The eight views that also trigger onClick
 * get a DebouncingOnClickListener that forwards to target.onClick, which then switches on the view
 * id. unbind sets all 28 fields back to null, so the activity no longer holds its views.
 */
package britenex.buddha.master.activity;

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

/**
 * ButterKnife.bind(this) in the activity finds this class by its $$ViewBinder name and calls bind,
 * and ButterKnife.unbind calls unbind. Because of the bound T extends MasterGroupChatActivity, the
 * same binder also serves subclasses.
 */
public class MasterGroupChatActivity$$ViewBinder<T extends MasterGroupChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fields typed as plain View need no castView, so the found view is assigned directly.
        target.noChatRecord = (View) finder.findRequiredView(source, R.id.no_chat_record, "field 'noChatRecord'");
        target.mPTLListView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'mPTLListView'"), R.id.listView, "field 'mPTLListView'");
        target.mEtContent = finder.castView((View) finder.findRequiredView(source, R.id.talk_detail_reply_edit, "field 'mEtContent'"), R.id.talk_detail_reply_edit, "field 'mEtContent'");
        // The description names both the field and the onClick method, so a failed lookup reports
        // both uses of the id.
        view = (View) finder.findRequiredView(source, R.id.send_message, "field 'mSendMessage' and method 'onClick'");
        target.mSendMessage = finder.castView(view, R.id.send_message, "field 'mSendMessage'");
        // The debouncing listener drops a click that arrives before the main thread has finished
        // with the previous one, so a fast double tap on send reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four notice banner views are bound here, and MasterNoticeRequest later fills the
        // image and text and shows or hides the container.
        target.mMasterTeamChatNoticeImg = finder.castView((View) finder.findRequiredView(source, R.id.master_team_chat_notice_img, "field 'mMasterTeamChatNoticeImg'"), R.id.master_team_chat_notice_img, "field 'mMasterTeamChatNoticeImg'");
        target.mMasterTeamChatNoticeTxt = finder.castView((View) finder.findRequiredView(source, R.id.master_team_chat_notice_txt, "field 'mMasterTeamChatNoticeTxt'"), R.id.master_team_chat_notice_txt, "field 'mMasterTeamChatNoticeTxt'");
        target.mMasterTeamChatNoticeTime = finder.castView((View) finder.findRequiredView(source, R.id.master_team_chat_notice_time, "field 'mMasterTeamChatNoticeTime'"), R.id.master_team_chat_notice_time, "field 'mMasterTeamChatNoticeTime'");
        target.mMasterTeamChatNotice = finder.castView((View) finder.findRequiredView(source, R.id.master_team_chat_notice, "field 'mMasterTeamChatNotice'"), R.id.master_team_chat_notice, "field 'mMasterTeamChatNotice'");
        view = (View) finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClick'");
        target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMoreMenu = finder.castView((View) finder.findRequiredView(source, R.id.more_menu, "field 'mMoreMenu'"), R.id.more_menu, "field 'mMoreMenu'");
        view = (View) finder.findRequiredView(source, R.id.show_audio, "field 'mShowAudio' and method 'onClick'");
        target.mShowAudio = finder.castView(view, R.id.show_audio, "field 'mShowAudio'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditText = finder.castView((View) finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'"), R.id.edit_text, "field 'mEditText'");
        target.mAudio = finder.castView((View) finder.findRequiredView(source, R.id.audio, "field 'mAudio'"), R.id.audio, "field 'mAudio'");
        target.arrow = (View) finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
        // castView fails with the field description if the view under this id is not a
        // FaceRelativeLayout2.
        target.faceRelativeLayout2 = finder.castView((View) finder.findRequiredView(source, R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'"), R.id.faceRelativeLayout2, "field 'faceRelativeLayout2'");
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        view = (View) finder.findRequiredView(source, R.id.ll_tv_content, "field 'mLlTvContent' and method 'onClick'");
        target.mLlTvContent = finder.castView(view, R.id.ll_tv_content, "field 'mLlTvContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTalkDetailExpression = finder.castView((View) finder.findRequiredView(source, R.id.talk_detail_expression, "field 'mTalkDetailExpression'"), R.id.talk_detail_expression, "field 'mTalkDetailExpression'");
        view = (View) finder.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onClick'");
        target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.camera, "field 'mCamera' and method 'onClick'");
        target.mCamera = finder.castView(view, R.id.camera, "field 'mCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mVpContains = finder.castView((View) finder.findRequiredView(source, R.id.vp_contains, "field 'mVpContains'"), R.id.vp_contains, "field 'mVpContains'");
        target.mIvImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
        target.mLlFaceChoose = finder.castView((View) finder.findRequiredView(source, R.id.ll_faceChoose, "field 'mLlFaceChoose'"), R.id.ll_faceChoose, "field 'mLlFaceChoose'");
    }

    /**
     * Clears the same 28 fields that bind set. It is reached through ButterKnife.unbind in the
     * activity's onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.noChatRecord = null;
        target.mPTLListView = null;
        target.mEtContent = null;
        target.mSendMessage = null;
        target.mMasterTeamChatNoticeImg = null;
        target.mMasterTeamChatNoticeTxt = null;
        target.mMasterTeamChatNoticeTime = null;
        target.mMasterTeamChatNotice = null;
        target.mMore = null;
        target.mMoreMenu = null;
        target.mShowAudio = null;
        target.mEditText = null;
        target.mAudio = null;
        target.arrow = null;
        target.faceRelativeLayout2 = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mLlTvContent = null;
        target.mTalkDetailExpression = null;
        target.mPhoto = null;
        target.mCamera = null;
        target.mVpContains = null;
        target.mIvImage = null;
        target.mLlFaceChoose = null;
    }
}
