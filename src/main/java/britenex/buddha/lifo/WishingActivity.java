/*
 * Lets the user type a wish of up to 50 characters and send it to a server, then closes the
 * screen. onCreate inflates the layout and binds the views, then initView, initViewState and
 * initEvent configure the title, the overlay and the text watchers. A submit click checks the
 * text, switches the UI into a sending state and starts SendWishContent. That task picks one of
 * two endpoints from the app package, stores the returned wishId and, on the UI thread, either
 * finishes with event 80 or shows an error and shows the letter again. startRedPacketAnim and
 * sendAnimListener chain a fly-into-red-package animation into the same send, and showWishDialog
 * posts wishId with event 25. sendTask is kept so onDestroy can cancel a send that is still
 * running.
 */
package britenex.buddha.lifo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.WishBeanDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

public class WishingActivity extends BaseActivity {

    private final static String TAG = "WishingActivity";
    /**
     * This is a full-window transparent layer created once in initViewState. startRedPacketAnim
     * moves the letter into it so the letter can animate above the normal layout.
     */
    private ViewGroup overlayContainer;
    @Bind(R.id.linerlayout_letter)
    View linerlayout_letter;

    @Bind(R.id.iv_red_package)
    ImageView iv_red_package;

    @Bind(R.id.et_content)
    EditText et_content;

    @Bind(R.id.wishing_top)
    ImageView wishing_top;
    @Bind(R.id.title_back)//返回图片
    ImageView mTitleBack;

    @Bind(R.id.title_name)//标题文字
    TextView mTitleName;

    @Bind(R.id.title_img1)
    ImageView mTitleImg1;

    @Bind(R.id.title_img2)
    ImageView mTitleImg2;

    @Bind(R.id.title_text1)
    TextView mTitleText1;

    @Bind(R.id.title_view)
    View mTitleView;

    @Bind(R.id.number_tv)
    TextView numberTv;

    @Bind(R.id.submit_wish)
    TextView submitWish;

    private WishBeanDao wishBeanDao;
    /**
     * The duration in milliseconds is shared by the scale and translate animations in
     * startRedPacketAnim, so both end together.
     */
    private int animDuration = 1500;
    private AsyncTask<String, String, String> sendTask;
    /**
     * While this is false, the dismiss listener that showWishDialog installs on PopUpManger
     * finishes the activity.
     */
    private boolean skipFinishOnDismiss;
    /**
     * Stays 0 until a send succeeds. doInBackground writes it on the background thread, and
     * showWishDialog reads it for event 25.
     */
    private int wishId = 0;

    /**
     * Runs once red_package_anim ends, which continues the animated path into the network send.
     */
    private Animation.AnimationListener sendAnimListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Paired with dismissLoading in SendWishContent.onPostExecute. If the text is empty,
            // no task starts and nothing here calls dismissLoading.
            showLoading();
            if (!TextUtils.isEmpty(et_content.getText().toString())) {
                sendTask = new SendWishContent().execute(et_content.getText().toString().trim());
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks up views in it.
        // The three init methods that follow all use the bound fields.
        setContentView(R.layout.activity_wishing);
        ButterKnife.bind(this);
        initView();
        initViewState();
        initEvent();

    }

    /**
     * Both branches hide mTitleText1, so while this watcher is attached the text never makes it
     * visible, whatever the input.
     */
    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                mTitleText1.setVisibility(View.GONE);
            } else {
                mTitleText1.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The LengthFilter stops input at 50 characters. Any exception during setup goes to ExCatch,
     * and the screen keeps working without the filter or the counter.
     */
    private void initEvent() {
        try {
            InputFilter[] filters = {new InputFilter.LengthFilter(50)};
            et_content.setFilters(filters);
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The current length fills the wish_number format, for example 12 characters
                    // gives that string with 12.
                    numberTv.setText(String.format(getString(R.string.wish_number), s.length()));
                    // Because the filter caps input at 50, this only matches at exactly 50, so the
                    // toast appears on every change that leaves the text at 50 characters.
                    if (s.length() >= 50) {
                        showToast(getString(R.string.wish_length_more_zhan50));
                    }

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }

    /**
     * Places the view at the given window coordinates by using them as left and top margins. This
     * matches the window position because the overlay fills the decor view from its top-left
     * corner. For example, location {40, 300} gives leftMargin 40 and topMargin 300.
     */
    private View addViewWithMargins(ViewGroup parent, View viewToAnimate, int[] location) {

        int targetList[] = new int[2];
        targetList[0] = location[0];
        targetList[1] = location[1];

        parent.addView(viewToAnimate);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        frameParams.leftMargin = targetList[0];
        frameParams.topMargin = targetList[1];
        viewToAnimate.setLayoutParams(frameParams);
        return viewToAnimate;
    }

    /**
     * Adding the layer to the decor view draws it above the content from setContentView, with
     * MATCH_PARENT on both axes. It reuses the id tv_title_content.
     */
    private ViewGroup createOverlayLayout() {
        Activity context = this;
        Window window = context.getWindow();
        ViewGroup decor = (ViewGroup) window.getDecorView();

        LinearLayout overlay = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(params);
        overlay.setId(R.id.tv_title_content);
        overlay.setBackgroundResource(android.R.color.transparent);
        decor.addView(overlay);

        return overlay;
    }

    /**
     * Must run after ButterKnife.bind. It registers contentWatcher before initEvent adds the
     * counter watcher, so both run on every edit.
     */
    private void initViewState() {
        wishBeanDao = new WishBeanDao(this);
        overlayContainer = createOverlayLayout();
        mTitleName.setText(getResources().getString(R.string.edit_wish));
        // INVISIBLE, unlike GONE, keeps the image's space in the layout, so its position can still
        // be measured in startRedPacketAnim.
        iv_red_package.setVisibility(View.INVISIBLE);
        // The int form of ImageView.setAlpha takes 0 to 255, so 70 is about 27% opacity.
        // Submitting raises it to 255, fully opaque.
        wishing_top.setAlpha(70);
        et_content.addTextChangedListener(contentWatcher);
        mTitleText1.setVisibility(View.GONE);
        mTitleText1.setText(getResources().getString(R.string.submit));
    }

    /**
     * 显示许愿吊牌弹窗
     * */
    private void showWishDialog() {
        // The two branches differ only in the message text. In both, the second button posts event
        // 25 with wishId and installs a dismiss listener that finishes unless skipFinishOnDismiss
        // is set, then finishes at once. The first button shows the letter again, resets the top
        // image's alpha and finishes.
        if (PackageJudgeUtil.isSqyPackage(this)) {
            new DialogManage().showTitleTwoButtonDialog(this,getString(R.string.common_tip_title),getString(R.string.share_wish_content),getString(R.string.know),getString(R.string.share_wish),
                    new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onSecondClick() {
                            // The wishId is meaningful only after a successful send. Before that,
                            // the event carries 0.
                            EventBus.getDefault().post(new EventBusMessage(25,wishId));
                            PopUpManger.setDismissListener(new PopUpManger.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (!skipFinishOnDismiss) {
                                        finish();
                                    }
                                }
                            });
                            finish();
                        }

                        @Override
                        public void onFirstClick() {
                            linerlayout_letter.setVisibility(View.VISIBLE);
                            wishing_top.setAlpha(70);
                            finish();
                        }
                    });
        }else{
            new DialogManage().showTitleTwoButtonDialog(this,getString(R.string.common_tip_title),getString(R.string.share_wish_content_sqy),getString(R.string.know),getString(R.string.share_wish),
                    new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onSecondClick() {
                            EventBus.getDefault().post(new EventBusMessage(25,wishId));
                            PopUpManger.setDismissListener(new PopUpManger.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (!skipFinishOnDismiss) {
                                        finish();
                                    }
                                }
                            });
                            finish();
                        }

                        @Override
                        public void onFirstClick() {
                            linerlayout_letter.setVisibility(View.VISIBLE);
                            wishing_top.setAlpha(70);
                            finish();
                        }
                    });
        }

    }

    /**
     * Receives the trimmed text as params[0] and returns "success" or "". errorMessage holds the
     * server's error text for onPostExecute, and it stays "" when the call throws or the reply is
     * null.
     */
    private class SendWishContent extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                String strContent = params[0];
                // For this package type the wish goes through PostV2 with a channel code, or the
                // "fy100000" default, and the reply is read as an Integer.
                if(PackageJudgeUtil.isFjyyPackage(WishingActivity.this)){
                    String channelCode = ChannelUtil.getChannelOrDefault(WishingActivity.this,"fy100000");
                    DataHandle dataHandle = new DataHandle<>(Integer.MIN_VALUE)
                            .appCallPost(AppCallPost.PostV2(strContent,channelCode),new TypeToken<Integer>(){}.getType());
                    // An empty error toast counts as success. The cast then unboxes the result
                    // into wishId.
                    if(TextUtils.isEmpty(dataHandle.getErrorToast())){
                        wishId = (Integer) dataHandle.getResult();
                        return "success";
                    }else{
                        errorMessage = dataHandle.getErrorToast();
                    }
                }else{
                    AppCall ret = TempleHttp.sendWish(strContent);
                    LogUtil.getInstance().logDebug(TAG, "SendWishContent: " +ret);
                    if (null != ret) {
                        // An empty Error string marks success. A null Error matches neither
                        // branch, so the task returns "" with an empty message.
                        if ("".equals(ret.Error)) {
                            // Result arrives as a decimal number; drop the trailing ".0"
                            String temp = ret.Result + "";
                            // For example, Result 123.0 becomes "123.0", substring(0, 3) gives
                            // "123", and wishId becomes 123. Any parsing exception is caught below
                            // and the task returns "".
                            wishId = Integer.parseInt(temp.substring(0, temp.length() - 2));
                            return "success";
                        } else if(!TextUtils.isEmpty(ret.Error)){
                            errorMessage = ret.Error;
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Every path that does not succeed ends here, and onPostExecute treats that as a
            // failure.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Runs on the UI thread and clears the loading state first, whatever the outcome.
                dismissLoading();
                if ("success".equals(result)) {
                    finish();
                    // On success the screen finishes and event 80 is posted with no wishId.
                    EventBus.getDefault().post(new EventBusMessage(80));
                    mTitleText1.setVisibility(View.GONE);
                } else {
                    // When the failure came from an exception, errorMessage is empty and the toast
                    // ends in a bare colon.
                    Toast.makeText(WishingActivity.this, getString(R.string.send_error) + ":"+errorMessage, Toast.LENGTH_SHORT).show();
                    // Shows the letter again, which submit hid, so the user can edit and retry.
                    linerlayout_letter.setVisibility(View.VISIBLE);

                    mTitleText1.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * The letter is taken out of its layout and reattached to the overlay at the same window
     * position. It then shrinks to zero width and 1% height around a pivot at 10% of its size
     * while moving toward the red package. When the move ends, the letter is hidden,
     * red_package_anim plays on the red package, and sendAnimListener starts the send.
     */
    private void startRedPacketAnim() {
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.01f, ScaleAnimation.RELATIVE_TO_SELF, 0.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.1f);
            scaleAnimation.setDuration(animDuration);
            scaleAnimation.setFillAfter(true);

            int[] linerLocationInWindow = new int[2];
            // The position must be read before removeView, because a detached view no longer has a
            // place in the window.
            linerlayout_letter.getLocationInWindow(linerLocationInWindow);
            ((ViewGroup) linerlayout_letter.getParent()).removeView(linerlayout_letter);

            View letterCopyView = addViewWithMargins(overlayContainer, linerlayout_letter, linerLocationInWindow);
            int[] redPackageLocationInWindow = new int[2];
            iv_red_package.getLocationInWindow(redPackageLocationInWindow);//控件的左上角
            // X is the red package's window left minus 45dp, and Y is its top minus the letter's
            // top. For example, a package at (600, 900) with 45dp equal to 135px and the letter's
            // top at 300 gives a move of (465, 600).
            int targetXInWindow = redPackageLocationInWindow[0] - Utils.dpToPx(this, 45.0f);
            int targetYInWindow = redPackageLocationInWindow[1] - linerLocationInWindow[1];
            TranslateAnimation translateAnimation = new TranslateAnimation(0, targetXInWindow, 0, targetYInWindow);
            translateAnimation.setDuration(animDuration);

            // Passing false lets each animation keep its own interpolator. Both animations run at
            // the same time for animDuration.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.setFillAfter(false);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);
            letterCopyView.startAnimation(animationSet);

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    linerlayout_letter.setVisibility(View.INVISIBLE);
                    Animation redPackageAnim = AnimationUtils.loadAnimation(WishingActivity.this, R.anim.red_package_anim);
                    iv_red_package.startAnimation(redPackageAnim);
                    // The send is triggered through sendAnimListener once the red package
                    // animation finishes.
                    redPackageAnim.setAnimationListener(sendAnimListener);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.title_name, R.id.submit_wish,
            R.id.view, R.id.linerlayout_letter})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.scrollView:
            case R.id.view:
            case R.id.linerlayout_letter:
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.submit_wish:
            case R.id.title_text1:
                try {
                    String strContent = et_content.getText().toString().trim();
                    // The text is trimmed first, so input made only of spaces is rejected as
                    // empty.
                    if (TextUtils.isEmpty(strContent)) {
                        Toast.makeText(WishingActivity.this, getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (strContent.length() > 50) {
                        Toast.makeText(WishingActivity.this, getString(R.string.input_length_50), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    InputMethodManager imm_submit = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                    // If no view has focus, getCurrentFocus returns null. The exception goes to
                    // ExCatch and no send starts.
                    imm_submit.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                    // Switches into the sending state: the red package appears, the top image
                    // becomes opaque, and the letter is hidden while keeping its space. A failed
                    // send shows the letter again.
                    iv_red_package.setVisibility(View.VISIBLE);
                    wishing_top.setAlpha(255);

                    findViewById(R.id.linerlayout_letter).setVisibility(View.INVISIBLE);
                    mTitleText1.setVisibility(View.GONE);

                    // This path sends at once without startRedPacketAnim. The task is stored so
                    // onDestroy can cancel it.
                    sendTask = new SendWishContent().execute(et_content.getText().toString().trim());
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background work. A cancelled AsyncTask skips onPostExecute,
        // so the fields cleared by unbind are not touched afterwards.
        ButterKnife.unbind(this);
        if (sendTask != null) {
            sendTask.cancel(true);
            sendTask = null;
        }
    }

    private void reserved() {

    }
}
