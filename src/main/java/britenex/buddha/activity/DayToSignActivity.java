/*
 * Shows news items one per ViewPager page, fetches them in the background in pages of 20, and
 * posts a daily sign-in whose outcome appears in a label and a dialog. onCreate binds the views
 * and calls initData, which starts GetDayToSignData. Its onPostExecute appends the results to
 * newsList and calls refreshPages, which rebuilds one fragment per item. The first load that
 * either fails or yields items finds no adapter and runs initView, which sends the sign-in through
 * UserSignPresenter and sets up the pager. Selecting the last loaded page bumps pageIndex and
 * loads the next page, and the presenter reports back through showUserSignResult.
 */
package britenex.buddha.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.fragment.DayToSignPageAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.DayToSignFragment;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.fragment.presenter.UserSignPresenter;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 类描述 每日一记的阅读界面
 */
public class DayToSignActivity extends BaseActivity implements IUserSignV {


    @Bind(R.id.view_pager)
    ViewPager      viewPager;
    @Bind(R.id.alrealy_sign)
    TextView       alrealySign;

    /**
     * The same list instance is given to the adapter in initView; refreshPages clears and refills
     * it rather than replacing it.
     */
    private List<DayToSignFragment> fragments = new ArrayList<>();

    private DayToSignPageAdapter pageAdapter;

    private List<NewsBean> newsList = new ArrayList<>();

    /**
     * pageIndex counts from 1; pageIndex*pageSize is the number of items expected once that many
     * pages have loaded.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private UserSignPresenter presenter;

    private AsyncTask loadTask;


    /**
     * Runs only once, after the first load whether it succeeds or fails, and also triggers the
     * sign-in request at that point.
     */
    private void initView(){
        presenter = new UserSignPresenter(this, this);
        presenter.postUserSign();

        pageAdapter = new DayToSignPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 翻到当前已加载的最后一页时加载下一页
                if(position == pageIndex*pageSize -1){
                    pageIndex++;
                    initData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Two pages on each side of the current one stay created.
        viewPager.setOffscreenPageLimit(2);
    }


    /**
     * Every fragment is rebuilt from the whole newsList, not just the new items: after two loads
     * of 20, all 40 fragments are created again.
     */
    private void refreshPages(){
        if(fragments != null) {
            fragments.clear();
            if(pageAdapter != null)
                pageAdapter.notifyDataSetChanged();
        }

        for (int i=0;i<newsList.size();i++){
            fragments.add(DayToSignFragment.newInstance(newsList.get(i)));
        }
        // Once the adapter exists it is handed the refilled list; before that, the first
        // successful load falls through to initView, which builds the adapter around this list.
        if(pageAdapter != null){
            pageAdapter.setFragments(fragments);
        }else {
            initView();
        }
    }

    @Override
    public void showUserSignResult(DtoMeritResult result,boolean isSuccess,String error) {
        try{
            // Success needs both the flag and a non-null result; opId fills the alrealy_sign text
            // and is stored under Sign_day.
            if(isSuccess&&result != null){
                alrealySign.setText(String.format(getString(R.string.alrealy_sign),result.getOpId()));
                //保存本次签到时间，用作签到判断
                SpUtil.putLong2(this,"sign_everyday_time_last",System.currentTimeMillis());
                SpUtil.putInt2(this,"Sign_day",result.getOpId());
                TipDialog tipDialog = null;
                // A meritValue of 0 or less picks the text without a merit amount.
                if(result.getMeritValue()>0){
                     tipDialog = new TipDialog(this,"",String.format(getString(R.string.sign_everyday_success_tip),
                            result.getOpId(),result.getMeritValue()),getString(R.string.know)
                            );

                }else{
                     tipDialog = new TipDialog(this,"",String.format(getString(R.string.sign_everyday_success_tip_no_merit),
                            result.getOpId()),getString(R.string.know)
                            );
                }

                tipDialog.show();
            }else{
                alrealySign.setVisibility(View.GONE);
                // The sign time is stored on failure as well, under the same key as on success.
                SpUtil.putLong2(this,"sign_everyday_time_last",System.currentTimeMillis());
                showToast(getString(R.string.sign_everyday_error));
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    public void initData(){
       // Each call creates a new cached thread pool; pageIndex and pageSize reach doInBackground
       // as ints[0] and ints[1].
       loadTask = new GetDayToSignData().executeOnExecutor(Executors.newCachedThreadPool(),pageIndex,pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_to_sign);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the background call, and a cancelled AsyncTask skips
        // onPostExecute, so no page update runs after destruction.
        if(loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.return_image){
            finish();
        }
    }

    private class GetDayToSignData extends AsyncTask<Integer,Void,List<NewsBean>>{

        @Override
        protected List<NewsBean> doInBackground(Integer... ints) {
            try{
                Object[] appCallPost = AppCallPost.ListByType(702,ints[0],ints[1]);
                DataHandle<List<NewsBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                return dataHandle.appCallPost(appCallPost, new TypeToken<List<NewsBean>>() {
                }.getType()).getResult();

            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            // Null is returned on failure; onPostExecute then steps pageIndex back.
            return null;
        }

        @Override
        protected void onPostExecute(List<NewsBean> newsBeans) {
            super.onPostExecute(newsBeans);
            // Example: if loading page 2 fails, pageIndex returns to 1, so selecting position 19
            // again requests page 2 once more.
            if(newsBeans == null){
                // 加载失败：回退页码以便重新加载同一页
                if(pageIndex > 1) pageIndex--;
                if(pageAdapter == null) initView();
                return;
            }
            try{
                // An empty list changes nothing: no pages are added, and if the adapter doesn't
                // exist yet, initView is not run either.
                if(newsBeans.size()>0){
                    newsList.addAll(newsBeans);
                    refreshPages();
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
