/*
 * Gathers the calendar views of one day from a single Calendar: the constructor builds Solar,
 * Lunar and LunarBuddha objects from it, takes the Branch from the Lunar, and asks CalendarUtils
 * for the lunar festival name, solar term, weekday text and festival. These values are computed
 * once and then only read or replaced through setters. Nothing is recomputed when a setter changes
 * one part, so after a setter call the other fields can be out of step with it. The Buddhist-era
 * year helpers add 543 or 544 to a year taken from one of the held calendar objects.
 */
package britenex.buddha.entity;

import android.content.Context;

import britenex.buddha.utils.CalendarUtils;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.LunarBuddha;
import britenex.buddha.utils.Solar;

import java.util.Calendar;
import java.util.Date;

/**
 * 万年历实体
 */

public class BudCalendar {
    private static final String TAG = "BudCalendar";

    private Calendar paramCalendar;
    //历日
    private Solar solar;
    //农历
    private Lunar lunar;
    //佛历
    private LunarBuddha mLunarBuddha;

    //公历
    private Date date;

    //佛诞年
    private int buddhaYear;

    private Branch branch;

    /**
     * color is not set by the constructor, so it stays 0 until setColor is called.
     */
    private int    color;
    //农历节日
    private String lunarFestival = "";
    private String solarTerms;
    private String weekDay;
    private String chineseFestival;

    public BudCalendar(Context context, Calendar paramCal) {
        paramCalendar = paramCal;
        solar = new Solar(context, paramCalendar);
        lunar = new Lunar(context, paramCalendar);
        mLunarBuddha = new LunarBuddha(paramCalendar);
        date = paramCal.getTime();
        // branch is taken from the Lunar built just above, so this step must come after the lunar
        // assignment.
        branch = lunar.getBranch();
        lunarFestival = CalendarUtils.getLunarFestivalName(context, paramCalendar.getTime());
        solarTerms = CalendarUtils.getSolarTerm(paramCalendar.getTime());
        weekDay = CalendarUtils.getWeekday(context, paramCalendar);
        chineseFestival = CalendarUtils.getLunarFestival(lunar, solar);
    }

    public Branch getBranch() {
        return branch;
    }

    /**
     * 获取佛诞年，按农历年加544
     */
    public int getBuddhaYYear() {
        return getLunar().getLunarYear() + 544;
    }

    /**
     * 获取佛诞年，按公历年加544
     */
    public int getBuddhaYear() {
        int lunarY =getSolar().getYear() + 544;
        return lunarY;
    }

    public String getChineseFestival() {
        return chineseFestival;
    }

    public int getColor() {
        return color;
    }

    public Date getDate() {
        return date;
    }

    /**
     * 农历4月8日起为佛历新年。
     */
    public int getFoYYear() {
        // Worked cases: lunar 5/1 takes the first branch and adds 544, lunar 4/8 also adds 544,
        // and lunar 4/7 or 3/20 add 543, so the result steps up on the eighth day of the fourth
        // lunar month. The base year here comes from LunarBuddha, while getBuddhaYYear and
        // getBuddhaYear use the Lunar and Solar years instead.
        int lunarMonth = lunar.getLunarMonth();
        int lunarDay = lunar.getLunarDay();
        int lunarYear;
        if (lunarMonth > 4) {
            lunarYear = getLunarBuddha().getYear() + 544;
        } else {
            if (lunarMonth == 4 && lunarDay >= 8) {
                lunarYear = getLunarBuddha().getYear() + 544;
            } else {
                lunarYear = getLunarBuddha().getYear() + 543;
            }
        }
        return lunarYear;
    }


    public Lunar getLunar() {
        return lunar;
    }

    public LunarBuddha getLunarBuddha() {
        return mLunarBuddha;
    }

    public String getLunarFestival() {
        return lunarFestival;
    }

    public Solar getSolar() {
        return solar;
    }

    public String getSolarTerms() {
        return solarTerms;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLunar(Lunar lunar) {
        this.lunar = lunar;
    }

    public void setLunarBuddha(LunarBuddha lunarBuddha) {
        mLunarBuddha = lunarBuddha;
    }

    public void setLunarFestival(String lunarFestival) {
        this.lunarFestival = lunarFestival;
    }

    public void setSolar(Solar solar) {
        this.solar = solar;
    }

    public void setSolarTerms(String solarTerms) {
        this.solarTerms = solarTerms;
    }

    @Override
    public String toString() {
        return "BudCalendar{" +
                ", 农历:" + lunar.getLunarDateString() +
                ", branch=" + branch +
                ", color=" + color +
                ", lunar =" + lunar +
                ", lunarFestival='" + lunarFestival + '\'' +
                ", 公历=" + solar +
                ", 节气='" + solarTerms + '\'' +
                '}';
    }
}
