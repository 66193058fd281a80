/*
 * Shows a horizontal list of TributeBean items for one tributeType and posts the item the user
 * taps on the default EventBus. initData turns tributeType into a value for
 * TributeBeanDao.getByType. A background AsyncTask runs that query, then appends the rows to the
 * list the adapter shares and refreshes it. initView must run before initData and initEvent,
 * because it creates the DAO, the list and the adapter they use.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GXNFSelectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 供养选择
 */

public class GXNFSelectFragment extends BaseFragment {
    private static final String TAG = "GXNFSelectFragment";
    @Bind(R.id.gxnfselect_recyclerview)
    RecyclerView mGxnfselectRecyclerview;

    private GXNFSelectAdapter adapter;
    private int tributeType;
    private List<TributeBean> tributes;
    private TributeBeanDao dao;
    private AsyncTask<Integer, Void, List<TributeBean>> loadTask;

    /**
     * The type goes into both the field and the arguments. initData prefers the arguments, which
     * survive re-creation, and falls back to the field.
     */
    public static GXNFSelectFragment newInstance(int tributeType) {
        GXNFSelectFragment selectFragment = new GXNFSelectFragment();
        selectFragment.tributeType = tributeType;
        Bundle args = new Bundle();
        args.putInt("tributeType", tributeType);
        selectFragment.setArguments(args);
        return selectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_gxnfselect, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling keeps onPostExecute from running after the view has been torn down.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        dao = new TributeBeanDao(getContext());
        // The adapter holds this same list object, so rows added to it later appear after
        // notifyDataSetChanged.
        tributes = new ArrayList<>();
        adapter = new GXNFSelectAdapter(getContext(), tributes);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGxnfselectRecyclerview.setLayoutManager(manager);
        mGxnfselectRecyclerview.setAdapter(adapter);
    }

    private void initData() {
        if (getArguments() != null) {
            tributeType = getArguments().getInt("tributeType", tributeType);
        }

        // Maps tributeType to the value passed to getByType: 0 gives 5, 1 gives 1, 2 gives 6, 3
        // gives 4 and 4 gives 3. Any other tributeType starts no task, and the list stays empty.
        switch (tributeType) {
            case 0:
                loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 5);
                break;
            case 1:
                loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                break;
            case 2:
                loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 6);
                break;
            case 3:
                loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 4);
                break;
            case 4:
                loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 3);
                break;

        }

    }

    private void initEvent() {
        adapter.setListener(new GXNFSelectAdapter.onClickListener() {
            @Override
            public void onItemClick(TributeBean tribute, int pos) {
                // Posts message code 43 carrying the tapped TributeBean; pos is not used.
                EventBus.getDefault().post(new EventBusMessage(43, tribute));
            }
        });

    }

    private class GetTributesDB extends AsyncTask<Integer, Void, List<TributeBean>> {
        @Override
        protected List<TributeBean> doInBackground(Integer... integers) {
            try {
                // Only the first argument is read; initData always passes exactly one.
                return dao.getByType(integers[0]);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A failed query is reported and yields null, which onPostExecute treats like an empty
            // result.
            return null;
        }

        @Override
        protected void onPostExecute(List<TributeBean> tributeBeans) {
            super.onPostExecute(tributeBeans);
            try {
                // A null or empty result leaves the list as it is. Otherwise rows are appended
                // without clearing, which works because initView gives each new view an empty
                // list.
                if (tributeBeans != null) {
                    if (tributeBeans.size() != 0) {
                        tributes.addAll(tributeBeans);
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
