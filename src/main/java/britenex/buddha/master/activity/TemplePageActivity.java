/*
 * Shows one temple's details, taken from the TempleBean passed in the launching Intent: title,
 * logo, brief, an HTML description with inline images, and an entry to the lighting screen.
 * onCreate sets the layout, binds the views, resets the title bar in initView, and then fills
 * everything in initData. initData also starts a background task that posts a click for the
 * temple's id. Inline images load through Glide and are redrawn into the description once they
 * arrive. onDestroy cancels that task and unbinds the views.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class TemplePageActivity extends BaseActivity {
    /**
     * The value under this key must be a serialized TempleBean, because initData casts it straight
     * to that type.
     */
    public static final String EXTRA_TEMPLE_PAGE_BEAN="temple_page_bean";
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.temple_pic)
    ImageView mTemplePic;
    @Bind(R.id.temple_des)
    TextView mTempleDes;
    @Bind(R.id.layout_top)
    LinearLayout mLayoutTop;
    @Bind(R.id.temple_detail)
    TextView mTempleDetail;
    @Bind(R.id.temple_nearby)
    Button mTempleNearby;
    @Bind(R.id.temple_description)
    TextView templeDescription;
    @Bind(R.id.temple_description_detail)
    TextView templeDescriptionDetail;
    @Bind(R.id.light_layout)
    RelativeLayout lightLayout;


    /**
     * Stays null when the Intent lacks the extra, and then every view keeps the defaults set by
     * initView.
     */
    private TempleBean temple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temple_page);
        // Binding must come before initView and initData, because both write to the bound fields.
        ButterKnife.bind(this);
        // initView runs first so that a non-empty temple title can replace the default title text.
        initView();
        initData();

    }

    private void initData() {
        if (getIntent()!=null){
            temple= (TempleBean) getIntent().getSerializableExtra(EXTRA_TEMPLE_PAGE_BEAN);
        }

        if (temple!=null){
            if (!TextUtils.isEmpty(temple.getTitle())) {
                mTitleName.setText(temple.getTitle());
                // Both format strings get the temple title as their argument.
                templeDescription.setText(String.format(getString(R.string.temple_description),temple.getTitle()));
                templeDescriptionDetail.setText(String.format(getString(R.string.temple_description_detail),temple.getTitle()));
            }
            if (!TextUtils.isEmpty(temple.getLogoUrl())) {
                ImageLoadingManage.loadCenterCrop(this, temple.getLogoUrl(), mTemplePic, new GlideRoundTransform(this, 10));
            }
            if (!TextUtils.isEmpty(temple.getBrief())) {
                mTempleDes.setText(temple.getBrief());
            }
            if (!TextUtils.isEmpty(temple.getDescriptions())) {
                // Html.fromHtml calls imageGetter once for each image tag in the description.
                mTempleDetail.setText(Html.fromHtml(temple.getDescriptions(),imageGetter,null));
            }
            mTempleNearby.setVisibility(View.GONE);
            // The id is passed as an Object, and doInBackground casts it back to int, so it must
            // arrive boxed as an Integer. Each call creates a new cached thread pool.
            postTempleTask = new PostTempleClick().executeOnExecutor(Executors.newCachedThreadPool(), temple.getId());
            // A value of 0 hides the lighting entry, and any other value shows it.
            if (temple.getIsLight()==0){
                lightLayout.setVisibility(View.GONE);
            }else {
                lightLayout.setVisibility(View.VISIBLE);
            }

        }
    }
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The empty drawable is returned at once, at level 0, so the text can be laid out
            // before the image loads.
            final LevelListDrawable d = new LevelListDrawable();
            Glide.with(TemplePageActivity.this).load(source)
                    .asBitmap().placeholder(R.drawable.default_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            d.addLevel(1, 1, drawable);
                            // Worked example: a screen 1080 px wide with 30 dp equal to 90 px
                            // gives width 990. A bitmap 495×300 then gives scale 2 and height 600.
                            int screenWidth=Utils.getScreenSize(TemplePageActivity.this).x;
                            int width = screenWidth - Utils.dpToPx(TemplePageActivity.this, 30.0F);
                            // 按可用宽度等比缩放图片
                            float scale = (float) width / resource.getWidth();
                            int height = (int) (resource.getHeight() * scale);
                            d.setBounds(0, 0, width, height);
                            d.setLevel(1);
                            mTempleDetail.invalidate();
                            // Setting the same text again makes the TextView lay out again with
                            // the drawable's new bounds. invalidate alone only redraws and would
                            // not resize the space.
                            mTempleDetail.setText(mTempleDetail.getText());
                        }
                    });

            return d;
        }
    };
    /**
     * Hides the title bar items this screen does not use and sets a default title.
     */
    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.detail));
        mTempleNearby.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.temple_nearby,R.id.light_layout})
    public void onViewClicked(View view) {
        // Clicks on title_img1, title_img2 and title_text1 match no case and do nothing.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.temple_nearby:
                // Posts the temple with code 349 on the default EventBus and then closes this
                // screen.
                EventBus.getDefault().post(new EventBusMessage(349, temple));
                finish();
                break;
            case R.id.light_layout:
                // Opens the lighting screen without extras; this activity stays open underneath.
                Intent intent=new Intent(this,NewLightHomeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Kept so onDestroy can cancel the request. It stays null when no temple was passed.
     */
    private AsyncTask<Object, Void, Boolean> postTempleTask;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (postTempleTask != null) {
            // cancel(true) also interrupts the worker thread if the request is still running.
            postTempleTask.cancel(true);
            postTempleTask = null;
        }
        ButterKnife.unbind(this);
    }
    /**
     * The Boolean result is not shown to the user; onPostExecute only checks that the views are
     * still bound.
     */
    private class PostTempleClick extends AsyncTask<Object, Void, Boolean> {
        String errorToast = "";

        @Override
        protected Boolean doInBackground(Object... objects) {
            try {
                // objects[0] is the temple id passed in from initData.
                int tid = (int) objects[0];
                // The false passed to DataHandle and the Boolean TypeToken set the type the
                // response is read as.
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.postTempleClick(tid), new TypeToken<Boolean>() {
                }.getType());
                Boolean boo = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return boo;
            } catch (Exception e) {
                // Errors are reported through ExCatch, and the method then falls through to return
                // null.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            try {
                // mTempleNearby becomes null once onDestroy has unbound the views, so the method
                // returns early after the screen is gone.
                if (mTempleNearby == null) return;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
