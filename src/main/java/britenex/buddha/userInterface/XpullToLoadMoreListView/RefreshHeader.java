/*
 * A horizontal refresh header with a 20dp loading view and a title label, both aligned to the
 * bottom. The title text is taken from the refresh_title string array, indexed by the state passed
 * to setState. State 2 shows the loading view and starts its frame animation. State 3 stops the
 * animation and hides the whole header.
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.Utils;

public class RefreshHeader extends LinearLayout {
    private float headerHeight = 0;
    private static final int REFRESH_HEIGHT = 200;
    /**
     * Replaced in init by the refresh_title array; titles[0] is read there, so the array must not
     * be empty.
     */
    private String[] titles = new String[]{};
    private TextView titleView;
    private View loadingView;
    private int state = 0;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        titles = context.getResources().getStringArray(R.array.refresh_title);
        // 50dp converted to pixels; the margins below are fifths and tenths of it. At density 2
        // that gives 100px, so the margins are 20px and 10px.
        headerHeight = Utils.dpToPx(context, 50);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(params);
        loadingView = new View(context);
        loadingView.setBackgroundResource(R.drawable.refreshing_bg);
        LayoutParams loadParams = new LayoutParams(Utils.dpToPx(context, 20), Utils.dpToPx(context, 20));
        loadParams.gravity = Gravity.BOTTOM;
        loadParams.bottomMargin = (int) (headerHeight / 5);
        addView(loadingView, loadParams);

        titleView = new TextView(context);
        titleView.setText(titles[0]);
        titleView.setTextColor(getResources().getColor(R.color.color_7e));
        LayoutParams textParams = new LayoutParams(Utils.dpToPx(context, 100), LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.BOTTOM;
        textParams.leftMargin = Utils.dpToPx(context, 2);
        textParams.bottomMargin = (int) (headerHeight / 10);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, textParams);
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public void setState(int state) {
        // state indexes titles directly, so a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        titleView.setText(titles[state]);
        if (state == 2) {
            loadingView.setVisibility(View.VISIBLE);
            // The cast requires refreshing_bg to be an animation-list drawable; any other drawable
            // type throws ClassCastException.
            AnimationDrawable drawable = (AnimationDrawable) loadingView.getBackground();
            drawable.start();
        }
        if (state == 3) {
            AnimationDrawable drawable = (AnimationDrawable) loadingView.getBackground();
            drawable.stop();
            // Hides the whole header, not just the loading view.
            setVisibility(View.INVISIBLE);
        }
        this.state = state;
    }

}
