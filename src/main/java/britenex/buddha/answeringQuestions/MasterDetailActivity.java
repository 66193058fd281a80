/*
 * Shows one master's profile, with name, circular avatar, a five-star score and an HTML
 * description, plus a paged list of that master's answer records, and lets the user open a chat or
 * pay an offering. onCreate binds the views, initView reads the Master passed as the "data" extra
 * and fills the header, and initData starts a background ListMasterAnswerLog task whose
 * onPostExecute appends each page and switches load-more on or off. The offering dialog writes the
 * chosen amount into the shared field money, which payWorship's callback later reads to decide
 * between submitting a payment and sending the user to recharge. showRechargeHint, set by the
 * dialog button and cleared by an EventBus message, controls whether a short balance produces that
 * redirect.
 */
package britenex.buddha.answeringQuestions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.answeringQuestions.adapter.ConsultingListAdapter;
import britenex.buddha.answeringQuestions.adapter.MasterRejoiceAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.chat.ChatMasterActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoAnswerLogBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @module 答疑/解答
 * 法师详情
 */
public class MasterDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.master_name)
    TextView masterName;
    @Bind(R.id.synopsis)
    TextView synopsis;
    @Bind(R.id.synopsis_content)
    TextView synopsisContent;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.score1)
    ImageView score1;
    @Bind(R.id.score2)
    ImageView score2;
    @Bind(R.id.score3)
    ImageView score3;
    @Bind(R.id.score4)
    ImageView score4;
    @Bind(R.id.score5)
    ImageView score5;
    @Bind(R.id.mark)
    TextView mark;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.consult_layout)
    LinearLayout consultLayout;
    @Bind(R.id.consult_list)
    TextView consultList;
    @Bind(R.id.layout)
    FrameLayout layout;
    /**
     * Set in initView from the intent extra "data"; initData, the click handler and
     * loadLatestMessage all read it, so it must be set before they run.
     */
    private Master master;
    /**
     * One-based page number sent with each request; onCreate asks for page 1, and each load-more
     * increments it before requesting.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private ConsultingListAdapter consultingAdapter;
    /**
     * Collects every page received so far; created in initView after its early return, and
     * ListMasterAnswerLog.onPostExecute appends to it.
     */
    private List<DtoAnswerLogBean> answerLogs;
    /**
     * Kept so that onDestroy can cancel a request that is still running.
     */
    private AsyncTask answerLogTask;
    /**
     * 是否显示跳入充值界面的提示
     **/
    private boolean showRechargeHint = true;
    private CapitalPayPresenter payPresenter;
    /**
     * Offering amount in whole units. The dialog's listeners overwrite it, and payWorship
     * multiplies it by 100 when it submits.
     */
    private int money = 0;
    private MenuArrayUtils menuArrayUtils;
    private MasterRejoiceAdapter rejoiceAdapter;
    private MasterConsultDao consultDao;
    /**
     * First chat record for this user and master, as returned by listBySendCode; stays null when
     * none qualifies.
     */
    private ChatMessageBean latestChatMessage;
    private ChatMessageDao chatMessageDao;

    /**
     * 随喜供奉支付
     */
    private void payWorship() {
        // A new presenter is created on every call and stored in the field, so the callbacks below
        // submit through the presenter of the current call.
        payPresenter = new CapitalPayPresenter(this, new ICapitalPayV() {
            @Override
            public void onUserResult(boolean isSuccess, String msg, CapitalUserBean data) {
                // The balance is divided by 100 while the submitted amount is money times 100, so
                // both sides are compared on the same scale. For example, money 36 is submitted as
                // 3600 and needs an available balance that is at least 36 after the division.
                if (data.getAvailableMoney() / 100 >= money) {
                    // money is 0 when the typed text was empty or unparsable, and 0 still passes
                    // this check.
                    if (money >= 0)
                        payPresenter.submitPayment(160, money * 100, 1, "", 1,
                                1, "");
                }else {
                    // The toast and the redirect to RechargeHomeActivity with "from" 5 happen only
                    // while showRechargeHint is true; the dialog button sets it and the 414 event
                    // clears it.
                    if (showRechargeHint) {
                        Toast.makeText(MasterDetailActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(MasterDetailActivity.this, RechargeHomeActivity.class).putExtra("from", 5));
                    }
                }
            }

            @Override
            public void onPayResult(boolean isSuccess, String msg, CapitalPayResultBean data) {
                // The toast calls are wrapped so that an exception is reported through ExCatch
                // instead of escaping the callback.
                try {
                    if (isSuccess) {
                        Toast.makeText(MasterDetailActivity.this, "随喜供奉成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // A failed payment with an empty message shows nothing.
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onPayError(boolean isSuccess, String msg) {

            }

            @Override
            public void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean data) {

            }
        });
        // This is the only call made on the new presenter here; any outcome reaches this screen
        // only through the callbacks above.
        payPresenter.cancelPayment();
    }

    /**
     * 显示供奉信息的输入框
     */
    private void showWorshipDialog() {
        // Builds a fresh dialog on each tap. Its preset grid, typed-amount box and confirm button
        // all share the activity field money.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_master_worship, null);
        dialog.setContentView(view);

        ImageView delete = (ImageView) view.findViewById(R.id.delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        TextView masterRejoice = (TextView) view.findViewById(R.id.master_rejoice);
        final EditText moneyEt = (EditText) view.findViewById(R.id.money_et);
        Window dialogWindow = dialog.getWindow();

        //设置宽度
        WindowManager m = getWindowManager();
        DisplayMetrics display = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(display);
        // The dialog is 85% of the screen width, truncated to an int; a display 1080 pixels wide
        // gives 918.
        int windowWidth = (int) (display.widthPixels * 0.85);
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = windowWidth;
            dialogWindow.setAttributes(p);
        }

        delete.setOnClickListener(view1 -> dialog.dismiss());

        // Default amount until the user acts; tapping the input box resets it to 0, and choosing a
        // preset replaces it.
        money = 36;
        // A tapped preset hands back its grid position and MoneyBean, which onRejoiceMoneySelected
        // uses.
        rejoiceAdapter = new MasterRejoiceAdapter(this, (position, obj) -> onRejoiceMoneySelected(moneyEt, position, obj));
        // Preset amounts are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(rejoiceAdapter);

        menuArrayUtils = new MenuArrayUtils(this);
        rejoiceAdapter.refreshData(menuArrayUtils.getMoneyList2());

        moneyEt.setOnClickListener(v -> onMoneyInputClicked(moneyEt, v));

        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gives 0. Text that does not parse as an int, such as a value above
                // Integer.MAX_VALUE, also gives 0 instead of throwing.
                if (moneyEt.getText().toString().equals("")) {
                    money = 0;
                } else {
                    try {
                        money = Integer.parseInt(moneyEt.getText().toString());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                }
            }
        });

        masterRejoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button always turns the recharge hint back on, so a short balance
                // reached from this path leads to the recharge screen.
                showRechargeHint = true;
                payWorship();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Switches from a preset to a typed amount. Focus and the soft keyboard go to the input box,
     * the grid highlight is cleared with -1, and money stays 0 until afterTextChanged parses new
     * text.
     */
    private void onMoneyInputClicked(EditText moneyEt, View v) {
        moneyEt.setFocusable(true);
        moneyEt.setFocusableInTouchMode(true);
        moneyEt.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) moneyEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(moneyEt, 0);
        rejoiceAdapter.setSelectedPosition(-1);
        money = 0;
    }

    /**
     * Switches to a preset amount. Clearing the text fires afterTextChanged, which sets money to
     * 0, so the preset's amount has to be assigned last, as on the final line. The input loses
     * focus and the keyboard is hidden.
     */
    private void onRejoiceMoneySelected(EditText moneyEt, int position, Object obj) {
        MoneyBean moneyBean = (MoneyBean) obj;
        moneyEt.setText("");
        moneyEt.setFocusable(false);
        InputMethodManager inputManager = (InputMethodManager) moneyEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(moneyEt.getWindowToken(), 0);
        money = moneyBean.getMoney();
    }

    /**
     * Requests page pageIndex, with pageSize records, for this master on a new cached thread pool.
     * The result is handled in ListMasterAnswerLog.onPostExecute.
     */
    public void initData() {
        answerLogTask = new ListMasterAnswerLog().executeOnExecutor(Executors.newCachedThreadPool(), master.getCode(), pageIndex, pageSize);
    }

    public void initView() {
        // Fully transparent color, with alpha 00.
        layout.setBackgroundColor(Color.parseColor("#00000000"));
        Intent intent = getIntent();
        if (intent != null) {
            master = (Master) intent.getSerializableExtra("data");
        }

        // Without a master or a logged-in user, none of the views below are filled, and
        // answerLogs, the DAOs and the adapter stay null.
        if (master == null || !UserInfo.isLogin()) {
            return;
        }

        // 聊天消息数据访问
        chatMessageDao = new ChatMessageDao(this);
        // 查询与该法师的最新聊天信息
        loadLatestMessage();

        answerLogs = new ArrayList<>();
        consultDao = new MasterConsultDao(this);
        // The consult section is hidden when the logged-in user is this master.
        if (MainApplication.userInfo.getCode().equals(master.getCode())) {
            consultLayout.setVisibility(View.GONE);
        } else {
            consultLayout.setVisibility(View.VISIBLE);
        }
        // An online flag of 1 selects the consult label; any other value selects the message
        // label.
        if (master.getIsOnline() == 1) {
            submit.setText(getString(R.string.consulting_master));
        } else {
            submit.setText(getString(R.string.message_master));
        }
        title.setText(master.getName());
        titleView.setVisibility(View.GONE);

        // A null or empty image code falls back to the default avatar. Both branches crop the
        // image to a circle.
        if (null == master.getFaceImageCode() || "".equals(master.getFaceImageCode())) {
            Glide.with(this).load(R.drawable.default_image).transform(new GlideCircleTransform(this)).into(faceImage);
        } else {
            Glide.with(this).load(RefererManage.buildRefererUrl(Utils.getFullImageUrl(master.getFaceImageCode()))).transform(new GlideCircleTransform(this)).into(faceImage);
        }
        masterName.setText(master.getName());

        // Scores are stored in tenths, so 37 is shown as "3.7". The "#.#" pattern drops a trailing
        // zero, so 40 shows as "4".
        DecimalFormat df = new DecimalFormat("#.#");
        String score = df.format(master.getScores() / 10.0);
        mark.setText(String.format(getString(R.string.mark), score));
        // 分数以十分制存储：十位为整星数，个位决定下一颗星的填充程度
        int decimalPart = master.getScores() % 10;
        int integerPart = master.getScores() / 10;
        // Worked example: a score of 37 gives integerPart 3 and decimalPart 7, so stars 1 to 3 are
        // solid, star 4 gets start_4 and star 5 is blank. Remainders 1–2, 3–4, 5–6 and 7–8 select
        // start_1 to start_4, 9 fills the next star, and 0 leaves it blank.
        switch (integerPart) {
            case 1:
                if (decimalPart == 0) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.score_icon_blank);
                } else if (decimalPart > 0 && decimalPart <= 2) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.start_1);
                } else if (decimalPart > 2 && decimalPart <= 4) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.start_2);
                } else if (decimalPart > 4 && decimalPart <= 6) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.start_3);
                } else if (decimalPart > 6 && decimalPart <= 8) {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.start_4);
                } else {
                    score1.setImageResource(R.drawable.score_icon_solid);
                    score2.setImageResource(R.drawable.score_icon_solid);
                }
                score3.setImageResource(R.drawable.score_icon_blank);
                score4.setImageResource(R.drawable.score_icon_blank);
                score5.setImageResource(R.drawable.score_icon_blank);
                break;
            case 2:
                if (decimalPart == 0) {
                    score2.setImageResource(R.drawable.score_icon_solid);
                    score3.setImageResource(R.drawable.score_icon_blank);
                } else if (decimalPart > 0 && decimalPart <= 2) {
                    score2.setImageResource(R.drawable.score_icon_solid);
                    score3.setImageResource(R.drawable.start_1);
                } else if (decimalPart > 2 && decimalPart <= 4) {
                    score2.setImageResource(R.drawable.score_icon_solid);
                    score3.setImageResource(R.drawable.start_2);
                } else if (decimalPart > 4 && decimalPart <= 6) {
                    score2.setImageResource(R.drawable.score_icon_solid);
                    score3.setImageResource(R.drawable.start_3);
                } else if (decimalPart > 6 && decimalPart <= 8) {
                    score2.setImageResource(R.drawable.score_icon_solid);
                    score3.setImageResource(R.drawable.start_4);
                } else {
                    score2.setImageResource(R.drawable.score_icon_solid);
                    score3.setImageResource(R.drawable.score_icon_solid);
                }
                score1.setImageResource(R.drawable.score_icon_solid);
                score4.setImageResource(R.drawable.score_icon_blank);
                score5.setImageResource(R.drawable.score_icon_blank);
                break;
            case 3:
                if (decimalPart == 0) {
                    score3.setImageResource(R.drawable.score_icon_solid);
                    score4.setImageResource(R.drawable.score_icon_blank);
                } else if (decimalPart > 0 && decimalPart <= 2) {
                    score3.setImageResource(R.drawable.score_icon_solid);
                    score4.setImageResource(R.drawable.start_1);
                } else if (decimalPart > 2 && decimalPart <= 4) {
                    score3.setImageResource(R.drawable.score_icon_solid);
                    score4.setImageResource(R.drawable.start_2);
                } else if (decimalPart > 4 && decimalPart <= 6) {
                    score3.setImageResource(R.drawable.score_icon_solid);
                    score4.setImageResource(R.drawable.start_3);
                } else if (decimalPart > 6 && decimalPart <= 8) {
                    score3.setImageResource(R.drawable.score_icon_solid);
                    score4.setImageResource(R.drawable.start_4);
                } else {
                    score3.setImageResource(R.drawable.score_icon_solid);
                    score4.setImageResource(R.drawable.score_icon_solid);
                }
                score1.setImageResource(R.drawable.score_icon_solid);
                score2.setImageResource(R.drawable.score_icon_solid);
                score5.setImageResource(R.drawable.score_icon_blank);
                break;
            case 4:
                if (decimalPart == 0) {
                    score4.setImageResource(R.drawable.score_icon_solid);
                    score5.setImageResource(R.drawable.score_icon_blank);
                } else if (decimalPart > 0 && decimalPart <= 2) {
                    score4.setImageResource(R.drawable.score_icon_solid);
                    score5.setImageResource(R.drawable.start_1);
                } else if (decimalPart > 2 && decimalPart <= 4) {
                    score4.setImageResource(R.drawable.score_icon_solid);
                    score5.setImageResource(R.drawable.start_2);
                } else if (decimalPart > 4 && decimalPart <= 6) {
                    score4.setImageResource(R.drawable.score_icon_solid);
                    score5.setImageResource(R.drawable.start_3);
                } else if (decimalPart > 6 && decimalPart <= 8) {
                    score4.setImageResource(R.drawable.score_icon_solid);
                    score5.setImageResource(R.drawable.start_4);
                } else {
                    score4.setImageResource(R.drawable.score_icon_solid);
                    score5.setImageResource(R.drawable.score_icon_solid);
                }
                score1.setImageResource(R.drawable.score_icon_solid);
                score2.setImageResource(R.drawable.score_icon_solid);
                score3.setImageResource(R.drawable.score_icon_solid);
                break;
            // Any score from 50 to 59 shows five solid stars; the remainder is ignored.
            case 5:
                score1.setImageResource(R.drawable.score_icon_solid);
                score2.setImageResource(R.drawable.score_icon_solid);
                score3.setImageResource(R.drawable.score_icon_solid);
                score4.setImageResource(R.drawable.score_icon_solid);
                score5.setImageResource(R.drawable.score_icon_solid);
                break;
            // Scores below 10, including negative ones, and scores of 60 or more land here and
            // show five blank stars. mark still shows the decimal value, so a score of 9 shows
            // "0.9".
            default:
                score1.setImageResource(R.drawable.score_icon_blank);
                score2.setImageResource(R.drawable.score_icon_blank);
                score3.setImageResource(R.drawable.score_icon_blank);
                score4.setImageResource(R.drawable.score_icon_blank);
                score5.setImageResource(R.drawable.score_icon_blank);
                break;
        }
        // The synopsis heading is built from a resource template filled with the master's name.
        synopsis.setText(String.format(getString(R.string.master_synopsis), master.getName()));
        // The description is rendered as HTML, not as plain text.
        synopsisContent.setText(Html.fromHtml(master.getDescription()));
        consultingAdapter = new ConsultingListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(consultingAdapter);

        // Pull-to-refresh is disabled; the only way to fetch more is load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request. The footer is closed after a fixed
                // 2000 ms delay, whatever the request returns.
                pageIndex++;
                initData();
                smartRefresh.finishLoadMore(2000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_detail, false);
        // The views must be bound before initView, which writes to them. initData comes after
        // initView because it reads master.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 取消异步任务
        if(answerLogTask != null){
            answerLogTask.cancel(true);
            answerLogTask = null;
        }
    }

    /**
     * An event of type 414 reruns payWorship with the recharge hint off. A short balance then
     * produces no toast and no redirect. Other event types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        if (event.getType() == 414) {
            showRechargeHint = false;
            payWorship();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * return_image closes the screen, provide opens the offering dialog, and submit opens the
     * chat.
     */
    @OnClick({R.id.return_image, R.id.provide, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.provide:
                showWorshipDialog();
                break;
            case R.id.submit:
                // A logged-out user gets a toast and is sent to LoginActivity instead of the chat.
                if (UserInfo.isLogin()) {
                    String prefix = TimeUtil.getCurrentHourMinute();
                    // nextInt(900) + 100 always falls between 100 and 999, so the suffix is
                    // exactly three digits. consume_id is the digits of the hour-minute prefix
                    // followed by those three digits, parsed as an int.
                    int suffix = new Random().nextInt(900) + 100;
                    Intent intent1 = new Intent(MasterDetailActivity.this, ChatMasterActivity.class);
                    Bundle mBundle = new Bundle();
                    // The chat screen receives a ChatMessageBean that names this master as sender,
                    // with zero unread messages and the current user's code. It is wrapped in a
                    // Bundle under the key "item".
                    ChatMessageBean item = new ChatMessageBean();
                    item.setFaceImageCode(master.getFaceImageCode());
                    item.setSendName(master.getName());
                    item.setUnReadNums(0L);
                    item.setMyUserCode(MainApplication.userInfo.getCode());
                    item.setSendCode(master.getCode());
                    mBundle.putSerializable("item", item);
                    intent1.putExtra("item", mBundle);
                    intent1.putExtra("consume_id", Integer.parseInt(prefix + suffix));
                    // The online flag is passed through unchanged, the same value that chose the
                    // button label in initView.
                    intent1.putExtra("isOnline", master.getIsOnline());
                    startActivity(intent1);
                } else {
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page of answer records off the main thread. The parameters are master code, page
     * index and page size, in that order, matching initData.
     */
    private class ListMasterAnswerLog extends AsyncTask<Object, Void, List<DtoAnswerLogBean>> {
        @Override
        protected List<DtoAnswerLogBean> doInBackground(Object... params) {
            // Any failure is reported through ExCatch and gives null, which onPostExecute treats
            // as an empty page.
            try {
                DataHandle<List<DtoAnswerLogBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                return dataHandle.appCallPost(AppCallPost.ListMasterAnswerLog((String) params[0], (Integer) params[1], (Integer) params[2]), new TypeToken<List<DtoAnswerLogBean>>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoAnswerLogBean> item) {
            super.onPostExecute(item);
            // 请求失败时按无数据处理
            if (item == null) {
                item = new ArrayList<>();
            }
            // Pages are appended, never replaced, and the adapter always receives the whole
            // accumulated list.
            answerLogs.addAll(item);

            // The empty-state layout shows only when no page so far has returned records.
            if (answerLogs.size() > 0) {
                consultingAdapter.refreshData(answerLogs);
                recyclerView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
            // Load-more stays on only while the latest page had records. A page of 15 keeps it on;
            // a later empty page turns it off, and earlier rows stay on screen.
            if (item.size() > 0) {
                smartRefresh.setEnableLoadMore(true);
            } else {
                smartRefresh.setEnableLoadMore(false);
            }
        }

    }

    /**
     * Keeps the first record from listBySendCode for this user and master, but only if it is
     * non-null and has a non-empty send code. Otherwise latestChatMessage keeps its previous
     * value.
     */
    public void loadLatestMessage() {
        List<ChatMessageBean> chatMessageBeans = chatMessageDao.listBySendCode(
                MainApplication.userInfo.getCode(), master.getCode());
        if (chatMessageBeans != null && chatMessageBeans.size() > 0 &&
                chatMessageBeans.get(0) != null &&
                !TextUtils.isEmpty(chatMessageBeans.get(0).getSendCode())) {
            latestChatMessage = chatMessageBeans.get(0);
        }
    }

}
