/*
 * Shows the class-room screen: a banner carousel, a horizontal row of the user's own courses, a
 * paged list of all courses, and a bar for the current sound from MusicPlayerManage. onCreate
 * binds the views and registers for EventBus music messages. initData then sets up both adapters
 * and starts three background loads; each is an AsyncTask whose onPostExecute fills its view on
 * the main thread. Course data comes from DataHandle posting AppCallPost requests, and all-course
 * pages accumulate in courses while page tracks the last one loaded. Each task is kept in a field
 * so onDestroy can cancel it, and onResume refreshes the play bar and reloads the user's courses.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import britenex.buddha.classRoom.adapter.AllCourseAdapter;
import britenex.buddha.classRoom.adapter.MyCourseAdapter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView1;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassRoomActivity extends BaseActivity {
    /**
     * One-based page of the all-courses list, the last one loaded. It only ever grows, so courses
     * keeps every page loaded so far.
     */
    private int page = 1;
    /**
     * Number of courses asked for per all-courses page. The first load and loadNextPage both send
     * this size.
     */
    private int pageSize = 10;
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
    @Bind(R.id.more_img)
    ImageView moreImg;
    @Bind(R.id.my_course_layout)
    RelativeLayout myCourseLayout;
    @Bind(R.id.my_course_recycler_view)
    RecyclerView myCourseRecyclerView;
    @Bind(R.id.all_course_recycler_view)
    RecyclerView allCourseRecyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView1 mCarouselFigureView;
    @Bind(R.id.course_bg)
    ImageView courseBg;
    @Bind(R.id.course_subTitle)
    TextView courseSubTitle;
    @Bind(R.id.course_title)
    TextView courseTitle;
    @Bind(R.id.playOrStop)
    ImageView playOrStop;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.course_list_layout)
    LinearLayout courseListLayout;
    private MyCourseAdapter myCourseAdapter;
    private AllCourseAdapter allCourseAdapter;
    /**
     * Every all-courses page loaded so far, in load order. ListCourse appends each result and
     * hands this whole list to allCourseAdapter.
     */
    private List<DtoCoursesInfoBean> courses;
    /**
     * Only the latest task of each kind is held, so onDestroy can cancel it. loadNextPage also
     * reads courseListTask to keep pull-up loads from overlapping.
     */
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> myCourseTask;
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> courseListTask;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private AsyncTask<Integer, Void, Integer> updateCountTask;
    private AsyncTask<Integer, Void, DtoCoursesInfoBean> courseInfoTask;

    /**
     * Needs the bound views, so it runs from onCreate after ButterKnife.bind and initView.
     */
    private void initData() {
        courses = new ArrayList<>();
        // Tapping one of the user's courses fetches that course's full info; GetCourseInfo then
        // opens the player.
        myCourseAdapter = new MyCourseAdapter(this, (position, item) -> {
            loadCourseInfo(position, item);
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myCourseRecyclerView.setLayoutManager(manager);
        myCourseRecyclerView.setAdapter(myCourseAdapter);

        // Tapping a course in the full list opens its detail screen at once. In parallel it
        // reports the tap through UpdateCountInfo with (id, 0, 100), and nothing reads that
        // report's result.
        allCourseAdapter = new AllCourseAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                DtoCoursesInfoBean dtoCoursesInfoBean = (DtoCoursesInfoBean) item;
                startActivity(new Intent(ClassRoomActivity.this, CourseDetailActivity.class)
                        .putExtra("courseId", dtoCoursesInfoBean.getId()));
                updateCountTask = new UpdateCountInfo().executeOnExecutor(Executors
                        .newCachedThreadPool(), dtoCoursesInfoBean.getId(), 0, 100);
            }
        });
        allCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allCourseRecyclerView.setAdapter(allCourseAdapter);

        // Pull-down refresh is turned off. Only pull-up load-more is used, and it fetches the next
        // page.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });

        // The first load asks for page 1 of the user's courses at 20 per page, page 1 of all
        // courses at pageSize, and the banners. Each task gets its own new cached thread pool, so
        // they run side by side instead of queuing on AsyncTask's default serial executor.
        myCourseTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), 1, 20);
        courseListTask = new ListCourse().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {
        // Hides these five title-bar widgets; the screen title comes from R.string.class_room.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.class_room));
        mCarouselFigureView.setViewPagerSpeed(200);
    }

    /**
     * Only the item's id is used. GetCourseInfo fetches the full course, and its onPostExecute
     * opens the player.
     */
    private void loadCourseInfo(int position, Object item) {
        DtoCoursesInfoBean dtoCoursesInfoBean = (DtoCoursesInfoBean) item;
        courseInfoTask = new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(), dtoCoursesInfoBean.getId());
    }

    /**
     * Each pull-up asks for the page after the last one loaded. page is advanced only when the
     * request succeeds, and no pull-up starts a request while one is running.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        // A task that is still pending or running means the last pull-up's page has not arrived
        // yet. Since page is not yet advanced, another request would ask for the same page twice.
        if (courseListTask != null && courseListTask.getStatus() != AsyncTask.Status.FINISHED) {
            // finishLoadMore(500) closes the load-more indicator after a 500 ms delay on both
            // paths. The list itself grows later, when ListCourse's onPostExecute runs.
            smartRefresh.finishLoadMore(500);
            return;
        }
        // Example: with page 2 loaded, this asks for page 3 with 10 courses. page becomes 3 only
        // in onPostExecute.
        courseListTask = new ListCourse().executeOnExecutor(Executors.newCachedThreadPool(), page + 1, pageSize);
        smartRefresh.finishLoadMore(500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy. While registered, MusicEventBusMessage posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // cancel(true) interrupts a running doInBackground. A cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so these tasks do not touch views after the
        // activity is destroyed.
        if (myCourseTask != null) {
            myCourseTask.cancel(true);
            myCourseTask = null;
        }
        if (courseListTask != null) {
            courseListTask.cancel(true);
            courseListTask = null;
        }
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
        if (updateCountTask != null) {
            updateCountTask.cancel(true);
            updateCountTask = null;
        }
        if (courseInfoTask != null) {
            courseInfoTask.cancel(true);
            courseInfoTask = null;
        }
    }

    /**
     * Only message types 0 and 3 change the play bar icon: 0 shows course_list_play and 3 shows
     * course_list_stop. Any other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(MusicEventBusMessage event) {
        switch (event.getType()) {
            case 0:
                if (playOrStop != null) {
                    playOrStop.setImageResource(R.drawable.course_list_play);
                }
                break;
            case 3:
                if (playOrStop != null) {
                    playOrStop.setImageResource(R.drawable.course_list_stop);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar is shown only when there is a current sound and its music type is 2. No sound,
        // or any other type, hides it.
        DtoSanskritSound sound = MusicPlayerManage.getInstance(this).getCurrentSound();
        if (sound != null) {
            if (sound.getMusicType() == 2) {
                courseListLayout.setVisibility(View.VISIBLE);
                // When isLooping is true the play icon is shown, and when false the stop icon is
                // shown. These are the same two icons the EventBus handler switches between.
                if (MusicPlayerManage.getInstance(this).isLooping()) {
                    if (playOrStop != null) {
                        playOrStop.setImageResource(R.drawable.course_list_play);
                    }
                } else {
                    if (playOrStop != null) {
                        playOrStop.setImageResource(R.drawable.course_list_stop);
                    }
                }
                // The cover loads only for a non-null, non-empty URL, center-cropped with
                // GlideRoundTransform(this, 4). Otherwise courseBg keeps whatever it showed
                // before.
                if (sound.getCourse_img() != null && !"".equals(sound.getCourse_img())) {
                    ImageLoadingManage.loadCenterCrop(this, sound.getCourse_img(), courseBg, new GlideRoundTransform(this, 4));
                }
                courseSubTitle.setText(sound.getSinger());
                courseTitle.setText(sound.getTitle());
            } else {
                courseListLayout.setVisibility(View.GONE);
            }
        } else {
            courseListLayout.setVisibility(View.GONE);
        }
        // Runs on every return to the screen, including the first one right after onCreate, so the
        // user's course row is fetched again. myCourseTask then points at this newest task.
        myCourseTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), 1, 20);
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.my_course_layout, R.id.playOrStop, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.my_course_layout://我的课程
                // Without a login, this shows the no_login toast and opens LoginActivity instead
                // of MyCourseActivity.
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, MyCourseActivity.class));
                } else {
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.playOrStop://播放、暂停
                try {
                    // isLooping decides the call: true calls playNext and false calls
                    // playPrevious. Any exception is reported through ExCatch.catchUpLoad, and the
                    // click has no other effect.
                    if (MusicPlayerManage.getInstance(this).isLooping()) {
                        MusicPlayerManage.getInstance(this).playNext();
                    } else {
                        MusicPlayerManage.getInstance(this).playPrevious();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.close://关闭
                // After playNext, the bar is hidden before the player is released and
                // setSleepTimer(-10) is called. onResume shows the bar again only if
                // MusicPlayerManage still reports a current sound of type 2.
                MusicPlayerManage.getInstance(this).playNext();
                courseListLayout.setVisibility(View.GONE);
                MusicPlayerManage.getInstance(this).release();
                MusicPlayerManage.getInstance(this).setSleepTimer(-10);
                break;
        }
    }

    /**
     * Takes one argument, the course id. It returns the parsed course, or null when the request
     * throws, in which case onPostExecute does nothing.
     */
    private class GetCourseInfo extends AsyncTask<Integer, Void, DtoCoursesInfoBean> {
        @Override
        protected DtoCoursesInfoBean doInBackground(Integer... integers) {
            try {
                int courseListId = integers[0];

                DataHandle<DtoCoursesInfoBean> dataHandle = new DataHandle<>(new DtoCoursesInfoBean());
                dataHandle.appCallPost(AppCallPost.getCourseInfo(courseListId), new TypeToken<DtoCoursesInfoBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoCoursesInfoBean dtoCoursesInfoBean) {
            super.onPostExecute(dtoCoursesInfoBean);
            if (dtoCoursesInfoBean != null) {
                try {
                    int curCourseSubId = dtoCoursesInfoBean.getCurCourseSubId();
                    ListCourseSubInfoBean subInfoBean = new ListCourseSubInfoBean();
                    // Scans every sub-item for the id curCourseSubId, and the last match wins.
                    // Example: sub ids [5, 7, 9] with curCourseSubId 7 give position 1 and the
                    // second item.
                    int position = 0;
                    if (dtoCoursesInfoBean.getListCourseSubInfo() != null
                            && dtoCoursesInfoBean.getListCourseSubInfo().size() > 0) {
                        for (int i = 0; i < dtoCoursesInfoBean.getListCourseSubInfo().size(); i++) {
                            if (curCourseSubId == dtoCoursesInfoBean.getListCourseSubInfo().get(i).getId()) {
                                subInfoBean = dtoCoursesInfoBean.getListCourseSubInfo().get(i);
                                position = i;
                            }
                        }
                    }
                    // subInfoBean starts as a new empty bean. When no id matches, the player still
                    // opens, with that empty bean and position 0.
                    if (subInfoBean != null) {
                        // Sends the chosen sub-item, the full course, myCourse as 1 and the
                        // sub-item's index in the list.
                        startActivity(new Intent(ClassRoomActivity.this, CoursePlayDetailActivity.class)
                                .putExtra("listCourseSubInfoBean", subInfoBean)
                                .putExtra("dtoCoursesInfoBean", dtoCoursesInfoBean)
                                .putExtra("myCourse", 1)
                                .putExtra("position", position));
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * Takes id, type and companOfVideoType in that order and posts them. It always returns null,
     * only reports failures, and has no onPostExecute, so the screen does not change.
     */
    private class UpdateCountInfo extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                int id = integers[0];
                int type = integers[1];
                int companOfVideoType = integers[2];
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle.appCallPost(AppCallPost.UpdateCountInfo(id, type, companOfVideoType), new TypeToken<Integer>() {

                }.getType());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * Fetches the banners of type 6 from AppCallPost.ListByType. The result is null when the
     * request throws, and onPostExecute then skips the carousel.
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {

        @Override
        protected List<StudyBannerBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<StudyBannerBean>> dataHandleBanner = new DataHandle<>(new ArrayList<>());
                dataHandleBanner.appCallPost(AppCallPost.ListByType(6), new TypeToken<List<StudyBannerBean>>() {
                }.getType());
                dataHandleBanner.getAppcallJson();
                dataHandleBanner.getError();

                return dataHandleBanner.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> studyBannerBeans) {
            super.onPostExecute(studyBannerBeans);
            if (studyBannerBeans != null) {
                try {
                    // An empty list leaves the carousel untouched. Otherwise the adapter and the
                    // item count are handed to the carousel together.
                    if (studyBannerBeans.size() == 0) {
                        return;
                    }
                    ScrollPagerAdapter mScrollPagerAdapter = new ScrollPagerAdapter(ClassRoomActivity.this, studyBannerBeans);
                    mCarouselFigureView.setCarouselFigureView(mScrollPagerAdapter, studyBannerBeans.size());
                } catch (Exception e) {
                    // Errors here are only printed, not reported through ExCatch as the other
                    // tasks do.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Arguments are the page number, then the page size.
     */
    private class ListCourse extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {
        /**
         * The page this task asked for, saved in doInBackground so onPostExecute can record it as
         * the loaded page.
         */
        private int requestedPage;

        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... integers) {
            // Set before the try, so it holds even when the request fails.
            requestedPage = integers[0];
            try {
                int currentPage = integers[0];
                int pageSize = integers[1];
                DataHandle<List<DtoCoursesInfoBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle.appCallPost(AppCallPost.ListCourse(currentPage, pageSize), new TypeToken<List<DtoCoursesInfoBean>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> dtoCoursesInfoBeans) {
            super.onPostExecute(dtoCoursesInfoBeans);
            try {
                // A null result makes addAll throw into the catch before page is updated, so a
                // failed page is asked for again on the next pull-up. On success the result is
                // appended and page moves to requestedPage, for example from 2 to 3.
                courses.addAll(dtoCoursesInfoBeans);
                page = requestedPage;
                // The adapter always receives the whole accumulated list. While nothing has been
                // loaded yet, it is left alone.
                if (courses.size() > 0) {
                    allCourseAdapter.refreshData(courses);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches one page of the user's courses. onCreate and onResume both ask for page 1 with 20
     * items.
     */
    private class ListMy extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {

        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... integers) {
            try {
                int page = integers[0];
                int pageSize = integers[1];
                DataHandle<List<DtoCoursesInfoBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle.appCallPost(AppCallPost.ListMyCourse(page, pageSize),
                        new TypeToken<List<DtoCoursesInfoBean>>() {

                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> dtoCoursesInfoBeans) {
            super.onPostExecute(dtoCoursesInfoBeans);
            // A null or empty result hides the whole section, both the header layout and the row.
            // Otherwise both are shown, and the adapter receives just this response, not an
            // accumulated list.
            if (dtoCoursesInfoBeans != null && dtoCoursesInfoBeans.size() > 0) {
                myCourseLayout.setVisibility(View.VISIBLE);
                myCourseRecyclerView.setVisibility(View.VISIBLE);
                myCourseAdapter.refreshData(dtoCoursesInfoBeans);
            } else {
                myCourseLayout.setVisibility(View.GONE);
                myCourseRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
