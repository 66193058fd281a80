// Stands in for the Android support library class android.support.v4.media.MediaMetadataCompat: the
// metadata of the playing track, kept as given (strings, longs and bitmaps by key).
package android.support.v4.media;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class MediaMetadataCompat {

    public static final String METADATA_KEY_TITLE = "android.media.metadata.TITLE";
    public static final String METADATA_KEY_ARTIST = "android.media.metadata.ARTIST";
    public static final String METADATA_KEY_DURATION = "android.media.metadata.DURATION";
    public static final String METADATA_KEY_ALBUM = "android.media.metadata.ALBUM";
    public static final String METADATA_KEY_ALBUM_ARTIST = "android.media.metadata.ALBUM_ARTIST";
    public static final String METADATA_KEY_ALBUM_ART = "android.media.metadata.ALBUM_ART";
    public static final String METADATA_KEY_NUM_TRACKS = "android.media.metadata.NUM_TRACKS";

    private final Bundle mBundle;

    MediaMetadataCompat(Bundle bundle) {
        mBundle = new Bundle(bundle);
    }

    public boolean containsKey(String key) {
        return mBundle.containsKey(key);
    }

    public String getString(String key) {
        CharSequence text = mBundle.getCharSequence(key);
        return text == null ? null : text.toString();
    }

    public long getLong(String key) {
        return mBundle.getLong(key, 0);
    }

    public Bitmap getBitmap(String key) {
        return mBundle.getParcelable(key);
    }

    public static final class Builder {
        private final Bundle mBundle = new Bundle();

        public Builder putString(String key, String value) {
            mBundle.putCharSequence(key, value);
            return this;
        }

        /**
         * The support library throws IllegalArgumentException when a known key of another type is
         * put as a long, but this stub stores any key under any type.
         */
        public Builder putLong(String key, long value) {
            mBundle.putLong(key, value);
            return this;
        }

        public Builder putBitmap(String key, Bitmap value) {
            mBundle.putParcelable(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(mBundle);
        }
    }
}
