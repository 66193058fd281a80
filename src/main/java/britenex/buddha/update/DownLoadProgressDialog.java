/*
 * Progress dialog for the update download that shows a bar, a size text in k or M and a
 * percentage. setTotalSize picks the unit and must come before setCurrentSize, which converts
 * bytes with that unit and asks a handler built in onCreate to redraw. Sizes can therefore only be
 * set once the dialog has been shown.
 */
package britenex.buddha.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import java.text.DecimalFormat;

public class DownLoadProgressDialog extends AlertDialog {
    public static final int MB = 1024 * 1024;
    public static final int KB = 1024;

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView percentText;

    private Handler updateHandler;

    private double totalSize;
    private double currentSize;
    /**
     * Chosen by setTotalSize and reused for the current size and for the unit letter.
     */
    private int unitDivisor = KB;

    /**
     * Prints up to two decimals with no trailing zeros: 2.5 prints as 2.5 and 3.0 prints as 3.
     */
    private static final DecimalFormat SIZE_FORMAT = new DecimalFormat(
            "###.##");

    public DownLoadProgressDialog(Context context) {
        super(context);
    }

    /**
     * updateHandler exists only after onCreate has run.
     */
    private void refreshProgress() {
        updateHandler.sendEmptyMessage(0);
    }

    private int percent = 0;

    public double getTotalSize() {
        return totalSize;
    }

    public double getCurrentSize() {
        return currentSize;
    }

    /**
     * Totals above 1 MiB switch to MB. For example, 5,242,880 bytes gives unit MB and total 5.0,
     * while 800,000 bytes gives KB and 781.25.
     */
    public void setTotalSize(double totalBytes) {
        if (totalBytes > MB) {
            unitDivisor = MB;
        } else {
            unitDivisor = KB;
        }

        totalSize = totalBytes / unitDivisor;
    }

    public void  setCurrentSize(double currentBytes) {
        currentSize = currentBytes / unitDivisor;
        refreshProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater.from(getContext());
        updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With 2.5 of 5.0 MB this gives 0.5, so the bar shows 50 and the texts read
                // 2.5M/5M and 50%. On the first refresh both sizes are 0, and 0/0 is NaN, which
                // casts to 0.
                double full = currentSize / totalSize;
                progressBar.setProgress((int) (full * 100));
                progressText.setText(SIZE_FORMAT.format(currentSize)
                        + (unitDivisor == KB ? "k" : "M") + "/"
                        + SIZE_FORMAT.format(totalSize)
                        + (unitDivisor == KB ? "k" : "M"));

                percent = (int) (full * 100);
                percentText.setText(percent + "%");
            }
        };

        View view = View.inflate(getContext(), R.layout.layout_download_progress,null);
        progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        progressText = (TextView) view.findViewById(R.id.download_progress_num);
        percentText = (TextView) view
                .findViewById(R.id.download_progress_precent);
        // The custom view must be set before super.onCreate, which builds the AlertDialog's
        // content.
        setView(view);
        refreshProgress();
        super.onCreate(savedInstanceState);
    }
}
