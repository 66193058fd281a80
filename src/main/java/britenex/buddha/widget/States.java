/*
 * Integer codes for the loading, empty, error and content-loaded states of a data view.
 */
package britenex.buddha.widget;

public class States {
    // 四种数据状态：加载中，空数据，加载错误，加载完成
    public static final int STATE_LOADING = 10001;//加载中状态
    public static final int STATE_EMPTY = 10002;//空数据状态
    public static final int STATE_ERROR = 10003;//加载错误状态
    public static final int STATE_CONTENT = 10004;//加载完成状态

}
