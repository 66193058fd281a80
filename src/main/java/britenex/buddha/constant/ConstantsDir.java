package britenex.buddha.constant;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class ConstantsDir {

    public static class SDCardConstants {
        /**
         * The app's own folder on the shared storage when it is mounted, else its internal files
         * folder.
         */
        public static String getSdCardDir(Context context) {
            File dir = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // This can be null even when the storage is mounted, so the internal folder
                // remains the fallback.
                dir = context.getExternalFilesDir(null);
            }
            if (dir == null) {
                dir = context.getFilesDir();
            }
            // Never null here, since getFilesDir is the fallback.
            return dir.getAbsolutePath();
        }
    }
}
