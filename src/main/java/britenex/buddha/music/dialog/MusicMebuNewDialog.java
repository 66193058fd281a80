/*
 * Shows a bottom-anchored action menu for one music item, titled with the item's name. Constructor
 * flags show or hide the download, delete, add-to-sheet and edit rows, and a state value sets the
 * collect row. onCreate inflates the layout and sizes the window. initViews then finds the rows
 * and applies the flags and collect state, and setListeners wires each row to onClick; that order
 * matters because setListeners dereferences the fields initViews fills. onClick forwards each tap
 * to the OnMenuItemClick set through setListener, if any, and closes the dialog for every action
 * except collect and edit.
 */
package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

public class MusicMebuNewDialog extends Dialog implements View.OnClickListener {
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    public final static int TYPE_FOUR = 4;


    private LinearLayout deleteItem, shareItem, downloadItem, addSheetItem;
    private boolean deleteVisible = true;
    private boolean downloadVisible = true;
    private boolean addSheetVisible = false;
    private boolean editVisible = false;
    private OnMenuItemClick listener;
    private TextView nameView, collectText;
    private LinearLayout collectionItem,editItem;
    private String name = "";
    private ImageView collectStatusIcon;
    /**
     * Read only by initViews to pick how the collect row looks, or whether it shows at all.
     */
    private int collectState = 0;
    private Context context;

    /**
     * The parameter order is easy to misread: dVisible drives the download row, deleteVisible the
     * delete row, sVisible the add-to-sheet row and isEdit the edit row.
     */
    public MusicMebuNewDialog(Context context, boolean dVisible, boolean deleteVisible, boolean sVisible, String name, int collectState,boolean isEdit) {
        super(context, R.style.PoolBottomDialog);
        this.deleteVisible = deleteVisible;
        this.downloadVisible = dVisible;
        this.name = name;
        this.collectState = collectState;
        this.context = context;
        this.addSheetVisible = sVisible;
        this.editVisible = isEdit;
    }

    /**
     * Must run after initViews, because every field used here is null until then. Hidden rows
     * still get a listener, but a GONE view cannot be tapped.
     */
    private void setListeners() {
        deleteItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        downloadItem.setOnClickListener(this);
        addSheetItem.setOnClickListener(this);
        collectionItem.setOnClickListener(this);
        editItem.setOnClickListener(this);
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
        collectionItem = (LinearLayout) findViewById(R.id.music_menu_collection);
        nameView.setText(name);
        collectStatusIcon = (ImageView) findViewById(R.id.collect_status);
        collectText = (TextView) findViewById(R.id.collect_tv);
        editItem = (LinearLayout) findViewById(R.id.music_menu_edit);
        // GONE rather than INVISIBLE, so hidden rows take no space and the remaining rows close
        // up.
        downloadItem.setVisibility(downloadVisible ? View.VISIBLE : View.GONE);
        deleteItem.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        addSheetItem.setVisibility(addSheetVisible? View.VISIBLE : View.GONE);
        editItem.setVisibility(editVisible?View.VISIBLE:View.GONE);

        // Adjust the collect button status
        if (collectState == 1) {
            collectionItem.setVisibility(View.VISIBLE);
            collectStatusIcon.setBackgroundResource(R.drawable.collection_entity);
            collectText.setText(context.getString(R.string.collection_already));
        } else if (collectState == 0) {
            collectionItem.setVisibility(View.VISIBLE);
            collectStatusIcon.setBackgroundResource(R.drawable.collection_hollow);
            collectText.setText(context.getString(R.string.collection));
        } else {
            collectionItem.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null until setListener has been called.
     */
    public OnMenuItemClick getListener() {
        return listener;
    }

    public void setupWindow() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);// 去除window的内边距
        WindowManager.LayoutParams lp = win.getAttributes();
        // A MATCH_PARENT width, together with the zeroed decor padding, lets the menu span the
        // whole screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;// 底部居中
        win.setAttributes(lp);
    }

    public void setListener(OnMenuItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Every branch checks listener for null, so the dialog still behaves the same, closing
        // where it would, when no listener was set.
        switch (view.getId()) {
            case R.id.music_menu_add_sheet:
                if (listener != null) {
                    listener.onAddSheet();
                }
                dismiss();
                break;
            case R.id.music_menu_collection:

                // Collect does not dismiss, so the dialog stays open after the listener runs.
                if (listener != null) {
                    listener.onCollection();
                }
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
            case R.id.music_menu_edit:
                // Edit, like collect, leaves the dialog open.
                if (listener != null){
                    listener.onEdit();
                }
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
        // setContentView must come before initViews, since findViewById searches this content.
        setContentView(R.layout.dialog_music_operator_menu);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        setListeners();
    }

    /**
     * The callbacks carry no arguments, so the implementer must already know which item the menu
     * was opened for.
     */
    public interface OnMenuItemClick {
        void onDownload();

        void onDelete();

        void onAddSheet();

        void onShare();

        void onCollection();

        void onEdit();
    }
}
