/*
 * Converts a lunar year, month and day each to text through CalendarUtils.getGanZhi when
 * constructed, then joins those labels with the localized year, month and day words from string
 * resources.
 */
package britenex.buddha.entity;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.utils.CalendarUtils;

/**
 * 地支
 *
 */

public class Branch {

    private String branchYear;
    private String branchMonth;
    private String branchDay;

    public Branch(int lunarYear, int lunarMonth, int lunarDay) {
        branchYear = CalendarUtils.getGanZhi(lunarYear);
        branchMonth = CalendarUtils.getGanZhi(lunarMonth);
        branchDay = CalendarUtils.getGanZhi(lunarDay);
    }

    /**
     * Builds month-then-day text only, taking the resource words from the given Context.
     */
    public String getBranchMMDD(Context context) {
        StringBuilder builer = new StringBuilder();
        builer.append(branchMonth).append(context.getString(R.string.month))
                .append(branchDay).append(context.getString(R.string.day));
        return builer.toString();
    }

    /**
     * Reads the resource words through the application-wide MainApplication.instance instead of a
     * Context, so that instance must be set before this is called.
     */
    @Override
    public String toString() {
        StringBuilder builer = new StringBuilder();
        builer.append(branchYear).append(MainApplication.instance.getString(R.string.year)).append(branchMonth).append(MainApplication.instance.getString(R.string.month))
                .append(branchDay).append(MainApplication.instance.getString(R.string.day));
        return builer.toString();
    }

}
