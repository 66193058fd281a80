/*
 * Renders one card per YJData entry showing the yi and ji texts, the solar date with its weekday,
 * the matching lunar month and day, the number of days from today and an optional lunar festival.
 * Every field is derived from the entry's date string: TimeUtil does the solar formatting and
 * LunarCalendarUtils the lunar conversion. The festival is found by matching a month-day key
 * against the lunar_festive string array, and its row is hidden when nothing matches.
 */
package britenex.buddha.lifo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.YJData;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.LunarCalendarUtils;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CalendarDetailAdapter
		extends RecyclerView.Adapter<CalendarDetailAdapter.MyViewHolder> {

	private List<YJData> items = new ArrayList<>();
	private ItemClickListener listener;
	private Context context;

	public CalendarDetailAdapter(Context context, ItemClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		YJData bean = items.get(position);
		holder.jiView.setText(bean.getJi());
		holder.yiView.setText(bean.getYi());

		// Day-of-week values 1 and 7 give all three date labels the accent colour; every other
		// value resets them to the grey tones, which recycled holders need.
		if (TimeUtil.getDayOfWeekFromDate(bean.getDate()) == 1
				|| TimeUtil.getDayOfWeekFromDate(bean.getDate()) == 7) {
			holder.solarDayView.setTextColor(Color.parseColor("#B7641E"));
			holder.weekdayView.setTextColor(Color.parseColor("#B7641E"));
			holder.holidayView.setTextColor(Color.parseColor("#B7641E"));
		} else {
			holder.solarDayView.setTextColor(Color.parseColor("#666666"));
			holder.weekdayView.setTextColor(Color.parseColor("#333333"));
			holder.holidayView.setTextColor(Color.parseColor("#666666"));
		}
		holder.solarDayView.setText(TimeUtil.toYearMonthDot(bean.getDate()));
		holder.weekdayView.setText(TimeUtil.toDayString(bean.getDate()));
		holder.holidayView.setText(
				TimeUtil.getWeekName(TimeUtil.getDayOfWeekFromDate(bean.getDate())));

		// The first three hyphen-separated parts are parsed as integers for the lunar conversion;
		// fewer than three parts or a non-numeric part throws here.
		String[] dateTemp = bean.getDate().split("-");
		int[] Ps = LunarCalendarUtils.solarToLunar(Integer.parseInt(dateTemp[0]),
				Integer.parseInt(dateTemp[1]), Integer.parseInt(dateTemp[2]));
		String dayStr = "";
		// Ps[1] is shown as the lunar month and Ps[2] as the day. Days 1 to 10 get the 初 prefix,
		// so lunar day 5 shows 初 followed by toChineseNumber(5), while day 15 shows the number
		// alone.
		if (Ps[2] < 11) {
			dayStr = "初";
		}
		holder.lunarDateView.setText(LunarCalendarUtils.toChineseNumber(Ps[1]) + context.getString(R.string.month)
				+ dayStr + LunarCalendarUtils.toChineseNumber(Ps[2]));

		long dayContentStr = TimeUtil.parseDateMillis(bean.getDate());
		long todayStart = TimeUtil.getTodayStartMillis();
		// Whole days between the entry's date and the start of today, at 86,400,000 ms per day,
		// truncated by integer division. A date two days ahead gives 2 and past dates give
		// negative counts; 0 shows the today text instead of the distance format.
		int currentContentDay = (int) ((dayContentStr - todayStart) / (1000 * 60 * 60 * 24));
		if (currentContentDay == 0) {
			holder.distanceView.setText(context.getString(R.string.today_2));
		} else {
			holder.distanceView
					.setText(
							String.format(context.getString(R.string.distance_day),
									currentContentDay));
		}

		String[] festivesTemp = MainApplication.instance.getResources()
				.getStringArray(R.array.lunar_festive);
		// Builds a zero-padded four-character month-day key; for example, lunar month 1 day 15
		// becomes "0115".
		String currLunar =
				"" + (Ps[1] < 10 ? "0" + Ps[1] : Ps[1]) + "" + (Ps[2] < 10 ? "0" + Ps[2] : Ps[2]);
		String festive = "";
		// Each array entry starts with such a key followed by the festival name, which is trimmed.
		// The loop does not stop at a match, so the last matching entry wins.
		for (int i = 0; i < festivesTemp.length; i++) {
			String clunar = festivesTemp[i].substring(0, 4);
			if (clunar.equals(currLunar)) {
				festive = festivesTemp[i].substring(4, festivesTemp[i].length()).trim();
			}
		}
		// An empty result hides the whole festival row, which also clears a festival left over
		// from a recycled holder.
		if (!TextUtils.isEmpty(festive)) {
			holder.festivalLayout.setVisibility(View.VISIBLE);
			holder.festivalView.setText(festive);
		} else {
			holder.festivalLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_detail
				, parent, false));
	}


	@Override
	public int getItemCount() {
		return items.size();
	}


	public class MyViewHolder extends RecyclerView.ViewHolder {

		TextView solarDayView;
		TextView weekdayView;
		TextView holidayView;
		TextView lunarDateView;

		TextView distanceView;
		TextView festivalView;

		TextView yiView;
		TextView jiView;

		LinearLayout festivalLayout;


		public MyViewHolder(View itemView) {
			super(itemView);
			solarDayView = (TextView) itemView.findViewById(R.id.date1);
			weekdayView = (TextView) itemView.findViewById(R.id.date2);
			holidayView = (TextView) itemView.findViewById(R.id.date3);
			lunarDateView = (TextView) itemView.findViewById(R.id.date4);

			distanceView = (TextView) itemView.findViewById(R.id.according_current_time);
			festivalView = (TextView) itemView.findViewById(R.id.day_data);

			yiView = (TextView) itemView.findViewById(R.id.calendar_yi);
			jiView = (TextView) itemView.findViewById(R.id.calendar_ji);

			festivalLayout = (LinearLayout) itemView.findViewById(R.id.festival_layout);
		}
	}


	/**
	 * Replaces all entries with a copy of the given list and rebinds every card.
	 */
	public void refreshData(List<YJData> beans) {
		items.clear();
		items.addAll(beans);
		notifyDataSetChanged();
	}

}
