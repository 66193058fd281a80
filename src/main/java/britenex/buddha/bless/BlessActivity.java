/*
 * Shows three sections of blessing templates (cards, GIFs and videos), each in its own
 * RecyclerView, and routes taps to the edit, video, list, record or login screens. onCreate binds
 * the views, adjusts the shared title bar, creates one adapter per section and starts three
 * background fetches with type ids 100, 200 and 300. Each fetch fills the adapter that matches its
 * id when it returns. Item taps and the record link require UserInfo.isLogin(); otherwise a toast
 * is shown and LoginActivity opens.
 */
package britenex.buddha.bless;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.bless.adapter.BlessAdapter;
import britenex.buddha.entity.DtoSendBlessTemplateBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BlessActivity extends BaseActivity {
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
    @Bind(R.id.card_more_tv)
    TextView cardMoreTv;
    @Bind(R.id.card_right_into_img)
    ImageView cardRightIntoImg;
    @Bind(R.id.card_module_recycler_view)
    RecyclerView cardModuleRecyclerView;
    @Bind(R.id.gif_more_tv)
    TextView gifMoreTv;
    @Bind(R.id.gif_right_into_img)
    ImageView gifRightIntoImg;
    @Bind(R.id.gif_module_recycler_view)
    RecyclerView gifModuleRecyclerView;
    @Bind(R.id.video_more_tv)
    TextView videoMoreTv;
    @Bind(R.id.video_right_into_img)
    ImageView videoRightIntoImg;
    @Bind(R.id.video_module_recycler_view)
    RecyclerView videoModuleRecyclerView;

    private BlessAdapter    cardAdapter;
    private BlessAdapter    gifAdapter;
    private BlessAdapter    videoAdapter;
    /**
     * Lets onDestroy cancel a started fetch; each assignment in initData replaces the previous
     * one, so the type 300 task is the one left here.
     */
    private AsyncTask<Integer, Void, List<DtoSendBlessTemplateBean>> templateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow this call so the ids exist when the fields are looked up,
        // and initView and initData must come after bind because both read those fields.
        setContentView(R.layout.activity_bless, false);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The click handlers take a position and an item and cast the item to
        // DtoSendBlessTemplateBean, so each adapter must hold only that type.
        cardAdapter = new BlessAdapter(this, this::onCardItemClicked);
        // Card and GIF rows scroll horizontally; each RecyclerView gets its own layout manager,
        // because one instance cannot serve two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cardModuleRecyclerView.setLayoutManager(linearLayoutManager);
        cardModuleRecyclerView.setAdapter(cardAdapter);

        gifAdapter = new BlessAdapter(this, this::onGifItemClicked);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        gifModuleRecyclerView.setLayoutManager(linearLayoutManager1);
        gifModuleRecyclerView.setAdapter(gifAdapter);

        videoAdapter = new BlessAdapter(this, this::onVideoItemClicked);
        // Videos use a three-column grid instead of a horizontal row.
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(this, 3);
        videoModuleRecyclerView.setLayoutManager(linearLayoutManager2);
        videoModuleRecyclerView.setAdapter(videoAdapter);

        // The first argument is the type id that onPostExecute uses to pick the adapter; the other
        // two are passed unchanged to AppCallPost.ListSendBlessTemplate. The three results may
        // arrive in any order, since each task routes by its own id.
        templateTask = new ListSendBlessTemplate()
                .executeOnExecutor(Executors.newCachedThreadPool(), 100, 1, 20);
        templateTask = new ListSendBlessTemplate()
                .executeOnExecutor(Executors.newCachedThreadPool(), 200, 1, 20);
        templateTask = new ListSendBlessTemplate()
                .executeOnExecutor(Executors.newCachedThreadPool(), 300, 1, 20);
    }

    /**
     * putExtra accepts the bean only because it is Serializable or Parcelable; the target screen
     * reads it back under the key data.
     */
    private void onVideoItemClicked(int position, Object o) {
        DtoSendBlessTemplateBean data = (DtoSendBlessTemplateBean) o;
        if (UserInfo.isLogin()) {
            startActivity(new Intent(this, BlessVideoActivity.class).putExtra("data", data));
        } else {
            Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * GIF and card taps behave the same way: they open EditBlessActivity with the template, or
     * prompt for login.
     */
    private void onGifItemClicked(int position, Object o) {
        DtoSendBlessTemplateBean data = (DtoSendBlessTemplateBean) o;
        if (UserInfo.isLogin()) {
            startActivity(new Intent(this, EditBlessActivity.class).putExtra("data", data));
        } else {
            Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void onCardItemClicked(int position, Object o) {
        DtoSendBlessTemplateBean data = (DtoSendBlessTemplateBean) o;
        if (UserInfo.isLogin()) {
            startActivity(new Intent(this, EditBlessActivity.class).putExtra("data", data));
        } else {
            Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Adapts the shared title layout to this screen by hiding the two images, the second name and
     * the divider view, and by showing titleText1 as the record link in grey.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.confretulation));
        titleText1.setText(getString(R.string.bless_record));
        titleText1.setTextColor(Color.parseColor("#777777"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling also stops onPostExecute from running for this task, so its result cannot
        // refresh an adapter after the activity is gone.
        if (templateTask != null) {
            templateTask.cancel(true);
            templateTask = null;
        }
    }

    private class ListSendBlessTemplate
            extends AsyncTask<Integer, Void, List<DtoSendBlessTemplateBean>> {
        /**
         * Set from the first execute argument on the background thread and read in onPostExecute
         * on the main thread; AsyncTask orders those two calls, and each task instance keeps its
         * own value.
         */
        int typeId = 0;
        @Override
        protected List<DtoSendBlessTemplateBean> doInBackground(Integer... integers) {
            try {
                typeId = integers[0];
                // The TypeToken carries the full generic type List<DtoSendBlessTemplateBean> into
                // DataHandle, which a plain List.class could not express.
                return new DataHandle<List<DtoSendBlessTemplateBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListSendBlessTemplate(integers[0], integers[1], integers[2]),
                                new TypeToken<List<DtoSendBlessTemplateBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                // Any failure is reported through ExCatch, and the task then yields null.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSendBlessTemplateBean> list) {
            super.onPostExecute(list);
            try {
                // An empty list leaves the section's adapter unchanged. Any id other than 100 or
                // 200 falls to the video adapter, so 300 lands there.
                if (list.size() > 0) {
                    if (typeId == 100){
                        cardAdapter.refreshData(list);
                    } else if (typeId == 200) {
                        gifAdapter.refreshData(list);
                    }else {
                        videoAdapter.refreshData(list);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1,
            R.id.card_more_tv, R.id.card_right_into_img, R.id.gif_more_tv,
            R.id.gif_right_into_img, R.id.video_more_tv, R.id.video_right_into_img})
    public void onViewClicked(View view) {
        // Back and the title both close the screen. Each section's more-text and arrow ids open
        // MoreBlessActivity with that section's type id, which is the same id the initial fetches
        // use.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, BlessRecordActivity.class));
                } else {
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.card_more_tv:
            case R.id.card_right_into_img:
                startActivity(new Intent(this, MoreBlessActivity.class).putExtra("type_id", 100));
                break;
            case R.id.gif_more_tv:
            case R.id.gif_right_into_img:
                startActivity(new Intent(this, MoreBlessActivity.class).putExtra("type_id", 200));
                break;
            case R.id.video_more_tv:
            case R.id.video_right_into_img:
                startActivity(new Intent(this, MoreBlessActivity.class).putExtra("type_id", 300));
                break;
        }
    }
}
