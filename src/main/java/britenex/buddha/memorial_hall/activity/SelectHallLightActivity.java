/*
 * Lets the user pick a light and a duration for a memorial hall, shows the resulting price and
 * submits the choice. onCreate binds the views. initView then reads the hall id from the intent,
 * and initData loads the lights of type 14, fills a two-column light grid and a four-column day
 * grid, and prices the first light for the default 49 days. A tap on either grid updates
 * mBean_light or day and recomputes the price. A submit click or an event of type 422 starts
 * AddMemorialLog with the hall id, light id and day; on success the screen closes.
 */
package britenex.buddha.memorial_hall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.memorial_hall.adapter.SelectHallLightAdapter;
import britenex.buddha.memorial_hall.adapter.SelectHallLightDayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectHallLightActivity extends BaseActivity {
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.light_price)
	TextView lightPrice;
	@Bind(R.id.light_day)
	TextView lightDay;
	@Bind(R.id.light_day_recycler_view)
	RecyclerView lightDayRecyclerView;
	private SelectHallLightAdapter mSelectHallLightAdapter;
	private SelectHallLightDayAdapter mSelectHallLightDayAdapter;
	private String[] days;
	private List<String> lightDays = new ArrayList<>();
	private int lightPrices = 0;
	/**
	 * Starts at 49, the value that position 2 of the day grid selects, which is why days[2] is the
	 * label shown first.
	 */
	private int day = 49;
	private int memorialId = 0;
	private AsyncTask task;
	private boolean isRecharge = true;
	private TributeBeanDao tributeBeanDao;
	private TributeDateBaseDao mDao;
	/**
	 * Static, and read through the class name inside the day listener, so it holds whatever the
	 * last getTributeData call loaded.
	 */
	public static List<TributeBean> mTributeBeans;
    /**
     * Stays null until a light is tapped; the price and submit code then fall back to the first
     * loaded light.
     */
    private TributeBean mBean_light;     //被选中的灯

	private void getTributeData() {
		try {
			if (tributeBeanDao == null) {
				tributeBeanDao = new TributeBeanDao(this);
			}
			// An exception here is reported through ExCatch and leaves mTributeBeans as it was.
			mTributeBeans = tributeBeanDao.getSortedByType(14, null);
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * Prices the tapped light for the duration already in day, so changing the light keeps the
	 * chosen duration. Each case computes ceil(price * days * rate / 100) with a rate per
	 * duration; for price 100 and day 7 that is 100 * 7 * 0.42 / 100 = 2.94, shown as 3. A day
	 * outside the four cases leaves the old price text but still records the light.
	 */
	private void chooseTributePrice(int position, Object object) {
        mBean_light = (TributeBean) object;
		switch (day) {
			case 7:
				lightPrice.setText(
						(int) Math.ceil(1.0 * (mBean_light.getPrice() * 7) * 0.42 / 100.0) + "券");
				break;
			case 30:
				lightPrice.setText(
						(int) Math.ceil(1.0 * (mBean_light.getPrice() * 30) * 0.4 / 100.0) + "券");
				break;
			case 49:
				lightPrice.setText(
						(int) Math.ceil(1.0 * (mBean_light.getPrice() * 49) * 0.36 / 100.0) + "券");
				break;
			case 365:
				lightPrice.setText(
						(int) Math.ceil(1.0 * (mBean_light.getPrice() * 365) * 0.24 / 100.0) + "券");
				break;
			default:

				break;
		}
	}

	@SuppressLint("SetTextI18n")
	public void initData() {
		getTributeData();
		days = getResources().getStringArray(R.array.hall_light_day);
		lightDay.setText(days[2]);
		mDao = new TributeDateBaseDao(this);
		// The first light is priced before any tap, when the list is not empty.
		if (mTributeBeans.size() > 0) {
			// Same formula as the 49-day case: price 100 gives 100 * 49 * 0.36 / 100 = 17.64,
			// shown as 18.
			lightPrice.setText((int) Math.ceil(
					1.0 * (mTributeBeans.get(0).getPrice() * day) * 0.36 / 100.0) + "券");
		}
		mSelectHallLightAdapter = new SelectHallLightAdapter(this,
				(i, object) -> chooseTributePrice(i, object));
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		recyclerView.setAdapter(mSelectHallLightAdapter);
		mSelectHallLightAdapter.refreshData(mTributeBeans);
		for (int i = 0; i < days.length; i++) {
			lightDays.add(days[i]);
		}
		mSelectHallLightDayAdapter = new SelectHallLightDayAdapter(this,
                new ItemClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onItemClick(int i, Object object) {
                        String day_selection = (String) object;
                        lightDay.setText(day_selection);
                        if (mTributeBeans.size() > 0) {
                            // The tapped position picks both the duration and its rate, and the
                            // price is computed from the tapped light or the first loaded one.
                            // Position 3 with price 100 gives 100 * 365 * 0.24 / 100 = 87.6, shown
                            // as 88. A position past 3 leaves day unchanged and shows the previous
                            // lightPrices value again.
                            switch (i) {
                                case 0:
									lightPrices = (int) Math.ceil(1.0 * ((mBean_light != null ? mBean_light :  SelectHallLightActivity.mTributeBeans.get(0)).getPrice() * 7) * 0.42 / 100.0);
                                    day = 7;
                                    break;
                                case 1:
									lightPrices = (int) Math.ceil(1.0 * ((mBean_light != null ? mBean_light :  SelectHallLightActivity.mTributeBeans.get(0)).getPrice() * 30) * 0.4 / 100.0);
                                    day = 30;
                                    break;
                                case 2:
									lightPrices = (int) Math.ceil(1.0 * ((mBean_light != null ? mBean_light :  SelectHallLightActivity.mTributeBeans.get(0)).getPrice() * 49) * 0.36 / 100.0);
                                    day = 49;
                                    break;
                                case 3:
									lightPrices = (int) Math.ceil(1.0 * ((mBean_light != null ? mBean_light :  SelectHallLightActivity.mTributeBeans.get(0)).getPrice() * 365) * 0.24 / 100.0);
                                    day = 365;
                                    break;
                                default:
                                    break;
                            }
                            lightPrice.setText(lightPrices + "券");
                        }
                    }
                });
		lightDayRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		lightDayRecyclerView.setAdapter(mSelectHallLightDayAdapter);
		mSelectHallLightDayAdapter.refreshData(lightDays);
	}

	public void initView() {
		title.setText(getString(R.string.light_pilot_burner));
		Intent intent = getIntent();
		if (intent != null) {
			memorialId = intent.getIntExtra("hall_id", 0);
		}
	}

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_hall_light);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so onEventMainThread receives
		// EventBusMessage posts only while the activity lives.
		EventBus.getDefault().register(this);
		initView();

		initData();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (task != null) {
			// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a pending
			// submit does not show a toast or start activities after destruction.
			task.cancel(true);
			task = null;
		}
	}

	@Subscribe public void onEventMainThread(EventBusMessage message) {
		// Type 422 sends the same request as the submit button but with isRecharge false, so a
		// failed result shows nothing and does not open the recharge screen.
		if (message.getType() == 422) {
			isRecharge = false;
			if (mTributeBeans.size() > 0) {
				// The arguments go in the order hall id, light id, day, and doInBackground passes
				// them by position to AddMemorialLogV2.
				task = new AddMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(),
						memorialId, mBean_light != null ? mBean_light.getId() : mTributeBeans.get(0).getId(), day);
			}
		}
	}

	@OnClick({
			R.id.return_image,
			R.id.submit_light_layout,
			R.id.light_day
	}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.return_image:
				finish();
				break;
			// A tap on the duration label is routed here but changes nothing; durations are chosen
			// through the day grid.
			case R.id.light_day:
				break;
			case R.id.submit_light_layout:
				// Set before the request so that a failure sends the user to the recharge screen.
				isRecharge = true;
				if (mTributeBeans.size() > 0) {
					task = new AddMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(),
							memorialId, mBean_light != null ? mBean_light.getId() : mTributeBeans.get(0).getId(), day);
				}
				break;
			default:
				break;
		}
	}

	private class AddMemorialLog extends AsyncTask<Integer, Void, Integer> {

		String errorToast = "";

		/**
		 * Returns the integer from the result, or null when the call throws; errorToast keeps the
		 * result's error text.
		 */
		@Override protected Integer doInBackground(Integer... voids) {
			try {
				DataHandle<Integer> result = new DataHandle(0).appCallPost(
						AppCallPost.AddMemorialLogV2(voids[0], voids[1], voids[2]),
						new TypeToken<Integer>() {
						}.getType());
				Integer data = result.getResult();
				errorToast = result.getErrorToast();
				return data;
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);
			// A failed request returns null, which counts as a failure. A positive result counts
			// as success.
			if (integer != null && integer > 0) {
				Toast.makeText(SelectHallLightActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
				finish();
				EventBus.getDefault().post(new EventBusMessage(365));
			} else {
				if (isRecharge) {
					Toast.makeText(SelectHallLightActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT)
							.show();
					startActivity(new Intent(SelectHallLightActivity.this, RechargeHomeActivity.class).putExtra("from", 12));
				}
			}
		}
	}
}
