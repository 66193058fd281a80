/*
 * Reads the device media store through a ContentResolver into an in-memory catalogue of images and
 * videos, grouped into buckets keyed by MediaStore bucket id. A caller takes the singleton from
 * getInstance and must call init with a Context before any getter, since every query goes through
 * the resolver set there. A getter rebuilds its data when refresh is true or when the loaded flag
 * it checks is still false. Thumbnails load first into thumbnailPaths so the bucket builders can
 * give each item a thumbnail. The builders then refill imageBuckets, videoBuckets and the shared
 * mediaItems list, from which the getters build fresh lists.
 */
package britenex.buddha.dynamics.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaHelper {
    final String tag = getClass().getSimpleName();
    /**
     * Both are set together by the first init call and stay null until then, so every query method
     * needs init to have run first.
     */
    ContentResolver resolver;
    Context context;
    /**
     * Maps a media id, as a decimal string, to its thumbnail file path. Both thumbnail loaders
     * write here, and the builders fall back to the media path when an id has no entry.
     */
    HashMap<String,String> thumbnailPaths = new HashMap<>();
    /**
     * Holds one string map per audio album row, filled by readAlbums. Numeric columns are stored
     * as strings.
     */
    List<HashMap<String,String>> albumList = new ArrayList<>();
    /**
     * Image buckets keyed by bucket id; buildImageBuckets clears the map and refills it from
     * scratch.
     */
    HashMap<String,MediaBucketItem>imageBuckets = new HashMap<>();
    /**
     * Video buckets keyed by bucket id; they hold only videos of at most 10 MiB.
     */
    HashMap<String,MediaBucketItem>videoBuckets = new HashMap<>();
    /**
     * Flat list of items from both builders, where mediaType 1 marks images and 2 marks videos.
     * Each builder uses that tag to drop only its own kind before refilling.
     */
    List<MediasItem>mediaItems = new ArrayList<>();

    HashMap<String,MediaBucketItem> bucketCache = new HashMap<>();

    /**
     * imagesLoaded gates reloading in most getters; getVideoBuckets reads videosLoaded.
     */
    boolean imagesLoaded = false;
    boolean videosLoaded = false;

    /**
     * Created on the first getInstance call and never reset within this class.
     */
    private static MediaHelper instance ;


    /**
     * Private, so instances come only from getInstance.
     */
    private MediaHelper(){

    }

    /* package */ void loadAlbums(){
        // Queries every album row of external audio storage, with no selection or sort order, and
        // hands the cursor to readAlbums, which closes it. albumList is not cleared first, so each
        // call appends another copy of every row.
        String[]projection = new String[]{
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ALBUM_ART,
                MediaStore.Audio.Albums.ALBUM_KEY,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS
        };
        Cursor cursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection,null,null,null);
        readAlbums(cursor);
    }

    /**
     * Resolves each column index once, then walks the cursor from the first row and appends one
     * map per row. An empty cursor adds nothing but is still closed.
     */
    private void readAlbums(Cursor cursor){
        if(cursor.moveToFirst()){
            int _idColumn = cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
            int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
            int albumArtColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
            int albumKeyColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_KEY);
            int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
            int numOfSongsColumn = cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);

            do{
                int _id = cursor.getInt(_idColumn);
                String album = cursor.getString(albumColumn);
                String albumArt  = cursor.getString(albumArtColumn);
                String albumKey = cursor.getString(albumKeyColumn);
                String artist = cursor.getString(artistColumn);
                int numOfSongs = cursor.getInt(numOfSongsColumn);
                Log.i(tag,_id + " album:" + album + " albumArt:" + albumArt + "albumKey: " + albumKey + " artist: " + artist+" numOfSongs: " + numOfSongs + "---");

                HashMap<String,String> map = new HashMap<>();
                // Ints become strings here, e.g. id 7 is stored as "7".
                map.put("_id",_id+"");
                map.put("album",album);
                map.put("albumArt",albumArt);
                map.put("albumKey",albumKey);
                map.put("artist",artist);
                map.put("numOfSongs",numOfSongs+"");
                albumList.add(map);
            }while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Only the first Context is kept; later calls leave context and resolver unchanged. Returns
     * the static instance, which is null unless getInstance has already run, so the usual call is
     * getInstance().init(context).
     */
    public MediaHelper init(Context context){
        if(this.context == null){
            this.context = context;
            resolver = context.getContentResolver();
        }
        return instance;
    }

    /**
     * The first call creates the instance, which still needs init before any query.
     */
    public static MediaHelper getInstance(){
        if(instance == null){
            instance = new MediaHelper();
        }
        return instance;
    }


    /**
     * Reads every external image thumbnail row into thumbnailPaths. It must run before
     * buildImageBuckets for image items to pick up their thumbnails.
     */
    private void loadImageThumbnails(){
        String [] projection = new String[]{
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA
        };
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,projection,null,null,null);
        readThumbnails(cursor);
    }

    /**
     * Keys are the source image id rather than the thumbnail's own _ID, so a later row for the
     * same image overwrites the earlier path.
     */
    private void readThumbnails(Cursor cursor){
        if(cursor.moveToFirst()){
            int thumbnailIdColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
            int thumbnailImageIdColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int thumbnailDataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do{
                int thumbnailId = cursor.getInt(thumbnailIdColumn);
                int imageId = cursor.getInt(thumbnailImageIdColumn);
                String data = cursor.getString(thumbnailDataColumn);
                thumbnailPaths.put(imageId+"",data);


            }while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Works like the image thumbnail loader but keys rows by VIDEO_ID, writing into the same
     * thumbnailPaths map.
     */
    private void loadVideoThumbnails(){
        String [] projection = new String[]{
                MediaStore.Video.Thumbnails._ID,
                MediaStore.Video.Thumbnails.VIDEO_ID,
                MediaStore.Video.Thumbnails.DATA
        };
        Cursor cursor = resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,projection,null,null,null);
        if(cursor.moveToFirst()){
            int thumbnailIdColumn = cursor.getColumnIndex(MediaStore.Video.Thumbnails._ID);
            int thumbnailVideoIdColumn = cursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID);
            int thumbnailDataColumn = cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);

            do{
                int thumbnailId = cursor.getInt(thumbnailIdColumn);
                int imageId = cursor.getInt(thumbnailVideoIdColumn);
                String data = cursor.getString(thumbnailDataColumn);
                thumbnailPaths.put(imageId+"",data);

            }while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Turns every external image row into a MediasItem and files it under its bucket, reading
     * thumbnail paths loaded beforehand. It sets imagesLoaded even when the query returns no rows.
     */
    private void buildImageBuckets(){
        long time = System.currentTimeMillis();
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
        };


        // Each call first drops earlier image buckets and image items, so a refresh rebuilds them.
        imageBuckets.clear();
        // Removing through the iterator lets the list shrink during the walk without a
        // ConcurrentModificationException. Items of type 2 are left in place.
        for(Iterator<MediasItem> it = mediaItems.iterator(); it.hasNext();){
            if(it.next().mediaType == 1){
                it.remove();
            }
        }
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection,null,null,null);
        if(cursor.moveToFirst()){
            // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
            // absent, instead of returning -1.
            int photoIDIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int photoDataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int photoNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int photoTitleIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
            int photoSizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            // Despite its name, this index points at DATE_TAKEN, which becomes each item's time.
            int pickasaIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);



            do{
                String _id = cursor.getString(photoIDIndex);
                String name = cursor.getString(photoNameIndex);
                String path = cursor.getString(photoDataIndex);
                String title = cursor.getString(photoTitleIndex);
                String size = cursor.getString(photoSizeIndex);
                String bucketName = cursor.getString(bucketDisplayNameIndex);
                String bucketId = cursor.getString(bucketIdIndex);
                long datetaken = cursor.getLong(pickasaIdIndex);

                Log.i(tag,_id+ ", bucketId: " + bucketId+ ", + name:" + name + " path:" + path + " title: " + title+ " size: " + size + " bucket: " + bucketName+ "---");

                // The first row of a bucket creates it with that row's display name; later rows
                // only add to it. Because every row raises count and appends once, count always
                // equals the list size.
                MediaBucketItem mediaBucketItem = imageBuckets.get(bucketId);
                if(mediaBucketItem == null){
                    mediaBucketItem = new MediaBucketItem();
                    imageBuckets.put(bucketId,mediaBucketItem);
                    mediaBucketItem.mediasItemsList = new ArrayList<>();
                    mediaBucketItem.bucketName = bucketName;
                }

                mediaBucketItem.count ++;

                MediasItem mediasPhotoItem = new MediasItem();
                mediasPhotoItem.mediaType = 1;
                mediasPhotoItem.itemId = _id;
                mediasPhotoItem.mediaPath = path;
                // Uses the recorded thumbnail path when it is present and non-empty, otherwise the
                // full image path. For example, id "12" with no map entry gets its own path.
                mediasPhotoItem.thumbnailPath = !TextUtils.isEmpty(thumbnailPaths.get(_id)) ? thumbnailPaths.get(_id):path;
                mediasPhotoItem.size = size;
                mediasPhotoItem.name = name;
                mediasPhotoItem.title = title;
                mediasPhotoItem.time = datetaken;
                mediaBucketItem.mediasItemsList.add(mediasPhotoItem);

                // The same object sits in both the bucket's list and mediaItems.
                mediaItems.add(mediasPhotoItem);
            }while (cursor.moveToNext());
        }
        cursor.close();
        imagesLoaded = true;
        time = System.currentTimeMillis()-time;
        Log.d("buildImageBucket:",""+time + " ms");
    }

    /**
     * Mirrors buildImageBuckets for video rows, with three differences: it reads size as a long,
     * skips large files and sets videosLoaded.
     */
    private void buildVideoBuckets(){
        long time = System.currentTimeMillis();
        String [] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
        };
        videoBuckets.clear();
        for(Iterator<MediasItem> it = mediaItems.iterator(); it.hasNext();){
            if(it.next().mediaType == 2){
                it.remove();
            }
        }
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,projection,null,null,null);
        if(cursor.moveToFirst()){
            int  videoId = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int  videoData = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int  videoName = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int  videoTitle = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
            int  videoSize = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int  videoBucketId = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
            int  videoDatetaken = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN);


            do{
                String _id = cursor.getString(videoId);
                String name = cursor.getString(videoName);
                String path = cursor.getString(videoData);
                String title = cursor.getString(videoTitle);
                String bucketName = cursor.getString(bucketDisplayNameIndex);
                String bucketId = cursor.getString(videoBucketId);
                long dataTaken = cursor.getLong(videoDatetaken);
                long size = cursor.getLong(videoSize);
                // The limit is 1024*1024*10 = 10485760 bytes, so a 10485760-byte video is kept and
                // one a byte larger is skipped. A continue inside a do-while jumps to the
                // moveToNext test, so a skipped row still advances the cursor.
                if(size > ((long)(1024*1024*10))){
                    continue;
                }

                MediaBucketItem mediaBucketItem = videoBuckets.get(bucketId);
                if(mediaBucketItem == null){
                    mediaBucketItem = new MediaBucketItem();
                    videoBuckets.put(bucketId,mediaBucketItem);
                    mediaBucketItem.mediasItemsList = new ArrayList<>();
                    mediaBucketItem.bucketName = bucketName;

                }
                mediaBucketItem.count ++;

                MediasItem mediasVideoItem = new MediasItem();
                mediasVideoItem.mediaType = 2;
                mediasVideoItem.itemId = _id;
                mediasVideoItem.mediaPath = path;
                mediasVideoItem.thumbnailPath = !TextUtils.isEmpty(thumbnailPaths.get(_id)) ? thumbnailPaths.get(_id):path;
                // Size is stored as its decimal string, matching the string sizes of image items.
                mediasVideoItem.size = String.valueOf(size);
                mediasVideoItem.name = name;
                mediasVideoItem.title = title;
                mediasVideoItem.time = dataTaken;
                mediaBucketItem.mediasItemsList.add(mediasVideoItem);

                mediaItems.add(mediasVideoItem);
            }while (cursor.moveToNext());
        }

        cursor.close();
        videosLoaded = true;
        time = System.currentTimeMillis()-time;
        Log.d("buildVideoBucket:",""+time + " ms");
    }

    /**
     * Returns image buckets first, then video buckets, each in HashMap iteration order. The reload
     * test reads only imagesLoaded, so after an image-only load, videos appear here only once
     * buildVideoBuckets has run or refresh is true.
     */
    public List<MediaBucketItem> getAllBuckets(boolean refresh){
        // This amounts to refresh || !imagesLoaded. Thumbnails load before the builders so that
        // every item can look up its thumbnail.
        if(refresh == true || (refresh == false && imagesLoaded == false)){
            loadImageThumbnails();
            loadVideoThumbnails();
            buildImageBuckets();
            buildVideoBuckets();
        }
        List<MediaBucketItem> list = new ArrayList<>();
        Iterator<Map.Entry<String, MediaBucketItem>> iterator = imageBuckets.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, MediaBucketItem> itemEntry = iterator.next();
            list.add(itemEntry.getValue());
        }

        Iterator<Map.Entry<String, MediaBucketItem>> videoBucketsIterator = videoBuckets.entrySet().iterator();
        while (videoBucketsIterator.hasNext()){
            Map.Entry<String, MediaBucketItem> itemEntry = videoBucketsIterator.next();
            list.add(itemEntry.getValue());

        }

        return list;
    }

    /**
     * After the optional rebuild, removes duplicate paths from mediaItems itself, so the shared
     * state is changed. It then returns a copy sorted newest first.
     */
    public List<MediasItem> getAllMedias(boolean refresh){
        if(refresh == true || (refresh == false && imagesLoaded == false)){
            loadImageThumbnails();
            loadVideoThumbnails();
            buildImageBuckets();
            buildVideoBuckets();
        }

        List<MediasItem> list = new ArrayList<>();
        // Index i keeps the earliest item, and j walks down from the end removing later items with
        // an equal mediaPath. For example, paths [a,b,a] match at j=2, i=0, which leaves [a,b].
        // Walking j downward means a removal only shifts entries already checked.
        for(int i = 0;i<mediaItems.size()-1;i++){
            for(int j = mediaItems.size()-1;j > i; j --){
                if(mediaItems.get(j).getMediaPath().equals(mediaItems.get(i).getMediaPath())){
                    mediaItems.remove(j);
                }
            }
        }
        list.addAll(mediaItems);
        // Only the copy is sorted; mediaItems keeps its build order.
        Collections.sort(list,new MediaSort());
        return list;
    }

    //仅获取图片
    public List<MediaBucketItem> getImageBuckets(boolean refresh){
        // The rebuild reloads only image thumbnails and image buckets, and leaves video state as
        // it was.
        if(refresh == true || (refresh == false && imagesLoaded == false)){
            loadImageThumbnails();
            buildImageBuckets();
        }

        List<MediaBucketItem> list = new ArrayList<>();

        Iterator<HashMap.Entry<String, MediaBucketItem>> iterator = imageBuckets.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, MediaBucketItem> itemEntry = iterator.next();
            list.add(itemEntry.getValue());
        }

        return list;
    }

    /**
     * mediaItems also holds videos once video buckets were built, so only image items are copied
     * into the result.
     */
    public List<MediasItem> getImageMedias(boolean refresh){
        if(refresh == true || (refresh == false && imagesLoaded == false)){
            loadImageThumbnails();
            buildImageBuckets();
        }

        List<MediasItem> list = new ArrayList<>();
        for(MediasItem item : mediaItems){
            if(item.mediaType == 1){
                list.add(item);
            }
        }
        // Sorted newest first by time through MediaSort.
        Collections.sort(list,new MediaSort());
        return list;
    }

    /**
     * Returns the file path for one image id. An unmatched id returns null, and the cursor is not
     * closed here.
     */
    String getImagePath(String _id){
        Log.i(tag,"---(^o^)----" + _id);
        String path = null;
        String [] mediaProjection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
        };
        // The id is bound as the argument to the _ID=? clause, and only the first matching row is
        // read.
        Cursor cursor= resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,mediaProjection,MediaStore.Images.Media._ID + "=?",new String[]{_id},null);
        if(cursor != null && cursor.moveToFirst()){
            int   mediaDataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            path = cursor.getString(mediaDataIndex);
        }
        return path;
    }

    /**
     * Reload depends on videosLoaded, so after an image-only load videos are still built on first
     * use.
     */
    public List<MediaBucketItem> getVideoBuckets(boolean refresh){
        if(refresh == true || (refresh == false && videosLoaded == false)){
            loadVideoThumbnails();
            buildVideoBuckets();
        }
        // Returns video buckets in HashMap iteration order.
        List<MediaBucketItem> list = new ArrayList<>();
        Iterator<HashMap.Entry<String, MediaBucketItem>> iterator = videoBuckets.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, MediaBucketItem> itemEntry = iterator.next();
            list.add(itemEntry.getValue());
        }

        return list;
    }

    /**
     * Four single-method callback shapes for handing a list of MediasItem back to a caller.
     */
    public interface MediaCallbackAll {
        void onAll(List<MediasItem> result);
    }

    public interface MediaCallbackImages {
        void onImages(List<MediasItem> result);
    }

    public interface MediaCallbackVideos {
        void onVideos(List<MediasItem> result);
    }

    public interface MediaCallbackBuckets {
        void onBuckets(List<MediasItem> result);
    }


    /**
     * Orders items by time descending, e.g. times 200 and 100 sort as 200 then 100. Equal times
     * compare as 0, and since Collections.sort is stable, they keep their earlier order.
     */
    class MediaSort implements Comparator{

        @Override
        public int compare(Object o1, Object o2) {
            MediasItem item1 = (MediasItem) o1;
            MediasItem item2 = (MediasItem) o2;

            if(item1.time < item2.time) {
                return 1;
            }
            if(item1.time > item2.time) {
                return -1;
            }
            return 0;
        }
    }
}
