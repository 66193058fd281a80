/*
 * Shows the signed-in user's story records, loaded a page at a time and grouped by area. The
 * "index" intent extra picks the source: 0 loads the user's own stories, and anything else loads
 * the stories of the group given by "group_id". An AsyncTask fetches each page off the main
 * thread. On the main thread the page is appended to a growing list, split into one JSON string
 * per area id, and the full set is handed to the adapter. Pulling up on the refresh layout raises
 * pageNo and starts the next fetch.
 */
package britenex.buddha.xiyou;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.StoryInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.xiyou.adapter.MyStoryAdressAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executors;

public class MyStoryRecordActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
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
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * The adapter receives one JSON array string per area rather than StoryInfoBean objects.
     */
    private MyStoryAdressAdapter adapter;
    /**
     * Pages are 1-based; loadMore raises this before fetching, and a failed fetch lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private AsyncTask<Integer, Void, List<StoryInfoBean>> storyTask;
    private AsyncTask<Integer, Void, List<StoryInfoBean>> groupStoryTask;
    private List<Integer> areaIds;
    private List<StoryInfoBean> areaStories;
    private List<String> areaJsonList;
    private List<StoryInfoBean> stories;
    /**
     * 0 selects the personal story list; any other value selects the group list for groupId.
     */
    private int index = 0;
    private int groupId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_story_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * initView must run first, because the branch below reads index and groupId, which initView
     * takes from the intent.
     */
    private void initData() {
        areaIds = new ArrayList<>();
        stories = new ArrayList<>();
        adapter = new MyStoryAdressAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; pulling up loads the next page.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        // The first page is requested with pageNo 1 and pageSize 15. Each call builds a new cached
        // thread pool for the single task.
        if (index == 0) {
            storyTask = new ListMyQujingStory()
                    .executeOnExecutor(Executors.newCachedThreadPool(), pageNo, pageSize);
        } else {
            groupStoryTask = new ListMyQujingGroupStory()
                    .executeOnExecutor(Executors.newCachedThreadPool(), groupId, pageNo, pageSize);
        }
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.xiyou_story));
        // If either extra is absent, it defaults to 0, which means personal mode and group 0.
        Intent it = getIntent();
        if (it != null) {
            index = it.getIntExtra("index",0);
            groupId = it.getIntExtra("group_id",0);
        }
    }

    /**
     * The page number advances before the request, so the task asks for page 2, then 3, and so on.
     * A null result steps it back, so the next pull asks for the same page again.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        pageNo++;
        if (index == 0) {
            storyTask = new ListMyQujingStory()
                    .executeOnExecutor(Executors.newCachedThreadPool(), pageNo, pageSize);
        } else {
            groupStoryTask = new ListMyQujingGroupStory()
                    .executeOnExecutor(Executors.newCachedThreadPool(),groupId, pageNo, pageSize);
        }
        // This is called right after the task starts, so the loading footer closes on a 500 ms
        // delay rather than when results arrive.
        smartRefresh.finishLoadMore(500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (storyTask != null) {
            storyTask.cancel(true);
            storyTask = null;
        }
        if (groupStoryTask != null) {
            groupStoryTask.cancel(true);
            groupStoryTask = null;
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
     * The two parameters are page number and page size. The service result is read as a List of
     * StoryInfoBean using a TypeToken so Gson keeps the element type.
     */
    private class ListMyQujingStory extends AsyncTask<Integer, Void, List<StoryInfoBean>> {
        @Override
        protected List<StoryInfoBean> doInBackground(Integer... p) {
            try {
                return (List) new DataHandle(null)
                        .appCallPost(AppCallPost.ListMyQujingStory(p[0], p[1]),
                                new TypeToken<List<StoryInfoBean>>() {
                        }.getType()).getResult();
            } catch (final Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            // Any failure yields null, which onPostExecute treats as an empty page after stepping
            // the page number back so the same page is requested again.
            return null;
        }

        @Override
        protected void onPostExecute(List<StoryInfoBean> stories1) {
            super.onPostExecute(stories1);
            try {
                // A failed fetch on page 1 keeps pageNo at 1. On a later page it undoes loadMore's
                // increment and continues with an empty page, so the existing list is shown again
                // unchanged.
                if (stories1 == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    stories1 = new ArrayList<>();
                }
                // stories holds every page loaded so far, so the grouping below is always rebuilt
                // from the full list.
                stories.addAll(stories1);
                if (stories.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // areaIds is never cleared, so each result appends the area id of every loaded
                    // story again. The LinkedHashSet below collapses these repeats while keeping
                    // first-seen order.
                    for (int i = 0; i < stories.size(); i++) {
                        areaIds.add(stories.get(i).getAreaId());
                    }
                    LinkedHashSet set = new LinkedHashSet<>(areaIds);
                    ArrayList areaIds1 = new ArrayList(set);
                    areaJsonList = new ArrayList<>();
                    // Example: stories with areas [3, 5, 3] give unique ids [3, 5]. That produces
                    // two entries, the JSON of [first, third] and then the JSON of [second].
                    for (int j = 0; j < areaIds1.size(); j++) {
                        areaStories = new ArrayList<>();
                        for (int h = 0; h < stories.size(); h++) {
                            // The cast unboxes the Integer from the raw list so the comparison is
                            // between ints.
                            if (stories.get(h).getAreaId() == (int) areaIds1.get(j)) {
                                areaStories.add(stories.get(h));
                            }
                        }
                        String s = new Gson().toJson(areaStories);
                        areaJsonList.add(s);
                    }
                    // The adapter receives the regrouped list for all pages, not just the new one.
                    adapter.refreshData(areaJsonList);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * The parameters are group id, page number and page size, in the order executeOnExecutor
     * passes them.
     */
    private class ListMyQujingGroupStory extends AsyncTask<Integer, Void, List<StoryInfoBean>> {
        @Override
        protected List<StoryInfoBean> doInBackground(Integer... p) {
            try {
                return (List) new DataHandle(null)
                        .appCallPost(AppCallPost.ListMyQujingGroupStory(p[0], p[1], p[2]),
                                new TypeToken<List<StoryInfoBean>>() {
                        }.getType()).getResult();
            } catch (final Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<StoryInfoBean> stories) {
            super.onPostExecute(stories);
            try {
                if (stories == null) {
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    stories = new ArrayList<>();
                }
                // The page is appended to the activity's list, and the area grouping is rebuilt
                // from every story loaded so far.
                MyStoryRecordActivity.this.stories.addAll(stories);
                if (MyStoryRecordActivity.this.stories.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    for (int i = 0; i < MyStoryRecordActivity.this.stories.size(); i++) {
                        areaIds.add(MyStoryRecordActivity.this.stories.get(i).getAreaId());
                    }
                    LinkedHashSet set = new LinkedHashSet<>(areaIds);
                    ArrayList areaIds1 = new ArrayList(set);
                    areaJsonList = new ArrayList<>();
                    for (int j = 0; j < areaIds1.size(); j++) {
                        areaStories = new ArrayList<>();
                        for (int h = 0; h < MyStoryRecordActivity.this.stories.size(); h++) {
                            if (MyStoryRecordActivity.this.stories.get(h).getAreaId() == (int) areaIds1.get(j)) {
                                areaStories.add(MyStoryRecordActivity.this.stories.get(h));
                            }
                        }
                        String s = new Gson().toJson(areaStories);
                        areaJsonList.add(s);
                    }
                    adapter.refreshData(areaJsonList);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
