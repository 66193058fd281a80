/*
 * Presents tribute options as swipeable cards and turns a card press into either a free
 * confirmation or a paid one, reporting through ReleaseCallback. onCreate sets up the views and
 * window, builds the pager with indicatorAdapter starting at the given position, and creates a
 * CapitalPayPresenter. A card press lands in onRelease, which records index, count and price and
 * calls confirmSelection. Cards priced zero or less confirm at once and close; priced cards call
 * onPayStart and the presenter's cancelPayment. onUserResult checks the reported balance and
 * submits the payment, and onPayResult ends the flow with onPayFinished and, on success,
 * onReleaseConfirmed.
 */
package britenex.buddha.fotang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 布施选择弹窗
 */
public class ExcessTributeDialog extends Dialog implements ExcessCardView.ReleaseClickLisenter, ICapitalPayV{
    /**
     * Built in initPager with one ExcessCardView per tribute; ReleasePagerAdapter serves these
     * views.
     */
    private List<View> cardViews; // 选择布施卡片列表
    private List<TributeBean> tributes = new ArrayList<>();        // 布施列表
    private ViewPager releaseViewPager;     // 选择布施卡片
    private Indicator bannerIndicator;      // 卡片指示器
    private IndicatorViewPager viewPagerManager;        // 选择布施卡片管理器
    /**
     * Page shown first, taken from the constructor.
     */
    private int selectedPosition = 0;   // 选择卡片位置
    private String cardKey = "";        // 选择布施key
    private ReleaseCallback callback;   // 回调接口
    private CapitalPayPresenter payPresenter;       // 支付
    private String remark = "";         // 布施备注

    // 选中卡片的位置和点击的总次数和单笔布施金额
    private int selectedIndex = 0,selectedCount = 1,selectedPrice = 0;

    @Override
    public void onRelease(int index, int totalCount, int singlePrice, String key) {
        try {
            selectedIndex = index;
            selectedCount = totalCount;
            selectedPrice = singlePrice;
            confirmSelection();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onUserResult(boolean isSucceed, String msg, CapitalUserBean bean) {
        // A failed lookup does nothing, so onPayFinished is not called on that path.
        if (isSucceed){
            // Compares the balance with selectedPrice only. For example, a balance of 50 against a
            // price of 30 submits the payment with selectedCount as the count. A balance of 20
            // toasts, opens RechargeHomeActivity and calls onPayFinished, leaving the dialog open.
            if (bean.getAvailableMoney()>=selectedPrice){
                try {
                    if (payPresenter!=null){
                        payPresenter.submitPayment(tributes.get(selectedIndex).getConsumeTypeId(),selectedPrice,0,"",selectedCount,1, remark);
                    }
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
            }else {
                Toast.makeText(getContext(),getContext().getString(R.string.pay_money_not_enough),Toast.LENGTH_SHORT).show();
                getContext().startActivity(new Intent(getContext(), RechargeHomeActivity.class));
                if (callback!=null)
                    callback.onPayFinished();
            }
        }
    }

    @Override
    public void onPayResult(boolean isSucceed, String msg, CapitalPayResultBean bean) {
        try {
            // onPayFinished runs first whatever the outcome. Only success also confirms the
            // selection, passing remark last, and closes the dialog.
            if (callback!=null)
                callback.onPayFinished();
            if (isSucceed){
                if (callback!=null)
                    callback.onReleaseConfirmed(selectedIndex,selectedCount,selectedPrice, remark);
                dismiss();
            }else {
                if (!TextUtils.isEmpty(msg))
                    Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onMeritOwnerResult(boolean isSucceed, String msg, MeritOwnerBean bean) {
    }

    @Override
    public void onPayError(boolean isSucceed, String msg) {
    }

    public interface ReleaseCallback{
        /**
         * 选中支付
         *
         * @param index 选中卡片位置
         * @param selectCount 选中卡片点击次数
         * @param singlePrice 单笔金额
         */
        void onReleaseConfirmed(int index, int selectCount,int singlePrice, String cardKey);

        /**
         * 发起支付
         */
        void onPayStart();

        /**
         * 支付结果
         */
        void onPayFinished();
    }

    /**
     * 初始化卡片
     */
    private void initPager(){
        // These card views feed ReleasePagerAdapter; the indicator pager uses indicatorAdapter,
        // which builds its own cards.
        cardViews = new ArrayList<>();
        for (int i=0;i<tributes.size();i++){
            ExcessCardView excessCardView = new ExcessCardView(getContext(),i,tributes.get(i),cardKey);
            excessCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            excessCardView.setClickLisenter(this);
            cardViews.add(excessCardView);
        }
        pagerAdapter = new ReleasePagerAdapter();
        viewPagerManager=new IndicatorViewPager(bannerIndicator,releaseViewPager);
        // Setting as many offscreen pages as there are tributes keeps every card alive; for
        // example, 4 tributes keep all 4 pages.
        viewPagerManager.setPageOffscreenLimit(tributes.size());
        viewPagerManager.setAdapter(indicatorAdapter);
        // Jumps to selectedPosition without animation.
        viewPagerManager.setCurrentItem(selectedPosition,false);
        // Created last; confirmSelection and onUserResult both check it for null.
        payPresenter = new CapitalPayPresenter(getContext(),this);
    }

    /**
     * 绑定监听器
     */
    private void bindPageListener(){
        viewPagerManager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Must run before initPager, which hands these two views to IndicatorViewPager.
        bannerIndicator=(Indicator) findViewById(R.id.banner_indicator);
        releaseViewPager=(ViewPager) findViewById(R.id.release_viewpager);
        Window window = getWindow();
        // No decor padding, full width and centered, unlike the padded edit dialog.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.CENTER;
        window.setAttributes(attrs);

    }

    private ReleasePagerAdapter pagerAdapter;

    /**
     * 发起支付
     */
    private void confirmSelection() {
        try {
            // A price above zero needs payment. A zero or negative price confirms at once with the
            // current selection and closes the dialog.
            if (tributes.get(selectedIndex).getPrice()>0){
                //真实支付
                if (payPresenter!=null){
                    // With no presenter yet, the press does nothing, because onPayStart is sent
                    // only when payPresenter exists.
                    if (callback!=null){
                        callback.onPayStart();
                    }
                    payPresenter.cancelPayment();
                }
            }else {
                if (callback!=null)
                    callback.onReleaseConfirmed(selectedIndex,selectedCount,selectedPrice, remark);
                dismiss();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_animl);
        setCanceledOnTouchOutside(true);
        // Order matters: initPager needs the views from initViews, and bindPageListener needs the
        // manager made in initPager.
        initViews();
        initPager();
        bindPageListener();

    }

    public ExcessTributeDialog(@NonNull Context context, List<TributeBean> list, String textRemark,int position, String key) {
        super(context, R.style.Dialog_Transparent_Bg);
        // The list is used as given, so a null list yields zero pages through the adapters'
        // getCount.
        tributes = list;
        selectedPosition = position;
        cardKey = key;
        remark = textRemark;
    }

    // 卡片界面适配器
    private IndicatorViewPager.IndicatorViewPagerAdapter indicatorAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public int getCount() {
            return tributes==null?0:tributes.size();
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // A new card is built only when none is recycled. The click listener is set on every
            // call, so reused cards also report to this dialog. If construction fails, null is
            // returned.
            if (null==convertView){
                try {
                    convertView= new ExcessCardView(getContext(),position,tributes.get(position),cardKey);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                    return convertView;
                }
            }
            try {
                ((ExcessCardView)convertView).setClickLisenter(ExcessTributeDialog.this);
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return convertView;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates one tab_guide view per tribute for the indicator.
            if (null==convertView)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.tab_guide,container,false);
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on a data change.
            return PagerAdapter.POSITION_NONE;
        }
    };

    public ReleaseCallback getCallback() {
        return callback;
    }

    public void setCallback(ReleaseCallback callback) {
        this.callback = callback;
    }

    public ExcessTributeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ExcessTributeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Serves the prebuilt cardViews: the same view object is added, returned as the page key and
     * matched by identity.
     */
    private class ReleasePagerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return tributes==null?0:tributes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(cardViews.get(position));
            return cardViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only; cardViews keeps it for reuse.
            container.removeView((View) object);
        }
    }
}
