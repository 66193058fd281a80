/*
 * Shows a three-column grid of masters fetched page by page, with a more-menu popup. onResume
 * resets state through initView and then calls initData, which runs GetMasterList on a fresh
 * thread pool with type, page and pageSize. The task's onPostExecute appends results to masters,
 * pushes the list to the adapter, and toggles the empty view and load-more. Pull-up loading
 * advances page before fetching, and a null result rolls it back. Taps on a master or on the
 * settle-in menu entry open the next screen only for a logged-in user; otherwise they send the
 * user to login.
 */
package britenex.buddha.answeringQuestions;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.answeringQuestions.adapter.AnsweringQuestionsAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AnsweringQuestionsActivity extends BaseActivity {
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.no_data_layout)
    FrameLayout noDataLayout;

    private PopupWindow morePopup;
    private AnsweringQuestionsAdapter adapter;
    private List<Master> masters;
    /**
     * page starts at 1 and pageSize at 15, and initView resets both on every resume; type stays 5
     * and is sent as the first request parameter.
     */
    private int page = 1;
    private int pageSize = 15;
    private int type = 5;
    private AsyncTask masterTask;

    public void initData() {
        // Arguments go in as type, page, pageSize, matching params[0], params[1] and params[2] in
        // doInBackground; each call makes a new cached thread pool.
        masterTask = new GetMasterList().executeOnExecutor(Executors.newCachedThreadPool(), type, page, pageSize);
    }

    public void initView() {
        page = 1;
        pageSize = 15;
        title.setText(getString(R.string.answering_questions));
        titleImg2.setVisibility(View.VISIBLE);
        // A new list and adapter on each resume mean that returning to the screen starts again
        // from page 1 without earlier results.
        masters = new ArrayList<>();
        adapter = new AnsweringQuestionsAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                if (UserInfo.isLogin()){
                    Master master = (Master) object;
                    startActivity(new Intent(AnsweringQuestionsActivity.this, MasterDetailActivity.class).putExtra("data", master));
                }else {
                    Toast.makeText(AnsweringQuestionsActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(AnsweringQuestionsActivity.this, LoginActivity.class));
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; only pull-up loading is used, and it is enabled after a
        // non-empty page arrives.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before loading; a failed request rolls it back.
                page += 1;
                initData();
                // The footer closes after a fixed 2000 millisecond delay, not when the request
                // ends.
                smartRefresh.finishLoadMore(2000);
            }
        });
    }

    private class GetMasterList extends AsyncTask<Integer, Void, List<Master>> {
        @Override
        protected List<Master> doInBackground(Integer... params) {
            try {
                DataHandle<List<Master>> handle = new DataHandle<>(new ArrayList<>());
                // DataHandle posts the request built by ListByTypeV2 and parses the response with
                // the TypeToken; any exception yields null.
                return handle.appCallPost(AppCallPost.ListByTypeV2(params[0], params[1], params[2]), new TypeToken<List<Master>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Master> masterList) {
            super.onPostExecute(masterList);
            if (masterList == null) {
                // For example, a failed request for page 3 sets page back to 2, so the next
                // pull-up asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                return;
            }
            // Results are appended, so the adapter always gets the whole list gathered since the
            // last resume.
            masters.addAll(masterList);
            if (masters.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.refreshData(masters);
            } else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
            // Only an empty page turns load-more off; a page shorter than pageSize still leaves it
            // on.
            if (masterList.size() > 0)
                smartRefresh.setEnableLoadMore(true);
            else
                smartRefresh.setEnableLoadMore(false);

        }
    }

    public void showMoreMenu() {
        try {
            View views = View.inflate(this, R.layout.answering_questions_more_pop, null);
            // The popup is 160 dp wide and focusable, and the empty BitmapDrawable background lets
            // a touch outside it dismiss it.
            morePopup = new PopupWindow(views, Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // An x offset of the cloud view's width and a y offset of minus its height place the
            // popup at the right edge of templeTopCloud, level with its top.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
            LinearLayout settledPlatformLayout = (LinearLayout) views.findViewById(R.id.settled_platform_layout);
            LinearLayout answeringQuestionsIntroduceLayout = (LinearLayout) views.findViewById(R.id.answering_questions_introduce_layout);
            LinearLayout shareLayout = (LinearLayout) views.findViewById(R.id.share_layout);
            settledPlatformLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    if (UserInfo.isLogin()){
                        startActivity(new Intent(AnsweringQuestionsActivity.this,MasterEnterActivity.class));
                    }else {
                        Toast.makeText(AnsweringQuestionsActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(AnsweringQuestionsActivity.this,LoginActivity.class));
                    }
                }
            });
            answeringQuestionsIntroduceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    // Opens the rules page in CommonHtmlActivity with a title and
                    // HttpConstant.DAYI_SM_URL; no login is needed.
                    startActivity(new Intent(AnsweringQuestionsActivity.this, CommonHtmlActivity.class)
                            .putExtra("title_name", getString(R.string.rules))
                            .putExtra("url", HttpConstant.DAYI_SM_URL));
                }
            });

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answering_questions);
        // Binding happens here, before onResume calls initView, which uses the bound views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != masterTask) {
            // Cancelling here keeps onPostExecute from touching views after the screen is gone.
            masterTask.cancel(true);
            masterTask = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so coming back from a detail or login screen reloads page 1.
        initView();
        initData();
    }

    @OnClick({R.id.return_image, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.title_img2:
                showMoreMenu();
                break;
        }
    }
}
