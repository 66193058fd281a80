/*
 * Runs the course audio playback screen. initView reads the course, the starting episode and its
 * index from the launching intent. initData then turns every episode into a playable sound, hands
 * the list to the shared music player singleton, and fills in the title, lesson text, cover,
 * durations and purchase buttons. After that, EventBus messages keep the play button, the progress
 * bar, the time labels and the sleep-timer label up to date, and user clicks reach onViewClicked,
 * which switches on the view id. A separate flow sends a reward to the teacher: a dialog sets
 * rewardMoney, a payment presenter checks the balance and pays, and RewardUser then reports the
 * reward to the server in the background.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.classRoom.adapter.ExceptionalAdapter;
import britenex.buddha.classRoom.service.CourseTimeService;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe：课程音频播放
 */
public class CoursePlayDetailActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind in onCreate. They
     * are null before that call and again after unbind.
     */
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.loop_playback)
    LinearLayout loopPlayback;
    @Bind(R.id.timing_closure)
    LinearLayout timingClosure;
    @Bind(R.id.course_bg)
    ImageView courseBg;
    @Bind(R.id.audition)
    TextView audition;
    @Bind(R.id.play_mode_img)
    ImageView playModeImg;
    @Bind(R.id.play_mode_tv)
    TextView playModeTv;
    @Bind(R.id.download_img)
    ImageView downloadImg;
    @Bind(R.id.download_layout)
    LinearLayout downloadLayout;
    @Bind(R.id.play_or_stop)
    ImageView mPlayOrStop;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.exceptional)
    ImageView exceptional;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.course_last)
    ImageView courseLast;
    @Bind(R.id.course_next)
    ImageView courseNext;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.course_bg_layout)
    RelativeLayout courseBgLayout;
    @Bind(R.id.course_title)
    TextView courseTitle;
    @Bind(R.id.listen_num)
    TextView listenNum;
    @Bind(R.id.join_course)
    TextView joinCourse;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tv_current_time)
    TextView tvCurrentTime;
    /**
     * The bar is treated as a percentage from 0 to 100. Type 4 music events set it, and
     * progressListener turns a drag into a seek position.
     */
    @Bind(R.id.player_progress)
    SeekBar playerProgress;
    @Bind(R.id.tv_total_time)
    TextView tvTotalTime;
    @Bind(R.id.download_tv)
    TextView downloadTv;
    /**
     * The sleep-timer label is changed only by events: type 410 writes the remaining time into it
     * and type 411 resets it to the default text.
     */
    @Bind(R.id.closure)
    TextView closure;
    @Bind(R.id.join_course_layout)
    RelativeLayout joinCourseLayout;
    @Bind(R.id.buy_course)
    TextView buyCourse;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.course_content_layout)
    LinearLayout courseContentLayout;

    /**
     * Comes from the "dtoCoursesInfoBean" intent extra. When that extra is missing, initData only
     * refreshes the play mode and sets up nothing else.
     */
    private DtoCoursesInfoBean course;
    /**
     * The episode chosen when the screen was opened. It is read by initData and by sharing, and it
     * is not replaced when the player moves to another track.
     */
    private ListCourseSubInfoBean subCourse;
    /**
     * Index of the starting episode in the course's episode list. It defaults to 0 when the
     * "position" extra is missing.
     */
    private int position = 0;
    /**
     * When the "myCourse" extra is 1, initData seeks playback to curDuration after starting.
     */
    private int myCourse = 0;
    private List<DtoSanskritSound> soundList;
    /**
     * In initData this is a new object holding only a title and a URL, used to check whether the
     * player already has this episode current. Later handlers replace it with the player's own
     * current sound.
     */
    private DtoSanskritSound currentSound;
    private ExceptionalAdapter exceptionalAdapter;
    private MenuArrayUtils menuArrayUtils;
    private CapitalPayPresenter capitalPayPresenter;
    /**
     * Saved playback position in seconds, copied from subCourse. It is multiplied by 1000 before
     * seeking.
     */
    private int curDuration = 0;
    /**
     * Reward amount shared by the reward dialog and rewardTeacher. The dialog sets it to 28 each
     * time it opens, tapping an item sets it to that item's amount, and typing in the field sets
     * it to the typed value or 0.
     */
    private int rewardMoney = 0;
    /**
     * Kept so that onDestroy can cancel the server call that reports a reward if it is still
     * running.
     */
    private AsyncTask<Object, Void, DtoOrderResultBean> rewardTask;
    /**
     * Controls whether a low balance opens the recharge screen. submitReward sets it to true, and
     * the retry started by event 417 sets it to false, so one reward attempt opens the recharge
     * screen at most once.
     */
    private boolean needRechargeHint = true;

    /**
     * Supplies images for Html.fromHtml in the lesson text. Glide loads each image asynchronously
     * and fills a drawable that has already been returned.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The empty drawable is returned at once at level 0, so nothing shows in the text
            // until the bitmap arrives and the drawable switches to level 1.
            final LevelListDrawable d = new LevelListDrawable();
            Glide.with(CoursePlayDetailActivity.this)
                    .load(source)
                    .asBitmap()
                    .placeholder(R.drawable.default_image).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    BitmapDrawable bmpDrawable = new BitmapDrawable(resource);
                    // The bitmap is registered for level 1 only, so it becomes visible through
                    // setLevel(1) below and not before.
                    d.addLevel(1, 1, bmpDrawable);
                    int screenWidth = Utils.getScreenSize(CoursePlayDetailActivity.this).x;
                    int margin = Utils.dpToPx(CoursePlayDetailActivity.this, 30.0F);
                    screenWidth = screenWidth - margin;
                    // The image is scaled to the screen width minus 30dp and keeps its aspect
                    // ratio. For example, a 1080px screen at density 3 leaves 990px; a 495x300
                    // bitmap gives a ratio of 2.0 and is drawn 990x600. picUrl holds that scaled
                    // height.
                    float widthHeightRatio = (float) screenWidth / resource.getWidth();
                    int picUrl = (int) (widthHeightRatio * resource.getHeight());
                    d.setBounds(0, 0, screenWidth, picUrl);
                    d.setLevel(1);
                    content.invalidate();
                    // Setting the same text again makes the TextView lay out the spans again, so
                    // the new bounds of the drawable are measured. invalidate alone only redraws
                    // the old layout.
                    content.setText(content.getText());
                }
            });

            return d;
        }
    };
    private String shareUrl = "";

    /**
     * 设置课程内容滑动事件
     */
    public class ScrollingTextViewTouchListener implements View.OnTouchListener {
        private float lastTouchY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // canScrollVertically(-1) is true when the view is not at its top, and
            // canScrollVertically(1) is true when it is not at its bottom. Both are read before
            // each touch action is handled.
            boolean isScrollUp = v.canScrollVertically(-1);
            boolean isScrollDown = v.canScrollVertically(1);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 记录初始触摸位置
                lastTouchY = event.getY();
                v.getParent().requestDisallowInterceptTouchEvent(true); // 阻止父容器拦截触摸事件
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float currentY = event.getY();
                float deltaY = lastTouchY - currentY;

                if (deltaY > 0) {
                    // 向上滑动，TextView 还能向下滚动时阻止父容器拦截
                    v.getParent().requestDisallowInterceptTouchEvent(isScrollDown);
                } else {
                    // 向下滑动，TextView 还能向上滚动时阻止父容器拦截
                    v.getParent().requestDisallowInterceptTouchEvent(isScrollUp);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false); // 手指抬起，正常处理事件
            }
            // The listener only changes how the parent intercepts touches. The TextView still gets
            // every event and does the scrolling itself.
            return false; // 返回 false 表示事件继续传递，由 TextView 自身处理滚动
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be bound before EventBus registration, because events
        // posted while initData starts playback are handled by code that touches these views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_play_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initView must run before initData, which reads the course, the episode and the position
        // fields that initView sets.
        initView();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (rewardTask != null) {
            // cancel(true) interrupts the background call, and AsyncTask then skips onPostExecute,
            // so no toast appears after the screen is gone.
            rewardTask.cancel(true);
            rewardTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType()) {
            // Type 41 marks the current track as downloaded.
            case 41:
                downloadTv.setText(getString(R.string.already_download));
                downloadImg.setImageResource(R.drawable.already_down_course);
                break;
            case 411:
                closure.setText(getString(R.string.timing_closure));
                break;
            case 410:
                // Type 410 must carry a String. Any other content type throws a ClassCastException
                // here.
                String time = (String) message.getContent();
                closure.setText(time);
                break;
            // Type 412 hides the single-episode button and the course outline and shows the whole
            // lesson text, matching the layout used for a purchased episode.
            case 412:
                // 当前在播放音频已购买
                MusicPlayerManage.getInstance(this).setCurrentIndex(MusicPlayerManage.getInstance(this).getCurrentIndex());
                audition.setVisibility(View.GONE);
                buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid);
                courseContentLayout.setVisibility(View.GONE);
                content.setMaxLines(Integer.MAX_VALUE);
                break;
            // Type 417 repeats the last reward with the same rewardMoney but turns off the
            // recharge prompt, so a second failure does not reopen the recharge screen.
            case 417:
                needRechargeHint = false;
                rewardTeacher(rewardMoney);
                break;
        }
    }

    @OnClick({R.id.return_image, R.id.loop_playback, R.id.timing_closure, R.id.download_layout, R.id.play_or_stop,
            R.id.exceptional, R.id.share, R.id.course_last, R.id.course_next,
            R.id.unlock_course, R.id.join_course_layout, R.id.buy_course, R.id.audition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loop_playback:
                // The play-mode icon and label are not changed here; updatePlayMode(true) runs
                // when the player posts a type 5 music event.
                try {
                    // 修改播放模式标记
                    MusicPlayerManage.getInstance(this).shuffle();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.share:
                showShareDialog();
                break;
            case R.id.timing_closure:
                showTimingDialog();
                break;
            case R.id.course_next:
                // 下一首
                try {
                    MusicPlayerManage.getInstance(this).resume();
                    currentSound = MusicPlayerManage.getInstance(this).getCurrentSound();
                    if (currentSound != null) {
                        title.setText(currentSound.getTitle());
                        if (currentSound.getIsBuy() == 1 || currentSound.getPrice() == 0) {
                            audition.setVisibility(View.GONE);
                        } else {
                            audition.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MusicDownLoadManage.getInstance(this).isInDatabase(MusicPlayerManage.getInstance(this).getCurrentSound())) {
                        downloadImg.setImageResource(R.drawable.already_down_course);
                        downloadTv.setText(getString(R.string.already_download));
                    } else {
                        downloadImg.setImageResource(R.drawable.down_course);
                        downloadTv.setText(getString(R.string.down_course));
                    }
                    // If the player reports no current sound, this line throws, the catch below
                    // reports the error, and the views that come later keep their old values.
                    if (currentSound.getIsBuy() == 1 || currentSound.getPrice() == 0) {
                        audition.setVisibility(View.GONE);
                        buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid);
                    } else {
                        audition.setVisibility(View.VISIBLE);
                        buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid_22);
                    }
                    // The player's current index is used directly as an index into the course's
                    // episode list. This works because initData built the player's list from that
                    // list in the same order.
                    content.setText(Html.fromHtml(course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getContents(), imageGetter, null));
                    // A purchased course shows the whole lesson text. Otherwise the episode's own
                    // purchase flag or a best price of 0 does the same, and any other episode is
                    // cut to 10 lines with the outline shown.
                    if (course.getIsBuy() == 1) {
                        // 课程购买，则隐藏课程目录、展开课程详情
                        courseContentLayout.setVisibility(View.GONE);
                        content.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        if (course.getListCourseSubInfo() != null) {
                            if (course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getIsBuy() == 1
                                    || course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getBestPrice() == 0) {
                                courseContentLayout.setVisibility(View.GONE);
                                content.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                // 课程未购买，展示课程目录、隐藏课程详情
                                content.setMaxLines(10);
                                courseContentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The total time prefers the player's buffered position, in milliseconds, and
                    // falls back to the episode's stored duration in seconds times 1000 while that
                    // is still 0.
                    if (MusicPlayerManage.getInstance(this).getBufferedPosition() > 0) {
                        tvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getBufferedPosition()));
                    } else {
                        tvTotalTime.setText(formatTime(course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getDuration() * 1000));
                    }
                    // The episode number is one-based and the price is divided by 100 with
                    // truncation. For example, index 2 with a price of 1990 gives episode 3 and
                    // 19.
                    audition.setText(String.format(getString(R.string.buy_single_course), MusicPlayerManage.getInstance(this).getCurrentIndex() + 1, currentSound.getPrice() / 100));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

                break;
            case R.id.course_last:
                // 上一首
                try {
                    // After the player call on this line, the rest of this branch does the same
                    // refresh as the course_next branch, from whatever sound the player now
                    // reports as current.
                    MusicPlayerManage.getInstance(this).clearQueue();
                    currentSound = MusicPlayerManage.getInstance(this).getCurrentSound();
                    if (currentSound != null) {
                        title.setText(currentSound.getTitle());
                        if (currentSound.getIsBuy() == 1 || currentSound.getPrice() == 0) {
                            audition.setVisibility(View.GONE);
                        } else {
                            audition.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MusicDownLoadManage.getInstance(this).isInDatabase(MusicPlayerManage.getInstance(this).getCurrentSound())) {
                        downloadImg.setImageResource(R.drawable.already_down_course);
                        downloadTv.setText(getString(R.string.already_download));
                    } else {
                        downloadImg.setImageResource(R.drawable.down_course);
                        downloadTv.setText(getString(R.string.down_course));
                    }

                    if (currentSound.getIsBuy() == 1 || currentSound.getPrice() == 0) {
                        audition.setVisibility(View.GONE);
                        buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid);
                    } else {
                        audition.setVisibility(View.VISIBLE);
                        buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid_22);
                    }

                    content.setText(Html.fromHtml(course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getContents(), imageGetter, null));
                    if (course.getIsBuy() == 1) {
                        // 课程购买，则隐藏课程目录、展开课程详情
                        courseContentLayout.setVisibility(View.GONE);
                        content.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        if (course.getListCourseSubInfo() != null) {
                            if (course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getIsBuy() == 1
                                    || course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getBestPrice() == 0) {
                                courseContentLayout.setVisibility(View.GONE);
                                content.setMaxLines(Integer.MAX_VALUE);
                            } else {
                                // 课程未购买，展示课程目录、隐藏课程详情
                                content.setMaxLines(10);
                                courseContentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (MusicPlayerManage.getInstance(this).getBufferedPosition() > 0) {
                        tvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getBufferedPosition()));
                    } else {
                        tvTotalTime.setText(formatTime(course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getDuration() * 1000));
                    }
                    audition.setText(String.format(getString(R.string.buy_single_course), MusicPlayerManage.getInstance(this).getCurrentIndex() + 1, currentSound.getPrice() / 100));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.exceptional:
                showExceptionalDialog();
                break;
            case R.id.download_layout:
                // 课程下载
                try {
                    // Downloads need a logged-in user. Otherwise the login screen opens and the
                    // handler returns before any player or database check.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A track that is already in the download database is not queued a second
                    // time.
                    if (MusicDownLoadManage.getInstance(this).isInDatabase(MusicPlayerManage.getInstance(this).getCurrentSound())) {
                        showToast(getString(R.string.already_download));
                        return;
                    }

                    // When the appraise check rejects the current sound, this branch does nothing
                    // further: nothing is queued and no message is shown.
                    if (MusicAppraise.getInstance().canPlayWithAppraise(this, MusicPlayerManage.getInstance(this).getCurrentSound())) {
                        //如果不是wifi状态则提示用户
                        if (!Utils.isWifiConnected(this)) {
                            // Without Wi-Fi, the download starts only if the user presses the
                            // second button. The first button leaves everything unchanged.
                            new DialogManage().showTwoButtonDialog(this, getString(R.string.no_wifi), getString(R.string.cancel),
                                    getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                        @Override
                                        public void onSecondClick() {
                                            MusicDownLoadManage.getInstance(CoursePlayDetailActivity.this).addSound(MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).getCurrentSound());
                                            downloadTv.setText(getString(R.string.downloading));
                                            showToast(getString(R.string.downloading));
                                        }

                                        @Override
                                        public void onFirstClick() {

                                        }
                                    });
                        } else {
                            MusicDownLoadManage.getInstance(this).addSound(MusicPlayerManage.getInstance(this).getCurrentSound());
                            downloadTv.setText(getString(R.string.downloading));
                            showToast(getString(R.string.downloading));
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.play_or_stop:
                // The play button icon is not switched here; the type 0, 1 and 3 music events set
                // it.
                try {
                    if (MusicPlayerManage.getInstance(this).isLooping()) {
                        MusicPlayerManage.getInstance(this).playNext();
                    } else {
                        MusicPlayerManage.getInstance(this).playPrevious();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.buy_course:
            case R.id.unlock_course:
                // 购买课程
                if (UserInfo.isLogin()) {
                    if (course != null) {
                        startActivity(new Intent(this, CoursePayActivity.class)
                                .putExtra("data", course));
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.audition:
                // 购买单集课程
                if (UserInfo.isLogin()) {
                    // subCourse must be non-null, but the episode sent for purchase is the one at
                    // the player's current index, which can differ from the episode the screen was
                    // opened with.
                    if (course != null && subCourse != null) {
                        startActivity(new Intent(this, CoursePayActivity.class)
                                .putExtra("data", course)
                                .putExtra("listCourseSubInfoBean", (Serializable) course.getListCourseSubInfo().get(MusicPlayerManage.getInstance(this).getCurrentIndex())));
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.join_course_layout:
                // 进入课堂
                if (course != null) {
                    startActivity(new Intent(this, CourseDetailActivity.class)
                            .putExtra("courseId", course.getId()));
                }
                break;
        }
    }

    /**
     * 选择不开启定时关闭
     */
    private void chooseTimingOff(ImageView noSelectImg, ImageView firstSelectImg,
                                 ImageView secondSelectImg, ImageView thirdSelectImg, ImageView fourSelectImg,
                                 ImageView fifthSelectImg, Dialog dialog, View view) {

        // 停止计时服务
        stopTimingService();

        // 重置选择位置
        SpUtil.putInt2(CoursePlayDetailActivity.this, "select_position", 0);

        // Exactly one of the six check marks is visible after each choice: the "off" mark here,
        // and one duration mark in each of the other chooseTiming methods.
        noSelectImg.setVisibility(View.VISIBLE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);

        // The dialog closes after every choice. The timer label on the main screen changes later,
        // through the 410 and 411 events.
        dialog.dismiss();
    }

    /**
     * 选择15分钟后关闭
     */
    private void chooseTiming15(ImageView noSelectImg, ImageView firstSelectImg,
                                ImageView secondSelectImg, ImageView thirdSelectImg, ImageView fourSelectImg,
                                ImageView fifthSelectImg, Dialog dialog, View view) {
        // The duration is sent to the timer service in minutes.
        startTimingService(15);

        // The stored index 1 to 5 matches the 15, 30, 45, 60 and 90 minute options.
        // showTimingDialog reads it back to place the check mark.
        SpUtil.putInt2(CoursePlayDetailActivity.this, "select_position", 1);

        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.VISIBLE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);

        dialog.dismiss();
    }

    /**
     * 选择30分钟后关闭
     */
    private void chooseTiming30(ImageView noSelectImg, ImageView firstSelectImg,
                                ImageView secondSelectImg, ImageView thirdSelectImg, ImageView fourSelectImg,
                                ImageView fifthSelectImg, Dialog dialog, View view) {
        startTimingService(30);

        SpUtil.putInt2(CoursePlayDetailActivity.this, "select_position", 2);

        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.VISIBLE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);

        dialog.dismiss();
    }

    /**
     * 选择45分钟后关闭
     */
    private void chooseTiming45(ImageView noSelectImg, ImageView firstSelectImg,
                                ImageView secondSelectImg, ImageView thirdSelectImg, ImageView fourSelectImg,
                                ImageView fifthSelectImg, Dialog dialog, View view) {
        startTimingService(45);

        SpUtil.putInt2(CoursePlayDetailActivity.this, "select_position", 3);

        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.VISIBLE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);

        dialog.dismiss();
    }

    /**
     * 选择60分钟后关闭
     */
    private void chooseTiming60(ImageView noSelectImg, ImageView firstSelectImg,
                                ImageView secondSelectImg, ImageView thirdSelectImg, ImageView fourSelectImg,
                                ImageView fifthSelectImg, Dialog dialog, View view) {
        startTimingService(60);

        SpUtil.putInt2(CoursePlayDetailActivity.this, "select_position", 4);

        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.VISIBLE);
        fifthSelectImg.setVisibility(View.GONE);

        dialog.dismiss();
    }

    /**
     * 选择90分钟后关闭
     */
    private void chooseTiming90(ImageView noSelectImg, ImageView firstSelectImg,
                                ImageView secondSelectImg, ImageView thirdSelectImg, ImageView fourSelectImg,
                                ImageView fifthSelectImg, Dialog dialog, View view) {
        startTimingService(90);

        SpUtil.putInt2(CoursePlayDetailActivity.this, "select_position", 5);

        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.VISIBLE);

        dialog.dismiss();
    }


    /**
     * 格式化时间显示
     */
    private String formatTime(int ms) {
        // Zero and negative values both show as "00:00".
        if (ms <= 0) {
            return "00:00";
        }

        try {
            // Example: 125000 ms gives 125 s, which is 2 min and 5 s, and formats as "02:05".
            // Minutes are never carried into hours, so 3600000 gives "60:00".
            int totalSeconds = ms / 1000; // 总秒数
            int min = totalSeconds / 60; // 分钟
            int sec = totalSeconds % 60; // 秒

            // 超过180分钟则隐藏时间
            if (min > 180) {
                return "";
            }

            // Values are padded to at least two digits only, so 100 minutes prints as "100:00".
            String minStr = min < 10 ? "0" + min : String.valueOf(min);
            String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);

            return minStr + ":" + secStr;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return "00:00";
        }
    }


    /**
     * A new presenter is created on every attempt. Its callbacks drive the flow: onUserResult
     * checks the balance and submits the payment, and onPayResult starts the server report and
     * shows the result.
     */
    private void rewardTeacher(final int amount) {
        capitalPayPresenter = new CapitalPayPresenter(this, new ICapitalPayV() {

            @Override
            public void onUserResult(boolean isSuc, String desc, CapitalUserBean data) {
                // The balance is divided by 100 with truncation before it is compared. For
                // example, with amount 28, a balance of 3050 gives 30 and the payment is submitted
                // as 2800; a balance of 2750 gives 27 and is too low.
                if (data.getAvailableMoney() / 100 >= amount) {
                    // A negative amount passes the balance check but is never submitted, so a
                    // negative value typed in the field does nothing at this point.
                    if (amount >= 0 && course != null) {
                        capitalPayPresenter.submitPayment(810, amount * 100, 1, "", 1,
                                1, "");
                    }
                } else {
                    // A low balance opens the recharge screen with "from" set to 3, unless this
                    // attempt came from the event 417 retry.
                    if (needRechargeHint) {
                        Toast.makeText(CoursePlayDetailActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(CoursePlayDetailActivity.this, RechargeHomeActivity.class)
                                .putExtra("from", 3));
                    }
                }
            }

            @Override
            public void onPayResult(boolean isSuc, String code, CapitalPayResultBean data) {
                try {
                    if (isSuc) {
                        // The reward report uses the rewardMoney field and runs on a new cached
                        // thread pool. The task is stored so that onDestroy can cancel it.
                        rewardTask = new RewardUser().executeOnExecutor(Executors.newCachedThreadPool(), course.getTeacherUserCode(), rewardMoney);
                        Toast.makeText(CoursePlayDetailActivity.this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure, the code string is shown to the user directly, and an empty
                        // code shows nothing.
                        if (!TextUtils.isEmpty(code)) {
                            showToast(code);
                        }
                    }

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

            }

            @Override
            public void onPayError(boolean isSuc, String error) {
            }


            @Override
            public void onMeritOwnerResult(boolean isSuc, String desc, MeritOwnerBean data) {

            }
        });
        capitalPayPresenter.cancelPayment();
    }

    /**
     * 启动定时关闭服务
     */
    private void startTimingService(int time) {
        // The service gets the action "start" and the "time" extra in minutes. It receives a new
        // intent for every choice.
        Intent intent = new Intent(this, CourseTimeService.class);
        intent.setAction("start");
        intent.putExtra("time", time);
        // From API 26 the service is started with startForegroundService, which requires the
        // service to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Sends the "stop" action to the same service through the same start path, so stopping also
     * goes through onStartCommand rather than stopService.
     */
    private void stopTimingService() {
        Intent intent = new Intent(this, CourseTimeService.class);
        intent.setAction("stop");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * 显示定时关闭
     */
    private void showTimingDialog() {
        // 定义 Dialog
        Dialog dialog = new Dialog(this, R.style.Dialog);
        // The layout is inflated with no parent, so its root layout params are ignored and the
        // width is set on the window below instead.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_timing_closure, null);
        dialog.setContentView(dialogView);

        // 初始化控件
        TextView close = dialogView.findViewById(R.id.close);
        TextView noOpen = dialogView.findViewById(R.id.no_open);
        TextView firstSelect = dialogView.findViewById(R.id.first_select);
        TextView secondSelect = dialogView.findViewById(R.id.second_select);
        TextView thirdSelect = dialogView.findViewById(R.id.third_select);
        TextView fourSelect = dialogView.findViewById(R.id.four_select);
        TextView fifthSelect = dialogView.findViewById(R.id.fifth_select);

        ImageView noSelectImg = dialogView.findViewById(R.id.no_select_img);
        ImageView firstSelectImg = dialogView.findViewById(R.id.first_select_img);
        ImageView secondSelectImg = dialogView.findViewById(R.id.second_select_img);
        ImageView thirdSelectImg = dialogView.findViewById(R.id.third_select_img);
        ImageView fourSelectImg = dialogView.findViewById(R.id.four_select_img);
        ImageView fifthSelectImg = dialogView.findViewById(R.id.fifth_select_img);

        Window mWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The multiplier of 1 makes the dialog exactly as wide as the screen.
        double width = dm.widthPixels * 1;
        int dialogWidth = (int) width;

        // 设置弹框显示在底部，并设置宽度
        if (mWindow != null) {
            // The dialog is anchored to the bottom of the screen.
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            // 这里可以设置不同弹框的宽度值
            layoutParams.width = dialogWidth;
            mWindow.setAttributes(layoutParams);
        }

        // 初始化选择状态
        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);

        // 使用 switch-case 来简化选择状态设置
        int selectPosition = SpUtil.getIntOrDefault(this, "select_position", 0);
        switch (selectPosition) {
            case 0:
                noSelectImg.setVisibility(View.VISIBLE);
                break;
            case 1:
                firstSelectImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                secondSelectImg.setVisibility(View.VISIBLE);
                break;
            case 3:
                thirdSelectImg.setVisibility(View.VISIBLE);
                break;
            case 4:
                fourSelectImg.setVisibility(View.VISIBLE);
                break;
            case 5:
                fifthSelectImg.setVisibility(View.VISIBLE);
                break;
        }

        // 设置按钮点击事件
        close.setOnClickListener(v -> dialog.dismiss());

        // Each option is handled by the chooseTiming method for its duration. Each method gets all
        // six check marks so it can show only its own.
        noOpen.setOnClickListener(view -> {
            chooseTimingOff(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg, dialog, view);
        });

        firstSelect.setOnClickListener(view -> {
            chooseTiming15(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg, dialog, view);
        });

        secondSelect.setOnClickListener(view -> {
            chooseTiming30(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg, dialog, view);
        });

        thirdSelect.setOnClickListener(view -> {
            chooseTiming45(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg, dialog, view);
        });

        fourSelect.setOnClickListener(view -> {
            chooseTiming60(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg, dialog, view);
        });

        fifthSelect.setOnClickListener(view -> {
            chooseTiming90(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg, dialog, view);
        });
        dialog.show();
    }

    /**
     * Play modes 0, 1 and 2 each set an icon and a label. Any other value leaves both unchanged.
     * isShow is true only for the type 5 event, so only a mode change shows a toast.
     */
    private void updatePlayMode(boolean isShow) {
        try {
            int p = MusicPlayerManage.getInstance(this).getPlayMode();
            switch (p) {
                case 0:
                    playModeImg.setImageResource(R.drawable.single_cycle_icon);
                    playModeTv.setText(getString(R.string.single_while));
                    if (isShow) {
                        showToast(getString(R.string.single_while));
                    }
                    break;
                case 1:
                    playModeImg.setImageResource(R.drawable.loop_playback);
                    playModeTv.setText(getString(R.string.list_while));
                    if (isShow) {
                        showToast(getString(R.string.list_while));
                    }
                    break;
                case 2:
                    playModeImg.setImageResource(R.drawable.list_circulation);
                    playModeTv.setText(getString(R.string.order_play));
                    if (isShow) {
                        showToast(getString(R.string.order_play));
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 更新播放按钮图标
     */
    private void updatePlayButton() {
        // The start_course_play icon is shown when isLooping reports true, and the
        // stop_course_play icon otherwise.
        try {
            if (MusicPlayerManage.getInstance(this).isLooping()) {
                if (mPlayOrStop != null) {
                    mPlayOrStop.setImageResource(R.drawable.start_course_play);
                } else {
                    mPlayOrStop.setImageResource(R.drawable.stop_course_play);
                }
            } else {
                mPlayOrStop.setImageResource(R.drawable.stop_course_play);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void initData() {

        // A new list is built on each call, and its order matches the course's episode list, which
        // later code relies on when it indexes by the player's current index.
        soundList = new ArrayList<>();

        // 更新播放模式
        updatePlayMode(false);

        if (course != null) {
            ImageLoadingManage.loadCenterCrop(CoursePlayDetailActivity.this, course.getPicUrl1(), imgBg, new GlideRoundTransform(CoursePlayDetailActivity.this, 0));

            if (subCourse != null) {
                title.setText(subCourse.getTitle());
                // Null or empty contents leave the lesson text unchanged.
                if (subCourse.getContents() != null && !"".equals(subCourse.getContents())) {
                    content.setText(Html.fromHtml(subCourse.getContents(), imageGetter, null));
                }
                curDuration = subCourse.getCurDuration();
            }

            // 课程封面
            ImageLoadingManage.loadCenterCrop(CoursePlayDetailActivity.this, course.getLogoUrl(), courseBg, new GlideRoundTransform(CoursePlayDetailActivity.this, 4));

            // 课程总集数
            count.setText(String.format(getString(R.string.course_count), course.getUpdateCourseNums()));

            // 课程标题（课程副标题）
            courseTitle.setText(course.getTitle() + "（" + course.getSubTitle() + "）");

            listenNum.setText(course.getTotalClick() + "人学习");

            // A purchased course, a purchased episode or an episode with a best price of 0 shows
            // the whole text. Otherwise the text is cut to 12 lines and the outline is shown.
            if (course.getIsBuy() == 1) {
                // 课程购买，则隐藏课程目录、展开课程详情
                courseContentLayout.setVisibility(View.GONE);
                content.setMaxLines(Integer.MAX_VALUE);
            } else {
                if (subCourse != null) {
                    if (subCourse.getIsBuy() == 1 || subCourse.getBestPrice() == 0) {
                        courseContentLayout.setVisibility(View.GONE);
                        content.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        // 课程未购买，展示课程目录、隐藏课程详情
                        content.setMaxLines(12);
                        courseContentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The buy bar is shown only for an unpurchased course whose best price divided by 100
            // is at least 1. A best price of 99 gives 0, so the bar stays hidden.
            if (course.getIsBuy() == 0 && (course.getBestPrice() / 100) > 0) {
                // 课程立即购买
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                // 购买课程、单独解锁
                bottomLayout.setVisibility(View.GONE);
            }

            // An empty episode list skips all playback setup, so the buttons and durations keep
            // their layout defaults.
            if (course.getListCourseSubInfo().size() > 0) {
                currentSound = new DtoSanskritSound();
                currentSound.setTitle(course.getListCourseSubInfo().get(position).getTitle());
                currentSound.setUrl(course.getListCourseSubInfo().get(position).getResUrl());

                for (int i = 0; i < course.getListCourseSubInfo().size(); i++) {
                    DtoSanskritSound dto = new DtoSanskritSound();
                    dto.setTitle(course.getListCourseSubInfo().get(i).getTitle());
                    dto.setUrl(course.getListCourseSubInfo().get(i).getResUrl());
                    // When the whole course is purchased, every episode is marked as bought.
                    // Otherwise each episode keeps its own flag.
                    if (course.getIsBuy() == 1) {
                        // 课程已购买，所有单集同步为已购买
                        dto.setIsBuy(1);
                    } else {
                        // 否则同单集购买状态同步
                        dto.setIsBuy(course.getListCourseSubInfo().get(i).getIsBuy());
                    }

                    // The sound's price is the episode's best price. This is the value the next
                    // and previous handlers later divide by 100.
                    dto.setPrice(course.getListCourseSubInfo().get(i).getBestPrice());
                    dto.setCourse_img(course.getLogoUrl());
                    dto.setSinger(course.getTitle());
                    dto.setId(course.getListCourseSubInfo().get(i).getId());
                    dto.setMusicType(2);
                    soundList.add(dto);
                }

                // 设置播放列表及当前播放位置
                MusicPlayerManage.getInstance(this).playListFrom(soundList
                        , position, -7, "");

                // 获取播放中的对象
                DtoSanskritSound curPlaySound = MusicPlayerManage.getInstance(this).getCurrentSound();
                // Tracks are matched by URL. If the player's current sound is already this
                // episode, the screen only refreshes its controls; otherwise play() below starts
                // this episode.
                if (curPlaySound != null && curPlaySound.getUrl().equals(currentSound.getUrl())) {
                    // 更新播放按钮
                    updatePlayButton();

                    // 更新播放模式
                    updatePlayMode(false);

                    // The seek listener is attached only in this branch or when a type 6 music
                    // event arrives, so dragging the bar does nothing until one of these has
                    // happened.
                    playerProgress.setOnSeekBarChangeListener(progressListener);
                    // 更新音频总时长
                    if (MusicPlayerManage.getInstance(this).getBufferedPosition() > 0) {
                        tvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getBufferedPosition()));
                    } else {
                        tvTotalTime.setText(formatTime(course.getListCourseSubInfo().get(position).getDuration() * 1000));
                    }
                } else {

                    // After a fresh start the player has no buffered length yet, so the total time
                    // comes from the stored duration in seconds times 1000.
                    MusicPlayerManage.getInstance(this).play(currentSound);
                    // 更新音频总时长
                    tvTotalTime.setText(formatTime(course.getListCourseSubInfo().get(position).getDuration() * 1000));
                }
                if (MusicDownLoadManage.getInstance(this).isInDatabase(MusicPlayerManage.getInstance(this).getCurrentSound())) {
                    downloadImg.setImageResource(R.drawable.already_down_course);
                    downloadTv.setText(getString(R.string.already_download));
                } else {
                    downloadImg.setImageResource(R.drawable.down_course);
                    downloadTv.setText(getString(R.string.down_course));
                }

                // 单集购买按钮
                audition.setText(String.format(getString(R.string.buy_single_course), MusicPlayerManage.getInstance(this).getCurrentIndex() + 1, subCourse.getBestPrice() / 100));

                // 购买按钮
                buyCourse.setText(String.format(getString(R.string.course_price), course.getBestPrice() / 100));

                // The single-episode button is shown only when the opening episode is neither
                // bought nor priced at 0, and the buy button's background follows the same test.
                if (subCourse.getIsBuy() == 1 || subCourse.getPrice() == 0) {
                    audition.setVisibility(View.GONE);
                    buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid);
                } else {
                    audition.setVisibility(View.VISIBLE);
                    buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid_22);
                }

                // 如果从我的课程进入
                if (myCourse == 1) {
                    MusicPlayerManage.getInstance(this).seekTo(curDuration * 1000);
                }
            }
        }
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the matching field null, or 0 for the integer extras.
            subCourse = (ListCourseSubInfoBean) intent.getSerializableExtra("listCourseSubInfoBean");
            course = (DtoCoursesInfoBean) intent.getSerializableExtra("dtoCoursesInfoBean");
            position = intent.getIntExtra("position", 0);
            myCourse = intent.getIntExtra("myCourse", 0);
        }
    }

    /**
     * 显示打赏提示
     */
    private void showExceptionalDialog() {
        // Opens the reward dialog, where preset amounts in a grid and a free-entry field both
        // write into rewardMoney, and submit passes it to rewardTeacher.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exceptional, null);
        dialog.setContentView(dialogView);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        final EditText moneyEt = dialogView.findViewById(R.id.money_et);
        TextView submit = dialogView.findViewById(R.id.submit);
        ImageView delete = dialogView.findViewById(R.id.delete);

        Window mWindow = dialog.getWindow();
        final DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = dm.widthPixels * 1;
        final int dialogWidth = (int) width;

        // 设置弹框宽度
        if (mWindow != null) {
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            // 这里可以设置不同弹框的宽度值
            layoutParams.width = dialogWidth;
            mWindow.setAttributes(layoutParams);
        }

        // 设置打赏金额默认28
        rewardMoney = 28;
        exceptionalAdapter = new ExceptionalAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                MoneyBean moneyBean = (MoneyBean) data;
                // 清空数据
                moneyEt.setText("");
                // The field is made non-focusable so the keyboard stays closed. Tapping it later
                // goes through showMoneyInput, which makes it focusable again.
                moneyEt.setFocusable(false);
                InputMethodManager imm = (InputMethodManager) moneyEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  //设置软键盘收回
                imm.hideSoftInputFromWindow(moneyEt.getWindowToken(), 0);

                // 设置打赏金额
                rewardMoney = moneyBean.getMoney();
            }
        });
        // The preset amounts are shown in a grid of 3 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(CoursePlayDetailActivity.this, 3));
        recyclerView.setAdapter(exceptionalAdapter);
        menuArrayUtils = new MenuArrayUtils(this);
        exceptionalAdapter.refreshData(menuArrayUtils.getMoneyList3());

        delete.setOnClickListener(v -> {
            dialog.dismiss();
        });

        moneyEt.setOnClickListener(v -> showMoneyInput(moneyEt, v));

        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (moneyEt.getText().toString().equals("")) {
                    rewardMoney = 0;
                } else {
                    // The field content goes to parseInt. An empty field, or text that is not an
                    // int such as a value beyond int range, means 0.
                    try {
                        // A signed value such as "-5" also parses; rewardTeacher then passes the
                        // balance check but submits nothing.
                        rewardMoney = Integer.parseInt(moneyEt.getText().toString());
                    } catch (NumberFormatException e) {
                        rewardMoney = 0;
                    }
                }
            }
        });

        submit.setOnClickListener(v -> submitReward(dialog, v));
        dialog.show();
    }

    /**
     * Switches from preset amounts to typing: the field can take focus and shows the keyboard, the
     * grid selection is cleared with -1, and rewardMoney stays 0 until digits are typed.
     */
    private void showMoneyInput(EditText moneyEt, View v) {
        moneyEt.setFocusable(true);
        moneyEt.setFocusableInTouchMode(true);
        moneyEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) moneyEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(moneyEt, 0);
        exceptionalAdapter.setSelectedPosition(-1);
        rewardMoney = 0;
    }

    private void submitReward(Dialog dialog, View v) {
        // needRechargeHint is set back to true so that this new attempt may open the recharge
        // screen when the balance is too low.
        dialog.dismiss();
        needRechargeHint = true;
        rewardTeacher(rewardMoney);
    }

    /**
     * Only a finished drag seeks. Progress changes made by code or during the drag are ignored.
     */
    private SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                int progress = seekBar.getProgress();//获得SeeKBar当前的位置
                // The target is the player's buffered position scaled by the bar percentage. For
                // example, 300000 ms at 40 gives 120000 ms.
                long touchProgressTime = MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).getBufferedPosition() * progress / 100;
                MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).seekTo((int) touchProgressTime);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    };

    /**
     * Handles the player's own events. These cases test views for null, apart from type 6, because
     * events can arrive after the views were unbound.
     */
    @Subscribe
    public void onEventMainThread(MusicEventBusMessage message) {

        switch (message.getType()) {
            // Type 1 hides the loading indicator and shows the start icon, the buffered length as
            // the total time and the play mode.
            case 1:
                dismissLoading();

                if (mPlayOrStop != null && playerProgress != null && tvTotalTime != null) {
                    mPlayOrStop.setImageResource(R.drawable.start_course_play);
                    tvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getBufferedPosition()));
                    updatePlayMode(false);
                }
                break;
            case 6:
                // Type 6 takes the player's current sound for the title. A null sound throws here,
                // because this case has no null check.
                currentSound = MusicPlayerManage.getInstance(this).getCurrentSound();
                title.setText(currentSound.getTitle());
                updatePlayButton();
                playerProgress.setOnSeekBarChangeListener(progressListener);
                break;
            case 2:
                if (playerProgress != null && tvCurrentTime != null) {
                    // Type 2 fills the bar and shows the full buffered length as the elapsed time.
                    playerProgress.setProgress(100);
                    tvCurrentTime.setText(formatTime(MusicPlayerManage.getInstance(this).getBufferedPosition()));
                }
                break;
            case 4:
                // Element 0 is the elapsed time in milliseconds and element 1 is the bar
                // percentage.
                int[] progress = message.getIntArray();
                if (playerProgress != null && tvCurrentTime != null) {
                    playerProgress.setProgress(progress[1]);
                    tvCurrentTime.setText(formatTime(progress[0]));
                }
                break;
            case 5:
                updatePlayMode(true);
                break;
            case 3:
                // Type 3 shows the stop icon and type 0 shows the start icon.
                if (mPlayOrStop != null) {
                    mPlayOrStop.setImageResource(R.drawable.stop_course_play);
                }
                break;
            case 0:
                if (mPlayOrStop != null) {
                    mPlayOrStop.setImageResource(R.drawable.start_course_play);
                }
                break;
        }
    }

    /**
     * Reports a finished reward payment to the server off the main thread. It expects the teacher
     * code as a String and the amount as an Integer, in that order.
     */
    private class RewardUser extends AsyncTask<Object, Void, DtoOrderResultBean> {

        @Override
        protected DtoOrderResultBean doInBackground(Object... params) {
            try {
                DataHandle<DtoOrderResultBean> dataHandle = new DataHandle<>(new DtoOrderResultBean());
                // Wrong parameter types, or a failed call, throw inside the try; the error is
                // reported and null is returned.
                return dataHandle.appCallPost(AppCallPost.RewardUser((String) params[0], (Integer) params[1]),
                        new TypeToken<DtoCoursesInfoBean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoOrderResultBean data) {
            super.onPostExecute(data);
            // A null result, from an error or an empty reply, shows no toast.
            if (data != null) {
                try {
                    // Only result code 0 counts as success. Any other code shows the failure
                    // message.
                    if (data.getOrderResultCode() == 0) {
                        Toast.makeText(CoursePlayDetailActivity.this, getString(R.string.exceptional_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CoursePlayDetailActivity.this, getString(R.string.exceptional_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }


    /**
     * 显示分享弹框
     */
    public void showShareDialog() {
        try {
            new DialogManage().showShareDialogNew(this, new ShareDialogInterf() {
                @Override
                public void shareCancel() {
                }

                @Override
                public void shareMedia(int id) {
                    // String.replace changes every "id=" in the constant to "id=" followed by the
                    // episode id, and a constant without "id=" is used unchanged. The title and
                    // subtitle also come from subCourse, so sharing needs it to be non-null.
                    shareUrl = HttpConstant.KETANG_PLAY_URL.replace("id=", "id=" + subCourse.getId());
                    new ShareManage().shareWithThumbNoOffset(CoursePlayDetailActivity.this, id, 0, shareUrl,
                            subCourse.getTitle(), subCourse.getSubTitle(), 35, 0);
                }
            }, true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }
}
