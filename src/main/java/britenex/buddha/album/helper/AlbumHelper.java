/*
 * Reads images from the MediaStore external content provider and caches them in one process-wide
 * instance: a flat list of all images, a list of the Camera bucket's images and per-bucket groups.
 * init must run with a Context before any getter, since only it sets the ContentResolver. Each
 * synchronized getter first calls hasImageCountChanged and reloads when the count moved or its own
 * cache is empty. A reload fills thumbnailPaths from the thumbnail table, then queryMedia groups
 * rows by bucket id into bucketItems and adds each item to allMedias or cameraMedias.
 */
package britenex.buddha.album.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册帮助类
 */

public class AlbumHelper {
    private Context context;
    private ContentResolver contentResolver;

    /**
     * Maps an image id, as a string, to its thumbnail file path; loadThumbnails only adds or
     * overwrites entries and nothing clears the map.
     */
    private HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
    /**
     * Keyed by BUCKET_ID; each getter clears it before reloading, so bucket counts start again
     * from zero.
     */
    private HashMap<String, MediaBucketItem> bucketItems = new HashMap<String, MediaBucketItem>();

    private List<MediasItem> allMedias = new ArrayList<MediasItem>();
    private List<MediasItem> cameraMedias = new ArrayList<MediasItem>();
    private List<MediaBucketItem> buckets = new ArrayList<MediaBucketItem>();

    private boolean dirty = false;
    /**
     * Image count from the last check; starting at 0 makes the first check report a change
     * whenever any image exists.
     */
    private int lastImageCount = 0;

    private static AlbumHelper instance;

    private AlbumHelper() {
    }

    /**
     * Creates the instance on first call; it has no Context until init runs.
     */
    public static AlbumHelper getInstance() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * With camera null, loads every image into allMedias; otherwise only rows whose
     * BUCKET_DISPLAY_NAME equals the single camera argument go into cameraMedias. Rows come newest
     * first by DATE_TAKEN, so each bucket's list starts with its newest image. thumbnailPaths must
     * be filled first, since each item's thumbnail is looked up there.
     */
    private void queryMedia(String[] camera) {
        long start = System.currentTimeMillis();
        Cursor image_cursor;
        final String baseCols[] = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.PICASA_ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.TITLE,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN
        };
        final String[] colsCamera = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.PICASA_ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.TITLE,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN
        };
        String selection = null;
        if (camera != null) {
            // Index 7 of baseCols is BUCKET_DISPLAY_NAME; the single ? is filled from the camera
            // array passed as selection arguments.
            selection = baseCols[7] + "=?";
        }
        image_cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                camera == null ? colsCamera : baseCols, selection, camera, MediaStore.Images.Media.DATE_TAKEN + " desc");
        LogUtil.getInstance().logDebug("AutoScrollTextView", "mContentResolver: " + image_cursor.getCount());
        if (image_cursor.moveToFirst()) {
            int idColumn = image_cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataColumn = image_cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int displayNameColumn = image_cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int titleColumn = image_cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
            int sizeColumn = image_cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucketColumn = image_cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int picasaColumn = image_cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
            int dateColumn = image_cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            do {
                String id = image_cursor.getString(idColumn);
                String name = image_cursor.getString(displayNameColumn);
                String path = image_cursor.getString(dataColumn);
                String title = image_cursor.getString(titleColumn);
                String size = image_cursor.getString(sizeColumn);
                String bucket = image_cursor.getString(bucketColumn);
                // picasaId is read from the BUCKET_ID column and keys bucketItems.
                String picasaId = image_cursor.getString(picasaColumn);
                long time = image_cursor.getLong(dateColumn);
                Log.i("AutoScrollTextView", id + ", bucketId: " + picasaId + ", + name:" + name + " path:" + path + " title: " + title + " size: " + size + " bucket: " + bucket + "---");
                MediaBucketItem bucketItem = bucketItems.get(picasaId);
                // A bucket's first row creates it with that row's display name; three images in
                // one folder yield one bucket with count 3 and three list entries.
                if (bucketItem == null) {
                    bucketItem = new MediaBucketItem();
                    bucketItems.put(picasaId, bucketItem);
                    bucketItem.mediasItemsList = new ArrayList<>();
                    bucketItem.bucketName = bucket;
                }
                bucketItem.count++;
                MediasItem imageItem = new MediasItem();
                imageItem.mediaType = 1;
                imageItem.itemId = id;
                imageItem.mediaPath = path;
                // Falls back to the full image path when no thumbnail path is known for this id.
                imageItem.thumbnailPath = thumbnailPaths.get(id) == null || TextUtils.isEmpty(thumbnailPaths.get(id)) ? path : thumbnailPaths.get(id);
                imageItem.size = size;
                imageItem.name = name;
                imageItem.title = title;
                imageItem.time = time;
                bucketItem.mediasItemsList.add(imageItem);
                if (camera == null) {
                    allMedias.add(imageItem);
                } else {
                    cameraMedias.add(imageItem);
                }
                // Logs time elapsed since the query started, once per row.
                long end = System.currentTimeMillis();
                Log.d("buildImageBucket:", (end - start) + " ms");
            } while (image_cursor.moveToNext());
        }
        image_cursor.close();
    }

    private void loadThumbnails() {
        final String baseCols1[] = {
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA
        };
        Cursor thumbnailCursor;
        // Every thumbnail row is read; the map key is the IMAGE_ID column, not the thumbnail's own
        // _ID.
        thumbnailCursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, baseCols1, null, null, null);
        if (thumbnailCursor.moveToFirst()) {
            int thumbnailIdColumn = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
            int thumbnailImageIdColumn = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int thumbnailDataColumn = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                int imageId = thumbnailCursor.getInt(thumbnailIdColumn);
                int thumbnailImageId = thumbnailCursor.getInt(thumbnailImageIdColumn);
                String thumbnailPath = thumbnailCursor.getString(thumbnailDataColumn);
                thumbnailPaths.put(thumbnailImageId + "", thumbnailPath);
            } while (thumbnailCursor.moveToNext());
        }
        thumbnailCursor.close();
    }

    /**
     * Only the row count is compared, so replacing one image with another goes unnoticed. The new
     * count is stored, so only the first caller after a change sees true; the cached lists are
     * cleared then, so the other getters reload as well.
     */
    private boolean hasImageCountChanged() {
        final String baseCols[] = {
                MediaStore.Images.Media._ID
        };
        // Only _ID is projected because only the row count is used.
        Cursor image_cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, baseCols, null, null, null);
        if (image_cursor.getCount() == lastImageCount) {
            image_cursor.close();
            return false;
        }
        lastImageCount = image_cursor.getCount();
        allMedias.clear();
        cameraMedias.clear();
        buckets.clear();
        image_cursor.close();
        return true;
    }
    /**
     * Buckets are copied out of a HashMap, so their list order is unspecified. An empty buckets
     * list also forces a reload; getAllImages and getCameraImages clear it without refilling, so a
     * bucket request after them rebuilds it.
     */
    public synchronized List<MediaBucketItem> getImageBuckets() {
        if (hasImageCountChanged() || buckets.size() == 0) {
            allMedias.clear();
            buckets.clear();
            bucketItems.clear();
            loadThumbnails();
            queryMedia(null);
            for (Map.Entry<String, MediaBucketItem> entry : bucketItems.entrySet()) {
                buckets.add(entry.getValue());
            }
        }
        return buckets;
    }
    /**
     * Reloads when the count changed or allMedias is empty; with no images on the device, the full
     * query therefore runs on every call.
     */
    public synchronized List<MediasItem> getAllImages() {
        if (hasImageCountChanged() || allMedias.size() == 0) {
            allMedias.clear();
            bucketItems.clear();
            buckets.clear();
            loadThumbnails();
            queryMedia(null);
        }
        return allMedias;
    }
    /**
     * Reloads from the Camera bucket alone, after which bucketItems holds only that bucket; a
     * count change seen here also empties allMedias and buckets for the next getter.
     */
    public synchronized List<MediasItem> getCameraImages() {
        if (hasImageCountChanged() || cameraMedias.size() == 0) {
            cameraMedias.clear();
            bucketItems.clear();
            buckets.clear();
            loadThumbnails();
            queryMedia(new String[]{"Camera"});
        }
        return cameraMedias;
    }
    /**
     * Keeps the first Context and ContentResolver and ignores later ones; returns the shared
     * instance so calls chain as getInstance().init(ctxt).
     */
    public AlbumHelper init(Context ctxt){
        if (context == null){
            context = ctxt;
        }
        if (contentResolver == null){
            contentResolver = ctxt.getContentResolver();
        }
        return instance;
    }
}
