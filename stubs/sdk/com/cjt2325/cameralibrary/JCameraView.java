// Stand-in for CameraView's JCameraView (cjt2325), a camera device: no camera is driven here. It
// shows a dark preview with a shutter, an edit and a close button; the shutter hands back a photo
// of the preview's size, edit hands it to be edited, and close quits.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;

public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;

    private final ImageView picture;
    private JCameraLisenter jCameraLisenter;
    private ErrorLisenter errorLisenter;
    private String saveVideoPath;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = MEDIA_QUALITY_MIDDLE;
    private boolean previewing;
    private Bitmap lastPicture;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setVisibility(GONE);
        addView(picture, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        addButton(buttons, "×", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jCameraLisenter != null) {
                    jCameraLisenter.quit();
                }
            }
        });
        addButton(buttons, "●", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewing && features != BUTTON_STATE_ONLY_RECORDER && jCameraLisenter != null) {
                    jCameraLisenter.captureSuccess(takePicture());
                }
            }
        });
        addButton(buttons, "✎", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewing && features != BUTTON_STATE_ONLY_RECORDER && jCameraLisenter != null) {
                    jCameraLisenter.editImage(lastPicture != null ? lastPicture : takePicture());
                }
            }
        });
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.bottomMargin = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(buttons, params);
    }

    private void addButton(LinearLayout parent, String label, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setTextSize(28);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** A photo of the preview as it stands, at the view's size. */
    private Bitmap takePicture() {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        // Only a blank dark gray bitmap the size of the view comes back, where the library
        // captures a frame from the camera.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        return bitmap;
    }

    /**
     * The path is kept but never used, and nothing here records video or calls recordSuccess,
     * whereas the library records to this path when the capture button is held.
     */
    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setFeatures(int state) {
        this.features = state;
    }

    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    /**
     * Stored but never called in this stub; the library reports camera or microphone failures
     * through it.
     */
    public void setErrorLisenter(ErrorLisenter errorLisenter) {
        this.errorLisenter = errorLisenter;
    }

    public void setJCameraLisenter(JCameraLisenter jCameraLisenter) {
        this.jCameraLisenter = jCameraLisenter;
    }

    /** The preview starts once the view is on screen, as its surface comes up on a device. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        previewing = true;
    }

    /** Starts the preview. */
    public void onResume() {
        previewing = true;
    }

    /** Stops the preview. */
    public void onPause() {
        previewing = false;
    }

    /** Shows a (for example edited) photo in place of the preview. */
    public void showPicture(Bitmap bitmap) {
        lastPicture = bitmap;
        picture.setImageBitmap(bitmap);
        picture.setVisibility(bitmap == null ? GONE : VISIBLE);
    }
}
