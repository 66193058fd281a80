/*
 * Shows the user's own sound sheets in a RecyclerView, each row with title, song count and cover,
 * and passes row taps to the supplied ItemClickListener. The row's menu button opens a sheet menu
 * whose delete, share and edit entries lead to a confirmation dialog, the share dialog or the edit
 * screen. Deletion goes through a SheetManagerPresenter that is given this adapter's own sheets
 * list and that reports back through the ISheetManagerV callbacks. The position of the requested
 * deletion is kept in selectedPosition, and the row at that index is dropped when onSheetRenamed
 * reports success.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.EditMyselfSheetActivity;
import britenex.buddha.music.dialog.MusicMebuNewDialog;
import britenex.buddha.music.interf.ISheetManagerV;
import britenex.buddha.music.presenter.SheetManagerPresenter;
import britenex.buddha.view.RoundedCornersTransform;
import britenex.buddha.widget.dialog.ConfirmDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 自建歌单适配器
 */
public class CreateMyselfSheetAdapter extends RecyclerView.Adapter<CreateMyselfSheetAdapter.MyViewHolder> implements ISheetManagerV {
    private Activity activity;
    /**
     * Backing list for the rows; the same object is handed to the presenter in the constructor, so
     * it is refilled in place and never reassigned.
     */
    private List<SoundSheetModel> sheets = new ArrayList<>();


    /**
     * Position of the sheet whose deletion was last requested, read by onSheetRenamed to choose
     * the row to remove; starts at 0.
     */
    private int selectedPosition = 0;
    private SheetManagerPresenter presenter;
    private ItemClickListener itemClickListener;

    public CreateMyselfSheetAdapter(Activity activity, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        presenter = new SheetManagerPresenter(activity, this, sheets, true);
    }


    /**
     * Passes the bound position and model to the listener; the tapped view is not forwarded.
     */
    private void handleItemClick(int pos, SoundSheetModel model, View view) {
        itemClickListener.onItemClick(pos, model);
    }

    /**
     * Builds a fresh menu dialog on each tap; only the delete, share and edit entries act, and the
     * download, add-to-sheet and collection entries do nothing.
     */
    private void showMenu(SoundSheetModel model, int position, View view) {
        //歌单操作栏
        MusicMebuNewDialog dialog = new MusicMebuNewDialog(activity, false, true, false,
                model.getTitle(), 2, true);
        dialog.show();
        dialog.setListener(new MusicMebuNewDialog.OnMenuItemClick() {

            @Override
            public void onDownload() {

            }

            @Override
            public void onDelete() {
                // Deletion is confirmed first; nothing is sent to the presenter from here.
                confirmDelete(model, position);
            }

            @Override
            public void onAddSheet() {

            }

            @Override
            public void onShare() {
                try {
                    // The sheet id is passed as both id arguments; any exception while building or
                    // showing the share dialog is reported through ExCatch rather than rethrown.
                    new ShareManage().
                            showShareToDynamicDialog(activity, DynamicsConstant.fromSoundSheet(activity, model), model.getId(), model.getTitle(), 10, model.getId(), new ShareManageAbstr() {
                            });
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onCollection() {

            }

            @Override
            public void onEdit() {
                // The menu is closed before the edit screen starts; the model travels as the
                // "data" extra, so SoundSheetModel must be Serializable or Parcelable for putExtra
                // to accept it.
                dialog.dismiss();
                //编辑
                activity.startActivity(new Intent(activity, EditMyselfSheetActivity.class)
                        .putExtra("data", model));
            }
        });
    }

    private void deleteSheet(SoundSheetModel model, int position, boolean result) {
        // Only a false result from the confirm dialog triggers deletion; true leaves the list
        // untouched.
        if (!result) {
            try {
                // The presenter takes the id as text, so the int id is turned into its decimal
                // string, e.g. 42 becomes "42".
                presenter.deleteSheets("" + model.getId());
                // Stores the position captured when the row was bound, so onSheetRenamed knows
                // which row to remove.
                this.selectedPosition = position;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private void confirmDelete(SoundSheetModel model, int position) {
        try {
            //删除
            ConfirmDialog dialog = new ConfirmDialog(activity, "", activity.getString(R.string.music_sheet_delete)
                    , activity.getString(R.string.sure), activity.getString(R.string.cancel));
            dialog.show();
            // The lambda keeps the tapped row's model and position, so the later answer applies to
            // that row.
            dialog.setListener(result -> deleteSheet(model, position, result));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // /////////////////////=================接口回调
    @Override
    public void onDeleteDone() {

    }

    @Override
    public void onSheetRenamed(boolean result, String msg) {
        if (result) {
            // Removes by the index stored in deleteSheet, not by sheet id, then redraws every row.
            sheets.remove(selectedPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectionChanged() {

    }

    @Override
    public void onSelectAllChanged() {

    }


    ///////////////////======================
    @Override
    public int getItemCount() {
        return sheets.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // The listeners below capture this position and model at bind time;
            // notifyDataSetChanged rebinds rows, which refreshes the captured values.
            SoundSheetModel model = sheets.get(position);
            holder.titleView.setText(model.getTitle());
            holder.countView.setText(String.format(activity.getString(R.string.sheet_number), model.getTotalSongs()));
            // A null or empty bgUrl falls back to the bundled default cover; otherwise the URL is
            // loaded center-cropped with a rounded transform of radius 4.
            if (model.getBgUrl() == null || "".equals(model.getBgUrl())) {
                Glide.with(activity).load(R.drawable.music_sheet_bg).into(holder.coverView);
            } else {
                ImageLoadingManage.loadCenterCrop(activity, model.getBgUrl(), holder.coverView, new GlideRoundTransform(activity, 4));
            }
            holder.layoutView.setOnClickListener(view -> handleItemClick(position, model, view));
            holder.menuView.setOnClickListener(view -> showMenu(model, position, view));
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_my_music_sheet, parent, false);
        return new MyViewHolder(v);
    }

    public void refreshData(List<SoundSheetModel> res) {
        // Refills the existing list instead of assigning res, so the presenter's reference to the
        // same list stays current.
        sheets.clear();
        sheets.addAll(res);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RoundedCornersTransform coverView;
        TextView countView;
        LinearLayout menuView;
        LinearLayout layoutView;

        public MyViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.item_sheet_bg);
            titleView = view.findViewById(R.id.item_sheet_title);
            countView = view.findViewById(R.id.item_sheet_numbers);
            menuView = view.findViewById(R.id.item_music_menu);
            layoutView = view.findViewById(R.id.layout);
        }
    }
}
