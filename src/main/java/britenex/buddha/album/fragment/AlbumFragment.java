/*
 * Shows MediaBucketItem buckets in a vertical pull-to-refresh list, with loading and selection
 * handed to an AlbumPresenter. onViewCreated builds presenter, adapter and list in that order,
 * then attaches the click listener, and a tapped bucket goes to presenter.openBucket.
 * onBucketsLoaded, the IAlbumF callback, appends incoming buckets through RecyclerViewManage.
 * EventBus messages of type 31 select a media item and finish, type 188 reloads the albums, and
 * onDestroyView releases views, EventBus registration and presenter.
 */
package britenex.buddha.album.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.album.adapter.AlbumAdapter;
import britenex.buddha.album.interf.IAlbumF;
import britenex.buddha.album.presenter.AlbumPresenter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumFragment extends BaseFragment implements IAlbumF, SuperRecyclerView.LoadingListener {
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    private AlbumAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private AlbumPresenter presenter;
    private int type;

    @Override
    public void onBucketsLoaded(List<MediaBucketItem> buckets) {
        try{
        // Passes the new buckets together with presenter.getList(), the list the adapter was
        // created over in initData; failures go to ExCatch rather than back to the caller.
        recyclerViewManage.appendDataAndRefresh(buckets,presenter.getList(),mRecyclerview,adapter);}catch (Exception e){ExCatch.catchUpLoad(e);}
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<MediaBucketItem>() {
            @Override
            public void onItemClick(View view, MediaBucketItem mediaBucketItem, int position) {
                presenter.openBucket(mediaBucketItem);
            }
        });
    }

    private void initData() {
        // The presenter must exist first: the adapter is built over its list, and initEvent and
        // onRefresh both call into it.
        presenter = new AlbumPresenter(getContext(), this);
        adapter = new AlbumAdapter(getContext(), presenter.getList());
        recyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerview.setLoadingListener(this);
        recyclerViewManage.setupRefreshList(mRecyclerview,adapter,recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
    }


    private void initView() {
    }

    public static AlbumFragment newInstance(int type) {
        AlbumFragment fragment = new AlbumFragment();
        // type is set straight on the new instance, not through fragment arguments.
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View backView = ViewGroup.inflate(getContext(), R.layout.fragment_album, null);
        ButterKnife.bind(this,backView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return backView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initData must run before initEvent, because initEvent sets the click listener on the
        // adapter that initData creates.
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (null != presenter) {
            // The presenter is cancelled and dropped with the view; the type 188 branch checks for
            // null because of this.
            presenter.cancel();
            presenter = null;
        }
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the message.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            if (31 == msg.getType()) {
                MediasItem item = (MediasItem) msg.getContent();
                presenter.selectMedia(getActivity(), item);
                finish();
            }
            //刷新
            if(188 == msg.getType()){
                if (null != presenter) {
                    presenter.loadAlbums();
                }
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
}
