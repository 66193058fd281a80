/*
 * Shows a study home screen: a title bar, a header with a banner carousel, shortcut entries and a
 * hot meditation list, followed by a paged list of recommended news. `onCreateView` binds the
 * views, registers with EventBus, then runs `initView`, `initData` and `initEvent` in that order.
 * `initData` builds the adapter and the header (which sets `hotGxView`) before `initEvent`
 * attaches listeners to them. Four `AsyncTask` subclasses fetch banners, the hot meditation list
 * and news pages, and request entry to a meditation. Each applies its result to the views in
 * `onPostExecute`. `pageIndex` is shared by `onLoadMore` and `ListByTypePost`, and `onDestroyView`
 * cancels every running task before unbinding.
 */
package britenex.buddha.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.HotGxTwoView;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.work.activity.MyWorkActivity;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * As `SuperRecyclerView.LoadingListener` it receives the list's pull-to-refresh and load-more
 * callbacks, and as `View.OnClickListener` it handles the header shortcut entries.
 */
public class StudyFragment extends BaseFragment implements SuperRecyclerView.LoadingListener ,View.OnClickListener{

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
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mChatTipView;
    @Bind(R.id.news_recyclerview)
    SuperRecyclerView mNewRecycleview;


    /**
     * The adapter is given this same list instance, so pages appended to it by
     * `appendDataAndRefresh` are what the adapter shows.
     */
    private List<NewsBean> newsList;
    private StudyAdapter studyAdapter;
    private HotGxTwoView hotGxView;
    private RecyclerViewManage recyclerManage;//recycleview管理对象
    /**
     * Stays null until the first non-empty news page arrives, and serves as the flag that keeps
     * `addFooter` from adding a second footer.
     */
    private View footerView;


    /**
     * Task handles are kept only so that `onDestroyView` can cancel whatever is still running.
     */
    private AsyncTask<Void, Void, List<NewsBean>> newsTask;
    private AsyncTask<Integer, Void, List<DtoMeditation>> meditationTask;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private AsyncTask<Integer, Void, Boolean> enterMeditationTask;

    private CarouselFigureView carouselView;
    private ChatMessageDao chatMessageDao;

    /**
     * Pages are 1-based: the first request asks for page 1 with 15 items, and each load-more
     * raises the page by one.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied until the
        // fragment attaches the returned view.
        View view = View.inflate(getContext(), R.layout.fragment_xuefo, null);
        // Must run before `initView`, which reads the bound title fields immediately.
        ButterKnife.bind(this, view);
        // Registration lets `onEventMainThread` receive messages, and `onDestroyView` unregisters
        // the fragment.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initData() {

        // The recycler view, adapter and header must exist before any task's `onPostExecute` can
        // write into them.
        initRecycleView();
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
        // Argument 2 selects the hot list. `ListMeditationPost` maps it to meditation type 1 and
        // sends its result to `hotGxView`.
        meditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
        // The first news request uses the initial `pageIndex` of 1.
        newsTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());

        chatMessageDao = new ChatMessageDao(getContext());
    }

    private void initEvent() {
        // A tap opens `NewsDetail` with the item's id, news type id and title as extras. A failure
        // to start the activity is reported through `ExCatch.catchUpLoad` instead of crashing.
        studyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View view, NewsBean item, int position) {
                try {
                    startActivity(new Intent(getContext(), NewsDetail.class)
                            .putExtra("sanskritSoundTypeId1", item.getId())
                            .putExtra("sanskritSoundTypeId2", item.getNewsTypeId())
                            .putExtra("name", item.getTitle()));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

            }
        });
        hotGxView.setOnItemClickListener(new HotGxTwoView.OnItemClickListener() {
            @Override
            public void onItemClick(final DtoMeditation meditation) {
                // `READ_PHONE_STATE` is requested first, and only a granted result starts
                // `EnterMeditationPost` with the tapped meditation's id. A denial shows a toast
                // and sends no request.
                GCPermission.getInstance().requestPermissionsAndCallback(getActivity(),
                        new GCPermissionCall() {
                            @Override
                            public void onPermissionResult(boolean result) {
                                if (result) {
                                    enterMeditationTask = new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), meditation.getId());
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                                }
                            }
                        },Manifest.permission.READ_PHONE_STATE);
            }
        });
    }

    private void initView() {
        // The back button and right-hand text are hidden, and the work icon is set but then
        // hidden. The "more" icon stays visible only when `PackageJudgeUtil` reports the Baifo
        // package.
        mTitleBack.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.study_work);
        mTitleImg1.setVisibility(View.GONE);//隐藏作品
        mTitleImg2.setImageResource(R.drawable.gongxiu_more);

        if(!PackageJudgeUtil.isBaifoPackage(getContext())){
            mTitleImg2.setVisibility(View.GONE);
        }
        mTitleName.setText(getResources().getString(R.string.study_buddha));
    }


    private void initRecycleView() {
        recyclerManage = new RecyclerViewManage(getContext());
        newsList = new ArrayList<>();
        studyAdapter = new StudyAdapter(getContext(), newsList);
        footerView = null;

        // The list gets a vertical linear layout, and nested scrolling is turned off on it.
        recyclerManage.setupPlainList(mNewRecycleview, studyAdapter, recyclerManage.createLinearLayoutManager(OrientationHelper.VERTICAL));
        mNewRecycleview.setNestedScrollingEnabled(false);
        // Registering this fragment routes the list's refresh and load-more gestures to
        // `onRefresh` and `onLoadMore`.
        mNewRecycleview.setLoadingListener(this);

        // The header is inflated without a parent and added to the adapter, then `bindHeader`
        // wires its children, including `hotGxView`, which `initEvent` uses.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.study_header_layout, null);
        studyAdapter.addHeaderView(topView);
        bindHeader(topView);
    }

    /**
     * The footer view is added on the first call only. ListByTypePost calls this once per non-empty
     * page, and later calls do nothing.
     */
    private void addFooter() {
        if (footerView != null) {
            return;
        }
        View fView = LayoutInflater.from(getContext()).inflate(R.layout.study_footer_layout, null);
        footerView = fView;
        studyAdapter.addFooterView(fView);
    }

    private void bindHeader(View topView) {
        // A missing child id makes `findViewById` return null and the following call throw, so the
        // catch reports it and no listeners after that point are set.
        try {
            carouselView = topView.findViewById(R.id.carousel_figure_view);
            carouselView.setViewPagerSpeed(1000);
            topView.findViewById(R.id.study_title2_gognxiu).setOnClickListener(this);
            topView.findViewById(R.id.study_title2_book).setOnClickListener(this);
            topView.findViewById(R.id.study_title2_music).setOnClickListener(this);
            topView.findViewById(R.id.study_title2_news).setOnClickListener(this);
            topView.findViewById(R.id.study_title2_saysay).setOnClickListener(this);
            topView.findViewById(R.id.study_title2_shendu).setOnClickListener(this);
            hotGxView = topView.findViewById(R.id.hotgxtwoview);
            topView.findViewById(R.id.study_hot).setOnClickListener(this);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the header shortcut taps. An id with no case here does nothing.
        switch (v.getId()) {
            case R.id.study_title2_gognxiu://共修
                startActivity(new Intent(getContext(), GxListActivity.class));
                break;
            case R.id.study_title2_book:
                startActivity(new Intent(getContext(), BookHomeNewActivity.class));
                break;
            case R.id.study_title2_music:
                ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class);
                break;
            case R.id.study_title2_news:
                startActivity(new Intent(getContext(), NewsHomeActivity.class));
                break;
            case R.id.study_title2_shendu:
                startActivity(new Intent(getContext(), DepthActivity.class));
                break;
            case R.id.study_hot:
                // Opens the same list activity as the gongxiu entry, but with the extra
                // `gx_list_viewpager` set to 2.
                startActivity(new Intent(getContext(), GxListActivity.class).putExtra("gx_list_viewpager",2));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // `cancel(true)` also interrupts a background thread that is already running. A cancelled
        // `AsyncTask` does not call `onPostExecute`, so late results never reach the views that
        // `unbind` clears below.
        try {
            if (bannerTask != null) {
                bannerTask.cancel(true);
                bannerTask = null;
            }
            if (meditationTask != null) {
                meditationTask.cancel(true);
                meditationTask = null;
            }
            if (newsTask != null) {
                newsTask.cancel(true);
                newsTask = null;
            }
            if (enterMeditationTask != null) {
                enterMeditationTask.cancel(true);
                enterMeditationTask = null;
            }
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Types 80 and 95 both reload the hot meditation list with request type 2, type 83 calls
     * `onEmptyRefresh`, and any other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageManage) {

        int type = messageManage.getType();
        switch (type) {
            case 80:
                meditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                break;
            case 83:

                onEmptyRefresh();

                break;
            case 95:
                meditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                break;
        }
    }

    private void onEmptyRefresh() {
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page index is moved forward before the task starts, because ListByTypePost reads
        // pageIndex when it runs. A failed load moves the index back.
        pageIndex++;
        newsTask=new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());
    }



    /**
     * The generated binder forwards clicks on the three title views here through debounced
     * listeners.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Without a login, the tap opens `LoginActivity`, shows a toast and returns before
                // the message screen is opened.
                if (!UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                    Toast.makeText(getContext(), getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
                break;

            case R.id.title_img1://我的作品
                if(!UserInfo.isLogin()){
                    startActivity(new Intent(getContext(),LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(getContext(),MyWorkActivity.class));
                break;
            case R.id.title_img2://更多
                // Outside the Baifo package this tap does nothing.
                if(PackageJudgeUtil.isBaifoPackage(getContext())){
                    DialogManage dialogManage =new DialogManage();
                    dialogManage.showXueFoMoreDialog(getActivity());
                }
                break;
        }
    }
    /**
     * 进入冥想获取参数
     */
    private class EnterMeditationPost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Both fields are written in `doInBackground` and read in `onPostExecute`, which
         * `AsyncTask` runs afterwards on the main thread.
         */
        private String errorToast = "";
        private Integer gongxiuId = 0;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // The only parameter is the meditation id passed from the hot list's item click.
                gongxiuId = params[0];
                //参数 dtoMeditationId, devid
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));

                Type type = new TypeToken<Boolean>() {
                }.getType();

                // The request carries the meditation id and the device id from
                // `Utils.getDeviceId2()`, and the reply is parsed as a single Boolean through the
                // `TypeToken`.
                dataHandle = dataHandle.appCallPost(AppCallPost.EnterMeditation(gongxiuId, Utils.getDeviceId2()), type);
                Boolean result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                // An exception yields false with `errorToast` still empty, so `onPostExecute`
                // shows nothing.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // True opens `GxActivity` with the meditation id under `gongxiu_id`. A null result
                // would throw when unboxed here and be reported by the catch below.
                if (result) {
                    startActivity(new Intent(getActivity(), GxActivity.class)
                            .putExtra("gongxiu_id", gongxiuId));
                } else {
                    // The dialog appears only when the server supplied a non-empty message, so a
                    // false reply without one ends silently.
                    if (!TextUtils.isEmpty(errorToast)) {
                        DialogManage dialogManage =new DialogManage();
                        dialogManage.showGongXiuJinanDialog(getActivity(), errorToast);
                    }

                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }


    /**
     * 获取冥想列表
     */
    private class ListMeditationPost extends AsyncTask<Integer, Void, List<DtoMeditation>> {


        private int meditationType =0;
        private Integer requestType = 0;

        @Override
        protected List<DtoMeditation> doInBackground(Integer... params) {

            try {
                requestType = params[0];
                // Request type 0 maps to meditation type 0, 1 maps to -1, and 2 (hot) maps to 1.
                // Any other value keeps the default of 0.
                switch (requestType) {
                    case 0:
                        meditationType = 0;
                        break;
                    case 1:
                        meditationType = -1;
                        break;
                    case 2://热门
                        meditationType = 1;
                        break;
                }

                DataHandle<List<DtoMeditation>> dataHandle = new DataHandle<>(new ArrayList<DtoMeditation>());
                Type type = new TypeToken<List<DtoMeditation>>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.ListMeditationV2(meditationType, 1, 2), type);
                List<DtoMeditation> result = dataHandle.getResult();
                dataHandle.getAppcall();
                return result;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> result) {
            super.onPostExecute(result);
            // A null (failed) or empty result leaves the hot view unchanged, and only request type
            // 2 updates `hotGxView`.
            if (result != null) {
                try {
                    if (result.size() != 0) {
                        if (requestType == 2) {
                            hotGxView.refData(result);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 轮播图
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {


        @Override
        protected List<StudyBannerBean> doInBackground(Integer... params) {

            try {
                List<StudyBannerBean> list = new ArrayList<>();
                DataHandle<List<StudyBannerBean>> dataHandle = new DataHandle<>(list);
                Type type = new TypeToken<List<StudyBannerBean>>() {
                }.getType();
                // The banner list is fetched with `ListByType(1)`. A null from the catch below
                // means failure.
                dataHandle = dataHandle.appCallPost(AppCallPost.ListByType(1), type);
                dataHandle.getAppcallJson();
                dataHandle.getError();
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if (result.size() != 0) {
                        // A new pager adapter is built from each non-empty banner list and handed
                        // to the carousel along with its size.
                        ScrollPagerAdapter scrollPagerAdapter = new ScrollPagerAdapter(getContext(), result);
                        carouselView.setCarouselFigureView(scrollPagerAdapter, result.size());
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        }
    }


    /**
     * Reads `pageIndex` and `pageSize` from the enclosing fragment when it runs, so the page it
     * fetches is whatever `onLoadMore` last set.
     */
    public class ListByTypePost extends AsyncTask<Void, Void, List<NewsBean>> {

        @Override
        protected List<NewsBean> doInBackground(Void... params) {
            try {
                List<NewsBean> list = new ArrayList<>();
                DataHandle<List<NewsBean>> dataHandle = new DataHandle<>(list);
                Type type = new TypeToken<List<NewsBean>>() {
                }.getType();
                // `pageIndex` is read on the background thread at this moment. For example, after
                // two load-mores it requests page 3 with 15 items.
                dataHandle = dataHandle.appCallPost(AppCallPost.ListTodayIsRecommand( 100, pageIndex, pageSize), type);
                List<NewsBean> result = dataHandle.getResult();
                dataHandle.getAppcall();
                return result;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<NewsBean> result) {
            super.onPostExecute(result);
            // On failure a page above 1 is stepped back, so a failed load of page 2 returns the
            // index to 1 and the next load-more asks for page 2 again. Both refresh and load-more
            // are completed, so whichever indicator is showing stops.
            if(result==null){
                //如果获取数据失败result为空，回退页码并结束加载
                if(pageIndex>1){
                    pageIndex--;
                }
                mNewRecycleview.completeRefresh();
                mNewRecycleview.completeLoadMore();
                return;
            }try {


                // The footer is added only once any page has items, so a first page that comes
                // back empty shows no footer.
                if(result!=null && result.size()>0){
                    addFooter();
                }

                // The page is appended into `newsList`, the list the adapter shows, and the view
                // is refreshed. An empty page is passed through as well.
                recyclerManage.appendDataAndRefresh(result,newsList,mNewRecycleview,studyAdapter);

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
