package britenex.buddha.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.fragment.DownLoadingFragment;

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
        // The second argument is passed through to BaseActivity's own setContentView overload.
        setContentView(R.layout.activity_download, false);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        titleName.setText(getString(R.string.downloading));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setText(getString(R.string.clear_all));
    }

    public void initData() {
        // The download list itself lives in DownLoadingFragment, placed into R.id.layout.
        switchFragmentForReplace(R.id.layout, new DownLoadingFragment());
    }


    /**
     * Back does not finish here; it posts event 214 and leaves closing the screen to whoever
     * receives it. The clear-all title text has no click handler.
     */
    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                EventBus.getDefault().post(new EventBusMessage(214));
                break;
        }
    }
}
