/*
 * Shows the user's wallet: a balance and gift amount, a paged list of capital records, and taps
 * that open the recharge and gift-ticket screens. onCreateView inflates and binds the layout,
 * registers with EventBus and delays setup by 100 ms; setup creates the pay, record-list and
 * switch-setting presenters, and results come back through the view-interface methods implemented
 * here. The record adapter is built over the record presenter's list, so list callbacks only
 * notify it. Pull-to-refresh, load-more and EventBus messages of types 311 and 314 all go to the
 * record presenter, and the callbacks that touch views check them for null first because unbind
 * clears them.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.center.adapter.CapitalRecordAdapter;
import britenex.buddha.center.interf.ICapitalListV;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalDetailPresenter;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalRecordBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.ticket.FlowerTickerActivity;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletHomeActivity extends BaseFragment implements
        ICapitalListV, SuperRecyclerView.LoadingListener, ICapitalPayV, ISystemSwitchSetV {
    @Bind(R.id.wallet_total_tv)
    TextView mWalletTotalTv;
    @Bind(R.id.wallet_recharge_btn)
    TextView mWalletRechargeBtn;
    @Bind(R.id.music_layout)
    LinearLayout mMusicLayout;
    @Bind(R.id.recharge_recyclerview)
    SuperRecyclerView mRechargeRecyclerview;
    @Bind(R.id.recharge_empty_view)
    EmptyTipView mEmptyTipView;
    @Bind(R.id.give_number)
    TextView giveNumber;
    @Bind(R.id.give_detail)
    TextView giveDetail;
    @Bind(R.id.right_into)
    ImageView rightInto;


    /**
     * Created once in initData over detailPresenter.getList(); showList never passes it a list,
     * only calls notifyDataSetChanged.
     */
    private CapitalRecordAdapter adapter;
    private CapitalDetailPresenter detailPresenter;
    private CapitalPayPresenter payPresenter;
    private CapitalUserBean capitalUser;
    private SystemSwitchSetPresenter switchSetPresenter;


    /**
     * The adapter is created before loadData and before setupLoadMoreList attaches it to the
     * recycler view, so showList has an adapter to notify when the first result comes in.
     */
    private void initData() {
        payPresenter = new CapitalPayPresenter(getActivity(), this);
        payPresenter.cancelPayment();
        detailPresenter = new CapitalDetailPresenter(getActivity(), this);
        adapter = new CapitalRecordAdapter(getActivity(), detailPresenter.getList());
        detailPresenter.loadData();
        // Sends the recycler view's pull-to-refresh and load-more gestures to onRefresh and
        // onLoadMore.
        mRechargeRecyclerview.setLoadingListener(this);
        RecyclerViewManage manage = new RecyclerViewManage(getActivity());
        manage.setupLoadMoreList(mRechargeRecyclerview, adapter, manage.createLinearLayoutManager(1));
        switchSetPresenter = new SystemSwitchSetPresenter(getActivity(), this);
        switchSetPresenter.loadData();
    }


    /**
     * Runs before initData, so an empty or network-failure state shown by the first load is not
     * hidden again by this call.
     */
    private void initView() {
        mEmptyTipView.setVisibility(View.GONE);
        mWalletRechargeBtn.setVisibility(View.VISIBLE);
    }

    private void initEvent() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root layout params from the XML are not resolved against
        // container; the fragment returns the view and it is attached for it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.activity_wallet_home, null);
        ButterKnife.bind(this, root);
        // onCreateView can run again for the same fragment while it is still registered, since
        // unregister happens only in onDestroy, and EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The Runnable is never removed. If the view is gone before it fires, it does nothing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mWalletRechargeBtn stands for every bound field, as bind and unbind set them all
                // together.
                if (mWalletRechargeBtn == null) {
                    return;
                }
                initView();
                initData();
                initEvent();
            }
        }, 100);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the register in onCreateView; detailPresenter is then cancelled and nulled so
        // the null checks in the event and refresh handlers skip it.
        EventBus.getDefault().unregister(this);
        if (detailPresenter != null) {
            detailPresenter.cancel();
            detailPresenter = null;
        }

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * With no threadMode given, EventBus calls this on the posting thread; the method name does
     * not change that.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        // Types 311 and 314 take the same path, reloading the record list and calling
        // cancelPayment, and every other type is ignored.
        if (311 == msg.getType()) {
            if (detailPresenter != null) {
                detailPresenter.loadData();
            }
            if (payPresenter != null) {
                payPresenter.cancelPayment();
            }
        } else if (314 == msg.getType()) {
            if (detailPresenter != null) {
                detailPresenter.loadData();
            }
            if (payPresenter != null) {
                payPresenter.cancelPayment();
            }
        }
    }


    @Override
    public void onLoadMore() {
        // Exceptions from the presenter are passed to ExCatch.catchUpLoad instead of reaching the
        // recycler view.
        try {
            if (detailPresenter != null) {
                detailPresenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (detailPresenter != null) {
                detailPresenter.loadData();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showList(List<CapitalRecordBean> list, boolean isMore) {
        try {
            if (null != mRechargeRecyclerview) {
                mRechargeRecyclerview.completeRefresh();
                mRechargeRecyclerview.completeLoadMore();
                mRechargeRecyclerview.setNoMore(isMore);
                adapter.notifyDataSetChanged();
                mEmptyTipView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (null != mEmptyTipView) {
                mEmptyTipView.showBadNetwork();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showError() {
        try {
            if (null != mEmptyTipView) {
                mEmptyTipView.showEmpty(R.string.capital_record_empty);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void onUserResult(boolean success, String errorMessage, CapitalUserBean capital) {
        if (success) {
            try {
                if (mWalletTotalTv != null) {
                    // Amounts are in cents and shown in whole units with fractions kept. An
                    // available value of 1999 shows as 19.99. The gift amount in the next line is
                    // shown the same way.
                    mWalletTotalTv.setText(BigDecimal.valueOf(capital.getAvailableMoney()).movePointLeft(2).stripTrailingZeros().toPlainString());
                    // toPlainString matters after stripTrailingZeros: 1000 becomes 10.00, then
                    // 1E+1, and prints as 10. A gift of 500 shows as 含5赠送.
                    giveNumber.setText("含" + BigDecimal.valueOf(capital.getAvailableGiveMoney()).movePointLeft(2).stripTrailingZeros().toPlainString() + "赠送");
                    capitalUser = capital;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void onMeritOwnerResult(boolean success, String errorMsg, MeritOwnerBean result) {

    }

    @Override
    public void onPayError(boolean success, String message) {

    }


    @OnClick({R.id.wallet_recharge_btn, R.id.give_detail, R.id.right_into})
    public void onViewClicked(View view) {
        // give_detail and right_into both open FlowerTickerActivity; any other id does nothing.
        switch (view.getId()) {
            case R.id.wallet_recharge_btn:
                Intent bIntent = new Intent(getActivity(),RechargeHomeActivity.class);
                startActivity(bIntent);
                break;
            case R.id.give_detail:
            case R.id.right_into:
                Intent intent = new Intent(getActivity(), FlowerTickerActivity.class);
                startActivity(intent);
                break;
        }
    }



    /**
     * Like onPayError and onMeritOwnerResult, this body is empty, so pay results leave the screen
     * unchanged.
     */
    @Override
    public void onPayResult(boolean success, String message, CapitalPayResultBean result) {

    }

    /**
     * Switch settings are requested in initData, but the result changes nothing here.
     */
    @Override
    public void showSwitchSet(boolean success, SystemSwitchSetBean data, String msg) {
    }

}
