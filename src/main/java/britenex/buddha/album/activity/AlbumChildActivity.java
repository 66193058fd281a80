/*
 * Shows the media of one album bucket in a grid and returns a chosen item. initData reads the
 * MediaBucketItem passed as the 'album_child' extra and feeds its media list to PhotoAdapter.
 * initEvent must run after initData because it uses that adapter; it posts the tapped item on
 * EventBus and closes the screen. The back button closes the screen without posting anything.
 */
package britenex.buddha.album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.album.adapter.PhotoAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumChildActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    private RecyclerViewManage recyclerViewManage;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_album_child);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
    }

    private void initData() {
        Intent intent = getIntent();
        // Callers must put a MediaBucketItem under 'album_child'. If the extra is missing, this
        // returns null and getMediasItemsList on the next line throws a NullPointerException.
        MediaBucketItem bucketItem = (MediaBucketItem) intent.getSerializableExtra("album_child");

        List<MediasItem> mediasItemsList = bucketItem.getMediasItemsList();
        // The adapter is kept in a field because initEvent attaches the click listener to it after
        // this method returns.
        adapter = new PhotoAdapter(this, mediasItemsList);
        recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupPlainList(mRecyclerview, adapter, recyclerViewManage.createGridLayoutManager(1, 4));
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<MediasItem>() {
            @Override
            public void onItemClick(View view, MediasItem entity, int position) {
                // Code 31 carries the tapped MediasItem to EventBus subscribers. finish follows,
                // so the screen closes after a single selection.
                EventBusMessage eventBusMessage = new EventBusMessage(31, entity);
                EventBus.getDefault().post(eventBusMessage);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
