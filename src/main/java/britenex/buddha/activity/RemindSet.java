/*
 * Settings screen for meditation: a daily reminder time with an on/off switch, a choice between
 * two background styles, a background music list and a toggle for the pranayama step. onCreate
 * binds the views, then initView and initData restore the background flag, pranayama flag and
 * music index from SpUtil, and the reminder switch and time from PreferencesUtils. onClick handles
 * each bound click by view id, writes each change to storage at once, and posts an EventBus
 * message for background and music changes. Saving goes through saveReminder, which stores the
 * switch and time, calls AlarmUtil.setAlarm and closes the screen.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MusicSettingBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.memorial_hall.adapter.MusicSettingAdapter;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;
import britenex.buddha.utils.AlarmUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemindSet extends BaseActivity {
    @Bind(R.id.medition_female_bg)
    TextView mBgFemale;

    @Bind(R.id.medition_male_bg)
    TextView mBgMale;

    //定时提醒的时间显示
    @Bind(R.id.remind_set_text)
    TextView remindSetText;

    @Bind(R.id.remind_ll_set)
    LinearLayout ll_time_set;

    //定时提醒的总开关
    @Bind(R.id.remind_set_switch)
    ImageView remindSetSwitch;

    /**
     * Reminder hour and minute, loaded in onCreate and replaced by the time dialog; saveReminder
     * stores and schedules whatever they hold at the time it runs.
     */
    private int hour;
    private int minute;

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

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private MusicSettingAdapter musicAdapter;
    private List<MusicSettingBean> musicSettings;

    /**
     * Sound resource ids matched by index to the names in R.array.meditation_music.
     */
    private int[] soundIds = MemorialHallConstants.buddhaBackgroundMusic;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.pranayama_set_switch)
    ImageView pranayamaSetSwitch;
    @Bind(R.id.pranayama_layout)
    LinearLayout pranayamaLayout;
    @Bind(R.id.remind_set_save)
    TextView remindSetSave;
    /**
     * Copy of the stored skip_pranayama flag. The switch shows the opposite, so selected means the
     * step is not skipped.
     */
    private boolean skipPranayama = false;

    private void initData() {
        musicSettings = new ArrayList<>();

        // A stored true means skip, so the switch is selected only when the flag is false. With
        // nothing stored, the default false leaves it selected.
        skipPranayama = SpUtil.getBooleanOrDefault(this,
                "skip_pranayama", false);
        if (skipPranayama) {
            pranayamaSetSwitch.setSelected(false);
        } else
            pranayamaSetSwitch.setSelected(true);

        // Builds one row per name and pairs name i with soundIds[i], so soundIds needs at least as
        // many entries as the array has names.
        String[] musics = getResources().getStringArray(R.array.meditation_music);
        int currentIndex = SpUtil.getIntOrDefault(this,
                "meditation_music_index", 0);
        for (int i = 0; i < musics.length; i++) {
            MusicSettingBean musicSettingBean = new MusicSettingBean();
            musicSettingBean.setMusic_name(musics[i]);
            musicSettingBean.setSound(soundIds[i]);
            musicSettings.add(musicSettingBean);
        }
        // Picking a row stores its position as the new music index and posts message code 390
        // carrying that position, so other subscribers learn of the choice through EventBus.
        musicAdapter = new MusicSettingAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SpUtil.putInt2(RemindSet.this,
                        "meditation_music_index", position);
                EventBus.getDefault().post(new EventBusMessage(390, position));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(musicAdapter);

        // Passes the rows together with the stored index, which is 0 when nothing has been stored
        // yet.
        musicAdapter.refreshData(musicSettings, currentIndex);
    }

    private void initView() {
        // The shared title bar's two icons and extra text are hidden because this screen does not
        // use them.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

        // Defaults to true, so the female style is highlighted until the user picks the other one.
        boolean flag = SpUtil.getBooleanOrDefault(this, "meditation_background", true);
        updateBackgroundStyle(flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_set);
        // Binding has to come before initView and initData, because both touch the bound fields.
        ButterKnife.bind(this);
        // Any exception during setup is reported through ExCatch instead of crashing the app, and
        // the steps after the failing one are skipped.
        try {
            initView();
            initData();
            //初始化定时提醒布局
            boolean isSet = (PreferencesUtils.getRemindSet(this) == 0 ? false : true);
            //获取分钟时间
            minute = PreferencesUtils.getRemindMinute(this);
            //获取小时时间
            hour = PreferencesUtils.getRemindHour(this);
            // Both branches show the time row; only the switch state differs, and it is selected
            // when the stored flag is nonzero.
            if (!isSet) {
                ll_time_set.setVisibility(View.VISIBLE);
                remindSetSwitch.setSelected(false);
            } else {
                ll_time_set.setVisibility(View.VISIBLE);
                remindSetSwitch.setSelected(true);
            }
            // Pads single digits. The expression 0 + "7" is string concatenation, so hour 7
            // becomes "07" and minute 5 becomes "05", which shows as 07:05.
            String time_hour = String.valueOf(hour);
            if (hour < 10) {
                time_hour = 0 + time_hour;
            }
            String time_min = String.valueOf(minute);
            if (minute < 10) {
                time_min = 0 + time_min;
            }
            //设置时间显示
            remindSetText.setText(time_hour + ":" + time_min);
            mTitleName.setText(getResources().getString(R.string.clock_remind));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields through the generated binder.
        ButterKnife.unbind(this);
    }

    /**
     * Writes 1 or 0 from the switch's selected state rather than from a separate flag. It then
     * stores hour and minute, refreshes the label, calls AlarmUtil.setAlarm with that time and
     * finishes the activity, so every call closes the screen.
     */
    private void saveReminder() {
        //设置定时提醒的总开关
        if (remindSetSwitch.isSelected()) {
            PreferencesUtils.setRemindSet(RemindSet.this, 1);
        } else {
            PreferencesUtils.setRemindSet(RemindSet.this, 0);
        }
        //保存时间到sp
        PreferencesUtils.setRemindTime(RemindSet.this, hour, minute);
        // Uses the same padding as onCreate: hour 9 gives "09", and hour 21 stays "21".
        String time_hour = String.valueOf(hour);
        if (hour < 10) {
            time_hour = 0 + time_hour;
        } else {
            time_hour = hour + "";
        }
        String time_min = String.valueOf(minute);
        if (minute < 10) {
            time_min = 0 + time_min;
        } else {
            time_min = minute + "";
        }
        //更新设置时间的UI
        remindSetText.setText(time_hour + ":" + time_min);
        AlarmUtil.setAlarm(RemindSet.this, hour, minute);
        Toast.makeText(RemindSet.this, getString(R.string.common_save_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Gives the chosen style's label the accent colour and outlined background, and resets the
     * other label to black text on a transparent background. Passing true selects the female
     * label.
     */
    private void updateBackgroundStyle(boolean female_bg) {

        if (female_bg) {
            mBgFemale.setTextColor(getResources().getColor(R.color.color_ffccad52));
            mBgFemale.setBackgroundResource(R.drawable.shape_ffccad52_4444o);

            mBgMale.setTextColor(getResources().getColor(R.color.black));
            mBgMale.setBackgroundResource(R.color.transparent);
        } else {
            mBgMale.setTextColor(getResources().getColor(R.color.color_ffccad52));
            mBgMale.setBackgroundResource(R.drawable.shape_ffccad52_4444o);

            mBgFemale.setTextColor(getResources().getColor(R.color.black));
            mBgFemale.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Every bound clickable view lands here and is told apart by its id. remind_set_text is listed
     * but has no case, so clicks on it do nothing.
     */
    @OnClick({R.id.title_name, R.id.title_back, R.id.remind_set_switch,
            R.id.medition_female_bg, R.id.medition_male_bg, R.id.remind_ll_set,
            R.id.pranayama_layout, R.id.remind_set_save, R.id.remind_set_text})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.pranayama_layout:
                    // Flips the switch and stores the inverse: deselecting stores skip_pranayama
                    // as true, and selecting stores false.
                    if (pranayamaSetSwitch.isSelected()) {
                        pranayamaSetSwitch.setSelected(false);
                        SpUtil.putBoolean(this,
                                "skip_pranayama", true);
                    } else {
                        pranayamaSetSwitch.setSelected(true);
                        SpUtil.putBoolean(this,
                                "skip_pranayama", false);
                    }
                    break;
                case R.id.medition_female_bg:
                    updateBackgroundStyle(true);
                    SpUtil.putBoolean(this, "meditation_background", true);
                    // Message code 300 carries the chosen style as a Boolean: TRUE here and FALSE
                    // for the male button.
                    EventBus.getDefault().post(new EventBusMessage(300, Boolean.TRUE));
                    break;
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                case R.id.medition_male_bg:
                    updateBackgroundStyle(false);
                    SpUtil.putBoolean(this, "meditation_background", false);
                    EventBus.getDefault().post(new EventBusMessage(300, Boolean.FALSE));
                    break;
                // Toggling stores 1 or 0 straight away, so the switch state is kept even if the
                // user leaves without saving. The alarm call happens only in saveReminder.
                case R.id.remind_set_switch:
                    if (remindSetSwitch.isSelected()) {
                        ll_time_set.setVisibility(View.VISIBLE);
                        remindSetSwitch.setSelected(false);
                        PreferencesUtils.setRemindSet(RemindSet.this, 0);
                    } else {
                        ll_time_set.setVisibility(View.VISIBLE);
                        remindSetSwitch.setSelected(true);
                        PreferencesUtils.setRemindSet(RemindSet.this, 1);
                    }
                    break;
                case R.id.remind_set_save:
                    saveReminder();
                    break;
                case R.id.remind_ll_set:
                    // Opens the time picker. On confirm, the returned hour and minute strings are
                    // parsed into the fields, the label is updated and saveReminder runs, which
                    // stores the time, sets the alarm and closes this screen.
                    new DialogManage()
                            .showGxDateHourMinuteDialog(RemindSet.this, null, new DialogManage.OnTime1ClickListener() {
                                @Override
                                public void onTime1Confirmed(String year, String month, String day, String hour2, String minute2) {
                                    // Integer.valueOf accepts leading zeros, so "08" parses to 8
                                    // before being padded back to "08" below.
                                    hour = Integer.valueOf(hour2);
                                    minute = Integer.valueOf(minute2);
                                    String time_hour = String.valueOf(hour);
                                    if (hour < 10) {
                                        time_hour = 0 + time_hour;
                                    } else {
                                        time_hour = hour + "";
                                    }
                                    String time_min = String.valueOf(minute);
                                    if (minute < 10) {
                                        time_min = 0 + time_min;
                                    } else {
                                        time_min = minute + "";
                                    }
                                    //更新设置时间的UI
                                    remindSetText.setText(time_hour + ":" + time_min);
                                    saveReminder();
                                }
                            }).show();
                    break;
            }
        }catch (Exception e){
            // Exceptions from the handler are reported through ExCatch and not rethrown, so a
            // failing click leaves the screen open.
            ExCatch.catchUpLoad(e);
        }
    }
}
