package britenex.buddha.widget;

/**
 * Because it extends ViewFlow.ViewSwitchListener, an indicator gets view-switch callbacks as well
 * as the scroll positions passed to onScrolled.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
    /**
     * 设置viewflow对应
     * Set the current ViewFlow.
     *
     * @param view the view
     */
    void setViewFlow(ViewFlow view);

    /**
     * ViewFlow的回调
     * <p>
     * Callback method from {@link ViewFlow} to update the indicators scroll
     * position.
     *
     * @param h              Absolute horizontal scroll position
     * @param v              Absolute vertical scroll position
     * @param oldh           The previous h value before the update.
     * @param oldv           The previous v value before the update.
     */
    void onScrolled(int h, int v, int oldh, int oldv);
}
