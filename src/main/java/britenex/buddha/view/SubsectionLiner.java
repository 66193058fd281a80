/*
 * A two-tab switch built from an inflated layout: a left and a right TextView, plus a badge
 * TextView. Labels come from styled attributes at construction, init wires one click listener to
 * both tabs, and the left tab starts selected. Clicking the unselected tab swaps the colors
 * through selectPosition, flips isSelectedNatural and reports the new side to the listener.
 * Clicking the tab that is already selected does nothing. setRedCircleText shows or hides the
 * badge count.
 */
package britenex.buddha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * 冥想 瀑布界面切换
 */
public class SubsectionLiner extends LinearLayout {
    TextView tvMeditation; //左侧控件
    TextView tvNatural;  //右侧控件
    TextView red;  //右侧控件角标

    private int    color_7e;  //默认色值
    private String leftText;  // 左侧控件 文本
    private String rightText; //右侧控件 文本


    /**
     * True means the right tab is selected; init sets it to false, and after that only onclick
     * changes it.
     */
    private boolean             isSelectedNatural;  //记录切换情况
    private OnClickChangedListener listener;     // 点击切换 监听


    public SubsectionLiner(Context context) {
        this(context, null);
    }

    public SubsectionLiner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubsectionLiner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //拿自定义属性
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.d1);
        // Indexes 0 and 1 are read by position from the d1 styleable; an attribute that is not set
        // gives null, and init then keeps the layout's own text.
        leftText = arr.getString(0);  //左侧控件文本内容
        rightText = arr.getString(1); //右侧控件文本内容
        init();
    }

    private void init() {

        // Must be loaded before the selectPosition calls below, which paint with it.
        color_7e = getResources().getColor(R.color.color_ffccad52);

        // Inflating into this attaches the children, so the findViewById lookups that follow can
        // find them.
        inflate(getContext(), R.layout.view_subsection, this);

        setOrientation(HORIZONTAL);

        tvMeditation = (TextView) findViewById(R.id.tv_meditation);
        red = (TextView) findViewById(R.id.music_red_bg);
        tvNatural = (TextView) findViewById(R.id.tv_natural);

        //设置左侧或右侧的内容
        if (!TextUtils.isEmpty(rightText)) {
            tvNatural.setText(rightText);
        }

        if (!TextUtils.isEmpty(leftText)) {
            tvMeditation.setText(leftText);
        }

        tvMeditation.setClickable(true);
        tvNatural.setClickable(true);
        tvMeditation.setOnClickListener(onclick);
        tvNatural.setOnClickListener(onclick);

        // Starting state: right tab has accent text on white, left tab has white text on accent,
        // matching isSelectedNatural = false.
        selectPosition(tvNatural, false);
        selectPosition(tvMeditation, true);

        isSelectedNatural = false;
    }


    /**
     * Both tabs share this listener. The early returns stop a tap on the already selected tab, so
     * each callback reports a real change.
     */
    private OnClickListener onclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_meditation:
                    if (!isSelectedNatural) {
                        return;
                    }
                    selectPosition(tvMeditation, true);
                    selectPosition(tvNatural, false);

                    isSelectedNatural = false;

                    //状态改变,告知监听着
                    if (null != listener) {
                        listener.isClickChanged(isSelectedNatural);
                    }

                    break;

                case R.id.tv_natural:
                    if (isSelectedNatural) {
                        return;
                    }
                    selectPosition(tvMeditation, false);
                    selectPosition(tvNatural, true);
                    isSelectedNatural = true;

                    //状态改变,告知监听着
                    if (null != listener) {
                        listener.isClickChanged(isSelectedNatural);
                    }

                    break;
            }
        }
    };

    /**
     * Selected means white text on the accent color; unselected is the reverse.
     */
    public void selectPosition(TextView tView, boolean isSelected) {
        tView.setTextColor(isSelected ? Color.WHITE : color_7e);
        tView.setBackgroundColor(isSelected ? color_7e : Color.WHITE);
    }

    /**
     * 设置文本内容
     *
     * @param left  左侧文本内容
     * @param right 右侧文本内容
     */
    public void setLeftText(String left, String right) {
        // Sets both labels; unlike the constructor path, empty or null strings are applied as
        // given.
        tvMeditation.setText(left);
        tvNatural.setText(right);
    }

    /**
     * 监听点击接口回调
     */
    public interface OnClickChangedListener {

        /**
         * 点击改变事件  回调
         *
         * @param isRight 改变状态 ：
         *               true  --》点击 右侧
         *               false --》点击 左侧
         */
        void isClickChanged(boolean isRight);
    }

    /**
     * 设置状态改变监听
     *
     * @param listener 状态改变监听
     */
    public void setOnClickChangedListener(OnClickChangedListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops the callbacks.
        this.listener = listener;
    }

    public void setRedCircleText(int redCircleText) {
        // Zero hides the badge but keeps its space (INVISIBLE); any other value, negatives
        // included, is shown as decimal text, e.g. 5 shows "5".
        if (redCircleText == 0) {
            red.setVisibility(View.INVISIBLE);
        } else {
            red.setVisibility(View.VISIBLE);
            red.setText(redCircleText + "");
        }
    }
}
