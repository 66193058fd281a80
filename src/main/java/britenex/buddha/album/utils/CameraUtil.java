/*
 * Launches CameraActivity in one of three modes and keeps the caller's CameraCallBack in a static
 * field reachable from anywhere. Each launcher passes the temp directory from PathUtil under
 * "camera_data_path" and a mode code under "camera_model". The default and quality launchers also
 * pass a quality checked by validateQuality. The default and cut launchers pass the isOnlyForData
 * flag under "camera_cut_photo". Because callback is static, starting a second camera replaces the
 * first caller's callback, and the field holds that object until it is overwritten.
 */
package britenex.buddha.album.utils;

import android.app.Activity;
import android.content.Intent;

import britenex.buddha.album.activity.CameraActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.utils.PathUtil;

public class CameraUtil {

    /**
     * Allowed quality codes; validateQuality accepts only these eight and maps any other value to
     * QUALITY_1600000.
     */
    public static final int QUALITY_10000 = 10000;
    public static final int QUALITY_80000 = 80000;
    public static final int QUALITY_200000 = 200000;
    public static final int QUALITY_400000 = 400000;
    public static final int QUALITY_800000 = 800000;
    public static final int QUALITY_1200000 = 1200000;
    public static final int QUALITY_1600000 = 1600000;
    public static final int QUALITY_2000000 = 2000000;

    /**
     * Mode codes sent as "camera_model"; each launcher hard-codes one, and validateModel maps any
     * other value to MODEL_DEFAULT.
     */
    public static final int MODEL_CUT = 257;
    public static final int MODEL_DEFAULT = 259;
    public static final int MODEL_QUALITY = 258;


    public static CameraCallBack callback;

    public interface CameraCallBack {
        void onCaptured(boolean isOnlyForData, MediasItem mediasItem);
    }


    public static void startCustomCamera(Activity context, int quality, boolean isOnlyForData, CameraCallBack capturedCallback) {
        callback = capturedCallback;
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("camera_data_path", PathUtil.getTempDir());
        intent.putExtra("camera_model", MODEL_DEFAULT);
        intent.putExtra("camera_quality", validateQuality(quality));
        intent.putExtra("camera_cut_photo", isOnlyForData);
        context.startActivity(intent);
    }

    public static void startCamera(Activity context, CameraCallBack capturedCallback) {
        // Default mode with quality 1600000 and isOnlyForData false.
        startCustomCamera(context, QUALITY_1600000, false, capturedCallback);
    }

    public static void startCutPhotoCamera(Activity context, boolean isOnlyForData, CameraCallBack capturedCallback){
        callback = capturedCallback;
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("camera_data_path", PathUtil.getTempDir());
        // Cut mode sends no quality extra.
        intent.putExtra("camera_model", MODEL_CUT);
        intent.putExtra("camera_cut_photo", isOnlyForData);
        context.startActivity(intent);
    }

    public static void startQualityCamera(Activity context, int quality, CameraCallBack capturedCallback) {
        callback = capturedCallback;
        Intent intent = new Intent(context, CameraActivity.class);
        // Quality mode sends no "camera_cut_photo" flag.
        intent.putExtra("camera_model", MODEL_QUALITY);
        intent.putExtra("camera_quality", validateQuality(quality));
        intent.putExtra("camera_data_path", PathUtil.getTempDir());
        context.startActivity(intent);
    }

    public static void startDefaultQualityCamera(Activity context, CameraCallBack capturedCallback) {
        startQualityCamera(context, QUALITY_1600000, capturedCallback);
    }


    // Unsupported values fall back to the default quality.
    private static int validateQuality(int quality){
        switch (quality){
            case QUALITY_10000:
            case QUALITY_80000:
            case QUALITY_200000:
            case QUALITY_400000:
            case QUALITY_800000:
            case QUALITY_1200000:
            case QUALITY_1600000:
            case QUALITY_2000000:

                break;
            default:
                // For example, 50000 matches no case and becomes 1600000, while 80000 passes
                // through unchanged.
                quality = QUALITY_1600000;
                break;
        }
        return quality;
    }

    // Unsupported values fall back to the default model.
    private static int validateModel(int model){

        switch (model){
            case MODEL_CUT:
            case MODEL_DEFAULT:
            case MODEL_QUALITY:
                break;
            default:
                model = MODEL_DEFAULT;
                break;
        }
        return model;
    }

    /**
     * Returns a new array of three null entries.
     */
    public static String[] createStringArray(){
        return new String[3];
    }
}
