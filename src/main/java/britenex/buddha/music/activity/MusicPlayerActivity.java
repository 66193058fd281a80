/*
 * Shows one sound on a two-page player screen, a disc page and a lyric page, and drives playback
 * through the MusicPlayerManage returned by getInstance. onCreate binds the service, builds the
 * views, registers on the event bus and then lets initData choose what to show: the intent's
 * sound, a random list fetched by RandomListenPresenter, or whatever the manage already holds. The
 * service connection arrives later, so playWhenBound polls every 100 ms until the manage's queue
 * exists and only then starts playback. From then on the screen mostly follows the service:
 * onEventMainThread redraws the button, bar, times, mode icon, title and timer, and
 * onLrcDownloaded fills both pages with lyric rows.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.adapter.PlayerViewAdapter;
import britenex.buddha.music.dialog.MusicQueueDialog;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.interf.IRandomListenV;
import britenex.buddha.music.interf.LrcDownLoadListener;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.RandomListenPresenter;
import britenex.buddha.music.view.LrcViewLayout;
import britenex.buddha.music.view.MusicDiscLayout;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.lrcview.LrcDataBuilder;
import britenex.buddha.view.lrcview.LrcRow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佛音播放页：唱片和歌词两页，进度条，播放/暂停、上一首、下一首、播放模式、播放队列和定时关闭。
 * Extras: "sanskrit_sound" (the sound to show and play), "music_random_listen" (no sound given:
 * load a random list and play it), "music_play_from_dynamic" (the sound comes alone, from a feed).
 * The work is done by MusicPlayerService through MusicPlayerManage; the screen follows the
 * service's MusicEventBusMessage types (0/1 playing, 3 stopped, 2 completed, 4 progress,
 * 5 play mode, 6 track changed, 8 queue changed, 10 sleep timer).
 */
public class MusicPlayerActivity extends BaseActivity implements View.OnClickListener, IRandomListenV,
        LrcDownLoadListener {

    private TextView titleText;
    private ViewPager viewPager;
    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private TextView timerText;
    private ImageView modeImage;
    private ImageView playImage;
    private MusicDiscLayout discLayout;
    private LrcViewLayout lrcLayout;

    private MusicPlayerManage manage;
    private RandomListenPresenter randomPresenter;
    /**
     * The sound on screen; it is replaced by the first random result and by the manage's current
     * sound on a track change (event 6).
     */
    private DtoSanskritSound sound;
    // the random list, queued once the service is bound
    private List<DtoSanskritSound> pendingList;
    /**
     * Created with the activity on the main thread, so the bind retries run there; onDestroy drops
     * any that are still pending.
     */
    private final Handler handler = new Handler();
    /**
     * Never reset: after 50 failed polls (about 5 s at 100 ms each), a later playWhenBound call
     * plays only if the queue already exists.
     */
    private int bindTries = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        manage = MusicPlayerManage.getInstance(this);
        // Nothing else binds the player service; binding again with the same connection is
        // harmless, and the manage keeps the application context, so playback outlives this page.
        manage.bindService();
        initView();
        // Registered after initView because every event handler writes to views made there, and
        // before initData so that events from playback started there reach this page.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.music_player_title);
        viewPager = (ViewPager) findViewById(R.id.music_player_pager);
        seekBar = (SeekBar) findViewById(R.id.music_player_seekbar);
        currentTimeText = (TextView) findViewById(R.id.music_player_current_time);
        totalTimeText = (TextView) findViewById(R.id.music_player_total_time);
        timerText = (TextView) findViewById(R.id.music_player_timer_text);
        modeImage = (ImageView) findViewById(R.id.music_player_mode);
        playImage = (ImageView) findViewById(R.id.music_player_play);
        findViewById(R.id.music_player_back).setOnClickListener(this);
        findViewById(R.id.music_player_timer).setOnClickListener(this);
        findViewById(R.id.music_player_previous).setOnClickListener(this);
        findViewById(R.id.music_player_next).setOnClickListener(this);
        findViewById(R.id.music_player_queue).setOnClickListener(this);
        modeImage.setOnClickListener(this);
        playImage.setOnClickListener(this);

        // Page 0 is the disc and page 1 the lyrics; both hold a lyric view and both get the same
        // rows.
        discLayout = new MusicDiscLayout(this);
        lrcLayout = new LrcViewLayout(this);
        List<View> pages = new ArrayList<>();
        pages.add(discLayout);
        pages.add(lrcLayout);
        viewPager.setAdapter(new PlayerViewAdapter(pages));
        // Only the release of the thumb seeks, so dragging moves the bar without touching
        // playback.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                try {
                    // Same rule as the mini player bar: the bar is a percentage of the track length.
                    long length = manage.getBufferedPosition();
                    // Worked example: progress 25 on a 200000 ms track gives 25 * 200000 / 100 =
                    // 50000 ms; the product is a long because length is, so it cannot overflow int
                    // before the division.
                    manage.seekTo((int) (bar.getProgress() * length / 100));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        // Cleared again in onDestroy, so the shared download manage does not call back into a
        // destroyed page.
        MusicDownLoadManage.getInstance(this).setLrcDownLoadListener(this);
    }

    /**
     * An explicit sound wins over the random flag. If both extras are given, the random list is
     * never fetched. With neither, the manage's current sound is only shown, not started.
     */
    private void initData() {
        try {
            sound = (DtoSanskritSound) getIntent().getSerializableExtra("sanskrit_sound");
            boolean randomListen = getIntent().getBooleanExtra("music_random_listen", false);
            if (sound != null) {
                showSound(sound);
                playWhenBound();
            } else if (randomListen) {
                randomPresenter = new RandomListenPresenter(this, this);
                showLoading();
                randomPresenter.refresh();
            } else {
                DtoSanskritSound current = manage.getCurrentSound();
                if (current != null) {
                    sound = current;
                    showSound(current);
                }
            }
            // Runs on every path, even before the service is bound, so the button and mode icon
            // start from whatever the manage reports now.
            updatePlayState();
            updatePlayMode(manage.getPlayMode());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The list screens queue their list before opening this page; a sound that is not the one
     * playing (or one handed over from a feed) is played here. The service connection arrives
     * after bindService returns, so this waits for it (the manage's queue is null until then).
     */
    private void playWhenBound() {
        if (sound == null) return;
        // A null queue is the sign that the service is not connected yet.
        if (manage.getQueue() == null) {
            // Post-increment: calls with tries 0 to 49 schedule a retry, so there are at most 50
            // retries.
            if (bindTries++ < 50) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playWhenBound();
                    }
                }, 100);
            }
            return;
        }
        // A random list is queued whole from index 0 and then dropped, so a later call does not
        // restart it.
        if (pendingList != null) {
            manage.playListAt(pendingList, 0);
            pendingList = null;
        } else if (!manage.isCurrentSound(sound)) {
            manage.play(sound);
        }
        updatePlayState();
        updatePlayMode(manage.getPlayMode());
    }

    private void showSound(DtoSanskritSound dto) {
        if (dto == null) return;
        titleText.setText(dto.getTitle());
        // The disc background is set from the manage's current title, not from dto.
        discLayout.setPlayerBg(manage.getCurrentTitle());
        lrcLayout.setSanskritSound(dto);
        // Empties the disc page's lyrics so the previous sound's lines do not stay while the new
        // file downloads; the lyric page is reset through setSanskritSound.
        discLayout.lrcView.setLrcData(new ArrayList<LrcRow>());
        // The result comes back through onLrcDownloaded.
        MusicDownLoadManage.getInstance(this).downloadLrc(dto);
    }

    @Override
    public void onLrcDownloaded(String lrcPath) {
        try {
            // A null path means no lyrics; a page that is closing is not updated.
            if (lrcPath == null || isFinishing()) return;
            List<LrcRow> rows = new LrcDataBuilder().Buile(new File(lrcPath));
            // A null parse result becomes an empty list, so both views are cleared instead of
            // keeping the old rows.
            if (rows == null) rows = new ArrayList<>();
            lrcLayout.lrcView.setLrcData(rows);
            discLayout.lrcView.setLrcData(rows);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The manage's isLooping answers whether the service is playing; its playNext pauses and its
     * playPrevious resumes, as every play/pause button of the app uses them.
     */
    private void togglePlay() {
        if (manage.isLooping()) {
            manage.playNext();
        } else {
            manage.playPrevious();
        }
        // Redrawn at once; the service's play/stop event (0, 1 or 3) redraws it again.
        updatePlayState();
    }

    private void updatePlayState() {
        boolean playing = manage.isLooping();
        // While playing, the button shows the stop icon and the disc spins; when paused, it shows
        // the play icon and the disc stops.
        playImage.setImageResource(playing ? R.drawable.index_music_stop : R.drawable.index_music_play);
        if (playing) {
            discLayout.resumeAnimation();
        } else {
            discLayout.pauseAnimation();
        }
        // getBufferedPosition is also the track length that the seek bar uses, so the total time
        // and the seek target agree.
        totalTimeText.setText(formatTime(manage.getBufferedPosition()));
    }

    // 0 单曲循环, 1 列表循环, 2 随机播放 (the same codes MusicQueueDialog shows)
    private void updatePlayMode(int mode) {
        switch (mode) {
            case 0:
                modeImage.setImageResource(R.drawable.player_yellow_repeat_one);
                break;
            case 2:
                modeImage.setImageResource(R.drawable.player_yellow_random);
                break;
            // Any other code, 1 included, shows the list-loop icon.
            default:
                modeImage.setImageResource(R.drawable.player_yellow_repeat_list);
                break;
        }
    }

    /**
     * Example: 125000 ms gives 125 s, so "02:05". Minutes are not wrapped into hours, so 3725000
     * ms gives "62:05". Locale.US keeps ASCII digits.
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.music_player_back:
                    finish();
                    break;
                case R.id.music_player_play:
                    togglePlay();
                    break;
                case R.id.music_player_next:
                    // resume() moves the service to the next sound of the list
                    manage.resume();
                    break;
                case R.id.music_player_previous:
                    // clearQueue() moves the service to the previous sound of the list
                    manage.clearQueue();
                    break;
                case R.id.music_player_mode:
                    // shuffle() switches the service's play mode; event 5 brings the new mode
                    manage.shuffle();
                    break;
                case R.id.music_player_queue:
                    List<DtoSanskritSound> queue = manage.getQueue();
                    // A queue that is null (service not bound) or empty shows a toast instead of
                    // the dialog.
                    if (queue == null || queue.isEmpty()) {
                        Toast.makeText(this, getString(R.string.music_play_queue_null), Toast.LENGTH_SHORT).show();
                    } else {
                        new MusicQueueDialog(this).show();
                    }
                    break;
                case R.id.music_player_timer:
                    // The countdown set there comes back here as event 10.
                    ActivityUtil.startActivity(this, MusicTimeActivity.class);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, which the view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage message) {
        try {
            switch (message.getType()) {
                // These types only change the play state, so only the button and disc are redrawn.
                case 0:
                case 1:
                case 3:
                case 9:
                    updatePlayState();
                    break;
                case 2:
                    // On completion the bar is full and the current time shows the track length.
                    seekBar.setProgress(100);
                    currentTimeText.setText(formatTime(manage.getBufferedPosition()));
                    break;
                case 4:
                    int[] progress = message.getIntArray();
                    // The array is [position in ms, bar percentage]; shorter arrays are ignored.
                    // Example: [65000, 40] shows "01:05" and puts the bar at 40.
                    if (progress != null && progress.length > 1) {
                        currentTimeText.setText(formatTime(progress[0]));
                        seekBar.setProgress(progress[1]);
                    }
                    break;
                case 5:
                    updatePlayMode(message.getIntValue());
                    break;
                case 6:
                    // The new sound is read from the manage, not from the message; the bar and
                    // time restart at zero.
                    DtoSanskritSound current = manage.getCurrentSound();
                    if (current != null) {
                        sound = current;
                        showSound(current);
                    }
                    seekBar.setProgress(0);
                    currentTimeText.setText(formatTime(0));
                    updatePlayState();
                    break;
                case 10:
                    long left = message.getLongValue();
                    // Example: 90000 ms left shows "01:30"; zero or less hides the timer text.
                    if (left > 0) {
                        timerText.setVisibility(View.VISIBLE);
                        timerText.setText(getString(R.string.music_player_timer_left, formatTime(left)));
                    } else {
                        timerText.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSounds(List<DtoSanskritSound> sounds, boolean noMore) {
        try {
            dismissLoading();
            if (sounds == null || sounds.isEmpty()) return;
            sound = sounds.get(0);
            // A copy, so later changes to the presenter's list do not change what gets queued.
            pendingList = new ArrayList<>(sounds);
            showSound(sound);
            playWhenBound();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty() {
        dismissLoading();
        Toast.makeText(this, getString(R.string.music_play_queue_null), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same toast as showEmpty, so a failed fetch and an empty result look the same to the user.
     */
    @Override
    public void showError() {
        dismissLoading();
        Toast.makeText(this, getString(R.string.music_play_queue_null), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending bind retry from running after the page is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        MusicDownLoadManage.getInstance(this).setLrcDownLoadListener(null);
    }
}
