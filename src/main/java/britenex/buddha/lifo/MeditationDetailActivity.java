/*
 * Shows one temple activity, passed in as a serialized extra, in a web view and offers actions
 * around it. onCreate binds the views, hides the share icon, reads the activity, decides whether
 * the bottom bar shows, and then loads the activity's content URL into the web view. initData must
 * run before initWebView because initWebView reads templeActive. onViewClicked handles the clicks
 * wired by the view binder: going back, sharing, applying, and opening a chat with a helper
 * account, which needs a logged-in user.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MeditationDetailActivity extends BaseActivity {
    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.online_layout)
    LinearLayout onlineLayout;
    @Bind(R.id.share_layout)
    LinearLayout shareLayout;
    @Bind(R.id.immediately_apply)//立即申请
            TextView immediatelyApply;
    @Bind(R.id.share_active)
    ImageView shareActive;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;

    /**
     * Set from the "data" extra in initData. It stays null if the intent lacks that extra.
     */
    private TempleActive templeActive;

    /**
     * The face image and display name placed in the chat item when the customer service chat is
     * opened.
     */
    private String faceImagePath = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    private String senderName = "小帮手";


    public void initData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                templeActive = (TempleActive) intent.getSerializableExtra("data");
            }

            if (templeActive != null) {
                // The end time is parsed to milliseconds and compared with the current time. Once
                // the current time is past it, linearLayout is hidden; otherwise it is shown. When
                // templeActive is null, the visibility stays as set in the layout.
                if (TimeUtil.getCurrentMillis() > TimeUtil.parseDateTimeMillis(templeActive.getEndTime())) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void initView() {
        shareActive.setVisibility(View.GONE);
    }

    public void initWebView() {
        try {
            mWebView.getSettings().setJavaScriptEnabled(true);
            // LOAD_CACHE_ELSE_NETWORK serves a cached copy even if it has expired and goes to the
            // network only when no cached copy exists.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setSupportMultipleWindows(false);
            // setMixedContentMode exists only from API 21, hence the version check. Compatibility
            // mode lets a secure page load some insecure content, such as images.
            if (Build.VERSION.SDK_INT >= 21) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            // getContents is loaded as a URL, so it has to hold an address rather than page
            // markup.
            mWebView.loadUrl(templeActive.getContents());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_detail);
        // Binding has to come before initView and initData, which both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * The annotation only records the ids; the generated view binder attaches the listeners. Both
     * return views close the screen.
     */
    @OnClick({R.id.immediately_apply, R.id.online_layout, R.id.return_btn, R.id.share_layout, R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
            case R.id.share_layout:  //分享
                if (templeActive != null) {
                    // The share dialog appears only when an activity was passed in. The chosen
                    // platform arrives as Media and is forwarded to ShareManage together with the
                    // content URL, the title, a fixed invitation text and the picture URL.
                    new DialogManage().showShareDialogNew(this, new ShareDialogInterf() {
                        @Override
                        public void shareMedia(int Media) {
                            ShareManage shareManage = new ShareManage();
                            shareManage.shareWithImageAndTitle(MeditationDetailActivity.this, Media, 0, templeActive.getContents(), templeActive.getTitle(), "邀请你和我一起参与禅修，提升智慧内心喜乐，快来报名吧", templeActive.getPicUrl(), 34, 0);
                        }

                        @Override
                        public void shareCancel() {

                        }
                    }, true);
                }
                break;
            case R.id.immediately_apply:
                // The activity id is handed to the application screen under the key active_id.
                startActivity(new Intent(this, ImmediatelyApplyActivity.class).putExtra("active_id", templeActive.getId()));
                break;
            case R.id.online_layout: //客服
                // A logged-out user is sent to the login screen with a short notice instead of the
                // chat.
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(this, britenex.buddha.chat.ChatP2PActivity.class);
                    Bundle bundle = new Bundle();
                    // The chat item describes the helper account as the other party, with no
                    // unread messages and the current user's code as the own code.
                    ChatMessageBean newBean = new ChatMessageBean();
                    newBean.setFaceImageCode(faceImagePath);
                    newBean.setSendName(senderName);
                    newBean.setUnReadNums(0L);
                    newBean.setMyUserCode(MainApplication.userInfo.getCode());
                    newBean.setSendCode("fvrfzzZCzGLW");
                    bundle.putSerializable("item", newBean);
                    // The bean travels inside a Bundle stored under "item", and that Bundle is
                    // itself stored in the intent under "item", so the receiver must unpack both
                    // levels.
                    intent.putExtra("item", bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
