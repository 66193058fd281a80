/*
 * Shows a blessing card built from intent extras: a recipient name, a message and a template that
 * decides whether a rounded image or an auto-starting video is displayed. It then lets the user
 * share the card. onCreate binds the views first, and initView hides the unused title widgets and
 * reads the extras before initData fills the views, because initData reads the fields that
 * initView sets. The first press of the next button logs the send on a background task. A non-null
 * result from that task stores the result, advances shareStep, posts an EventBus message and opens
 * the share dialog, and after that every press opens the share dialog directly.
 */
package britenex.buddha.bless;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoSendBlessTemplateBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.view.RoundedCornersTransform;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class BlessCardActivity extends BaseActivity {

    @Bind(R.id.bless_img)
    RoundedCornersTransform blessImg;
    @Bind(R.id.bless_recevier)
    TextView           blessRecevier;
    @Bind(R.id.bless_content)
    TextView           mBlessContent;
    @Bind(R.id.app_title_layout)
    RelativeLayout     appTitleLayout;
    @Bind(R.id.next_btn)
    TextView           nextBtn;
    @Bind(R.id.bless_video)
    JzvdStd     blessVideo;
    @Bind(R.id.countdown)
    TextView           countdown;
    @Bind(R.id.title_img1)
    ImageView          titleImg1;
    @Bind(R.id.title_img2)
    ImageView          titleImg2;
    @Bind(R.id.title_name_1)
    TextView           titleName1;
    @Bind(R.id.title_text1)
    TextView           titleText1;
    @Bind(R.id.title_view)
    View               titleView;
    @Bind(R.id.title_back)
    ImageView          titleBack;
    @Bind(R.id.title_name)
    TextView           titleName;
    @Bind(R.id.top_layout)
    LinearLayout       topLayout;

    /**
     * These fields start empty, but initView overwrites them with the intent extras, and
     * getStringExtra returns null when an extra is absent.
     */
    private String blessName    = "";
    private String blessContent = "";

    private DtoSendBlessTemplateBean blessTemplate;
    private MediaPlayer              mediaPlayer;
    private SurfaceHolder            surfaceHolder;
    /**
     * The task is kept so that onDestroy can cancel it and the next button can check whether a
     * send is still running.
     */
    private AsyncTask<Object, Void, DtoMeritResult> addLogTask;
    /**
     * A placeholder until the log call succeeds, after which onPostExecute replaces it with the
     * server result whose op id completes the share link.
     */
    private DtoMeritResult       meritResult;
    private String               shareUrl   = "";
    /**
     * The value 1 means the send has not been logged yet. onPostExecute raises it to 2, and any
     * value other than 1 sends next-button presses to the share dialog.
     */
    private int                  shareStep  = 1;

    private void initData() {
        meritResult=new DtoMeritResult();
        blessRecevier.setText(blessName);
        mBlessContent.setText(blessContent);
        // Without a template only the name and message are shown, and no media is loaded.
        if (blessTemplate == null) {
            return;
        }
        // Type IDs 100 and 200 follow identical image paths. Every other value, including 300,
        // which onDestroy checks, is treated as video: getPicUrl becomes the stream source and
        // getPicSmallUrl becomes the thumbnail.
        if (blessTemplate.getInfoTypeId() == 100) {
            blessVideo.setVisibility(View.GONE);
            blessImg.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadCenterCrop(this, blessTemplate.getPicUrl(), blessImg,
                                              new GlideRoundTransform(this, 6));
        } else if (blessTemplate.getInfoTypeId()==200){
            blessVideo.setVisibility(View.GONE);
            blessImg.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadCenterCrop(this, blessTemplate.getPicUrl(), blessImg, new GlideRoundTransform(this, 6));
        }else {
            blessVideo.setVisibility(View.VISIBLE);
            blessImg.setVisibility(View.GONE);
            JZDataSource jzDataSource = new JZDataSource(blessTemplate.getPicUrl());
            // This header is sent with every request the player makes for the video stream.
            jzDataSource.headerMap.put("Referer", "media-host.example");
            blessVideo.setUp(jzDataSource, 0);
            Glide.with(this).load(blessTemplate.getPicSmallUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(this, 6)).into(blessVideo.thumbImageView);
            // Playback begins as soon as the screen opens, with no tap needed.
            blessVideo.startVideo();
        }


    }

    /**
     * Hides the secondary title widgets, sets the screen title, and copies the three extras into
     * fields for initData to use.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.blessing_card));
        Intent intent=getIntent();
        if (intent != null) {
            blessName=intent.getStringExtra("bless_name");
            blessContent=intent.getStringExtra("bless_content");
            // The template arrives as a Serializable under the key "data". If it is missing,
            // initData stops after setting the text.
            blessTemplate = (DtoSendBlessTemplateBean) intent.getSerializableExtra("data");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bless_card);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Cancelling with true interrupts the worker thread, and clearing the reference means a late
     * result is not tracked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addLogTask != null) {
            addLogTask.cancel(true);
            addLogTask = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The player's videos are released only for type 300. The binder's unbind would null this
        // field too, so the null check protects later use.
        if (blessTemplate != null && blessTemplate.getInfoTypeId() == 300) {
            if (blessVideo != null) {
                blessVideo.releaseAllVideos();
                blessVideo = null;
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the back arrow and the title text close the screen.
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
            case R.id.next_btn:
                // A press while the log call is still running is ignored; shareStep only rises
                // when a result arrives.
                if (shareStep==1){
                    if (blessTemplate != null && (addLogTask == null
                            || addLogTask.getStatus() == AsyncTask.Status.FINISHED)) {
                        // The log content joins name and message with a colon, so "Ann" and "Be
                        // well" become "Ann:Be well".
                        String content=blessName+":"+blessContent;
                        // A new cached pool is created for each send, so this task does not queue
                        // behind other AsyncTasks. The template ID and the content are passed by
                        // position and read back as objects[0] and objects[1].
                        addLogTask= new AddSendBlessLog().executeOnExecutor(
                                Executors.newCachedThreadPool(), blessTemplate.getId(),content);
                    }
                }else {
                    new DialogManage().showShareDialogNew(this, new ShareDialogInterf() {
                        @Override
                        public void shareMedia(int type) {
                            if (blessTemplate != null) {
                                // The share link is the template's share URL with the logged op id
                                // appended, so a URL ending "id=" and op id 42 give a link ending
                                // "id=42".
                                shareUrl = blessTemplate.getShareUrl()+meritResult.getOpId();
                                new ShareManage().shareWithThumbNoOffset(BlessCardActivity.this,
                                                                       type, 0, shareUrl,
                                                                       "祝福相随，好运相伴",
                                                                       "虽隔千山万水,也断不了对你的思念;" +
                                                                               MainApplication.userInfo.getName() +
                                                                               "向你发出了一份精美祝福,请前去查看！",
                                                                       35, 0);
                            }
                        }

                        @Override
                        public void shareCancel() {

                        }
                    },true);
                }
                break;
        }
    }

    /**
     * Posts the send log to the server off the main thread, then on the main thread advances the
     * card to its sharing step.
     */
    private class AddSendBlessLog extends AsyncTask<Object, Void, DtoMeritResult> {

        @Override
        protected DtoMeritResult doInBackground(Object... objects) {
            try {
                // The response is parsed into a DtoMeritResult through the Gson type token, and
                // getResult returns the payload.
                return (DtoMeritResult) new DataHandle(new DtoMeritResult()).appCallPost(
                        AppCallPost.AddSendBlessLog((Integer) objects[0],(String) objects[1]),
                        new TypeToken<DtoMeritResult>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                // On any failure the exception is reported and null is returned, which leaves
                // shareStep at 1 so the next press tries the send again.
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // A null result changes nothing, so the button keeps its first-step behaviour.
                if (result != null) {
                    meritResult=result;
                    // From here on, presses of the next button skip the log call and open the
                    // share dialog.
                    shareStep++;
                    EventBus.getDefault().post(new EventBusMessage(434));
                    // The share dialog opens automatically after a successful log, so the user
                    // does not need to press the button a second time.
                    new DialogManage().showShareDialogNew(BlessCardActivity.this, new ShareDialogInterf() {
                        @Override
                        public void shareMedia(int type) {
                            if (blessTemplate != null) {
                                shareUrl = blessTemplate.getShareUrl()+meritResult.getOpId();
                                new ShareManage().shareWithThumbNoOffset(BlessCardActivity.this,
                                                                       type, 0, shareUrl,
                                                                       "祝福相随，好运相伴",
                                                                       "虽隔千山万水,也断不了对你的思念;" +
                                                                               MainApplication.userInfo.getName() +
                                                                               "向你发出了一份精美祝福,请前去查看！",
                                                                       35, 0);
                            }
                        }

                        @Override
                        public void shareCancel() {

                        }
                    },true);
                }
            } catch (Exception e) {
                // Failures while showing the dialog or posting the event are reported here, but by
                // then shareStep and meritResult are already updated.
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
