/*
 * Binds song search results into item_music_list rows and turns each row's play button and menu
 * into playback, download, delete, collect, share and add-to-sheet actions. convert wires the
 * click listeners for a row, and the menu dialog routes to downloadSound, deleteSound, addToSheet
 * and toggleCollection. Those methods call MusicDownLoadManage, the DAO or the two presenters,
 * then call notifyDataSetChanged so the rows are bound again. Whether a song counts as downloaded
 * is read from DtoSanskritSoundDao by URL at bind time, not from a flag on the item. The adapter
 * is also the view callback for both presenters, and it shares sheetList with a sheet chooser
 * dialog that is built lazily.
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

/**
 * 搜索结果的歌曲列表
 */
public class MusicSearchAdapter extends SuperBaseAdapter<DtoSanskritSound>
        implements IMusicSheetAddV, IMusicManagerV {

    /**
     * Sheets offered by the chooser dialog. The constructor replaces this empty list with the
     * caller's list object, and sheet positions picked in the dialog index into it.
     */
    private List<SoundSheetModel> sheetList = new ArrayList<>();
    BaseActivity              activity;
    /**
     * Looked up by song URL on every bind and on every menu open to decide whether the song is
     * already stored locally.
     */
    DtoSanskritSoundDao soundDao;
    /**
     * Both presenters are built with this adapter as their view, so their results come back
     * through the callbacks further down.
     */
    private MusicSheetPresenter   sheetPresenter;
    private MusicManagerPresenter musicPresenter;
    /**
     * Null until the first addToSheet call, then kept and reused.
     */
    private SheetChooseDialog     sheetDialog;

    public MusicSearchAdapter(BaseActivity activity, List<DtoSanskritSound> list, List<SoundSheetModel> sheetList) {
        super(activity, list);
        this.activity = activity;
        soundDao = new DtoSanskritSoundDao(activity);
        sheetPresenter = new MusicSheetPresenter(this.activity, this);
        musicPresenter = new MusicManagerPresenter(this.activity, this);
        this.sheetList = sheetList;
    }

    /**
     * 切换收藏状态
     * @param data 目标歌曲数据
     */
    final void toggleCollection(DtoSanskritSound data) {
        // Sends the flipped state and sets the local flag right away, without waiting for a reply.
        // For example, an item with isCollection 0 issues collectSound(id, 1) and becomes 1, so
        // the menu shows the new state the next time it opens.
        if (data.getIsCollection() == 0) {
            musicPresenter.collectSound("" + data.getId(), 1);
            data.setIsCollection(1);
        }
        else {
            musicPresenter.collectSound("" + data.getId(), 0);
            data.setIsCollection(0);
        }
    }

    /**
     * 下载梵音
     */
    final void downloadSound(final DtoSanskritSound sound) {
        try {
            // A logged-out user is sent to LoginActivity with a toast, and nothing is queued or
            // refreshed.
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login),
                        Toast.LENGTH_SHORT).show();
            }
            else {
                // A song whose URL the DAO already holds is not queued a second time.
                if (soundDao.existsByUrl(sound.getUrl())) {
                    Toast.makeText(activity, activity.getString(R.string.already_download),
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    // The download is queued only when MusicAppraise.tryPlayMusic returns true.
                    // Otherwise nothing is added here.
                    if (MusicAppraise.getInstance().tryPlayMusic(activity, sound)) {
                        // On Wi-Fi the song is queued at once with no prompt.
                        if (Utils.isWifiConnected(activity)) {
                            MusicDownLoadManage.getInstance(activity).addSound(sound);
                            Toast.makeText(activity, activity.getString(R.string.downloading),
                                    Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // On a non-wifi network the user must confirm before queuing. The
                            // second button (sure) queues the download and the first does nothing.
                            DialogManage manage = new DialogManage();
                            manage.showTwoButtonDialog(activity, activity.getString(R.string.no_wifi),
                                    activity.getString(R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                        @Override
                                        public void onFirstClick() {

                                        }

                                        @Override
                                        public void onSecondClick() {
                                            MusicDownLoadManage.getInstance(activity).addSound(sound);
                                            Toast.makeText(activity, activity.getString(R.string.downloading),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }
                }
                // Runs on every logged-in path, including the already-downloaded one, so convert
                // rebinds each row's download icon from the DAO.
                notifyDataSetChanged();
            }
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * If this row's sound is already the player's current sound, it steps to the next track when
     * looping is on and to the previous one otherwise. A different sound starts only if
     * tryAuditionMusic allows it.
     */
    private void togglePlay(DtoSanskritSound data, View v) {
        if (MusicPlayerManage.getInstance(activity).isCurrentSound(data)) {
            if (MusicPlayerManage.getInstance(activity).isLooping()) {
                MusicPlayerManage.getInstance(activity).playNext();
            }
            else {
                MusicPlayerManage.getInstance(activity).playPrevious();
            }
        } else {
            if (MusicAppraise.getInstance().tryAuditionMusic(activity, data)) {
                MusicPlayerManage.getInstance(activity).play(data);
            }
        }
        // Rebinds the rows after the player state changes.
        notifyDataSetChanged();
    }

    /**
     * 删除下载的歌曲
     */
    final void deleteSound(final DtoSanskritSound sound) {
        try {
            // Built with an empty title and the delete prompt as its message. The deletion itself
            // happens only inside the listener callback below.
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, "", activity
                    .getString(R.string.music_songs_delete), activity.getString(R.string.sure), activity.getString(R.string.cancel));
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean confirm) {
                    if (!confirm) {
                        try {
                            // Removes the stored file through the download manager and clears
                            // savePath on the in-memory item, so the row no longer refers to a
                            // file.
                            MusicDownLoadManage.getInstance(activity).deleteSound(sound);
                            sound.setSavePath("");
                            Toast.makeText(activity, activity.getString(R.string.reply_delete_success),
                                    Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                        }
                        catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                }
            });
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    final void addToSheet(DtoSanskritSound sound) {
        try {
            // Built once with sheetList and reused on later calls.
            if (sheetDialog == null) {
                sheetDialog = new SheetChooseDialog(activity, sheetList, "");
            }
            sheetDialog.show();
            // The listener is replaced on every call so that the picked position applies to the
            // sound passed in this call, not to an earlier one.
            sheetDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetSelected(int position) {
                    // A position of -1 or less means the "create new sheet" choice, not an
                    // existing sheet.
                    if (position <= -1) {
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The bundle carries the song id to CreateSheetActivity.
                        Bundle   bundle = new Bundle();
                        // The song id rides along so the new sheet can be created with this song
                        // in it.
                        bundle.putInt("music_sheet_create_add_music", sound.getId());
                        ActivityUtil.startActivityWithBundle(activity, CreateSheetActivity.class, bundle);
                    } else {
                        // A non-negative position indexes sheetList directly, so the dialog's list
                        // and sheetList must match in order and length.
                        sheetPresenter.addSoundToSheet(sound.getId(), sheetList.get(position).getId());
                    }
                    // Runs after both branches, but not after the early return for a logged-out
                    // user, which leaves the dialog open.
                    sheetDialog.dismiss();
                }
            });
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * On success it shows a toast, posts an EventBus message and closes the chooser. On failure it
     * shows the presenter's message, or a generic error string when that message is null or empty.
     */
    @Override
    public void onSheetCreated(boolean success, int sheetId, String message) {
        try {
            if (success) {
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetDialog.dismiss();
            } else {
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(activity, activity.getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Left empty: this screen takes no action on these presenter callbacks.
     */
    @Override
    public void onSheetUpdated(boolean success, String sheetId, String sheetTitle, String message) { }

    @Override
    public void onSoundUpdated(boolean isCollection, int soundId, int isAddSheetSound, String message) { }

    @Override
    public void onSheetNameUpdated(boolean success, String message) { }

    @Override
    protected int getItemViewLayoutId(int position, DtoSanskritSound item) {
        return R.layout.item_music_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DtoSanskritSound sound, final int position) {
        try {
            helper.setText(R.id.item_music_name, sound.getTitle());
            // A null or empty singer shows as an empty string.
            helper.setText(R.id.item_music_type, TextUtils.isEmpty(sound.getSinger()) ? "" : sound.getSinger());
            // The download marker is shown only when the DAO has a record for this URL, and it is
            // reset on every bind so recycled rows don't keep a stale state.
            if (soundDao.existsByUrl(sound.getUrl())) {
                helper.setVisible(R.id.item_music_download, true);
            }
            else {
                helper.setVisible(R.id.item_music_download, false);
            }
            helper.setOnClickListener(R.id.item_stop_or_start_music, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlay(sound, v);
                }
            });
            helper.setOnClickListener(R.id.item_music_menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time rather than at bind time, so the menu reflects
                    // downloads finished since the row was bound. The negated value is the
                    // dialog's first flag.
                    boolean isExist = soundDao.existsByUrl(sound.getUrl());
                    final MusicMebuNewDialog dialog = new MusicMebuNewDialog(activity, !isExist, false, true,
                            sound.getTitle(), sound.getIsCollection(), false);
                    dialog.show();
                    dialog.setListener(new MusicMebuNewDialog.OnMenuItemClick() {
                        @Override
                        public void onDownload() {
                            downloadSound(sound);
                        }

                        @Override
                        public void onDelete() {
                            deleteSound(sound);
                        }

                        @Override
                        public void onAddSheet() {
                            // Logged-out users are redirected before the chooser opens. addToSheet
                            // checks login again only for the create-sheet choice.
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                addToSheet(sound);
                            }
                        }

                        @Override
                        public void onShare() {
                            ShareManage shareManage = new ShareManage();
                            // Builds the share content from the sound through DynamicsConstant and
                            // passes the sound id and title along, with an empty ShareManageAbstr
                            // callback.
                            shareManage.showShareToDynamicDialog(activity,
                                    DynamicsConstant.fromSanskritSound(activity, sound),sound.getId(),sound.getTitle(),
                                    10, sound.getId(), new ShareManageAbstr() {
                                    });
                        }

                        // Left empty: editing does nothing from search results.
                        @Override
                        public void onEdit() {

                        }

                        @Override
                        public void onCollection() {
                            // Collecting needs login. Either way the menu is closed, and this is
                            // the only menu action here that dismisses the dialog itself.
                            if (UserInfo.isLogin()) {
                                toggleCollection(sound);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });

        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Refreshes the chooser's list when the dialog exists. Before the first addToSheet call it
     * does nothing.
     */
    public void dismissSheetDialog() {
        if (sheetDialog != null) {
            sheetDialog.refreshList();
        }
    }
}
