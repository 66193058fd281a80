/*
 * Shows the downloading list. The title bar gets the downloading name and a clear-all text action,
 * both side images are hidden, and DownLoadingFragment fills R.id.layout. Clear-all asks for
 * confirmation in a two-button dialog before removing unfinished downloads through
 * MusicDownLoadManage.
 */
package britenex.buddha.music.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.music.fragment.DownLoadingFragment;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * des:下载列表
 */
public class DownloadMusicActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download, false);
        // The layout must be inflated before ButterKnife.bind, and binding must happen before
        // initView uses the title fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        titleName.setText(getString(R.string.downloading));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        // titleText1 stays visible and becomes the clear-all action handled in onViewClicked.
        titleText1.setText(getString(R.string.clear_all));
    }

    public void initData() {
        switchFragmentForReplace(R.id.layout, new DownLoadingFragment());
    }


    /**
     * Back does not finish here; it posts event 214 and leaves closing the screen to whoever
     * receives it.
     */
    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                EventBus.getDefault().post(new EventBusMessage(214));
                break;
            case R.id.title_text1:
                new DialogUtil(this, getString(R.string.music_song_delete_all), getString(R.string.cancel),
                        getString(R.string.submit_create_group), new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                // Deletes the unfinished downloads; the manage posts event 50 as
                                // each row is deleted.
                                MusicDownLoadManage.getInstance(DownloadMusicActivity.this).deleteSounds(
                                        new DtoSanskritSoundDao(DownloadMusicActivity.this).queryByDownloadComplete(false));
                                // Completed downloads are not in the queried list, so they survive
                                // clear-all; the dialog closes once deleteSounds returns.
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }
}
