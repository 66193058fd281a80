package britenex.buddha.dynamics.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 动态列表: the recommended dynamics (type 1) with the top themes riding on the first item, or
 * the followed dynamics (type 2), page by page.
 */
public class DynamicListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    private static final String ARG_DYNAMIC_TYPE = "dynamic_type";

    private SuperRecyclerView mListRecycleView;
    private TextView mTipView;
    private LinearLayout mTipLayout;
    private DynamicListAdapter mAdapter;
    private List<DynamicListModel> mDynamics = new ArrayList<>();
    private List<ThemeModel> mThemes = new ArrayList<>();
    private int mDynamicType = 1;
    private int mPage = 1, mPageSize = 10;
    private AsyncTask mListTask, mThemeTask;

    public static DynamicListFragment newInstance(int dynamicType) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DYNAMIC_TYPE, dynamicType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dynamic_list, container, false);
        mListRecycleView = (SuperRecyclerView) rootView.findViewById(R.id.dynamic_list_recycle_view);
        mTipView = (TextView) rootView.findViewById(R.id.no_data_tip);
        mTipLayout = (LinearLayout) rootView.findViewById(R.id.dynamic_list_tip_layout);
        rootView.findViewById(R.id.dynamic_list_tip_action).setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) mDynamicType = getArguments().getInt(ARG_DYNAMIC_TYPE, mDynamicType);
        mAdapter = new DynamicListAdapter(getContext(), mDynamics, mDynamicType, getActivity());
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        recyclerViewManage.setupRefreshLoadList(mListRecycleView, mAdapter, recyclerViewManage.createLinearLayoutManager(1));
        mListRecycleView.setLoadingListener(this);
        EventBus.getDefault().register(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (mListTask != null) mListTask.cancel(true);
        mPage = 1;
        if (mDynamicType == 1) mThemeTask = new GetTopThemeData().executeOnExecutor(Executors.newCachedThreadPool());
        mListTask = new GetDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        mPage++;
        mListTask = new GetDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mListTask != null) mListTask.cancel(true);
        if (mThemeTask != null) mThemeTask.cancel(true);
        mListRecycleView = null;
    }

    /**
     * 80 reloads; 271 removes a deleted dynamic; 272 toggles a like; 274/273 count a comment up or
     * down; 275 counts a share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (event.getType() == 80) {
                onRefresh();
                return;
            }
            if (event.getType() < 271 || event.getType() > 275) return;
            int dynamicId = (int) event.getContent();
            for (int i = 0; i < mDynamics.size(); i++) {
                DynamicListModel item = mDynamics.get(i);
                if (item.getId() != dynamicId) continue;
                switch (event.getType()) {
                    case 271:
                        mDynamics.remove(i);
                        break;
                    case 272:
                        item.setTotalThumbs(item.getIsThumb() == 1 ? item.getTotalThumbs() - 1 : item.getTotalThumbs() + 1);
                        item.setIsThumb(item.getIsThumb() == 1 ? 0 : 1);
                        break;
                    case 273:
                        if (item.getTotalComments() >= 1) item.setTotalComments(item.getTotalComments() - 1);
                        break;
                    case 274:
                        item.setTotalComments(item.getTotalComments() + 1);
                        break;
                    case 275:
                        item.setTotalShares(item.getTotalShares() + 1);
                        break;
                }
                mAdapter.notifyDataSetChanged();
                break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class GetDynamicsPost extends AsyncTask<Void, Void, List<DynamicListModel>> {
        @Override
        protected List<DynamicListModel> doInBackground(Void... params) {
            try {
                DataHandle<List<DynamicListModel>> dataHandle = new DataHandle<List<DynamicListModel>>(new ArrayList<DynamicListModel>());
                Object[] call = mDynamicType == 2
                        ? AppCallPost.getListFollowDynamics(Utils.getDeviceId2(), mPage, mPageSize)
                        : AppCallPost.getListRecommandDynamics(Utils.getDeviceId2(), mPage, mPageSize);
                dataHandle.appCallPost(call, new TypeToken<List<DynamicListModel>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DynamicListModel> response) {
            super.onPostExecute(response);
            try {
                if (mListRecycleView == null) return;
                if (mPage == 1) {
                    mDynamics.clear();
                    mListRecycleView.completeRefresh();
                    mListRecycleView.setNoMore(false);
                } else {
                    mListRecycleView.completeLoadMore();
                    if (response == null || response.size() == 0) mListRecycleView.setNoMore(true);
                }
                if (response != null) mDynamics.addAll(response);
                if (mDynamics.size() > 0 && mThemes.size() > 0) mDynamics.get(0).themeModels = mThemes;
                boolean empty = mDynamics.size() == 0;
                mTipLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                mTipView.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (empty) mTipView.setText(R.string.dynamic_list_empty);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetTopThemeData extends AsyncTask<Void, Void, List<ThemeModel>> {
        @Override
        protected List<ThemeModel> doInBackground(Void... params) {
            try {
                DataHandle<List<ThemeModel>> handle = new DataHandle<List<ThemeModel>>(new ArrayList<ThemeModel>());
                handle.appCallPost(AppCallPost.getTopThemeData(3), new TypeToken<List<ThemeModel>>() {
                }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ThemeModel> themeModels) {
            super.onPostExecute(themeModels);
            try {
                if (mListRecycleView == null || themeModels == null || themeModels.size() == 0) return;
                mThemes.clear();
                mThemes.addAll(themeModels);
                if (mDynamics.size() > 0) {
                    mDynamics.get(0).themeModels = mThemes;
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
