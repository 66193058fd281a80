/*
 * A RelativeLayout that pairs a reply EditText and an expression button with a swipeable emoji
 * picker. After inflation it takes the emoji page lists from FaceConversionUtil and builds one
 * GridView page per list, with a blank page at each end, plus one dot per page and the ViewPager.
 * Tapping a grid cell either deletes text before the cursor or appends the emoji as a spannable.
 * Tapping the button toggles the picker's visibility and hides the keyboard. The page listener
 * keeps currentPage equal to pager position minus one, and onItemClick uses it to pick the right
 * adapter.
 */
package britenex.buddha.userInterface;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import britenex.buddha.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class FaceRelativeLayout2 extends RelativeLayout implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private Context context;
    /**
     * One list of ChatEmoji per grid page; this is the same list object FaceConversionUtil holds,
     * not a copy made here.
     */
    private List<List<ChatEmoji>> emojiPages;
    /**
     * Index i holds the adapter for emojiPages index i, which is shown at pager position i + 1.
     */
    private List<FaceAdapter> adapters;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private EditText replyEdit;
    private OnClick onClickListener;
    private ImageView expressionButton;
    private View faceChooseView;
    /**
     * Index into adapters, not a pager position; the leading blank page shifts it down by one.
     */
    private int currentPage = 0;
    /**
     * One dot per entry in pageViews, blank end pages included, so a dot's index equals its pager
     * position.
     */
    private ArrayList<ImageView> dots;
    /**
     * Built as blank view, one grid per emoji page, blank view; with 3 emoji pages this holds 5
     * views.
     */
    private ArrayList<View> pageViews;
    /**
     * Told about each emoji that is appended to the edit text.
     */
    private OnCorpusSelectedListener corpusListener;

    public FaceRelativeLayout2(Context context) {
        super(context);
        this.context = context;
    }

    public FaceRelativeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FaceRelativeLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Child views exist only after inflation, so the lookups and page setup run here.
     * FaceConversionUtil's pages are loaded here when empty, because initPages reads them directly.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FaceConversionUtil.getInstance().loadFaces(context);
        emojiPages = FaceConversionUtil.getInstance().pages;
        initViews();
    }

    /**
     * 初始化翻页控制器
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        // Position 0 is the blank lead page, so the pager opens on the first grid, which matches
        // currentPage 0.
        viewPager.setCurrentItem(1);
        currentPage = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the pager position to an adapter index; for example, position 2 shows
                // adapters index 1.
                int previous = position - 1;
                currentPage = previous;
                selectDot(position);
                // The end pages are blank, so landing on one bounces back to the nearest grid.
                // With 5 page views, position 0 returns to 1 and position 4 returns to 3.
                if (position == (dots.size() - 1) || position == 0) {
                    if (position == 0) {
                        viewPager.setCurrentItem(position + 1);
                        dots.get(1).setBackgroundResource(R.mipmap.d2);
                    } else {
                        viewPager.setCurrentItem(previous);
                        dots.get(previous).setBackgroundResource(R.mipmap.d2);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化底部切换点
     */
    private void initDots() {
        dots = new ArrayList<>();
        // Looping over pageViews rather than emojiPages keeps one dot per pager position.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(R.mipmap.d1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins and the 8 by 8 size are raw pixels, so the dots look smaller on denser
            // screens.
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.width = 8;
            params.height = 8;
            dotsLayout.addView(iv, params);
            // Hides the dots that stand for the blank end pages.
            if (i == 0 || i == (pageViews.size() - 1)) {
                iv.setVisibility(View.GONE);
            }
            // Highlights dot 1 to match the initial setCurrentItem(1).
            if (i == 1) {
                iv.setBackgroundResource(R.mipmap.d2);
            }
            dots.add(iv);
        }
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_contains);
        replyEdit = (EditText) findViewById(R.id.talk_detail_reply_edit);
        dotsLayout = (LinearLayout) findViewById(R.id.iv_image);
        // Clicks on the edit text and the expression button both route to onClick below.
        replyEdit.setOnClickListener(this);
        expressionButton = (ImageView) findViewById(R.id.talk_detail_expression);
        expressionButton.setOnClickListener(this);
        faceChooseView = findViewById(R.id.ll_faceChoose);
    }

    private void initPages() {
        pageViews = new ArrayList<>();
        View nullView1 = new View(context);
        nullView1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        pageViews.add(nullView1);
        adapters = new ArrayList<>();
        // Each emoji list becomes a 7-column grid; every grid reports cell taps to onItemClick.
        for (int i = 0; i < emojiPages.size(); i++) {
            GridView view = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, emojiPages.get(i));
            view.setAdapter(adapter);
            adapters.add(adapter);
            view.setOnItemClickListener(this);
            view.setNumColumns(7);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, 0, 5, 0);
            // A white selector over the white background keeps pressed cells from showing the
            // default highlight.
            view.setSelector(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        // Trailing blank page that the page listener bounces back from.
        View nullView2 = new View(context);
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Order matters: initDots needs dotsLayout and pageViews, and setupViewPager needs both
        // pageViews and dots.
        findViews();
        initPages();
        initDots();
        setupViewPager();
    }

    /**
     * 隐藏表情选择框
     */
    public void hideFaceChoose() {
        // Nothing happens when the picker is already hidden, so the keyboard is only hidden when
        // the picker closes.
        if (faceChooseView.getVisibility() == View.VISIBLE) {
            faceChooseView.setVisibility(View.GONE);
            expressionButton.setSelected(false);
            KeyBoardUtils.hideKeyboard(replyEdit, getContext());
        }
    }

    /**
     * Starts at 1, so the hidden dot 0 is never changed; the dot whose index equals position is
     * highlighted and the rest are reset.
     */
    public void selectDot(int position) {
        for (int i = 1; i < dots.size(); i++) {
            if (position == i) {
                dots.get(i).setBackgroundResource(R.mipmap.d2);
            } else {
                dots.get(i).setBackgroundResource(R.mipmap.d1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.talk_detail_reply_edit:
                replyEdit.requestFocus();
                if (faceChooseView.getVisibility() == View.VISIBLE) {
                    faceChooseView.setVisibility(View.GONE);
                    expressionButton.setSelected(false);
                }
                if (onClickListener != null)
                    onClickListener.onEditClicked();
                Log.i("test", "talk_detail_reply_edit");
                break;
            // Closes the picker without taking focus or notifying onClickListener.
            case R.id.talk_edit:
                if (faceChooseView.getVisibility() == View.VISIBLE) {
                    faceChooseView.setVisibility(View.GONE);
                    expressionButton.setSelected(false);
                }
                break;
            case R.id.talk_detail_expression:
                replyEdit.requestFocus();
                if (faceChooseView.getVisibility() == View.VISIBLE) {
                    faceChooseView.setVisibility(View.GONE);
                    expressionButton.setSelected(false);
                    // Closing the picker puts the cursor at the end of the existing text.
                    replyEdit.setSelection(replyEdit.getText().length());
                } else {
                    expressionButton.setSelected(true);
                    faceChooseView.setVisibility(View.VISIBLE);
                    // Opening the picker hides the soft keyboard so the two do not overlap.
                    KeyBoardUtils.hideKeyboard(replyEdit, getContext());
                }
                // Passes the visibility after the toggle, View.VISIBLE or View.GONE.
                if (onClickListener != null) onClickListener.onClick(faceChooseView.getVisibility());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is the cell within the visible page, so currentPage chooses which page's
        // adapter to read from.
        ChatEmoji emoji = (ChatEmoji) adapters.get(currentPage).getItem(position);
        if (emoji.getId() == R.drawable.face_del_icon) {
            int selection = replyEdit.getSelectionStart();
            String text = replyEdit.getText().toString();
            // With the cursor at 0 there is nothing before it, so nothing is deleted.
            if (selection > 0) {
                // text2 runs from one character before the cursor to the end of the text, so it
                // equals "]" only when the cursor is at the end and the last character is "]". The
                // emoji code is then cut back to the last "[". For example, "hi[smile]" with the
                // cursor at 9 deletes 2 to 9 and leaves "hi".
                String text2 = text.substring(selection - 1);
                int start = text.lastIndexOf("[");
                if ("]".equals(text2) && start >= 0) {

                    Editable editable = replyEdit.getText();
                    editable.delete(start, selection);
                    return;
                }
                // In any other case only the single character before the cursor is removed.
                Editable editable = replyEdit.getText();
                editable.delete(selection - 1, selection);
            }
        }
        // The listener is told before the spannable is built; append always adds at the end of the
        // text, wherever the cursor is.
        if (!TextUtils.isEmpty(emoji.getCharacter())) {
            if (corpusListener != null) {
                corpusListener.onCorpusSelected(emoji);
            }
            SpannableString spannableString = FaceConversionUtil.getInstance().buildFaceSpannable(getContext(), emoji.getId(), emoji.getCharacter());
            replyEdit.append(spannableString);
        }
    }

    /**
     * 接口回调（1、点击编辑框；2、表情选择框显示状态）
     */
    public interface OnClick {
        void onEditClicked();

        /**
         * isShow receives the picker's visibility constant, not a boolean.
         */
        void onClick(int isShow);
    }

    public void setOnClick(OnClick onClickListener1) {
        onClickListener = onClickListener1;
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        corpusListener = listener;
    }

    public interface OnCorpusSelectedListener {
        void onCorpusSelected(ChatEmoji emoji);  //用户选中表情

        void onCorpusReset();
    }
}
