/*
 * Shows meditation records: a carousel of three seat images above a ten-day date strip, drawn both
 * as a gallery and as a horizontal list, with counts and minutes for the selected day.
 * onCreateView builds ten ZenDate entries, binds both adapters to that one dates list and selects
 * index 6, the current day. Each resume or reveal starts MeditationTask, which fetches records off
 * the main thread and copies counts and minutes into the matching entries. On the main thread it
 * then refreshes the list and re-fires the gallery's selection handler, so the summary texts pick
 * up the new numbers. The loading flag, set by a running task, blocks a new task until that one
 * finishes or is cancelled.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.Meditation;
import britenex.buddha.adapter.GalleyAdapter;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.adapter.commonadapter.CommonAdapter;
import britenex.buddha.adapter.commonadapter.ViewHolder;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.ScreenUtils;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZenFragment extends BaseFragment {
    //数据集合
    private List<ZenDate> dates = new ArrayList<>();
    private static final String tag = "ZenFragment";

    //坐禅次数
    @Bind(R.id.zen_count)
    TextView zenCount;
    //坐禅时间
    @Bind(R.id.zen_total_times)
    TextView zenTotalTimes;
    //坐禅日期
    @Bind(R.id.zen_date_text)
    TextView zenDateText;
    // 坐禅日期列表
    @Bind(R.id.zen_recycler)
    RecyclerView recycle;

    //轮播图
    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    //轮播指示器
    @Bind(R.id.viewFlowIndic)
    CircleFlowIndicator inDic;


    @Bind(R.id.my_account)
    TextView my_account;

    @Bind(R.id.text_today)
    TextView textToday;
    @Bind(R.id.zen_gallery_date)
    Gallery gallery;
    @Bind(R.id.zen_photo)
    ImageView zenPhoto;
    @Bind(R.id.zen_select_time)
    TextView zenSelectTime;

    /**
     * The horizontal list adapter over the same dates list the gallery shows; it is replaced with
     * a copy of that list after each successful load.
     */
    private CommonAdapter<ZenDate> dateAdapter;

    /********************  日期滚动  ***********************/

    float density = 1;

    /**
     * The gallery adapter gets the dates list again after each selection, so its items redraw with
     * the new state flags.
     */
    GalleyAdapter galleryAdapter;

    /**
     * Holds the last task started, so onDestroyView can cancel it.
     */
    private AsyncTask<String, String, String> meditationTask;
    private boolean loading = false;

    private void setupViewFlow() {
        ImageAdapter adapter = new ImageAdapter(getActivity(), new int[]{R.drawable.seat_single,R.drawable.seat_double,R.drawable.seat_sat});
        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator(inDic);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(1000);
        viewFlow.startAutoFlow();
    }

    /***********
     * 初始化最近日期
     ********/
    private void initDates() {
        // Clearing first keeps the list at exactly ten entries when the view is rebuilt.
        dates.clear();
        for (int i = 0; i <= 9; i++) {
            ZenDate date = new ZenDate();
            // The offset 6 - i runs from 6 at i = 0 down to -3 at i = 9, so index 6 gets offset 0,
            // the day the gallery selects and labels as today.
            date.setDate(DateUtil.getDayOfMonthDaysAgo(6-i));
            date.setCreateTime(DateUtil.getDateDaysAgo(6-i));
            // State 0 means not selected; the selection handlers set exactly one entry to 1.
            date.setState(0);
            dates.add(date);
        }
    }

    /*******
     * 设置自己日期显示样式
     **********/
    private void setViewSize(View view, int size) {
        // The view must already have layout params, or this dereferences null.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // size is in dp: size 45 at density 2 gives a 90 by 90 pixel square.
        layoutParams.width = (int) (size * density);
        layoutParams.height = (int) (size * density);
        view.setLayoutParams(layoutParams);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_zen, null);
        ButterKnife.bind(this, view);
        density = getResources().getDisplayMetrics().density;
        final int px = ScreenUtils.getScreenWidth(getActivity());
        // Fits seven items across the screen width, minus 4dp each: a 1080-pixel screen at density
        // 3 gives 1080 / 7 = 154, minus 12, so 142 pixels.
        final int itemSize = px / 7 - (int) (4 * density);

        ViewGroup.LayoutParams viewGroupParams = viewFlow.getLayoutParams();
        viewGroupParams.width = ScreenUtils.getScreenWidth(getActivity());
        // The carousel is 149dp tall (447 pixels at density 3) and as wide as the screen.
        viewGroupParams.height = (int) (149 * density);
        viewFlow.setLayoutParams(viewGroupParams);
        setupViewFlow();

        //最近日期代码

        initDates();
        galleryAdapter = new GalleyAdapter(getActivity(), density, itemSize);
        gallery.setAdapter(galleryAdapter);
        // The gallery adapter and dateAdapter get the same dates object, so state and counts
        // written into its entries show in both once each is refreshed.
        galleryAdapter.setData(dates);
        // Index 6 holds offset 0, so the gallery opens on the current day.
        gallery.setSelection(6);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Only the entry at the selected index ends with state 1; every other entry is
                    // reset to 0.
                    for (int j = 0; j < dates.size(); j++) {
                        if (j == i) {
                            dates.get(j).setState(1);
                            zenSelectTime.setText("" + dates.get(j).getCreateTime());
                            zenCount.setText(String.format(getString(R.string.zuochan_cishu), dates.get(j).getTimes()));
                            zenTotalTimes.setText(String.format(getString(R.string.zuochan_shijian), dates.get(j).getTotalMinutes()));
                            // Zero sessions shows the no-meditation text instead of a duration.
                            if (dates.get(j).getTimes() == 0) {
                                zenDateText.setText(getString(R.string.zuochan_no));
                            } else {
                                zenDateText.setText(String.format(getString(R.string.zuochan_chang), dates.get(j).getTotalMinutes()));
                            }
                            // Index 6 is the offset-0 entry from initDates, the only one labelled
                            // as today.
                            if (i == 6)
                                textToday.setText(getString(R.string.dynamic_user_home_today));
                            else
                                textToday.setText("");
                        } else {
                            dates.get(j).setState(0);
                        }
                    }
                    galleryAdapter.setData(dates);
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dateAdapter = new CommonAdapter<ZenDate>(getActivity(), R.layout.item_zen_date, dates) {

            @Override
            public void convert(ViewHolder holder, ZenDate zenDate, final int position) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, (int) (45 * density));
                params.gravity = Gravity.CENTER;
                holder.getConvertView().setLayoutParams(params);
                TextView dateText = (TextView) holder.getView(R.id.item_zen_text);
                // The label and the state are both read at the same position, so the highlighted
                // label is the selected entry.
                dateText.setText(zenDate.getDate());
                // Selected entries get the larger text and a 45dp square; the others get the
                // smaller text and 36dp.
                if (dates.get(position).getState() == 1) {
                    dateText.setSelected(true);
                    dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_20_sp));
                    setViewSize(dateText, 45);
                } else {
                    dateText.setSelected(false);
                    dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15_sp));
                    setViewSize(dateText, 36);
                }

                holder.setOnClickListener3(R.id.item_zen_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int j = 0; j < dates.size(); j++) {
                            if (j != position) {
                                dates.get(j).setState(0);
                            } else {
                                dates.get(j).setState(1);
                            }
                        }
                        // Only this adapter is refreshed here; the gallery, its selection and the
                        // summary texts are left as they were.
                        notifyDataSetChanged();
                    }
                });

            }

        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(dateAdapter);
        recycle.smoothScrollToPosition(dates.size());

        return view;
    }

    /**
     * One handler serves the account text, the photo and the start button, told apart by view id.
     */
    @OnClick({R.id.my_account, R.id.zen_start_zen, R.id.zen_photo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.my_account:
            case R.id.zen_photo:
                if (UserInfo.isLogin()) {
                    final MainActivity activity = (MainActivity) getActivity();
                } else {
                    // Without a login, either the account text or the photo opens the login
                    // screen.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.zen_start_zen:
                // The start button opens the meditation screen whether or not a user is logged in.
                startActivity(new Intent(getActivity(), Meditation.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the views just
        // unbound are not touched, and onCancelled resets loading.
        if (meditationTask != null) {
            meditationTask.cancel(true);
            meditationTask = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on both hiding and showing, so these two views stay invisible; INVISIBLE keeps
        // their layout space.
        hideAccountViews();
        // Only a reveal reloads, and only when no task has marked itself loading.
        if (!hidden) {
            if (!loading)
                meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        hideAccountViews();
        if (!loading)
            meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    public void hideAccountViews() {
        zenPhoto.setVisibility(View.INVISIBLE);
        my_account.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns "" on any failure, "10003" when the call reports UsePool, and "success" after
     * merging rows; onPostExecute refreshes the views for any non-empty result.
     */
    class MeditationTask extends AsyncTask<String, String, String> {

        /**
         * Holds the call's error text when the call reports one, and result then stays empty.
         */
        String error = "";

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            // Set on the worker thread and cleared in onPostExecute, or in onCancelled when the
            // task is cancelled.
            loading = true;
            try {
                MainApplication.deviceToken = PreferencesUtils.getResponseSign(getActivity(), "ZenFragment");
                MainApplication.deviceToken = "";
                AppCall appCall = SitInMeditation.sitInMeditationList(1, 10);

                // A null call leaves result empty, so onPostExecute skips the refresh.
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        // With UsePool set the rows are not read, yet the non-empty result still
                        // makes onPostExecute refresh with the dates as they stand.
                        if (appCall.UsePool) {
                            result = "10003";
                            return result;
                        }
                        Gson gson = new Gson();
                        // Result is serialized with Gson and reparsed with org.json just to reach
                        // its Rows array; each row string is then parsed into a ZenDate.
                        String json = gson.toJson(appCall.Result);
                        JSONObject obj = new JSONObject(json);
                        JSONArray array = obj.getJSONArray("Rows");
                        // The response sign is saved before the rows are read, so a failure while
                        // merging still leaves it stored.
                        PreferencesUtils.setResponseSign(getActivity(), "ZenFragment", appCall.ResponseSign);
                        for (int i = 0; i < array.length(); i++) {
                            String value = array.getString(i);
                            Gson beanGson = new Gson();
                            ZenDate date = beanGson.fromJson(value, ZenDate.class);
                            //按照日期匹配，设置坐禅时长
                            for (ZenDate source : dates) {
                                // Matching is by substring: a server time string that contains a
                                // local entry's date string fills that entry, the first match
                                // wins, and rows matching no entry are dropped. These writes reach
                                // the shared dates list from the worker thread.
                                if (date.getCreateTime().contains(source.getCreateTime())) {
                                    source.setTimes(date.getTimes());
                                    source.setTotalDuration(date.getTotalDuration());
                                    source.setTotalMinutes(date.getTotalMinutes());
                                    break;
                                }
                            }

                        }
                        result = "success";
                    } else {
                        error = appCall.Error;
                    }
                }
            } catch (Exception e) {
                // An exception, such as a row with no create time, stops the merge with result
                // still empty. Entries already updated keep their new numbers, but no refresh
                // follows.
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // loading is cleared first, so a later resume can start a new load even if the
                // refresh below throws.
                loading = false;
                List<ZenDate> zenDateList = new ArrayList<>();
                // The adapter gets a new list holding the same ZenDate objects, not the dates list
                // itself.
                zenDateList.addAll(dates);
                //请求有返回结果
                if (!"".equals(s)) {
                    //刷新适配器
                    dateAdapter.replaceData(zenDateList);
                    //视图滚动到指定位置
                    recycle.smoothScrollToPosition(dates.size());
                    // Setting data does not fire a selection, so the gallery's own listener is
                    // called with its current selection to rewrite the summary texts and state
                    // flags from the new counts.
                    gallery.getOnItemSelectedListener().onItemSelected(gallery, gallery.getSelectedView(),
                            gallery.getSelectedItemPosition(), gallery.getSelectedItemId());
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            // This runs instead of onPostExecute after a cancel, so without this reset loading
            // would stay true and block every later load.
            loading = false;
        }
    }
}
