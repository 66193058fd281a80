/*
 * Bottom-anchored dialog that lists donation items, lets the user pick one, and can open the image
 * gallery. onCreate sets the layout, stretches the window to full width at the bottom, builds the
 * list from the items passed in, starts a SystemSwitchSetPresenter load and binds click listeners.
 * It binds them last because they need the views that initViews finds. The next button reports the
 * index of the first selected item through OnNextCallback unless that item's price is zero or
 * less. When the switch settings arrive, showSwitchSet can hide the next button.
 */
package britenex.buddha.center.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.center.adapter.DonationListAdapter;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 捐赠列表选择窗口
 */
public class DonationChooseDialog extends Dialog implements View.OnClickListener, ISystemSwitchSetV {

    private TextView nextButton;
    private ImageView closeButton;
    private RelativeLayout relativeLayout;


    private Activity activity;
    /**
     * Holds the caller's list itself, not a copy; the next button reads selection flags from it,
     * and refreshList redraws after outside changes.
     */
    private List<DonateItemInfoBean> items = new ArrayList<>();
    private DonationListAdapter adapter;
    private SuperRecyclerView recyclerView;

    private String tag = "DonationChooseDialog";

    private List<MediasItem> mediaItems = new ArrayList<>();
    private byte[] imageBytes;
    /**
     * Request code for the gallery pick; the dialog starts it through the activity, so the result
     * arrives in that activity's onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 4;

    /**
     * Null until setNextCallback is called; without it a valid next tap does nothing.
     */
    private OnNextCallback nextCallback;

    private SystemSwitchSetPresenter presenter;

    public DonationChooseDialog(Activity context, List<DonateItemInfoBean> items) {
        super(context, R.style.PoolBottomDialog2);
        this.items = items;
        this.activity = context;
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
    }


    private void initViews() {
        adapter = new DonationListAdapter(getContext(), items);

        recyclerView = findViewById(R.id.recyclerview);
        closeButton = findViewById(R.id.donate_close);
        nextButton = findViewById(R.id.next_btn);
        relativeLayout = findViewById(R.id.relative_layout);


        //recyclerView
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupPlainList(recyclerView, adapter, manage.createLinearLayoutManager(1));


        // The dialog itself is the presenter's view, so showSwitchSet is called when the load
        // finishes.
        presenter = new SystemSwitchSetPresenter(getContext(), this);
        presenter.loadData();

    }

    public void initData() {

    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void configureWindow() {
        Window window = getWindow();
        // Removes decor padding so the MATCH_PARENT width below really reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    public void setNextCallback(OnNextCallback nextCallback) {
        this.nextCallback = nextCallback;
    }

    public interface OnNextCallback {
        void onSelected(int selected);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.donate_close:

                this.dismiss();

                break;
            case R.id.next_btn:

                // With an empty list the next button does nothing.
                if (items.size() > 0) {
                    // falls back to the first item when none is selected
                    int selected = 0;

                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSelected()) {
                            selected = i;
                            break;
                        }
                    }

                    // Example: selected item priced 0 shows the tip toast and the callback is not
                    // called; priced 10, the callback receives its index.
                    if (items.get(selected).getPrice() <= 0) {
                        Toast.makeText(getContext(), getContext().getString(R.string.donate_input_money_tip), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (nextCallback != null) {
                        nextCallback.onSelected(selected);
                    }
                }

                break;

            case R.id.relative_layout:

                // Logged-in users get the gallery picker and the dialog closes, since the result
                // goes to the activity; others are sent to login and the dialog stays open.
                if (UserInfo.isLogin()) {
                    Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(albumIntent, PICK_IMAGE_REQUEST_CODE);
                    dismiss();
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_donate_item);
        // Tapping outside the dialog closes it.
        this.setCanceledOnTouchOutside(true);
        configureWindow();
        initViews();
        initData();
        bindListeners();
    }

    @Override
    public void showSwitchSet(boolean success, SystemSwitchSetBean bean, String errorToast) {

        try {
            // Hidden when the load failed, the bean is null or the pay flag is not 1; with the
            // flag at 1 it is hidden unless PackageJudgeUtil.isZhcPackage returns true, which
            // leaves the layout's visibility unchanged.
            if (!success || bean == null || bean.getIsOpenPay() != 1) {
                if (nextButton != null)
                    nextButton.setVisibility(View.GONE);
            } else if (nextButton != null && !PackageJudgeUtil.isZhcPackage(getContext())) {
                nextButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
