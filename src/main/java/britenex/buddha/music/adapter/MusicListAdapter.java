/*
 * Binds sounds to rows with a play button, a downloaded marker and an overflow menu, and serves as
 * the view callback for two presenters. Menu actions (download, delete, add to sheet, share,
 * collect) are gated by login and dispatched to helper methods; deleting from a sheet and adding
 * to a sheet go through the presenters, whose results come back through the interface methods at
 * the end. The caller configures it with setLocalMode, setSheetId and setShowSheetMenu; these
 * fields are read at click time, so they must be set before the user acts.
 */
package britenex.buddha.music.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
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
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicManagerPresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicListAdapter extends SuperBaseAdapter<DtoSanskritSound> implements IMusicSheetAddV, IMusicManagerV {
    BaseActivity activity;

    /**
     * The empty initial list is replaced by the constructor's argument, and that reference is what
     * the sheet chooser is built with.
     */
    private List<SoundSheetModel> sheetList = new ArrayList<>();
    boolean showSheetMenu = false;
    /**
     * When true, delete removes the sound from the player database and from mData directly; when
     * false it asks the manager presenter to remove it from sheet sheetId.
     */
    private boolean localMode = false;
    /**
     * Stays -1 until setSheetId is called and is passed unchanged to updateSoundOrder.
     */
    private int sheetId = -1;

    /**
     * 乐音
     */
    DtoSanskritSoundDao soundDao;
    private MusicPlayerDao playerDao;

    private MusicSheetPresenter sheetPresenter;
    private MusicManagerPresenter managerPresenter;

    public MusicListAdapter(BaseActivity activity, List<DtoSanskritSound> data, List<SoundSheetModel> sheetList) {
        super(activity, data);
        this.activity = activity;
        soundDao=new DtoSanskritSoundDao(activity);
        playerDao=new MusicPlayerDao(this.activity);
        // Both presenters get this adapter as their view, so their results arrive in
        // onSheetCreated, onSoundUpdated and the other interface methods below.
        sheetPresenter = new MusicSheetPresenter(this.activity,this);
        managerPresenter = new MusicManagerPresenter( this.activity,this);
        this.sheetList = sheetList;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSanskritSound item) {
        return R.layout.item_music_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoSanskritSound data, int position) {
        try {
            holder.setText(R.id.item_music_name,data.getTitle());

            holder.setText(R.id.item_music_type,TextUtils.isEmpty(data.getSinger())?"":data.getSinger());

            // The marker is re-queried from the DAO on every bind, so each notifyDataSetChanged
            // after a download or play action refreshes it.
            if (soundDao.existsByUrl(data.getUrl())) {
                //已下载：显示下载标识
                holder.setVisible(R.id.item_music_download,true);
            } else {
                holder.setVisible(R.id.item_music_download,false);
            }

            holder.setOnClickListener(R.id.item_stop_or_start_music, view -> togglePlay(data, view));

            holder.setOnClickListener(R.id.item_music_menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time rather than bind time, so a download stored since the
                    // row was bound already hides the download option.
                    boolean hideDown = soundDao.existsByUrl(data.getUrl());

                    // The download entry is offered only when the sound is not yet stored;
                    // showSheetMenu and the sound's collection flag are passed through as they are
                    // now.
                    MusicMebuNewDialog dialog=new MusicMebuNewDialog(activity,!hideDown,showSheetMenu,true,data.getTitle(),data.getIsCollection(),false);
                    dialog.show();
                    dialog.setListener(new MusicMebuNewDialog.OnMenuItemClick() {
                        @Override
                        public void onDownload() {
                            downloadSound(data);
                        }

                        @Override
                        public void onEdit() {

                        }

                        @Override
                        public void onDelete() {
                            deleteSound(data, position);
                        }

                        @Override
                        public void onAddSheet() {
                            // Adding to a sheet requires login; otherwise the login screen opens
                            // and a toast explains why.
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                showSheetChooser(data);
                            }
                        }

                        @Override
                        public void onShare() {
                            // The anonymous ShareManageAbstr overrides nothing, so no extra
                            // callbacks run after sharing.
                            new ShareManage().showShareToDynamicDialog(activity, DynamicsConstant.fromSanskritSound(activity,data), data.getId(), data.getTitle(), 10, data.getId(), new ShareManageAbstr() {
                            });
                        }

                        @Override
                        public void onCollection() {
                            if (UserInfo.isLogin()) {
                                //----收藏歌曲-----
                                toggleCollection(data);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                            // This is the only handler here that dismisses the menu itself, and it
                            // does so in both the logged-in and logged-out branches.
                            dialog.dismiss();
                        }
                    });

                }
            });


            // Only the last item shows item_bottom_line_match and hides item_bottom_line; others
            // do the reverse, set each time because holders are recycled.
            if (position==mData.size()-1) {
                holder.setVisible(R.id.item_bottom_line_match, true);
                holder.setVisible(R.id.item_bottom_line, false);
            } else {
                holder.setVisible(R.id.item_bottom_line_match, false);
                holder.setVisible(R.id.item_bottom_line, true);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 从歌单删除或从手机删除
     * @param data
     * @param position
     */
    final void deleteSound(DtoSanskritSound data, int position) {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, "", activity.getString(R.string.music_songs_delete),
                    activity.getString(R.string.sure), activity.getString(R.string.cancel));
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean confirm) {
                    //当用户选择删除时,confirm值为false
                    if (!confirm) {
                        try {
                            if (!localMode) {
                                // In sheet mode the row stays in mData until onSoundUpdated
                                // reports success; the sheet id, sound id and row position all go
                                // to the presenter.
                                managerPresenter.updateSoundOrder(sheetId, data.getId(), position);
                            } else {
                                // The player database row is deleted first, then the object is
                                // removed by equals rather than by index, so a stale position
                                // cannot remove a different row.
                                playerDao.deleteById(data.getId());
                                mData.remove(data);
                                notifyDataSetChanged();
                                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_success), Toast.LENGTH_SHORT).show();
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

    private SheetChooseDialog sheetChooseDialog;

    /**
     * 添加到歌单
     * @param data
     */
    final void showSheetChooser(DtoSanskritSound data) {
        try {
            // The dialog is built once and reused; its listener is set again on every call so a
            // selection applies to the sound passed this time, not the one from the first call.
            if (sheetChooseDialog==null) {
                sheetChooseDialog = new SheetChooseDialog(activity,sheetList,"");
            }
            sheetChooseDialog.show();
            sheetChooseDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetSelected(int position) {
                    // Any negative position means the create-new-sheet entry; the sound id is
                    // handed to CreateSheetActivity under music_sheet_create_add_music, while a
                    // non-negative position indexes sheetList.
                    if (position <=-1) {
                        if (UserInfo.isLogin()) {
                            //---添加到新建歌单
                            Bundle bundle = new Bundle();
                            bundle.putInt("music_sheet_create_add_music", data.getId());
                            ActivityUtil.startActivityWithBundle(activity, CreateSheetActivity.class, bundle);
                        } else {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            // Returning here leaves the chooser open behind the login screen.
                            return;
                        }
                    } else {
                        //---添加到歌单
                        sheetPresenter.addSoundToSheet(data.getId(),sheetList.get(position).getId());
                    }
                    // Reached after starting sheet creation or requesting the add, without waiting
                    // for the presenter's result.
                    sheetChooseDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


    /**
     * Flips the collection flag locally right after sending the request, without waiting for a
     * result. Example: flag 0 on sound 42 sends collectSound("42", 1) and sets the flag to 1; any
     * nonzero flag is treated as collected and sends 0.
     */
    final void toggleCollection(DtoSanskritSound data) {
        if (data.getIsCollection()==0) {
            //---收藏音乐
            managerPresenter.collectSound(data.getId() + "", 1);
            data.setIsCollection(1);
        } else {
            //---取消收藏
            managerPresenter.collectSound(data.getId() + "", 0);
            data.setIsCollection(0);
        }
    }

    /**
     * 下载音乐
     * @param data
     */
    final void downloadSound(DtoSanskritSound data) {
        try {
            // Checks run in order: login, then already stored (toast only), then the
            // MusicAppraise.tryPlayMusic gate, then on Wi-Fi the sound is queued at once,
            // otherwise the user is asked first.
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }

            //-----已下载过不用下载-----
            if (soundDao.existsByUrl(data.getUrl())) {
                Toast.makeText(activity, activity.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            } else {
                //----准备下载-----
                if (MusicAppraise.getInstance().tryPlayMusic(activity,data)) {
                    if (Utils.isWifiConnected(activity)) {
                        //----有wifi下载----
                        MusicDownLoadManage.getInstance(activity).addSound(data);
                        Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                    } else {
                        //-----弹出无wifi提醒下载----
                        DialogManage dialogManage = new DialogManage();
                        // The first button does nothing; only the second queues the download and
                        // shows the toast.
                        dialogManage.showTwoButtonDialog(activity, activity.getString(R.string.no_wifi), activity.getString
                                (R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                            @Override
                            public void onFirstClick() {

                            }

                            @Override
                            public void onSecondClick() {
                                MusicDownLoadManage.getInstance(activity).addSound(data);
                                Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
            // Rebinds every row so the downloaded markers are queried again; this runs even when
            // only a dialog or toast was shown.
            notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * If the row's sound is already current, the tap changes track: playNext when the player is
     * looping, playPrevious otherwise. Any other sound plays only if tryAuditionMusic allows it.
     */
    private void togglePlay(DtoSanskritSound data , View view) {
        if (MusicPlayerManage.getInstance(activity).isCurrentSound(data)) {
            //---等于当前播放歌曲，需要播放下一首---
            boolean isLooping= MusicPlayerManage.getInstance(activity).isLooping();
            if (isLooping) {
                MusicPlayerManage.getInstance(activity).playNext();
            } else {
                MusicPlayerManage.getInstance(activity).playPrevious();
            }
        } else {
            if (MusicAppraise.getInstance().tryAuditionMusic(activity,data)) {
                MusicPlayerManage.getInstance(activity).play(data);
            }
        }

        // Rebinds all rows after the player state changes.
        notifyDataSetChanged();
    }

    /**
     * The setters take effect on the next click without rebinding, since the fields are read only
     * inside the click handlers.
     */
    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public void setShowSheetMenu(boolean showSheetMenu) {
        this.showSheetMenu = showSheetMenu;
    }

    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }

    public int getSheetId() {
        return sheetId;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public boolean isShowSheetMenu() {
        return showSheetMenu;
    }

    /**
     * Only refreshes the cached chooser's list and does not close it; before the chooser is first
     * shown there is nothing to refresh.
     */
    public void dismissSheetChooser() {
        if (sheetChooseDialog!=null) {
            sheetChooseDialog.refreshList();
        }
    }

    @Override
    public void onSheetCreated(boolean success, int code, String msg) {
        try {
            // On success also posts an event with code 223 and closes the chooser; on failure the
            // message from the result is preferred, falling back to the generic error string when
            // it is empty.
            if (success) {
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();

                EventBus.getDefault().post(new EventBusMessage(223));
                sheetChooseDialog.dismiss();
            } else {
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(activity, activity.getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onSheetUpdated(boolean success, String id, String name, String image) {

    }

    @Override
    public void onSoundUpdated(boolean success, int soundId, int sheetId, String msg) {
        try {
            // Failure leaves mData unchanged and only shows an error toast.
            if (success) {
                mData.remove(sheetId);
                notifyDataSetChanged();
                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_error), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onSheetNameUpdated(boolean success, String msg) {

    }

}
