/*
 * Shows a full-width bottom menu titled with a name, with download, delete, add-to-sheet and share
 * rows, built from the dialog_music_mutiple layout. onCreate inflates the layout and sizes the
 * window. initViews then finds the rows and hides download or delete according to the constructor
 * flags, before setListeners wires them. onClick hands each tap to the optional OnMenuItemClick
 * and then dismisses.
 */
package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

public class MutipleDialog extends Dialog implements View.OnClickListener {
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    public final static int TYPE_FOUR = 4;


    private LinearLayout deleteItem, shareItem, downloadItem, addSheetItem;
    private boolean deleteVisible = true;
    private boolean downloadVisible = true;
    private OnMenuItemClick listener;
    private TextView nameView;
    private String name = "";


    /**
     * dVisible controls the download row and deleteVisible the delete row. The add-to-sheet and
     * share rows keep whatever visibility the layout declares.
     */
    public MutipleDialog(Context context, boolean dVisible, boolean deleteVisible, String name) {
        super(context, R.style.PoolBottomDialog);
        this.deleteVisible = deleteVisible;
        this.downloadVisible = dVisible;
        this.name = name;
    }

    /**
     * Must follow initViews, since every field used here is null until then.
     */
    private void setListeners() {
        deleteItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        downloadItem.setOnClickListener(this);
        addSheetItem.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        deleteItem = (LinearLayout) findViewById(R.id.music_menu_delete);
        shareItem = (LinearLayout) findViewById(R.id.music_menu_share);
        downloadItem = (LinearLayout) findViewById(R.id.music_menu_download);
        addSheetItem = (LinearLayout) findViewById(R.id.music_menu_add_sheet);
        nameView = (TextView) findViewById(R.id.music_menu_name);
        nameView.setText(name);

        // GONE removes the row from the layout, so the remaining rows close up.
        downloadItem.setVisibility(downloadVisible ? View.VISIBLE : View.GONE);
        deleteItem.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);

    }

    /**
     * Returns null until setListener is called.
     */
    public OnMenuItemClick getListener() {
        return listener;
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
        // All four actions close the dialog after the listener, if present, runs. A tap on any
        // other view id reaches default and leaves the dialog open.
        switch (view.getId()) {
            case R.id.music_menu_add_sheet:
                if (listener != null) {
                    listener.onAddSheet();
                }
                dismiss();
                break;
            case R.id.music_menu_delete:
                if (listener != null) {
                    listener.onDelete();
                }
                dismiss();
                break;
            case R.id.music_menu_download:
                if (listener != null) {
                    listener.onDownload();
                }
                dismiss();
                break;
            case R.id.music_menu_share:
                if (listener != null) {
                    listener.onShare();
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
        setContentView(R.layout.dialog_music_mutiple);
        // Outside touches cancel the dialog without reaching any OnMenuItemClick method.
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        setListeners();
    }

    /**
     * The methods take no arguments, so the implementer must track which item the menu refers to.
     */
    public interface OnMenuItemClick {
        void onDownload();

        void onDelete();

        void onAddSheet();

        void onShare();

    }
}
