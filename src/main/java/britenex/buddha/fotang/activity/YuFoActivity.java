/*
 * Runs a screen where the user starts a timed bathing animation, watches a record list scroll by
 * itself, and can share a screenshot of the screen. onCreate binds the views, styles the title bar
 * in initView, and then calls initPresenters. initPresenters creates the operate and list
 * presenters, the list adapter and a Handler that receives scroll ticks from a Timer thread.
 * Pressing start sends a bath request through the operate presenter and queues delayed steps;
 * onUpdateResult stores the merit result, which the last step shows once and then clears. The
 * screenshot bitmap and its saved file are produced by SetWallPaperTask and released in
 * onActivityResult and onDestroy.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.BathBuddhaBean;
import britenex.buddha.entity.BathBuddhaItemBean;
import britenex.buddha.entity.BathBuddhaResultBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.YuFoListAdapter;
import britenex.buddha.fotang.interf.IYuFoListV;
import britenex.buddha.fotang.interf.IYuFoOperateV;
import britenex.buddha.fotang.presenter.YuFoListPresenter;
import britenex.buddha.fotang.presenter.YuFoOperatePresenter;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class YuFoActivity extends BaseActivity implements IYuFoOperateV, IYuFoListV {

    @Bind(R.id.yu_fo_rootview)
    FrameLayout mRootView;

    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.yufo_animation)
    GifImageView mYufoAnimation;
    @Bind(R.id.yufo_start_btn)
    TextView mYufoStartBtn;
    @Bind(R.id.yu_fo_text)
    TextView mYuFoText;
    @Bind(R.id.yufo_gif)
    GifImageView yufoGif;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.yufo_bottom)
    ImageView yufoBottom;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_name_1)
    TextView titleName1;

    /**
     * Both presenters receive this activity as their view and call back through the IYuFoOperateV
     * and IYuFoListV methods below.
     */
    private YuFoOperatePresenter operatePresenter;
    private YuFoListPresenter listPresenter;
    private YuFoListAdapter listAdapter;

    /**
     * Captured on the main thread in SetWallPaperTask.onPreExecute, written out in doInBackground
     * and shared in onPostExecute; it is recycled and set to null in onActivityResult and
     * onDestroy.
     */
    private Bitmap screenshot;
    private String screenshotPath;
    /**
     * Set only by onUpdateResult when the merit value is positive; the 10.6 s step of
     * startYuFoAnimation reads it and then clears it, so each result produces at most one toast.
     */
    private BathBuddhaResultBean meritResult;

    /**
     * Kept in a field so each menu item's listener can dismiss the dialog that contains it.
     */
    private GCDialogNew dialog;
    private Handler messageHandler;

    /**
     * Must run after ButterKnife.bind, because every view it touches is a bound field.
     */
    private void initView() {
        mTitleBack.setImageResource(R.drawable.return_white);
        mTitleName.setText(getString(R.string.yu_fo_title));
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.more_white);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleView.setVisibility(View.GONE);
        // The spacer is given the exact status bar height, so the transparent title bar starts
        // below the system status bar.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this));
        mStatusBarView.setLayoutParams(param);
        mAppTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        // The animation views start hidden; startYuFoAnimation shows them and its last delayed
        // step hides them again.
        mYuFoText.setVisibility(View.GONE);
        mYufoAnimation.setVisibility(View.GONE);
    }

    /**
     * The adapter is built from listPresenter.getList() before the first page is requested, and
     * showBathList later attaches it to the list view.
     */
    private void initPresenters() {
        operatePresenter = new YuFoOperatePresenter(this, this);
        listPresenter = new YuFoListPresenter(this, this);
        listAdapter = new YuFoListAdapter(this, listPresenter.getList());
        listPresenter.loadFirstPage();
        // A Handler created without a Looper uses the current thread's Looper, which is the main
        // thread here. Messages sent from the Timer thread are therefore handled where views may
        // be changed.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any exception is printed and swallowed, so a message handled after the views are
                // unbound cannot crash the screen.
                try {
                    switch (msg.what) {
                        // 256: reset the animation views and show the start button again
                        case 256: {
                            // These fields become null once onDestroy calls unbind, so each one is
                            // checked before use.
                            if (mYufoAnimation != null && mYuFoText != null && mYufoStartBtn != null) {
                                mYufoAnimation.setVisibility(View.GONE);
                                mYuFoText.setVisibility(View.GONE);
                                mYufoStartBtn.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        // 200: scroll the record list a little further
                        case 200: {
                            if (mListView != null) {
                                // The list moves 3 px per message; with one message every 40 ms,
                                // it scrolls about 75 px per second.
                                mListView.smoothScrollBy(3, 0);
                            }
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    private void showMenuDialog() {
        dialog = new GCDialogNew(this)
                .loadLayout(R.layout.gcdialog_yufo_menu)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first so it is not left open over the next
                        // screen.
                        if (dialog != null)
                            dialog.dismissDialog();
                        // The page title and address are passed under two sets of keys, and
                        // collection and sharing are turned off for the page.
                        Intent intent = new Intent(YuFoActivity.this, CommonHtmlActivity.class)
                                .putExtra("url", HttpConstant.YUFO_SM_URL)
                                .putExtra("title_name", getString(R.string.yu_fo_introduce));
                        intent.putExtra("web_title_name", getString(R.string.yu_fo_introduce));
                        intent.putExtra("web_load_url", HttpConstant.NEWS_55158_URL);
                        intent.putExtra("web_need_conllection", false);
                        intent.putExtra("web_need_share", false);
                        startActivity(intent);
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn3_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null)
                            dialog.dismissDialog();
                        // The record screen opens only for a logged-in user; otherwise a toast is
                        // shown and the login screen opens.
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(YuFoActivity.this, YuFoRecordActivity.class));
                        } else {
                            showToast(getString(R.string.no_login), 0);
                            startActivity(new Intent(YuFoActivity.this, LoginActivity.class));
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null)
                            dialog.dismissDialog();
                        showShareDialog();
                    }
                });
        dialog.show();
    }

    private void showShareDialog() {

        // ShareManage.hasShareSetting chooses between sharing a screenshot of this screen through
        // SetWallPaperTask and the configured default share for the same id.
        DialogManage manage = new DialogManage();
        manage.showShareDialogNew(YuFoActivity.this, new ShareDialogInterf() {

            @Override
            public void shareMedia(int mediaType) {
                if (ShareManage.hasShareSetting(YuFoActivity.this, 31)) {
                    // onPreExecute runs on the main thread and captures the screen before
                    // doInBackground runs on the new pool; mediaType and id 31 arrive as intgs[0]
                    // and intgs[1].
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), mediaType, 31);
                } else {
                    ShareManage shareManage = new ShareManage();
                    shareManage.shareConfiguredDefault(YuFoActivity.this, mediaType, 31, -1, 26, 0);
                }
            }

            @Override
            public void shareCancel() {

            }
        }, true);
    }

    /**
     * The order of steps is fixed. onPreExecute shows loading and snapshots the root view.
     * doInBackground saves the snapshot as a JPEG, adds it to the media store and asks for a media
     * scan. onPostExecute hides loading and, if the save step did not fail, shares the bitmap.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... intgs) {
            try {
                mediaType = intgs[0];
                shareId = intgs[1];
                // If the capture in onPreExecute failed, screenshot is null, saved is false and
                // nothing is shared.
                if (screenshot == null) {
                    saved = false;
                    return false;
                }
                // The millisecond suffix gives each save a new file name; 80 is the JPEG quality
                // passed to saveJpeg.
                screenshotPath = BitmapUtil.saveJpeg(screenshot, PathUtil.getDownloadImageDir(), "pay_certificate" + (System.currentTimeMillis()) + ".jpg", 80);
                saved = true;
                // An empty path skips the gallery steps but leaves saved true, so the bitmap is
                // still shared.
                if (!TextUtils.isEmpty(screenshotPath)) {
                    android.provider.MediaStore.Images.Media.insertImage(getContentResolver(),
                            screenshot, screenshotPath, null);
                    // The scan broadcast makes the new file visible to apps that read the media
                    // store.
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri localUri = Uri.fromFile(new File(screenshotPath));
                    localIntent.setData(localUri);
                    YuFoActivity.this.sendBroadcast(localIntent);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                // On any failure the bitmap is recycled and saved is set to false, so
                // onPostExecute does not try to share a recycled bitmap.
                if (screenshot != null) {
                    screenshot.recycle();
                }
                saved = false;
            }
            return saved;
        }

        /**
         * These defaults are replaced by the task arguments at the start of doInBackground.
         */
        private int mediaType = 0;
        private int shareId = 31;
        private boolean saved = true;

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try {
                // dismissLoading is paired with the showLoading call in onPreExecute and runs
                // whether or not the save succeeded.
                dismissLoading();
                if (saved) {
                    ShareManage manage = new ShareManage();
                    manage.shareBitmap(YuFoActivity.this, mediaType, shareId, screenshot, 26, 0);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();

            try {
                // The drawing cache is copied with createBitmap so the copy stays valid after the
                // cache is turned off again.
                mRootView.setDrawingCacheEnabled(true);
                mRootView.buildDrawingCache();
                Bitmap bitmap = mRootView.getDrawingCache();
                screenshot = Bitmap.createBitmap(bitmap);
                mRootView.setDrawingCacheEnabled(false);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }

    /**
     * Runs a fixed sequence of steps. At 0 ms it sends the request and shows the animation. At
     * 4000 ms it pauses the GIF, and at 7000 ms it zooms and fades the text. At 10600 ms it hides
     * the animation, shows the start button and shows any pending merit toast.
     */
    private void startYuFoAnimation() {
        try {
            // The request body is the JSON form of a bean with id 0 and empty merit content.
            BathBuddhaBean bean = new BathBuddhaBean();
            bean.setId(0);
            bean.setMeritToContents("");

            if (operatePresenter != null)
                operatePresenter.addBath(new Gson().toJson(bean));

            mYuFoText.setVisibility(View.VISIBLE);
            // Hiding the start button blocks a second start until the 10.6 s step shows the button
            // again.
            mYufoStartBtn.setVisibility(View.GONE);
            mYufoAnimation.setVisibility(View.VISIBLE);

            yufoGif.setVisibility(View.GONE);

            mYufoAnimation.setImageResource(R.drawable.yu_fo_animations);
            // The drawable is held in a final local so the 4 s step pauses the same drawable that
            // was shown; a failed cast is caught by the outer handler.
            final GifDrawable drawable = (GifDrawable) mYufoAnimation.getDrawable();
            mYufoAnimation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each delayed step checks the fields for null because it may run after
                        // onDestroy has unbound the views.
                        if (mYufoAnimation != null) {
                            drawable.pause();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }, 4000);
            mYuFoText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mYuFoText != null) {
                        AnimationManage manage = new AnimationManage();
                        manage.zoomAndFade(YuFoActivity.this, mYuFoText);
                    }
                }
            }, 7000);
            mYufoAnimation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mYufoAnimation != null) {
                            mYufoAnimation.setVisibility(View.GONE);
                            yufoGif.setVisibility(View.GONE);
                            mYuFoText.setVisibility(View.GONE);
                            mYufoStartBtn.setVisibility(View.VISIBLE);
                            // A toast appears only if a positive result arrived before this step
                            // runs. For example, a merit of 5 is formatted into get_gongdezhis. A
                            // result that arrives later waits for the end step of the next run.
                            if (meritResult != null) {
                                if (meritResult.getMeritValue() > 0) {
                                    showToast(String.format(getString(R.string.get_gongdezhis), meritResult.getMeritValue()));
                                }
                                meritResult = null;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }, 10600);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void showBathList(List<BathBuddhaItemBean> list, boolean needReset) {
        try {
            // With two or fewer items, the adapter is not attached and no auto-scroll starts.
            if (mListView != null && list != null && list.size() > 2) {
                mListView.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
                scrollTimer = new Timer();
                // Returning true consumes every touch, so the user cannot scroll the list; it
                // moves only on timer ticks.
                mListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                scrollTask = new TimerTask() {
                    public void run() {
                        if (messageHandler != null) {
                            Message msg = messageHandler.obtainMessage();
                            msg.what = 200;
                            messageHandler.sendMessage(msg);
                        }
                    }
                };
                // The first tick comes after 20 ms and then one every 40 ms; each tick posts
                // message 200 to the Handler, which does the scrolling.
                scrollTimer.schedule(scrollTask, 20, 40);
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Both are cancelled and cleared in onDestroy, which stops the scroll messages.
     */
    private Timer scrollTimer;
    private TimerTask scrollTask;

    @Override
    public void showLoading12() {
        try {
            if (mListView == null)
                mListView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * No action is taken for the add result; the merit value comes through onUpdateResult.
     */
    @Override
    public void onAddResult(boolean isSuccess, BathBuddhaResultBean errorBean, String errorMsg) {

    }

    @Override
    public void onUpdateResult(boolean isSuccess, BathBuddhaResultBean errorBean, String errorMsg) {
        // On success the bean carries the result, despite the parameter name; it is kept only when
        // the merit value is positive.
        try {
            if (isSuccess) {
                if (errorBean.getMeritValue() > 0) {
                    this.meritResult = errorBean;
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void onDeleteResult(boolean isSuccess, BathBuddhaResultBean bean, int id, String errorMsg) {

    }

    @Override
    public void hideLoading() {
        try {
            if (mListView == null)
                mListView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * The result is forwarded to UMShareAPI so the share SDK receives its callback. The screenshot
     * bitmap and its saved file are then released, since the share flow has returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        try {
            if (screenshot != null) {
                screenshot.recycle();
                screenshot = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(screenshotPath) && new File(screenshotPath).exists()) {
                new File(screenshotPath).delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_name, R.id.title_text1, R.id.yufo_start_btn})
    public void onViewClicked(View view) {
        // The back arrow and the title text both close the screen, the first title image opens the
        // menu, and the start button runs the animation.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                showMenuDialog();
                break;
            case R.id.title_name:
                finish();
                break;
            case R.id.yufo_start_btn:
                startYuFoAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // On API 23 and later, the light-status-bar flag is cleared so the status bar icons
            // are drawn light over the transparent title bar.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                View decorView = getWindow().getDecorView();
                int option = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.activity_yu_fo, false);
        // The order here is required: views are bound first, then initView styles them, then
        // initPresenters starts the list load and the Handler.
        ButterKnife.bind(this);
        initView();
        initPresenters();
    }


    @Override
    protected void onDestroy() {
        // unbind sets the view fields to null, which is what the null checks in the Handler and
        // the delayed steps guard against.
        super.onDestroy();
        ButterKnife.unbind(this);

        try {
            if (screenshot != null) {
                screenshot.recycle();
                screenshot = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(screenshotPath) && new File(screenshotPath).exists()) {
                new File(screenshotPath).delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (scrollTask != null)
                scrollTask.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // purge drops the cancelled task from the timer's queue, and cancel ends the timer thread,
        // so no more scroll messages are sent.
        if (scrollTimer != null) {
            scrollTimer.purge();
            scrollTimer.cancel();
            scrollTimer = null;
            scrollTask = null;
        }

    }
}
