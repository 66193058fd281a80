/*
 * Shows the user's received gifts in a paged list with pull-to-refresh and load-more, and lets the
 * user send a gift on from a dialog. At start a background task reads the stored list from the
 * local database and shows it. It then starts a server request for page 1, and a non-empty first
 * page replaces the stored copy. Refresh and load-more start the same request task, driven by the
 * shared pageIndex. An EventBus message of type 51 picks a gift and opens a dialog, and a choice
 * in it starts a send request that lowers a counter kept in SpUtil.
 */
package britenex.buddha.mygift.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoGetGiftsDao;
import britenex.buddha.db.MyGiftLsitDao;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DtoMyGifts;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.mygift.adapter.MyGiftListAdapter;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyGiftListActivity extends BaseActivity implements
        SuperRecyclerView.LoadingListener
{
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
    @Bind(R.id.giftlist_recyclerview)
    SuperRecyclerView mGiftlistRecyclerview;
    @Bind(R.id.giftlist_giftanim)
    ImageView mGiftlistGiftanim;
    @Bind(R.id.giftlist_no)
    TextView mGiftlistNo;
    /**
     * pageIndex is 1-based. MyGiftListPost reads the current field in both doInBackground and
     * onPostExecute rather than a copy taken when it starts.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    private MyGiftLsitDao myGiftDao;
    /**
     * The adapter is built on this list, so it is cleared and appended in place and never
     * replaced.
     */
    private ArrayList<DtoMyGifts> myGifts;
    private RecyclerViewManage recyclerViewManage;
    private MyGiftListAdapter giftAdapter;
    private GCDialog giftDialog;
    /**
     * Set by each type-51 event. The dialog callback reads it when a gift is chosen, so a reused
     * dialog sends for the most recently selected gift.
     */
    private DtoMyGifts selectedGift;
    /**
     * Each field keeps only the latest task of its kind so onDestroy can cancel it, and starting a
     * new task overwrites the reference.
     */
    private AsyncTask<Void, Void, List<DtoMyGifts>> listPostTask;
    private AsyncTask<Void, Void, List<DtoMyGifts>> dbLoadTask;
    private AsyncTask<String, Void, Integer> sendGiftTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_giftlist);
        // Binding must come before initView and initData, because both touch the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (null!=listPostTask)
        {
            // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so these tasks do
            // not touch views after destroy.
            listPostTask.cancel(true);
            listPostTask=null;
        }
        if (null!=dbLoadTask)
        {
            dbLoadTask.cancel(true);
            dbLoadTask=null;
        }

        if (null!=sendGiftTask)
        {
            sendGiftTask.cancel(true);
            sendGiftTask=null;
        }
    }

    private void initData()
    {
        // 注册事件
        EventBus.getDefault().register(this);
        myGiftDao = new MyGiftLsitDao(this);
        myGifts = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(this);
        mGiftlistRecyclerview.setLoadingListener(this);
        giftAdapter = new MyGiftListAdapter(this, myGifts);
        recyclerViewManage.setupRefreshLoadList(mGiftlistRecyclerview,
                giftAdapter,
                recyclerViewManage.createLinearLayoutManager(1));
        // The database load runs first, and its onPostExecute starts the first server request, so
        // the stored list appears before the network result.
        dbLoadTask = new
                MyGiftListDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView()
    {
        mTitleName.setText(getString(R.string.gift));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mGiftlistNo.setText(getString(R.string.current_no_gift));
    }

    private void initEvent()
    {

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventMessage)
    {
        // Only type 51 is handled. A content object that is not a DtoMyGifts fails the cast, and
        // that error is passed to ExCatch.
        if (51 == eventMessage.getType())
        {
            try
            {
                selectedGift = (DtoMyGifts) eventMessage.getContent();

                // The dialog is built once and then only reopened. Later selections change just
                // selectedGift, which the callback reads.
                if (giftDialog != null)
                {
                    giftDialog.show();
                    return;
                }

                DtoGetGiftsDao getGiftsSqlite = new DtoGetGiftsDao(this);
                List<DtoGetGifts> myGiftsStore = getGiftsSqlite.queryAll();
                // This is the counter that SendGiftPost lowers by one after each send the server
                // accepts.
                int giftCount = SpUtil.getInt2(this, "gift_count");

                giftDialog = new DialogManage().showGivingGiftDialog(
                        selectedGift.getName(),
                        giftCount,
                        myGiftsStore,
                        MyGiftListActivity.this,
                        new DialogManage.OnGiftListener()
                        {
                            @Override
                            public void onGiftSelected(DtoGetGifts gift,
                                                       int postionSelected)
                            {
                                String reqCode = selectedGift.getCode();
                                // The id becomes a String because SendGiftPost takes String
                                // parameters, and it parses params[1] back to an int.
                                String giftId = Integer.toString(gift.getId());

                                sendGiftTask = new SendGiftPost().executeOnExecutor(
                                        Executors.newCachedThreadPool(), reqCode, giftId);
                            }
                        });

                giftDialog.show();
            } catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void onLoadMore()
    {
        // Advances the page before the request; a failed request steps pageIndex back, so the
        // next load more retries that page.
        pageIndex++;
        listPostTask =new MyGiftListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh()
    {
        // Going back to page 1 makes MyGiftListPost clear the shown list and, if the server
        // returns items, replace the stored copy.
        pageIndex = 1;
        listPostTask =new MyGiftListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @OnClick(R.id.title_back)
    public void onViewClicked()
    {
        finish();
    }


    private class MyGiftListDb extends
            AsyncTask<Void, Void, List<DtoMyGifts>>
    {

        @Override
        protected List<DtoMyGifts> doInBackground(Void... params)
        {

            try
            {

                return myGiftDao.queryAll();
            } catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
                // A null result skips showing stored data, but onPostExecute still starts the
                // server request.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMyGifts> returnData)
        {
            super.onPostExecute(returnData);
            try
            {
                if (returnData != null)
                {
                    myGifts.clear();
                    recyclerViewManage.appendDataAndRefresh(returnData, myGifts,
                            mGiftlistRecyclerview, giftAdapter);
                }


                // Runs whether or not the stored list loaded, so the screen always asks the server
                // for the current page.
                listPostTask = new MyGiftListPost().executeOnExecutor(Executors.newCachedThreadPool());
            } catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    private class MyGiftListPost extends
            AsyncTask<Void, Void, List<DtoMyGifts>>
    {

        @Override
        protected List<DtoMyGifts> doInBackground(Void... params)
        {

            try
            {

                DataHandle dataHandle = new DataHandle<>(new ArrayList<DtoMyGifts>())
                        .appCallPost(AppCallPost
                                .ListMyRecGifts(pageIndex, pageSize),
                        new TypeToken<List<DtoMyGifts>>()
                        {
                        }.getType());


                List<DtoMyGifts> returnData = (List<DtoMyGifts>) dataHandle.getResult();

                // Only a non-empty first page overwrites the database. An empty or failed response
                // keeps the last stored list, and later pages are never stored, so the database
                // holds only the first page.
                if (pageIndex == 1 && returnData != null && returnData.size() != 0)
                {
                    myGiftDao.deleteAll();
                    myGiftDao.insertAll(returnData);
                }

                return returnData;
            } catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMyGifts> returnData)
        {
            super.onPostExecute(returnData);

            try
            {
                // Page 1 clears the shown list even when returnData is null, and the empty label
                // below then becomes visible.
                if (pageIndex == 1)
                {
                    myGifts.clear();
                }

                if (returnData != null)
                {
                    recyclerViewManage.appendDataAndRefresh(returnData, myGifts,
                            mGiftlistRecyclerview, giftAdapter);

                }
                // Also steps back on an empty page. For example, if page 3 returns no items,
                // pageIndex goes back to 2 and the next load-more asks for page 3 again. Page 1 is
                // never lowered.
                if ((returnData == null || returnData.size() == 0) && pageIndex > 1)
                {
                    pageIndex--;
                }


                // The header icon comes from the first shown gift's giftId looked up in the gifts
                // table. It is set and bounced after every load that leaves items in the list.
                if (myGifts.size() != 0)
                {
                    DtoGetGiftsDao getGiftsSqlite = new DtoGetGiftsDao(MyGiftListActivity.this);
                    List<DtoGetGifts> giftInfo = getGiftsSqlite.queryByGiftId(myGifts.get(0).getGiftId());
                    if (giftInfo != null && giftInfo.size() != 0)
                    {
                        String iconUrl = giftInfo.get(0).getPicUrl();
                        ImageLoadingManage.setRoundFaceImage(iconUrl, mGiftlistGiftanim);
                        AnimationManage animationManage = new AnimationManage();
                        animationManage.bounceScale(mGiftlistGiftanim);
                    }

                }


                if (myGifts.size() == 0)
                {
                    mGiftlistNo.setVisibility(View.VISIBLE);
                } else
                {
                    mGiftlistNo.setVisibility(View.GONE);
                }

            } catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class SendGiftPost extends AsyncTask<String, Void, Integer>
    {
        /**
         * Starts empty and is filled only when the request returns without an exception. The
         * failure toast shows this text.
         */
        private String errorToast = "";

        @Override
        protected Integer doInBackground(String... params)
        {
            try
            {
                DataHandle dataHandle =
                        new DataHandle<>(new Integer(0))
                .appCallPost(AppCallPost.SendGift(params[0],
                    Integer.parseInt(params[1]), 1), new TypeToken<Integer>()
                {
                }.getType());

                Integer result = (Integer) dataHandle.getResult();
                // Read on the background thread and shown in onPostExecute. AsyncTask makes values
                // written in doInBackground visible to onPostExecute.
                errorToast = dataHandle.getErrorToast();

                return result;

            } catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer postResult)
        {
            super.onPostExecute(postResult);

            try
            {
                // Any non-zero result counts as sent. When doInBackground caught an exception,
                // postResult is null, so unboxing it throws here, the catch below reports it, and
                // the dialog stays open.
                if (postResult != 0)
                {
                    Toast.makeText(MyGiftListActivity.this,
                            getString(R.string.gift_send_out),
                            Toast.LENGTH_SHORT).show();

                    int giftCount = SpUtil.getInt2(MyGiftListActivity.this,
                                                   "gift_count");

                    // With the counter already at 0, this returns before the dialog text is
                    // updated and before dismiss, so the dialog stays open.
                    if (giftCount == 0)
                    {
                        return;
                    }

                    // Example: a stored count of 3 becomes 2, and the dialog line shows the
                    // gift_send_times text followed by 2.
                    SpUtil.putInt2(MyGiftListActivity.this, "gift_count",
                                       giftCount - 1);
                    giftDialog.setText(R.id.gcdialog_text2,
                            getString(R.string.gift_send_times) + (giftCount - 1));
                } else
                {
                    Toast.makeText(MyGiftListActivity.this,
                            errorToast,
                            Toast.LENGTH_SHORT).show();

                    // On failure the server's error text is shown as a toast, and the dialog line
                    // is set to a fixed message instead of a count.
                    giftDialog.setText(R.id.gcdialog_text2,
                            getString(R.string.gift_send_times_enghou));


                }

                // Reached after both branches, except on the zero-counter early return.
                giftDialog.dismiss();
            } catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
