/*
 * A load-more footer for SmartRefreshLayout. It inflates a label and a frame-animated image,
 * starts that animation at once, and updates the label as the layout reports state changes and the
 * end of loading. Several callbacks are empty, the footer translates with the content, and it
 * declines horizontal drag and the no-more-data state.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 自定义加载底部
 */
public class MyFooter extends LinearLayout implements RefreshFooter {
    /**
     * These labels are public and non-final, so any code can reassign them, and every footer shows
     * the new text at its next state change.
     */
    public static String REFRESH_HEADER_PULLING = "上拉加载";
    public static String REFRESH_HEADER_RELEASE = "下拉刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载";
    public static String REFRESH_HEADER_FINISH = "加载完成";
    public static String REFRESH_HEADER_FAILED = "加载失败";

    private ImageView imageView;

    private TextView tv;


    public MyFooter(Context context) {
        this(context, null);
    }


    public MyFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children to this footer, so view is
        // the footer itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_header, this);
        tv = view.findViewById(R.id.tv);
        imageView = view.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.frame_animation);
        // The cast requires frame_animation to be an animation-list drawable; any other drawable
        // type throws here.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        // The frame animation starts at construction and keeps running through every state, since
        // nothing shown stops it.
        drawable.start();
    }



    @Override
    public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headerHeigh, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if(success){
            tv.setText(REFRESH_HEADER_FINISH);//加载成功
        }else{
            tv.setText(REFRESH_HEADER_FAILED);//加载失败
        }

        // The layout waits this many milliseconds before springing back, so the finish or failure
        // text stays visible for half a second.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave the previous label in place.
        switch (newState) {
            case PullUpToLoad:
                tv.setText(REFRESH_HEADER_PULLING);
                break;
            case Loading:
                tv.setText(REFRESH_HEADER_LOADING);
                break;
            case ReleaseToLoad:
                tv.setText(REFRESH_HEADER_RELEASE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout that this footer does not handle the no-more-data
        // state.
        return false;
    }
}
