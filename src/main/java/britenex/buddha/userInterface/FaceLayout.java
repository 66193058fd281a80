/*
 * Provides an emoji picker panel inflated from XML. onFinishInflate takes the emoji pages from
 * FaceConversionUtil and builds a ViewPager of seven-column grids between two blank padding pages,
 * plus a row of dot indicators. Pager item i shows adapters.get(i - 1), currentPage holds that
 * adapter index, and landing on a padding page moves back to the nearest grid. Tapping a grid item
 * appends the emoji as a span to the EditText bound by setWidge, or for the delete icon removes
 * the text before the cursor. The emoji button swaps between the picker and the soft keyboard,
 * records the result in showEmojiLayout and reports it through EmojiOnClick.
 */
package britenex.buddha.userInterface;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.entity.ChatEmoji;
import britenex.buddha.talk.adapter.FaceAdapter;
import britenex.buddha.talk.adapter.ViewPagerAdapter;
import britenex.buddha.utils.FaceConversionUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceLayout extends RelativeLayout implements AdapterView.OnItemClickListener,
        View.OnClickListener {

	/**
	 * Kept for creating page and dot views and for reaching the input method service.
	 */
	private Context context;
	private ViewPager viewPager;
	// 当前页面
	private int currentPage = 0;
	// 定义指示器的View
	private LinearLayout indicatorLayout;
	// 定义指示器图片
	private ArrayList<ImageView> indicators;
	// 总的页数
	private List<List<ChatEmoji>> emojiPages;

	// 定义各个界面View对象
	private ArrayList<View> pageViews;
	// 动态表情界面
	private View faceChooseView;
	// 动态表情按钮
	private ImageView emojiButton;

	// 动态表情输入框
	private EditText editText;
	private List<FaceAdapter> adapters;

	/**
	 * Set true when the emoji button opens the picker and false when it closes it. hideChooseView
	 * and the edit-text click leave it unchanged.
	 */
	private boolean showEmojiLayout = false;

	private EmojiOnClick emojiOnClick;
	private OnCorpusSelectedListener mListener;

	public FaceLayout(Context context) {
		super(context);
		this.context = context;
	}

	public FaceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FaceLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * 初始化控件
	 */
	private void setupViewPager() {
		// pageViews holds a blank page, one grid per emoji page, then a second blank page.
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		// Starts on item 1, the first grid, so currentPage 0 matches adapters.get(0).
		viewPager.setCurrentItem(1);
		currentPage = 0;
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {
						// Converts the pager item to an adapter index; for example, item 3 shows
						// adapters.get(2). On a padding page this briefly gives -1 or one past the
						// last adapter, until the move below selects a grid.
						currentPage = arg0 - 1;
						// 改变指示器图片
						selectIndicator(arg0);

						// With three emoji pages there are five items: item 0 moves to 1 and item
						// 4 moves to 3, and the dot of that grid is highlighted directly.
						if ((arg0 == indicators.size() - 1) || arg0 == 0) {
							if (arg0 == 0) {
								viewPager.setCurrentItem(arg0 + 1);
								indicators.get(1).setBackgroundResource(
										R.drawable.d2);
							} else {
								viewPager.setCurrentItem(arg0 - 1);
								indicators.get(arg0 - 1).setBackgroundResource(
										R.drawable.d2);
							}
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
	}

	public void selectIndicator(int position) {
		// Starts at 1 because dot 0 belongs to the hidden left padding page. Selecting a padding
		// page leaves no visible dot highlighted.
		for (int i = 1; i < indicators.size(); i++) {
			if (position == i) {
				indicators.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				indicators.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	/**
	 * 初始化指示器图片
	 */
	private void initIndicators() {
		indicators = new ArrayList<>();
		// Creates one dot per page view, padding included, so dot indices match pager items. The
		// first and last dots are hidden, which leaves one visible dot per emoji page.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(context);

			imageView.setBackgroundResource(R.drawable.d1);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;

			// Size and margins are raw pixels: each dot is 8 by 8 with 10 on each side.
			layoutParams.width = 8;
			layoutParams.height = 8;

			indicatorLayout.addView(imageView, layoutParams);
			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			// Dot 1 starts highlighted to match the pager's initial item 1.
			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.d2);
			}
			indicators.add(imageView);

		}

	}

	/**
	 * 加载View
	 */
	private void findViews() {
		// These ids belong to the inflated children, so this only works once inflation has
		// finished.
		viewPager = (ViewPager) findViewById(R.id.face_contains);
		indicatorLayout = (LinearLayout) findViewById(R.id.face_iv_image);
		emojiButton = (ImageView) findViewById(R.id.face_btn_emoji);
		emojiButton.setOnClickListener(this);
		faceChooseView = findViewById(R.id.face_faceChoose);
	}

	/**
	 * 初始化数据
	 */
	private void initPages() {
		pageViews = new ArrayList<>();
		// 左侧添加空页
		View nullView1 = new View(context);
		// 设置白色背景
		nullView1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		pageViews.add(nullView1);

		// 中间添加表情页
		adapters = new ArrayList<>();
		// Adapters are added in page order, so adapters.get(i) backs pager item i + 1.
		for (int i = 0; i < emojiPages.size(); i++) {
			GridView view = new GridView(context);
			FaceAdapter adapter = new FaceAdapter(context, emojiPages.get(i));
			view.setAdapter(adapter);
			adapters.add(adapter);
			// All grids share this listener; onItemClick picks the adapter by currentPage, not by
			// the parent view.
			view.setOnItemClickListener(this);
			view.setNumColumns(7);
			view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(5, 0, 5, 0);
			view.setSelector(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
			view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			pageViews.add(view);
		}

		// 右侧添加空页面
		View nullView2 = new View(context);
		// 设置透明背景
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
	}

	/**
	 * The order matters: pages and dots need the views found first, the dots need pageViews, and
	 * the pager setup uses both.
	 */
	private void initViews() {
		findViews();
		initPages();
		initIndicators();
		setupViewPager();
	}

	public EmojiOnClick getEmojiOnClick() {
		return emojiOnClick;
	}

	
	/**
	 * Runs the click handler as if the bound EditText had been tapped. This closes the picker only
	 * when that EditText's id is face_edit, and it throws if setWidge has not been called.
	 */
	public void setEditClick() {
		onClick(editText);
	}

	
	public void setEmojiOnClick(EmojiOnClick emojiOnClick) {
		this.emojiOnClick = emojiOnClick;
	}


	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
		mListener = listener;
	}

	
	public void setShowEmojiLayout(boolean showEmojiLayout) {
		this.showEmojiLayout = showEmojiLayout;
	}

	public interface OnCorpusSelectedListener {
		void onCorpusSelected(ChatEmoji emoji);

		void onCorpusDismissed();
	}

	public interface EmojiOnClick {
		void onClick(int isVisible);
	}
	
	/**
	 * Returns whether the picker was visible and is now hidden. The button's selected state and
	 * showEmojiLayout are not reset.
	 */
	public boolean hideChooseView() {
		if (faceChooseView.getVisibility() == View.VISIBLE) {
			faceChooseView.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
	
	/**
	 * Grid taps and the emoji button rely on this field, so call this before either is used.
	 */
	public void setWidge(EditText editText) {
		this.editText = editText;
		editText.setOnClickListener(this);
	}

	public boolean getShowEmojiLayout() {
		return showEmojiLayout;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.face_edit:
			// 点击文本输入框
			if (faceChooseView.getVisibility() == View.VISIBLE) {
				faceChooseView.setVisibility(View.GONE);
				emojiButton.setSelected(false);
			}
			break;
		case R.id.face_btn_emoji:
			// 动态表情按钮
			if (faceChooseView.getVisibility() == View.VISIBLE) {
				faceChooseView.setVisibility(View.GONE);
				emojiButton.setSelected(false);

				// The keyboard is shown 100 ms after the picker is hidden.
				emojiButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						InputMethodManager localInputMethodManager = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						localInputMethodManager.showSoftInputFromInputMethod(
								editText.getWindowToken(),
								InputMethodManager.SHOW_FORCED);
						localInputMethodManager.toggleSoftInput(
								InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
					}
				}, 100);
				showEmojiLayout = false;
			} else {

						emojiButton.setSelected(true);
						// The keyboard is hidden at once and the picker appears 100 ms later, so
						// the two are not on screen together.
						emojiButton.postDelayed(new Runnable() {
							@Override
							public void run() {
								faceChooseView.setVisibility(View.VISIBLE);
							}
						}, 100);

						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								editText.getWindowToken(), 0);
						showEmojiLayout = true;
					}
			// The callback receives the picker's visibility as read at this point, in both
			// branches.
			if (emojiOnClick != null){
				emojiOnClick.onClick(faceChooseView.getVisibility());
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The page list comes from the FaceConversionUtil singleton and must be loaded before this
		// layout is inflated.
		emojiPages = FaceConversionUtil.getInstance().pages;
		initViews();
	}

	/**
	 * 表情点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is the index within the grid that is currently shown.
		ChatEmoji emoji = (ChatEmoji) adapters.get(currentPage).getItem(
				position);
		// Example: with "ab[x]" and the cursor at 5, the character before the cursor is "]" and
		// the last "[" before it is at 2. The range 2 to 5 is removed, leaving "ab". Without a "["
		// only one character is removed, and at cursor 0 nothing is.
		if (emoji.getId() == R.drawable.face_del_icon) {
			int selection = editText.getSelectionStart();
			String text = editText.getText().toString();
			if (selection > 0) {
				String text2 = text.substring(selection - 1, selection);
				if ("]".equals(text2)) {
					int start = text.lastIndexOf("[", selection - 1);
					int end = selection;
					if (start >= 0) {
						editText.getText().delete(start, end);
						return;
					}
				}
				editText.getText().delete(selection - 1, selection);
			}
		}
		// The delete icon also reaches this check when it did not return early. Only entries with
		// non-empty character text are inserted, and the listener is told before the text changes.
		if (!TextUtils.isEmpty(emoji.getCharacter())) {
			if (mListener != null)
				mListener.onCorpusSelected(emoji);
			// The span is appended at the end of the text, not at the cursor.
			SpannableString spannableString = FaceConversionUtil.getInstance().buildFaceSpannable(getContext(),
					emoji.getId(), emoji.getCharacter());
			editText.append(spannableString);
		}
	}

}
