/*
 * Provides an emoji picker panel inflated from XML that finds its own EditText, emoji button and
 * pager among its children. onFinishInflate takes the emoji pages from FaceConversionUtil and
 * builds a ViewPager of seven-column grids between two blank padding pages, with one dot indicator
 * per page view. Pager item i is backed by adapters.get(i - 1), currentPage holds that index, and
 * settling on a padding page moves back to the nearest grid. Grid taps append emoji spans to
 * editText or delete the text before the cursor, and the emoji button swaps between the picker and
 * the soft keyboard.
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

public class FaceRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /**
     * Used to create the page and dot views and to reach the input method service.
     */
    private Context               context;
    private ViewPager             viewPager;
    /**
     * Index into adapters for the grid on screen, one less than the pager item.
     */
    private int                   currentPage = 0;      // 当前页面
    private LinearLayout          indicatorLayout;		// 定义指示器的View
    /**
     * Same length as pageViews, so dot i belongs to pager item i.
     */
    private ArrayList<ImageView>  indicators;         	// 定义指示器图片
    private List<List<ChatEmoji>> emojiPages;         	// 总的页数

    private ArrayList<View>       pageViews;      		// 定义各个界面View对象
    private View                  faceChooseView;       // 动态表情界面

    /**
     * A LinearLayout used as the button; its selected state marks the picker as open.
     */
    private LinearLayout          emojiButton;   		// 动态表情按钮

    private EditText              editText;
    private List<FaceAdapter>     adapters;

    private OnCorpusSelectedListener mListener;

    public FaceRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 初始化控件
     */
    private void setupViewPager() {
        // pageViews runs blank page, grids in emoji-page order, blank page.
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        // Item 1 is the first grid, which is why currentPage starts at 0.
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // For example, item 2 maps to adapters.get(1). A padding page briefly gives -1 or
                // one past the last adapter until the move below selects a grid.
                currentPage = arg0 - 1;
                // 改变指示器图片
                selectIndicator(arg0);

                // With two emoji pages there are four items: item 0 moves to 1 and item 3 moves to
                // 2, and the grid's dot is highlighted directly.
                if ((arg0 == indicators.size() - 1) || arg0 == 0) {
                    if (arg0 == 0) {
                        viewPager.setCurrentItem(arg0 + 1);
                        indicators.get(1).setBackgroundResource(R.drawable.d2);
                    } else {
                        viewPager.setCurrentItem(arg0 - 1);
                        indicators.get(arg0 - 1).setBackgroundResource(R.drawable.d2);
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
        // Dot 0 is skipped because it belongs to the hidden left padding page.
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
        // The dots at both ends are hidden, so the visible count equals the number of emoji pages.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(context);

            imageView.setBackgroundResource(R.drawable.d1);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;

            // Size and margins are raw pixels, not density-scaled.
            layoutParams.width = 8;
            layoutParams.height = 8;

            indicatorLayout.addView(imageView, layoutParams);
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            // Highlighted at start to match the pager's initial item 1.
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
        // The ids are looked up among the inflated children, so this must run after inflation
        // finishes.
        viewPager = (ViewPager) findViewById(R.id.vp_contains);
        indicatorLayout = (LinearLayout) findViewById(R.id.iv_image);
        // The EditText from the layout is the default target; setWidge can replace it, and this
        // one keeps its listener.
        editText = (EditText) findViewById(R.id.shuoshuodetail_reply_edit);
        editText.setOnClickListener(this);
        emojiButton = (LinearLayout) findViewById(R.id.btn_emoji);
        emojiButton.setOnClickListener(this);
        faceChooseView = findViewById(R.id.ll_facechoose);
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
        // One FaceAdapter per emoji page, kept in adapters in the same order as the grids.
        for (int i = 0; i < emojiPages.size(); i++) {
            GridView view = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, emojiPages.get(i));
            view.setAdapter(adapter);
            adapters.add(adapter);
            // Every grid shares this listener, and onItemClick chooses the adapter by currentPage.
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
     * Views must be found before pages are built, and pageViews must exist before the dots and the
     * pager adapter are created.
     */
    private void initViews() {
        findViews();
        initPages();
        initIndicators();
        setupViewPager();
    }

    public interface OnCorpusSelectedListener {
        void onCorpusSelected(ChatEmoji emoji);

        void onCorpusDismissed();
    }

    /**
     * Returns whether the picker was visible and is now hidden; emojiButton stays selected.
     */
    public boolean hideChooseView() {
        if (faceChooseView.getVisibility() == View.VISIBLE) {
            faceChooseView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Replaces the target of emoji input and deletion and routes that view's clicks to onClick.
     */
    public void setWidge(EditText editText) {
        this.editText = editText;
        editText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Acts only when the clicked view's id is talk_edit, closing the picker and clearing
            // the button's selected state.
            case R.id.talk_edit:
                // 点击文本输入框
                if (faceChooseView.getVisibility() == View.VISIBLE) {
                    faceChooseView.setVisibility(View.GONE);
                    emojiButton.setSelected(false);
                }
                break;
            case R.id.btn_emoji:
                // 动态表情按钮
                if (faceChooseView.getVisibility() == View.VISIBLE) {
                    faceChooseView.setVisibility(View.GONE);
                    emojiButton.setSelected(false);
                    // The keyboard is brought up 100 ms after the picker is hidden.
                    emojiButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) context
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInputFromInputMethod(
                                    editText.getWindowToken(), 2);
                            imm.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        }
                    }, 100);
                } else {
                    emojiButton.setSelected(true);
                    // The picker appears 100 ms after the keyboard is hidden, so the two are not
                    // on screen together.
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
                }
                // Any other id falls through the switch and does nothing.
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pages come from the FaceConversionUtil singleton and must be loaded before
        // inflation.
        emojiPages = FaceConversionUtil.getInstance().pages;
        initViews();
    }

    /**
     * 表情点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is the index within the grid currently shown.
        ChatEmoji emoji = (ChatEmoji) adapters.get(currentPage).getItem(
                position);
        // For the delete icon with "a[y]" and the cursor at 4, the "[" at 1 is found and the range
        // 1 to 4 is removed. A lone character is removed when no "[" is found, and nothing is
        // removed at cursor 0.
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
        // Only entries with non-empty character text are inserted, after the listener has been
        // notified.
        if (!TextUtils.isEmpty(emoji.getCharacter())) {
            if (mListener != null)
                mListener.onCorpusSelected(emoji);
            // The span is appended at the end of the text, not at the cursor.
            SpannableString spannableString = FaceConversionUtil.getInstance().buildFaceSpannable(getContext(),
                    emoji.getId(), emoji.getCharacter());
            editText.append(spannableString);
        }
    }

    /**
     * Runs the click handler with the current EditText; it has an effect only if that view's id is
     * talk_edit.
     */
    public void setEditClick() {
        onClick(editText);
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        mListener = listener;
    }

}
