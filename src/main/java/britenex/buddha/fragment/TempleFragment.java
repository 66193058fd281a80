/*
 * Shows a temple screen with a paged list of activities, a short highlights list and several
 * buttons that open other screens. The view is inflated and bound, then initView wires the
 * adapters and pull-to-refresh. After that, two AsyncTasks load the first activity page and three
 * highlights. Pull-to-refresh, an EventBus message and the fragment becoming visible all restart
 * paging at page 1 by cancelling the running list task and clearing the shared list. Load-more
 * appends the next page. onDestroyView unbinds the views and cancels both tasks so their results
 * are not applied to views that no longer exist.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyActiveBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.adpter.OrderAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.temple.ActiveHighLightActivity;
import britenex.buddha.temple.MoreOrderActivity;
import britenex.buddha.temple.MyActive;
import britenex.buddha.temple.adapter.ActiveHighLightsAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TempleFragment extends BaseFragment {


    /**
     * Used as the log tag when a loaded page is printed.
     */
    public static String TAG="TempleFragment";
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.order_recycle_view)
    RecyclerView orderRecycleView;
    @Bind(R.id.temples_location)
    RecyclerView templesLocation;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.more_layout)
    LinearLayout moreLayout;
    @Bind(R.id.bottom_more_layout)
    LinearLayout bottomMoreLayout;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.no_data)
    LinearLayout noData;
    @Bind(R.id.linear_layout)
    public LinearLayout linearLayout;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.land_dynamic_tip)
    View landDynamicTip;
    @Bind(R.id.ll_more)
    FrameLayout llMore;
    @Bind(R.id.highlights_recycler_view)
    RecyclerView highlightsRecyclerView;
    @Bind(R.id.more_highlights_layout)
    LinearLayout moreHighlightsLayout;
    @Bind(R.id.highlights_layout)
    RelativeLayout highlightsLayout;

    private OrderAdapter orderAdapter;
    /**
     * Holds every page loaded so far. The task's onPostExecute appends to it, and the refresh
     * paths clear it on the main thread.
     */
    private List<TempleActive> activeList;
    /**
     * One-based index of the last page requested; with pageSize 15, page 2 asks for rows 16 to 30.
     */
    private int pageNumber=1;
    private int pageSize=15;
    private ActiveHighLightsAdapter highlightsAdapter;
    private GuideDialog guideDialog;


    private void preloadHttpConnections(){
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                Http.webHttpUrlConnection(MainApplication.WEB_URL,"",true);
                Http.wxHttpUrlConnection(MainApplication.WEB_URL,"",true);
                Http.resxHttpUrlConnection(MainApplication.MEDIA_CDN_URL,"",true);
                Http.resxUploadHttpUrlConnection(MainApplication.RESOURCE_URL,"",true);
            }
        });
        thread.start();

    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not taken from the
        // container.
        View view = inflater.inflate(R.layout.fragment_temple, null);
        // Binding must come before initView, which uses the bound fields right away.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initView();
        // The three integers arrive in doInBackground as params[0], params[1] and params[2]. Each
        // call here makes a new cached thread pool, so the two tasks do not wait on each other.
        listTask=new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(),100,pageNumber,pageSize);
        // Asks for page 1 with a size of 3, which limits the highlights section to at most three
        // entries.
        activeFeedbackTask=new ListActiveFeedback().executeOnExecutor(Executors.newCachedThreadPool(),100,1,3);

        return view;
    }

    private void initView() {
        titleRightBg.setImageResource(R.drawable.order_active);
        
        // The return button is shown only for the two package variants checked here and hidden for
        // every other one.
        if (!PackageJudgeUtil.isFjPackage(getContext()) && !PackageJudgeUtil.isFjyyPackage(getContext())){
            returnImage.setVisibility(View.GONE);
        }else {
            returnImage.setVisibility(View.VISIBLE);
        }

        activeList=new ArrayList<>();
        // A row tap opens the activity detail screen, passing the activity's id, its turn type id
        // and the whole TempleActive object as extras.
        orderAdapter=new OrderAdapter(getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                TempleActive active = (TempleActive) object;
                Intent intent = new Intent(getActivity(), ActiveDetail.class);
                intent.putExtra("Id",active.getId());
                intent.putExtra("turn_type_id",active.getTurnTypeId());
                intent.putExtra("data",active);
                startActivity(intent);
            }
        });
        orderRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off nested scrolling so this list does not hand its scroll gestures to the
        // surrounding refresh layout.
        orderRecycleView.setNestedScrollingEnabled(false);
        orderRecycleView.setAdapter(orderAdapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cancels a load still running, then clears the list before the new first page
                // arrives, so the old rows stay on screen until onPostExecute refreshes the adapter.
                if (listTask!=null) listTask.cancel(true);
                activeList.clear();
                pageNumber = 1;
                listTask=new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(),100,pageNumber,pageSize);
                // Ends the refresh animation after 500 ms whether or not the new page has arrived
                // yet.
                smartRefresh.finishRefresh(500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request is made and is rolled back when a
                // page fails or is empty, so that page is asked for again on the next load-more.
                pageNumber++;
                listTask=new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(),100,pageNumber,pageSize);
                // Like the refresh case, the animation stops after 500 ms, independent of when the
                // task delivers.
                smartRefresh.finishLoadMore(500);
            }
        });

        if (PackageJudgeUtil.isBuddhaPackage(getContext()) || PackageJudgeUtil.isWnlPackage(getContext()) || PackageJudgeUtil.isBaifoPackage(getContext()) || PackageJudgeUtil.isSqyPackage(getContext())){
            // Gives the spacer a full width (-1) and the status bar's height, for these four
            // package variants only.
            statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(-1, Common.getStatusBarHeight(getActivity())));
        }
        highlightsAdapter = new ActiveHighLightsAdapter(getContext());
        highlightsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        highlightsRecyclerView.setAdapter(highlightsAdapter);
    }

    /**
     * Holds the latest list task so that refresh, visibility changes and onDestroyView can cancel
     * it before starting or tearing down.
     */
    private AsyncTask listTask;
    private class GetTempleActiveList extends AsyncTask<Integer,Void,List<TempleActive>>{

        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            try {
                DataHandle<List<TempleActive>> dataHandle = new DataHandle<>(new ArrayList<TempleActive>());
                List<TempleActive> activeListTemp = dataHandle.appCallPost(AppCallPost.GetAllTempleActiveList(params[0], params[1], params[2]),
                        new TypeToken<List<TempleActive>>() {
                        }.getType()).getResult();
                Log.e(TAG,activeListTemp.toString());
                return activeListTemp;

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleActive> activeListTemp) {
            super.onPostExecute(activeListTemp);
            // Example: page 3 comes back empty, so pageNumber drops to 2. A failed page 1 leaves
            // it at 1 because of the greater-than-one guard.
            if ((activeListTemp == null || activeListTemp.isEmpty()) && pageNumber > 1) {
                pageNumber--;
            }
            try {
                // A task cancelled with cancel(true) never reaches onPostExecute under AsyncTask's
                // rules, so a replaced request cannot append stale rows here.
                activeList.addAll(activeListTemp);

                // The adapter is always refreshed, so an empty page 1 clears the old rows and
                // shows the no-data view.
                noData.setVisibility(activeList.size()>0 ? View.GONE : View.VISIBLE);
                orderAdapter.refreshData(activeList);
            }
            catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Kept so onDestroyView can cancel the highlights request.
     */
    private AsyncTask<Integer, Void, List<MyActiveBean>> activeFeedbackTask;
    private class ListActiveFeedback extends AsyncTask<Integer,Void,List<MyActiveBean>>{

        @Override
        protected List<MyActiveBean> doInBackground(Integer... params) {

            try {
                DataHandle<List<MyActiveBean>> dataHandle = new DataHandle<>(new ArrayList<MyActiveBean>());

                return dataHandle.appCallPost(AppCallPost.ListActiveFeedback(params[0], params[1], params[2]),
                        new TypeToken<List<MyActiveBean>>() {
                        }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<MyActiveBean> activeListTemp) {
            super.onPostExecute(activeListTemp);
            try {
                // A non-empty result shows the section and fills the adapter; an empty one hides
                // it. A null result from a failed request is sent to the catch block below.
                if (activeListTemp.size() > 0) {
                    highlightsLayout.setVisibility(View.VISIBLE);
                    highlightsAdapter.refreshData(activeListTemp);
                }else {
                    highlightsLayout.setVisibility(View.GONE);
                }
            }
            catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields become null here, which is why both tasks are cancelled below before they can
        // post results to the views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (listTask!=null){
            listTask.cancel(true);
            listTask=null;
        }
        if (activeFeedbackTask!=null){
            activeFeedbackTask.cancel(true);
            activeFeedbackTask=null;
        }

        // Also stops the order adapter's own updates, so nothing on the destroyed screen keeps
        // being refreshed.
        orderAdapter.stopUpdates();
    }

    /**
     * One handler serves every bound button; the switch picks the action by the id of the tapped
     * view.
     */
    @OnClick({R.id.ll_more, R.id.more_highlights_layout, R.id.more_layout, R.id.return_image,R.id.bottom_more_layout})
    public void onViewClicked(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.ll_more:
                // Users who are logged in open their own activity list. Anyone else is sent to the
                // login screen with a short toast.
                if (UserInfo.isLogin()) {
                    intent = new Intent(getActivity(), MyActive.class);
                    startActivity(intent);
                } else {
                    intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }

                break;
                //最新动向
            case R.id.more_highlights_layout:
                intent = new Intent(getContext(), ActiveHighLightActivity.class);
                startActivity(intent);
                break;
            case R.id.more_layout:
                intent= new Intent(getContext(), MoreOrderActivity.class);
                startActivity(intent);
                break;

            case R.id.return_image:
                finish();
                break;
        }
    }

    /**
     * Only a message of type 362 does anything here: it reloads from page 1 the same way
     * pull-to-refresh does, but without the refresh animation.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 362){
            if (listTask!=null) listTask.cancel(true);
            activeList.clear();
            pageNumber = 1;
            listTask=new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(),100,pageNumber,pageSize);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment is shown again. It restarts the list at page 1 so the rows
        // are current.
        if (!hidden) {
            Common.isNetworkAvailable(getContext());

            if (listTask!=null) listTask.cancel(true);
            activeList.clear();
            pageNumber = 1;
            listTask=new GetTempleActiveList().executeOnExecutor(Executors.newCachedThreadPool(),100,pageNumber,pageSize);

            // The guide flag defaults to true and is set false once the guide has been shown, so
            // it appears only the first time.
            Boolean showTag = SpUtil.getBooleanOrDefault(getContext(), "temple_guide", true);

            if (showTag){
                // The 100 ms delay lets linearLayout finish layout first. The dialog's offset is
                // its height plus the status bar height; on a 48 px layout and a 24 px bar, that
                // gives 72.
                linearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guideDialog = new GuideDialog(getActivity(),linearLayout.getHeight()+Common.getStatusBarHeight(getActivity()));
                        guideDialog.showTempleGuide();
                        SpUtil.putBoolean(getActivity(), "temple_guide",false);
                    }
                },100);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
