/*
 * Lets the user pick a background track for one memorial hall and saves that choice per hall and
 * user code. onCreate binds the views, reads the hall id from the intent, then builds the track
 * list by pairing a string array of names with MemorialHallConstants.hallMusicTracks. The adapter
 * marks the stored index as selected. Tapping an item posts an EventBus message with the position
 * and saves the track and index through HallSettingDao.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.HallSettingDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.entity.MusicSettingBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.memorial_hall.adapter.MusicSettingAdapter;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicSettingActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private MusicSettingAdapter musicAdapter;
    private int selectedMusic = 0;
    private List<MusicSettingBean> musicList;
    private HallSettingBean hallSetting;
    private int hallId = 0;
    private HallSettingDao hallSettingDao;
    private int[] musicSounds = MemorialHallConstants.hallMusicTracks;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_setting);
        ButterKnife.bind(this);

        // initView must run first, because it sets hallId, which initData uses for the query and
        // for any new setting. If the calls were swapped, both would use hall 0.
        initView();
        initData();

    }

    public void initData() {
        try {
            musicList = new ArrayList<>();
            hallSetting = new HallSettingBean();
            hallSettingDao = new HallSettingDao(this);
            // A null result means there is no stored setting for this hall and user; the click
            // handler and the initial selection both check for it. A null MainApplication.userInfo
            // throws here and is caught below.
            hallSetting = hallSettingDao.queryByHallIdAndCode(hallId, MainApplication.userInfo.getCode());
            String[] musicName = getResources().getStringArray(R.array.hall_music_name);
            int[] mp3 = MemorialHallConstants.hallMusicTracks;
            // The names drive the loop and mp3 is indexed with the same i, so the track array must
            // be at least as long as the name array. If it is shorter, the out-of-bounds exception
            // jumps to the catch before the adapter is created.
            for (int i = 0; i < musicName.length; i++) {
                MusicSettingBean musicSettingBean = new MusicSettingBean();
                musicSettingBean.setMusic_name(musicName[i]);
                musicSettingBean.setSound(mp3[i]);
                musicList.add(musicSettingBean);
            }

            musicAdapter = new MusicSettingAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int score, Object object) {

                    EventBus.getDefault().post(new EventBusMessage(363, Integer.valueOf(score)));

                    // Store the chosen track for this hall, creating the setting on first use
                    if (null != hallSetting) {
                        hallSetting.setMusic(mp3[score]);
                        hallSetting.setIndex(score);
                        hallSettingDao.saveOrUpdate(hallSetting);
                    } else {
                        hallSetting = new HallSettingBean();
                        hallSetting.setHallId(hallId);
                        hallSetting.setCode(MainApplication.userInfo.getCode());
                        hallSetting.setMusic(mp3[score]);
                        hallSetting.setIndex(score);
                        hallSettingDao.saveOrUpdate(hallSetting);
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(musicAdapter);
            // With no stored setting, index 0, the first name, is shown as selected. A stored
            // index of 2 would highlight the third name.
            if (null != hallSetting) {
                musicAdapter.refreshData(musicList, hallSetting.getIndex());
            } else {
                musicAdapter.refreshData(musicList, 0);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void initView() {
        title.setText(getString(R.string.music_setting));
        Intent intent = getIntent();
        if (null != intent) {
            // A missing hall_id extra leaves hallId at 0.
            hallId = intent.getIntExtra("hall_id", 0);
        }
    }


    @OnClick({R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
