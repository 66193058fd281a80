// Stand-in for lib_zxing's CodeUtils: the scan callback, the scanner fragment's layout, and QR
// making/reading, handed on to zxing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /** Gives the scanner fragment the layout it shows over the camera preview. */
    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        if (fragment == null || layoutId == -1) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    /**
     * Failure gives null here, where lib_zxing's analyzeBitmap reports failure through
     * AnalyzeCallback.onAnalyzeFailed.
     */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

}
