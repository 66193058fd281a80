/*
 * Lists the lessons of one course and plays them through the shared MusicPlayerManage player. A
 * caller passes the course with setCourseInfo and then the lessons with setCourseSubInfos, which
 * builds the adapter. Both calls need onCreateView to have bound recyclerView first, and
 * courseInfo must be set before the lessons because initData reads its purchase flag. Tapping a
 * row opens CoursePlayDetailActivity and posts a count update on a background task. Tapping a
 * row's child view turns the whole lesson list into a playlist and marks the playing row, and
 * later EventBus messages of type 413 update that mark.
 */
package britenex.buddha.classRoom.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.classRoom.CoursePlayDetailActivity;
import britenex.buddha.classRoom.adapter.CourseListAdapter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.manage.MusicPlayerManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseListFragment extends BaseFragment {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private DtoCoursesInfoBean courseInfo;
    private List<ListCourseSubInfoBean> courseSubInfos;
    private CourseListAdapter adapter;
    /**
     * Count type sent with UpdateCountInfo: 300 for a free or bought lesson, 100 otherwise.
     */
    private int countType=0;
    /**
     * Held so that onDestroyView can cancel the last count update that was started.
     */
    private AsyncTask<Integer, Void, Integer> updateTask;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState){
       View  view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_course_list, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so 413 messages arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }


    private void initView(){

    }

    /**
     * Before building the adapter, marks as playing the lesson whose id matches the player's
     * current sound. This happens only if that sound is a course lesson (music type 2) and the
     * player reports looping.
     */
    private void initData(){
        DtoSanskritSound currSound = MusicPlayerManage.getInstance(getActivity()).getCurrentSound();
        if (currSound != null) {
            if (currSound.getMusicType() == 2) {
                if (MusicPlayerManage.getInstance(getActivity()).isLooping()) {
                    for (int i=0;i<courseSubInfos.size();i++){
                        DtoSanskritSound dtoSanskritSound = currSound;
                        if (courseSubInfos.get(i).getId() == dtoSanskritSound.getId()){
                            courseSubInfos.get(i).setIsPlay(1);
                        }
                    }
                }
            }
        }
        adapter=new CourseListAdapter(getContext(),new OnItemClickListen() {
            @Override
            public void onItemSelected(int position, Object item) {
                if (UserInfo.isLogin()) {
                    ListCourseSubInfoBean bean = (ListCourseSubInfoBean) item;
                    if (courseInfo != null ) {
                        startActivity(new Intent(getContext(), CoursePlayDetailActivity.class)
                                .putExtra("listCourseSubInfoBean", bean)
                                .putExtra("dtoCoursesInfoBean", courseInfo)
                                .putExtra("position", position));

                        // For example, a lesson with price 0.0 and isBuy 0 gives 300, while price
                        // 9.9 and isBuy 0 gives 100.
                        if (bean.getPrice() == 0.00||bean.getIsBuy() == 1) {
                            countType = 300;
                        } else {
                            countType = 100;
                        }
                        // The arguments reach doInBackground in this order: course id, lesson id,
                        // count type.
                        updateTask = new UpdateCountInfo().executeOnExecutor(Executors.newCachedThreadPool(),
                                courseInfo.getId(), bean.getId(), countType);
                    }
                } else {
                    // Logged-out users are sent to LoginActivity with a toast instead of opening
                    // the lesson.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemChildClicked(final int position, Object item) {
                if (UserInfo.isLogin()) {
                    /**先重置播放状态**/
                    if (courseSubInfos.size() > 0) {
                        for (int i=0;i<courseSubInfos.size();i++){
                            courseSubInfos.get(i).setIsPlay(0);
                        }
                    }
                    List<DtoSanskritSound> list = new ArrayList<>();
                    for (int i = 0; i < courseSubInfos.size(); i++) {
                        DtoSanskritSound dtoSanskritSound = new DtoSanskritSound();
                        dtoSanskritSound.setTitle(courseSubInfos.get(i).getTitle());
                        dtoSanskritSound.setUrl(courseSubInfos.get(i).getResUrl());
                        // When the whole course is bought, every entry is flagged as bought;
                        // otherwise each lesson keeps its own isBuy.
                        if (courseInfo.getIsBuy()!=1){
                            dtoSanskritSound.setIsBuy(courseSubInfos.get(i).getIsBuy());
                        }else {
                            dtoSanskritSound.setIsBuy(1);
                        }
                        dtoSanskritSound.setPrice(courseSubInfos.get(i).getBestPrice());

                        dtoSanskritSound.setCourse_img(courseInfo.getLogoUrl());
                        dtoSanskritSound.setSinger(courseInfo.getTitle());
                        dtoSanskritSound.setId(courseSubInfos.get(i).getId());
                        dtoSanskritSound.setMusicType(2);
                        list.add(dtoSanskritSound);
                    }
                    // The list follows courseSubInfos order, so the tapped position indexes the
                    // same lesson in it.
                    MusicPlayerManage.getInstance(getActivity()).playListFrom(list, position, -7, "");

                    // Reads the sound the player reports after playListFrom to choose the mark and
                    // a follow-up move. If it is the tapped lesson and the player is looping, the
                    // row is cleared and playNext is called; otherwise the row is marked playing
                    // and playPrevious is called.
                    DtoSanskritSound currSound = MusicPlayerManage.getInstance(getActivity()).getCurrentSound();
                    if (currSound != null) {
                        if (currSound.getMusicType() == 2) {
                             if (courseSubInfos.size() > 0) {
                                if (courseSubInfos.get(position).getId() == currSound.getId()) {
                                    if (MusicPlayerManage.getInstance(getActivity()).isLooping()) {
                                        courseSubInfos.get(position).setIsPlay(0);
                                        MusicPlayerManage.getInstance(getActivity()).playNext();
                                    } else {
                                        courseSubInfos.get(position).setIsPlay(1);
                                        MusicPlayerManage.getInstance(getActivity()).playPrevious();
                                    }
                                } else {
                                    courseSubInfos.get(position).setIsPlay(1);
                                    MusicPlayerManage.getInstance(getActivity()).playPrevious();
                                }
                            }
                        }
                    } else {
                        // With no current sound, the tapped row is only marked as playing.
                        courseSubInfos.get(position).setIsPlay(1);


                    }
                    // The adapter is refreshed with the same list so the new marks show.
                    adapter.refreshData(courseSubInfos);

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemLongPressed(int position, Object item) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Display mode follows the course's isBuy flag, which is why courseInfo must be set before
        // setCourseSubInfos.
        adapter.setDisplayMode(courseInfo.getIsBuy());
        adapter.refreshData(courseSubInfos);

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType()) {
            case 413:
                // Messages that arrive before setCourseSubInfos has built the list and adapter are
                // ignored.
                if (courseSubInfos == null || adapter == null) {
                    break;
                }
                // Content 0 marks the row as playing and any other value clears it; the row index
                // is the value the player returns from getTotalDuration.
                if ((int) message.getContent() == 0) {
                    courseSubInfos.get(MusicPlayerManage.getInstance(getContext()).getTotalDuration()).setIsPlay(1);
                }else {
                    courseSubInfos.get(MusicPlayerManage.getInstance(getContext()).getTotalDuration()).setIsPlay(0);

                }
                adapter.refreshData(courseSubInfos);

                break;
        }
    }
    @Override
    public void onResume(){
        super.onResume();
    }

    public  void setCourseInfo(DtoCoursesInfoBean courseInfo){
        this.courseInfo=courseInfo;
    }

    public  void setCourseSubInfos( List<ListCourseSubInfoBean> courseSubInfos){
        this.courseSubInfos=new ArrayList<>();
        this.courseSubInfos=courseSubInfos;
        // Each call rebuilds the adapter from the given list and replaces the previous one.
        initData();
    }
    private class UpdateCountInfo extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... ints) {
            try {
                DataHandle<Integer> app = new DataHandle<>(0);
                app.appCallPost(AppCallPost.UpdateCountInfo(ints[0],ints[1],ints[2]), new TypeToken<Integer>() {
                }.getType());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

}
