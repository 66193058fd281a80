/*
 * Shows one of three paged member lists (ranking, users followed by a user, or a weekly top list),
 * chosen by the "num" argument. When the view is created, cached rows for the list type are read
 * from MeritBeanDao. That task then starts GetMerit, which fetches page by page through
 * TempleHttp. The page-1 rows returned by parseMerits overwrite the cache. The shared fields
 * merits, page, maxPage, reachedLastPage and dbList carry the paging state between the two tasks
 * and the pull-down and load-more listener. For the ranking list a bottom bar shows the signed-in
 * user's own rank and merit.
 */
package britenex.buddha.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.MeritCenterAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MeritBeanDao;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeritFragment extends BaseFragment {
    /**
     * page is the next page to fetch, so with a limit of 5 the ranking stops after page 4 has
     * loaded: 4 × 15 = 60 rows, matching the top-60 check in initData.
     */
    private static final int RANK_PAGE_LIMIT = 5;//功德榜最大页码不能超过的
    private static final int PAGE_SIZE = 15;
    //列表类型：1 功德榜，2 关注
    private int listType;
    /**
     * Rows handed to the adapter. They are taken from the cache only while empty, and are replaced
     * or extended by GetMerit.
     */
    private List<MeritBean> merits = new ArrayList<>();

    private View bgView;
    private RefreshRecyclerView recyclerView;
    private MeritCenterAdapter adapter;

    /**
     * Next page to request, starting at 1. It advances only after a page that has rows, and
     * onRefresh resets it.
     */
    private int page = 1;
    /**
     * Highest value page has reached. It is the target when a first-page answer keeps the shown
     * rows but their count differs from the cache.
     */
    private int maxPage;
    private String userId;
    /**
     * Set once page has passed the server's PageCount, which makes onLoadMore stop requesting.
     */
    private boolean reachedLastPage;
    private MeritBeanDao meritDao;
    /**
     * Kept so onDestroyView can cancel whichever task is still running.
     */
    private AsyncTask<String, String, String> netTask, dbTask;
    /**
     * Rows of this list type read by GetDateFromDb. It is null until that task finishes, or if the
     * query failed.
     */
    private List<MeritBean> dbList;

    /**
     * userId is kept in a field and in the arguments, so it is restored if the fragment is
     * recreated by the system.
     */
    public static MeritFragment newInstance(int num,String userId) {
        MeritFragment fragment = new MeritFragment();
        Bundle args = new Bundle();
        args.putInt("num", num);
        args.putString("userId", userId);
        fragment.setArguments(args);
        fragment.userId = userId;
        return fragment;
    }

    /**
     * Cached rows are used only when nothing is shown yet, so rows already loaded from the network
     * are not mixed with cache rows.
     */
    private void showCachedData() {
        if (merits.isEmpty()) {
            merits.addAll(dbList);
        }
        adapter.setMerits(merits);
    }

    @Bind(R.id.merit_bottom_user_tip)
    TextView mMeritTipTv;
    @Bind(R.id.merit_bottom_user_value)
    TextView mMeritValueTv;
    @Bind(R.id.merit_bottom_layout)
    RelativeLayout mMeritBottomLayout;

    /**
     * Only the ranking list of a signed-in user shows the bottom bar. A rank outside 1 to 60, such
     * as 0 or 75, shows the not-ranked text, while 12 is formatted into the rank string. The cache
     * read starts last in every case, and its completion starts the first network load.
     */
    private void initData() {
        if (UserInfo.isLogin() && listType == 1) {
            //展示自己的排名
            int meritOrder = MainApplication.userInfo.getMeritOrder();
            if (meritOrder > 60 || meritOrder <= 0) {
                //不在60名之内
                mMeritTipTv.setText(getString(R.string.user_merit_not_rank));
            }else {
                mMeritTipTv.setText(String.format(getString(R.string.user_merit_rank), meritOrder));
            }
            mMeritValueTv.setText(Utils.formatWanCount(getContext(),MainApplication.userInfo.getMerit()));
            mMeritBottomLayout.setVisibility(View.VISIBLE);
        }else {
            mMeritBottomLayout.setVisibility(View.GONE);
        }

        dbTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Turns the server's Result into JSON via Gson and reads each element of its Rows array into a
     * MeritBean tagged with the list type and the response's ResponseSign. It returns an empty
     * list when call is null, Error is not empty, or parsing fails before any row. It returns null
     * only when Error is empty, Result is null and UsePool is set, and GetMerit treats that as
     * keeping the shown rows.
     */
    public List<MeritBean> parseMerits(AppCall call, int type, int page) {
        List<MeritBean> result = new ArrayList<>();
        try {
            if (null != call && "".equals(call.Error)) {
                if (call.Result != null) {
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(call.Result));
                        JSONArray jsonArray = object.getJSONArray("Rows");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MeritBean bean = new MeritBean();
                            JSONObject item = jsonArray.getJSONObject(i);
                            bean.setMeritValue(item.getInt("MeritValue"));
                            bean.setSex(item.getInt("Sex"));
                            bean.setName(item.getString("Name"));
                            bean.setFaceImageUrl(item.getString("FaceImageCode"));
                            bean.setType(type);
                            bean.setCode(item.getString("Code"));
                            bean.setRequestSign(call.ResponseSign);
                            result.add(bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a non-empty first page replaces the cache for this type, so loading
                    // later pages never changes the cache.
                    if (page == 1 && result.size() > 0) {
                        meritDao.deleteByType(type);
                        meritDao.insertAll(result);
                    }
                } else if (call.UsePool) {
                    return null;
                }

            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
        return result;
    }

    //分页获取 默认显示1页  每页15条
    private OnBothRefreshListener refreshListener = new OnBothRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            netTask = new GetMerit().execute("");
        }

        @Override
        public void onLoadMore() {
            // The ranking list refuses a load-more once page reaches the limit and ends the
            // refresh animation with a notice instead.
            if (listType == 1 && page >= RANK_PAGE_LIMIT) {
                recyclerView.completeRefresh();
                Toast.makeText(getContext(), getString(R.string.gong_de_bang), Toast.LENGTH_SHORT).show();
                return;
            }
            // After the last page a notice is shown instead of a request; otherwise the next page
            // is fetched.
            if (reachedLastPage) {
                Toast.makeText(getContext(), getString(R.string.jiazai_wancheng), Toast.LENGTH_SHORT).show();
                recyclerView.completeRefresh();
            } else {
                netTask = new GetMerit().execute("");
            }
        }
    };

    /**
     * Runs on a worker thread and loads the current page for listType: 1 is the ranking, 2 the
     * users followed by userId, and any other value the weekly top list. It updates merits, page,
     * maxPage and reachedLastPage, and onPostExecute then redraws the list.
     */
    private class GetMerit extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // On a first-page load with cached rows, the cached ResponseSign is stored in
                // MainApplication.deviceToken before the request is sent.
                if (page == 1 && dbList != null && dbList.size() > 0) {
                    MainApplication.deviceToken = dbList.get(0).getRequestSign();
                }
                AppCall call;
                if (listType == 1)
                    call = TempleHttp.getMeritListAll(page, PAGE_SIZE);
                else if (listType == 2)
                    call = TempleHttp.getListUserFollow(userId, page, PAGE_SIZE);
                else
                    call = TempleHttp.ListWeekTop(page, PAGE_SIZE);

                List<MeritBean> beans = parseMerits(call, listType, page);
                // A null result on page 1 keeps the shown rows. If their count equals the cache's
                // count, page moves to 2; otherwise page goes back to maxPage, the furthest point
                // reached before.
                if (beans == null) {
                    if (page == 1) {
                        //条数与缓存一致时翻到下一页，否则跳到已加载的最大页
                        if (merits.size() == dbList.size()) {
                            //数据一致
                            page++;
                        } else {
                            page = maxPage;
                        }
                    }
                } else {
                    // An empty page leaves page unchanged, so the next load asks for the same page
                    // again. Page 1 clears merits first, so a refresh replaces rows rather than
                    // appending them.
                    if (beans.size() > 0) {
                        if (page == 1) {
                            merits.clear();
                        }
                        merits.addAll(beans);
                        page++;
                    }
                }
                if (page > maxPage) {
                    maxPage = page;
                }
                // Recomputed on each load. For example, with PageCount 3, loading page 3 moves
                // page to 4, and 4 > 3 marks the end. A failed call, or a Result without
                // PageCount, leaves it false.
                reachedLastPage = false;
                if (null != call && "".equals(call.Error)) {
                    if (call.Result != null) {
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(call.Result));
                            int totalPage = object.getInt("PageCount");
                            if (totalPage != 0) {  //PageCount为0时不判断是否到最后一页
                                if (page > totalPage)
                                    reachedLastPage = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            // Always returns success. Failures are only reported through ExCatch, and
            // onPostExecute redraws whatever merits holds.
            return "success";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                dismissLoading();
                // The background view is hidden only once there is at least one row to show.
                if (bgView != null && merits != null && merits.size() > 0) {
                    bgView.setVisibility(View.INVISIBLE);
                }
                adapter.setMerits(merits);
                recyclerView.completeRefresh();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 从本地缓存中获取
     */
    private class GetDateFromDb extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                dbList = meritDao.queryByType(listType);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // With cached rows, they are shown at once and the loading state and background
                // are cleared. The network load starts in both branches, and its page-1 rows then
                // replace the cached ones.
                if (dbList != null && dbList.size() > 0) {
                    //本地缓存中有数据
                    showCachedData();
                    dismissLoading();
                    if (bgView != null) {
                        bgView.setVisibility(View.INVISIBLE);
                    }
                    netTask = new GetMerit().execute("");
                } else {
                    //本地缓存中没有数据
                    netTask = new GetMerit().execute("");
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment falls back to the ranking list. userId keeps the value
        // set by newInstance when the argument is absent.
        listType = getArguments() != null ? getArguments().getInt("num") : 1;
        if (getArguments() != null) {
            userId = getArguments().getString("userId", userId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not resolved
        // against the container.
        View inflate = View.inflate(getContext(), R.layout.fragment_merit, null);
        // Fills the three bottom-bar fields that initData reads from onViewCreated.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and both tasks are cancelled with interruption, so a cancelled task's
        // onPostExecute is not run against the destroyed view.
        try {
            //解除绑定
            ButterKnife.unbind(this);
            if (null != dbTask) {
                dbTask.cancel(true);
                dbTask = null;
            }
            if (null != netTask) {
                netTask.cancel(true);
                netTask = null;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void placeholder() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates what initData and the tasks need, in order: the views, the DAO used by both tasks
     * and parseMerits, the initially empty adapter in BOTH mode, and the listener. Only then does
     * initData start loading.
     */
    @Override
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.recycler_view);
        bgView = view.findViewById(R.id.merit_center_bg);

        meritDao = new MeritBeanDao(getContext());
        adapter = new MeritCenterAdapter(getContext(), null);
        RecyclerViewManager.with(adapter, new LinearLayoutManager(getContext()))
                .setMode(RecyclerMode.BOTH)
                .into(recyclerView, getContext());
        recyclerView.setOnBothRefreshListener(refreshListener);
        initData();
    }
}
