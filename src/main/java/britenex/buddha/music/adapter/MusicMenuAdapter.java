/*
 * Binds sounds to compact rows with a downloaded marker, a play toggle and a button that starts a
 * download directly instead of opening a menu. Both actions rely on shared singletons:
 * MusicPlayerManage for playback, MusicAppraise to decide whether play or download may go ahead,
 * and MusicDownLoadManage for queuing. After either action the whole list is rebound so the
 * markers read the download DAO again.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MusicMenuAdapter extends SuperBaseAdapter<DtoSanskritSound> {

    private Activity activity;

    /**
     * Created per adapter from the activity and used both at bind time and at click time.
     */
    private DtoSanskritSoundDao soundDao;

    public MusicMenuAdapter(Activity activity, List<DtoSanskritSound> mData) {
        super(activity, mData);
        this.activity = activity;
        soundDao=new DtoSanskritSoundDao(this.activity);

        // An empty item click listener is registered, so tapping a row outside its two buttons
        // does nothing.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {

            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSanskritSound item) {
        return R.layout.item_music_menu_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoSanskritSound data, int position) {
        try {
            holder.setText(R.id.item_music_name,data.getTitle());

            holder.setText(R.id.item_music_type,TextUtils.isEmpty(data.getSinger())?"":data.getSinger());


            // Queried on every bind, so the marker follows the DAO after any full refresh.
            if (soundDao.existsByUrl(data.getUrl())) {
                //已下载：显示下载标识
                holder.setVisible(R.id.item_music_download,true);
            } else {
                holder.setVisible(R.id.item_music_download,false);
            }

            // In this layout the menu button is wired to download, not to a menu dialog.
            holder.setOnClickListener(R.id.item_stop_or_start_music, view -> togglePlay(data, view))
                      .setOnClickListener(R.id.item_music_menu, view -> onDownloadClick(data, view));

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * For the current sound, playNext when the player is looping and playPrevious otherwise; any
     * other sound plays only if tryAuditionMusic returns true.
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

        notifyDataSetChanged();
    }


    /**
     * 下载音乐
     * @param data
     * @param view
     */
    private void onDownloadClick(DtoSanskritSound data, View view) {
        // Without login the login screen opens and the method returns before the list refresh at
        // the end.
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
                // On Wi-Fi the sound is queued immediately; otherwise a two-button dialog asks
                // first, its first button does nothing and its second queues the download and
                // shows the toast.
                if (Utils.isWifiConnected(activity)) {
                    //----有wifi下载----
                    MusicDownLoadManage.getInstance(activity).addSound(data);
                    Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                } else {
                    //-----弹出无wifi提醒下载----
                    DialogManage dialogManage = new DialogManage();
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

        // Rebinds all rows even when the sound was already stored or only the Wi-Fi dialog is
        // open.
        notifyDataSetChanged();
    }
}
