/*
 * Shows one chant ranking, chosen by a type id from the fragment arguments, as a header filled
 * from the response's top-level fields above a RecyclerView of ranked users. Becoming visible
 * resets state and fetches page 1 through the inner AsyncTask, and pulling up to load more fetches
 * the page after pageNo. The task posts a DtoChantBuddhaTop; its fields fill the header, and its
 * user list is appended to rankList, which is handed whole to the adapter. Both triggers share the
 * single task field, which is cancelled on each reload and when the view is destroyed.
 */
package britenex.buddha.fotang.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoChantBuddhaTop;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.NianFoPaimingNewAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class NianFoPaimingFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.gift_user_icon)
    ImageView giftUserIcon;
    @Bind(R.id.gx_eventname)
    TextView gxEventname;
    @Bind(R.id.gx_gift_sex)
    ImageView gxGiftSex;
    @Bind(R.id.gx_site_icon)
    ImageView gxSiteIcon;
    @Bind(R.id.gx_site)
    TextView gxSite;
    @Bind(R.id.gx_gift_item)
    LinearLayout gxGiftItem;
    @Bind(R.id.my_order)
    TextView myOrder;

    /**
     * Holds the one in-flight request. Load-more checks it first, and reload and onDestroyView
     * cancel it so a superseded request does not post its result.
     */
    private AsyncTask task;
    private NianFoPaimingNewAdapter adapter;

    /**
     * Accumulates every page loaded since the last reset; the adapter is always refreshed with
     * this whole list, not with the latest page alone.
     */
    private List<DtoChantBuddhaTop> rankList = new ArrayList<>();

    private int typeId = 0;
    /**
     * Last page that loaded successfully; it changes only in onPostExecute or on reset.
     */
    private int pageNo = 1;
    private int pageSize = 20;


    /**
     * Stores typeId in the arguments Bundle under "type_id", where initView reads it back;
     * arguments survive the fragment being recreated through its no-argument constructor.
     */
    public static NianFoPaimingFragment newInstance(int typeId) {
        NianFoPaimingFragment fragment = new NianFoPaimingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_id",typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind. Pull-to-refresh is disabled,
     * which leaves load-more at the bottom as the only gesture.
     */
    public void initData() {
        adapter = new NianFoPaimingNewAdapter(getActivity(),new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested and the page number only advances once it has loaded,
                // so the first load-more asks for page 2.
                if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
                    task = new ListChantBuddhaOrder().executeOnExecutor(Executors.newCachedThreadPool(), typeId,pageNo + 1,pageSize);
                }
                // The footer closes after 100 ms whether or not the request has finished; new rows
                // appear later, when onPostExecute refreshes the adapter.
                smartRefresh.finishLoadMore(100);
            }
        });

    }

    /**
     * Resets paging to page 1 with an empty list and rereads typeId; it runs on view creation and
     * each time the page becomes visible.
     */
    public void initView() {

        rankList.clear();
        pageNo = 1;
        typeId = getArguments().getInt("type_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nian_fo_paiming,null);
        // Binding comes before initView and initData because initData configures recyclerView and
        // smartRefresh, which stay null until bound.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so the running task is cancelled as well; a cancelled
        // AsyncTask skips onPostExecute and never touches those fields.
        ButterKnife.unbind(this);
        if(task != null){
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads from scratch. The old task is cancelled so
        // its page is not appended after rankList is cleared, and then page 1 is requested.
        if (isVisibleToUser) {
            if(task != null){
                task.cancel(true);
            }
            initView();
            task = new ListChantBuddhaOrder().executeOnExecutor(Executors.newCachedThreadPool(), typeId,pageNo,pageSize);
        }
    }

    private class ListChantBuddhaOrder extends AsyncTask<Integer,Void, DtoChantBuddhaTop> {
        private int page;

        @Override
        protected DtoChantBuddhaTop doInBackground(Integer... params) {
            int type_id = params[0];
            int page_i = params[1];
            // Records the requested page so that onPostExecute commits it to pageNo only after the
            // data has arrived.
            page = page_i;
            int page_size = params[2];
            try {
                return new DataHandle<DtoChantBuddhaTop>(new DtoChantBuddhaTop()).appCallPost(AppCallPost.ListChantBuddhaOrder(type_id, page_i, page_size), new TypeToken<DtoChantBuddhaTop>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // On any failure the error is uploaded and null is posted to onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(final DtoChantBuddhaTop rank) {
            super.onPostExecute(rank);
            try {
                // A null result throws here, before anything is appended or pageNo changes, and
                // the catch below reports it; the next load-more then asks for the same page
                // again.
                gxEventname.setText(rank.getName());
                gxSiteIcon.setImageResource(R.drawable.nianfo_ranking);
                gxGiftSex.setImageResource(SexUtil.getSexIconRes(rank.getSex()));
                gxSite.setText(Utils.formatWanCount(getActivity(),rank.getTotalTimes()) + "");
                ImageLoadingManage.setRoundFaceImage(rank.getFaceImageCode(), giftUserIcon);
                myOrder.setText(getString(R.string.rank) + rank.getOrders());
                gxGiftItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), OtherUserCenterActivity.class).putExtra("user_code", rank.getCode()));
                    }
                });


                // Appends rather than replaces: with 20 rows from page 1 already in rankList, a
                // successful page 2 brings it to as many as 40 rows and sets pageNo to 2.
                rankList.addAll(rank.getUserList());
                pageNo = page;
                // An empty result leaves the adapter showing whatever it already had.
                if(rankList.size() > 0) {
                    adapter.refreshData(rankList);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
