/*
 * Shows a list of sanskrit sounds in a RecyclerView, where each row shows a title and singer and
 * has a menu for download, delete, add-to-sheet, share and collect. A row tap goes to the caller's
 * ItemClickListener, while menu actions go to the DAOs, the two presenters (built with this
 * adapter as their view) and the download manager. The adapter keeps the sound list, a shared
 * sheet list, a sheet id and edit/local flags. Together these decide which menu entries appear and
 * which delete path runs. Presenter results come back through the interface callbacks at the top
 * of the class.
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

public class MusicTypeAdapter extends RecyclerView.Adapter<MusicTypeAdapter.MyViewHolder> implements IMusicSheetAddV, IMusicManagerV {

    /**
     * The adapter takes no action on this callback or on the two other empty ones below; only
     * onSheetCreated gives feedback.
     */
    @Override
    public void onSoundUpdated(boolean success, int order, int sheetId, String msg) {

    }

    @Override
    public void onSheetUpdated(boolean success, String sheetName, String sheetImage, String msg) {

    }

    /**
     * Shows a success or failure toast. On success it also posts an EventBusMessage with code 223
     * on the default bus, so any subscriber elsewhere can react to the sheet change.
     */
    @Override
    public void onSheetCreated(boolean success, int soundId, String msg) {
        if (success) {
            Toast.makeText(context, "加入歌单成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new EventBusMessage(223));
        } else {
            Toast.makeText(context, "加入歌单失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSheetNameUpdated(boolean success, String msg) {

    }

    /**
     * Passed to the row menu dialog when it opens. Changing it takes effect the next time a menu
     * is opened, not on rows already shown.
     */
    boolean editMode = false;
    /**
     * Chooses the delete path in confirmDelete. When true, the sound is removed from the local
     * player table and from this list. When false, the sheet presenter path is used.
     */
    private boolean localMode = false;
    /**
     * The adapter owns this list. refreshData copies into it rather than keeping the caller's
     * list.
     */
    private List<DtoSanskritSound> sounds =new ArrayList<>();

    private ItemClickListener listener;
    Activity context;
    DtoSanskritSoundDao soundDao;
    private SheetChooseDialog sheetDialog;
    private MusicManagerPresenter managerPresenter;
    private MusicSheetPresenter sheetPresenter;
    /**
     * After construction this holds the caller's own list reference, not a copy. SheetChooseDialog
     * and showSheetChooser index into that same list.
     */
    private List<SoundSheetModel> sheets =new ArrayList<>();
    private MusicPlayerDao playerDao;

    /**
     * Builds the DAOs and both presenters here, so each needs the Activity context. The presenters
     * get this adapter as their view for callbacks.
     */
    public MusicTypeAdapter(Activity context,List<SoundSheetModel> sheets,ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        soundDao =new DtoSanskritSoundDao(context);
        managerPresenter=new MusicManagerPresenter(context,this);
        sheetPresenter=new MusicSheetPresenter(context,this);
        playerDao=new MusicPlayerDao(context);
        this.sheets=sheets;
    }

    /**
     * Replaces the contents and redraws every row. A null argument would make ArrayList.addAll
     * throw.
     */
    public void refreshData(List<DtoSanskritSound> datas) {
        sounds.clear();
        sounds.addAll(datas);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
    }

    /**
     * Starts at -1 until a caller sets it. Only the non-local delete sends it to the presenter.
     */
    private int sheetId=-1;
    public void setSheetId(int sheetIdf){
        sheetId=sheetIdf;
    }

    public int getSheetId(){
        return sheetId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup p, int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_list, p, false);
        return new MyViewHolder(view);
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position and currentSound are captured as finals by the listeners below. Every list
        // change in this class calls notifyDataSetChanged, so rows are rebound with fresh values.
        final DtoSanskritSound currentSound = sounds.get(position);
        holder.titleView.setText(currentSound.getTitle());
        holder.singerView.setText(currentSound.getSinger());

        holder.menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download check runs when the menu is opened, not at bind time, so a sound
                // downloaded since the bind is shown as not downloadable.
                boolean canDownload=!soundDao.existsByUrl(currentSound.getUrl());
                final MusicMebuNewDialog dialog = new MusicMebuNewDialog(context,canDownload,editMode,true,currentSound.getTitle(),currentSound.getIsCollection(),false);
                dialog.show();
                dialog.setListener(new MusicMebuNewDialog.OnMenuItemClick() {
                    @Override
                    public void onDownload() {
                        downloadSound(currentSound);
                    }
                    @Override
                    public void onEdit() {

                    }
                    @Override
                    public void onDelete() {
                        confirmDelete(currentSound,position);
                    }
                    @Override
                    public void onAddSheet() {
                        // Not logged in: this opens the login screen and shows the no_login toast
                        // instead of the sheet chooser.
                        if(UserInfo.isLogin()){
                            showSheetChooser(currentSound);
                        }else{
                            context.startActivity(new Intent(context, LoginActivity.class));
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onShare() {
                        ShareManage shareManage = new ShareManage();

                        // Shares the sound to the dynamics feed. 10 is passed as-is next to the
                        // sound id and title.
                        shareManage.showShareToDynamicDialog(context, DynamicsConstant.fromSanskritSound(context, currentSound), currentSound.getId(), currentSound.getTitle(), 10, currentSound.getId(), new ShareManageAbstr() {

                        });
                    }
                    @Override
                    public void onCollection() {
                        if(UserInfo.isLogin()){
                            toggleCollection(currentSound);
                        }else{
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        // The menu closes after a collect tap whether or not the user was logged
                        // in. The other actions leave dismissal to the dialog.
                        dialog.dismiss();
                    }
                });
            }
        });
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the bound position and sound to the caller's listener. Playback or
                // navigation is decided there.
                listener.onItemClick(position,currentSound);
            }
        });
    }

    /**
     * Asks for confirmation first. The right button (left == false) performs the delete, and the
     * left button does nothing.
     */
    final void confirmDelete(final DtoSanskritSound currentSound, final int position) {
        try {
            final ConfirmDialog dialog = new ConfirmDialog(context, "", context.getString(R.string.music_songs_delete),
                    context.getString(R.string.sure), context.getString(R.string.cancel));
            dialog.show();
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean left) {
                    if (!left) {
                        try {
                            if(!localMode) {
                                // Server-side mode leaves the sound in this list. The adapter
                                // sends sheetId, the sound id and its row position to the manager
                                // presenter.
                                managerPresenter.updateSoundOrder(sheetId, currentSound.getId(), position);
                            }else{
                                playerDao.deleteById(currentSound.getId());
                                // Removal is by object equality on the same instance that was
                                // bound, so the row goes away even if indices have shifted.
                                sounds.remove(currentSound);
                                notifyDataSetChanged();
                                Toast.makeText(context,context.getString(R.string.music_songs_delete_success), Toast.LENGTH_SHORT).show();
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

    /**
     * The dialog is created once and then reused, so it keeps the sheet list it first received.
     * The listener is replaced on each call so it acts on the sound picked this time.
     */
    final void showSheetChooser(final DtoSanskritSound currentSound) {
        try {
            if(sheetDialog==null){
                sheetDialog=new SheetChooseDialog(context,sheets,"");
            }
            sheetDialog.show();
            sheetDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {

                @Override
                public void onSheetSelected(int position) {
                    // A negative position asks for a new sheet. CreateSheetActivity receives the
                    // sound id under music_sheet_create_add_music so it can add the sound after
                    // creating the sheet.
                    if(!(position>-1)){
                        if(UserInfo.isLogin()){
                            Bundle bundle=new Bundle();
                            bundle.putInt("music_sheet_create_add_music",currentSound.getId());
                            ActivityUtil.startActivityWithBundle(context, CreateSheetActivity.class,bundle);
                        }else{
                            context.startActivity(new Intent(context, LoginActivity.class));
                            Toast.makeText(context,context.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                            // Returning here skips dismiss, so the chooser stays open behind the
                            // login screen.
                            return;
                        }
                    }else{
                        // A non-negative position indexes the shared sheet list. The add result
                        // comes back through onSheetCreated.
                        sheetPresenter.addSoundToSheet(currentSound.getId(),sheets.get(position).getId());
                    }
                    sheetDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }



    /**
     * Flips the local flag at once, without waiting for the presenter. Any value other than 0
     * counts as collected, so a flag of 1 sends id "N" with state 0 and sets the flag to 0.
     */
    final void toggleCollection(final DtoSanskritSound currentSound) {
        if(currentSound.getIsCollection()==0){
            managerPresenter.collectSound(currentSound.getId()+"",1);
            currentSound.setIsCollection(1);
        }else{
            managerPresenter.collectSound(currentSound.getId()+"",0);
            currentSound.setIsCollection(0);
        }
    }

    final void downloadSound(final DtoSanskritSound currentSound){
        try {
            //判断是否已经登录
            if (!UserInfo.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            // An already stored URL only shows a toast. A new sound goes on only if
            // MusicAppraise.tryPlayMusic returns true; otherwise nothing is queued.
            if (soundDao.existsByUrl(currentSound.getUrl())) {
                Toast.makeText(context, context.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            } else if (MusicAppraise.getInstance().tryPlayMusic(context, currentSound)) {
                //判断当前网络情况是否为wifi
                if (Utils.isWifiConnected(context)) {
                    MusicDownLoadManage.getInstance(context).addSound(currentSound);
                    Toast.makeText(context, context.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                } else {
                    // Off Wi-Fi the download is queued only from the dialog's second-button
                    // callback. The first button does nothing.
                    new DialogManage().showTwoButtonDialog(context, context.getString(R.string.no_wifi),
                            context.getString(R.string.cancel), context.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onFirstClick() {

                        }

                        @Override
                        public void onSecondClick() {
                            MusicDownLoadManage.getInstance(context).addSound(currentSound);
                            Toast.makeText(context, context.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            // Runs on every path past the login check, including the already-downloaded and
            // refused cases. Rows rebind, but the download itself finishes later in
            // MusicDownLoadManage.
            notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public int getItemCount() {
        return sounds.size();
    }

    /**
     * Caches the four row views that onBindViewHolder fills from item_music_list. menuView opens
     * the action dialog, and layoutView handles the whole-row click.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout menuView;
        TextView titleView;
        TextView singerView;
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
