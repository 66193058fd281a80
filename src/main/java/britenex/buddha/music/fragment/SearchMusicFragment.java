/*
 * Shows search results for a keyword in a SuperRecyclerView with refresh and load-more.
 * MusicSearchPresenter fetches results into its own list, which the adapter displays and which the
 * player receives on a click. It reports back through showResults, showEmpty or showError. A
 * MusicSheetMinePresenter list is also given to the adapter; it is refreshed at setup and on
 * EventBus messages 80, 210 and 221, and its showSheets2 callback closes the adapter's sheet
 * dialog. The keyword comes from the fragment arguments or from searchWithKeyword.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.adapter.MusicSearchAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSearchV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSearchPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***************************************************************************************
 * 功       能: 搜索结果
 ***************************************************************************************/
public class SearchMusicFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, IMusicSearchV, IMusicMySheetV {

    /**
     * This is the Bundle key for the keyword. newInstance writes it, and onCreate and initData
     * read it; a missing key yields an empty keyword.
     */
    private static final String ARG_KEY = "key";
    @Bind(R.id.music_search_recyclerview)
    SuperRecyclerView mMusicSearchRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private String keyword;//搜索关键词
    private MusicSearchAdapter searchAdapter;

    private MusicSearchPresenter searchPresenter;
    private MusicSheetMinePresenter sheetPresenter;

    private void initData() {
        try {
            if (getArguments() != null) {
                keyword = getArguments().getString(ARG_KEY, "");
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
        try {
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    // Retry from the empty view only puts the list into its refreshing state; it
                    // does not call the presenter itself.
                    mMusicSearchRecyclerview.setRefreshing(true);
                }
            });
            searchAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View view, DtoSanskritSound mItem, int position) {
                    if (!MusicAppraise.getInstance().tryAuditionMusic(getActivity(), mItem))
                        return;
                    // The playback queue is the presenter's current result list, started at the
                    // clicked position.
                    MusicPlayerManage.getInstance(getContext()).playListAt(searchPresenter.getList(), position);
                    startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", mItem));
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Both presenters are created before the adapter because the adapter is built from their
     * lists.
     */
    private void initView() {
        searchPresenter = new MusicSearchPresenter(getContext(), this);
        sheetPresenter = new MusicSheetMinePresenter(getContext(), this);
        searchAdapter = new MusicSearchAdapter((BaseActivity) getActivity(), searchPresenter.getList(), sheetPresenter.getList());
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        recyclerViewManage.setupLoadMoreList(mMusicSearchRecyclerview, searchAdapter, recyclerViewManage.createLinearLayoutManager(1));
        mMusicSearchRecyclerview.setLoadingListener(this);
        sheetPresenter.refresh(21);
    }

    /**
     * Stores the keyword in the arguments, so it comes back when the fragment is recreated.
     */
    public static SearchMusicFragment newInstance(String key) {
        SearchMusicFragment fragment = new SearchMusicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showEmpty() {
        try {
            // Views are null after onDestroyView unbinds them, so a late callback skips the view
            // updates but still calls dismissLoading.
            if (mEmptyLayout != null) {
                searchAdapter.notifyDataSetChanged();
                mEmptyLayout.showEmpty();
                // Both load-more and refresh are completed, since either may have started the
                // request.
                mMusicSearchRecyclerview.completeLoadMore();
                mMusicSearchRecyclerview.completeRefresh();
            }
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSheets2(List<SoundSheetModel> list, boolean hasMore) {
        try {
            if (null != searchAdapter) {
                // A reload of the sheet list only closes the adapter's sheet dialog; the list and
                // hasMore are not used here.
                searchAdapter.dismissSheetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showResults(List<DtoSanskritSound> list, boolean hasMore) {
        try {
            if (mEmptyLayout != null) {
                searchAdapter.notifyDataSetChanged();
                mMusicSearchRecyclerview.completeLoadMore();
                mMusicSearchRecyclerview.completeRefresh();
                // The presenter passes its no-more flag here (named hasMore), so it goes straight to setNoMore.
                mMusicSearchRecyclerview.setNoMore(hasMore);
                // Results hide any empty view that showEmpty or showError showed before.
                mEmptyLayout.setVisibility(View.GONE);
            }
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEY, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, so the fragment manager adds the view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_music_search, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // initView must run before initEvent, which sets listeners on the adapter and views that
        // initView prepares.
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            switch (eventBusMessage.getType()) {
                case 80:
                case 210:
                case 221:
                    // sheetPresenter is created in initView, so a message that arrives before the
                    // view exists finds it null and is ignored.
                    if (sheetPresenter != null) {
                        sheetPresenter.refresh(21);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onLoadMore() {
        // Load-more is passed to recordKeyword with the current keyword; no page number is kept
        // here.
        searchPresenter.recordKeyword(keyword);
    }

    @Override
    public void onRefresh() {
        try {
            // Restarts the search for the current keyword and calls showLoading; the result
            // callbacks end it with dismissLoading.
            searchPresenter.refresh(keyword);
            showLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Empties the presenter's result list and tells the adapter to redraw.
     */
    public void clearResults() {
        try {
            searchPresenter.getList().clear();
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchWithKeyword(String keyword, boolean showLoading) {
        // The keyword is stored first, so later refresh and load-more use it even when the
        // presenter is not yet created and no search starts.
        this.keyword = keyword;
        try {
            if (searchPresenter != null) {
                searchPresenter.refresh(keyword);
                if (showLoading) {
                    showLoading();
                }
            }
            // Hides the empty view at once, so it is not shown while the new search runs.
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError() {
        try {
            if (mEmptyLayout != null) {
                searchAdapter.notifyDataSetChanged();
                mEmptyLayout.showEmpty();
                mMusicSearchRecyclerview.completeLoadMore();
                mMusicSearchRecyclerview.completeRefresh();
            }
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showError2() {

    }
}
