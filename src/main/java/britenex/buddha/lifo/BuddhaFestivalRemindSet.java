/*
 * Lets the user switch three reminders on or off and pick the time of the daily one, saving each
 * choice through SpUtil. onCreate binds the views and hides the unused title icons. loadSettings
 * then restores the toggle states and the saved "hour:minute" time into hour and minute. Each tap
 * in onClick flips a toggle's selected state and writes it back under the key loadSettings reads.
 * The daily toggle and the time dialog also pass hour and minute to AlarmUtil.setDailyAlarm.
 */
package britenex.buddha.lifo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.AlarmUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 佛节提醒设置
 */
public class BuddhaFestivalRemindSet extends BaseActivity {

    /**
     * Daily reminder time. Both stay 0 until a saved time is read or the dialog confirms one, and
     * they seed the dialog and every setDailyAlarm call.
     */
    private int hour, minute;
    @Bind(R.id.iv_buddha_festival_remind)
    ImageView ivBuddhaFestivalRemind;
    @Bind(R.id.iv_feast_day_remind)
    ImageView ivFeastDayRemind;
    @Bind(R.id.everyday_lifo_buddha_remind)
    ImageView everydayLifoBuddhaRemind;
    @Bind(R.id.remind_set_text)
    TextView remindSetText;
    @Bind(R.id.remind_ll_set)
    LinearLayout remindLlSet;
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddha_festival_remind_set);
        // Binding must come before initView and loadSettings, which dereference the bound fields.
        ButterKnife.bind(this);

        initView();
        loadSettings();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.remind));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void loadSettings() {
        // Both festival toggles default to on when nothing has been saved under their keys yet.
        boolean hasFeast = SpUtil.getBooleanOrDefault(this, "BuddhaFestivalRemind", true);
        ivBuddhaFestivalRemind.setSelected(hasFeast);

        boolean hasSupper = SpUtil.getBooleanOrDefault(this, "ivFeastDayRemind", true);
        ivFeastDayRemind.setSelected(hasSupper);

        // The row holding the time picker is shown only while this toggle is on.
        boolean isy = SpUtil.getBoolean2(this, "everydayLifoBuddhaRemind");
        if (isy) {
            remindLlSet.setVisibility(View.VISIBLE);
        } else {
            remindLlSet.setVisibility(View.GONE);
        }
        everydayLifoBuddhaRemind.setSelected(isy);
        String remindTime = SpUtil.getString2(this, "everydayLifoBuddhaRemindTime");

        // With no saved time, hour and minute keep their values (0 on a fresh screen) and the
        // label keeps its layout text.
        if (!TextUtils.isEmpty(remindTime)) {
            // Expects "hour:minute"; a value without a colon makes timeArray[1] throw. Example:
            // "7:5" gives hour 7 and minute 5 and shows "7:05", since only the minute is
            // zero-padded.
            String[] timeArray = remindTime.split(":");
            hour = Integer.parseInt(timeArray[0]);
            minute = Integer.parseInt(timeArray[1]);
            remindSetText.setText(hour + ":" + (minute >= 10 ? minute : ("0" + minute)));
        }

    }


    @OnClick({R.id.everyday_lifo_buddha_remind, R.id.remind_ll_set, R.id.iv_buddha_festival_remind, R.id.iv_feast_day_remind, R.id.title_back, R.id.title_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.everyday_lifo_buddha_remind:
                if (everydayLifoBuddhaRemind.isSelected()) {
                    everydayLifoBuddhaRemind.setSelected(false);
                    remindLlSet.setVisibility(View.GONE);
                } else {
                    everydayLifoBuddhaRemind.setSelected(true);
                    remindLlSet.setVisibility(View.VISIBLE);
                }
                // The saved value is read back from the view after flipping, under the same key
                // loadSettings reads.
                SpUtil.putBoolean(this, "everydayLifoBuddhaRemind", everydayLifoBuddhaRemind.isSelected());
                // Runs after either direction of the toggle, using the current hour and minute.
                AlarmUtil.setDailyAlarm(this, hour, minute);
                break;
            case R.id.remind_ll_set:
                DialogManage manage = new DialogManage();
                // The dialog opens at the current hour and minute; the listener runs only when a
                // time is confirmed.
                manage.showWorkDateDialog(this, hour, minute, new DialogManage.OnClickListener() {
                    @Override
                    public void onWorkDateConfirmed(String hourValue, String minuteValue) {
                        // Integer.valueOf throws NumberFormatException if the dialog hands back a
                        // non-numeric string.
                        hour = Integer.valueOf(hourValue);
                        minute = Integer.valueOf(minuteValue);
                        // Saved in the colon-separated form that loadSettings splits on the next
                        // visit.
                        SpUtil.putString2(BuddhaFestivalRemindSet.this, "everydayLifoBuddhaRemindTime", hourValue + ":" + minuteValue);
                        remindSetText.setText(hourValue + ":" + minuteValue);
                        AlarmUtil.setDailyAlarm(BuddhaFestivalRemindSet.this, Integer.valueOf(hourValue), Integer.valueOf(minuteValue));

                    }
                }).show();
                break;
            // The back icon and the title text both close the screen.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.iv_buddha_festival_remind:
                if (ivBuddhaFestivalRemind.isSelected()) {
                    ivBuddhaFestivalRemind.setSelected(false);
                } else {
                    ivBuddhaFestivalRemind.setSelected(true);

                }
                // Stored from the view's state after the flip, so the saved value matches what is
                // shown.
                SpUtil.putBoolean(this, "BuddhaFestivalRemind", ivBuddhaFestivalRemind.isSelected());
                break;
            case R.id.iv_feast_day_remind:
                if (ivFeastDayRemind.isSelected()) {
                    ivFeastDayRemind.setSelected(false);
                } else {
                    ivFeastDayRemind.setSelected(true);
                }
                // Key "ivFeastDayRemind" must match the one loadSettings reads for this toggle.
                SpUtil.putBoolean(this, "ivFeastDayRemind", ivFeastDayRemind.isSelected());
                break;
        }
    }
}
