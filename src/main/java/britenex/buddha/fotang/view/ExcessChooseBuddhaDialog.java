/*
 * Bottom-anchored, full-width dialog that lists GDBuddhaBean items in a grid and reports a chosen
 * index through OnNextCallback. onCreate sets the layout, sets up the window, finds the views and
 * builds the adapter, then attaches listeners, which need the adapter and buttons to exist.
 * Tapping an item reports its position and dismisses the dialog. The next button is hidden at
 * start and reports the first selected item's index without dismissing.
 */
package britenex.buddha.fotang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.adapter.BuddhaChooseListAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExcessChooseBuddhaDialog extends Dialog implements View.OnClickListener {

    private SuperRecyclerView recyclerView;
    private BuddhaChooseListAdapter adapter;
    private ImageView closeButton;
    private TextView nextButton;

    /**
     * Passed on to the adapter. The constructor replaces the default of 9.
     */
    private int maxSelect = 9;
    private List<GDBuddhaBean> buddhas = new ArrayList<>();
    private OnNextCallback nextCallback;

    public ExcessChooseBuddhaDialog(Context context, List<GDBuddhaBean> buddhas, int maxSelect) {
        super(context, R.style.PoolBottomDialog2);
        // The caller's list is stored as given and is also what the next button searches for a
        // selected item.
        this.buddhas = buddhas;
        this.maxSelect = maxSelect;
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                try {
                    if (nextCallback != null) {
                        // The callback runs before dismiss and receives the adapter position of
                        // the tapped item.
                        nextCallback.onNext(position);
                    }
                    dismiss();
                } catch (Exception e) {
                    // Failures here are only printed, not passed to ExCatch.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        adapter = new BuddhaChooseListAdapter(getContext(), buddhas, maxSelect);
        recyclerView = findViewById(R.id.recyclerview);
        closeButton = findViewById(R.id.donate_close);
        nextButton = findViewById(R.id.next_btn);
        // Hidden here, so its case in onClick fires only after the button is shown again.
        nextButton.setVisibility(View.GONE);
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        recyclerView.setHasFixedSize(true);
        manage.setupPlainList(recyclerView, adapter, manage.createGridLayoutManager(1, 2));
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setupWindow() {
        Window window = this.getWindow();
        // Zeroing the decor padding and setting MATCH_PARENT width let the dialog span the full
        // width at the bottom of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    public void setNextCallback(OnNextCallback callback){
        this.nextCallback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donate_close:
                dismiss();
                break;
            case R.id.next_btn:
                // first selected item, or 0 when none is selected
                int selected = 0;
                for(int i = 0; i < buddhas.size(); i++){
                    GDBuddhaBean bean = buddhas.get(i);
                    if(bean.isSelected()){
                        // Index 0 is sent both when the first item is selected and when nothing is
                        // selected. With items 2 and 5 selected, 2 is sent.
                        selected = i;
                        break;
                    }
                }
                if(nextCallback != null){
                    // Unlike an item tap, this path leaves the dialog open.
                    nextCallback.onNext(selected);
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
        bindListeners();
    }

    public interface OnNextCallback {
        void onNext(int position);
    }
}
