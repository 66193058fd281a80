/*
 * Shows a full-width dialog listing light items in a grid and reports which one the user picked.
 * onCreate inflates the layout, sizes the window, builds the adapter over the caller's list and
 * wires the close and next buttons. The caller's list is the shared state: whatever item is
 * flagged selected there decides the index sent to the OnNextCallback, and refresh redraws the
 * grid after the caller changes that list.
 */
package britenex.buddha.light.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.light.adapter.LightChooseListAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LightChooseDialog extends Dialog implements View.OnClickListener {
    private LightChooseListAdapter adapter;
    private SuperRecyclerView recyclerView;
    private List<LightItemInfoBean> items = new ArrayList<>();
    private ImageView closeButton;
    private TextView nextButton;

    /**
     * The caller's list replaces the empty default, so the adapter built later in initViews
     * receives this same reference.
     */
    public LightChooseDialog(Context context, List<LightItemInfoBean> items) {
        super(context, R.style.PoolBottomDialog2);
        this.items = items;
    }

    /**
     * Only usable after onCreate, because the adapter is created in initViews; calling it earlier
     * dereferences a null field.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setupWindow() {
        Window window = this.getWindow();
        // Zeroing the decor padding together with the MATCH_PARENT width lets the content reach
        // both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = 0x51;
        window.setAttributes(layoutParams);
    }

    private OnNextCallback nextCallback;

    public void setOnNextCallback(OnNextCallback callback) {
        nextCallback = callback;
    }

    private void setClickListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void initViews() {
        adapter = new LightChooseListAdapter(getContext(), items);
        recyclerView = findViewById(R.id.recyclerview);
        closeButton = findViewById(R.id.donate_close);
        nextButton = findViewById(R.id.next_btn);

        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        recyclerView.setHasFixedSize(true);
        manage.setupPlainList(recyclerView, adapter, manage.createGridLayoutManager(1, 2));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.donate_close:
                dismiss();
                break;
            case R.id.next_btn:
                // Takes the first item flagged selected; with none flagged, index 0 is reported
                // anyway. This branch does not dismiss the dialog.
                int selection = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        selection = i;
                        break;
                    }
                }
                if (nextCallback != null) {
                    nextCallback.onItemSelected(selection);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_light_choose);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        setClickListeners();
    }

    public interface OnNextCallback {
        void onItemSelected(int position);
    }
}
