/*
 * Lists sounds in one of two modes fixed at construction: mode 0 shows downloads in progress, mode
 * 1 shows finished downloads that can be played. In mode 0 the adapter registers its DownLoadAbstr
 * with MusicDownLoadManage. Each callback maps the task URL to a row through positionMap, which
 * bindDownloadingItem fills during binding. It then updates that sound's status text or byte count
 * and rebinds just that row, or removes the row on completion. Every row's more button opens a
 * menu for delete, add-to-sheet, share and collection, using MusicManagerPresenter for collection
 * and MusicSheetPresenter for adding to a sheet, whose result arrives in onSheetCreated.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.abstr.DownLoadAbstr;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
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
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 正在下载 / 下载完成的声音列表适配器
 */
public class DownLoadAdapter extends SuperBaseAdapter<DtoSanskritSound> implements IMusicSheetAddV, IMusicManagerV {
    private static final String TAG = "DownLoadAdapter";
    private int mode;   //0正在下载 1下载完成
    private OnItemClickListener itemClickListener;
    private List<DtoSanskritSound> sounds;
    Activity activity;
    DtoSanskritSoundDao dao;
    private SheetChooseDialog sheetChooser;
    /**
     * Replaced in the constructor by the caller's list, which the chooser dialog and
     * onSheetSelected read by index.
     */
    private List<SoundSheetModel> sheets = new ArrayList<>();
    private MusicSheetPresenter sheetPresenter;
    private MusicManagerPresenter managerPresenter;


    /**
     * Set only in mode 0, where findPosition reads its layout manager to limit updates to visible
     * rows.
     */
    private RecyclerView recyclerView;
    /**
     * Maps each download URL to the adapter position it was last bound at; stays null in mode 1.
     */
    private HashMap<String, Integer> positionMap;
    /**
     * Receives task events from MusicDownLoadManage; each callback finds the row with
     * findPosition, edits that sound in sounds and notifies only that row, and changes nothing
     * when findPosition returns -1. Exceptions are reported through ExCatch and not rethrown.
     */
    private DownLoadAbstr downloadListener = new DownLoadAbstr() {
        @Override
        public void onCompleted(BaseDownloadTask task) {
            try {
                LogUtil.getInstance().logDebug(TAG, "completed: " + task.getFilename());
                int pos = findPosition(task);
                if (pos != -1) {
                    // The removal is announced before the item is taken out of the list. The rows
                    // below move up without being rebound, so the map of URL to position is
                    // rebuilt here for the downloads still running.
                    notifyItemRemoved(pos);
                    sounds.remove(pos);
                    positionMap.clear();
                    // Example: with rows A, B, C and B completing at 1, A stays at 0 and C's entry
                    // changes from 2 to 1.
                    for (int i = 0; i < sounds.size(); i++) {
                        positionMap.put(sounds.get(i).getUrl(), i);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onFailed(BaseDownloadTask task, String erroMsg) {
            try {
                LogUtil.getInstance().logDebug(TAG, "error: " + task.getFilename());
                LogUtil.getInstance().logDebug(TAG, "error: " + erroMsg);
                int pos = findPosition(task);
                if (pos != -1) {
                    // Rebinding shows this text in place of the progress bar unless it contains
                    // "B/s".
                    sounds.get(pos).setDownType(activity.getString(R.string.down_type_error));
                    notifyItemChanged(pos);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.onPending(task, soFarBytes, totalBytes);
            try {
                int pos = findPosition(task);
                if (pos != -1) {
                    // Status strings are shown as plain text by bindDownloadingItem, which hides
                    // the progress bar for any downType without "B/s".
                    sounds.get(pos).setDownType(activity.getString(R.string.down_type_paused2));
                    notifyItemChanged(pos);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.onPaused(task, soFarBytes, totalBytes);
            try {
                LogUtil.getInstance().logDebug(TAG, "pending: " + task.getFilename());
                int pos = findPosition(task);
                if (pos != -1) {
                    sounds.get(pos).setDownType(activity.getString(R.string.down_type_pending2));
                    notifyItemChanged(pos);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        //速度,进度
        @Override
        public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            try {
                int pos = findPosition(task);
                if (pos != -1) {
                    // The formatted speed becomes downType; bindDownloadingItem treats a downType
                    // containing "B/s" as live progress and then shows sizes and the bar,
                    // otherwise only the text.
                    sounds.get(pos).setDownType(Utils.formatSpeed(task.getSpeed()));
                    // Stored on the sound so the rebind can compute the percentage from it and
                    // getSize.
                    sounds.get(pos).setSoFarBytes(soFarBytes);
                    notifyItemChanged(pos);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    };

    public DownLoadAdapter(Activity activity, List<DtoSanskritSound> list, int mode, RecyclerView recyclerView, List<SoundSheetModel> sheets) {
        super(activity, list);
        this.activity = activity;
        this.mode = mode;
        this.sounds = list;
        dao = new DtoSanskritSoundDao(activity);
        this.sheets = sheets;
        sheetPresenter = new MusicSheetPresenter(activity, this);
        managerPresenter = new MusicManagerPresenter(activity, this);
        // Download callbacks and position tracking are set up only in mode 0; in mode 1
        // positionMap and recyclerView stay null.
        if (mode == 0) {
            LogUtil.getInstance().logDebug(TAG, "initData: ");
            this.recyclerView = recyclerView;
            // Positions are tracked for the callbacks, then change animations are turned off so
            // the frequent notifyItemChanged calls from onProgress redraw rows in place instead of
            // cross-fading; the cast expects the RecyclerView's animator to be a
            // SimpleItemAnimator.
            positionMap = new HashMap<>();
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            // Registers downloadListener with the instance returned by getInstance, so task events
            // reach this adapter's callbacks.
            MusicDownLoadManage.getInstance(activity).setDownLoadCallback(downloadListener);
        }
    }

    /**
     * Flips the collected flag locally right after asking the presenter, without waiting for its
     * answer: 0 sends 1 and stores 1, any other value sends 0 and stores 0. The menu reads this
     * flag the next time it opens.
     */
    final void toggleCollection(DtoSanskritSound sound) {
        if (sound.getIsCollection() == 0) {
            //收藏声音
            managerPresenter.collectSound("" + sound.getId(), 1);
            sound.setIsCollection(1);
        } else {
            //取消收藏
            managerPresenter.collectSound("" + sound.getId(), 0);
            sound.setIsCollection(0);
        }

    }

    /**
     * Binds a finished download; tapping the row plays the whole list from this position, but only
     * when tryAuditionMusic allows it, and then opens the player with the tapped sound.
     */
    private void bindCompletedItem(BaseViewHolder holder, DtoSanskritSound sound, int position) {
        try {
            holder.setText(R.id.item_music_name, sound.getTitle())
                    .setText(R.id.item_music_type, TextUtils.isEmpty(sound.getSinger()) ? "" : sound.getSinger());
            //点击播放
            holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MusicAppraise.getInstance().tryAuditionMusic(activity, sound)) {
                        MusicPlayerManage.getInstance(activity).playListAt(sounds, position);
                        activity.startActivity(new Intent(activity, MusicPlayerActivity.class)
                                .putExtra("sanskrit_sound", sound));
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Chooses between two displays by downType: empty text or text without "B/s" is a status shown
     * in item_music_type with the bar hidden, while text with "B/s" is a speed shown at the bottom
     * with downloaded and total sizes and the bar.
     */
    private void bindDownloadingItem(BaseViewHolder holder, DtoSanskritSound sound, int position) {
        try {
            holder.setText(R.id.item_music_name, sound.getTitle());
            ProgressBar bar_Download = (ProgressBar) holder.getView(R.id.download_progress);
            if (TextUtils.isEmpty(sound.getDownType()) || !sound.getDownType().contains("B/s")) {
                holder.setText(R.id.tv_download_list_item_bottom, " ");
                holder.setText(R.id.item_music_type, sound.getDownType());
                bar_Download.setVisibility(View.INVISIBLE);
            } else {
                holder.setText(R.id.tv_download_list_item_bottom, sound.getDownType());
                holder.setText(R.id.item_music_type, FileUtil.formatFileSize(activity, sound.getSoFarBytes()) + "/" + FileUtil.formatFileSize(activity, sound.getSize()));
                try {
                    // A zero size skips setProgress so no division by zero happens, leaving the
                    // bar at its previous value. Example: 1,500,000 of 4,000,000 bytes gives
                    // 0.375, times 100 truncated to 37.
                    if (sound.getSize() != 0) {
                        double l = sound.getSoFarBytes();
                        double p = sound.getSize();
                        Double r = l / p;
                        int progress = (int) (r * 100);
                        bar_Download.setProgress(progress);
                    }
                    bar_Download.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            // Records the bound position for this URL so download callbacks can find the row; a
            // rebind at a new position overwrites the old entry.
            if (positionMap != null) {
                positionMap.put(sound.getUrl(), position);
            }

            // Tapping a downloading row pauses or resumes it through onDownloadClick.
            holder.setOnClickListener(R.id.item, v -> onDownloadClick(sound, v));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Only a false result deletes. List.remove(Object) takes out the first entry equal to sound,
     * and the adapter does not notify the RecyclerView here.
     */
    final void confirmDelete(DtoSanskritSound sound) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "", activity.getString(R.string.music_songs_delete)
                , activity.getString(R.string.sure), activity.getString(R.string.cancel));
        dialog.show();
        dialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onResult(boolean result) {
                if (!result) {
                    // Deletes the download and removes the item from the backing list; the
                    // manage posts event 50 once the row is deleted, instead of this adapter
                    // being notified directly.
                    MusicDownLoadManage.getInstance(activity).deleteSound(sound);
                    //通知列表删除
                    sounds.remove(sound);
                }
            }
        });
    }

    /**
     * Creates the chooser once and reuses it, but sets a new listener each time so the selection
     * applies to the sound whose menu was opened.
     */
    final void showSheetChooser(DtoSanskritSound sound) {
        try {
            if (sheetChooser == null) {
                sheetChooser = new SheetChooseDialog(activity, sheets, "");
            }
            sheetChooser.show();
            sheetChooser.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetSelected(int pos) {
                    // A non-negative pos indexes sheets; a negative value is the create entry,
                    // which needs a logged-in user.
                    if (pos > -1) {//选择一个歌单
                        sheetPresenter.addSoundToSheet(sound.getId(), sheets.get(pos).getId());
                    } else {
                        //没有登录
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //点击创建歌单
                        Bundle bundle = new Bundle();
                        // The sheet creation screen receives the sound id under
                        // music_sheet_create_add_music.
                        bundle.putInt("music_sheet_create_add_music", sound.getId());
                        ActivityUtil.startActivityWithBundle(activity, CreateSheetActivity.class, bundle);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The status is read from the manage on each tap, not from the row text: 1 or 3 cancels the
     * task, any other value starts it with saveSound.
     */
    private void onDownloadClick(DtoSanskritSound baseModel, View view) {
        try {
            int status = MusicDownLoadManage.getInstance(activity).getDownloadStatus(baseModel);
            if (status == 1 || status == 3) {
                //暂停下载
                MusicDownLoadManage.getInstance(activity).cancelTask(baseModel);
            } else {
                //开始下载
                MusicDownLoadManage.getInstance(activity).saveSound(baseModel);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Returns the row for a task's URL only when it is in positionMap, below sounds.size() and
     * between the first and last visible positions of a LinearLayoutManager. In any other case,
     * including another layout manager or an exception, it returns -1. Example: with rows 3 to 9
     * visible, a task mapped to 12 yields -1 and its row is not updated.
     */
    private int findPosition(BaseDownloadTask task) {
        try {
            //没有值
            if (positionMap == null || sounds == null) {
                return -1;
            }
            Integer pos = positionMap.get(task.getUrl());
            LogUtil.getInstance().logDebug(TAG, "mViewHolderMap: " + pos);
            if (pos == null || pos >= sounds.size()) {
                return -1;
            }
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                if (pos >= firstVisibleItemPosition && pos <= lastVisibleItemPosition) {
                    return pos;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return -1;
    }

    // ///////==============转换
    @Override
    protected void convert(BaseViewHolder holder, DtoSanskritSound sound, int pos) {
        try {
            // Modes 0 and 1 bind their own fields; any other mode binds only the menu and the
            // dividers below.
            switch (mode) {
                case 0:
                    bindDownloadingItem(holder, sound, pos);
                    break;
                case 1:
                    bindCompletedItem(holder, sound, pos);
                    break;
            }
            //更多 弹出框  title  类型  分享  收藏/取消收藏  删除
            holder.setOnClickListener(R.id.download_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dao.existsByUrl(sound.getUrl());
                    // A new menu is built on each tap with the current collected flag, so it
                    // reflects earlier toggles made through toggleCollection.
                    MusicMebuNewDialog dialog = new MusicMebuNewDialog(activity, false, true,
                            false, sound.getTitle(), sound.getIsCollection(), false);
                    dialog.show();
                    dialog.setListener(new MusicMebuNewDialog.OnMenuItemClick() {
                        @Override
                        public void onDownload() {

                        }

                        @Override
                        public void onDelete() {
                            confirmDelete(sound);
                        }

                        @Override
                        public void onAddSheet() {
                            //将声音放入歌单
                            showSheetChooser(sound);
                        }

                        @Override
                        public void onShare() {
                            new ShareManage().
                                    showShareToDynamicDialog(activity, DynamicsConstant.fromSanskritSound(activity, sound), sound.getId(), sound.getTitle(), 10, sound.getId(), new ShareManageAbstr() {
                            });
                        }

                        @Override
                        public void onCollection() {
                            // Collecting needs a logged-in user; the menu closes either way.
                            if (UserInfo.isLogin()) {
                                toggleCollection(sound);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onEdit() {

                        }
                    });
                }
            });
            // Both dividers are set on every bind because holders are reused: the last row shows
            // item_bottom_line_match, all others item_bottom_line.
            if (pos == sounds.size() - 1) {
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

    @Override
    protected int getItemViewLayoutId(int position, DtoSanskritSound sound) {
        // Mode 0 uses the downloading layout; any other value uses the completed layout.
        return mode == 0 ? R.layout.adapter_downloading : R.layout.adapter_downloadcomplete;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    /**
     * Only asks an existing chooser to refresh its list; does nothing before the chooser has first
     * been shown.
     */
    public void dismissSheetChooser() {

        if (sheetChooser != null) {
            sheetChooser.refreshList();
        }
    }


    @Override
    public void onSheetNameUpdated(boolean result, String msg) {

    }

    @Override
    public void onSheetCreated(boolean result, int sheetId, String msg) {
        try {
            // On success the chooser is closed and EventBusMessage 223 is posted; on failure msg
            // is shown, or a default text when msg is empty.
            if (result) {
                //添加声音到歌单成功
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetChooser.dismiss();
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
    public void onSheetUpdated(boolean result, String sheetId, String parentSheetTile, String msg) {

    }


    @Override
    public void onSoundUpdated(boolean result, int sheetId, int soundId, String msg) {

    }

    /**
     * Callback type for row taps, carrying the view, sound and position; stored by
     * setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, DtoSanskritSound downloadEntity, int pos);
    }
}
