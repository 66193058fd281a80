/*
 * Shows the user's total merit and a list of merit grouped by month. onCreate binds the views and
 * sets up the title bar. initData then shows the merit total from the application's user info,
 * attaches MonthMeritAdapter to the RecyclerView and starts ListMyMeritDetail. The task fetches
 * the list in the background; on the UI thread it appends the results to meritList and refreshes
 * the adapter. onDestroy cancels the task, and title clicks either finish the activity or open the
 * merit centre or a web page.
 */
package britenex.buddha.merit;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeritCountMonthBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.MeritCenterActivity;
import britenex.buddha.merit.adapter.MonthMeritAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MeritNewActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.all_merit_count)
    TextView allMeritCount;
    @Bind(R.id.all_merit_tv)
    TextView allMeritTv;
    @Bind(R.id.merit_rank)
    TextView meritRank;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Kept so that onDestroy can cancel a fetch that is still running.
     */
    private AsyncTask detailTask;

    private int pageNumber = 1;
    private int pageSize = 15;
    /**
     * Collects results across fetches; it is created in initData before the task starts, so it is
     * never null in onPostExecute.
     */
    private List<DtoMeritCountMonthBean> meritList;
    private MonthMeritAdapter monthMeritAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merit_new);
        // Binding must come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        meritList = new ArrayList<>();
        // Adding an empty string turns the value into a String, so setText never treats it as a
        // resource ID.
        allMeritCount.setText(MainApplication.userInfo.getMerit()+"");
        monthMeritAdapter = new MonthMeritAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(monthMeritAdapter);
        // Running on a new cached thread pool keeps this task off AsyncTask's default serial
        // executor.
        detailTask = new ListMyMeritDetail().executeOnExecutor(
                Executors.newCachedThreadPool(), pageNumber, pageSize);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titleName.setText(R.string.lifo_gongdezhi);
        titleText1.setText(R.string.title_gongde_shuom);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleText1.setTextColor(Color.parseColor("#575757"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background thread if it is running and means onPostExecute
        // is not called, so the task does not touch views after destruction.
        if (detailTask != null) {
            detailTask.cancel(true);
            detailTask = null;
        }
    }

    /**
     * A single handler serves all four IDs; the debounced listeners from the view binder route
     * clicks here.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.merit_rank_layout, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.merit_rank_layout:
                startActivity(new Intent(this, MeritCenterActivity.class));
                break;

            case R.id.title_text1:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("protocolType", 7));
                break;
        }
    }

    /**
     * 查询功德明细
     */
    private class ListMyMeritDetail extends AsyncTask<Integer, Void, List<DtoMeritCountMonthBean>> {

        @Override
        protected List<DtoMeritCountMonthBean> doInBackground(Integer... params) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type, which erasure
                // would lose, so the parser can build DtoMeritCountMonthBean items.
                Type type = new TypeToken<List<DtoMeritCountMonthBean>>() {
                }.getType();

                // A new DataHandle, seeded with an empty list, is built for each call. It posts
                // the ListMeritByMonthAndDay request and returns getResult.
                return new DataHandle<List<DtoMeritCountMonthBean>>(new ArrayList<DtoMeritCountMonthBean>()).appCallPost(
                        AppCallPost.ListMeritByMonthAndDay(), type).getResult();
            } catch (Exception ex) {
                // Any failure is reported through ExCatch, and the task yields null to
                // onPostExecute.
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMeritCountMonthBean> result) {
            super.onPostExecute(result);
            try {
                // A null result makes addAll throw NullPointerException. The catch below reports
                // it, and meritList stays unchanged.
                meritList.addAll(result);
                // The adapter refreshes only when the accumulated list holds items, so an empty
                // first response leaves it untouched.
                if (meritList.size() > 0 ) {
                    monthMeritAdapter.refreshData(meritList);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
