/*
 * Shows the sounds of one music type as a list that grows page by page through
 * SmartRefreshLayout's load-more, with refresh turned off. The type id comes from the arguments
 * set by newInstance, and onCreateView binds the views, registers for EventBus and builds the
 * presenters and adapter. Pages are fetched by the inner ListAllByType task, which appends results
 * to the shared sounds list and hands that list to the adapter; a tap plays the same list from the
 * tapped position. Becoming visible resets paging and starts a new first fetch, and onDestroyView
 * cancels the task and both presenters.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.adapter.MusicTypeAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicTypeFragment extends BaseFragment implements IMusicMySheetV, IMusicListV
{
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private MusicTypeAdapter adapter;
    private MusicSheetMinePresenter sheetPresenter;
    private NewMusicsPresenter musicPresenter;
    /**
     * Paging state: pageIndex starts at 1 and is reset by initView, and pageSize 15 is sent with
     * every ListAllByType request.
     */
    private int typeId = 0;
    private int pageIndex = 1;
    private int pageSize = 15;
    private int counter = 0;
    /**
     * The most recent fetch, kept so onDestroyView can cancel it.
     */
    private AsyncTask listTask;

    /**
     * Accumulates every page fetched since the last initView; both the adapter and the play queue
     * use this list.
     */
    private List<DtoSanskritSound> sounds = new ArrayList<>();

    @Override
    public void showEmpty2()
    {

    }

    @Override
    public void showError2()
    {

    }

    /**
     * Sheet results only trigger a redraw, because the adapter was built over the sheet
     * presenter's list.
     */
    @Override
    public void showSheets2(List<SoundSheetModel> sheets, boolean hasMore)
    {
        adapter.notifyDataSetChanged();
    }

    /**
     * The delivered list is ignored and only a redraw is requested.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> sounds, boolean hasMore)
    {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty()
    {

    }

    @Override
    public void showError()
    {

    }


    /**
     * Stores the type id under typeId, where initView reads it with a default of 0.
     */
    public static MusicTypeFragment newInstance(int typeId)
    {

        MusicTypeFragment musicTypeFragment = new MusicTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        musicTypeFragment.setArguments(bundle);
        return musicTypeFragment;
    }


    /**
     * Creates both presenters before the adapter because the adapter receives the sheet
     * presenter's list. NewMusicsPresenter is set to pages of 10, separate from the pageSize of 15
     * that ListAllByType sends.
     */
    public void initData()
    {
        try
        {
            sheetPresenter = new MusicSheetMinePresenter(getContext(), this);
            musicPresenter = new NewMusicsPresenter(getContext(), MusicTypeFragment.this);
            sheetPresenter.refresh(21);
            musicPresenter.setPageSize(10);
            musicPresenter.refresh();
            adapter = new MusicTypeAdapter(getActivity(), sheetPresenter.getList(), new ItemClickListener()
            {
                @Override
                public void onItemClick(int position, Object data)
                {
                    DtoSanskritSound sound = (DtoSanskritSound) data;
                    // Only tracks that MusicAppraise accepts are played; the queue is the
                    // accumulated sounds list, starting at the tapped position.
                    if (MusicAppraise.getInstance().tryAuditionMusic(getActivity(), sound))
                    {
                        MusicPlayerManage.getInstance(getContext()).playListAt(sounds, position);
                        startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            // Only load-more is enabled; the first page comes from setUserVisibleHint.
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener()
            {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout)
                {

                    // pageIndex is incremented before the request, so the first load-more asks for
                    // page 2, then 3, and so on; a failed or empty page gives it back. Each request
                    // creates a new cached thread pool.
                    pageIndex++;
                    listTask = (new ListAllByType()).executeOnExecutor(Executors.newCachedThreadPool(), typeId, pageIndex, pageSize);
                    // finishLoadMore(100) ends the footer animation after 100 ms, regardless of
                    // when the request returns.
                    smartRefresh.finishLoadMore(100);
                }
            });


        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Resets paging to page 1 and empties the accumulated list, so the next fetch starts over. It
     * is called from onCreateView and each time the fragment becomes visible.
     */
    public void initView()
    {

        pageIndex = 1;
        sounds.clear();
        typeId = getArguments().getInt("typeId", 0);


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated with a null parent; setup runs here so the views are bound before initData uses
        // them.
        View view = inflater.inflate(R.layout.fragment_music_type, null);

        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initData();


        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so no results are
        // applied after the views are unbound.
        if (listTask != null)
        {
            listTask.cancel(true);
            listTask = null;
        }
        if (sheetPresenter != null)
        {
            sheetPresenter.cancel();
            sheetPresenter = null;
        }
        if (musicPresenter != null)
        {
            musicPresenter.cancel();
            musicPresenter = null;
        }
    }

    /**
     * Types 0, 1 and 3 redraw the adapter, and types 210, 221 and 222 reload the user's sheets if
     * the presenter is still alive. Unlike the other handlers in these fragments, this one does
     * not catch exceptions.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message)
    {
        switch (message.getType())
        {
            case 0:
            case 1:
                adapter.notifyDataSetChanged();
                break;

            case 210:
            case 221:
            case 222:
                if (sheetPresenter != null)
                {
                    sheetPresenter.refresh(21);
                }
                break;
            case 3:
                adapter.notifyDataSetChanged();
                break;
            case 372:
                int status = counter;
                int position = (int) message.getContent();
                break;
        }
    }

    /**
     * Takes three integers in order: type id, page index and page size, as both callers pass them.
     */
    private class ListAllByType extends AsyncTask<Integer, Void, List<DtoSanskritSound>>
    {

        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... integers)
        {
            try
            {
                // DataHandle is seeded with an empty list, and the TypeToken gives the response's
                // target type, a list of DtoSanskritSound. Any exception is reported and returns
                // null.
                DataHandle<List<DtoSanskritSound>> data = (new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>())).appCallPost(AppCallPost.SoundListAllByType(integers[0], integers[1], integers[2]), new TypeToken<List<DtoSanskritSound>>()
                {
                }.getType());
                return data.getResult();
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> musicList)
        {
            super.onPostExecute(musicList);
            // For example, a load-more that raised pageIndex to 3 and got back null or an empty
            // list sets it back to 2, so the next load-more asks for page 3 again; page 1 is never
            // decremented.
            if ((musicList == null || musicList.size() == 0) && pageIndex > 1)
            {
                pageIndex--;
            }
            if (musicList != null)
            {
                sounds.addAll(musicList);
            }
            // refreshData is called only when the accumulated list is non-empty.
            if (sounds.size() > 0)
            {
                adapter.refreshData(sounds);
            }
        }
    }

    /**
     * Each time the fragment becomes visible again, paging resets and page 1 is fetched anew, so
     * the list reloads from the start.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            initView();
            listTask = (new ListAllByType()).executeOnExecutor(Executors.newCachedThreadPool(), typeId, pageIndex, pageSize);
        }
    }
}
