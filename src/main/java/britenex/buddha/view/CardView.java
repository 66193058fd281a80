/*
 * Provides a self-contained entry card: it inflates its layout into itself, binds the child views
 * and prefills city and name from saved preferences. The user can then pick public or private and
 * type content. A tap on the submit area checks the content, hands every value to the registered
 * OnCommitListener, hides the card and saves city and name for the next card. mIsPublic carries
 * the choice from the click handlers to commit, and cancel releases the bindings.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CardView extends RelativeLayout {

    @Bind(R.id.cardview_title)
    TextView mCardviewTitle;
    @Bind(R.id.cardview_title_rl)
    RelativeLayout mCardviewTitleRl;
    @Bind(R.id.lifo_iv2)
    ImageView mLifoIv2;
    @Bind(R.id.cardview_city_ed)
    EditText mCardviewCityEd;
    @Bind(R.id.cardview_city_rl)
    RelativeLayout mCardviewCityRl;
    @Bind(R.id.cardview_name)
    EditText mCardviewName;
    @Bind(R.id.cardview_name_rl)
    RelativeLayout mCardviewNameRl;
    @Bind(R.id.cardview_content_et)
    EditText mCardviewContentEt;
    @Bind(R.id.cardview_content_ll)
    LinearLayout mCardviewContentLl;
    @Bind(R.id.cardview_tishi)
    TextView mCardviewTishi;
    @Bind(R.id.cardveiw_open)
    ImageView mCardveiwOpen;
    @Bind(R.id.cardveiw_openll)
    LinearLayout mCardveiwOpenll;
    @Bind(R.id.cardveiw_private)
    ImageView mCardveiwPrivate;
    @Bind(R.id.cardveiw_privatell)
    LinearLayout mCardveiwPrivatell;
    @Bind(R.id.cardveiw_gs_ll)
    LinearLayout mCardveiwGsLl;
    @Bind(R.id.cardview_open_tv)
    TextView mCardveiwOpenTv;
    @Bind(R.id.cardview_private_tv)
    TextView mCardveiwPrivateTv;
    /**
     * While this is null, a tap on submit does nothing beyond the empty-content check.
     */
    private OnCommitListener mOnCommitListener;// 提交监听器
    private Context          mContext;

    /**
     * Each constructor stores the context before initView, because initView reads the saved city
     * and name through mContext.
     */
    public CardView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initData();
        initEvent();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        initData();
        initEvent();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initData();
        initEvent();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
        initData();
        initEvent();
    }

    /**
     * 描述 隐藏动画
     */
    private void cardAnimation() {
        // The three parts overlap in time. Over 0–2000 ms the card shrinks to 15 percent about a
        // point halfway across and 80 percent down itself. Over 2100–4100 ms it moves up by a
        // tenth of its height, and over 2600–4100 ms it fades out, so the whole set ends at 4100
        // ms.
        AnimationSet set = new AnimationSet(true);
        // 缩小
        Animation shrinkAnimation = new ScaleAnimation(
                1.0f, 0.15f, 1.0f, 0.15f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.8f);
        shrinkAnimation.setDuration(2000);
        shrinkAnimation.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(shrinkAnimation);
        // 上移
        Animation animation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.1f);
        animation1.setStartOffset(2100);
        animation1.setDuration(2000);
        animation1.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(animation1);
        // 透明消失
        Animation disappear = new AlphaAnimation(1, 0);
        disappear.setStartOffset(2600);
        disappear.setDuration(1500);
        set.addAnimation(disappear);
        startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once hidden, the card is reset for its next use: the content is cleared and the
                // choice goes back to public, while city and name are kept.
                mCardviewContentEt.setText("");
                selectOpen();
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 描述 选择提交
     */
    private void commit() {
        // Each value is trimmed, so content made only of spaces counts as empty and stops
        // submission with a toast.
        String city = mCardviewCityEd.getText().toString().trim();
        String name = mCardviewName.getText().toString().trim();
        String content = mCardviewContentEt.getText().toString().trim();

        city = TextUtils.isEmpty(city) ? "" : city;
        name = TextUtils.isEmpty(name) ? "" : name;
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(),
                    mContext.getString(R.string.common_input_content),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnCommitListener != null) {
            // isPublic is 1 for public and 0 for private, as set by the constants below. tishi is
            // whatever the hint label shows at this moment.
            mOnCommitListener.onCommitClick(city, name,
                    mCardviewTishi.getText().toString(), content, mIsPublic);
            setVisibility(GONE);
            // These are saved only after a successful hand-off. initView reads the same two keys
            // back with an empty default, so the next card opens with this city and name.
            SpUtil.putString2(mContext, "lifo_card_city", city);
            SpUtil.putString2(mContext, "lifo_card_name", name);
        }

    }

    private void initData() {

    }

    /**
     * 描述 控件的布局
     */
    private void initView() {
        // Inflating with this as root attaches the layout to the card and returns the card itself,
        // so binding against popupView finds the views in the card's own tree. The bound fields
        // stay null until this line runs.
        View popupView = inflate(getContext(), R.layout.layout_cardview, this);
        ButterKnife.bind(this, popupView);
        String city = SpUtil.getStringOrDefault(mContext, "lifo_card_city", "");
        String name = SpUtil.getStringOrDefault(mContext, "lifo_card_name", "");
        mCardviewCityEd.setText(city);
        mCardviewName.setText(name);
    }

    private void initEvent() {

    }

    private final int ISPUBLIC_PRIVATE = 0;
    private final int ISPUBLIC_OPEN = 1;//用于判断当前情况
    /**
     * Starts as public. selectOpen and selectPrivate change it, and commit passes it on as it is.
     */
    private int mIsPublic = ISPUBLIC_OPEN; //判断当前是公开还是隐私

    /**
     描述：选择公开
     */
    private void selectOpen() {
        // The checked drawable and the highlight colour go to the open option, and the unchecked
        // drawable and black text go to the private one. selectPrivate does the mirror image, so
        // the two methods must be kept in step.
        mCardveiwOpen.setImageResource(R.drawable.gx_add_gou2);
        mCardveiwPrivate.setImageResource(R.drawable.gx_add_gou1);
        mCardveiwPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mCardveiwOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mIsPublic = ISPUBLIC_OPEN;
    }

    /**
     描述：选择私有
     */
    private void selectPrivate() {
        mCardveiwOpen.setImageResource(R.drawable.gx_add_gou1);
        mCardveiwPrivate.setImageResource(R.drawable.gx_add_gou2);
        mCardveiwPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mCardveiwOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mIsPublic = ISPUBLIC_PRIVATE;
    }

    /**
     描述：取消绑定
     */
    public void cancel() {
        // After this the bound view fields are null, so setTiShi, setTitle and any later click
        // handling would throw. Call it only when the card will not be used again.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the card only while it is showing. Otherwise the key falls through to the
        // default handling.
        if (getVisibility() == VISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {
            setVisibility(GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.cardview_tishi, R.id.cardveiw_openll, R.id.cardveiw_privatell,
            R.id.cardveiw_commit_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardveiw_commit_rl:
                commit();
                break;
            case R.id.cardveiw_openll:
                selectOpen();
                break;
            case R.id.cardveiw_privatell:
                selectPrivate();
                break;
            case R.id.cardview_tishi:
                // Tapping the hint fills the content box with the hint text only when the box is
                // fully empty, so typed text is never overwritten. This check does not trim, so a
                // box holding only spaces is left as it is.
                if (TextUtils.isEmpty(mCardviewContentEt.getText()
                        .toString())) {
                    mCardviewContentEt.setText(mCardviewTishi.getText()
                            .toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     描述：提交事件监听
     */
    public interface OnCommitListener {
        void onCommitClick(String city, String name, String tishi,
                           String content, int isPublic);
    }

    /**
     描述：提交事件监听
     */
    public void setOnCommitListener(OnCommitListener listener) {
        this.mOnCommitListener = listener;
    }

    /**
     * 描述 设置提示语
     */
    public void setTiShi(String tishi) {
        mCardviewTishi.setText(tishi);
    }

    /**
     * 描述 设置 标题
     */
    public void setTitle(String title) {
        mCardviewTitle.setText(title);
    }
}
