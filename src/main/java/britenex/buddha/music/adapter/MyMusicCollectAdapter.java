/*
 * A RecyclerView adapter that shows sounds as rows with title and singer, highlights the last
 * tapped row, and gives each row a menu to download, delete, add to a sheet, share or collect.
 * Rows are replaced as a whole through refreshData or clearData, and every change rebinds the full
 * list with notifyDataSetChanged. Deleting depends on the delete flag: when false it goes through
 * the manager presenter with selectedIndex, and when true it removes the sound from the local
 * player database and from the shown list. The adapter is the view callback for both presenters it
 * creates, and of those callbacks only onSheetCreated acts. Download and add-to-sheet send a user
 * who is not logged in to the login screen.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：我的音乐 音乐集
 */

public class MyMusicCollectAdapter extends RecyclerView.Adapter<MyMusicCollectAdapter.MyViewHolder> implements IMusicManagerV,IMusicSheetAddV {
    /**
     * The rows that are bound; refreshData copies the given elements into this list, so later
     * edits to the caller's list do not show until it is refreshed again.
     */
    private List<DtoSanskritSound> sounds = new ArrayList<>();
    Activity context;
    private ItemClickListener itemClickListener;
    DtoSanskritSoundDao locDao;
    

    private boolean check = false;
    /**
     * true 时删除操作直接从本地播放列表中删除
     */
    private boolean delete = false;
    
    /**
     * Built from sheetModels on the first showSheetChooser call and reused after that, so it keeps
     * the sheet list it was given then.
     */
    private SheetChooseDialog chooseDialog;
    
    /**
     * Replaced by the caller's list reference in the constructor; a position picked in the chooser
     * is used as an index into this list.
     */
    private List<SoundSheetModel> sheetModels = new ArrayList<>();
    
    private MusicManagerPresenter managerPresenter;
    
    private MusicSheetPresenter sheetPresenter;
    
    private MusicPlayerDao dao;

    /**
     * Both presenters get this adapter as their view, so their results come back through the
     * callback methods below; musicSheetModels is kept by reference, not copied.
     */
    public MyMusicCollectAdapter(Activity context, List<SoundSheetModel> musicSheetModels, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        locDao = new DtoSanskritSoundDao(context);
        managerPresenter =  new MusicManagerPresenter(context,this);
        sheetPresenter = new MusicSheetPresenter(context,this);
        dao = new MusicPlayerDao(context);
        this.sheetModels = musicSheetModels;
    }
    
    /**
     * The owner sets this before the user deletes; it decides which branch deleteSound takes once
     * the user confirms.
     */
    public void setDeleteMode(boolean delete ){
        this.delete = delete;
    }
    
    /**
     * 下载
     *
     * @param sound
     */
    final void downloadSound(final DtoSanskritSound sound) {

        // The order of the checks matters: no login opens the login screen and stops; a local copy
        // with the same URL only shows a toast; otherwise the sound is queued only if tryPlayMusic
        // allows it.
        try {
            if (!UserInfo.isLogin()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            // The duplicate check uses the URL, so the same sound is reported as already
            // downloaded rather than queued a second time.
            if (locDao.existsByUrl(sound.getUrl())) {
                Toast.makeText(context, context.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            } else if (MusicAppraise.getInstance().tryPlayMusic(context, sound)) {
                if (Utils.isWifiConnected(context)) {
                    MusicDownLoadManage.getInstance(context).addSound(sound);
                    Toast.makeText(context, context.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                } else {
                    // Off Wi-Fi, queueing waits for the second button; the first button does
                    // nothing.
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showTwoButtonDialog(context,
                            context.getString(R.string.no_wifi),
                            context.getString(R.string.cancel),
                            context.getString(R.string.sure),
                            new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onFirstClick() {

                                }

                                @Override
                                public void onSecondClick() {
                                    MusicDownLoadManage.getInstance(context).addSound(sound);
                                    Toast.makeText(context, context.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
            // This runs on every path that passes the login check, even when nothing was queued,
            // so all rows are bound again.
            notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    
    /**
     * position is the row index captured when the row was bound, and it is passed on to the
     * presenter in non-delete mode.
     */
    final void deleteSound(final DtoSanskritSound sound, final int position) {

        try {
            ConfirmDialog dialog = new ConfirmDialog(context, "", context.getString(R.string.music_songs_delete), context.getString(R.string.sure),
                    context.getString(R.string.cancel));
            dialog.show();
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean leftBtn) {
                    try {
                        // Only a result that is not the left button acts; a left-button result
                        // changes nothing.
                        if (!leftBtn) {
                            if (!delete) {
                                // In non-delete mode the list here is left as it is, and
                                // onSoundUpdated is empty, so the rows change only when the owner
                                // calls refreshData; selectedIndex stays -1 until setSelectedIndex
                                // is called.
                                managerPresenter.updateSoundOrder(selectedIndex,sound.getId(),position);
                            } else {
                                // Removes the row with this id from the local player database.
                                dao.deleteById(sound.getId());
                                // The row is also taken out of the shown sounds list.
                                sounds.remove(sound);
                                notifyDataSetChanged();
                                Toast.makeText(context, context.getString(R.string.music_songs_delete_success), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }
    
    /**
     * The result of updateSoundOrder is ignored here.
     */
    @Override
    public void onSoundUpdated(boolean result, int id, int order, String msg) {
        
    }
    
    /**
     * Opens the sheet chooser for one sound; a new listener is set on each call, so the reused
     * dialog always acts on the sound most recently passed in.
     */
    final void showSheetChooser(final DtoSanskritSound sound) {

        try {
            if (chooseDialog == null) {
                chooseDialog = new SheetChooseDialog(context, sheetModels,"");
            }
            chooseDialog.show();
            chooseDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetSelected(int position) {

                    // A position of zero or more adds the sound to that existing sheet; a negative
                    // position means "create a new sheet", and the sound id goes in the bundle so
                    // CreateSheetActivity receives it.
                    if (position > -1) {
                        sheetPresenter.addSoundToSheet(sound.getId(),sheetModels.get(position).getId());
                    } else {
                        if (UserInfo.isLogin()) {
                            Bundle bu = new Bundle();
                            bu.putInt("music_sheet_create_add_music",sound.getId());
                            ActivityUtil.startActivityWithBundle(context,CreateSheetActivity.class,bu);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            // Returning here skips the dismiss below, so the chooser stays open
                            // while the login screen is started.
                            return;
                        }
                    }

                    // Dismissed once the sound has been added or sheet creation has started;
                    // onSheetCreated also dismisses it on success.
                    chooseDialog.dismiss();
                }

            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onSheetUpdated(boolean b, String s, String s1, String s2) {
        
    }
    
    @Override
    public void onSheetNameUpdated(boolean b, String s) {
        
    }
    
    /**
     * 选中的index
     */
    private int selectedIndex = -1;
    
    /**
     * The owner stores the selected index here; deleteSound passes it to updateSoundOrder.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    
    /**
     * On success, a toast is shown, EventBusMessage 223 is posted so subscribers can react, and
     * the chooser is closed. On failure, the presenter's msg is shown when it is non-empty, and a
     * generic error string otherwise.
     */
    @Override
    public void onSheetCreated(boolean result, int sheetId, String msg) {
        try {
            if (result){
                Toast.makeText(context,context.getString(R.string.music_add_sheet_success),Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                chooseDialog.dismiss();
            }else {
                if (TextUtils.isEmpty(msg)){
                    Toast.makeText(context,context.getString(R.string.music_add_sheet_error),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
    
    final void collectSound(final DtoSanskritSound sound) {
        
        // The sound id is sent as a string, together with a fixed second argument of 0.
        managerPresenter.collectSound(sound.getId()+"",0);
        
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    /**
     * Clears the list before copying in the new one; clickedPosition is not reset, so the
     * highlight stays on the same index even when the new data differs.
     */
    public void refreshData(List<DtoSanskritSound> sounds) {
        this.sounds.clear();
        this.sounds.addAll(sounds);
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isDelete() {
        return delete;
    }
    
    /**
     * The index of the row tapped last, or -1 when no row has been tapped; onBindViewHolder
     * compares it with each position to choose the background.
     */
    private int clickedPosition = -1;
    
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoSanskritSound sound = sounds.get(position);
        holder.titleView.setText(sound.getTitle());
        holder.singerView.setText(sound.getSinger());
        // Only the row whose position equals clickedPosition gets the grey background; every other
        // row is set back to white, because a recycled holder may still carry the grey.
        if (clickedPosition == position){
            holder.layoutView.setBackgroundColor(Color.parseColor("#e2e2e2"));
        }else {
            holder.layoutView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        
        holder.layoutView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The listener receives the position and sound captured at bind time; the full
                // rebind then moves the highlight to the new row.
                itemClickListener.onItemClick(position,sound);
                clickedPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.menuView.setOnClickListener( new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Checked on each tap, so the menu reflects downloads that finished after the row
                // was bound; the first dialog flag is true only when no local copy exists for this
                // URL.
                boolean exist = locDao.existsByUrl(sound.getUrl());
                final MusicMebuNewDialog dialog = new MusicMebuNewDialog(context, !exist, false, true, sound.getTitle(),1,false);
                dialog.show();
                dialog.setListener(new MusicMebuNewDialog.OnMenuItemClick() {
                    
                    @Override
                    public void onDownload() {
                        downloadSound(sound);
                    }
                    
                    @Override
                    public void onDelete() {
                        deleteSound(sound, position);
                    }
                    
                    @Override
                    public void onAddSheet() {
                        if (UserInfo.isLogin()) {
                            showSheetChooser(sound);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        }
                    }
                    
                    @Override
                    public void onShare() {
                        // The sound id is passed for two parameters, and the ShareManageAbstr
                        // callback overrides nothing.
                        ShareManage shareManage = new ShareManage();
                        shareManage.showShareToDynamicDialog(context, DynamicsConstant.fromSanskritSound(context, sound)
                                , sound.getId(),sound.getTitle(), 10, sound.getId(), new ShareManageAbstr() {});
                    }
                    
                    @Override
                    public void onCollection() {
                        // Only this item closes the menu here; the other items leave the dialog as
                        // it is.
                        collectSound(sound);
                        dialog.dismiss();
                    }
                    
                    @Override
                    public void onEdit() {
                    }
                });
                
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters only, since attachToRoot is false; the
        // RecyclerView adds the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_list, parent, false));
    }

    /**
     * Empties the rows, leaving clickedPosition as it is.
     */
    public void clearData() {
        sounds.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the row views that are looked up once; layoutView takes both the row click and the
     * highlight colour, and menuView opens the per-row menu.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView singerView;
        LinearLayout menuView;
        LinearLayout layoutView;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_music_name);
            singerView = itemView.findViewById(R.id.item_music_type);
            menuView = itemView.findViewById(R.id.item_music_menu);
            layoutView = itemView.findViewById(R.id.layout);
        }
    }
    
}
