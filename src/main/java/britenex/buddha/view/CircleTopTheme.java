/*
 * Shows a two-sided percentage bar. The constructors chain into init, which inflates the layout
 * and finds the two labels and the progress bar. setProgress then splits the row between the two
 * labels.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * 显示支持与反对比例的进度条
 */

public class CircleTopTheme extends LinearLayout {
    private TextView    tv_opposition;
    private TextView    tv_sure;
    private ProgressBar pBar;

    public CircleTopTheme(Context context) {
        this(context, null);
    }

    public CircleTopTheme(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTopTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.circle_top_theme, this);
        tv_opposition = (TextView) findViewById(R.id.tv_opposition);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        pBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void setProgress(int pro) {
        // pro is a percentage from 0 to 100, and the other side gets the rest. For pro 70 the bar
        // is set to 70, the opposition label gets weight 30 and the text 30%, and the sure label
        // gets weight 70 and the text 70%. Each label's width therefore follows its share of the
        // row.
        int opposition = 100 - pro;
        pBar.setProgress(pro);
        LayoutParams oppositionLayoutParams = (LayoutParams) tv_opposition.getLayoutParams();
        oppositionLayoutParams.weight = opposition;
        tv_opposition.setLayoutParams(oppositionLayoutParams);
        tv_opposition.setText(opposition+"%");

        LayoutParams sureLayoutParams =(LayoutParams) tv_sure.getLayoutParams();
        sureLayoutParams.weight = pro;
        tv_sure.setLayoutParams(sureLayoutParams);
        tv_sure.setText(pro+"%");
    }
}
