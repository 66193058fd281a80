// Stand-in for yjing ImageEditLibrary's EditImageActivity, an editing screen: no editing tools
// here. It shows the image from FILE_PATH; "save" writes it to EXTRA_OUTPUT and returns
// SAVE_FILE_PATH with IMAGE_IS_EDIT false (nothing was changed); back cancels.
package com.yjing.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

public class EditImageActivity extends Activity {
    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    public static final String SAVE_FILE_PATH = "save_file_path";
    public static final String IMAGE_IS_EDIT = "image_is_edit";

    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = getIntent().getStringExtra(FILE_PATH);
        image = path == null ? null : BitmapFactory.decodeFile(path);
        view.setImageBitmap(image);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView save = new TextView(this);
        save.setText(android.R.string.ok);
        save.setTextColor(Color.WHITE);
        save.setTextSize(18);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        save.setPadding(padding, padding, padding, padding);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    private void save() {
        String output = getIntent().getStringExtra(EXTRA_OUTPUT);
        if (image == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(output)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // In the library this extra is true once any edit has been applied.
            setResult(RESULT_OK, new Intent().putExtra(SAVE_FILE_PATH, output).putExtra(IMAGE_IS_EDIT, false));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
