/*
 * Shows the user's fruit balance and a paged list of exchange items, lets the user choose
 * quantities, and submits an exchange. onCreate binds the views and hides unused title parts, then
 * initData starts two loads: the balance, which sets availableFruit, and the first page of items.
 * Adapter callbacks store each item's chosen count and recompute the total in requiredFruit, which
 * payFruit displays, and load-more appends further pages. Submitting checks the total against the
 * balance, asks for confirmation, and sends an "id,count" string. After the response, the page,
 * the selection and the total are reset and both loads run again.
 */
package britenex.buddha.peifu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import britenex.buddha.entity.DtoPeifuExchangeItemBean;
import britenex.buddha.entity.DtoPeifuInfoUserBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.peifu.adapter.PeifuExchangeAdapter;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@SuppressLint("SetTextI18n")
public class MyHarvestActivity extends BaseActivity {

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
    @Bind(R.id.current_fruit)
    TextView currentFruit;
    @Bind(R.id.all_fruit)
    TextView allFruit;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.current_fruit_count)
    TextView currentFruitCount;
    @Bind(R.id.current_fruit_layout)
    LinearLayout currentFruitLayout;
    @Bind(R.id.pay_fruit)
    TextView payFruit;
    @Bind(R.id.immediately_exchange)
    TextView immediatelyExchange;

    /**
     * Task handles are kept so onDestroy can cancel them, and so load-more can tell whether a list
     * request is still running.
     */
    private AsyncTask<Void, Void, DtoPeifuInfoUserBean> peifuInfoTask;
    private AsyncTask<Integer, Void, List<DtoPeifuExchangeItemBean>> exchangeItemsTask;
    private AsyncTask<String, Void, Integer> exchangeTask;

    /**
     * Collects every loaded page. The chosen counts are stored on the items themselves, and the
     * adapter is refreshed with this list.
     */
    private List<DtoPeifuExchangeItemBean> exchangeItems;
    private PeifuExchangeAdapter exchangeAdapter;

    /**
     * Counts pages from 1. Load-more increases it, and a finished exchange resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private String exchangeParams = "";
    /**
     * The sum over all items of count × price. For example, items priced 5 and 20 with counts 2
     * and 1 give 30.
     */
    private int requiredFruit = 0;
    /**
     * Stays 0 until the balance arrives, so any positive total is refused as a shortfall until
     * then.
     */
    private int availableFruit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before ButterKnife binds, and fields must be
        // bound before initView and initData use them.
        setContentView(R.layout.activity_my_harvest);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        exchangeItems = new ArrayList<>();
        exchangeAdapter = new PeifuExchangeAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int position, Object bundle) {
                // bundle carries the item's new count as a boxed Integer, and the cast unboxes it.
                int exchangeNum = (int) bundle;
                // The total is rebuilt from zero over every item rather than adjusted by a
                // difference, so it always reflects each item's stored count.
                requiredFruit = 0;
                exchangeItems.get(position).setExchangeNumber(exchangeNum);
                for (DtoPeifuExchangeItemBean item : exchangeItems) {
                    requiredFruit += item.getExchangeNumber() * item.getRequireFruitNums();
                }
                payFruit.setText("共计" + requiredFruit + "福果");
            }

            @Override
            public void onItemLongPressed(int position, Object bundle) {

            }

            @Override
            public void onItemChildClicked(int position, Object bundle) {
                // Handles a child click exactly the same way as onItemSelected.
                int exchangeNum = (int) bundle;
                requiredFruit = 0;
                exchangeItems.get(position).setExchangeNumber(exchangeNum);
                for (DtoPeifuExchangeItemBean item : exchangeItems) {
                    requiredFruit += item.getExchangeNumber() * item.getRequireFruitNums();
                }
                payFruit.setText("共计" + requiredFruit + "福果");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(exchangeAdapter);

        // Pull-to-refresh is turned off, so the only gesture is loading more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // While the previous page request is still running, the footer is closed without
                // changing the page, so no page is skipped or requested twice.
                if (null != exchangeItemsTask && exchangeItemsTask.getStatus() != AsyncTask.Status.FINISHED) {
                    smartRefresh.finishLoadMore(500);
                    return;
                }
                page += 1;
                // page and pageSize become params[0] and params[1] of the task.
                exchangeItemsTask = new ListPeifuExchangeItem().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
                // Closes the load-more footer after 500 ms, without waiting for the result.
                smartRefresh.finishLoadMore(500);
            }
        });

        // The two loads run on separate executors, so there is no fixed order between the balance
        // and the list.
        peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
        exchangeItemsTask = new ListPeifuExchangeItem().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.my_harvest));
        payFruit.setText("共计0福果");
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.current_fruit_layout, R.id.immediately_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the back icon and the title close the screen.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.current_fruit_layout:
                startActivity(new Intent(this, PeifuDetailActivity.class));
                break;
            case R.id.immediately_exchange:
                submitExchange();
                break;
        }
    }

    /**
     * 提交兑换
     */
    private void submitExchange() {
        if (requiredFruit > 0) {
            // For example, a total of 30 against a balance of 25 shows the shortfall toast and no
            // dialog.
            if (requiredFruit > availableFruit) {
                Toast.makeText(this, getString(R.string.fruit_deficiency), Toast.LENGTH_SHORT).show();
                return;
            }
            // Cleared before each confirmation so the pairs from an earlier submission are not
            // sent again.
            exchangeParams = "";
            new DialogUtil(this, getString(R.string.exchange_tip), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
                @Override
                public void onClick1(Dialog d) {
                    // Cancel only closes the dialog, leaving the selection as it is.
                    d.dismiss();
                }

                @Override
                public void onClick2(Dialog d) {
                    d.dismiss();
                    // Build "id,count" pairs separated by ';'
                    for (int k = 0; k < exchangeItems.size(); k++) {
                        // Only items with a positive count are included. For example, ids 7 and 9
                        // with counts 2 and 1 produce "7,2;9,1".
                        if (exchangeItems.get(k).getExchangeNumber() > 0) {
                            if (!TextUtils.isEmpty(exchangeParams)) {
                                exchangeParams += ";" + exchangeItems.get(k).getId() + "," + exchangeItems.get(k).getExchangeNumber();
                            } else {
                                exchangeParams = exchangeItems.get(k).getId() + "," + exchangeItems.get(k).getExchangeNumber();
                            }
                        }
                    }
                    // The built string arrives in the task as voids[0].
                    exchangeTask = new ExchangeItems().executeOnExecutor(Executors.newCachedThreadPool(), exchangeParams);
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.please_exchange), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts a running request, and a cancelled AsyncTask skips
        // onPostExecute, so no view is touched after the screen is gone.
        super.onDestroy();
        if (peifuInfoTask != null) {
            peifuInfoTask.cancel(true);
            peifuInfoTask = null;
        }
        if (exchangeItemsTask != null) {
            exchangeItemsTask.cancel(true);
            exchangeItemsTask = null;
        }
        if (exchangeTask != null) {
            exchangeTask.cancel(true);
            exchangeTask = null;
        }
    }

    /**
     * 获取福报信息
     */
    private class GetPeifuInfo extends AsyncTask<Void, Void, DtoPeifuInfoUserBean> {

        @Override
        protected DtoPeifuInfoUserBean doInBackground(Void... params) {
            // Stays null on failure, and onPostExecute then leaves the balance and the texts
            // unchanged.
            DtoPeifuInfoUserBean bean = null;
            try {
                DataHandle<DtoPeifuInfoUserBean> handle = new DataHandle<>(new DtoPeifuInfoUserBean());
                Type type = new TypeToken<DtoPeifuInfoUserBean>() {
                }.getType();
                handle = handle.appCallPost(AppCallPost.GetPeifuInfoV2(), type);
                bean = handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return bean;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoPeifuInfoUserBean bean) {
            super.onPostExecute(bean);
            if (bean != null) {
                try {
                    // The submit check compares against this value.
                    availableFruit = bean.getAvailableFruit();
                    // Appending "" passes a string, because setText with an int would treat the
                    // number as a resource id.
                    currentFruit.setText(bean.getAvailableFruit() + "");
                    allFruit.setText(bean.getTotalFruit() + "");
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * 获取福报兑换项
     */
    private class ListPeifuExchangeItem extends AsyncTask<Integer, Void, List<DtoPeifuExchangeItemBean>> {

        @Override
        protected List<DtoPeifuExchangeItemBean> doInBackground(Integer... params) {
            // Stays null on failure.
            List<DtoPeifuExchangeItemBean> list = null;
            try {
                DataHandle<List<DtoPeifuExchangeItemBean>> handle = new DataHandle<>(new ArrayList<>());
                Type type = new TypeToken<List<DtoPeifuExchangeItemBean>>() {
                }.getType();
                handle = handle.appCallPost(AppCallPost.ListPeifuExchangeItem(params[0], params[1]), type);
                list = handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DtoPeifuExchangeItemBean> list) {
            super.onPostExecute(list);
            try {
                // Appends the page to the loaded items. After an exchange the list was cleared
                // first, so page 1 then replaces the old items.
                exchangeItems.addAll(list);
                // The adapter receives the whole accumulated list, not just this page.
                if (exchangeItems.size() > 0) {
                    exchangeAdapter.refreshData(exchangeItems);
                }
                // Load-more stays enabled only while pages keep returning items, and the first
                // empty page turns it off.
                if (list.size() > 0) {
                    smartRefresh.setEnableLoadMore(true);
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 兑换兑换项
     */
    private class ExchangeItems extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... voids) {
            // Stays null on failure. The DataHandle is also given null as its starting value.
            Integer result = null;
            try {
                DataHandle<Integer> handle = new DataHandle<>(null);
                Type type = new TypeToken<Integer>() {
                }.getType();
                handle = handle.appCallPost(AppCallPost.ExchangeItems(voids[0]), type);
                result = handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // Runs after any response, including a null result or failure: the balance and the
                // list are reloaded from page 1, and the success toast is shown only when the server answered with a result.
                page = 1;
                // Clears the old selection so the reloaded page 1 does not sit below stale items.
                exchangeItems.clear();
                requiredFruit = 0;
                payFruit.setText("共计0福果");
                peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
                exchangeItemsTask = new ListPeifuExchangeItem().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
                if (integer != null) {
                    Toast.makeText(MyHarvestActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
