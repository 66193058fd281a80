/*
 * Shows a paged, pull-to-refresh list of release notes, fetched 15 at a time from one of two
 * server lists chosen by the type value. Views are bound in onCreateView, and onViewCreated then
 * builds the adapter and starts page 1 before the listeners are attached. Refresh, load-more and
 * page results share pageIndex, loadMorePending, requestTask and the accumulated notes list.
 * NotesRequest fetches a page in the background and, on completion, appends it and switches
 * between the list and the no-data layout. For type 0, tapping a priced note opens a feedback
 * screen.
 */
package britenex.buddha.pool.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.ReleaseNoteDao;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.pool.adapter.NotesAdapter;
import britenex.buddha.temple.ActiveFeedBack;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link AllReleaseNoteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class AllReleaseNoteFragment extends BaseFragment {

    /**
     * Every page returned so far, in arrival order. Refresh clears it, each successful
     * NotesRequest appends to it, and its size decides whether the list or the no-data layout is
     * shown.
     */
    private List<ReleaseNoteBean> notes;
    /**
     * Rows read from the local database by NotesDb, held apart from notes; NotesDb hands this list
     * to the adapter in place of the server list.
     */
    private List<ReleaseNoteBean> dbNotes;

    private NotesAdapter adapter;
    private ReleaseNoteDao noteDao;

    /**
     * Selects the data source: 0 requests ListMy and enables item clicks, 1 requests ListAll, and
     * any other value makes every request yield null.
     */
    private int type;
    /**
     * The most recent NotesRequest. Refresh and onDestroyView cancel it, and a cancelled AsyncTask
     * skips onPostExecute, so its results are never appended.
     */
    private AsyncTask requestTask;
    private AsyncTask dbTask;
    @Bind(R.id.notes_listview)
    ListView mNotesListview;
    @Bind(R.id.notes_swiperefreshlayout)
    SwipeRefreshLayout mNotesSwiperefreshlayout;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * Page size and 1-based page number sent with each request; for example, after two successful
     * load-mores pageIndex is 3 and the call asks for page 3 of size 15.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Delays load-more requests. loadMorePending stays true from the moment one is scheduled until
     * the next NotesRequest result is handled, which blocks duplicate page requests.
     */
    private Handler loadMoreHandler = new Handler();
    private boolean loadMorePending;

    public AllReleaseNoteFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * 
     * @param type 0 for the user's own notes, 1 for all notes.
     * @return A new instance of fragment AllReleaseNoteFragment.
     */
    public static AllReleaseNoteFragment newInstance(int type) {
        // The type is set directly and also stored in the arguments, so a fragment recreated
        // through the empty constructor gets it back in onCreate.
        AllReleaseNoteFragment fragment = new AllReleaseNoteFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData()
    {
        // Must run after the views are bound, because it uses mNotesListview, and before
        // initEvent, which registers listeners on the adapter created here.
        noteDao = new ReleaseNoteDao(getContext());
        notes = new ArrayList<>();
        dbNotes = new ArrayList<>();
        adapter = new NotesAdapter(getContext(),type);
        mNotesListview.setAdapter(adapter);
        // Each request gets a fresh cached thread pool, so tasks never queue behind one another;
        // a refresh cancels the running request and load-more waits until the previous page has
        // been handled.
        requestTask = new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }
    private void initEvent()
    {
        // Refresh starts over from page 1. The pending load-more is dropped and the running
        // request cancelled before notes is cleared, so no earlier page lands in the new list.
        mNotesSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network the refresh is skipped and the spinner is reset.
                if(Common.isNetworkAvailable(getContext()))
                {
                    loadMoreHandler.removeCallbacksAndMessages(null);
                    loadMorePending = false;
                    if(requestTask!=null)
                    {
                        requestTask.cancel(true);
                    }
                    pageIndex = 1;
                    notes.clear();
                    requestTask = new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());
                }
                else
                {
                    mNotesSwiperefreshlayout.setRefreshing(false);
                }
            }
        });

        // The increment in the runnable and the decrement in onPostExecute keep pageIndex at the
        // last page that returned items; e.g. if page 2 fails, the index returns to 1 and the next
        // load-more asks for 2 again.
        adapter.setOnLoadMoreListener(new NotesAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(Common.isNetworkAvailable(getContext()) && !loadMorePending)
                {
                    // The page index is bumped only when the delayed runnable fires, one second
                    // later; further load-more calls are ignored until that page has been handled.
                    loadMorePending = true;
                    loadMoreHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageIndex++;
                            requestTask = new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());
                        }
                    }, 1000);
                }

            }
        });

        // Item clicks are wired only for type 0; for any other type no click listener is set.
        if(type == 0)
        {
            adapter.setOnItemClickListener(new NotesAdapter.OnItemOnClickListener() {
                @Override
                public void onItemClick(int position, ReleaseNoteBean note) {
                    // Only notes with a positive Price open the feedback screen; taps on other
                    // notes do nothing.
                    if(note.Price>0)
                    {
                        Intent intent = new Intent(getActivity(), ActiveFeedBack.class);
                        List<String>list=new ArrayList<>();
                        // One JSONObject is reused: each pass overwrites the same three keys and
                        // snapshots it with toString, so every list entry holds just that feedback
                        // item's values.
                        JSONObject jsonObject =new JSONObject();
                        try {
                            if(note.getFeedBackList()!=null){
                                for (int i = 0; i <note.getFeedBackList().size() ; i++) {
                                    jsonObject.put("Contents",note.getFeedBackList().get(i).getContents());
                                    jsonObject.put("PicUrl",note.getFeedBackList().get(i).getPicUrl());
                                    jsonObject.put("InfoTypeId",note.getFeedBackList().get(i).getInfoTypeId());
                                    list.add(jsonObject.toString());
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The extra is the list's toString, a bracketed, comma-separated join of
                        // the JSON strings; with a null feedback list, or a JSONException on the
                        // first item, it is "[]".
                        intent.putExtra("ListFeedback", list.toString());
                        intent.putExtra("title",getString(R.string.apphome_pool1));
                        startActivity(intent);
                    }
                }
            });
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation, so this restores type when the fragment was rebuilt
        // through the empty constructor; the field's current value is the fallback.
        if(getArguments()!=null)
        {
            type = getArguments().getInt("type", type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_releasenotes, null);
        // Fills the annotated view fields through the generated ViewBinder; they stay null until
        // this runs and are nulled again in onDestroyView.
        ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the request is cancelled and all pending load-more runnables are
        // removed, so neither later touches the views nulled here.
        ButterKnife.unbind(this);
        if(requestTask!=null)
        {
            requestTask.cancel(true);
            requestTask=null;
        }
        loadMoreHandler.removeCallbacksAndMessages(null);
        loadMorePending = false;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData creates the adapter that initEvent attaches its listeners to.
        initData();
        initEvent();
    }

    private class NotesRequest extends AsyncTask<Void,Void,List<ReleaseNoteBean>>
    {
        @Override
        protected List<ReleaseNoteBean> doInBackground(Void... voids) {
            try
            {
                List<ReleaseNoteBean> results = null;
                // The two branches differ only in the call: ListMy for 0, ListAll for 1, each with
                // the current pageIndex and pageSize, parsed into a list through a Gson TypeToken.
                switch (type)
                {
                    case 0:{
                        DataHandle<List<ReleaseNoteBean>> dataHandle = new DataHandle<>(new ArrayList<ReleaseNoteBean>());
                        Object[] appCall = AppCallPost.ListMy(pageIndex,pageSize);
                        dataHandle = dataHandle.appCallPost(appCall,new TypeToken<List<ReleaseNoteBean>>(){}.getType());
                        results = dataHandle.getResult();
                        break;
                    }
                    case 1:{
                        DataHandle<List<ReleaseNoteBean>> dataHandle = new DataHandle<>(new ArrayList<ReleaseNoteBean>());
                        Object[] appCall = AppCallPost.ListAll(pageIndex,pageSize);
                        dataHandle = dataHandle.appCallPost(appCall,new TypeToken<List<ReleaseNoteBean>>(){}.getType());
                        results = dataHandle.getResult();
                        break;
                    }
                }
                return results;
            }catch (Exception e)
            {
                // Any failure is reported through ExCatch and returned as null, which
                // onPostExecute handles like an empty page: nothing is added and, past page 1, the
                // index is rolled back.
                ExCatch.catchUpLoad(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<ReleaseNoteBean> results) {
            // Clearing loadMorePending first reopens load-more whatever the outcome. For example,
            // if page 1 returns 15 notes, pageIndex stays 1, notes holds 15 and the list is shown.
            super.onPostExecute(results);
            try {
                loadMorePending = false;
                // A failed or empty later page gives its page back, so the next load-more asks for
                // it again.
                if((results==null || results.size()==0) && pageIndex > 1)
                {
                    pageIndex--;
                }
                if(results!=null)
                {
                    notes.addAll(results);
                    adapter.setNotes(notes);
                    adapter.notifyDataSetChanged();
                }
                if (mNotesSwiperefreshlayout!=null){
                    mNotesSwiperefreshlayout.setRefreshing(false);
                }

                // Visibility follows the total in notes, not this page, so an empty later page
                // keeps the list visible, while an empty first load shows the no-data layout.
                if(notes.size() > 0)
                {
                    mNotesSwiperefreshlayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
                else
                {
                    mNotesSwiperefreshlayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Loads the stored notes for this type from ReleaseNoteDao in the background. A null or empty
     * result leaves the adapter as it is; otherwise dbNotes is replaced and shown.
     */
    private class NotesDb extends AsyncTask<Void,Void,List<ReleaseNoteBean>>
    {
        @Override
        protected List<ReleaseNoteBean> doInBackground(Void... voids) {
            try
            {
                return noteDao.queryByType(type);
            }catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<ReleaseNoteBean> results) {
            super.onPostExecute(results);
            if(results!=null)
            {
                try {
                    if(results.size() > 0)
                    {
                        dbNotes.clear();
                        dbNotes.addAll(results);
                        adapter.setNotes(dbNotes);
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e)
                {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }
}
