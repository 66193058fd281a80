/*
 * Shows a birthday picker with three wheels for year, month and day, each list headed by a 不详
 * entry, and keeps the chosen date as a text string. The constructor loads the layout, finds the
 * wheels, builds the year and month lists, and selects either the last entries or a given
 * year-month-day date, then wires the listeners. A change on any wheel rewrites birth from all
 * three positions, and a year or month change also rebuilds the day list. getBirth returns that
 * string, and getAge turns it into whole years measured against the date captured at creation.
 */
package britenex.buddha.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayDialog extends GCDialog {
    private Activity mActivity;

    /**
     * Parts of the chosen date as text: a year number, a two-digit month or day, or 不详; each wheel
     * listener rewrites all three.
     */
    String year = "";
    String month = "";
    String day = "";

    WheelView mGcdialogWv1;
    WheelView mGcdialogWv2;
    WheelView mGcdialogWv3;
    TextView mGcdialogBtn1;
    TextView mGcdialogBtn2;
    private WheelView.WheelViewStyle mStyle;
    private OnClickListener mOnClickListener;
    /**
     * Today's year, 0-based month and day, captured once in initData; YEAR anchors the year wheel
     * indexes, and all three feed getAge.
     */
    private int YEAR;
    private int MONTH;
    private int DAY_OF_MONTH;
    /**
     * Optional starting date as year, month and day numbers separated by hyphens; null or empty
     * selects the default positions.
     */
    private String mY_m_d;
    private int initMonth;
    private int initDay;
    private List<String> mMonthList;
    private List<String> mYearList;
    /**
     * Stays empty until a wheel reports a selection; after that it holds year, month and day
     * joined by hyphens.
     */
    private String birth = "";
    private int initYear;

    public BirthdayDialog(Activity context, String y_m_d) {
        this(context,y_m_d, 0);
    }
    /**
     * Index 0 is 不详 and index i is month i, zero-padded below 10, so a wheel position equals the
     * month number the listeners write.
     */
    private List<String> createMonth() {
        List<String> list = new ArrayList<>();
        list.add("不详");
        for (int i = 0; i < 12; i++) {
            if (i<9){
                list.add("0"+(i + 1) + getContext().getString(R.string.month));
            }else {
                list.add((i + 1) + getContext().getString(R.string.month));
            }

        }
        return list;
    }

    /**
     * month is 1-based and is shifted for Calendar. The list has 不详 at 0 and then one entry per
     * day, so index d is day d; February of a leap year yields 30 entries. A month of 0 becomes
     * -1, which the lenient Calendar rolls into December of the year before, giving 31 days.
     */
    private List<String> createMonthDay(int year, int month) {
        int day = 1;
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day);
        int day_max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        list.add("不详");
        for (; day <= day_max; day++) {

            list.add(day + getContext().getString(R.string.day));
        }
        return list;
    }

    /**
     * Holds 不详 plus the 201 years from 200 years ago through the current one, 202 entries in all.
     * Index i above 0 is year YEAR + i - 201, so index 1 is YEAR - 200 and index 201 is YEAR.
     */
    private List<String> createYear() {
        List<String> list = new ArrayList<>();
        int end = Calendar.getInstance().get(Calendar.YEAR);
        int start = end - 200;
        list.add("不详");
        for (int i = start; i <= end; i++) {
            list.add(i + getContext().getString(R.string.year));
        }
        return list;
    }

    /**
     * Today's date is taken first because createYear, setData and the index arithmetic rely on
     * YEAR; the lists and the style are built before setData uses them.
     */
    private void initData() {
        Calendar c = Calendar.getInstance();
        YEAR = c.get(Calendar.YEAR);
        MONTH = c.get(Calendar.MONTH);
        DAY_OF_MONTH = c.get(Calendar.DAY_OF_MONTH);

        mYearList = createYear();
        mMonthList = createMonth();

        initStyle();
        setData();
    }

    private void initEvent() {
        mGcdialogWv1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object o) {
                // Rebuilds the day list for the new year and the current month, so its length
                // matches that month.
                mGcdialogWv3.resetDataFromTop(createMonthDay(YEAR + index - 201, mGcdialogWv2.getCurrentPosition()));
                if (index == 0) {
                    year = "不详";
                } else {
                    year = (YEAR + index - 201) + "";
                }

                // Month and day are read from the other wheels so birth reflects all three
                // positions; positions below 10 get a leading zero, so 3 becomes 03 and 11 stays
                // 11.
                if (mGcdialogWv2.getCurrentPosition() == 0) {
                    month = "不详";
                } else if (mGcdialogWv2.getCurrentPosition() < 10) {
                    month = "0" + mGcdialogWv2.getCurrentPosition();
                } else {
                    month = mGcdialogWv2.getCurrentPosition() + "";
                }

                if (mGcdialogWv3.getCurrentPosition() == 0) {
                    day = "不详";
                } else if (mGcdialogWv3.getCurrentPosition() < 10) {
                    day = "0" + mGcdialogWv3.getCurrentPosition();
                } else {
                    day = mGcdialogWv3.getCurrentPosition() + "";
                }
                birth = year + "-" + month + "-" + day;
            }
        });
        mGcdialogWv2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object o) {
                // Same rebuild as the year listener, with the year taken from wheel 1 and the new
                // month index.
                mGcdialogWv3.resetDataFromTop(createMonthDay(YEAR + mGcdialogWv1.getCurrentPosition() - 201, index));

                if (mGcdialogWv1.getCurrentPosition() == 0) {
                    year = "不详";
                } else {
                    year = (YEAR + mGcdialogWv1.getCurrentPosition() - 201) + "";
                }
                if (index == 0) {
                    month = "不详";
                } else if (index < 10) {
                    month = "0" + index;
                } else {
                    month = index + "";
                }

                if (mGcdialogWv3.getCurrentPosition() == 0) {
                    day = "不详";
                } else if (mGcdialogWv3.getCurrentPosition() < 10) {
                    day = "0" + mGcdialogWv3.getCurrentPosition();
                } else {
                    day = mGcdialogWv3.getCurrentPosition() + "";
                }
                birth = year + "-" + month + "-" + day;
            }
        });
        mGcdialogWv3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object o) {
                // A day change does not alter the list length, so no rebuild happens here.
                if (mGcdialogWv1.getCurrentPosition() == 0) {
                    year = "不详";
                } else {
                    year = (YEAR + mGcdialogWv1.getCurrentPosition() - 201) + "";
                }
                if (index == 0) {
                    day = "不详";
                } else if (index < 10) {
                    day = "0"+index;
                } else {
                    day = index + "";
                }

                if (mGcdialogWv2.getCurrentPosition() == 0) {
                    month = "不详";
                } else if (mGcdialogWv2.getCurrentPosition() < 10) {
                    month = "0" + mGcdialogWv2.getCurrentPosition();
                } else {
                    month = mGcdialogWv2.getCurrentPosition() + "";
                }
                birth = year + "-" + month + "-" + day;

            }
        });

        // Both buttons dismiss first and then notify the listener, which may be unset.
        mGcdialogBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) mOnClickListener.onNoClick();
            }
        });

        mGcdialogBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) mOnClickListener.onYesClick();
            }
        });
    }

    /**
     * One style object is shared by all three wheels: larger dark text for the selected row,
     * smaller gray text elsewhere, and a gold Holo border.
     */
    private void initStyle() {
        mStyle = new WheelView.WheelViewStyle();
        int mGray = mActivity.getResources().getColor(R.color.color_ffc4c2be);
        int mBlack = mActivity.getResources().getColor(R.color.color_42);
        int mGold = mActivity.getResources().getColor(R.color.color_ffccad52);
        mStyle.selectedTextSize = 20;
        mStyle.textSize = 15;
        mStyle.textColor = mGray;
        mStyle.selectedTextColor = mBlack;
        mStyle.holoBorderColor = mGold;


    }

    /**
     * Must run before initData, since setData and the listeners use these fields.
     */
    private void initView() {
        mGcdialogWv1 = (WheelView) getView(R.id.gcdialog_wv1);
        mGcdialogWv2 = (WheelView) getView(R.id.gcdialog_wv2);
        mGcdialogWv3 = (WheelView) getView(R.id.gcdialog_wv3);
        mGcdialogBtn1 = (TextView) getView(R.id.gcdialog_btn1);
        mGcdialogBtn2 = (TextView) getView(R.id.gcdialog_btn2);

    }

    /**
     * Each wheel gets its adapter, skin, five visible rows and style, and the selections are set
     * last, once the day list is final.
     */
    private void setData() {
        mGcdialogWv1.setWheelAdapter(new ArrayWheelAdapter(mActivity));
        mGcdialogWv1.setSkin(WheelView.Skin.Holo);

        mGcdialogWv1.setWheelData(mYearList);
        mGcdialogWv1.setWheelSize(5);
        mGcdialogWv1.setStyle(mStyle);
        mGcdialogWv1.setSelection(initYear);

        mGcdialogWv2.setWheelAdapter(new ArrayWheelAdapter(mActivity));
        mGcdialogWv2.setSkin(WheelView.Skin.Holo);
        mGcdialogWv2.setWheelSize(5);
        mGcdialogWv2.setWheelData(mMonthList);
        mGcdialogWv2.setStyle(mStyle);
        mGcdialogWv1.setSelection(initYear);

        mGcdialogWv3.setWheelAdapter(new ArrayWheelAdapter(mActivity));
        mGcdialogWv3.setSkin(WheelView.Skin.Holo);
        mGcdialogWv3.setWheelSize(5);
        // Wheel 2 has no selection yet, so the day list is built from whatever index it reports
        // here; a given date rebuilds it below for its own year and month.
        mGcdialogWv3.setWheelData(createMonthDay(YEAR-mGcdialogWv1.getSelection(), mGcdialogWv2.getSelection()));
        mGcdialogWv3.setStyle(mStyle);
        if (mY_m_d == null||TextUtils.isEmpty(mY_m_d)) {
            // With no date, year index 201 is the current year, month index 12 is December, and
            // the day is the last entry of the list built above.
            initYear = mYearList.size() - 1;
            initMonth = mMonthList.size() - 1;
            initDay = mGcdialogWv3.getWheelCount() - 1;
        } else {
            String[] split = mY_m_d.split("-");
            // A year list of 202 entries gives index 202 - (YEAR - y + 1); a birth year 30 back
            // gives 171, and 171 maps back to YEAR - 30.
            initYear = mYearList.size() - (YEAR - Integer.parseInt(split[0])+1);
            // Maps month 1..12 onto indexes 1..12: the month list has 13 entries, so month 3 gives
            // 13 - (12 - 3 + 1) = 3, the month number.
            initMonth = mMonthList.size() - (12 - Integer.parseInt(split[1])+1);
            // Replaces the day list so it has the right length for the given year and month before
            // initDay is computed.
            mGcdialogWv3.setWheelData(createMonthDay(Integer.parseInt(split[0]), Integer.parseInt(split[1])));
            // The day count cancels out, leaving day as the index; index 0 is "不详", so this
            // selects the given day.
            initDay = (mGcdialogWv3.getWheelCount() -(mGcdialogWv3.getWheelCount()- Integer.parseInt(split[2])));
        }
        mGcdialogWv1.setSelection(initYear);
        mGcdialogWv2.setSelection(initMonth);
        mGcdialogWv3.setSelection(initDay);

    }

    /**
     * Needs birth to hold three numeric parts; an empty birth or a 不详 part makes Integer.parseInt
     * throw NumberFormatException. Takes the year difference, then subtracts one if this year's
     * birthday has not come yet, comparing months first and days only when the months match.
     */
    public int getAge() {
        String[] split = birth.split("-");
        int age = YEAR - Integer.parseInt(split[0]);

        // MONTH comes from Calendar and is 0-based, while the stored month is 1-based, so MONTH
        // is shifted by one before the two are compared.
        if (MONTH + 1 - Integer.parseInt(split[1]) > 0) {
            // The birthday month has already passed, so the full year difference counts, clamped
            // at 0 for a birth year in the future.
            return age>0?age:0;
        }
        if (MONTH + 1 - Integer.parseInt(split[1]) < 0) {
            // The birthday is still ahead this year, so age - 1 is returned, and 0 is returned
            // when that is not positive.
            return age-1>0? age-1:0;
        }
        // Same month: a day on or before today counts the full difference; born on the 20th with
        // today the 15th, age - 1 is returned.
        if (DAY_OF_MONTH - Integer.parseInt(split[2]) >= 0) {
            return age>0?age:0;
        } else {
            return age-1>0?age-1:0;
        }

    }

    public String getBirth(){
        return birth;
    }

    /**
     * Stores a single listener; a later call replaces it, and null turns the callbacks off.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Order matters: the layout is loaded before the wheels are looked up, the wheels are found
     * before data fills them, and the listeners are attached only after the initial selections are
     * set.
     */
    public BirthdayDialog(@NonNull Activity context, String y_m_d,@StyleRes int themeResId) {
        super(context, themeResId);
        mY_m_d = y_m_d;
        mActivity = context;
        loadLayout(R.layout.gcdialog_birthady);
        initView();
        initData();
        initEvent();
    }

    /**
     * Called after the dialog is dismissed: onNoClick from the first button, onYesClick from the
     * second.
     */
    public interface OnClickListener {
        void onNoClick();

        void onYesClick();
    }
}
