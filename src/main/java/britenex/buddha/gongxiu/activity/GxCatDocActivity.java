/*
 * Reads the file at the intent's path during creation and shows it as UTF-8 text in one text view.
 * The title bar shows the given name, and its back button closes the screen. readText returns null
 * for any failure, so onCreate has a single fallback to the failure string.
 */
package britenex.buddha.gongxiu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Shows a group practice's document ("file_path", titled "file_name") as text. A file that is
 * missing or not readable shows a tip instead.
 */
public class GxCatDocActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_cat_doc);
        String fileName = getIntent().getStringExtra("file_name");
        String filePath = getIntent().getStringExtra("file_path");
        ((TextView) findViewById(R.id.title_name)).setText(fileName == null ? "" : fileName);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty or absent path skips the file system and gets the same failure text as an
        // unreadable file.
        String text = TextUtils.isEmpty(filePath) ? null : readText(new File(filePath));
        ((TextView) findViewById(R.id.gx_cat_doc_content)).setText(text != null ? text : getString(R.string.gx_cat_doc_fail));
    }

    /**
     * Returns null when the path is not a regular file, such as a missing path or a directory. It
     * also returns null when reading throws, after first passing the error to ExCatch.
     */
    private String readText(File file) {
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }
}
