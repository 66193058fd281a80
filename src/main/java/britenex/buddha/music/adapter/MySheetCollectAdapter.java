/*
 * Shows a list of sound sheets in a RecyclerView, one row each with the title and total audition
 * count. A row tap goes to the caller's ItemClickListener, and the row's menu button opens a
 * MusicMebuNewDialog whose collect and share entries act on that row's sheet. The adapter passes
 * itself as the view to both presenters, so their results come back through the IMusicManagerV and
 * IMusicSheetAddV callbacks below, which do nothing here. Callers fill the list with refreshData
 * and can set sheetId and localMode, which the song-delete path reads.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.dialog.MusicMebuNewDialog;
import britenex.buddha.music.dialog.SheetChooseDialog;
import britenex.buddha.music.interf.IMusicManagerV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.presenter.MusicManagerPresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class MySheetCollectAdapter extends RecyclerView.Adapter<MySheetCollectAdapter.MyViewHolder> implements
        IMusicManagerV, IMusicSheetAddV {
    Activity activity;

    private List<SoundSheetModel> sheets = new ArrayList<>();
    private boolean sheetFlag = false;
    private boolean localMode = false;
    /**
     * Sheets offered by the add-to-sheet dialog; an index picked there is looked up in this list.
     */
    private List<SoundSheetModel> choosableSheets = new ArrayList<>();
    /**
     * Stays -1 until setSheetId is called, and is sent to the presenter when a song is deleted
     * outside local mode.
     */
    private int sheetId = -1;
    private MusicManagerPresenter managerPresenter;
    private MusicSheetPresenter sheetPresenter;
    private SheetChooseDialog sheetDialog;
    private DtoSanskritSoundDao soundDao;
    private ItemClickListener itemClickListener;
    private MusicPlayerDao playerDao;

    public MySheetCollectAdapter(Activity activity, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        soundDao = new DtoSanskritSoundDao(activity);
        // Both presenters get this adapter as their view, so their results arrive in the callback
        // methods of this class.
        managerPresenter = new MusicManagerPresenter(activity, this);
        sheetPresenter = new MusicSheetPresenter(activity, this);
        playerDao = new MusicPlayerDao(activity);
    }

    @Override
    public void onSoundUpdated(boolean success, int musicId, int sheetId, String operation) {

    }

    @Override
    public void onSheetUpdated(boolean succ, String code, String errMsg, String operation) {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        TextView typeView;

        LinearLayout menuView;

        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_music_name);
            typeView = (TextView) itemView.findViewById(R.id.item_music_type);
            menuView = (LinearLayout) itemView.findViewById(R.id.item_music_menu);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
    /**
     * Sends the sheet id as a string, for example id 12 becomes "12", together with a fixed 0.
     */
    final void requestSheetSongs(SoundSheetModel sheet) {
        managerPresenter.collectSheet("" + sheet.getId(), 0);
    }

    /**
     * Runs its checks in this order: a logged-out user goes to LoginActivity and stops here, a
     * sound whose URL is already in soundDao only gets a toast, and otherwise MusicAppraise must
     * allow the sound before it is queued.
     */
    private void downloadSong(final DtoSanskritSound sound) {
        try {
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (soundDao.existsByUrl(sound.getUrl())) {
                Toast.makeText(activity, activity.getString(R.string.already_download),
                        Toast.LENGTH_SHORT).show();
            } else {
                MusicAppraise musicAppraise = MusicAppraise.getInstance();
                if (musicAppraise.tryPlayMusic(activity, sound)) {
                    // On Wi-Fi the sound is queued at once; otherwise a two-button dialog asks
                    // first and only its second button queues it.
                    if (Utils.isWifiConnected(activity)) {
                        MusicDownLoadManage.getInstance(activity).addSound(sound);
                        Toast.makeText(activity, activity.getString(R.string.downloading),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        DialogManage dialogManage = new DialogManage();
                        dialogManage.showTwoButtonDialog(activity,
                                activity.getString(R.string.no_wifi),
                                activity.getString(R.string.cancel), activity.getString(R.string.sure),
                                new DialogManage.OnBtn2Listener() {
                                    @Override
                                    public void onFirstClick() {

                                    }

                                    @Override
                                    public void onSecondClick() {
                                        MusicDownLoadManage.getInstance(activity).addSound(sound);
                                        Toast.makeText(activity,
                                                activity.getString(R.string.downloading),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });

                    }

                }
            }
            // Reached on every path except the logged-out return and a thrown exception.
            notifyDataSetChanged();
        } catch (Exception e) {
            // Exceptions are passed to ExCatch instead of being thrown to the caller.
            ExCatch.catchUpLoad(e);
        }
    }

    private void confirmDeleteSong(final DtoSanskritSound sound, final int position) {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, "", activity.getString(R.string.music_songs_delete),
                    activity.getString(R.string.sure), activity.getString(R.string.cancel));
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean isConfirm) {
                    if (!isConfirm) {
                        try {
                            // Local mode deletes the row by sound id from playerDao; otherwise the
                            // presenter gets the sheetId field, the sound id and the row position.
                            if (localMode) {
                                playerDao.deleteById(sound.getId());
                                notifyDataSetChanged();
                                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_success),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                managerPresenter.updateSoundOrder(MySheetCollectAdapter.this.sheetId, sound.getId(), position);
                            }
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }

                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    private void showAddToSheetDialog(final DtoSanskritSound sound) {
        try {
            // The dialog is built once with the choosableSheets list as it is at that moment, and
            // later calls reuse it.
            if(sheetDialog==null){
                sheetDialog = new SheetChooseDialog(activity, choosableSheets, "");
            }
            sheetDialog.show();
            // The listener is replaced on every call, so a selection always acts on the sound from
            // the latest call.
            sheetDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetSelected(int sheetIndex) {
                    // A negative index creates a new sheet: the sound id goes in the bundle under
                    // "music_sheet_create_add_music" for CreateSheetActivity.
                    if (sheetIndex <= -1) {
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login),
                                    Toast.LENGTH_SHORT).show();
                            // Returning here skips the dismiss below, so the dialog stays open
                            // behind the login screen.
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("music_sheet_create_add_music", sound.getId());
                        ActivityUtil.startActivityWithBundle(activity, CreateSheetActivity.class, bundle);
                    }
                    // 已经存在的歌单内添加
                    else {
                        // This local sheetId is the chosen sheet's id and hides the field of the
                        // same name.
                        int sheetId = choosableSheets.get(sheetIndex).getId();
                        sheetPresenter.addSoundToSheet(sound.getId(), sheetId);
                    }
                    sheetDialog.dismiss();

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public int getItemCount() {
        return sheets.size();
    }

    public int getSheetId() {
        return sheetId;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SoundSheetModel sheet = sheets.get(position);
        holder.titleView.setText(sheet.getTitle());
        // Appending "" turns the count into text, so 35 is shown as "35" and not read as a
        // resource id.
        holder.typeView.setText(sheet.getTotalAudition()+"");
        holder.itemLayout.setOnClickListener(view -> {
            // The listener receives the position and sheet that were captured when the row was
            // bound.
            itemClickListener.onItemClick(position,sheet);
        });

        holder.menuView.setOnClickListener(view -> {
            // A new menu dialog is built on each tap, with the row's sheet title.
            MusicMebuNewDialog musicMebuNewDialog = new MusicMebuNewDialog(activity, false, false, false, sheet.getTitle(), 1,false);
            musicMebuNewDialog.show();
            musicMebuNewDialog.setListener(new MusicMebuNewDialog.OnMenuItemClick() {
                @Override
                public void onAddSheet() {
                    if (!UserInfo.isLogin()) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        Toast.makeText(activity, activity.getString(R.string.no_login),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onShare() {
                    try {
                        ShareManage shareManage = new ShareManage();
                        // The sheet id is passed twice, with 10 between them, to the share dialog.
                        shareManage.showShareDialogWithSheet(activity, sheet.getId(), sheet.getTitle(),
                                10, sheet.getId(), new ShareManageAbstr() {});
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }

                @Override
                public void onCollection() {
                    // The collect request is sent first, and then the menu closes.
                    requestSheetSongs(sheet);
                    musicMebuNewDialog.dismiss();
                }

                @Override
                public void onDelete() {
                }

                @Override
                public void onDownload() {
                }

                @Override
                public void onEdit() {
                }
            });
        });
    }


    @Override
    public void onSheetNameUpdated(boolean succ, final String name) {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_music_list, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown until the next call. A null argument throws at addAll after the list has already
     * been cleared.
     */
    public void refreshData(List<SoundSheetModel> list) {
        sheets.clear();
        sheets.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onSheetCreated(boolean succ, int newSheetId, String sheetName) {
    }

    public void clearSheets() {
        sheets.clear();
        notifyDataSetChanged();
    }

    /**
     * Chooses which branch the song-delete confirmation takes.
     */
    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }
}
