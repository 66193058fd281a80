/*
 * Shows a paged list of cards for one ownerId, either public or private depending on cardType.
 * onViewCreated calls initData, which reads the arguments, registers with EventBus, wraps the
 * cards list in a CardAdapter and starts the first CardPost, and then initEvent, which wires up
 * share and delete. CardPost fetches page number page, pageSize cards at a time, in the
 * background; its onPostExecute clears both lists when page is 1 and then appends the new cards.
 * onRefresh resets page to 1 and onLoadMore advances it. A successful DeleteCardPost posts
 * EventBus message 17, which comes back to onEventMainThread and refreshes the list. onDestroyView
 * unbinds the views, unregisters from EventBus and cancels any running tasks.
 */
package britenex.buddha.card.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.card.adapter.CardAdapter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {


    @Bind(R.id.fragment_card_superrecyclerview)
    SuperRecyclerView mFragmentCardSuperrecyclerview;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;


    private AsyncTask loadTask;
    private RecyclerViewManage viewManage;
    /**
     * Each request asks the server for 15 cards, and page counts from 1.
     */
    private int pageSize = 15;
    private int page = 1;
    /**
     * Also passed to the adapter as its mode, so a private list (1) shows the share and delete
     * buttons on each row.
     */
    private int cardType;//0：公开的   1:私有的
    private List<LiFoCard> cards;// 列表显示的福卡
    private List<LiFoCard> loadedCards;// 已经加载的福卡
    private CardAdapter adapter;
    /**
     * Set by the share and delete handlers on the main thread before DeleteCardPost reads its id
     * in the background.
     */
    private LiFoCard selectedCard;//选中卡片
    private int ownerId;
    private static final String TAG = "CardFragment";

    /**
     * Arguments are stored in a Bundle as well as in fields, so they are restored if the system
     * recreates the fragment.
     */
    public static CardFragment newInstance(int type, int ownerId) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("cardType", type);
        args.putInt("ownerId", ownerId);
        fragment.setArguments(args);
        // The fields are also set directly; initData prefers the Bundle values and falls back to
        // these fields only when a key is missing.
        fragment.cardType = type;
        fragment.ownerId = ownerId;
        return fragment;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key keeps the value newInstance
            // already set.
            cardType = args.getInt("cardType", cardType);
            ownerId = args.getInt("ownerId", ownerId);
        }
        // Paired with the unregister call in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        cards = new ArrayList<>();
        loadedCards = new ArrayList<>();
        // The adapter holds this same cards list, so clearing it or appending to it changes the
        // rows on screen.
        adapter = new CardAdapter(getContext(), cards, cardType);
        mFragmentCardSuperrecyclerview.setLoadingListener(this);
        viewManage = new RecyclerViewManage(getContext());
        viewManage.setupRefreshLoadList(mFragmentCardSuperrecyclerview, adapter,
                viewManage.createLinearLayoutManager(1));

        // Each request runs on a fresh cached thread pool; the task is kept so onDestroyView can
        // cancel it.
        loadTask = new CardPost().executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * 点击事件
     */
    private void initEvent() {
        adapter.setListener(new CardAdapter.OnclickListener() {
            @Override
            public void onShare(LiFoCard card) {
                selectedCard = card;
                new ShareManage().showShareDialogSixteen(getActivity(), selectedCard.getId(), new ShareManageAbstr() {
                });
            }

            @Override
            public void onDelete(LiFoCard card) {
                selectedCard = card;
                // Kept in a field so onDestroyView can cancel a delete that is still running.
                deleteTask = new DeleteCardPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.fragment_card, null);
        // Fills the @Bind fields through the generated binder; initData relies on them being set
        // before onViewCreated runs.
        ButterKnife.bind(this, rootView);
        return rootView;// 载入fragment_card

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Cancelling the tasks below keeps their onPostExecute
        // from running afterwards, because AsyncTask calls onCancelled instead once cancel has
        // been called.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }


    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {

        // Types 18 and 17 both reload the list from page 1; type 17 is the message DeleteCardPost
        // posts after a successful delete.
        if (18 == event.getType()) {
            onRefresh();
        }
        if (17 == event.getType()) {
            onRefresh();
        }
    }

    /**
     * 請求卡片接口
     */
    private class CardPost extends AsyncTask<Void, Void, List<LiFoCard>> {

        @Override
        protected List<LiFoCard> doInBackground(Void... voids) {
            try {
                // A cardType of 0 loads the public listing, and any other value loads the private
                // one.
                if (cardType == 0) {
                    return new DataHandle<>(new ArrayList<LiFoCard>())
                            .appCallPost(AppCallPost.ListPublicCard(ownerId, page, pageSize)
                                    , new TypeToken<List<LiFoCard>>() {
                            }.getType()).getResult();

                } else {
                    return new DataHandle<>(new ArrayList<LiFoCard>())
                            .appCallPost(AppCallPost.ListPrivateCard(ownerId, page, pageSize)
                                    , new TypeToken<List<LiFoCard>>() {
                            }.getType()).getResult();
                }
            } catch (Exception e) {
                // Any exception is reported through ExCatch and the method returns null, which
                // onPostExecute treats as a failed load.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LiFoCard> list) {
            super.onPostExecute(list);
            try {
                // When the load failed, a page advanced by onLoadMore is given back and both the
                // refresh and load-more spinners are stopped.
                if (list == null) {
                    if (page > 1) {
                        page--;
                    }
                    mFragmentCardSuperrecyclerview.completeRefresh();
                    mFragmentCardSuperrecyclerview.completeLoadMore();
                    return;
                }
                // loadedCards collects every page and, like the display list, is cleared when
                // page 1 arrives, so an empty refresh leaves no old rows on screen. It decides
                // whether the empty view shows, not what the list holds.
                if (page == 1) {
                    loadedCards.clear();
                    cards.clear();
                    adapter.notifyDataSetChanged();
                }
                loadedCards.addAll(list);
                // The empty view depends on loadedCards. For example, if page 1 returns 0 cards,
                // loadedCards stays empty, so frameLayout shows and the list hides.
                if (loadedCards.size() > 0) {
                    frameLayout.setVisibility(View.GONE);
                    mFragmentCardSuperrecyclerview.setVisibility(View.VISIBLE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    mFragmentCardSuperrecyclerview.setVisibility(View.GONE);
                }
                if (list.size() > 0) {
                    // Appends the new page to the cards list the adapter shows and refreshes the
                    // list view.
                    viewManage.appendDataAndRefresh(list, cards, mFragmentCardSuperrecyclerview, adapter);

                } else {
                    // An empty page, which is also what a failed request yields, ends the
                    // load-more spinner and gives its page back, so the next load retries it.
                    if (page > 1) {
                        page--;
                    }
                    mFragmentCardSuperrecyclerview.completeLoadMore();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }


        }
    }


    private class DeleteCardPost extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // DataHandle is given false as its default, and an exception also returns false,
                // so a failed delete never triggers a refresh.
                return new DataHandle<>(false)
                        .appCallPost(AppCallPost.DelCard(selectedCard.getId())
                                , new TypeToken<Boolean>() {
                        }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            try {
                // On success, message 17 goes to every subscriber registered for EventBusMessage,
                // including this fragment, which then reloads from page 1.
                if (b) {
                    loadedCards.clear();
                    EventBus.getDefault().post(new EventBusMessage(17));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }


        }
    }

    /**
     * Stays null until the first delete, so onDestroyView checks it before cancelling.
     */
    private AsyncTask deleteTask = null;

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed request rolls it back, so the
        // next load retries that page.
        page++;
        loadTask = new CardPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onPostExecute clear both lists before it appends the fresh first
        // page.
        page = 1;
        loadTask = new CardPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView's caller chain because initData needs the views
        // bound by onCreateView.
        initData();
        initEvent();
    }
}
