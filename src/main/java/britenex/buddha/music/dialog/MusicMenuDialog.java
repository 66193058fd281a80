/*
 * Shows a full-width bottom menu for one music item, titled with the item's name, with download,
 * delete, add-to-sheet and share rows. onCreate inflates the same layout the newer menu dialog
 * uses. initViews then applies the visibility flags, and setListeners wires the rows to onClick,
 * which forwards a tap to the optional OnMenuItemClick and dismisses.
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

public class MusicMenuDialog extends Dialog implements View.OnClickListener {
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO= 2;
    public final static int TYPE_THREE= 3;
    public final static int TYPE_FOUR= 4;


    private LinearLayout deleteItem, shareItem, downloadItem, addSheetItem;
    private boolean deleteVisible = true;
    private boolean downloadVisible = true;
    private OnMenuItemClick listener;
    private TextView nameView;
    private LinearLayout collectionItem;
    private String name = "";


    /**
     * dVisible controls the download row. deleteVisible controls both the delete row and,
     * inverted, the add-to-sheet row.
     */
    public MusicMenuDialog(Context context, boolean dVisible, boolean deleteVisible, String name) {
        super(context, R.style.PoolBottomDialog);
        this.deleteVisible = deleteVisible;
        this.downloadVisible = dVisible;
        this.name = name;
    }

    /**
     * Needs initViews to have run first, since it dereferences the row fields that method fills.
     */
    private void setListeners() {
        deleteItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        downloadItem.setOnClickListener(this);
        addSheetItem.setOnClickListener(this);
        // onClick has no case for music_menu_collection, so a tap on this row reaches default and
        // does nothing.
        collectionItem.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        deleteItem = (LinearLayout) findViewById(R.id.music_menu_delete);
        shareItem = (LinearLayout) findViewById(R.id.music_menu_share);
        downloadItem = (LinearLayout) findViewById(R.id.music_menu_download);
        addSheetItem = (LinearLayout) findViewById(R.id.music_menu_add_sheet);
        collectionItem = (LinearLayout) findViewById(R.id.music_menu_collection);
        nameView = (TextView) findViewById(R.id.music_menu_name);
        nameView.setText(name);

        downloadItem.setVisibility(downloadVisible ? View.VISIBLE : View.GONE);
        deleteItem.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        // Add-to-sheet follows deleteVisible, not its own flag: with deleteVisible true it is
        // GONE, and with false it is VISIBLE, so exactly one of delete and add-to-sheet shows.
        addSheetItem.setVisibility(deleteVisible ? View.GONE : View.VISIBLE);
    }

    public OnMenuItemClick getListener() {
        return listener;
    }

    public void setupWindow() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);// 去除window的内边距
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full width plus zero decor padding lets the rows reach both screen edges.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;// 底部居中
        win.setAttributes(lp);
    }

    public void setListener(OnMenuItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Each action runs the listener only when one is set, then dismisses regardless.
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
        setContentView(R.layout.dialog_music_operator_menu);
        // Tapping outside the window cancels the dialog without calling any OnMenuItemClick
        // method.
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        setListeners();
    }

    public interface OnMenuItemClick {
        void onDownload();

        void onDelete();

        void onAddSheet();

        void onShare();

    }
}
