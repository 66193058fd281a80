/*
 * Collects order details for an activity and submits them, taking the price, id, field labels,
 * show flags and gift fields from the launching Intent. onCreate binds the views, registers with
 * EventBus, fills the form and starts a balance load, then starts a load of stored addresses that
 * prefills name, phone and address, and finally wires the clicks. submitOrder checks the required
 * fields and builds the request. It asks for confirmation only for a button press with a price
 * above 0, then starts the order upload and the merit-owner upload side by side. onDestroy cancels
 * every task whose handle is kept in a field.
 */
package britenex.buddha.temple;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.ReturnResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteInformation extends BaseActivity implements View.OnClickListener {
    /**
     * Price shown on the paid layout; it is filled only when the price is 5 or more and a balance
     * was loaded.
     */
    @Bind(R.id.active_money)
    TextView activeMoney;//功德费用
    /**
     * Agreement switch; setListeners selects it, and the submit click reads its selected state.
     */
    @Bind(R.id.change_bg)
    TextView changeBg;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.gd_host)
    EditText gdHost;//功德主名字
    @Bind(R.id.contact_way)
    EditText contactWay;//联系方式
    @Bind(R.id.contact_address)
    EditText contactAddress;//联系地址
    @Bind(R.id.blessing_content)
    EditText blessingContentEt;//内容
    @Bind(R.id.contact_address_tv)
    TextView contactAddressTv;
    @Bind(R.id.blessing_content_tv)
    TextView blessingContentTv;
    @Bind(R.id.agreement)
    TextView agreement;//用户协议
    /**
     * Shows the amount still to pay after the balance, written with a leading minus.
     */
    @Bind(R.id.give_money)
    TextView giveMoney;//需要支付的费用
    @Bind(R.id.linear_gift)
    LinearLayout linearGift;//礼品布局
    /**
     * Gift switch; its selected state decides whether the request carries the typed address or a
     * fixed no-gift text, and whether the address is checked.
     */
    @Bind(R.id.change_state)
    TextView changeState;//是否需要礼品
    @Bind(R.id.donate_money)
    TextView donateMoney;
    @Bind(R.id.host_tv)
    TextView hostTv;
    @Bind(R.id.contact_way_tv)
    TextView contactWayTv;
    /**
     * Holds activeMoney and giveMoney. It is shown for a price of 5 or more; below 5, textView
     * replaces it.
     */
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.text_view)
    TextView textView;
    @Bind(R.id.register_protocol)
    TextView registerProtocol;
    @Bind(R.id.privacy_protocol)
    TextView privacyProtocol;

    /**
     * Whole-number price string from the Intent, parsed again each time it is used. Example: "20"
     * is sent as 2000 and shown as "20券".
     */
    private String price;//价格

    /**
     * Activity id string from the Intent, sent as an integer under the key ActivetyId.
     */
    private String activityId;//活动id


    /**
     * The click handler keeps this in step with changeBg, but the submit path reads
     * changeBg.isSelected() directly.
     */
    private int agreeFlag = 0;//是否同意用户协议标记 0 同意 1 不同意


    /**
     * Field labels from the Intent; label1Name and label2Name also fill the missing-field toasts.
     */
    private String label1Name;
    private String label2Name;
    private String label3Name;
    /**
     * A flag of 0 hides the matching label and input in initView. Only a flag of exactly 1 makes
     * the field required in submitOrder; any other non-zero value shows the field but leaves it
     * optional.
     */
    private int label1Show;
    private int label2Show;
    private int label3Show;
    private int itemId;//礼品id
    private int itemNums;//礼品数量
    /**
     * When this is 0, the address and gift rows are hidden. Any other value shows them, and only 1
     * makes an empty address block submission while the gift switch is on.
     */
    private int requireAddress;


    private String logTag = "WriteInformation";

    /**
     * Task handles, kept so onDestroy can cancel them. Each submission overwrites the previous
     * submit and merit-owner handles.
     */
    private AsyncTask submitActiveTask;
    private AsyncTask initDataTask;
    private AsyncTask postMeritTask;
    private AsyncTask capitalTask;

    /**
     * The address load sets this to 1 once it finds a default entry, which stops the first entry
     * being used as a fallback.
     */
    private int hasDefaultAddress = 0;

    /**
     * The submit button resets this to 0, and the event handler sets it to 1 before calling
     * submitOrder. A value of 1 skips the confirmation dialog and, when the balance is short, the
     * jump to the recharge screen.
     */
    private int fromEvent= 0;//不是来自事件    1是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_infomation);
        // The views must be bound before initView and setListeners touch them.
        ButterKnife.bind(this);
        // Registration here is undone in onDestroy. While registered, a message of type 397 runs
        // submitOrder.
        EventBus.getDefault().register(this);
        // initView reads price, which the balance task started inside it parses when it completes.
        initView();
        initData();
        setListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops the bus from delivering further messages to this closing
        // activity.
        EventBus.getDefault().unregister(this);
        if (submitActiveTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so no toast or navigation follows
            // once the screen is gone.
            submitActiveTask.cancel(true);
            submitActiveTask = null;
        }
        if (initDataTask != null) {
            initDataTask.cancel(true);
            initDataTask = null;
        }
        if (postMeritTask != null) {
            postMeritTask.cancel(true);
            postMeritTask = null;
        }
        if(capitalTask!=null){
            capitalTask.cancel(true);
            capitalTask = null;
        }
    }

    /**
     * 校验并提交订单
     */
    private void submitOrder(){
        //确认参数
        if (gdHost.getText().toString().equals("")&&label1Show==1) {
            // The checks stop at the first failure, so each attempt shows at most one toast.
            Toast.makeText(this, "请填写" + label1Name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (contactWay.getText().toString().equals("")&&label2Show==1) {
            Toast.makeText(this, "请填写" + label2Name, Toast.LENGTH_SHORT).show();
            return;
        }

        // The address is required only when the gift switch is on and requireAddress is 1. With
        // the switch off, the address is not sent in the order at all.
        if (changeState.isSelected() && contactAddress.getText().toString().equals("")&&requireAddress==1) {
            Toast.makeText(this, "请填写联系地址", Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            final JSONObject params = new JSONObject();
            params.put("ActivetyId", Integer.valueOf(activityId));
            // Price goes out in hundredths: a price of "20" is sent as 2000.
            params.put("Price", (Integer.valueOf(price)*100));
            if (changeState.isSelected()) {
                params.put("Address", contactAddress.getText().toString());
            } else {
                // With the gift switch off, this fixed text replaces whatever was typed in the
                // address field.
                params.put("Address", "不需要礼品");
            }
            params.put("Mobile", contactWay.getText().toString());
            params.put("ToUserName", gdHost.getText().toString());
            params.put("WishContents",blessingContentEt.getText().toString());
            params.put("ItemId", itemId);
            params.put("itemNums", itemNums);

            // The merit-owner record is built from the same inputs, but it always carries the
            // typed address, even when the gift switch is off.
            final MeritOwnerBean owner = new MeritOwnerBean();
            owner.setMeritOwnerName(gdHost.getText().toString());
            owner.setMobile(contactWay.getText().toString());
            owner.setAddress(contactAddress.getText().toString());


            // A button press with a price above 0 shows the confirmation dialog first. A price of
            // 0 or below, or a call from the event, submits at once.
            if(fromEvent==0){
                if(Integer.parseInt(price)>0){
                    // The dialog's first callback only closes it. The second closes it and then
                    // starts both uploads, so nothing is sent until the user confirms.
                    new DialogUtil(this, getString(R.string.submit_order), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog d) {
                            d.dismiss();
                        }

                        @Override
                        public void onClick2(Dialog d) {
                            d.dismiss();
                            // Each upload gets its own new thread pool, so the two requests run
                            // independently and may finish in either order. Only the order result
                            // changes the screen.
                            submitActiveTask = new SubmitActiveInfo().executeOnExecutor(Executors.newCachedThreadPool(), params.toString());
                            postMeritTask = new PostMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool(), owner);

                        }
                    });
                }else{
                    submitActiveTask = new SubmitActiveInfo().executeOnExecutor(Executors.newCachedThreadPool(), params.toString());
                    postMeritTask = new PostMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool(), owner);
                }

            }else{//不是来自button
                submitActiveTask = new SubmitActiveInfo().executeOnExecutor(Executors.newCachedThreadPool(), params.toString());
                postMeritTask = new PostMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool(), owner);
            }




        } catch (JSONException e) {
            // If building the JSON fails, nothing is submitted and the user sees no message.
            e.printStackTrace();
        }


    }

    private void initView() {

        // ExCatch reports any exception thrown during setup, and the rest of this block is then
        // skipped.
        try{
            Intent intent = getIntent();
            if (intent != null) {
                price = intent.getStringExtra("price");
                activityId = intent.getStringExtra("id");
                // A missing int extra defaults to 0, which hides the matching row and leaves it
                // optional.
                requireAddress = intent.getIntExtra("isRequireAddress",0);
                label1Name = intent.getStringExtra("Label1Name");
                label2Name = intent.getStringExtra("Label2Name");
                label3Name = intent.getStringExtra("Label3Name");
                label1Show = intent.getIntExtra("label1IsShow",0);
                label2Show = intent.getIntExtra("label2IsShow",0);
                label3Show = intent.getIntExtra("label3IsShow",0);
                itemId = intent.getIntExtra("itemId",0);
                itemNums = intent.getIntExtra("itemNums",0);

                // The optional hint is appended as small grey text through an HTML font tag, which
                // Html.fromHtml renders.
                String label3 = label3Name+"&nbsp;&nbsp;&nbsp;<font color='#c5c5c5'><small>(选填)";
                blessingContentTv.setText(Html.fromHtml(label3));
                hostTv.setText(label1Name);
                contactWayTv.setText(label2Name);
                // When requireAddress is 0, the address label, address input and gift row are
                // hidden. Any other value shows them and gives the address label a required hint.
                if(requireAddress==0){
                    contactAddressTv.setVisibility(View.GONE);
                    contactAddress.setVisibility(View.GONE);
                    linearGift.setVisibility(View.GONE);
                }else{
                    contactAddressTv.setVisibility(View.VISIBLE);
                    contactAddress.setVisibility(View.VISIBLE);
                    linearGift.setVisibility(View.VISIBLE);
                    String label2 = getString(R.string.contact_address)+"&nbsp;&nbsp;&nbsp;<font color='#c5c5c5'><small>(必填)";
                    contactAddressTv.setText(Html.fromHtml(label2));
                }
                // A hidden row is never checked in submitOrder, because its flag is 0 and the
                // check needs 1.
                if(label1Show==0){
                    hostTv.setVisibility(View.GONE);
                    gdHost.setVisibility(View.GONE);
                }else{
                    hostTv.setVisibility(View.VISIBLE);
                    gdHost.setVisibility(View.VISIBLE);
                }
                if(label2Show==0){
                    contactWayTv.setVisibility(View.GONE);
                    contactWay.setVisibility(View.GONE);
                }else{
                    contactWayTv.setVisibility(View.VISIBLE);
                    contactWay.setVisibility(View.VISIBLE);
                }
                if(label3Show==0){
                    blessingContentTv.setVisibility(View.GONE);
                    blessingContentEt.setVisibility(View.GONE);
                }else{
                    blessingContentTv.setVisibility(View.VISIBLE);
                    blessingContentEt.setVisibility(View.VISIBLE);
                }




                // The balance request starts only after price has been read, because its
                // onPostExecute parses price.
                capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());

            }

        }catch(Exception e){
            ExCatch.catchUpLoad(e);
        }


    }

    private void setListeners() {
        // Both switches start selected: the agreement counts as accepted and the gift is on, which
        // matches agreeFlag's starting value of 0.
        changeBg.setSelected(true);
        changeState.setSelected(true);
        changeBg.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        returnImage.setOnClickListener(this);
        agreement.setOnClickListener(this);
        submit.setOnClickListener(this);
        changeState.setOnClickListener(this);
        privacyProtocol.setOnClickListener(this);
        registerProtocol.setOnClickListener(this);
    }

    public void initData() {
        // Reads the stored address list in the background and prefills the form when it finishes.
        initDataTask = new GetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_bg:
                // Flips the agreement state and keeps agreeFlag in step: 0 while selected, 1 while
                // not.
                if (agreeFlag == 0) {
                    changeBg.setSelected(false);
                    agreeFlag = 1;
                } else {
                    changeBg.setSelected(true);
                    agreeFlag = 0;
                }
                break;
            case R.id.change_state:
                // Turning the gift switch off hides only the address input, not its label;
                // submitOrder reads the selected state.
                if (changeState.isSelected()) {
                    changeState.setSelected(false);
                    contactAddress.setVisibility(View.GONE);
                } else {
                    changeState.setSelected(true);
                    contactAddress.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
            case R.id.submit:
                // Marks the call as coming from the button, so the confirmation dialog and the
                // recharge redirect apply.
                fromEvent = 0;
                // Submission needs the agreement switch selected; otherwise only a tip is shown.
                if(changeBg.isSelected()){
                    submitOrder();
                }else{
                    Toast.makeText(WriteInformation.this,getString(R.string.not_agree_protocol_tip),Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.privacy_protocol:
                // The privacy URL ends with the channel id, while the user agreement below ends
                // with the channel code. Each URL is passed twice to startWeb.
                String serviceUrl = HttpConstant.PRIVACY_POLICY_URL + PackageJudgeUtil.getChannelId(WriteInformation.this);
                CommonWebActivity.startWeb(WriteInformation.this, getString(R.string.privacy_protocol), serviceUrl, serviceUrl, false, false);
                break;
            case R.id.register_protocol:
                String userProtocolUrl = HttpConstant.USER_AGREEMENT_URL + PackageJudgeUtil.getChannelCode(this);
                CommonWebActivity.startWeb(WriteInformation.this, getString(R.string.user_protocol), userProtocolUrl, userProtocolUrl, false, false);
                break;

        }
    }


    //提交赠送信息
    private class SubmitActiveInfo extends AsyncTask<String, Void, ReturnResultBean> {
        private String requestParams;

        @Override
        protected ReturnResultBean doInBackground(String... params) {
            try {
                // params[0] is the JSON string from submitOrder. DataHandle posts it and returns
                // the parsed result, or this method returns null after ExCatch reports a failure.
                requestParams = params[0];
                return new DataHandle<ReturnResultBean>(new ReturnResultBean()).appCallPost(AppCallPost.SubmitInfo(requestParams),
                        new TypeToken<ReturnResultBean>() {
                        }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(ReturnResultBean stringReturnResultBean) {
            super.onPostExecute(stringReturnResultBean);
            try {
                // A null or empty message counts as too little balance. A null result throws here
                // and is reported through ExCatch, so no toast appears.
                if (stringReturnResultBean.getResultMsg() != null && !stringReturnResultBean.getResultMsg().equals("")) {
                    // Only the exact text Success counts as success: it posts a message of type
                    // 362, shows a success toast and opens MyActive. Any other non-empty text
                    // shows a failure toast.
                    if (stringReturnResultBean.getResultMsg().equals("Success")) {
                        EventBus.getDefault().post(new EventBusMessage(362));
                        Toast.makeText(WriteInformation.this, "代订成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(WriteInformation.this, MyActive.class));
                    } else {
                        Toast.makeText(WriteInformation.this, "代订失败", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The recharge screen opens, with from set to 4, only for button submissions.
                    // An event-driven submission shows just the toast.
                    Toast.makeText(WriteInformation.this, "资金不足请充值", Toast.LENGTH_SHORT).show();
                    if(fromEvent==0){
                        startActivity(new Intent(WriteInformation.this,RechargeHomeActivity.class).putExtra("from",4));
                    }

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    //提交功德信息
    private class PostMeritOwnerRequest extends AsyncTask<MeritOwnerBean, Void, Boolean> {

        private String errorMsg = "";

        @Override
        protected Boolean doInBackground(MeritOwnerBean... params) {
            try {
                // The owner bean is serialised with Gson and posted. onPostExecute does nothing
                // beyond the superclass call, so the screen shows no outcome for this upload.
                DataHandle handle = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.commitUserMeritOwnerInfo(new Gson().toJson(params[0])),
                        new TypeToken<Boolean>() {
                        }.getType());
                Boolean result = (Boolean) handle.getResult();
                errorMsg = handle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    //事件
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Only type 397 acts: it marks the call as event-driven and runs the same checks and
        // submit path, without the confirmation dialog. With EventBus's default thread mode, the
        // handler runs on the posting thread.
        if (message.getType() == 397) {
            fromEvent = 1;
            submitOrder();
        }

    }


    //获取功德信息，如有直接填上
    private class GetMeritOwnerRequest extends AsyncTask<Void, Void, List<DtoUserAddressApiBean>> {

        private String errorMsg = "";

        @Override
        protected List<DtoUserAddressApiBean> doInBackground(Void... params) {
            try {
                // No request is made; the list is read from the static
                // MainApplication.userAddressList.
                return MainApplication.userAddressList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoUserAddressApiBean> list) {
            super.onPostExecute(list);
           // An empty list leaves the form as it is.
           if(list.size()>0){
               for (int i = 0;i<list.size();i++){
                   // Every entry flagged as default fills the form, so with several defaults the
                   // last one's non-empty fields win. A null or empty value keeps the field's
                   // current text.
                   if(list.get(i).getIsDefault()==1){
                       if(!"".equals(list.get(i).getUserName())&&list.get(i).getUserName()!=null){
                           gdHost.setText(list.get(i).getUserName());
                       }
                       if(!"".equals(list.get(i).getMobile())&&list.get(i).getMobile()!=null){
                           contactWay.setText(list.get(i).getMobile());
                       }
                       if(!"".equals(list.get(i).getAddress())&&list.get(i).getAddress()!=null){
                           contactAddress.setText(list.get(i).getAddress());
                       }
                       hasDefaultAddress=1;

                   }
               }

               // With no default entry, the first entry fills the form by the same rules.
               if(hasDefaultAddress==0){
                   if(!"".equals(list.get(0).getUserName())&&list.get(0).getUserName()!=null){
                       gdHost.setText(list.get(0).getUserName());
                   }
                   if(!"".equals(list.get(0).getMobile())&&list.get(0).getMobile()!=null){
                       contactWay.setText(list.get(0).getMobile());
                   }
                   if(!"".equals(list.get(0).getAddress())&&list.get(0).getAddress()!=null){
                       contactAddress.setText(list.get(0).getAddress());
                   }

               }




           }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    //获取个人资金信息
    private class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {

        private String errorMsg = "";

        @Override
        protected CapitalUserBean doInBackground(Void... params) {
            try {
                // Posts the balance request. The result is null when the call fails, and
                // onPostExecute then changes nothing.
                DataHandle handle = new DataHandle<CapitalUserBean>(new CapitalUserBean()).appCallPost(AppCallPost.getMyCapital(),
                        new TypeToken<CapitalUserBean>() {
                        }.getType());
                CapitalUserBean result = (CapitalUserBean) handle.getResult();
                errorMsg = handle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(CapitalUserBean capitalUserBean) {
            super.onPostExecute(capitalUserBean);

            // With a null balance, both price rows stay as the layout defines them.
            if(capitalUserBean!=null){
               // A price of 5 or more shows the price and the amount left to pay. Below 5, only
               // the price text is shown: for example, "3" shows "3券".
               if(Integer.valueOf(price)>=5){
                    linearLayout.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    activeMoney.setText(price + "券");
                    // AvailableMoney is divided by 100 with integer division, e.g. price 20 and
                    // balance 1550 show "-5券".
                    // A balance that covers the price leaves 0 to pay.
                    giveMoney.setText("-" + Math.max(0, (Integer.valueOf(price)) - ( capitalUserBean.getAvailableMoney() / 100)) + "券");
                }else{
                    // Below 5, the loaded balance is not used at all.
                    linearLayout.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(price + "券");
                }

            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }




}
