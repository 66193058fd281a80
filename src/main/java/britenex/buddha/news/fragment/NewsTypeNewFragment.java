/*
 * Shows a vertical news list for one news type, which is passed in as a bundle argument. For type
 * 640 it also shows a horizontal album strip, which a background task fills. onCreateView binds
 * the views and then calls initData, which wires both adapters and asks the presenter to load from
 * the database; the presenter answers through showList. A scroll listener adds up the list's
 * vertical offset and shows the pull-up button once that offset reaches the measured height of
 * layout. onDestroyView unbinds the views and cancels the album task.
 */
package britenex.buddha.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.activity.NewsAblumDataActivity;
import britenex.buddha.news.adapter.NewsAblumAdapter;
import britenex.buddha.news.adapter.NewsTypeAdapter;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.news.presenter.NewsTypePresenter;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class NewsTypeNewFragment extends BaseFragment implements INewsTypeV {
  @Bind(R.id.load_more_img)
  ImageView loadMoreImg;
  @Bind(R.id.recycler_view)
  RecyclerView recyclerView;
  @Bind(R.id.linear_layout)
  LinearLayout linearLayout;
  @Bind(R.id.recycler)
  RecyclerView recycler;
  @Bind(R.id.load_more)
  TextView loadMore;
  @Bind(R.id.empty_layout)
  EmptyTipView emptyLayout;
  @Bind(R.id.pull_up)
  ImageView pullUp;
  @Bind(R.id.layout)
  RelativeLayout layout;

  private NewsTypeAdapter typeAdapter;
  private NewsTypePresenter presenter;
  private static final String ARG_PARAM1 = "param1";


  /**
   * Holds 0 only until initData runs; from then on it is the argument value, or 100 if the
   * argument key is missing.
   */
  private int newsType = 0;
  private NewsAblumAdapter albumAdapter;
  /**
   * Kept so that onDestroyView can cancel the request if it is still running.
   */
  private AsyncTask<Integer, Void, List<DtoNewsAblumBean>> albumTask;


  //上移按钮距离顶部的高度
  private int layoutHeight=0;
  //记录列表滑动的距离
  private int scrollOffset=0;

  public NewsTypeNewFragment() {
    // Required empty public constructor

  }


  private void initData() {
    // Relies on newInstance having set the arguments bundle before the view is created.
    newsType = getArguments().getInt(ARG_PARAM1, 100);
    // type 640 shows the horizontal album list
    if (newsType == 640) {
      linearLayout.setVisibility(View.VISIBLE);
      albumAdapter = new NewsAblumAdapter(getContext(), new ItemClickListener() {
        @Override
        public void onItemClick(int position, Object data) {
          DtoNewsAblumBean newsAblumBean = (DtoNewsAblumBean) data;
          // The item data is cast to the album bean and handed to NewsAblumDataActivity under the
          // extra key "data".
          startActivity(new Intent(getContext(), NewsAblumDataActivity.class).putExtra("data", newsAblumBean));
        }
      });
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(albumAdapter);

      // A fresh cached pool runs the task at once, instead of queueing it behind other AsyncTasks
      // on the default serial executor. The three numbers arrive as params[0], params[1] and
      // params[2] of ListAlbum.
      albumTask = new ListAlbum().executeOnExecutor
          (Executors.newCachedThreadPool(),
              400, 0, 10);
    } else {
      linearLayout.setVisibility(View.GONE);
    }
    // The presenter is given this view and the type; data from loadFromDb comes back through
    // showList.
    presenter =  new NewsTypePresenter(getContext(), this,newsType);
    presenter.loadFromDb();

    // The height reads 0 before the first layout pass, so the read is posted until the view has
    // been measured. Until then layoutHeight stays 0 and the scroll listener leaves pullUp alone.
    layout.post(new Runnable() {
      @Override
      public void run() {
        layoutHeight = layout.getHeight();
      }
    });
    typeAdapter = new NewsTypeAdapter(getContext(), new ItemClickListener() {
      @Override
      public void onItemClick(int position, Object data) {

      }
    });
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    recycler.setAdapter(typeAdapter);
    recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Example: with layoutHeight 300, scrolls of 200 and then 150 give an offset of 350, which
        // is at least 300, so pullUp is shown. Scrolling back by 100 gives 250, so it is hidden
        // again.
        scrollOffset+=dy;
        if(layoutHeight>0){
          if(layoutHeight<=scrollOffset){
            pullUp.setVisibility(View.VISIBLE);
          }else {
            pullUp.setVisibility(View.GONE);
          }
        }
      }
    });
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @return A new instance of fragment NewsTypeNewFragment.
   */
  public static NewsTypeNewFragment newInstance(int param1) {
    NewsTypeNewFragment fragment = new NewsTypeNewFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PARAM1, param1);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showList(List<NewsBean> tList, boolean hasMore) {
    // Only the list is handed to the adapter's refreshData; hasMore is not used here.
    typeAdapter.refreshData(tList);
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void showNoNetwork() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_news_type, null);
    ButterKnife.bind(this, view);

    // Must run after ButterKnife.bind, because initData uses the bound views straight away.
    initData();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // cancel(true) interrupts the worker, and AsyncTask then calls onCancelled instead of
    // onPostExecute, so the album adapter is not refreshed once the views are gone.
    ButterKnife.unbind(this);
    if (albumTask != null) {
      albumTask.cancel(true);
      albumTask = null;
    }
  }


  /**
   * Fetches the album list off the main thread and fills the album adapter on the main thread. Any
   * failure is reported through ExCatch rather than thrown.
   */
  private class ListAlbum extends AsyncTask<Integer, Void, List<DtoNewsAblumBean>> {
    @Override
    protected List<DtoNewsAblumBean> doInBackground(Integer... params) {
      try {
        DataHandle<List<DtoNewsAblumBean>> dataHandle =
            new DataHandle<List<DtoNewsAblumBean>>(new ArrayList<DtoNewsAblumBean>());
        // The TypeToken carries the full generic list type that the response must be parsed into,
        // which erasure would otherwise lose. The result is taken from the handle returned by
        // appCallPost.
        dataHandle = dataHandle.appCallPost(AppCallPost.ListAlbum(params[0], params[1], params[2]), new TypeToken<List<DtoNewsAblumBean>>() {
        }.getType());
        return dataHandle.getResult();
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
        // A null return from this path reaches onPostExecute, where size() throws and the catch
        // there reports it.
        return null;
      }
    }

    @Override
    protected void onPostExecute(List<DtoNewsAblumBean> newsAblumBeen) {
      super.onPostExecute(newsAblumBeen);
      try {

        // An empty list leaves the adapter's current contents untouched.
        if (newsAblumBeen.size() > 0) {
          albumAdapter.refreshData(newsAblumBeen);
        }
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
        return;
      }
    }
  }
}
