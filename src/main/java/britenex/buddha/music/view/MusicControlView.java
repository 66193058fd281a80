/*
 * Compact player bar: a ViewPager of spinning cover pages, one per queued sound, plus a play
 * button and a queue button. It fills playQueue, which the pager shows, and originalQueue, which
 * maps a selected page back to the manager's index, both from MusicPlayerManage. A swipe reaches
 * onPageSelected, which sends that index to setPlayMode; when the code moves the pager itself, the
 * page listener is detached first so the jump is not reported back. The manager's playback state
 * drives the button icon and whether covers spin.
 */
package britenex.buddha.music.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.dialog.MusicQueueDialog;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MusicControlView extends LinearLayout implements View.OnClickListener{
    private Context context;
    private ImageView playOrStopButton;
    private ImageView musicListButton;
    private ViewPager viewPager;
    private CoverViewAdapter coverAdapter;
    /**
     * Sounds in pager order; may be shuffled, so its indices can differ from those of
     * originalQueue.
     */
    private List<DtoSanskritSound> playQueue;
    /**
     * Queue in the manager's order, read only to turn a sound into the index passed to
     * setPlayMode.
     */
    private List<DtoSanskritSound> originalQueue;
    /**
     * Last queue dialog opened, kept so refreshQueue and resetPlayPage can refresh it; null until
     * the list button is pressed with a non-empty queue.
     */
    private MusicQueueDialog queueDialog;
    private Random random;
    private int pagingTouchSlop;
    /**
     * Kept as one instance so it can be removed and re-added around programmatic page changes.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private SeekBar.OnSeekBarChangeListener seekBarListener =
        new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                try{
                    int process = seekBar.getProgress();
                    long totalzhixian = MusicPlayerManage
                        .getInstance(getContext()).getBufferedPosition();
                    // Progress is read as a percentage of the buffered position: progress 40 with
                    // a buffered position of 200,000 gives 40 * 200,000 / 100 = 80,000. The int is
                    // widened to long before multiplying, so the product does not overflow int.
                    long seekPosition = process * totalzhixian / 100;
                    MusicPlayerManage
                        .getInstance(getContext()).seekTo((int) seekPosition);
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean frombuser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        };

    public MusicControlView(Context context) {
        this(context, null);
    }

    public MusicControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // Needs the views made by initView, so it must come after it.
        refreshPlayState();
        bindClickListeners();
    }

    private void loadQueues() {
        try{
            // Both fields come from separate getQueue calls, and only playQueue is passed to
            // shuffle below.
            playQueue = MusicPlayerManage.getInstance(getContext()).getQueue();
            //备份原始数据，用来做播放数据
            originalQueue = MusicPlayerManage.getInstance(getContext()).getQueue();
            //打乱歌曲顺序
            if (MusicPlayerManage.getInstance(getContext()).getQueueSize() == 2) {
                Collections.shuffle(playQueue, random);
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Returns the first position in originalQueue whose id equals dto's; returns 0 when dto is
     * null, when no id matches or on an exception, so 0 also stands for not found. Either queue is
     * fetched from the manager if still null.
     */
    private int indexInOriginalQueue(DtoSanskritSound dto) {
        try {
            int current = 0;
            // 从原始播放队列中获取歌曲与列表中的索引
            if (playQueue == null) {
                playQueue = MusicPlayerManage.getInstance(getContext()).getQueue();
            }

            if (originalQueue == null) {
                originalQueue = MusicPlayerManage.getInstance(getContext()).getQueue();
            }

            if (dto == null) {
                return 0;
            }
            for (int i = 0; i < originalQueue.size(); i++) {
                if (dto.getId() == originalQueue.get(i).getId()) {
                    current = i;
                    break;
                }
            }
            return current;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    /**
     * Same lookup as indexInOriginalQueue but over playQueue, which gives the pager page for a
     * sound; null or unmatched input yields page 0.
     */
    private int indexInPlayQueue(DtoSanskritSound dto) {
        try {
            int current = 0;
            // 从播放队列中获取歌曲与列表中的索引
            if (playQueue == null) {
                playQueue = MusicPlayerManage.getInstance(getContext()).getQueue();
            }

            if (originalQueue == null) {
                originalQueue = MusicPlayerManage.getInstance(getContext()).getQueue();
            }

            if (dto == null) {
                return 0;
            }
            for (int i = 0; i < playQueue.size(); i++) {
                if (dto.getId() == playQueue.get(i).getId()) {
                    current = i;
                    break;
                }
            }
            return current;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    /**
     * The icon is set at once from isLooping, while the cover state is posted to the pager so it
     * runs after the pager's pending layout, when its cover pages have been added.
     */
    private void refreshPlayState() {
        try{
            if (MusicPlayerManage.getInstance(getContext()).isLooping()) {
                playOrStopButton.setImageResource(R.drawable.btn_notification_player_stop_normal);
            } else {
                playOrStopButton.setImageResource(R.drawable.btn_notification_player_next_normal01);
            }
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (MusicPlayerManage.getInstance(getContext()).isLooping()) {
                        showPlayingState();
                    } else {
                        showPausedState();
                    }
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    private void bindClickListeners(){
        playOrStopButton.setOnClickListener(this);
        musicListButton.setOnClickListener(this);
    }

    /**
     * Builds the views and pager, then jumps to the current sound's page before the page listener
     * is attached, so that jump does not call setPlayMode.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_music_play_control, this, true);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        playOrStopButton = (ImageView) findViewById(R.id.playOrStop);
        musicListButton = (ImageView) findViewById(R.id.music_list);
        viewPager = (ViewPager) findViewById(R.id.music_viewpager);

        // Same two fetches as loadQueues, but without the shuffle.
        playQueue = MusicPlayerManage.getInstance(getContext()).getQueue();
        random = new Random();
        //备份原始数据，用来做播放数据
        originalQueue = MusicPlayerManage.getInstance(getContext()).getQueue();

        coverAdapter = new CoverViewAdapter();
        viewPager.setAdapter(coverAdapter);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.getInstance().logDebug("mViewPager","onPageScrollStateChanged: "+state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {
                LogUtil.getInstance().logDebug("mViewPager","onPageScrolled: "+position+"---"+positionOffset+"---"+positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The first selection while the slide-hint flag is true or unset stores false
                    // and rebuilds the pages; since getItemPosition returns POSITION_NONE, every
                    // cover is recreated and shows its singer instead of the hint.
                    if (SpUtil.getBooleanOrDefault(getContext(), "sp_slide_music_control", true)) {
                        SpUtil.putBoolean(getContext(), "sp_slide_music_control", false);
                        coverAdapter.notifyDataSetChanged();
                    }
                    // The manager gets the sound's index in originalQueue, not the pager position;
                    // for example after [A, B] is shuffled to [B, A], page 0 sends 1.
                    MusicPlayerManage.getInstance(getContext()).setPlayMode(indexInOriginalQueue
                            (playQueue.get(position)));
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
                LogUtil.getInstance().logDebug("mViewPager","onPageSelected: "+position);
            }
        };
        pagingTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));

        coverAdapter.notifyDataSetChanged();
        if (MusicPlayerManage.getInstance(getContext()).getCurrentSound() != null) {
            viewPager.setCurrentItem(indexInPlayQueue(MusicPlayerManage.getInstance(getContext())
                .getCurrentSound()), false);
            // Added in a posted task, after the pager has handled the jump, so the initial
            // selection is not reported; with no current sound there is no jump and it is added at
            // once.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.addOnPageChangeListener(pageChangeListener);
                }
            });
        } else {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    private void updateCurrentCover(DtoSanskritSound sound){
        if (sound == null) {
            return;
        }
        try{
            // Takes the pager child at the index of the current item and shows the sound there
            // without the slide hint; a failed cast or null child is only printed.
            MusicControlCoverLayout cover = (MusicControlCoverLayout) viewPager.getChildAt(viewPager.getCurrentItem());
            cover.setMusicData(sound, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onQueueChanged(int[] playList){

    }

    /**
     * Resumes the spin of each cover the pager holds; a child that is not a cover ends the loop
     * through the caught exception.
     */
    private void resumeCovers() {
        try{
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                MusicControlCoverLayout cover = (MusicControlCoverLayout) viewPager.getChildAt(i);
                if (cover != null) {
                    cover.resumeAnimation();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Pauses each cover the pager holds, with the same handling as resumeCovers.
     */
    private void pauseCovers() {
        try{
            for (int i = 0; i <viewPager.getChildCount(); i++) {
                MusicControlCoverLayout cover = (MusicControlCoverLayout) viewPager.getChildAt(i);
                if (cover != null) {
                    cover.pauseAnimation();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns at once if the views were never built. With changeQueue true it reloads the queues,
     * with the same shuffle rule, and rebuilds the pages; either way it moves to the current
     * sound's page with the listener detached, then refreshes the last queue dialog, if any.
     */
    public void refreshQueue(boolean changeQueue) {
        try{
            if(null==playOrStopButton){
                return;
            }
            viewPager.removeOnPageChangeListener(pageChangeListener);
            // The same icon that showPausedState sets.
            playOrStopButton.setImageResource(R.drawable.btn_notification_player_next_normal01);
            if (changeQueue) {
                loadQueues();
                coverAdapter.notifyDataSetChanged();
            }
            viewPager.setCurrentItem(indexInPlayQueue(MusicPlayerManage.getInstance(getContext())
                    .getCurrentSound()), false);
            viewPager.addOnPageChangeListener(pageChangeListener);
            if (queueDialog != null) {
                queueDialog.refreshQueue();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    public void showPlayingState() {
        try{
            if(playOrStopButton!=null) {
                playOrStopButton.setImageResource(R.drawable.btn_notification_player_stop_normal);
                resumeCovers();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Pauses only the cover at the child index equal to the current item, leaving the other covers
     * spinning.
     */
    public void pauseCurrentCover() {
        try {
            MusicControlCoverLayout cover =
                (MusicControlCoverLayout) viewPager.getChildAt(viewPager.getCurrentItem());
            if (cover != null) {
                cover.pauseAnimation();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Like showPlayingState, but first jumps to the current sound's page; the listener stays
     * attached here, so a page change made by this jump reaches onPageSelected.
     */
    public void showCurrentPlaying() {
        try {
            if(playOrStopButton!=null&&viewPager!=null) {
                playOrStopButton.setImageResource(R.drawable.btn_notification_player_stop_normal);
                viewPager.setCurrentItem(indexInPlayQueue(MusicPlayerManage.getInstance(getContext
                    ()).getCurrentSound()), false);
                resumeCovers();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playOrStop:
                SpUtil.putBoolean(getContext(),"index_music",true);
                 // The press only calls the manager; the icon is not changed here.
                 if (MusicPlayerManage.getInstance(getContext()).isLooping()) {
                    MusicPlayerManage.getInstance(getContext()).playNext();
                } else {
                    MusicPlayerManage.getInstance(getContext()).playPrevious();
                }
                break;
            case R.id.music_list:
                // A null or empty queue gives a toast instead; the dialog is stored so later
                // refreshes reach it.
                if (playQueue == null || playQueue.size() <= 0) {
                    Toast.makeText(getContext(),getContext().getString(R.string.music_play_queue_null),
                            Toast.LENGTH_SHORT).show();
                } else {
                    queueDialog = new MusicQueueDialog(getContext());
                    queueDialog.show();
                }
                break;
            case R.id.music_viewpager:
                DtoSanskritSound currentSound = MusicPlayerManage.getInstance(getContext())
                        .getCurrentSound();
                boolean playingRandom = MusicPlayerManage.getInstance(getContext())
                        .isPlaying();
                if (currentSound != null) {
                    getContext().startActivity(new Intent(getContext(), MusicPlayerActivity.class)
                            .putExtra("sanskrit_sound",currentSound).putExtra
                                    ("music_random_listen", playingRandom));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads both queues with the same shuffle rule, but unlike refreshQueue does not rebuild the
     * pages or move the pager.
     */
    public void reloadQueue() {
        loadQueues();
    }

    /**
     * Same steps as refreshQueue(false), but with no exception guard.
     */
    public void resetPlayPage() {
        if(null==playOrStopButton){
            return;
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        playOrStopButton.setImageResource(R.drawable.btn_notification_player_next_normal01);
        viewPager.setCurrentItem(indexInPlayQueue(MusicPlayerManage.getInstance(getContext())
                .getCurrentSound()), false);
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (queueDialog != null) {
            queueDialog.refreshQueue();
        }

    }

    /**
     * Sets the paused icon and pauses every cover; does nothing before the views exist.
     */
    public void showPausedState() {
        try{
            if(playOrStopButton!=null&&viewPager!=null){
                playOrStopButton.setImageResource(R.drawable.btn_notification_player_next_normal01);
                pauseCovers();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Pager adapter with one cover page per playQueue entry, each page built fresh when
     * instantiated.
     */
    public class CoverViewAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // A null queue gives zero pages.
            return playQueue == null ? 0 : playQueue.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MusicControlCoverLayout cover = new MusicControlCoverLayout(getContext());
            cover.setMusicData(playQueue.get(position),
                    viewPager != null && viewPager.getCurrentItem() == position);
            container.addView(cover);
            cover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full player for the sound the manager is playing, not this page's
                    // sound, passing isPlaying as the random-listen extra; nothing opens while
                    // there is no current sound.
                    DtoSanskritSound currentSound = MusicPlayerManage.getInstance(getContext())
                            .getCurrentSound();
                    boolean playingRandom = MusicPlayerManage.getInstance(getContext())
                            .isPlaying();
                    if (currentSound != null) {
                        getContext().startActivity(new Intent(getContext(), MusicPlayerActivity
                                .class)
                                .putExtra("sanskrit_sound",currentSound).putExtra
                                        ("music_random_listen", playingRandom));
                    }
                }
            });
            return cover;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and rebuild all pages, which
            // is how flag and queue changes reach the covers.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
