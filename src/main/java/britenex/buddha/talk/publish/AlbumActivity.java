/*
 * Lists the device's photos as folders, each labelled with its count: an "all photos" entry first,
 * then each non-empty bucket. LoadBucketsTask reads them from AlbumHelper off the main thread and
 * swaps the results into two parallel lists in onPostExecute. Tapping a row turns that folder's
 * media into ImageItem objects for ImageGridActivity and passes the photo limit on. The screen
 * listens on EventBus so it can close when picking finishes.
 */
package britenex.buddha.talk.publish;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 相册: all photos and each photo folder of the device. A folder opens ImageGridActivity with its
 * photos and the caller's "photo_tatol_number" limit; once the picked paths are in Bimp.paths
 * (event 67) this screen closes too.
 */
public class AlbumActivity extends BaseActivity {
    /**
     * Parallel to folders: names.get(i) labels folders.get(i), and the click handler relies on
     * both lists having the same order and length.
     */
    private final List<String> names = new ArrayList<>();
    private final List<List<MediasItem>> folders = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView mEmptyTip;
    private int maxPhotoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_album);
        // Falls back to 3 when the caller gives no limit.
        maxPhotoCount = getIntent().getIntExtra("photo_tatol_number", 3);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.talk_album_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTip = (TextView) findViewById(R.id.talk_album_empty);
        ListView listView = (ListView) findViewById(R.id.talk_album_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes folders directly because the adapter shows names in
                // the same order.
                openFolder(folders.get(position));
            }
        });
        // Registered before loading starts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        new LoadBucketsTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void openFolder(List<MediasItem> medias) {
        // Copies only the name, full path and thumbnail path into each ImageItem.
        ArrayList<ImageItem> images = new ArrayList<>();
        for (MediasItem media : medias) {
            ImageItem item = new ImageItem();
            item.name = media.getName();
            item.path = media.getMediaPath();
            item.thumbPath = media.getThumbnailPath();
            images.add(item);
        }
        startActivity(new Intent(this, ImageGridActivity.class)
                .putExtra(ImageGridActivity.IMAGE_LIST_KEY, images)
                .putExtra("photo_tatol_number", maxPhotoCount));
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        // Any other event type is ignored.
        if (67 == event.getType()) finish();
    }

    /**
     * Fills its own lists on the worker thread and copies them into the adapter's lists only on
     * the main thread, so the ListView never sees a half-built list.
     */
    private class LoadBucketsTask extends AsyncTask<Void, Void, Void> {
        private final List<String> loadedNames = new ArrayList<>();
        private final List<List<MediasItem>> loadedFolders = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                AlbumHelper helper = AlbumHelper.getInstance().init(getApplicationContext());
                // Copied so the "all" entry holds its own list.
                List<MediasItem> all = new ArrayList<>(helper.getAllImages());
                if (!all.isEmpty()) {
                    // The "all" entry appears only when there is at least one image, labelled for
                    // example "... (12)" for twelve photos.
                    loadedNames.add(getString(R.string.talk_album_all) + " (" + all.size() + ")");
                    loadedFolders.add(all);
                }
                for (MediaBucketItem bucket : helper.getImageBuckets()) {
                    // Null or empty buckets are skipped, so no row opens an empty grid.
                    if (bucket.getMediasItemsList() == null || bucket.getMediasItemsList().isEmpty()) continue;
                    loadedNames.add(bucket.getBucketName() + " (" + bucket.getMediasItemsList().size() + ")");
                    loadedFolders.add(bucket.getMediasItemsList());
                }
            } catch (Exception e) {
                // After a failure, whatever was collected before the exception is still shown.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Skips touching views when the screen is already closing.
            if (isFinishing()) return;
            names.clear();
            names.addAll(loadedNames);
            folders.clear();
            folders.addAll(loadedFolders);
            // The empty tip shows when no folder has photos or loading failed before the first
            // entry.
            mEmptyTip.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
