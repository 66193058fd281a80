/*
 * Plays one audio file in a small movable panel. After the view is inflated and bound,
 * onViewCreated runs initView, initData and initEvent in that order. initView finds and sets up
 * the panel, initData creates and starts the player, and initEvent hooks the player's completion
 * and passes drags to the panel. The player field is shared with the click handler and
 * onDestroyView, which check it for null before use.
 */
package britenex.buddha.gongxiu.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.view.MoveFrameLayout;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Small floating audio player inside a movable layout; the layout's id and the audio path come
 * from newInstance through the arguments.
 */
public class GXAudioCatFragment extends BaseFragment {

    @Bind(R.id.gxaudiocat_image)
    ImageView mGxaudiocatImage;
    @Bind(R.id.gxaudiocat_lt)
    ImageView mGxaudiocatLt;
    @Bind(R.id.gxaudiocat_mv)
    ImageView mGxaudiocatMv;
    /**
     * Either passed to newInstance or, when null, looked up in the activity by the id stored in
     * the arguments.
     */
    private MoveFrameLayout moveLayout;
    /**
     * Created in initData; null again after the close click or onDestroyView releases it.
     */
    private MediaPlayer player;
    private String audioPath;

    public GXAudioCatFragment() {
    }

    //创建实例
    public static GXAudioCatFragment newInstance(MoveFrameLayout moveLayout, String audioPath) {
        // The layout is kept as given; its id and the path also go in the arguments, which a
        // fragment recreated by the system gets back: initView finds the layout by that id and
        // initData reads the path.
        GXAudioCatFragment gxAudioCatFragment = new GXAudioCatFragment();
        gxAudioCatFragment.moveLayout = moveLayout;
        Bundle args = new Bundle();
        args.putInt("moveLayoutId", moveLayout.getId());
        args.putString("audioPath", audioPath);
        gxAudioCatFragment.setArguments(args);
        return gxAudioCatFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, and the views are bound here so that onViewCreated can use
        // them.
        View view = ViewGroup.inflate(getContext(), R.layout.layout_gxaudiocat, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Releasing frees the player's native resources, and nulling it makes any later togglePlay
        // do nothing.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @OnClick({R.id.gxaudiocat_image, R.id.gxaudiocat_lt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gxaudiocat_image:
                togglePlay();
                break;
            case R.id.gxaudiocat_lt:
                // Closing hides the whole panel and releases the player, so a later tap on the
                // play image does nothing.
                moveLayout.setVisibility(View.GONE);
                if (player != null) {
                    player.release();
                    player = null;
                }
                break;
        }
    }

    private void initView() {
        // The arguments hold the layout id, so this works both for a new instance and for one the
        // system recreated.
        if (moveLayout == null) {
            moveLayout = (MoveFrameLayout) getActivity().findViewById(getArguments().getInt("moveLayoutId"));
        }
        moveLayout.setMinWindow();
        // After switching the panel to its minimal window, this passes 7 to setPosition and false
        // to setIsViewWH.
        moveLayout.setPosition(7);
        moveLayout.setIsViewWH(false);
    }

    private void initData() {
        audioPath = getArguments().getString("audioPath");
        try {
            player = new MediaPlayer();
            player.setDataSource(audioPath);
            // prepare blocks until the source is ready, so playback and the frame animation start
            // before onViewCreated returns. A failure is reported and leaves the player unstarted.
            player.prepare();
            player.start();
            Utils.startFrameAnimation(mGxaudiocatImage, R.drawable.auto_playing);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
        // Must run after initData, which creates the player. When playback completes, the
        // animation stops and the static icon returns.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Utils.stopFrameAnimation(mGxaudiocatImage);
                mGxaudiocatImage.setImageResource(R.drawable.ut);
            }
        });
        mGxaudiocatMv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch on the mv image goes to the panel's own handler, which moves it.
                // Returning true consumes the touch.
                moveLayout.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    /**
     * Pauses if playing and starts otherwise; after playback has completed, start plays again from
     * the beginning. The icon follows: a frame animation while playing, a static image while
     * paused.
     */
    private void togglePlay(){
        try {
            if (player != null) {
                //正在播放状态
                if (player.isPlaying()) {
                    player.pause();
                    Utils.stopFrameAnimation(mGxaudiocatImage);
                    mGxaudiocatImage.setImageResource(R.drawable.ut);
                } else {
                    player.start();
                    Utils.startFrameAnimation(mGxaudiocatImage, R.drawable.auto_playing);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
