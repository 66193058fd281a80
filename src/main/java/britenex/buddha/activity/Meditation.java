/*
 * Runs a timed sitting-meditation screen. On creation it binds views, builds two image pagers with
 * matching indicator dots, starts looping background music, and starts a countdown whose length
 * comes from saved preferences. When the countdown ends, or the user leaves early with back or the
 * title, a Post task works out the elapsed time from the static startTime and endTime strings, may
 * mark a lesson item done, submits the session and keeps the returned merit value. Its result
 * either shows a success toast or saves the session locally, then opens a result dialog that
 * offers sharing. playState, finished and the end text in mtTextTime act as shared flags that
 * decide whether music resumes and whether leaving submits a session.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.MeditationRecordDao;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeditationRecord;
import britenex.buddha.entity.Music;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.talk.adapter.ViewPagerAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.CountDownTime;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.DecoratorViewPager;
import britenex.buddha.view.MeditationBGView1;
import britenex.buddha.view.VerticalViewPager;
import britenex.buddha.widget.helper.DefaultTransformer;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Meditation extends BaseActivity {

    private static final String TAG = "Meditation";
    @Bind(R.id.mt_text_time)
    TextView mtTextTime;
    @Bind(R.id.meditation_iv_music_play)
    ImageView Image_rate;
    @Bind(R.id.ll_meditation_time)
    RelativeLayout mLlMeditationTime;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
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
    @Bind(R.id.ImageView)
    ImageView mImageView;
    @Bind(R.id.meditation_play_text)
    TextView mMeditationPlayText;
    @Bind(R.id.meditation_music_play)
    ImageView mMeditationMusicPlay;
    @Bind(R.id.meditation_playOrStop)
    RelativeLayout mMeditationPlayOrStop;
    @Bind(R.id.viewpager)
    DecoratorViewPager mViewpager;
    @Bind(R.id.viewpager_dian_layout)
    LinearLayout mDianLayout;
    @Bind(R.id.bg_viewpager)
    VerticalViewPager mBGViewpager;
    @Bind(R.id.viewpager_bg_dian_layout)
    LinearLayout mBGDianLayout;
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
    @Bind(R.id.setting_time)
    TextView mSettingTime;
    private CountDownTime countDownTime;
    /**
     * Static, so every instance of the screen shares these values. Post parses both with the
     * seconds-precision format, so they must hold strings from DateUtil.getCurrentDateTime.
     */
    private static String startTime = "";
    private static String endTime = "";
    /**
     * Countdown length in milliseconds. Post receives it as whole minutes, for example 1,800,000 /
     * 1000 / 60 = 30.
     */
    private int durationMillis;
    private MediaPlayer mediaPlayer;
    private MediaPlayer secondaryPlayer;
    AnimationDrawable animationDrawable;

    private MeditationRecordDao recordDao;
    private AsyncTask<String, String, Integer> submitTask;
    private AsyncTask<String, String, String> stringTask;
    private AsyncTask<String, String, Integer> integerTask;
    private AsyncTaskManage asyncTaskManage;
    private GCDialog dialog;
    private List<View> previewViews;
    private List<View> previewDots;
    private int[] previewImageIds;
    private List<View> bgViews;
    private List<View> bgDots;
    private int[] bgImageIds;
    private ViewPagerAdapter previewAdapter;
    private ViewPagerAdapter bgAdapter;
    //1 stop  2 play ;
    public int playState;
    private String musicPath = "";
    private String musicName = "";
    private List<MeditationRecord> records = new ArrayList<>();
    private List<Music> musicList = new ArrayList<>();
    private int index = 0;
    /**
     * Written by Post on its background thread and read in showResultDialog to choose the message;
     * a value of 0 selects the text without merit.
     */
    private int meritValue = 0;
    /**
     * True when the app-wide player was looping on entry. In that case onCreate calls playNext,
     * and leaving calls playPrevious to step back.
     */
    private boolean musicPlayerActive = false;

    /**
     * loadMusic indexes this array with the saved meditation_music_index preference. An index
     * outside the array throws there, and the surrounding catch handles it.
     */
    private int[] musicResIds = MemorialHallConstants.buddhaBackgroundMusic;

    /**
     * 0 while a session is running or was cut short, 1 once its countdown has ended. Leaving with
     * 0 submits the partial session; leaving with 1 does not. Choosing a new time resets it to 0.
     */
    private int finished = 0;

    /**
     * Plays the end chime once, and only if the timer label already shows the end text. Both
     * countdown callbacks write that text before calling this.
     */
    private void playEndMusic() {
        if (getString(R.string.end_already).equals(mtTextTime.getText())) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.temple_music_gb);
            mp.setLooping(false);
            if (mp != null) {
                mp.start();
            }
        }
    }

    /**
     * Reads an optional Path extra, then starts music only while the session has not ended; after
     * the end it only shows the paused icon. onNewIntent calls this again so a new path replaces
     * the old one.
     */
    private void initMusic() {
        // Extras from the intent override the path onCreate read from preferences. A missing Path
        // key yields "", which makes loadMusic fall back to the bundled tracks.
        if (getIntent().getExtras() != null) {
            musicPath = getIntent().getExtras().getString("Path", "");
            musicName = FileUtil.getMusicTitle(musicPath);
        }
        if (!getString(R.string.end_already).equals(mtTextTime.getText().toString())) {
            loadMusic();
        } else {
            mMeditationMusicPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one MeditationBGView1 per background drawable, plus one dot each with the first dot
     * lit. It then hooks the pager so that selecting page n lights dot n and dims the others. Any
     * exception goes to ExCatch.
     */
    private void initBgViewPager() {
        try {

            bgImageIds = new int[]{
                    R.drawable.icon_meditation_bg
                    , R.drawable.icon_meditation_bg2
                    , R.drawable.icon_meditation_bg3
            };

            bgViews = new ArrayList<>();
            bgDots = new ArrayList<>();
            for (int i = 0; i < bgImageIds.length; i++) {

                ViewGroup.LayoutParams adLayoutParams =
                        new ViewGroup.LayoutParams(Utils.dpToPx(this, 300), Utils.dpToPx(this, 360));
                MeditationBGView1 view = null;
                if (i != 0) {
                    view = new MeditationBGView1(this, true);
                } else
                    view = new MeditationBGView1(this, false);

                view.setMeditationBg(bgImageIds[i]);
                bgViews.add(view);

                View dian = new View(this);
                if (i == 0) {
                    dian.setBackgroundResource(R.drawable.rectangle_welcome_yellow_shape);
                } else {
                    dian.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                }

                mBGDianLayout.addView(dian);
                //把小圆点存入集合
                bgDots.add(dian);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.MATCH_PARENT);
                // 30 is a raw pixel size that overrides the MATCH_PARENT passed to the
                // constructor. Margins go above and below each dot here, where the preview row
                // uses left and right.
                params.width = 30;
                params.height = 30;
                params.setMargins(0, 8, 0, 8);
                dian.setLayoutParams(params);
            }
            bgAdapter = new ViewPagerAdapter(bgViews);
            mBGViewpager.setAdapter(bgAdapter);
            // With three pages and a limit of 3, every page stays alive once created, so swiping
            // never rebuilds a background view.
            mBGViewpager.setOffscreenPageLimit(3);
            mBGViewpager.setPageTransformer(false, new DefaultTransformer());

            mBGViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int position) {
                    //把当前点亮
                    for (int j = 0; j < bgDots.size(); j++) {
                        // Dots were added in the same order as the pages, so position equals the
                        // dot index. With three pages, selecting 2 lights dot 2 and dims dots 0
                        // and 1.
                        if (j == position) {
                            bgDots.get(position).setBackgroundResource(R.drawable.rectangle_welcome_yellow_shape);
                        } else {
                            bgDots.get(j).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Follows the same pattern as the background pager, but for two inflated preview images in the
     * horizontal pager. No off-screen limit or page transformer is set here.
     */
    private void initPreviewViewPager() {
        try {

            previewImageIds = new int[]{
                    R.drawable.icon_meditation_3
                    , R.drawable.icon_meditation_2
            };

            previewViews = new ArrayList<>();
            previewDots = new ArrayList<>();
            for (int i = 0; i < previewImageIds.length; i++) {

                ViewGroup.LayoutParams adLayoutParams =
                        new ViewGroup.LayoutParams(Utils.dpToPx(this, 300), Utils.dpToPx(this, 360));
                View view = LayoutInflater.from(this).inflate(R.layout.item_meditation_preview, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
                // The drawable is set as the background of the inflated item_image view rather
                // than as its image source.
                imageView.setBackgroundResource(previewImageIds[i]);

                previewViews.add(view);

                View dian = new View(this);
                if (i == 0) {
                    dian.setBackgroundResource(R.drawable.rectangle_welcome_yellow_shape);
                } else {
                    dian.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                }

                mDianLayout.addView(dian);
                //把小圆点存入集合
                previewDots.add(dian);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.MATCH_PARENT);
                params.width = 30;
                params.height = 30;
                // Margins of 8 pixels go on the left and right of each dot, where the background
                // row puts them above and below.
                params.setMargins(8, 0, 8, 0);
                dian.setLayoutParams(params);
            }
            previewAdapter = new ViewPagerAdapter(previewViews);
            mViewpager.setAdapter(previewAdapter);

            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int position) {
                    //把当前点亮
                    for (int j = 0; j < previewDots.size(); j++) {
                        if (j == position) {
                            previewDots.get(position).setBackgroundResource(R.drawable.rectangle_welcome_yellow_shape);
                        } else {
                            previewDots.get(j).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Dismisses the result dialog and clears the reference, so later null checks treat it as gone.
     * It then opens the share dialog with an empty ShareManageAbstr callback and brings back the
     * time row that showResultDialog hid.
     */
    private void onShareClick(View view) {
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
        ShareManage shareManage = new ShareManage();
        shareManage.showShareDialog(this, 14, 0, new ShareManageAbstr() {
        });
        if (mLlMeditationTime != null) {
            mLlMeditationTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the dialog's delete control: it only dismisses the dialog and restores the time row,
     * exactly like the first button.
     */
    private void onDeleteClick(View view) {
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
        if (mLlMeditationTime != null) {
            mLlMeditationTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the delete area the same way as onDeleteClick.
     */
    private void onDeleteLayoutClick(View view) {
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
        if (mLlMeditationTime != null) {
            mLlMeditationTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses rather than stops, so playMusic can resume from the same position. playState is left
     * unchanged: the play button sets 1 itself, and a pause from the phone-state listener leaves
     * 2, so onResume restarts the music.
     */
    private void pauseMusic() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Builds a new looping player and starts it. With no path it uses the bundled track at the
     * saved index under the zen name; with a path it loads the file and takes its title from
     * FileUtil. Either way it hides the paused icon afterwards.
     */
    private void loadMusic() {
        try {
            if ("".equals(musicPath)) {
                // The saved index, 0 when unset, picks an entry of musicResIds.
                int index = SpUtil.getIntOrDefault(this, "meditation_music_index", 0);
                musicName = getString(R.string.zen);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                // MediaPlayer.create returns an already prepared player, so start can follow
                // without a prepare call.
                mediaPlayer = MediaPlayer.create(this, musicResIds[index]);
                mediaPlayer.setLooping(true);
                playMusic();
            } else {

                if (mediaPlayer != null)
                    mediaPlayer.reset();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(musicPath);
                mediaPlayer.setLooping(true);
                // prepare is synchronous, so the UI thread waits until the file is ready. An
                // unreadable path throws from setDataSource or prepare, and the catch below
                // handles it.
                mediaPlayer.prepare();

                musicName = FileUtil.getMusicTitle(musicPath);

                playMusic();
            }
            mMeditationMusicPlay.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Chooses the message by meritValue. With minutes "30" and merit 5, the with-merit template is
     * filled with both; with merit 0, only minutes are filled in. minutes is "" when the session
     * was submitted on leaving, because that Post was started with an empty argument.
     */
    private void showResultDialog(String minutes) {
        String text = "";
        if (meritValue > 0) {
            text = String.format(getString(R.string.meditation_this), minutes, meritValue);
        } else {
            text = String.format(getString(R.string.meditation_this_no_merit), minutes);
        }
        // Each of the four handlers dismisses the dialog, clears the reference and restores the
        // time row, so the row stays hidden only while this dialog is open.
        dialog = new GCDialog(this, R.style.PoolDialog2)
                .loadLayout(R.layout.gcdialog_normal5)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, text)
                .setText(R.id.gcdialog_btn1, getString(R.string.know))
                .setText(R.id.gcdialog_btn2, getString(R.string.goto_share))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                            dialog = null;
                        }
                        if (mLlMeditationTime != null) {
                            mLlMeditationTime.setVisibility(View.VISIBLE);
                        }
                    }
                }).setOnClickListener(R.id.gcdialog_btn2, (v) -> {
                    onShareClick(v);
                }).setOnClickListener(R.id.delete, (v) -> {
                    onDeleteClick(v);
                }).setOnClickListener(R.id.delete_layout, (v) -> {
                    onDeleteLayoutClick(v);
                });
        if (dialog != null) {
            dialog.show();
        }
        if (mLlMeditationTime != null) {
            mLlMeditationTime.setVisibility(View.GONE);
        }
    }

    /**
     * Starts or resumes the current player and the Image_rate animation, hides the paused icon and
     * records state 2. The state is set even when no player exists.
     */
    private void playMusic() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

            if (animationDrawable != null) {
                animationDrawable.start();
            }
            if (mMeditationMusicPlay != null)
                mMeditationMusicPlay.setVisibility(View.GONE);
            //2 play
            playState = 2;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Stops rather than pauses, and MediaPlayer needs preparing again before a stopped player can
     * restart. Shows the paused icon and records state 1, which onResume treats as "do not
     * restart".
     */
    private void stopMusic() {

        try {
            if (mediaPlayer != null || mediaPlayer.isPlaying()) {

                mediaPlayer.stop();
            }

            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            if (mMeditationMusicPlay != null)
                mMeditationMusicPlay.setVisibility(View.VISIBLE);
            //1 stop
            playState = 1;

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Sets up the shared title bar for this screen: its title, a visible black text button, hidden
     * images and divider, and a transparent background. It sizes the status-bar spacer to the real
     * status bar height, then builds both pagers.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.sit_meditation));
        mTitleImg1.setVisibility(View.GONE);

        mTitleImg1.setImageResource(R.drawable.addwork_setting);

        mTitleImg2.setVisibility(View.GONE);

        mTitleText1.setVisibility(View.VISIBLE);
        mTitleText1.setText(getString(R.string.readseting));
        mTitleText1.setTextColor(Color.parseColor("#000000"));

        mTitleView.setVisibility(View.GONE);
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));

        mAppTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        initPreviewViewPager();
        initBgViewPager();
    }

    /**
     * Returns an ImageView with a fog background that fills a FrameLayout parent; -1 is the value
     * of MATCH_PARENT.
     */
    public ImageView createFogView() {
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        iv.setBackgroundResource(R.drawable.fog);
        return iv;
    }

    /**
     * Forwards activity results to UMShareAPI so that sharing started from the result dialog gets
     * its callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_meditation_time, R.id.meditation_playOrStop, R.id.title_back, R.id.title_img1, R.id.title_name, R.id.title_text1})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.title_name:
                case R.id.title_back:
                    // Leaving sets result 33 with the current intent and steps the app player back
                    // if it was advanced on entry. If the countdown has not finished, it stamps
                    // endTime and submits the partial session with empty minutes before calling
                    // finish.
                    setResult(33, getIntent());
                    if (musicPlayerActive) {
                        MusicPlayerManage.getInstance(this).playPrevious();
                    }
                    if(finished == 0) {
                        endTime = DateUtil.getCurrentDateTime();
                        // Each submission gets its own cached thread pool, so the task does not
                        // wait behind other AsyncTasks queued on the default executor.
                        submitTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }
                    finish();
                    break;
                case R.id.title_img1:
                case R.id.title_text1:
                    startActivity(new Intent(this, RemindSet.class));
                    break;
                case R.id.meditation_playOrStop:
                    // Once the session has ended, the play button does nothing.
                    if (getString(R.string.end_already).equals(mtTextTime.getText())) {
                        return;
                    } else {
                        // Toggles playback. When playing, it pauses and sets state 1. Otherwise it
                        // sets state 2 and resumes the existing player, or loads one if none
                        // exists; loading also starts it.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            pauseMusic();
                            playState = 1;
                            mMeditationMusicPlay.setVisibility(View.VISIBLE);
                        } else {
                            mMeditationMusicPlay.setVisibility(View.GONE);
                            playState = 2;
                            if (mediaPlayer != null) {
                                playMusic();
                            } else {
                                loadMusic();
                            }
                        }
                    }
                    break;
                case R.id.ll_meditation_time:
                    // On a chosen time the session restarts: the old countdown is cancelled, music
                    // is reloaded, startTime and finished are reset, and a new countdown starts.
                    // For example, 20 minutes gives 20 * 60 * 1000 = 1,200,000 ms.
                    DialogManger.create().showTimeSetDialog(Meditation.this, new DialogManger.BtnClick() {
                        @Override
                        public void onTimeSelected(int min) {
                            try {
                                if (countDownTime != null) {
                                    countDownTime.cancel();
                                }
                                if (mediaPlayer != null || mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                loadMusic();
                                startTime = DateUtil.getCurrentDateTime();
                                finished = 0;
                                // The int product stays in range up to 35,791 minutes; above that
                                // it would overflow.
                                int min2mill = min * 60 * 1000;
                                durationMillis = min2mill;
                                countDownTime = new CountDownTime(min2mill, 1000, mtTextTime, mSettingTime, new CountDownTime.Time() {
                                    @Override
                                    public void onCountdownFinished(boolean isFinished) {
                                        stopMusic();
                                        mtTextTime.setText(getString(R.string.end_already));
                                        //重置时间
                                        mSettingTime.setText(getString(R.string.reset_time));
                                        playEndMusic();
                                        endTime = DateUtil.getCurrentDateTime();
                                        //计算功德
                                        showLoading();
                                        finished = 1;
                                        // Post gets the full chosen length in minutes, not the
                                        // time actually elapsed.
                                        submitTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), "" + durationMillis / 1000 / 60);
                                    }
                                });
                                countDownTime.start();
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                            }
                        }

                        @Override
                        public void onClose() {
                            if (mediaPlayer != null || mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                            animationDrawable.stop();
                            mMeditationMusicPlay.setVisibility(View.VISIBLE);
                            playState = 2;
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation, false);
        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Events of type 390 rebuild the music
        // player.
        EventBus.getDefault().register(this);

        try {
            initView();
            // Records whether the app-wide player was looping before advancing it, so leaving
            // calls playPrevious only in that case.
            musicPlayerActive = MusicPlayerManage.getInstance(Meditation.this).isLooping();

            if (musicPlayerActive) {
                MusicPlayerManage.getInstance(this).playNext();
            }

            recordDao = new MeditationRecordDao(Meditation.this);

            Image_rate.setBackgroundResource(R.drawable.music_paly_anim_white);
            // The animation held here is started and stopped by playMusic, pauseMusic and
            // stopMusic, in step with the player.
            animationDrawable = (AnimationDrawable) Image_rate.getBackground();

            // The path from preferences is read first; initMusic may replace it with the intent's
            // Path extra.
            musicPath = PreferencesUtils.getMeditationBg(this);
            musicName = FileUtil.getMusicTitle(musicPath);
            initMusic();

            // The saved time is in minutes; for example, 15 becomes 15 * 1000 * 60 = 900,000 ms.
            durationMillis = PreferencesUtils.getMusicTime(this) * 1000 * 60;
            startTime = DateUtil.getCurrentDateTime();
            countDownTime = new CountDownTime(durationMillis, 1000, mtTextTime, mSettingTime, new CountDownTime.Time() {
                @Override
                public void onCountdownFinished(boolean isFinished) {
                    // endTime and finished are set before the task starts, so Post sees the final
                    // time and leaving afterwards does not submit again.
                    endTime = DateUtil.getCurrentDateTime();
                    //计算功德
                    showLoading();
                    finished = 1;
                    submitTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), "" + durationMillis / 1000 / 60);

                    mtTextTime.setText(getString(R.string.end_already));
                    //重置时间
                    mSettingTime.setText(getString(R.string.reset_time));
                    playEndMusic();
                }
            });
            countDownTime.start();

            TelephonyUtils telephonyUtils = new TelephonyUtils(this);
            // A phone-state stop only pauses the music and leaves playState at 2, so onResume
            // resumes it later.
            telephonyUtils.setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void stop() {
                    pauseMusic();
                }
            });
            new DialogManage().showMeditationPromptDialog(this
                    , R.drawable.prompt_meditation_sliding
                    , "prompt_meditation_sliding_person_dialog"
                    , true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Releases what the screen holds: the countdown, the animation, both players and the tracked
     * tasks. submitTask is not among them, so a Post started on leaving still runs to completion.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (countDownTime != null) {
                countDownTime.cancel();
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            if (mediaPlayer != null) {
                // stop is called only while playing, but release follows whenever a player exists,
                // so its native resources are freed.
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (secondaryPlayer != null) {
                if (secondaryPlayer.isPlaying())
                    secondaryPlayer.stop();
                secondaryPlayer.release();
                secondaryPlayer = null;
            }
            if (stringTask != null) {
                stringTask.cancel(true);
                stringTask = null;
            }
            if (integerTask != null) {
                integerTask.cancel(true);
                integerTask = null;
            }
            if (asyncTaskManage != null) {
                asyncTaskManage.cancelTask();
                asyncTaskManage = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (390 != event.getType()) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            loadMusic();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //方法一、给页面的返回按键添加监听，捕获返回动作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                setResult(33,getIntent());
                if (musicPlayerActive) {
                    MusicPlayerManage.getInstance(this).playPrevious();
                }
                if(finished == 0) {
                    endTime = DateUtil.getCurrentDateTime();
                    submitTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), "");
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because initMusic reads the Path extra through getIntent.
        setIntent(intent);
        initMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Log.i("test","onResume" + playState);
            // Music resumes on return only if the session is still running, a player exists and is
            // idle, and playState is not 1, meaning the user did not pause it with the button.
            if (!getString(R.string.end_already).equals(mtTextTime.getText().toString())) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying() && playState != 1) {
                    playMusic();
                    Log.i("test","onResume----" + playState);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 提交
    class Post extends AsyncTask<String, String, Integer> {

        String errorMessage = "";
        /**
         * Set from the single argument on the background thread, then read in onPostExecute for
         * the dialog text.
         */
        String minutes = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                minutes = params[0];
                long st = DateUtil.toMillis(startTime, DateUtil.FORMAT_DATE_TIME_SECONDS);
                long et = DateUtil.toMillis(endTime, DateUtil.FORMAT_DATE_TIME_SECONDS);
                long timeLength = et - st;
                if (DateUtil.getElapsedUnits(timeLength, 1) >= 5) {
                    asyncTaskManage = new AsyncTaskManage();
                    asyncTaskManage.finishLessonItem(Meditation.this, MainApplication.counterA);
                }
                AppCall result = SitInMeditation.sitInMeditationPost(startTime, endTime);
                if (result != null && "".equals(result.Error)) {
                    LogUtil.getInstance().logDebug(TAG, "doInBackground: " + result);
                    Gson gson = new Gson();
                    // Converting Result to JSON and back with Gson turns the loosely typed reply
                    // into a DtoMeritResult.
                    Object o = gson.fromJson(gson.toJson(result.Result), new TypeToken<DtoMeritResult>() {
                    }.getType());
                    DtoMeritResult meritResult = (DtoMeritResult) o;
                    meritValue = meritResult.getMeritValue();
                    return 10001;
                } else {
                    errorMessage = result != null ? result.Error : "";
                    return 10002;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                stopMusic();
                if (10001 == result) {
                    Toast.makeText(Meditation.this, getString(R.string.meditation_end_already), Toast.LENGTH_SHORT).show();
                } else {
                    //加入缓存
                    MeditationRecord meditationRecord = new MeditationRecord();
                    meditationRecord.setEndTime(endTime);
                    meditationRecord.setStartTime(startTime);
                    recordDao.insert(meditationRecord);
                }
                showResultDialog(minutes);

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
