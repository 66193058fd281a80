/*
 * Wraps one scrollable child, either an AdapterView or a ScrollView, between a header added during
 * construction and a footer added after inflation, so that pulling past the child's top or bottom
 * reveals one of them. The only thing that moves is the header's top margin. Downward drags raise
 * it from its hidden value of minus the header height toward zero, and upward drags push it
 * further negative, which slides the whole column up to show the footer. onInterceptTouchEvent
 * takes over the gesture once canPull finds the child at an edge, and onTouchEvent moves the
 * margin and updates the state on each move. On release it starts the header or footer refresh and
 * calls that side's listener, and the host must then call the matching completion method to hide
 * it again.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import britenex.buddha.R;

public class PullToRefreshView extends LinearLayout {
	/**
	 * These state codes are shared by headerState and footerState; both fields start at 0, which
	 * matches none of them.
	 */
	private static final int STATE_PULL_TO_REFRESH = 2;
	private static final int STATE_RELEASE_TO_REFRESH = 3;
	private static final int STATE_REFRESHING = 4;
	// 用于监听的接口，用户使用动态下拉刷新和上拉加载更多时要实现这两个接口
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private View headerView; // 头部View实例
	private ImageView headerImage; // 头部 loading动画的View
	private AnimationDrawable headerAnimation;
	private TextView headerTextView; // 头部 文本的View
	/**
	 * This is STATE_REFRESHING while a refresh runs, which makes canPull refuse every new pull
	 * until onHeaderRefreshComplete resets it.
	 */
	private int headerState; // 当前头部的状态
	/**
	 * canPull sets this to PULL_FROM_START or PULL_FROM_END, and it keeps that value until the
	 * next successful canPull; its default of 0 equals PULL_FROM_END.
	 */
	private int pullDirection;
	private int headerHeight; // 头部 布局的高度
	private static final int PULL_FROM_START = 1; // 下拉方向
	// 箭头朝上的动画
	private RotateAnimation flipUpAnimation;
	// 箭头朝下的动画
	private RotateAnimation flipDownAnimation;
	private int footerHeight; // 尾部布局的高度
	private int footerState; // 当前尾部的状态
	private TextView footerTextView; // 尾部 文本的View
	private ImageView footerImage; // 尾部 loading动画的View
	private AnimationDrawable footerAnimation;
	// 整个PullToRefreshView 布局填充器
	private LayoutInflater inflater;
	private View footerView; // 尾部View实例，用来加上更多布局
	private static final int PULL_FROM_END = 0; // 上拉方向
	private AdapterView<?> adapterView; // 要嵌套使用的AdapterView
	private ScrollView scrollView; // 要嵌套使用的ScrollView
	// 下拉刷新的接口回调 ，使用者需要实现此接口
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	// 上拉加载更多的接口回调 。使用者需要实现此接口
	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private boolean pullLoadEnabled = true; // 是否可以上拉加载更多 ，默认可以
	private boolean pullRefreshEnabled = true; // 是否可以下拉刷新 默认可以
	/**
	 * This is the raw screen Y of the last touch point. It is set on ACTION_DOWN in
	 * onInterceptTouchEvent and after each handled move in onTouchEvent, so each move applies only
	 * the new step.
	 */
	private int lastY;

	/**
	 * 初始化Footer
	 */
	private void initFooter() {
		// This runs from onFinishInflate, so the footer is added after every child from XML and
		// sits last, which findScrollableChild relies on.
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.pull_to_refresh_loading);
		footerImage.setImageResource(R.drawable.animation_loading);
		footerAnimation = (AnimationDrawable) footerImage.getDrawable();
		// 文本初始化
		footerTextView = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		// 计算尾部View的高度
		measureView(footerView);
		// The footer height is also the extra distance beyond headerHeight that the margin must
		// travel before a footer refresh can start.
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
		// 把footer View加到最下边
		addView(footerView, params);
	}

	/**
	 * 初始化Header
	 */
	private void initHeader() {
		// This runs from the constructor before any XML child is added, so the header becomes
		// child 0 and sits above them.
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_loading);
		headerImage.setImageResource(R.drawable.animation_loading);
		headerAnimation = (AnimationDrawable) headerImage.getDrawable();
		headerTextView = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		measureView(headerView);
		// 计算头部View的高度
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// 设置topMargin的值为负的header View高度，即将其隐藏在最上方
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	/**
	 * 更新HeaderView的 topMargin的值
	 * 
	 * @param delta 手指移动的距离
	 * @return 更新后的topMargin
	 */
	private int updateHeaderMargin(int delta) {
		LayoutParams param = (LayoutParams) headerView.getLayoutParams();
		int topMargin = param.topMargin;
		// Only 30% of the finger movement is applied, so a 50 px drag moves the margin 15 px. An
		// upward step is rounded down, so even a small one still moves the margin.
		float y = topMargin + (float) delta * 0.3f;
		// While pulling up, a downward step is ignored once the margin is at or above minus
		// headerHeight, so the header does not show during a footer pull.
		if (delta > 0 && pullDirection == PULL_FROM_END && Math.abs(topMargin) <= headerHeight) {
			return param.topMargin;
		}
		// While pulling down, an upward step is ignored once the margin is at or below minus
		// headerHeight, so the header is never hidden past its resting place.
		if (delta < 0 && pullDirection == PULL_FROM_START && Math.abs(param.topMargin) >= headerHeight) {
			return param.topMargin;
		}
		// For example, a margin of -100 with a downward step of 40 gives -88, and a margin of -50
		// with an upward step of -5 gives -51.5, which is floored to -52.
		param.topMargin = (int) (delta < 0 ? Math.floor(y) : y);
		headerView.setLayoutParams(param);
		invalidate();
		return param.topMargin;
	}

	/**
	 * 由onTouch 的touchMove中调用，更新状态、headerView的topMargin
	 * 
	 * @param delta 手指移动的距离
	 */
	private void updateHeaderState(int delta) {
		// A margin at or above 0 means the header is fully shown, so releasing starts a refresh.
		// The release text is set only on entering that state, while the pull text is reapplied on
		// every step in between.
		int newTopMargin = updateHeaderMargin(delta);
		if (newTopMargin >= 0 && headerState != STATE_RELEASE_TO_REFRESH) {
			headerTextView.setText(R.string.release_to_load);
			headerState = STATE_RELEASE_TO_REFRESH;
		} else if (newTopMargin < 0 && newTopMargin > -headerHeight) {
			headerTextView.setText(R.string.loadMore);
			headerState = STATE_PULL_TO_REFRESH;
		}

	}

	/**
	 * onTouch 中Up的时候调用，开始刷新,并启动动画
	 */
	private void startHeaderRefresh() {
		// A margin of 0 pins the header fully visible while loading, and the listener is called
		// only after the loading UI is in place.
		headerState = STATE_REFRESHING;
		// 显示出headerView
		setHeaderTopMargin(0);
		headerAnimation.start();
		headerTextView.setText(R.string.loading);
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	/**
	 * Both constructors build the header immediately, so it exists before onFinishInflate adds the
	 * footer.
	 */
	public PullToRefreshView(Context context) {
		super(context);
		initAnimations();
	}
	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	/**
	 * 父类中元素的topMargin 高度即headerTopMargin
	 * 
	 * @return headerView的topMargin
	 */
	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		return params.topMargin;
	}

	/**
	 * 初始化动画
	 */
	private void initAnimations() {
		// 箭头朝上
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		// 箭头朝下
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);
		// The inflater has to be set here, before initHeader uses it.
		inflater = LayoutInflater.from(getContext());
		// 初始化头部
		initHeader();
	}

	/**
	 * 查找可滑动的子View 。即被包含的AdapterView 或者ScrollView
	 */
	private void findScrollableChild() {
		int childCount = getChildCount(); // 此ViewGroup应该包含三个子View
		// The header, at least one child from XML and the footer make three, so fewer means no
		// content child was given.
		if (childCount < 3) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		// The last child is the footer and is skipped. If several children match, the last
		// AdapterView and the last ScrollView found are the ones kept.
		for (int i = 0; i < childCount - 1; i++) {
			View child = getChildAt(i);
			if (child instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) child;
			}
			if (child instanceof ScrollView) {
				scrollView = (ScrollView) child;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}

	}

	/**
	 * 判断是否可以滑动View
	 * 
	 * @param delta
	 *            y的位移量
	 * @return 是否可以执行移动
	 */
	private boolean canPull(int delta) {
		// No pull starts while either side is loading.
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
			return false;
		}
		// An AdapterView that is not at an edge falls through to the ScrollView check below, which
		// only matters if both fields are set.
		if (adapterView != null) { // 对AdapterView的判断
			// 往下拉
			if (delta > 0) {
				// 获取第一个child
				View child = adapterView.getChildAt(0);
				// 第一个child没有的时候
				if (child == null) {
					return false;
				}
				// adapterview 第一个元素可见 并且第一个child紧紧的靠着上边的时候
				if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
					pullDirection = PULL_FROM_START;
					return true;
				}
				// 第一个child与paddingTop相差不超过8像素时也视为到顶
				int top = child.getTop();
				int padding = adapterView.getPaddingTop();
				// A list with top padding places its first child at paddingTop rather than 0. For
				// example, paddingTop 10 and top 14 differ by 4, which is within 8, so this still
				// counts as the top.
				if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) <= 8) {
					pullDirection = PULL_FROM_START;
					return true;
				}
			}
			// 往上拉
			else if (delta < 0) {
				// This is the last row that has been laid out; with an empty adapter it is null
				// and the pull is refused.
				View child = adapterView.getChildAt(adapterView.getChildCount() - 1);
				// 同 对下拉的判断
				if (child == null) {
					return false;
				}
				// 最后一个child完全显示出来，并且adapterview的最后一个元素处于可见状态
				if (child.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
					pullDirection = PULL_FROM_END;
					return true;
				}
			}
		}
		// 对scrollview的判断和 对adapterview的判断类似
		if (scrollView != null) {
			// 获取第一个子view
			View child = scrollView.getChildAt(0);
			// A ScrollView is at the bottom once its content height fits within this view's height
			// plus scrollY, for example content 1500, height 800 and scrollY 700.
			if (delta > 0 && scrollView.getScrollY() == 0) {
				pullDirection = PULL_FROM_START;
				return true;
			} else if (delta < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
				pullDirection = PULL_FROM_END;
				return true;
			}
		}
		// This is also reached for a delta of 0, so a touch with no vertical movement is never
		// intercepted.
		return false;
	}

	/**
	 * 计算View的宽高
	 * 
	 * @param child
	 *            待测量的View
	 */

	private void measureView(View child) {
		// This measures a view that has not been laid out yet, so its height is known before the
		// first layout. Missing params default to MATCH_PARENT width and WRAP_CONTENT height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(-1, -2);
		}
		// The parent spec here is UNSPECIFIED with size 0, so only an exact width in the params
		// produces an EXACTLY width spec.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			// Any height that is not positive is measured UNSPECIFIED, which gives the content's
			// natural height.
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 设置HeaderView 的marginTop值
	 * 
	 * @param margin 新的topMargin
	 */
	private void setHeaderTopMargin(int margin) {
		LayoutParams param = (LayoutParams) headerView.getLayoutParams();
		param.topMargin = margin;
		headerView.setLayoutParams(param);
		invalidate();
	}

	/**
	 * 设置是否可以上拉加载更多操作
	 * 
	 * @param enable 是否可以
	 */
	public void setPullLoadEnable(boolean enable) {
		this.pullLoadEnabled = enable;
	}

	/**
	 * 设置是否可以下拉刷新操作
	 * 
	 * @param enable 是否可以
	 */
	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnabled = enable;
	}

	/**
	 * 设置刷新监听
	 * 
	 * @param listener 下拉刷新的监听
	 */
	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.headerListener = listener;
	}

	/**
	 * 设置上拉加载的监听
	 * 
	 * @param listener 上拉加载的监听
	 */
	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		this.footerListener = listener;
	}

	/**
	 * 加载完更多以后的UI操作，一定要调用此方法，控件不会自动重置状态
	 */
	public void onFooterRefreshComplete() {
		// Restoring the margin also hides the footer, because the footer's visibility comes only
		// from the header margin. Leaving STATE_REFRESHING lets canPull accept pulls again.
		setHeaderTopMargin(-headerHeight);
		footerTextView.setText(R.string.loading);
		footerAnimation.stop();
		footerState = STATE_PULL_TO_REFRESH;
	}

	/**
	 * 刷新数据完成以后的UI操作，一定要调用此方法，控件不会自动重置状态
	 */
	public void onHeaderRefreshComplete() {
		// This hides the header and clears STATE_REFRESHING, so canPull accepts new pulls.
		setHeaderTopMargin(-headerHeight);
		headerTextView.setText(R.string.pull_to_refresh);
		headerAnimation.stop();
		headerState = STATE_PULL_TO_REFRESH;
	}
	
	/**
	 * 刷新数据完成以后的UI操作，一定要调用此方法，控件不会自动重置状态
	 */
	public void onHeaderRefreshCompleteMessage(CharSequence message) {
		// This performs the same reset as onHeaderRefreshComplete.
		onHeaderRefreshComplete();
	}


	@Override
	protected void onFinishInflate() {
		// The footer is added here rather than in the constructor because the XML children exist
		// only once inflation has finished.
		super.onFinishInflate();
		// 初始化底部
		initFooter();
		// 查找可以滑动的子View
		findScrollableChild();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// getRawY gives screen coordinates, so the delta is not distorted as margin changes slide
		// the layout under the finger.
		int y = (int) e.getRawY();
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN :
				// 按下的时候记录down的y坐标
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE :
				// The delta is measured from the down point because lastY is not updated here.
				// Returning true hands the rest of the gesture to onTouchEvent.
				int deltaY = y - lastY;
				if (canPull(deltaY)) {
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
			case MotionEvent.ACTION_UP :
			case MotionEvent.ACTION_CANCEL :
				// 获取顶部的marginTop
				int headerMarginTop = getHeaderTopMargin();
				// 下拉刷新的处理
				if (pullDirection == PULL_FROM_START) {
					/**
					 * 如果marginTop>=0，表示把头部完全拉了下来，这时候需要开始刷新数据<br>
					 * 否则的话，就不刷新数据，并且马上把顶部隐藏掉
					 */
					if (headerMarginTop >= 0) {
						startHeaderRefresh();
					} else {
						setHeaderTopMargin(-headerHeight);
					}
				}
				// 上拉加载的处理
				else if (pullDirection == PULL_FROM_END) {
					// 头部marginTop的绝对值达到头部与尾部高度之和时，尾部已完全露出，开始加载
					int bottomMargin = Math.abs(headerMarginTop);
					// For example, with headerHeight 100 and footerHeight 60 the margin must reach
					// -160 or lower; at -130 the column snaps back to -100.
					if (bottomMargin >= headerHeight + footerHeight) {
						startFooterRefresh();
					} else {
						setHeaderTopMargin(-headerHeight);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE :
				int deltaY = y - lastY;
				// 禁用下拉刷新或上拉加载时不移动，直接交给父类处理
				if (pullDirection == PULL_FROM_START && !pullRefreshEnabled) {
					// A delta of 0 leaves the margin where it is but refreshes the text and state,
					// and lastY is not advanced.
					updateHeaderState(0);
					return super.onTouchEvent(e);
				} else if (pullDirection == PULL_FROM_END && !pullLoadEnabled) {
					updateFooterState(0);
					return super.onTouchEvent(e);
				}
				// 下拉刷新的更新
				if (pullDirection == PULL_FROM_START) {
					updateHeaderState(deltaY);
				}
				// 上拉加载的更新
				else if (pullDirection == PULL_FROM_END) {
					updateFooterState(deltaY);
				}
				lastY = y;
		}
		return super.onTouchEvent(e);
	}

	/**
	 * 更新footerView的状态
	 * 
	 * @param deltaY 手指移动的距离
	 */
	private void updateFooterState(int deltaY) {
		int newMarginTop = updateHeaderMargin(deltaY);
		// The footer is fully shown once the margin reaches minus the sum of both heights. The
		// release text is set once on entering that state, and the pull text is set on every step
		// short of it.
		if (Math.abs(newMarginTop) >= headerHeight + footerHeight && footerState != STATE_RELEASE_TO_REFRESH) {
			footerTextView.setText(R.string.release_to_load);
			footerState = STATE_RELEASE_TO_REFRESH;
		} else if (Math.abs(newMarginTop) < headerHeight + footerHeight) {
			footerTextView.setText(R.string.loadMore);
			footerState = STATE_PULL_TO_REFRESH;
		}
	}

	/**
	 * 开始加载，更新底部View，显示出底部加载提示
	 */
	private void startFooterRefresh() {
		footerState = STATE_REFRESHING;
		// This holds the column raised by exactly the footer height, so the footer stays fully
		// visible while loading.
		setHeaderTopMargin(-(headerHeight + footerHeight));
		footerAnimation.start();
		footerTextView.setText(R.string.loading);
		if (footerListener != null) {
			footerListener.onFooterRefresh(this);
		}
	}
}
