/*
 * Snapshots the year, 1-based month, day and day of week from a Calendar, and can rebuild a Date
 * or Calendar at local midnight of that day.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;

import java.util.Calendar;
import java.util.Date;

public class Solar {
	private Context context;
	private int year;
	private int month;
	private int day;
	private int weekDay;

	public Solar(Context context, Calendar cal){
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7; the setters never recompute it.
		weekDay = cal.get(Calendar.DAY_OF_WEEK);
		this.context = context;
	}

	public Calendar toCalendar(){
		Date date = toDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	public Date toDate(){
		// Date(int, int, int) takes years since 1900 and a zero-based month
		return new Date(year - 1900, month - 1, day);
	}

	public int getDay() {
		return day;
	}

	public int getMonth() {
		return month;
	}

	public int getWeekDay() {
		return weekDay;
	}

	public int getYear() {
		return year;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setWeekDay(int weekDay) {
		this.weekDay = weekDay;
	}

	public void setYear(int year) {
		this.year = year;
	}

	@Override
	public String toString() {
		// Gives year-month-day without zero padding, then the localized week label and the weekday
		// number.
		return year + "-" + month + "-" + day + context.getString(R.string.week) +  ": " + weekDay;
	}
}
