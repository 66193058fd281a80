/*
 * Shows a bottom popup for text-to-speech settings: reading speed, speaker choice and an auto-stop
 * timer, and reports each choice to a PoPSpeakLisenter supplied by the host. The constructor loads
 * the voice name arrays, then binds views, then attaches listeners, in that order, because
 * initView reads the loaded names and sets the seek bar before its listener exists. The chosen
 * speaker index is saved through ReadManager and read back by showSpeaker to highlight one of
 * three buttons. The timer choice lives only in mSpeakTimeTag. The window registers with EventBus
 * on construction to show membership dates, and destory unregisters it.
 */
package britenex.buddha.book.gcreadbook.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoMemberBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.TimeUtil;

import butterknife.ButterKnife;

import com.iflytek.cloud.SpeechSynthesizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopSpeakWindow extends PopupWindow implements View.OnClickListener {


    private Context mContext;
    private View mContentView;
    private PoPSpeakLisenter mPoPTopLisenter;
    private ReadManager mReadManager;


    private SpeechSynthesizer mTts;

    /**
     * Display names and matching values of the cloud voices, loaded together from resources. The
     * names fill the first two buttons and the dialog list.
     */
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    /**
     * The item preselected in the more-speakers dialog. It starts at 0 and changes only when a
     * dialog item is picked.
     */
    private int mDefaultVoicerNum;

    TextView mSpeakSpeed;
    TextView mSpeedSmall;
    SeekBar mSpeedSeekBar;
    TextView mSpeedBig;
    TextView mSpeakerChoose;
    TextView mSpeakerOne;
    TextView mSpeakerTwo;
    TextView mSpeakerMore;
    TextView mSpeakTime;
    TextView mTimeNotOpen;
    TextView mSpeakTime10;
    TextView mSpeakTime30;
    TextView mSpeakTime60;
    TextView mSpeakExitBtn;

    TextView mReadMemberTime;

    /**
     * Current auto-stop time in minutes, where 0 means off. It is kept only in this field and not
     * saved, so a new window starts at 0.
     */
    private int mSpeakTimeTag = 0;

    public PopSpeakWindow(Context context, BookBean bookBean, PoPSpeakLisenter poPTopLisenter) {
        super(context);
        this.mContext = context;
        this.mPoPTopLisenter = poPTopLisenter;

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        // The field is set here, so CheckReadManager falls back to the shared instance only if
        // this field is null at that later point.
        mReadManager = new ReadManager(mContext);

        mContentView = View.inflate(context, R.layout.popview_read_speak, null);
        this.setContentView(mContentView);
        ButterKnife.bind(mContentView);

        // Pairs with destory(). Until destory runs, the bus keeps a reference to this window.
        EventBus.getDefault().register(this);

        initMic();
        initView();
        initEvent();


        this.setAnimationStyle(R.style.pop_anim_bottom);
        // Translucent white backdrop behind the content.
        ColorDrawable dw = new ColorDrawable(0x56ffffff);
        this.setBackgroundDrawable(dw);
        // The popup is not focusable, so it does not take key focus from the window beneath it.
        this.setFocusable(false);
    }

    private void CheckReadManager() {
        if (mReadManager == null) {
            mReadManager = ReadManager.getInstance(this.mContext);
        }
    }

    private void initEvent() {
        // Sends the raw progress value to the listener on every change, including changes made by
        // code after this point.
        mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.setSpeed(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSpeakExitBtn.setOnClickListener(this);
        mSpeakerOne.setOnClickListener(this);
        mSpeakerTwo.setOnClickListener(this);
        mSpeakerMore.setOnClickListener(this);
        mTimeNotOpen.setOnClickListener(this);
        mSpeakTime10.setOnClickListener(this);
        mSpeakTime30.setOnClickListener(this);
        mSpeakTime60.setOnClickListener(this);
    }

    /**
     * On failure the error is reported and both arrays stay null, and initView then fails when it
     * indexes them.
     */
    private void initMic() {
        try {
            mCloudVoicersEntries = mContext.getResources().getStringArray(R.array.voicer_cloud_entries);
            mCloudVoicersValue = mContext.getResources().getStringArray(R.array.voicer_cloud_values);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        mSpeakSpeed = mContentView.findViewById(R.id.speak_speed);
        mSpeedSmall =mContentView.findViewById(R.id.speak_speed_small);
        mSpeedSeekBar =  mContentView.findViewById(R.id.speak_speed_seekBar);
        mSpeedBig =  mContentView.findViewById(R.id.speak_speed_big);
        mSpeakerChoose =  mContentView.findViewById(R.id.speaker_choose);
        mSpeakerOne = mContentView.findViewById(R.id.speaker_one);
        mSpeakerTwo = mContentView.findViewById(R.id.speaker_two);
        mSpeakerMore = mContentView.findViewById(R.id.speaker_more);
        mSpeakTime =  mContentView.findViewById(R.id.speak_time);
        mTimeNotOpen =  mContentView.findViewById(R.id.speak_time_cut_not_open);
        mSpeakTime10 =  mContentView.findViewById(R.id.speak_time_10);
        mSpeakTime30 =  mContentView.findViewById(R.id.speak_time_30);
        mSpeakTime60 =  mContentView.findViewById(R.id.speak_time_60);
        mSpeakExitBtn =  mContentView.findViewById(R.id.speak_exit);
        mReadMemberTime = mContentView.findViewById(R.id.read_member_time);


        // Needs at least two voice names. The values array is not read anywhere in this class.
        mSpeakerOne.setText(mCloudVoicersEntries[0]);
        mSpeakerTwo.setText( mCloudVoicersEntries[1]);
        showSpeaker();

        // This runs before initEvent attaches the listener, so the starting value of 50 is not
        // sent to setSpeed.
        mSpeedSeekBar.setProgress(50);
        closeSpeakdTime(mSpeakTimeTag);
    }

    /**
     * Highlights exactly one timer button. The known values are 0, 10, 30 and 60. Any other value,
     * such as 45, is still stored in mSpeakTimeTag but shows "not open", the same as 0.
     */
    private void closeSpeakdTime(int minute){
        mSpeakTimeTag = minute;
        switch (mSpeakTimeTag) {
            case 0:
                mTimeNotOpen.setActivated(true);
                mSpeakTime10.setActivated(false);
                mSpeakTime30.setActivated(false);
                mSpeakTime60.setActivated(false);
                break;
            case 10:
                mTimeNotOpen.setActivated(false);
                mSpeakTime10.setActivated(true);
                mSpeakTime30.setActivated(false);
                mSpeakTime60.setActivated(false);
                break;
            case 30:
                mTimeNotOpen.setActivated(false);
                mSpeakTime10.setActivated(false);
                mSpeakTime30.setActivated(true);
                mSpeakTime60.setActivated(false);
                break;
            case 60:
                mTimeNotOpen.setActivated(false);
                mSpeakTime10.setActivated(false);
                mSpeakTime30.setActivated(false);
                mSpeakTime60.setActivated(true);
                break;
            default:
                mTimeNotOpen.setActivated(true);
                mSpeakTime10.setActivated(false);
                mSpeakTime30.setActivated(false);
                mSpeakTime60.setActivated(false);
                break;
        }

    }

    /**
     * Unregisters from EventBus. Call it when the window is discarded, since the constructor
     * registered it.
     */
    public void destory() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reapplies the timer highlight from mSpeakTimeTag, for example before the window is shown
     * again.
     */
    public void initPopWindowMic() {
        closeSpeakdTime(mSpeakTimeTag);
    }

    @Override
    public void onClick(View v) {
        // For speaker choices, the index is saved first, and the highlight is refreshed only when
        // a listener is present. For timer choices, the highlight is updated first, and then the
        // listener gets the minutes.
        switch (v.getId()) {
            case R.id.speak_exit:
                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.exitSpeak();
                }
                break;

            case R.id.speaker_one:
                mReadManager.setSpeaker(mContext, 0);
                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.chooseSpeaker(0);
                    showSpeaker();
                }
                break;
            case R.id.speaker_two:
                CheckReadManager();
                mReadManager.setSpeaker(mContext,1);
                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.chooseSpeaker(1);
                    showSpeaker();
                }
                break;
            case R.id.speaker_more:
                // The dialog lists every voice, so indices 0 and 1 repeat the two buttons. Picking
                // either one highlights that button rather than "more".
                showMoreSpeaker();
                break;
            case R.id.speak_time_cut_not_open:
                closeSpeakdTime(0);

                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.setReadTimeCutDown(0);
                }
                break;
            case R.id.speak_time_10:
                closeSpeakdTime(10);

                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.setReadTimeCutDown(10);
                }
                break;
            case R.id.speak_time_30:
                closeSpeakdTime(30);

                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.setReadTimeCutDown(30);
                }
                break;
            case R.id.speak_time_60:
                closeSpeakdTime(60);

                if (null != mPoPTopLisenter) {
                    mPoPTopLisenter.setReadTimeCutDown(60);
                }
                break;
        }
    }

    /**
     * Single-choice list of all voice names with mDefaultVoicerNum preselected. The positive
     * button carries the cancel label and only dismisses the dialog.
     */
    private void showMoreSpeaker() {
        new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.book_choose_speaker))
                .setPositiveButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setSingleChoiceItems(mCloudVoicersEntries,mDefaultVoicerNum,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picking an item saves the index, tells the listener, refreshes
                                // the highlight and closes the dialog. An exception in any step is
                                // reported rather than thrown, and the later steps, including
                                // dismiss, are skipped.
                                try {
                                    mDefaultVoicerNum = which;
                                    CheckReadManager();
                                    mReadManager.setSpeaker(mContext, which);
                                    mPoPTopLisenter.chooseSpeaker(which);
                                    showSpeaker();
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    ExCatch.catchUpLoad(e);
                                }
                            }
                        })
                .show();
    }


    @Subscribe()
    public void onEventMainThread(EventBusMessage message) {
        // 391: member info event
        if (message.getType() == 391) {
            // For type 391 the content must be a DtoMemberBean, or this cast throws. The text
            // shows the begin and end dates joined by "-".
            DtoMemberBean memberBean = (DtoMemberBean) message.getContent();
            mReadMemberTime.setText(TimeUtil.toDotDate(memberBean.getBeginTime()) + "-" + TimeUtil.toDotDate(memberBean.getEndTime()));
        }
    }

    /**
     * Reads the saved index with a default of -1. An index of 2 or more highlights "more", and 1
     * highlights the second button. Anything else, including -1 when nothing is saved, highlights
     * the first button.
     */
    public void showSpeaker() {
        CheckReadManager();
        int position =  mReadManager.getSpeaker(mContext, -1);
        if (position >= 2) {
            mSpeakerMore.setActivated(true);
            mSpeakerTwo.setActivated(false);
            mSpeakerOne.setActivated(false);
        } else if (position == 1) {
            mSpeakerMore.setActivated(false);
            mSpeakerTwo.setActivated(true);
            mSpeakerOne.setActivated(false);
        } else {
            mSpeakerMore.setActivated(false);
            mSpeakerTwo.setActivated(false);
            mSpeakerOne.setActivated(true);
        }
    }


    /**
     * Callbacks to the host. speed is the seek bar progress, role is an index into the voice
     * arrays, and timeLong is in minutes, with 0 meaning off.
     */
    public interface PoPSpeakLisenter {
        void setSpeed(int speed);

        void exitSpeak();

        void chooseSpeaker(int role);

        void setReadTimeCutDown(int timeLong);
    }


}
