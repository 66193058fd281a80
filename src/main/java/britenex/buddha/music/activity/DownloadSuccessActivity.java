/*
 * Shows the downloaded sounds in a child fragment under a title bar whose right-hand text offers
 * to clear them all. On creation the layout is bound and the title is set up. initData then places
 * a DownLoadFragment in the frame and asks a DownLoadPresenter to refresh. The presenter reports
 * back through showSounds, which adds the sounds to a list held by the activity. The clear-all
 * confirmation walks that list, deletes each sound through MusicDownLoadManage, and then posts
 * code 214 on the default EventBus, the same message the back arrow posts.
 */
package britenex.buddha.music.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.music.fragment.DownLoadFragment;
import britenex.buddha.music.interf.IDownLoadF;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.presenter.DownLoadPresenter;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载成功
 */

public class DownloadSuccessActivity extends BaseActivity implements IDownLoadF {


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
    @Bind(R.id.layout)
    FrameLayout layout;


    private DownLoadPresenter presenter;
    /**
     * Holds every sound reported through showSounds; the clear-all action deletes exactly these.
     */
    private List<DtoSanskritSound> sounds;
    private DialogUtil dialog;

    public void initData() {
        // The list must exist before presenter.refresh runs, so that a showSounds callback has
        // somewhere to append.
        sounds = new ArrayList<>();
        switchFragmentForReplace(R.id.layout, new DownLoadFragment());
        // The activity is passed as both the context and the IDownLoadF view that receives
        // showSounds.
        presenter = new DownLoadPresenter(this, this, 1);
        presenter.refresh();
    }

    public void initView() {
        titleName.setText(getString(R.string.already_download));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setText(getString(R.string.clear_all));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_success, false);
        ButterKnife.bind(this);
        // initView must come after ButterKnife.bind, because it writes to the bound title views.
        initView();
        initData();
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The back arrow does not call finish here; what happens next depends on whichever
                // subscriber handles code 214.
                EventBus.getDefault().post(new EventBusMessage(214));
                break;
            case R.id.title_text1:
                dialog = new DialogUtil(this, getString(R.string.music_song_delete_all),
                        getString(R.string.cancel), getString(R.string.submit_create_group),
                        new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                // Inside these callbacks, dialog is the Dialog parameter, which
                                // shadows the activity's dialog field.
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                // Deletes the sounds one at a time through the shared manager;
                                // with an empty list nothing is deleted, but 214 is still posted.
                                for (DtoSanskritSound sound : sounds) {
                                    MusicDownLoadManage.getInstance(DownloadSuccessActivity.this).deleteSound(sound);
                                }
                                EventBus.getDefault().post(new EventBusMessage(214));
                                dialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void showSounds(List<DtoSanskritSound> sounds) {
        // Appends rather than replaces, so repeated calls add to the earlier results.
        this.sounds.addAll(sounds);
    }
}
