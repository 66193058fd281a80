/*
 * Binds sound items into rows of a ranked list and handles each row's actions: play toggle,
 * download, delete, add to a sheet, share and favourite. The adapter is also the view callback for
 * the two presenters it builds in the constructor, so their results come back through the
 * interface methods here; only onSheetCreated acts on them. Row state (downloaded marker, listen
 * count, last-row divider) is recomputed from the data and the DAO on every bind, so actions that
 * change state call notifyDataSetChanged to redraw. One sheet chooser dialog is created lazily and
 * then shared by showSheetChooser, onSheetCreated and dismissSheetChooser.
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

public class MusicRankListAdapter extends SuperBaseAdapter<DtoSanskritSound> implements IMusicSheetAddV, IMusicManagerV {

    /**
     * Refreshes the list in the shared sheet chooser if it has been created; it does not close the
     * dialog, and does nothing before the chooser is first shown.
     */
    public void dismissSheetChooser() {
        if (sheetChooseDialog != null) {
            sheetChooseDialog.refreshList();
        }
    }

    /**
     * Sound update results from the manager presenter are ignored by this adapter.
     */
    @Override
    public void onSoundUpdated(boolean success, int soundId, int updateType, String errorMsg) {
    }

    @Override
    public void onSheetCreated(boolean success, int sheetId, String errorMsg) {
        try {
            if (success) {
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                // Uses the shared chooser field; if it was never created the call throws and the
                // catch below reports it.
                sheetChooseDialog.dismiss();
            } else {
                // Falls back to the generic failure text when no error message came back.
                if (TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(activity, activity.getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onSheetUpdated(boolean success, String title, String imgUrl, String errorMsg) {

    }

    @Override
    public void onSheetNameUpdated(boolean success, String errorMsg) {

    }

    BaseActivity activity;
    /**
     * Replaced by the constructor argument, so the adapter and the chooser work on the caller's
     * list object, and showSheetChooser indexes into it.
     */
    private List<SoundSheetModel> soundSheets = new ArrayList<>();
    private SheetChooseDialog sheetChooseDialog;
    private MusicSheetPresenter sheetPresenter;
    private MusicManagerPresenter managerPresenter;
    /**
     * Any value other than 1 shows the formatted audition count in each row.
     */
    private int listenMode = 1;
    /**
     * Checks whether a sound's URL is already stored locally; the check runs on every bind, on
     * each menu open and before downloading.
     */
    DtoSanskritSoundDao soundDao;

    /**
     * Both presenters receive this adapter as their view, which is how sheet and collection
     * results reach the callbacks above.
     */
    public MusicRankListAdapter(BaseActivity activity, List<DtoSanskritSound> mdatas, List<SoundSheetModel> soundSheets, int listenMode) {
        super(activity, mdatas);
        this.activity = activity;
        soundDao = new DtoSanskritSoundDao(activity);
        sheetPresenter = new MusicSheetPresenter(this.activity, this);
        this.soundSheets = soundSheets;
        managerPresenter = new MusicManagerPresenter(this.activity, this);
        this.listenMode = listenMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoSanskritSound sound, final int position) {
        try {
            holder.setText(R.id.item_music_name, sound.getTitle());
            // A null or empty singer is shown as an empty string.
            holder.setText(R.id.item_music_type, TextUtils.isEmpty(sound.getSinger()) ? "" : sound.getSinger());

            // The download marker shows only when the DAO finds a stored record for this sound's
            // URL.
            if (soundDao.existsByUrl(sound.getUrl())) {
                holder.setVisible(R.id.item_music_download, true);
            } else {
                holder.setVisible(R.id.item_music_download, false);
            }
            // mode 1 hides the listen count
            if (1 == listenMode) {
                holder.setVisible(R.id.item_music_lisenter_tag, false);
                holder.setVisible(R.id.item_music_lisenter, false);
            } else {
                holder.setVisible(R.id.item_music_lisenter_tag, true);
                holder.setVisible(R.id.item_music_lisenter, true);
                holder.setText(R.id.item_music_lisenter, Utils.formatCountShort(activity, sound.getTotalAudition()));
            }
            // Listeners are replaced on every bind so each one captures the sound currently bound
            // to this row.
            holder.setOnClickListener(R.id.item_stop_or_start_music, view -> togglePlayback(sound, view));
            holder.setOnClickListener(R.id.item_music_menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Download state is re-read when the menu opens rather than taken from bind
                    // time, so the menu matches the DAO at the moment of the click.
                    boolean isDownload = soundDao.existsByUrl(sound.getUrl());
                    MusicMebuNewDialog dialog = new MusicMebuNewDialog(activity, !isDownload,false, true, sound.getTitle(), sound.getIsCollection(), false);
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
                        public void onEdit() {
                        }

                        @Override
                        public void onAddSheet() {
                            // Adding to a sheet needs a logged-in user; otherwise the login screen
                            // opens and the chooser is not shown.
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            showSheetChooser(sound);
                        }

                        @Override
                        public void onShare() {
                            new ShareManage().showShareToDynamicDialog(activity, DynamicsConstant.fromSanskritSound(activity, sound), sound.getId(), sound.getTitle(), 10, sound.getId(), new ShareManageAbstr() {
                            });
                        }

                        @Override
                        public void onCollection() {
                            // Collection toggles only for a logged-in user, but the menu is
                            // dismissed in both cases.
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

            // The last row gets the full-width bottom line instead of the normal one; with 5
            // items, only position 4 takes the first branch.
            if (position == mData.size() - 1) {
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
     * Sends the opposite state to the presenter and flips the local flag at once, without waiting
     * for the result. A flag of 0 sends 1 and sets 1; any other value sends 0 and sets 0. No
     * redraw happens here; the menu reads the flag the next time it opens.
     */
    final void toggleCollection(DtoSanskritSound music) {
        if (music.getIsCollection() == 0) {
            managerPresenter.collectSound(music.getId() + "", 1);
            music.setIsCollection(1);
        } else {
            managerPresenter.collectSound(music.getId() + "", 0);
            music.setIsCollection(0);
        }
    }

    /**
     * 显示歌单选择对话框
     */
    final void showSheetChooser(DtoSanskritSound sound) {
        try {
            // Built once with the sheet list from the constructor; later calls reuse the same
            // dialog.
            if (sheetChooseDialog == null) {
                sheetChooseDialog = new SheetChooseDialog(activity, soundSheets, "");
            }
            sheetChooseDialog.show();
            // The listener is replaced on each show so the callback acts on the sound chosen this
            // time.
            sheetChooseDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetSelected(int sheetId) {
                    // A non-negative value is a position in soundSheets, and the model at that
                    // position supplies the sheet id sent to the presenter. A negative value means
                    // creating a new sheet, which needs login and then opens the create screen
                    // with this sound's id under the bundle key.
                    if (sheetId > -1) {
                        sheetPresenter.addSoundToSheet(sound.getId(), soundSheets.get(sheetId).getId());
                    } else {
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("music_sheet_create_add_music", sound.getId());
                        ActivityUtil.startActivityWithBundle(activity, CreateSheetActivity.class, bundle);
                    }
                    // Reached after both branches except the not-logged-in return, which leaves
                    // the chooser open.
                    sheetChooseDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * 切换播放/暂停状态
     */
    private void togglePlayback(DtoSanskritSound music, View toggleView) {
        // If the tapped sound is already the current one, the player moves to the next sound when
        // looping and to the previous one otherwise. A different sound is played only if the
        // audition check allows it.
        if (MusicPlayerManage.getInstance(activity).isCurrentSound(music)) {
            if (MusicPlayerManage.getInstance(activity).isLooping()) {
                MusicPlayerManage.getInstance(activity).playNext();
            } else {
                MusicPlayerManage.getInstance(activity).playPrevious();
            }
        } else {
            if (MusicAppraise.getInstance().tryAuditionMusic(activity, music)) {
                MusicPlayerManage.getInstance(activity).play(music);
            }
        }
        // Redraws all rows so their state reflects the player change.
        notifyDataSetChanged();
    }

    final void downloadSound(DtoSanskritSound music) {
        try {
            // Downloading needs login; the method returns before any redraw.
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            // An already stored URL only shows a message; nothing is queued.
            if (soundDao.existsByUrl(music.getUrl())) {
                Toast.makeText(activity, activity.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            } else {

                // If this check refuses the sound, nothing is queued.
                if (MusicAppraise.getInstance().tryPlayMusic(activity, music)) {
                    //判断是否在wifi下下载，非wifi下提示用户是否继续下载
                    if (Utils.isWifiConnected(activity)) {
                        MusicDownLoadManage.getInstance(activity).addSound(music);
                        Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                    } else {
                        // On a non-Wi-Fi connection, the download is queued only from the second
                        // button's (sure) callback. The first button does nothing.
                        new DialogManage().showTwoButtonDialog(activity, activity.getString(R.string.no_wifi), activity.getString(R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                            @Override
                            public void onFirstClick() {

                            }

                            @Override
                            public void onSecondClick() {
                                MusicDownLoadManage.getInstance(activity).addSound(music);
                                Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            }
            // Runs right after the branch above, before any non-Wi-Fi dialog is answered, so a
            // download confirmed there is not redrawn by this call.
            notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Asks for confirmation first; the dialog is given the sure label before the cancel label.
     */
    final void deleteSound(DtoSanskritSound sound) {
        try {
            ConfirmDialog dialog = new ConfirmDialog( activity, "", activity.getString( R.string.music_songs_delete ), activity.getString( R.string.sure ), activity.getString( R.string.cancel ) );
            dialog.show();
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onResult(boolean value) {
                    // Removal runs only when the listener reports false.
                    if (!value) {
                       try {
                            MusicDownLoadManage.getInstance( activity ).deleteSound( sound );
                            // Clears the in-memory save path so the model no longer holds the
                            // removed file's location.
                            sound.setSavePath( "" );
                            Toast.makeText( activity, activity.getString( R.string.reply_delete_success ), Toast.LENGTH_SHORT ).show();
                            // Redraws so the download marker is recomputed from the DAO.
                            notifyDataSetChanged();
                        }catch ( Exception e ){
                            ExCatch.catchUpLoad( e );
                        }
                    }
                }
            } );
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Every row uses the same layout, whatever its position or data.
     */
    @Override
    protected int getItemViewLayoutId(int position, DtoSanskritSound dtoSanskritSound) {
        return R.layout.item_music_rank_list;
    }
}
