/*
 * Lets the user pick a text size step on a six-tick slider. Moving the slider scales three sample
 * chat texts live so the user can preview the result. onCreate binds the views, then initView sets
 * up the title and initData reads the saved index, records base text sizes and configures the
 * slider. Leaving through the title back control or the back button saves only when the slider
 * index differs from the saved one. saveAndExit stores the index, posts an event, shows loading
 * and finishes after two seconds.
 */
package britenex.buddha.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.fontsliderbar.FontSliderBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class SettingTextSizeActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.tv_chatcontent)
    TextView mTvChatcontent;
    @Bind(R.id.iv_userhead)
    ImageView mIvUserhead;
    @Bind(R.id.iv_userhead1)
    ImageView mIvUserhead1;
    @Bind(R.id.tv_chatcontent1)
    TextView mTvChatcontent1;
    @Bind(R.id.content_msg_view)
    RelativeLayout mContentMsgView;
    @Bind(R.id.iv_userhead3)
    ImageView mIvUserhead3;
    @Bind(R.id.tv_chatcontent3)
    TextView mTvChatcontent3;
    @Bind(R.id.fontSliderBar)
    FontSliderBar mFontSliderBar;

    /**
     * Index read at start-up; both exit paths compare the slider's current index against it to
     * decide whether to save.
     */
    private int savedSizeIndex = 0;
    private float textScale;
    /**
     * Pixel sizes captured once before any scaling, so each preview multiplies the original size
     * instead of compounding earlier scales.
     */
    private float baseSizeChatContent;
    private float baseSizeChatContent1;
    private float baseSizeChatContent3;
    /**
     * Cleared on the first save so repeated exits during the two-second delay do not save or post
     * again; it is never set back.
     */
    private boolean canSave = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_text_size);
        // Must run before initView and initData, which both use the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound view fields.
        ButterKnife.unbind(this);
    }

    private void initEvent() {

    }


    private void initData() {
        try {
            // Falls back to index 3 when nothing is stored under this key.
            savedSizeIndex = SpUtil.getIntOrDefault(this, "switch_text_size_index", 3);
            textScale = savedSizeIndex * 0.07f + 1;
            // getTextSize returns pixels; these reads happen before the slider is configured.
            baseSizeChatContent = mTvChatcontent.getTextSize();
            baseSizeChatContent1 = mTvChatcontent1.getTextSize();
            baseSizeChatContent3 = mTvChatcontent3.getTextSize();

            // Each setter returns the bar so the calls chain; the dp dimensions are converted to
            // pixels first.
            mFontSliderBar
                    .setTickCount(6)
                    .setTickHeight(Utils.dpToPx(this, 15.0f))
                    .setBarColor(Color.GRAY)
                    .setTextColor(Color.BLACK)
                    .setTextPadding(Utils.dpToPx(this, 10.0f))
                    .setTextSize(Utils.dpToPx(this, 14.0f))
                    .setThumbRadius(Utils.dpToPx(this, 10.0f))
                    .setThumbColorNormal(Color.GRAY)
                    .setThumbColorPressed(Color.GRAY)
                    .setOnSliderBarChangeListener(new FontSliderBar.OnSliderBarChangeListener() {
                        @Override
                        public void onIndexChanged(FontSliderBar mFontSliderBar, int index) {
                            // Six ticks give indices 0 to 5, so any larger index is ignored.
                            if (index > 5) {
                                return;
                            }
                            // Index 1 maps to scale 1.0; index 3 gives (3-1)*0.07+1 = 1.14, index
                            // 0 gives 0.93 and index 5 gives 1.28.
                            float localScale = (index - 1) * 0.07f + 1;
                            try {
                                applyTextScale(localScale);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setThumbIndex(savedSizeIndex)
                    .withAnimation(false)
                    .applay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Hides the three optional title actions and leaves the back control and the title text.
        mTitleName.setText(getString(R.string.setting_text_size));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        try {
            // Only title_back has a case; clicks on the other three ids do nothing.
            switch (view.getId()) {
                case R.id.title_back:
                    // The null check covers the field being cleared by unbind.
                    if (mFontSliderBar != null && mFontSliderBar.getCurrentIndex() != savedSizeIndex) {
                        saveAndExit();
                    } else {
                        this.finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveAndExit() {
        try {
            if (canSave) {
                canSave = false;
                // Stores the slider's index, not the scale, under the same key initData reads.
                SpUtil.putInt2(SettingTextSizeActivity.this, "switch_text_size_index", mFontSliderBar.getCurrentIndex());

                // Posts an EventBusMessage with code 346 on the default bus so subscribers can
                // react to the new size.
                EventBus.getDefault().post(new EventBusMessage(346));
                showLoading();
                // Posted on mTitleBack's message queue; the loading view stays up for 2000 ms
                // before the activity finishes.
                mTitleBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        SettingTextSizeActivity.this.finish();
                    }
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyTextScale(float localScale) {
        // Scales each base pixel size and converts it to sp, because setTextSize(float) takes sp.
        // For example, a 42 px base at scale 1.14 becomes 47.88 px before conversion.
        mTvChatcontent3.setTextSize(Utils.pxToSp(SettingTextSizeActivity.this, baseSizeChatContent3 * localScale));
        mTvChatcontent1.setTextSize(Utils.pxToSp(SettingTextSizeActivity.this, baseSizeChatContent1 * localScale));
        mTvChatcontent.setTextSize(Utils.pxToSp(SettingTextSizeActivity.this, baseSizeChatContent * localScale));

    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the title back control: save when the index changed, otherwise
        // leave normally.
        if (mFontSliderBar != null && mFontSliderBar.getCurrentIndex() != savedSizeIndex) {
            saveAndExit();
        } else {
            super.onBackPressed();
        }
    }

}
