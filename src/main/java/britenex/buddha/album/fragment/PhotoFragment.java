/*
 * Shows MediasItem photos in a pull-to-refresh grid driven by a PhotoPresenter; tapping a cell
 * selects that item through the presenter and finishes. onViewCreated registers with EventBus,
 * builds presenter, adapter and list, then sets the click listener, and onPhotosLoaded appends
 * each batch delivered to it. An EventBus message of type 188 reloads the photos, and
 * onDestroyView unbinds views, unregisters and cancels the presenter.
 */
package britenex.buddha.album.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.album.adapter.PhotoAdapter;
import britenex.buddha.album.interf.IPhotoF;
import britenex.buddha.album.presenter.PhotoPresenter;
import britenex.buddha.base.BaseFragment;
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

public class PhotoFragment extends BaseFragment implements IPhotoF, SuperRecyclerView.LoadingListener {
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    private PhotoAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private PhotoPresenter presenter;
    private int type;

    @Override
    public void onPhotosLoaded(List<MediasItem> photos) {
        try{
        // Appends the photos along with presenter.getList(), the list the adapter was built over;
        // exceptions go to ExCatch instead of the caller.
        recyclerViewManage.appendDataAndRefresh(photos,presenter.getList(),mRecyclerview,adapter);}catch (Exception e){ExCatch.catchUpLoad(e);}
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<MediasItem>() {
            @Override
            public void onItemClick(View view, MediasItem mediaBucketItem, int position) {
                // Same steps as AlbumFragment's type 31 event: the chosen item goes to selectMedia
                // with the host activity, then finish is called.
                presenter.selectMedia(getActivity(), mediaBucketItem);
                finish();
            }
        });
    }

    private void initData() {
        presenter = new PhotoPresenter(getContext(), this);
        // Built over the presenter's list, so the presenter has to be created on the line before.
        adapter = new PhotoAdapter(getContext(), presenter.getList());
        recyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerview.setLoadingListener(this);
        // A grid layout manager here, where the album list uses a linear one.
        recyclerViewManage.setupRefreshList(mRecyclerview,adapter,recyclerViewManage.createGridLayoutManager(LinearLayoutManager.VERTICAL,4));
    }


    private void initView() {
    }

    public static PhotoFragment newInstance(int type) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View backView = ViewGroup.inflate(getContext(), R.layout.fragment_photo, null);
        ButterKnife.bind(this,backView);
        return backView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Registration comes before the presenter exists, so a type 188 event in between finds
        // presenter null and is skipped by the handler's check.
        EventBus.getDefault().register(this);
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (null != presenter) {
            // Cancelled and dropped with the view; a later 188 event is then ignored by the null
            // check.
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
     * No threadMode is given, so EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            if (188 == msg.getType()) {
                if (null != presenter) {
                    presenter.loadPhotos();
                }
            }
        }catch (Exception e){ExCatch.catchUpLoad(e);}
    }
}
