/*
 * Runs the reading screen's bottom settings panel, which forwards page, font, brightness,
 * background and day/night changes to the host reader and stores them through ReadManager and
 * SpUtil. The host supplies PoPBottomLisenter and owns the page state; this class only asks it for
 * the current percent and which page buttons to show. Opening another book or chapter follows one
 * chain: ensure a local copy by downloading into the book directory if needed, save the book
 * through BookDao, report the read to the server, and restart ReadActivity. Every network call
 * runs in its own AsyncTask held in a field, so cancel() can stop the latest of each kind.
 */
package britenex.buddha.book.gcreadbook.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.SuggestActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.gcreadbook.activity.ReadActivity;
import britenex.buddha.book.gcreadbook.activity.ReadMemberActivity;
import britenex.buddha.book.gcreadbook.adapter.DirectoryAdapter;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.manage.BookManageInterf;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DirectoryBean;
import britenex.buddha.entity.DtoMemberBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * A popup of four panels (top menu, progress, brightness, font) that are shown one at a time by
 * toggling their visibility. Call cancel() when the host closes so that no task outlives it.
 */
public class PopBottomWindow extends PopupWindow implements View.OnClickListener {
    ImageView mBookSpeak;
    ImageView mBookDay;
    LinearLayout mReadProgress;
    LinearLayout mBrogjtSetting;
    LinearLayout mTextsize;
    TextView mProgressPercent;
    TextView mProgressPrePage;
    TextView mProgressNextPage;
    RelativeLayout mTopLayout;
    SeekBar mPopJumpSeekBar;  //跳转进度
    SeekBar mBrightSeekBar;  //亮度
    ImageView mBookBg1;
    ImageView mBookBg2;
    ImageView mBookBg3;
    ImageView mBookBg4;
    LinearLayout mFontLayout;
    LinearLayout mProgressLayout;
    LinearLayout mBrightLayout;
    LinearLayout pop_book_read_directory;
    LinearLayout pop_book_error_correction;
    SeekBar mFontSeekBar;
    TextView mBookOnepage;
    private Activity mContext;
    private View mContentView;
    private ReadManager mReadManager;
    private BookBean mBookBean;
    private BookDao mBookDao;
    public static Map<String,BookBean> map = new HashMap<String,BookBean>();
    private PoPBottomLisenter mPoPBottomLisenter;
    /**
     * Retry budget for the host-rewrite retry in openBook's error callback. It is decremented on
     * each retry and put back to 3 once it runs out or a different error arrives.
     */
    private int count = 3;
    private String TAG = "PopBottomWindow";
    private DirectoryAdapter directoryAdapter;

    /**
     * Builds the ReadManager and BookDao used by later calls, then inflates the layout. The
     * content view must be set before initView, because initView looks up every control inside it.
     */
    public PopBottomWindow(Activity mContext, BookBean mBookBean, PoPBottomLisenter mPoPBottomLisenter) {
        super(mContext);
        this.mContext = mContext;
        this.mPoPBottomLisenter = mPoPBottomLisenter;
        this.mBookBean = mBookBean;
        mReadManager = new ReadManager(mContext);
        mBookDao = new BookDao(mContext);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView = LayoutInflater.from(mContext).inflate(
                R.layout.popview_bottom_new, null);
        setContentView(mContentView);
        ButterKnife.bind(mContentView);
        // initView runs before initEvent so its setProgress calls on the font and brightness bars
        // fire no listener, and opening the panel does not write the stored values back or notify
        // the host.
        initView();
        initEvent();
        setAnimationStyle(R.style.pop_anim_bottom);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(false);
    }

    private void initEvent() {
        mFontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Bar progress is an offset from the smallest size. Progress 20 gives size 60, the
                // default that initView reads back as 60 - 40 = 20.
                int fontsize = 40 + progress;
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.onSizeSetting(fontsize);
                }
                mReadManager.setFontSize(mContext, fontsize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBrightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes to both the host and ReadManager unchanged, with no scaling.
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.onBrightSetting(progress);
                }
                mReadManager.setSecreenBright(mContext, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mPopJumpSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // This also fires when changeCurrentPage calls setProgress with a different value.
                // The host then jumps first, and the label shows the percent the host reports
                // back, not the raw bar value.
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.onProgressLisenter(progress);
                    int persent = mPoPBottomLisenter.getCurrentPersent();
                    mProgressPercent.setText(persent + "%");
                    updateProgressLayout();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBookSpeak.setOnClickListener(this);
        mBookOnepage.setOnClickListener(this);
        mBookDay.setOnClickListener(this);
        mReadProgress.setOnClickListener(this);
        mBrogjtSetting.setOnClickListener(this);
        mTextsize.setOnClickListener(this);
        mProgressPrePage.setOnClickListener(this);
        mProgressNextPage.setOnClickListener(this);
        mTopLayout.setOnClickListener(this);
        mBookBg1.setOnClickListener(this);
        mBookBg2.setOnClickListener(this);
        mBookBg3.setOnClickListener(this);
        mBookBg4.setOnClickListener(this);

        pop_book_read_directory.setOnClickListener(this);
        pop_book_error_correction.setOnClickListener(this);
    }

    private void initView() {
        mTopLayout = (RelativeLayout) mContentView.findViewById(R.id.top_layout);
        mBookSpeak = (ImageView) mContentView.findViewById(R.id.pop_book_speak);
        mBookOnepage = (TextView) mContentView.findViewById(R.id.pop_book_onepage);
        mBookDay = (ImageView) mContentView.findViewById(R.id.pop_book_day);
        mReadProgress = (LinearLayout) mContentView.findViewById(R.id.pop_book_read_progress);
        mBrogjtSetting = (LinearLayout) mContentView.findViewById(R.id.pop_book_bright_setting);
        mTextsize = (LinearLayout) mContentView.findViewById(R.id.pop_book_textsize);
        mProgressPercent = (TextView) mContentView.findViewById(R.id.pop_jump_percent);
        mProgressPrePage = (TextView) mContentView.findViewById(R.id.progress_pre_page);
        mProgressNextPage = (TextView) mContentView.findViewById(R.id.progress_next_page);
        mPopJumpSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_jump_seekBar);
        mProgressLayout = (LinearLayout) mContentView.findViewById(R.id.progress_layout);
        mBrightSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_bright_seekBar);
        mBookBg1 = (ImageView) mContentView.findViewById(R.id.book_background1);
        mBookBg2 = (ImageView) mContentView.findViewById(R.id.book_background2);
        mBookBg3 = (ImageView) mContentView.findViewById(R.id.book_background3);
        mBookBg4 = (ImageView) mContentView.findViewById(R.id.book_background4);
        mBrightLayout = (LinearLayout) mContentView.findViewById(R.id.light_layout);
        mFontSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_seekBar_size);
        mFontLayout = (LinearLayout) mContentView.findViewById(R.id.text_font_layout);
        pop_book_read_directory = mContentView.findViewById(R.id.pop_book_read_directory);
        pop_book_error_correction = mContentView.findViewById(R.id.pop_book_error_correction);

        // Starts on the top menu with every sub-panel and the first-page button hidden. Day status
        // is stored as true each time the panel is built.
        mBrightLayout.setVisibility(View.GONE);
        mFontLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
        mTopLayout.setVisibility(View.VISIBLE);
        mBookOnepage.setVisibility(View.GONE);
        switchReadDayStatus();
        mReadManager.setDayStatus(mContext, true);
        // Converts a stored size back to bar progress with the same 40 offset used in the font
        // listener. With nothing stored this is 60 - 40 = 20.
        mFontSeekBar.setProgress(mReadManager.getFontSize(mContext, 60) - 40);
        // Without a stored reader brightness, the bar starts at the system value, which is 0 if
        // that read fails.
        mBrightSeekBar.setProgress(mReadManager.getSecreenBright(mContext, getSystemBrightness()));
    }


    /**
     * Records the chosen background tag and swaps the matching swatch to its highlighted drawable
     * while the other three get their normal image. It writes day status true before the tag on
     * every call.
     */
    private void setBackgroundIcon(int type) {
        switchReadDayStatus();
        CheckReadManager();
        mReadManager.setDayStatus(mContext, true);
        mReadManager.setBackgroundTag(mContext, type);
        // Only types 1 to 4 change icons. The 0 and 5 passed from the day/night toggle match no
        // case, so the swatches keep their last images and only the stored tag changes.
        switch (type) {
            case 1:
                mBookBg1.setImageResource(R.drawable.book_background11);
                mBookBg2.setImageResource(R.drawable.book_background2);
                mBookBg3.setImageResource(R.drawable.book_background3);
                mBookBg4.setImageResource(R.drawable.book_background4);
                break;
            case 2:
                mBookBg1.setImageResource(R.drawable.book_background1);
                mBookBg2.setImageResource(R.drawable.book_background22);
                mBookBg3.setImageResource(R.drawable.book_background3);
                mBookBg4.setImageResource(R.drawable.book_background4);
                break;
            case 3:
                mBookBg1.setImageResource(R.drawable.book_background1);
                mBookBg2.setImageResource(R.drawable.book_background2);
                mBookBg3.setImageResource(R.drawable.book_background33);
                mBookBg4.setImageResource(R.drawable.book_background4);
                break;
            case 4:
                mBookBg1.setImageResource(R.drawable.book_background1);
                mBookBg2.setImageResource(R.drawable.book_background2);
                mBookBg3.setImageResource(R.drawable.book_background3);
                mBookBg4.setImageResource(R.drawable.book_background44);
                break;

        }
    }

    /**
     * Reads the platform brightness setting, whose range is 0 to 255. Any failure is reported
     * through ExCatch and gives 0.
     */
    private int getSystemBrightness() {
        try {
            return Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    /**
     * Resets to the top menu with the first-page button hidden. The next method differs only in
     * showing that button.
     */
    public void dissmissReturnFirstPage() {
        mTopLayout.setVisibility(View.VISIBLE);
        mBookOnepage.setVisibility(View.GONE);
        mBrightLayout.setVisibility(View.GONE);
        mFontLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
    }

    public void showReturnFirstPage() {
        mTopLayout.setVisibility(View.VISIBLE);
        mBookOnepage.setVisibility(View.VISIBLE);
        mBrightLayout.setVisibility(View.GONE);
        mFontLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
    }

    /**
     * Asks the host which page-step buttons apply. A missing previous page leaves its button
     * INVISIBLE so the row layout keeps its space. A missing next page also shows the
     * jump-to-first-page button in its place. Nothing changes when no listener is set.
     */
    private void updateProgressLayout() {
        if (mPoPBottomLisenter != null) {
            if (mPoPBottomLisenter.showPrePage()) {
                mProgressPrePage.setVisibility(View.VISIBLE);

            } else {
                mProgressPrePage.setVisibility(View.INVISIBLE);
            }
            if (mPoPBottomLisenter.showNextPage()) {
                mProgressNextPage.setVisibility(View.VISIBLE);
                mBookOnepage.setVisibility(View.GONE);
            } else {
                mProgressNextPage.setVisibility(View.INVISIBLE);
                mBookOnepage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 取消异步
     */
    public void cancel() {
        // Each field holds only the latest task of its kind, so earlier tasks started by repeated
        // taps are not reached here. cancel(true) lets running work be interrupted, and the field
        // is cleared so a later call skips it.
        try {
            if (mDownBookAsync != null) {
                mDownBookAsync.cancel(true);
                mDownBookAsync = null;
            }
            if (mPostForDownV2Post != null) {
                mPostForDownV2Post.cancel(true);
                mPostForDownV2Post = null;
            }
            if (getDirectory != null) {
                getDirectory.cancel(true);
                getDirectory = null;
            }
            if (updateRead != null) {
                updateRead.cancel(true);
                updateRead = null;
            }
            if (mPostForReadV2Post != null) {
                mPostForReadV2Post.cancel(true);
                mPostForReadV2Post = null;
            }
            if (mUpdateListen != null) {
                mUpdateListen.cancel(true);
                mUpdateListen = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Loads the full BookBean for a chapter picked in the directory dialog, then opens it at sheet
     * 0. A null result leaves the current book open.
     */
    private class UpdateReading extends AsyncTask<Integer, Void, BookBean> {
        private int scriptureBookId;

        @Override
        protected BookBean doInBackground(Integer... strings) {
            scriptureBookId = strings[0];
            // The DataHandle starts with an empty bean as its default. The result of appCallPost
            // replaces it, and getResult reads that result.
            DataHandle<BookBean> dataHandle = new DataHandle<>(new BookBean());
            dataHandle = dataHandle.appCallPost(AppCallPost.GetBookById(scriptureBookId), new TypeToken<BookBean>() {
            }.getType());
            return dataHandle.getResult();
        }

        @Override
        protected void onPostExecute(BookBean bookBean) {
            super.onPostExecute(bookBean);
            if (bookBean != null) {
                openBook(bookBean, 0);
            }
        }
    }

    //PostForRead v2
    private class PostForRead extends AsyncTask<Integer, Void, Integer> {
        /**
         * Reports that a book and sheet were opened, using the device id and the install channel,
         * with a fixed fallback when no channel is found.
         */
        private int mScriptureBookId;
        private int mBookSheetId;
        private String mErrorToast = "";

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                mScriptureBookId = integers[0];
                mBookSheetId = integers[1];
                String uuid = Utils.getDeviceId2();
                String channel = ChannelUtil.getChannelOrDefault(mContext,"fy100000");
                // Integer.MIN_VALUE is the handle's starting value, so it differs from the 0 that
                // counts as failure in onPostExecute.
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                dataHandle = dataHandle.appCallPost(AppCallPost.PostForReadV2(mScriptureBookId, uuid,channel, mBookSheetId)
                        , new TypeToken<Integer>() {
                }.getType());
                Integer result = dataHandle.getResult();
                mErrorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // Events go out only for a nonzero result with no server error text: first the
                // book id, then the sheet id.
                if ((integer != 0) && (TextUtils.isEmpty(mErrorToast))) {
                    EventBus.getDefault().post(new EventBusMessage(262, mScriptureBookId));
                    EventBus.getDefault().post(new EventBusMessage(267, mBookSheetId));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    //PostForDown v2
    private class PostForDownV2Post extends AsyncTask<BookBean, Void, Integer> {
        /**
         * Reports a finished download for the package flavour chosen in openBook. Only a report
         * the server accepts leads on to opening the book.
         */
        private int mScriptureBookId;
        private String mErrorToast = "";
        private BookBean mBookBean;

        @Override
        protected Integer doInBackground(BookBean... bookBeans) {
            try {
                mBookBean=bookBeans[0];
                mScriptureBookId = Integer.parseInt(Integer.toString(bookBeans[0].getScriptureBookId()));
                String uuid = Utils.getDeviceId2();
                String channel = ChannelUtil.getChannelOrDefault(mContext,"fy100000");
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                dataHandle = dataHandle.appCallPost(AppCallPost.PostForDownV2(mScriptureBookId, uuid,channel)
                        , new TypeToken<Integer>() {
                }.getType());
                Integer result = dataHandle.getResult();
                mErrorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // On a nonzero result with no error text, posts the event and opens the downloaded
                // book at sheet 0. Otherwise the server's error text is shown and the book is not
                // opened.
                if ((integer != 0) && (TextUtils.isEmpty(mErrorToast))) {
                    EventBus.getDefault().post(new EventBusMessage(37));
                    readBook(mBookBean, 0);
                }else{
                    Toast.makeText(mContext,mErrorToast,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 收听前校验会员状态
     */
    private class UpdateListen extends AsyncTask<Integer, Void, DtoMemberBean> {
        /**
         * Only a member (isValid of 1) gets read-aloud started through the host. Any other status,
         * or a failed or null response, sends the user to the membership screen instead.
         */
        @Override
        protected DtoMemberBean doInBackground(Integer... strings) {
            try {
                int scriptureBookId = strings[0];
                DataHandle<DtoMemberBean> dataHandle = new DataHandle<>(new DtoMemberBean());
                dataHandle = dataHandle.appCallPost(AppCallPost
                        .UpdateListenV2(scriptureBookId), new TypeToken<DtoMemberBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMemberBean debug) {
            super.onPostExecute(debug);
            if (debug != null) {
                if (debug.getIsValid() == 1) {//会员状态0不是1会员
                    if (mPoPBottomLisenter != null) {
                        mPoPBottomLisenter.onSpeakLisenter();
                        // The member data is posted after the host has started speaking, and both
                        // happen only when a listener is set.
                        EventBus.getDefault().post(new EventBusMessage(391, debug));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, ReadMemberActivity.class));
                }
            } else {
                mContext.startActivity(new Intent(mContext, ReadMemberActivity.class));
            }

        }
    }

    /**
     * 目录
     */
    private class GetDirectory extends AsyncTask<Integer, Void, List<DirectoryBean>> {

        /**
         * Fetches one directory list for the given book id and hands it to a newly built side
         * dialog.
         */
        private int mScriptureBookId;

        @Override
        protected List<DirectoryBean> doInBackground(Integer... integers) {
            mScriptureBookId = integers[0];
            DataHandle<List<DirectoryBean>> dataHandle = new DataHandle<>(new ArrayList<>());
            // The book id goes to the directory request together with the fixed arguments 1 and
            // 200.
            dataHandle = dataHandle.appCallPost(AppCallPost.PostForDirectory(mScriptureBookId,
                    1, 200), new TypeToken<List<DirectoryBean>>() {
            }.getType());
            List<DirectoryBean> debug = dataHandle.getResult();
            Log.e(TAG, debug.toString());
            return debug;
        }

        @Override
        protected void onPostExecute(List<DirectoryBean> directoryBeans) {
            super.onPostExecute(directoryBeans);
            // SideDirectoryDialog must run first because it creates directoryAdapter. Refreshing
            // before it would reach a null or stale adapter. An empty list shows a toast and opens
            // no dialog.
            if (directoryBeans.size() > 0) {
                SideDirectoryDialog();
                directoryAdapter.refreshData(directoryBeans);
            } else {
                Toast.makeText(mContext, "该佛经无目录", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles for the running tasks, read by cancel(). Each new start overwrites the previous
     * handle.
     */
    private AsyncTask getDirectory;
    private AsyncTask updateRead;
    private AsyncTask mUpdateListen;
    private AsyncTask mPostForReadV2Post;
    private AsyncTask mPostForDownV2Post;
    /**
     * Shows the chapter list as a left-anchored dialog that can be dismissed by touching outside.
     * A new adapter is made on each call, and tapping an entry loads that chapter and closes the
     * dialog.
     */
    private void SideDirectoryDialog() {
        // 获取Dialog布局
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.side_directory_dialog, null);
        dialog.setContentView(view);

        RecyclerView directory_Recycle = view.findViewById(R.id.directory_recycle);
        // The clicked item is cast to DirectoryBean, and its book id drives UpdateReading. The
        // dialog is dismissed right after the task starts, not after it ends.
        directoryAdapter = new DirectoryAdapter(mContext, (position, data) -> {
            DirectoryBean directoryBean = (DirectoryBean) data;
            updateRead = new UpdateReading().executeOnExecutor(Executors.newCachedThreadPool() ,
                    directoryBean.getScriptureBookId());
            dialog.dismiss();
        });
        directory_Recycle.setLayoutManager(new LinearLayoutManager(mContext));
        directory_Recycle.setAdapter(directoryAdapter);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.LEFT;
            }
        }

        dialog.setCanceledOnTouchOutside(true);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Width is 80% of the screen and height is full screen. On a 1080 by 2160 display that is
        // 864 by 2160 pixels, and these values override the earlier MATCH_PARENT height.
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 1.0);

        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = width;
            p.height = height;
            window.setAttributes(p);
        }
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The panel buttons show exactly one panel and hide the other three. Page buttons ask the
        // host to move and then resync the bar and labels.
        switch (view.getId()) {
            case R.id.pop_book_onepage://书籍第一页
                mBookOnepage.setVisibility(View.GONE);
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.openFirstPage();
                    changeCurrentPage();
                }
                break;
            case R.id.pop_book_speak://朗读开关
                // Read-aloud needs a login. Logged-in users get a membership check, and others see
                // a toast and the login screen.
                if (UserInfo.isLogin()) {
                    mUpdateListen = new UpdateListen().executeOnExecutor(Executors
                            .newCachedThreadPool(), mBookBean.getScriptureBookId());

                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.pop_book_day://日夜间模式切换
                CheckReadManager();
                mReadManager.isDayStatus(mContext);
                // The shared preference flag (default true for day) decides the direction. The
                // flag and ReadManager are updated before the host is told to apply background 5
                // for night or 0 for day, and the icon is refreshed last from the new flag.
                if (SpUtil.getBooleanOrDefault(mContext, "switch_readDay_status", true)) {
                    SpUtil.putBoolean(mContext, "switch_readDay_status", false);
                    mReadManager.setDayStatus(mContext, false);
                    if (mPoPBottomLisenter != null) {
                        setBackgroundIcon(5);
                        mPoPBottomLisenter.setBackground(5);
                    }
                } else {
                    SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                    mReadManager.setDayStatus(mContext, true);
                    if (mPoPBottomLisenter != null) {
                        setBackgroundIcon(0);
                        mPoPBottomLisenter.setBackground(0);
                    }
                }
                switchReadDayStatus();
                break;
            case R.id.pop_book_read_progress://阅读进度
                mProgressLayout.setVisibility(View.VISIBLE);
                mBrightLayout.setVisibility(View.GONE);
                mFontLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                break;
            case R.id.pop_book_bright_setting://亮度调节
                mBrightLayout.setVisibility(View.VISIBLE);
                mFontLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                break;
            case R.id.pop_book_textsize://书本字体大小
                mFontLayout.setVisibility(View.VISIBLE);
                mBrightLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                // The font panel also resyncs progress, and changeCurrentPage needs a listener
                // here because it has no null check of its own.
                changeCurrentPage();
                break;

            case R.id.progress_next_page:
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.openNextpage();
                    changeCurrentPage();
                }

                break;
            case R.id.progress_pre_page:
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.openPrepage();
                    changeCurrentPage();
                }
                break;
            case R.id.top_layout:
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.dissmissAll();
                }
                break;
            case R.id.book_background1:
                if (mPoPBottomLisenter != null) {
                    setBackgroundIcon(1);
                    mPoPBottomLisenter.setBackground(1);
                }
                // Choosing a swatch always returns to day mode. The flag is set before
                // switchReadDayStatus so the icon reflects it.
                SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                switchReadDayStatus();
                break;
            case R.id.book_background2:
                if (mPoPBottomLisenter != null) {
                    setBackgroundIcon(2);
                    mPoPBottomLisenter.setBackground(2);
                }
                SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                switchReadDayStatus();
                break;
            case R.id.book_background3:
                if (mPoPBottomLisenter != null) {
                    setBackgroundIcon(3);
                    mPoPBottomLisenter.setBackground(3);
                }
                SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                switchReadDayStatus();
                break;
            case R.id.book_background4:
                if (mPoPBottomLisenter != null) {
                    setBackgroundIcon(4);
                    mPoPBottomLisenter.setBackground(4);
                }
                SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                switchReadDayStatus();
                break;
            case R.id.pop_book_read_directory: //目录
                // Chapters list under their parent, so a nonzero parentId is used for the
                // directory request and the book's own id otherwise.
                int scriptureBookId = 0;
                if (mBookBean.getParentId() != 0) {
                    scriptureBookId = mBookBean.getParentId();
                }else {
                    scriptureBookId = mBookBean.getScriptureBookId();
                }
                getDirectory = new GetDirectory().executeOnExecutor(Executors.newCachedThreadPool(),
                        scriptureBookId);
                mProgressLayout.setVisibility(View.GONE);
                mBrightLayout.setVisibility(View.GONE);
                mFontLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                break;
            case R.id.pop_book_error_correction: //纠错
                mContext.startActivity(new Intent(mContext, SuggestActivity.class));
                break;
        }

    }


    /**
     * 阅读管理类为空时重新获取
     */
    private void CheckReadManager() {
        // Falls back to the shared instance if the field was never set. The constructor always
        // sets it, so this only matters if the field is cleared later.
        if (mReadManager == null) {
            mReadManager = ReadManager.getInstance(mContext);
        }
    }

    private void switchReadDayStatus() {
        // Shows the night icon while the flag is true (day, the default) and the day icon
        // otherwise.
        if (SpUtil.getBooleanOrDefault(mContext, "switch_readDay_status", true)) {
            mBookDay.setImageResource(R.drawable.text_night);
        } else {
            mBookDay.setImageResource(R.drawable.text_day);
        }
    }

    private void changeCurrentPage() {
        // Reads the host's current percent into the label and the jump bar. Setting the bar can
        // re-enter its listener when the value differs. The listener must not be null.
        updateProgressLayout();
        int persent = mPoPBottomLisenter.getCurrentPersent();
        mProgressPercent.setText(persent + "%");
        mPopJumpSeekBar.setProgress(persent);
    }

    public void initPopWindowState() { //初始化Popuwindow的底部Layout状态
        // Puts the panel back on its top menu and resyncs progress before it is shown again.
        mBrightLayout.setVisibility(View.GONE);
        mFontLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
        mTopLayout.setVisibility(View.VISIBLE);
        changeCurrentPage();
    }

    /**
     * Callbacks implemented by the reader that owns the pages. The popup calls them for every user
     * change and reads page state from them.
     */
    public interface PoPBottomLisenter {
        void onSpeakLisenter();

        void onSizeSetting(int size);

        void onBrightSetting(int bright);

        void swtichDayNight(boolean isDay);

        boolean showPrePage();

        boolean showNextPage();

        int getCurrentPersent();

        void onProgressLisenter(int pecent);

        void dissmissAll();

        void setBackground(int position);

        void openFirstPage();

        void openNextpage();

        void openPrepage();
    }

    /**
     * Handle of the latest download, read by cancel().
     */
    private AsyncTask mDownBookAsync;

    /**
     * Stores the callback in a shared field that DownBook reads when it finishes, so the callback
     * of the most recent call is the one notified. The second argument is used as the full target
     * file path.
     */
    public void downBook(final String url, final String bookName, BookManageInterf bookManageInterf) {
        this.mBookManageInterf = bookManageInterf;
        mDownBookAsync = new DownBook().executeOnExecutor(Executors.newCachedThreadPool(), url, bookName);
    }

    public void openBook(final BookBean bookBean, final int bookSheetId) {
        try {
            // The local file name is the text after the URL's last slash. For a URL ending in
            // "/books/a.txt" it is "a.txt". With no slash, lastIndexOf gives -1, so the whole URL
            // is used.
            final String bookName = bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/") + 1, bookBean.getUrl().length());
            final String bookFilePath = PathUtil.getBookDir() + bookName;
            //本地是否存在
            File bookFile = new File(bookFilePath);
            boolean isExists = bookFile.exists();
            if (isExists) {
                readBook(bookBean, bookSheetId);
            } else {
                // The book is downloaded only when no local copy exists, and the callbacks decide
                // what happens after.
                downBook(bookBean.getUrl(), bookFilePath, new BookManageInterf() {
                    @Override
                    public void onError(String error, String showError) {
                        Toast.makeText(mContext, mContext.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        // Every failure shows the no-network toast. When the error mentions the
                        // media2 host and budget remains, the URL is rewritten to media and
                        // openBook runs again. Starting from 3, three such retries happen, and the
                        // fourth matching failure only resets count. The decrement runs after the
                        // retry has only been started.
                        if (error.contains("failed to connect to media2")) {
                            if (count > 0) {
                                bookBean.setUrl(bookBean.getUrl().replace("media2", "media"));
                                openBook(bookBean, bookSheetId);
                                count--;
                            } else {
                                count = 3;
                            }
                        } else {
                            count = 3;
                        }
                    }

                    @Override
                    public void onResponse() {
                        // One package flavour reports the download first and opens the book only
                        // after that report succeeds. Others open at once with the requested
                        // sheet, while the reported path always opens at sheet 0.
                        if (PackageJudgeUtil.isFjyyPackage(mContext)) {
                            mPostForDownV2Post = new PostForDownV2Post().executeOnExecutor(Executors
                                    .newCachedThreadPool(), bookBean);
                        }else{
                            readBook(bookBean, bookSheetId);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Saves the book as a recent read and reports it, then replaces the running reader with a new
     * ReadActivity for this book. ReadActivity.instance must be set, because it is finished before
     * the new screen starts.
     */
    public void readBook(final BookBean bookBean, final int bookSheetId) {
        if (mBookDao != null) {
            // The bean is marked with type 200 and _Id 0 before saving. The same 200 is passed to
            // saveOrUpdateBook, and event 263 follows the save.
            bookBean.setType(200);
            bookBean.set_Id(0);
            bookBean.setLastReadTime(System.currentTimeMillis());
            mBookDao.saveOrUpdateBook(bookBean, 200);
            EventBus.getDefault().post(new EventBusMessage(263));
        }
        // The read report runs in the background and does not delay switching screens.
        mPostForReadV2Post = new PostForRead().executeOnExecutor(Executors.newCachedThreadPool()
                , bookBean.getScriptureBookId(), bookSheetId);
        // The path is rebuilt with the same rule as openBook, so it points at the file that check
        // or download produced.
        final String bookName = bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/") + 1, bookBean.getUrl().length());
        String bookFilePath = PathUtil.getBookDir() + bookName;
        ReadActivity.instance.finish();
        mContext.startActivity(new Intent(mContext, ReadActivity.class)
                .putExtra("bookname", bookBean.getTitle())
                .putExtra("book_bean", bookBean)
                .putExtra("bookpath", bookFilePath)
                .putExtra("bookId", bookBean.getScriptureBookId())
                .putExtra("isDown", bookBean.getIsDown()));
    }

    /**
     * Callback for the current download, set by downBook and used by DownBook.onPostExecute.
     */
    private BookManageInterf mBookManageInterf;

    /**
     * Downloads one file over HTTP with a loading dialog shown. It leaves error and showError
     * empty on success, so onPostExecute can tell the outcome apart.
     */
    private class DownBook extends AsyncTask<String, Void, Void> {
        private String bookFile = "";
        private String error = "";
        private String showError = "";
        private GCDialogNew mLoadingDialog;
        private String path = "";
        private boolean mWriting = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opens on the UI thread before the background work starts and is closed in
            // onPostExecute.
            mLoadingDialog = new DialogManage().showLoadingDialogNew(mContext);
            mLoadingDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // A value containing "http" is used as the full URL. Any other value is treated as
                // a path and appended to the fixed media host.
                if (strings[0].contains("http")) {
                    path = path + strings[0];
                } else {
                    path = path + "http://media.example/" + strings[0];
                }
                bookFile = strings[1];
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // Only the connect timeout is set, at 5 seconds. Reading has no timeout here.
                conn.setConnectTimeout(5 * 1000);
                int code = conn.getResponseCode();
                // Only HTTP 200 writes a file. Any other code records an error containing the
                // code, and no file is created.
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    // The flag marks that the target file may be partly written, so the catch
                    // block deletes it instead of leaving a truncated book that openBook would
                    // later treat as present.
                    mWriting = true;
                    FileOutputStream fos = new FileOutputStream(strings[1]);
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    mWriting = false;
                } else {//带错误代码
                    error = mContext.getString(R.string.book_get_error) + "：[ (DownBookAsync.doInBackground) ResponseCode:" + conn.getResponseCode() + "]";
                    showError = mContext.getString(R.string.book_get_error);
                }
            } catch (Exception e) {
                error = mContext.getString(R.string.book_get_fail) + "：[ (DownBookAsync.doInBackground) Exception:" + e + "]";
                showError = mContext.getString(R.string.book_get_fail) + ":" + e;
                // Partial files are removed only when the failure happened during writing. A
                // failure before writing leaves any earlier file at that path untouched.
                if (mWriting) {
                    new File(bookFile).delete();
                }
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Success needs both no recorded error and the file on disk. A missing file is
                // turned into its own error before onError.
                if (TextUtils.isEmpty(error)) {  //获取书籍无异常
                    File f = new File(bookFile);
                    if (f.exists()) {
                        mBookManageInterf.onResponse();
                    } else {
                        error = mContext.getString(R.string.book_local_not_exit) + ": (DownBookAsync.onPostExecute) ";
                        showError = mContext.getString(R.string.book_local_not_exit);
                        mBookManageInterf.onError(error, showError);
                    }
                } else {
                    mBookManageInterf.onError(error, showError);
                }
                // The dialog closes after the callback has run, and it is cleared so this task
                // does not close it twice.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissDialog();
                    mLoadingDialog = null;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
