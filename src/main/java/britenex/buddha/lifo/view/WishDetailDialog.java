/*
 * Shows the detail card for one wish, held either as a WishBean (with delete and finish controls)
 * or as a WishTreeBean (with the author's name and no edit controls), as chosen by the isWishBean
 * flag. After onCreate inflates the layout, initViews finds the views and applies the background,
 * bindData fills them from the wish, and the clicks are wired last. Taps are passed to
 * WishCallback as the list position plus a code: 1 from the bless area, 2 from the finish button
 * and 3 from the delete button. The holder of the dialog calls onBlessed and updateFinishState to
 * refresh it after acting on a callback.
 */
package britenex.buddha.lifo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.WishBean;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

/**
 * 心愿墙贴墙详情dialog
 */
public class WishDetailDialog extends Dialog implements View.OnClickListener {
    /**
     * Must match isWishBean: it is cast to WishBean when the flag is true and to WishTreeBean when
     * it is false, and a mismatch throws ClassCastException inside the try blocks.
     */
    private Object wish;
    private boolean isWishBean = false;
    private TextView blessText;
    private LinearLayout blessLayout;
    private ImageView blessStateIcon;
    private TextView contentText;
    private RelativeLayout centerTag;
    private TextView nameText;
    private TextView finishButton;
    private TextView deleteButton;
    private WishCallback callback;
    private ImageView stateIcon;
    /**
     * Drawable resource id set as the center tag's background in initViews.
     */
    private int bgRes = 0;
    /**
     * Not used by the dialog itself; it is handed back unchanged in every callback so the caller
     * can find its list item.
     */
    private int position = 0;

    public WishDetailDialog(Context context, Object wish, boolean isWishBean, int position, int bgRes) {
        super(context, R.style.Dialog_BlackWindowBack);
        this.isWishBean = isWishBean;
        this.wish = wish;
        this.bgRes = bgRes;
        this.position = position;
    }

    private void bindData() {
        try {
            if (isWishBean) {
                WishBean wishBean = (WishBean) wish;
                // Only an isBless value of 1 selects the pressed icon; any other value shows the
                // normal one.
                blessStateIcon.setImageResource(wishBean.getIsBless() == 1 ? R.drawable.wish_zhu_fu_press : R.drawable.wish_zhu_fu_normal);
                // The formatted count is placed into the string resource template. Both wish types
                // fill this the same way.
                blessText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other), Utils.formatWanCount(getContext(), wishBean.getBlessNums())));
                contentText.setText(wishBean.getContents());
                deleteButton.setVisibility(View.VISIBLE);
                // For status 2 the finish button is hidden and the state icon shown; for other
                // statuses the finish button keeps its layout visibility.
                if (wishBean.getStatus() == 2) {
                    finishButton.setVisibility(View.GONE);
                    stateIcon.setVisibility(View.VISIBLE);
                } else {
                    stateIcon.setVisibility(View.GONE);
                }
            } else {
                WishTreeBean wishBean = (WishTreeBean) wish;
                blessStateIcon.setImageResource(wishBean.getIsBless() == 1 ? R.drawable.wish_zhu_fu_press : R.drawable.wish_zhu_fu_normal);
                blessText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other), Utils.formatWanCount(getContext(), wishBean.getBlessNum())));
                contentText.setText(wishBean.getContent());
                // The name line is filled only for tree wishes; for the other type nameText keeps
                // whatever the layout gives it.
                nameText.setText("—— " + wishBean.getName() + " ——");
                stateIcon.setVisibility(View.GONE);
                finishButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Errors here, including a bad cast, are reported through ExCatch, and the dialog
            // stays open with whatever was filled before the failure.
            ExCatch.catchUpLoad(e);
        }
    }

    private void bindClickListeners() {
        blessLayout.setOnClickListener(this);
        centerTag.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void initViews() {
        blessLayout = findViewById(R.id.wish_zhufu_layout);
        blessText = findViewById(R.id.dialog_tv_zhufu);
        blessStateIcon = findViewById(R.id.zhufu_state_iv);
        contentText = findViewById(R.id.dialog_tv_content);
        centerTag = findViewById(R.id.wish_center_tag);
        nameText = findViewById(R.id.dialog_tv_name);
        finishButton = findViewById(R.id.wish_already_finish_btn);
        deleteButton = findViewById(R.id.wish_delete_btn);
        stateIcon = findViewById(R.id.wish_state);
        centerTag.setBackgroundResource(bgRes);
    }

    public WishCallback getCallback() {
        return callback;
    }

    /**
     * Not called from onCreate, so the caller must call it. Clearing the decor padding lets
     * MATCH_PARENT reach the screen edges.
     */
    public void setFullWidth() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setCallback(WishCallback callback) {
        this.callback = callback;
    }

    /**
     * Updates the text first, then casts to WishTreeBean. For a WishBean dialog the cast throws
     * after the text has already changed, and the icon stays as it was. Because isBless is set to
     * 1 just before it is read, the pressed icon is always chosen.
     */
    public void onBlessed(boolean type, int blessNum) {
        try {
            blessText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other), Utils.formatWanCount(getContext(), blessNum)));
            WishTreeBean wishBean = (WishTreeBean) wish;
            wishBean.setBlessNum(blessNum);
            wishBean.setIsBless(1);
            blessStateIcon.setImageResource(wishBean.getIsBless() == 1 ? R.drawable.wish_zhu_fu_press : R.drawable.wish_zhu_fu_normal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same status-2 rule as bindData, so the caller can refresh the card after a
     * finish action without rebuilding it.
     */
    public void updateFinishState(int wishBeanTag) {
        if (wishBeanTag == 2) {
            finishButton.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
        } else {
            stateIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {


            switch (v.getId()) {
                case R.id.wish_zhufu_layout:
                    // The bless area reports code 1 only for tree wishes; for the user's own wish
                    // it simply closes the dialog.
                    if (!isWishBean) {
                        if (callback != null) {
                            callback.onWishAction(position, 1);
                        }
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.wish_center_tag:
                    dismiss();
                    break;
                // The callback is expected to do the work and then call updateFinishState; the
                // dialog does not change its own view here.
                case R.id.wish_already_finish_btn:
                    if (callback != null) {
                        callback.onWishAction(position, 2);
                    }
                    break;
                case R.id.wish_delete_btn:
                    if (callback != null) {
                        callback.onWishAction(position, 3);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_wish_detail);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Order matters: bindData and bindClickListeners both use the fields that initViews
        // assigns.
        initViews();
        bindData();
        bindClickListeners();
    }

    public interface WishCallback {
        void onWishAction(int position, int type);
    }
}
