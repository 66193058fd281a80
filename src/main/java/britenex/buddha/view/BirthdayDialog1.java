/*
 * Shows a dialog with three wheels for year, month and day and keeps the chosen date as a
 * "year-month-day" string. The constructor loads the layout, finds the views, fills the wheels and
 * then attaches listeners, in that order, since each step uses fields set by the one before. The
 * current date is read once in initData and drives both the year-wheel mapping and getAge. A
 * stored date passed in sets the first selection; otherwise the wheels start at the current year,
 * December and the last day. Each wheel selection rebuilds birth, and the buttons dismiss the
 * dialog and then notify an optional listener.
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

public class BirthdayDialog1 extends GCDialog {
    /**
     * Today's year, zero-based month and day, captured once when the dialog is built.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int YEAR;
    @SuppressWarnings("FieldCanBeLocal")
    private int MONTH;
    @SuppressWarnings("FieldCanBeLocal")
    private int DAY_OF_MONTH;

    private Activity mActivity;
    WheelView mGcdialogWv1;
    WheelView mGcdialogWv2;
    WheelView mGcdialogWv3;
    TextView mGcdialogBtn1;
    TextView mGcdialogBtn2;

    private List<String> mYearList;
    private List<String> mMonthList;

    /**
     * Zero-padded parts last written by the wheel listeners.
     */
    String year = "";
    String month= "";
    String day = "";
    /**
     * Stays empty until a wheel selection fires, and getAge parses it.
     */
    private String birth = "";

    /**
     * Wheel indices, not calendar values.
     */
    private int initYear;
    private int initMonth;
    private int initDay;

    private WheelView.WheelViewStyle mStyle;


    private OnClickListener mOnClickListener;

    private String mY_m_d;

    public BirthdayDialog1(@NonNull Activity context,String y_m_d) {
        this(context,y_m_d,0);
    }

    public BirthdayDialog1(@NonNull Activity context, String y_m_d, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mY_m_d = y_m_d;
        this.mActivity = context;
        loadLayout(R.layout.gcdialog_birthady);
        initView();
        initData();
        initEvent();
    }

    /**
     * Needs birth to hold three dash-separated numbers, which only a wheel selection sets. It
     * subtracts years, then takes one off if the birth month, or the same month's day, is still
     * ahead of today, and never returns less than 0. For example, a year difference of 24 with
     * current month 3 and birth month 5 gives 23.
     */
    public int getAge(){
        int age;
        String[] strBirth = birth.split("-");
        age=YEAR-Integer.parseInt(strBirth[0]);
        // Calendar.MONTH 从 0 开始，出生月份从 1 开始
        if (MONTH+1-Integer.parseInt(strBirth[1])>0){
            age=age>0?age:0;
        }else if (MONTH+1-Integer.parseInt(strBirth[1])<0){
            age=age-1>0?age-1:0;
        }else {
            if (DAY_OF_MONTH-Integer.parseInt(strBirth[2])>=0){
                age=age>0?age:0;
            }else {
                age=age-1>0?age-1:0;
            }
        }
        return age;
    }

    public String getBirth() {
        return birth;
    }

    /**
     * Must run before setData, which reads YEAR and both lists.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        YEAR= calendar.get(Calendar.YEAR);
        MONTH= calendar.get(Calendar.MONTH);
        DAY_OF_MONTH= calendar.get(Calendar.DAY_OF_MONTH);
        mYearList = createYear();
        mMonthList = createMonth();
        initStyle();
        setData();
    }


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
        // The day count is first read from the wheels; a stored date rebuilds it below for its own
        // year and month.
        mGcdialogWv3.setWheelData(createMonthDay(YEAR+mGcdialogWv1.getSelection()-200,mGcdialogWv2.getSelection()));
        mGcdialogWv3.setStyle(mStyle);
        if (mY_m_d==null||TextUtils.isEmpty(mY_m_d)){
            initYear = mYearList.size()-1;
            initMonth = mMonthList.size()-1;
            initDay = mGcdialogWv3.getWheelCount() -1;
        }else{
            // 历史出生选择 2017-01-01
            String[] split = mY_m_d.split("-");
            // The list has 201 entries, so this reduces to stored year minus YEAR plus 200, the
            // same mapping the listeners undo with YEAR + position - 200. The next line reduces to
            // stored month minus 1; for example, month 7 gives index 6.
            initYear = mYearList.size()-(YEAR-Integer.parseInt(split[0])+1);
            initMonth = mMonthList.size()-(12-Integer.parseInt(split[1])+1);
            mGcdialogWv3.setWheelData(createMonthDay(YEAR+initYear-200,initMonth));
            // Reduces to day - 1. The day list is rebuilt above for the stored year and month,
            // so its length matches that month.
            initDay = mGcdialogWv3.getWheelCount() -(mGcdialogWv3.getWheelCount()-Integer.parseInt(split[2])+1);
        }

        // Applied last, after the day list has its final length, so initDay fits it.
        mGcdialogWv1.setSelection(initYear);
        mGcdialogWv2.setSelection(initMonth);
        mGcdialogWv3.setSelection(initDay);
    }

    private void initStyle() {
        mStyle = new WheelView.WheelViewStyle();
        int colorgray=mActivity.getResources().getColor(R.color.color_ffc4c2be);
        int colorRed=mActivity.getResources().getColor(R.color.color_42);
        int colortheme=mActivity.getResources().getColor(R.color.color_theme);
        mStyle.selectedTextSize = 20;
        mStyle.textSize = 15;
        mStyle.textColor = colorgray;
        mStyle.selectedTextColor = colorRed;
        mStyle.holoBorderColor = colortheme;
    }

    private void initEvent() {
        mGcdialogWv1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            // The day list is rebuilt because the month length depends on the year. The month and
            // day come from the other wheels and are padded to two digits.
            public void onItemSelected(int position, Object o) {
                mGcdialogWv3.resetDataFromTop(createMonthDay(YEAR+position-200,
                         mGcdialogWv2.getCurrentPosition()));
                year=String.valueOf(YEAR+position-200);
                if (mGcdialogWv2.getCurrentPosition()+1<10){
                    month="0"+(mGcdialogWv2.getCurrentPosition()+1);
                }else {
                    month=String.valueOf(mGcdialogWv2.getCurrentPosition()+1);
                }
                if (mGcdialogWv3.getCurrentPosition()+1<10){
                    day="0"+(mGcdialogWv3.getCurrentPosition()+1);
                }else {
                    day=String.valueOf(mGcdialogWv3.getCurrentPosition()+1);
                }
                birth=year+"-"+month+"-"+day;
            }
        });
        mGcdialogWv2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            // Same as the year listener, but the month is the newly chosen position.
            public void onItemSelected(int position, Object o) {
                mGcdialogWv3.resetDataFromTop(createMonthDay(YEAR+mGcdialogWv1.getCurrentPosition()-200,
                        position));
                year=String.valueOf(YEAR+mGcdialogWv1.getCurrentPosition()-200);
                if (position+1<10){
                    month="0"+(position+1);
                }else {
                    month=String.valueOf(position+1);
                }
                if (mGcdialogWv3.getCurrentPosition()+1<10){
                    day="0"+(mGcdialogWv3.getCurrentPosition()+1);
                }else {
                    day=String.valueOf(mGcdialogWv3.getCurrentPosition()+1);
                }
                birth=year+"-"+month+"-"+day;
            }
        });
        mGcdialogWv3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            // The day list does not change here, so only birth is rebuilt.
            public void onItemSelected(int position, Object o) {
                year=String.valueOf(YEAR+mGcdialogWv1.getCurrentPosition()-200);
                if (position+1<10){
                    day="0"+(position+1);
                }else {
                    day=String.valueOf(position+1);
                }
                if (mGcdialogWv2.getCurrentPosition()+1<10){
                    month="0"+(mGcdialogWv2.getCurrentPosition()+1);
                }else {
                    month=String.valueOf(mGcdialogWv2.getCurrentPosition()+1);
                }
                birth=year+"-"+month+"-"+day;
            }
        });
        // Dismisses before notifying, so the listener runs with the dialog already closing; a null
        // listener is skipped.
        mGcdialogBtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener!=null){
                    mOnClickListener.onNoClick();
                }
            }
        });
        mGcdialogBtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener!=null){
                    mOnClickListener.onYesClick();
                }
            }
        });
    }

    /**
     * Builds 201 labels from 200 years ago up to this year, oldest first, so index 200 is the
     * current year.
     */
    private List<String> createYear() {
        List<String> data = new ArrayList();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = currentYear-200; i <= currentYear; i++) {
            data.add(i+getContext().getString(R.string.year));
        }
        return data;
    }


    /**
     * Twelve labels, and months 1 to 9 get a leading zero.
     */
    private List<String> createMonth(){
        List<String> monthList=new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i<9){
                monthList.add("0"+(i+1)+getContext().getString(R.string.month));
            }else {
                monthList.add((i+1)+getContext().getString(R.string.month));
            }
        }
        return monthList;
    }

    /**
     * The month is zero-based, as Calendar uses it. Fixing the day to 1 stops a later day number
     * from rolling the date into the next month before the maximum is read. A leap-year February
     * (index 1) gives 29 labels.
     */
    private List<String> createMonthDay(int year, int month){
        List<String> dayList=new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        int day = cal.getActualMaximum(Calendar.DATE);
        for (int i = 1; i <= day; i++) {
            dayList.add(i+getContext().getString(R.string.day));
        }
        return dayList;
    }

    /**
     * Needs loadLayout to have run first, or the lookups have no views to find.
     */
    private void initView() {
        mGcdialogWv1 = (WheelView) getView(R.id.gcdialog_wv1);
        mGcdialogWv2 = (WheelView) getView(R.id.gcdialog_wv2);
        mGcdialogWv3 = (WheelView) getView(R.id.gcdialog_wv3);
        mGcdialogBtn1 = (TextView) getView(R.id.gcdialog_btn1);
        mGcdialogBtn2 = (TextView) getView(R.id.gcdialog_btn2);
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Called after the dialog is dismissed: onNoClick for the first button, onYesClick for the
     * second.
     */
    public interface OnClickListener{
        void onNoClick();
        void onYesClick();
    }
}
