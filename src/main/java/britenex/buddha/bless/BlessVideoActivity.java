/*
 * Plays the video of a bless template passed in by the caller and lets the user go on to edit a
 * bless with it. initView sets up the title bar and reads the template from the intent extra
 * "data". initData then gives the template's picUrl to the player as the video source, loads
 * picSmallUrl as its thumbnail and starts playback. The next button closes this screen and opens
 * EditBlessActivity with the same template, and the player is released when the activity is
 * destroyed.
 */
package britenex.buddha.bless;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSendBlessTemplateBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BlessVideoActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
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
    @Bind(R.id.bless_video)
    JzvdStd blessVideo;
    private DtoSendBlessTemplateBean template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bless_video);
        ButterKnife.bind(this);
        // initView has to run before initData, because initView is where template is assigned.
        initView();
        initData();
    }

    private void initData() {
        blessVideo.setVisibility(View.VISIBLE);
        // The template's picUrl is used as the video address, and picSmallUrl below as the cover
        // image.
        JZDataSource jzDataSource = new JZDataSource(template.getPicUrl());
        blessVideo.setUp(jzDataSource, 0);
        Glide.with(BlessVideoActivity.this).load(template.getPicSmallUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(this, 8)).into(blessVideo.thumbImageView);
        blessVideo.startVideo();
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.bless_video));
        Intent intent = getIntent();
        if (intent != null) {
            // The caller has to put a DtoSendBlessTemplateBean under "data"; without it template
            // stays null.
            template = (DtoSendBlessTemplateBean) intent.getSerializableExtra("data");
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.next_btn://使用它
                // This screen finishes before the editor starts, so back from the editor does not
                // return to this preview. The template is passed on under the same "data" key.
                finish();
                startActivity(new Intent(this, EditBlessActivity.class).putExtra("data", template));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (blessVideo != null) {
            // releaseAllVideos stops the player's playback when the screen closes.
            blessVideo.releaseAllVideos();
        }
    }
}
