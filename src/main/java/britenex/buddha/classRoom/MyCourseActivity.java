/*
 * Shows a paged list of the user's courses in a RecyclerView, ten per request, and appends further
 * pages when the list is pulled up. Each server call runs in its own AsyncTask off the main thread
 * and applies its result in onPostExecute. ListMy fills the shared courses list and page counter,
 * DelByUserId removes a course and reloads from page 1, and GetCourseInfo fetches one course and
 * opens its player screen. Deletion starts from an EventBus message of type 409, which opens a
 * confirmation dialog. onDestroy cancels any task still running.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.classRoom.adapter.MyAllCourseAdapter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.exception.ExCatch;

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

public class MyCourseActivity extends BaseActivity {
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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * courses accumulates every loaded page in order and is the list handed to the adapter. It is
     * cleared only after a successful delete.
     */
    private List<DtoCoursesInfoBean> courses;
    private MyAllCourseAdapter adapter;
    /**
     * page is the last page that loaded successfully, not the next one to ask for. It starts at 1
     * to match the first request in initData.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The task references are kept so onDestroy can cancel them. listTask also tells loadNextPage
     * whether a list request is still in flight.
     */
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> listTask;
    private AsyncTask<Integer, Void, Integer> deleteTask;
    private AsyncTask<Integer, Void, DtoCoursesInfoBean> courseInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        // Views must be bound before initView and initData touch them, or those calls hit null
        // fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        courses=new ArrayList<>();
        adapter=new MyAllCourseAdapter(this, (position, obj) -> {
            openCourseDetail(position,obj);  //打开课程详情
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off. Apart from the first load, page 1 is only requested again by
        // the reset after a successful delete.
        smartRefresh.setEnableRefresh(false);
        //上拉加载更多
        smartRefresh.setOnLoadMoreListener((layout) -> {
            loadNextPage(layout);
        });
        // Each task gets its own cached thread pool, so list, delete and detail requests can run
        // at the same time instead of queuing on AsyncTask's default serial executor.
        listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), page,pageSize);
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.my_course));
    }

    /**
     * With no threadMode given, EventBus calls this on whichever thread posted the message; the
     * method name plays no part in that.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        // Only type 409 is handled, and its content must be a DtoCoursesInfoBean or the cast
        // throws.
        switch (msg.getType()) {
            case 409:
                showDeleteDialog((DtoCoursesInfoBean) msg.getContent());
                break;
        }
    }


    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    /**
     * 展示删除确认的对话框
     *
     * @param course
     */
    private void showDeleteDialog(DtoCoursesInfoBean course) {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_delete_course, null);
        dialog.setContentView(inflate);
        TextView remove = inflate.findViewById(R.id.remove);
        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView deleteTip = inflate.findViewById(R.id.delete_course_tip);
        // The tip string is a format pattern that receives the course title as its argument.
        deleteTip.setText(String.format(getString(R.string.delete_course_tip), course.getTitle()));
        Window win = dialog.getWindow();
        // 获取当前窗口的管理类
        WindowManager windowManager = getWindowManager();
        // 获取当前屏幕的宽度
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The dialog is stretched to the full screen width: on a 1080-pixel-wide display, p.width
        // becomes 1080.
        double width = dm.widthPixels;
        width = width * 1.0;
        if (win != null) {
            // 获取对话框当前的参数值
            WindowManager.LayoutParams p = win.getAttributes();
            p.width = (int) (width);   //宽度
            win.setAttributes(p);
        }
        // The remove button captures this course, so the delete acts on the course whose event
        // opened the dialog.
        remove.setOnClickListener(v -> deleteCourse(dialog,course,v));
        cancel.setOnClickListener(v->dialog.dismiss());
        dialog.show();
    }

    /**
     * 删除这个课程
     * @param dialog
     * @param video
     */
    private void deleteCourse(Dialog dialog, DtoCoursesInfoBean video, View view) {
        // The dialog closes before the request starts. The list is rebuilt later in
        // DelByUserId.onPostExecute.
        dialog.dismiss();
        deleteTask = new DelByUserId().executeOnExecutor(Executors.newCachedThreadPool(),video.getId());
    }


    /**
     * 打开课程的详情
     *
     * @param position
     * @param obj
     */
    private void openCourseDetail(int position, Object obj) {
        // position is not used. The row's id drives the detail request, and the player is opened
        // in GetCourseInfo.onPostExecute.
        DtoCoursesInfoBean coursesInfoBean = (DtoCoursesInfoBean) obj;
        courseInfoTask = new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(), coursesInfoBean.getId());
    }

    private void loadNextPage(RefreshLayout layout) {
        // The page is advanced only when the request succeeds, so this call asks for the page after
        // the last one loaded.
        if(listTask!=null&&listTask.getStatus()!=AsyncTask.Status.FINISHED){
            smartRefresh.finishLoadMore(500);
            return;
        }
        // With page 2 loaded, this asks for page 3. If that request fails, page stays 2 and the
        // next pull asks for page 3 again.
        listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), page+1,pageSize);
        // The load-more indicator closes after 500 ms, whether or not the data has arrived.
        smartRefresh.finishLoadMore(500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling keeps onPostExecute from running for these tasks, so no result touches the
        // list, adapter or screens of a destroyed activity.
        if(listTask!=null){
            listTask.cancel(true);
            listTask =null;
        }
        if(deleteTask!=null){
            deleteTask.cancel(true);
            deleteTask =null;
        }
        if(courseInfoTask!=null){
            courseInfoTask.cancel(true);
            courseInfoTask =null;
        }
    }


    /**
     * 获取我的课程列表
     */
    private class ListMy extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {
        private int requestedPage;

        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... params) {
            // params are the page number and then the page size. The page is saved so
            // onPostExecute knows which page this result belongs to.
            requestedPage = params[0];
            try {
                DataHandle dataHandle = new DataHandle<List<DtoCoursesInfoBean>>(new ArrayList<DtoCoursesInfoBean>());
                return (List<DtoCoursesInfoBean>) dataHandle.appCallPost(AppCallPost.ListMyCourse(params[0],params[1]), new TypeToken<List<DtoCoursesInfoBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // A null result marks failure; onPostExecute then leaves page and courses
                // unchanged.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> list) {
            super.onPostExecute(list);
            if(list!=null){
                // An empty but successful page still advances page: if page 3 comes back empty,
                // the next pull asks for page 4.
                page = requestedPage;
                courses.addAll(list);
            }
            // The adapter is refreshed when there is at least one course or page 1 was reloaded.
            if(courses.size()>0||requestedPage==1){
                adapter.refreshData(courses);
            }
        }
    }

    /**
     * 删除用户发的这个系列
     */
    private class DelByUserId extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                DataHandle dataHandle = new DataHandle<Integer>(0);
                // The result is read as a count, and anything above zero is treated as a
                // successful delete.
                return (Integer) dataHandle.appCallPost(AppCallPost.DelByUserId(params[0]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try{
                // A failed request yields null, and unboxing it throws into the catch below, so in
                // that case neither toast is shown.
                if(result>0){
                    page=1;
                    // The list is cleared before page 1 is reloaded, so the new rows are not
                    // appended after the old ones. ListMy then refreshes the adapter even if that
                    // page is empty.
                    courses.clear();
                    listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), page,pageSize);
                   Toast.makeText(MyCourseActivity.this,getString(R.string.reply_delete_success),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(MyCourseActivity.this,getString(R.string.common_delete_error),Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetCourseInfo extends AsyncTask<Integer, Void, DtoCoursesInfoBean> {
        @Override
        protected DtoCoursesInfoBean doInBackground(Integer... params) {
            try {
                DataHandle dataHandle = new DataHandle<DtoCoursesInfoBean>(new DtoCoursesInfoBean());
                return (DtoCoursesInfoBean) dataHandle.appCallPost(AppCallPost.getCourseInfo(params[0]), new TypeToken<DtoCoursesInfoBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoCoursesInfoBean dtoCoursesInfoBean) {
            super.onPostExecute(dtoCoursesInfoBean);
            try{
                if(dtoCoursesInfoBean!=null){
                    int position=0;
                    //通过当前播放的视频id获取视频的位置
                    int lastPlayCourseId = dtoCoursesInfoBean.getCurCourseSubId();
                    ListCourseSubInfoBean listCourseSubInfoBean = new ListCourseSubInfoBean();
                    List<ListCourseSubInfoBean>infoBeans =dtoCoursesInfoBean.getListCourseSubInfo();
                    // listCourseSubInfoBean starts as a new empty bean and position as 0. If there
                    // are no sub-courses, or none matches the current id, the player still opens
                    // with that empty bean at position 0.
                    if(infoBeans!=null&&dtoCoursesInfoBean.getListCourseSubInfo().size()>0){
                        if (lastPlayCourseId > 0) {
                            // The scan does not stop at a match, so with repeated ids the last one
                            // wins. For example, current id 57 in ids [12, 57, 90] gives position
                            // 1.
                            for (int m = 0; m < dtoCoursesInfoBean.getListCourseSubInfo().size(); m++) {
                                if (lastPlayCourseId == dtoCoursesInfoBean.getListCourseSubInfo().get(m).getId()) {
                                    listCourseSubInfoBean =dtoCoursesInfoBean.getListCourseSubInfo().get(m);
                                    position = m;
                                }
                            }
                        } else {
                            listCourseSubInfoBean =dtoCoursesInfoBean.getListCourseSubInfo().get(0);
                            position = 0;
                        }
                    }
                    if(listCourseSubInfoBean!=null){
                        startActivity(new Intent(MyCourseActivity.this, CoursePlayDetailActivity.class)
                                .putExtra("listCourseSubInfoBean", listCourseSubInfoBean)
                                .putExtra("dtoCoursesInfoBean", dtoCoursesInfoBean)
                                .putExtra("myCourse",1)
                                .putExtra("position", position));
                    }
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
