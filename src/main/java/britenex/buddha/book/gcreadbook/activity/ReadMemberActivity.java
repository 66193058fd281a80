/*
 * Lists the reading membership tiers and lets the user buy the selected one from their account
 * balance. On create, a SystemSwitchSetPresenter loads settings, and showSwitchSet turns them into
 * one row per tier with a price and a class id. A row click updates index. Pay on the third row
 * opens MemberActivity; on any other row, GetMyCapitalRequest fetches the balance. If the balance
 * covers the price, a confirm dialog starts ApplyMember; if not, the recharge screen opens. A
 * recharge event of type 395 sets isMoney and repeats the balance check, which then buys at once
 * without a dialog.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.gcreadbook.adapter.ReadMemberAdapter;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoConsumeResult;
import britenex.buddha.entity.DtoReadMemberBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.member.MemberActivity;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReadMemberActivity extends BaseActivity implements ISystemSwitchSetV{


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
    @Bind(R.id.submit_pay)
    TextView submitPay;

    private ReadMemberAdapter adapter;
    private List<DtoReadMemberBean> list;
    /**
     * Position of the selected row. It starts at 0, so the first tier counts as chosen before any
     * tap. The value 2 sends pay to MemberActivity.
     */
    private int index = 0;
    /**
     * Class ids by row position, matched by index to the member_name array and to member_price in
     * showSwitchSet.
     */
    private int[] classId = {100,200,0};
    /**
     * Tier prices in the unit that showSwitchSet gets by dividing the server values by 100.
     */
    private int[] member_price = new int[3];
    private DtoReadMemberBean dtoReadMemberBean;
    /**
     * 0 means the balance check came from a button tap, so it shows the dialog or redirects to
     * recharge. 1 means it came after a recharge, so it buys directly and stays silent if still
     * short.
     */
    private int isMoney = 0;

    private SystemSwitchSetPresenter mSwitchSetPresenter;



    /**
     * list must exist before the presenter's result reaches showSwitchSet, which appends to it.
     */
    private void initData() {

        list = new ArrayList<>();
        adapter = new ReadMemberAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                dtoReadMemberBean = (DtoReadMemberBean) object;
                index = position;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The activity is passed as the ISystemSwitchSetV view, whose showSwitchSet fills the
        // list.
        mSwitchSetPresenter = new SystemSwitchSetPresenter(this,this); // p层
        mSwitchSetPresenter.loadData(); // 页面相关的数据获取


    }

    /**
     * Hides the title bar elements this screen does not use and sets its title.
     */
    private void initView() {

        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.read_member));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_member);
        // Binding must come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private AsyncTask<Integer,Void,DtoConsumeResult> applyMember;
    private AsyncTask<Void, Void, CapitalUserBean> getMyCapitalRequest;

    /**
     * Cancelling the pending tasks keeps their onPostExecute from running after the activity is
     * gone, since AsyncTask calls onCancelled instead.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (getMyCapitalRequest != null){
            getMyCapitalRequest.cancel(true);
            getMyCapitalRequest = null;
        }
        if (applyMember != null){
            applyMember.cancel(true);
            applyMember = null;
        }
    }



    /**
     * Fetches the user's capital in the background, then decides on the main thread whether to
     * confirm, buy or redirect to recharge.
     */
    private class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {
        private String error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CapitalUserBean doInBackground(Void... params) {
            try {
                DataHandle<CapitalUserBean> dataHandle = new DataHandle<>(new CapitalUserBean()).appCallPost(AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {}.getType());
                CapitalUserBean capitalUserBean = dataHandle.getResult();
                // When the call fails, getResult returns null, and onPostExecute then does
                // nothing.
                error = dataHandle.getErrorToast();
                return capitalUserBean;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(CapitalUserBean capitalUserBean) {
            super.onPostExecute(capitalUserBean);
            if (capitalUserBean != null) {
                // The balance is divided by 100 to match member_price, which showSwitchSet also
                // divided by 100. The tier checked is the one at index when the task finishes.
                if (capitalUserBean.getAvailableMoney()/100>=list.get(index).getMember_price()){
                    if (isMoney == 0){
                        submitPay();
                    }else {
                        // isMoney is reset before buying, so later button taps go through the
                        // dialog again.
                        isMoney = 0;
                        applyMember = new ApplyMember().executeOnExecutor(Executors.newCachedThreadPool());

                    }

                }else {
                    // When the balance is short after a recharge event, nothing is shown, so the
                    // user is not sent to the recharge screen a second time.
                    if (isMoney == 0){
                        Toast.makeText(ReadMemberActivity.this,getString(R.string.pay_money_not_enough),Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ReadMemberActivity.this, RechargeHomeActivity.class).putExtra("from", 7));
                    }

                }
            }
        }
    }

    @OnClick({R.id.title_back,R.id.title_name ,R.id.submit_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.submit_pay:
                // The third tier is bought in MemberActivity, not through ApplyMember.
                if (index == 2){
                    startActivity(new Intent(this, MemberActivity.class));
                }else {
                    // Clearing isMoney makes a manual tap always end in the confirm dialog or the
                    // recharge screen.
                    isMoney = 0;
                    getMyCapitalRequest = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
                }

                break;
        }
    }


    /*
    * 提交订单购买会员
    * */
    private void submitPay(){
        // onClick1 (cancel) only dismisses. onClick2 dismisses and starts the purchase on its own
        // cached thread pool.
        new DialogUtil(this, getString(R.string.submit_order),
                getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                applyMember = new ApplyMember().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
    }

    /**
     * Sends the class id of the row at index to the server and finishes the screen on success.
     */
    private class ApplyMember extends AsyncTask<Integer,Void,DtoConsumeResult>{
        @Override
        protected DtoConsumeResult doInBackground(Integer... integers) {
            try {
                // list and index are read on the background thread, at the moment the task runs.
                DataHandle<DtoConsumeResult> dataHandle = new DataHandle<>(new DtoConsumeResult())
                        .appCallPost(AppCallPost.ApplyMember(list.get(index).getClassId()), new TypeToken<DtoConsumeResult>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoConsumeResult dtoConsumeResult) {
            super.onPostExecute(dtoConsumeResult);
            if (dtoConsumeResult != null) {
                try {
                    // Only the exact result message "Success" counts. Any other message leaves the
                    // screen open without feedback, and a null message throws, which is caught
                    // below.
                    if (dtoConsumeResult.getResultMsg().equals("Success")){
                        Toast.makeText(ReadMemberActivity.this,"申请听经会员成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage e) {
        switch (e.getType()) {
            // isMoney = 1 makes the repeated balance check buy at once when the new balance covers
            // the price.
            case 395://充值成功
                isMoney = 1;
                getMyCapitalRequest = new GetMyCapitalRequest()
                        .executeOnExecutor(Executors.newCachedThreadPool());
                break;
        }
    }




    @Override
    public void showSwitchSet(boolean isSuccess,SystemSwitchSetBean alertMessageTemplatBean,String message) {
        // Builds one row per member_name entry. That array may have at most three entries,
        // matching member_price and classId by position.
        if (isSuccess && alertMessageTemplatBean != null){
            try {
                String[] memberPriceName = getResources().getStringArray(R.array.member_name); // 会员级别名字
                // The server values are divided by 100 with integer division, so 1999 becomes 19.
                member_price[0] = alertMessageTemplatBean.getMemberBookClassId100()/100;
                member_price[1] = alertMessageTemplatBean.getMemberBookClassId200()/100;
                member_price[2] = alertMessageTemplatBean.getMemberClassId100()/100;
                for (int i = 0;i < memberPriceName.length;i++){
                    DtoReadMemberBean dto = new DtoReadMemberBean();
                    dto.setMember_name(memberPriceName[i]);
                    dto.setMember_price(member_price[i]);
                    dto.setClassId(classId[i]);
                    list.add(dto);
                }

                // The adapter is refreshed only after every row has been added.
                adapter.refreshData(list);

            }catch (Exception e){
                // Any exception, for example from more than three names, is reported, and the
                // adapter is not refreshed.
                ExCatch.catchUpLoad(e);
            }

        }
    }
}
