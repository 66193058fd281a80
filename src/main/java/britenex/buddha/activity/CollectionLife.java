/*
 * Shows one saved post, picked by the "Id" intent extra, and plays its optional audio track.
 * onCreate binds the views, creates a Player driven by the seek bar, and starts the GetPost task
 * in the background. When GetPost succeeds on the UI thread, showContent fills in the title,
 * image, HTML body and audio row from dayPush. Taps on the play button move playState through
 * stopped, playing and paused, and the frequency animation runs while playing. onDestroy stops the
 * player and cancels the fetch.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.LifeRecord;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.PlayerUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.widget.Player;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class CollectionLife extends BaseActivity {
    /**
     * These are the three values playState can take. A finished track moves to STATE_PAUSED rather
     * than STATE_STOPPED, so the next tap calls player.play() instead of loading the URL again.
     */
    private static int STATE_PAUSED = 1;
    private static int STATE_PLAYING =0;
    private static int STATE_STOPPED = 2;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.life_title)
    TextView lifeTitle;
    @Bind(R.id.life_image)
    ImageView lifeImage;
    @Bind(R.id.text_music_name)
    TextView textMusicName;
    @Bind(R.id.music_frequency)
    ImageView musicFrequency;
    @Bind(R.id.music_progress)
    SeekBar musicProgress;
    @Bind(R.id.life_music_state)
    ImageView lifeMusicState;
    @Bind(R.id.ll_life_music)
    LinearLayout llLifeMusic;
    @Bind(R.id.life_content)
    TextView lifeContent;
    @Bind(R.id.layout_life)
    LinearLayout layoutLife;
    /**
     * Taken from the "Id" extra. It is 0 when the extra is missing.
     */
    private int lifeId;
    /**
     * The frame animation of musicFrequency. onCreate reads it only after setting music_paly_anim
     * as that view's image.
     */
    private AnimationDrawable musicAnimation;
    /**
     * Written by GetPost on a background thread and read on the UI thread. It stays null until a
     * fetch succeeds, and the handlers that read it run inside try blocks that report exceptions
     * through ExCatch.
     */
    private DayPush dayPush;
    private Player player;
    private int playState;
    /**
     * Kept so that onDestroy can cancel a fetch that is still running.
     */
    private AsyncTask getPostTask;

    private void initView() {
        titleName.setText(getString(R.string.collection));
        titleText1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
    }

    private void loadData() {
        lifeId = getIntent().getIntExtra("Id", 0);
        // A new cached thread pool is created for each call. The empty string argument is never
        // read by doInBackground.
        getPostTask = new GetPost().executeOnExecutor(Executors.newCachedThreadPool(),"");
        registerStopListener();
    }

    private void registerStopListener() {
        try {
            TelephonyUtils tu = new TelephonyUtils(this);
            // The callback stops playback whenever TelephonyUtils raises it. It checks for null
            // because onDestroy clears player.
            tu.setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void stop() {
                    if (player != null) {
                        player.stop();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Shows the play icon and stops the animation. Both a user pause and the end of the track use
     * it.
     */
    private void resetMusicState() {
        try {
            lifeMusicState.setImageResource(R.drawable.btn_notification_player_next_normal01);
            musicAnimation.stop();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void showContent() {
        try {
            layoutLife.setVisibility(View.VISIBLE);
            // Loads the post's picture URL into lifeImage as a rounded image. This is the URL that
            // the life_image tap later opens full screen.
            ImageLoadingManage.setRoundFaceImage(dayPush.getPicUrls(), lifeImage);
            if (!TextUtils.isEmpty(dayPush.getContents())) {
                // Converts the raw contents with TextViewUtil.toHtml, then renders them as styled
                // text. Empty or null contents leave the layout's text in place.
                lifeContent.setText(Html.fromHtml(TextViewUtil.toHtml(dayPush.getContents())));
            }
            if (!TextUtils.isEmpty(dayPush.getTitle())) {
                lifeTitle.setText(dayPush.getTitle());
            }

            // The audio row is made visible only here, and only when the audio title is neither
            // empty nor null.
            if (!"".equals(dayPush.getAudioTitle()) && dayPush.getAudioTitle() != null) {
                textMusicName.setText(dayPush.getAudioTitle());
                llLifeMusic.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void startMusicAnimation() {
        try {
            musicAnimation.start();
            lifeMusicState.setImageResource(R.drawable.btn_notification_player_stop_normal);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so that share flows started from the tv_share
        // dialog get their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.title_back, R.id.life_image, R.id.life_music_state,
            R.id.tv_share
    })
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.life_image:
                    ArrayList<String> urls = new ArrayList<>();
                    // Builds a one-item list, so the image pager opens at index 0 on the post's
                    // only picture.
                    urls.add(dayPush.getPicUrls());
                    openImagePager(0, urls);
                    break;
                case R.id.life_music_state:
                    // Runs before any state change, so other players pause whichever way this tap
                    // goes.
                    PlayerUtil.pauseOtherPlayers(player);
                    // From stopped, playUrl loads the track on a new thread to keep that work off
                    // the UI thread. The animation starts right away, without waiting for the
                    // load.
                    if (playState == STATE_STOPPED) {
                        playState = STATE_PLAYING;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.playUrl(dayPush.getAudioUrls());
                            }
                        }).start();
                        startMusicAnimation();
                    } else if (playState == STATE_PLAYING) {
                        playState = STATE_PAUSED;
                        player.pause();
                        resetMusicState();
                    } else if (playState == STATE_STOPPED) {
                        playState = STATE_PLAYING;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.playUrl(dayPush.getAudioUrls());
                            }
                        }).start();
                        startMusicAnimation();
                    } else if (playState == STATE_PAUSED) {
                        playState = STATE_PLAYING;
                        player.play();
                        startMusicAnimation();
                    }
                    break;
                case R.id.tv_share:
                    ShareManage shareManage = new ShareManage();
                    // The share item and id come from dayPush. The title alone falls back to ""
                    // when dayPush is null.
                    ShareToDynamicItem item = DynamicsConstant.fromDayPush(this,dayPush);
                    String title = dayPush != null ? dayPush.getTitle() : "";
                    shareManage.showShareDialogWithPublish(this,item,dayPush.getId(), title,
                            new ShareManageAbstr() {

                            });
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The order matters here. Views must be bound before initView and Player use them. The
     * animation drawable can only be read after its resource has been set. loadData comes last, so
     * the player and listeners exist before content arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_life);
        ButterKnife.bind(this);
        try {
            initView();
            player = new Player(musicProgress);
            // Stops any other registered players as this screen opens. A tap on play later only
            // pauses them.
            PlayerUtil.stopOtherPlayers(player);
            playState = STATE_STOPPED;
            musicFrequency.setImageResource(R.drawable.music_paly_anim);
            musicAnimation = (AnimationDrawable) musicFrequency.getDrawable();
            musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

            // At the end of the track, playState becomes STATE_PAUSED and the play icon comes
            // back.
            player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playState = STATE_PAUSED;
                    resetMusicState();
                }
            });
            loadData();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (player != null) {
            player.stop();
            player = null;
        }
        if (getPostTask != null) {
            // cancel(true) lets the fetch thread be interrupted. Clearing the field stops a second
            // cancel on a finished task.
            getPostTask.cancel(true);
            getPostTask = null;
        }
    }

    /**
     * Opens ImagePagerActivity with the URL list under "image_urls" and the starting index under
     * "image_index".
     */
    protected void openImagePager(int position, ArrayList<String> imageUrls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Turns seek bar positions into media positions. A new position is worked out on every change,
     * but the seek happens only when the touch ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int seekPosition;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            try {
                // Progress is scaled to milliseconds by multiplying before dividing. For example,
                // progress 50 on a max of 100 with a duration of 200000 ms gives 50 * 200000 / 100
                // = 100000 ms. This happens whether or not fromUser is set.
                seekPosition = progress * player.mediaPlayer.getDuration()
                        / seekBar.getMax();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Seeks once, when the finger lifts, using the last position computed while
                // dragging.
                player.mediaPlayer.seekTo(seekPosition);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches the post on a background thread and returns a code string. Only the success code
     * makes onPostExecute display anything.
     */
    class GetPost extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            try {
                AppCall call = LifeRecord.GetPost(lifeId);
                // A call counts as successful only when it is non-null and its Error is exactly
                // the empty string.
                if (call != null && "".equals(call.Error)) {
                    // Result is serialized back to JSON and parsed again, which turns whatever
                    // type it has into a DayPush.
                    dayPush = new Gson().fromJson(new Gson().toJson(call.Result), DayPush.class);
                    // "10001" means success. A failed call returns "" and an exception returns
                    // "10004", and both leave the screen blank.
                    return "10001";
                } else {
                    return "";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if ("10001".equals(s)) {
                    showContent();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
