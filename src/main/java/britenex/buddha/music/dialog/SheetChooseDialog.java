/*
 * Lets the user pick one of the given sound sheets, shown as a list of names and background
 * images, or choose a new-sheet row. Both paths report through one callback, onSheetSelected: an
 * existing sheet passes its list position, and the new row passes NEW_SHEET_ID. onCreate runs
 * initViews before setListeners because the item listener attaches to the adapter that initViews
 * creates.
 */
package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SheetChooseDialog extends Dialog implements View.OnClickListener {
    /**
     * -1 cannot collide with a list position, which starts at 0, so the listener can tell the
     * new-sheet row apart. For example, the third sheet arrives as 2 and the new row as -1.
     */
    public static final int NEW_SHEET_ID = -1;

    private LinearLayout newSheetItem;
    private ChooseAdapter adapter;
    private SuperRecyclerView sheetList;
    private OnMenuItemClick listener;
    private String title = "";
    private List<SoundSheetModel> sheets = new ArrayList<>();


    /**
     * The caller's list replaces the empty default as given.
     */
    public SheetChooseDialog(Context context, List<SoundSheetModel> data, String title) {
        super(context, R.style.PoolBottomDialog);
        this.title = title;
        this.sheets = data;

    }

    private void setListeners() {
        // Picking an existing sheet reports its position but, unlike the new-sheet row, does not
        // dismiss; closing after a pick is left to the listener.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object model, int position) {
                if (listener != null) {
                    listener.onSheetSelected(position);
                }

            }
        });

        newSheetItem.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // The adapter is built over the same sheets reference passed to the constructor.
        adapter = new ChooseAdapter(getContext(), sheets);
        sheetList = (SuperRecyclerView) findViewById(R.id.item_bottom_List_view);
        newSheetItem = (LinearLayout) findViewById(R.id.music_menu_new_sheet);
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupPlainList(sheetList, adapter, manage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
    }

    public OnMenuItemClick getListener() {
        return listener;
    }


    /**
     * Lets callers redraw the rows after the list changes. It must be called after onCreate,
     * because adapter is null until initViews runs.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void setupWindow() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);// 去除window的内边距
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;// 底部居中
        win.setAttributes(lp);
    }

    public void setListener(OnMenuItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismisses after reporting NEW_SHEET_ID, so the new-sheet flow continues outside this
            // dialog.
            case R.id.music_menu_new_sheet:
                if (listener != null) {
                    listener.onSheetSelected(NEW_SHEET_ID);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_sheet_choose);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        setListeners();
    }


    public interface OnMenuItemClick {
        /**
         * type is either a zero-based sheet position or NEW_SHEET_ID.
         */
        void onSheetSelected(int type);
    }

    class ChooseAdapter extends SuperBaseAdapter<SoundSheetModel> {

        public ChooseAdapter(Context context, List<SoundSheetModel> data) {
            super(context, data);
        }

        @Override
        protected int getItemViewLayoutId(int i, SoundSheetModel sheet) {
            return R.layout.item_sheet_choose;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SoundSheetModel model, int i) {
            try {
                baseViewHolder.setText(R.id.item_sheet_name, model.getTitle());
                // Shows the music_sheet_bg placeholder until the sheet's background URL loads. A
                // binding exception is reported through ExCatch and leaves the row partly filled.
                ImageLoadingManage.loadUrlWithPlaceholder(SheetChooseDialog.this.getContext(), model.getBgUrl(), (ImageView) baseViewHolder.getView(R.id.item_sheet_bg), R.drawable.music_sheet_bg);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
