/*
 * Turns timestamps in the "yyyy-MM-dd HH:mm:ss" form into short display strings. The result is
 * either a relative age built from localized string resources, or a clock time or month-day cut
 * straight out of the input text. The public entry points parse the text first and return the
 * input unchanged when it cannot be parsed; otherwise they pass the Date to getRelativeTime or
 * formatDateOrTime. The private to* helpers convert a millisecond span by chained integer
 * division, so each step truncates.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat {

	/**
	 * Millisecond lengths used as bucket bounds in getRelativeTime.
	 */
	private static final long ONE_MINUTE = 60000L;
	private static final long ONE_HOUR = 3600000L;
	private static final long ONE_DAY = 86400000L;
	private static final long ONE_WEEK = 604800000L;

	static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());



	public static String formatRelativeTime(Context context,String time) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = null;
		try {
			// Null or empty input skips parsing and is returned as is.
			if(!TextUtils.isEmpty(time)){
				date = formatter.parse(time);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date!=null) {
			return getRelativeTime(context,date);
		}

		return time;

	}


	public static String formatRelativeDateString(String dateString) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = null;
		try {

			date = formatter.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date!=null) {
			return formatDateOrTime(date,dateString);
		}

		return dateString;
	}


	public static String getRelativeTime(Context context,Date date) {
		long currentTime = new Date().getTime();

		long time = date.getTime();

		long offsetTime = currentTime - time;
		long minute = RelativeDateFormat.toMinutes(offsetTime);
		// A date in the future gives a negative offset, which also falls into this first branch.
		if (offsetTime < ONE_MINUTE) {
			return context.getString(R.string.ago);
		} else if (offsetTime < 45 * ONE_MINUTE) {
			// Minutes are truncated, so an offset of 44 min 59 s shows as 44.
			return (minute > 0 ? minute : 1) + context.getString(R.string.dynamic_time_min);
		} else if (offsetTime < ONE_DAY) {
			// From 45 minutes up, the count is whole hours: 90 minutes (5,400,000 ms) gives 1.
			long hour = RelativeDateFormat.toHours(offsetTime);
			return (hour > 0 ? hour : 1) + context.getString(R.string.dynamic_time_hours);
		}else if (offsetTime < ONE_DAY * 2) {

			return context.getString(R.string.one_day_ago);
		}else if (offsetTime < ONE_DAY*30) {

			// Spans from 2 up to 29 whole days land here and show the day count.
			long a = RelativeDateFormat.toDays(offsetTime);
			String day=monthDayFormat.format(date);
			return (a > 0 ? a : 1)+ context.getString(R.string.dynamic_time_days);
		}else if (offsetTime < 336*ONE_DAY) {

			 // Months are days / 30, so 335 days gives 11; anything from 336 days on goes to the
			 // year branch.
			 long a = RelativeDateFormat.toMonths(offsetTime);
			return (a > 0 ? a : 1)+ context.getString(R.string.month_ago);
		}else {

			// toYears divides the day count by 365; a result of 0 is shown as 1.
			long a = RelativeDateFormat.toYears(offsetTime);

			return (a > 0 ? a : 1)+ context.getString(R.string.year_ago);

		}
	}

	public static String formatDateOrTime(Date date,String time){
		Calendar targetCal = Calendar.getInstance();
		Calendar todayCal = Calendar.getInstance();
		// todayCal starts from the current time and is moved back to 00:00:00 today; targetCal is
		// only switched to the given date afterwards.
		todayCal.set(Calendar.YEAR, targetCal.get(Calendar.YEAR));
		todayCal.set(Calendar.MONTH, targetCal.get(Calendar.MONTH));
		todayCal.set(Calendar.DAY_OF_MONTH, targetCal.get(Calendar.DAY_OF_MONTH));
		todayCal.set(Calendar.HOUR_OF_DAY, 0);
		todayCal.set(Calendar.MINUTE, 0);
		todayCal.set(Calendar.SECOND, 0);

		Calendar yesterdayCal = Calendar.getInstance();
		yesterdayCal.set(Calendar.YEAR, targetCal.get(Calendar.YEAR));
		yesterdayCal.set(Calendar.MONTH, targetCal.get(Calendar.MONTH));
		yesterdayCal.set(Calendar.DAY_OF_MONTH, targetCal.get(Calendar.DAY_OF_MONTH)-1);
		yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
		yesterdayCal.set(Calendar.MINUTE, 0);
		yesterdayCal.set(Calendar.SECOND, 0);

		targetCal.setTime(date);

		// A date later than today's midnight shows characters 11–15 of the text (HH:mm); an
		// earlier one shows characters 5–9 (MM-dd), so time must follow the yyyy-MM-dd HH:mm:ss
		// layout.
		if (targetCal.after(todayCal)) {
			return time.substring(11,16);
		}else{
			return time.substring(5,10);

		}
	}


	private static long toDays(long ms) {
		return toHours(ms) / 24;
	}

	private static long toHours(long ms) {
		return toMinutes(ms) / 60;
	}

	private static long toMinutes(long ms) {
		return toSeconds(ms) / 60;
	}

	private static long toSeconds(long ms) {
		return ms / 1000;
	}
	private static long toMonths(long ms) {
		return toDays(ms) / 30;
	}
	private static long toYears(long ms) {
		return toDays(ms) / 365;
	}

	public static boolean isAfter(String nowTime, String beforeTime) {
		boolean bl = false;
		if (null != nowTime && null != beforeTime) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			try {
				long a = sdf.parse(nowTime).getTime();
				long b = sdf.parse(beforeTime).getTime();
				// True only when beforeTime is strictly later than nowTime; equal times, a null
				// argument or any parse error give false.
				if (b > a) {
					bl = true;
				}
			} catch (Exception e) {
			}
		}
		return bl;
	}

}
