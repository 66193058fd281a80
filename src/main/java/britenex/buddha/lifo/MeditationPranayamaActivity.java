/*
 * Plays a pranayama audio track when the screen opens and then hands over to the Meditation
 * activity. The handover happens when the track finishes or when the user taps skip. Either way
 * this activity starts Meditation, releases the player and finishes itself. Tapping the pranayama
 * row toggles a selector and stores the choice under the "skip_pranayama" preference. onDestroy
 * releases any player that is still held, so each exit path leaves no MediaPlayer behind.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.Meditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MeditationPranayamaActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.skip_pranayama)
    TextView skipPranayama;
    @Bind(R.id.selector_pranayama)
    ImageView selectorPranayama;
    @Bind(R.id.pranayama_layout)
    LinearLayout pranayamaLayout;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;

    /**
     * Set to null after each release, so onDestroy's null check does not release it a second time.
     */
    private MediaPlayer pranayamaPlayer;
    private MediaPlayer secondaryPlayer;

    private void initData() {
        // The selector always starts unselected here. It does not read the stored "skip_pranayama"
        // value.
        selectorPranayama.setSelected(false);
        // MediaPlayer.create loads and prepares the raw resource in one call, so start can follow
        // directly.
        pranayamaPlayer = MediaPlayer.create(this,R.raw.pranayama);
        pranayamaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Running to the end of the track leads to the same handover as the skip button.
                Intent intent = new Intent(MeditationPranayamaActivity.this, Meditation.class);
                startActivityForResult(intent, 32);
                // Stops the player before releasing it, then nulls the field, which tells
                // onDestroy there is nothing left to free.
                if(pranayamaPlayer != null){
                    if(pranayamaPlayer.isPlaying()){
                        pranayamaPlayer.stop();
                    }
                    pranayamaPlayer.release();
                    pranayamaPlayer = null;
                }
                // Finishing after the new activity starts keeps this screen off the back stack.
                finish();
            }
        });
        pranayamaPlayer.start();
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.meditation_pranayama));
        appTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        titleView.setVisibility(View.GONE);
        // Sizes the spacer view to the status bar height, so the transparent title bar sits below
        // the system bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_pranayama, false);
        // Binding must come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The null checks let this run safely whether or not an earlier path already released the
        // player.
        super.onDestroy();
        if(pranayamaPlayer != null){
            if(pranayamaPlayer.isPlaying()){
                pranayamaPlayer.stop();
            }
            pranayamaPlayer.release();
            pranayamaPlayer = null;
        }
        if(secondaryPlayer != null){
            if(secondaryPlayer.isPlaying()){
                secondaryPlayer.stop();
            }
            secondaryPlayer.release();
            secondaryPlayer = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.skip_pranayama, R.id.pranayama_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and title taps only finish the activity. The player is then stopped and
            // released by onDestroy.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.skip_pranayama:
                Intent intent = new Intent(MeditationPranayamaActivity.this, Meditation.class);
                startActivityForResult(intent, 32);
                if(pranayamaPlayer != null){
                    if(pranayamaPlayer.isPlaying()){
                        pranayamaPlayer.stop();
                    }
                    pranayamaPlayer.release();
                    pranayamaPlayer = null;
                }
                finish();
                break;
            case R.id.pranayama_layout:
                // Toggles the setting. For example, unselected becomes selected and stores true,
                // and a second tap stores false again.
                if(selectorPranayama.isSelected()){
                    selectorPranayama.setSelected(false);
                    SpUtil.putBoolean(this,"skip_pranayama",false);
                }else {
                    selectorPranayama.setSelected(true);
                    SpUtil.putBoolean(this,"skip_pranayama",true);
                }
                break;
        }
    }
}
