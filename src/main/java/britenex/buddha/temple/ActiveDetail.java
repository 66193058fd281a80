/*
 * Shows the detail page of one temple activity and leads the user from it into signing up.
 * onCreate reads the activity id from the intent, and initView starts GetActiveById in the
 * background. Its onPostExecute copies the fetched TempleActive into fields, fills the title,
 * price, time, image and web content, and then enables the submit button. After login, submitting
 * goes through startWriteInformation in one of three ways: directly, through a dialog for choosing
 * one of the activity's items and a count, or, when the price is -1, through a dialog for a freely
 * chosen amount. Each path ends by opening WriteInformation with the price, ids and label settings
 * as extras.
 */
package britenex.buddha.temple;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.temple.adapter.MoreSelectAdapter;
import britenex.buddha.temple.adapter.RejoiceAdapter;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

public class ActiveDetail extends BaseActivity {
    private static String TAG = "ActiveDetail";

    @Bind(R.id.active_title)
    TextView activeTitle;

    @Bind(R.id.active_image)
    ImageView activeImage;

    @Bind(R.id.active_time)
    TextView activeTime;

    @Bind(R.id.active_price)
    TextView activePrice;


    @Bind(R.id.html_1)
    WebView html_1;

    @Bind(R.id.submit_active)
    TextView submitActive;

    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.share_active)
    ImageView shareActive;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.my)
    TextView my;
    /**
     * Holds the URL that initData loads into html_1, and is also passed as the share content; it
     * stays empty until the fetch completes.
     */
    private String contents = "";// 活动内容
    private String title = "";
    private String detailContents = "";

    private String picUrl = "";
    private int turnTypeId = 0;

    /**
     * Kept so onDestroy can cancel the fetch if the screen closes before it finishes.
     */
    private AsyncTask activeTask;

    private int activeId;

    /**
     * Starts as a new TempleActive and is replaced in onPostExecute by the fetched one, which the
     * submit paths read for the item list and item ids.
     */
    private TempleActive templeActive = new TempleActive();

    /**
     * Count of the chosen item, set from the item dialog; it stays 1 when that dialog is not used
     * and is always sent as "itemNums".
     */
    private int itemNums = 1;

    /**
     * Item price times itemNums, in the server's price units, which startWriteInformation divides
     * by 100 for the price extra.
     */
    private int totalPrice = 0;

    /**
     * Index into getListActiveItem() used for "itemId". It is reset to 0 each time the item dialog
     * opens, and defaults to 0.
     */
    private int selectedItemIndex = 0;

    private RejoiceAdapter rejoiceAdapter;
    MenuArrayUtils menuArrayUtils;
    /**
     * Amount chosen in the free-amount dialog; Next checks it against the range 8 to 3000 and
     * sends it unscaled as the price extra.
     */
    private int money = 0; //使用的香花券

    /**
     * These fields are copies of the fetched activity taken in onPostExecute and handed to
     * startWriteInformation, where a price of -1 selects the free-amount dialog.
     */
    private int price;
    private int isRequireAddress;
    private String label1Name;
    private String label2Name;
    private String label3Name;
    private int label1IsShow;
    private int label2IsShow;
    private int label3IsShow;
    private String buttonTxt;
    private MoreSelectAdapter moreSelectAdapter;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @OnClick({R.id.share_active, R.id.submit_active, R.id.return_image, R.id.return_btn, R.id.ll_more, R.id.my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_active:
                showShareDialog();
                break;
            case R.id.submit_active:
                if (UserInfo.isLogin()) {

                    if (templeActive.getListActiveItem().size() > 0) {
                        showMoreSelectDialog();
                    } else {
                        startWriteInformation(price, isRequireAddress, label1Name, label2Name, label3Name, label1IsShow, label2IsShow, label3IsShow);
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.return_btn:
            case R.id.return_image:
                finish();
                break;
            case R.id.ll_more:
                break;
            case R.id.my:
                startActivity(new Intent(this, MyActive.class));
                break;
        }
    }


    /**
     * Builds a bottom dialog that lists the activity's items. totalPrice, selectedItemIndex and
     * itemNums are reset to the first item with count 1 on each opening, so Next works at that
     * item's price even without a tap. The caller opens it only when the item list is non-empty,
     * which get(0) relies on.
     */
    private void showMoreSelectDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_more_select, null);
        dialog.setContentView(contentView);
        RecyclerView mRyMoreSelect = contentView.findViewById(R.id.recycler_view);
        ImageView mDeleteImg = contentView.findViewById(R.id.delete_img);
        TextView mNextBtn = contentView.findViewById(R.id.next_btn);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        // Multiplying by 1.0 keeps the full screen width, so the dialog spans the display.
        int dialogW = (int) (d.widthPixels * 1.0);
        totalPrice = templeActive.getListActiveItem().get(0).getPrice();
        selectedItemIndex = 0;
        itemNums = 1;
        moreSelectAdapter = new MoreSelectAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int postion, Object pojo) {

                // The adapter passes the chosen count as the pojo, which is unboxed here to an
                // int.
                int num = (int) pojo;

                itemNums = num;
                selectedItemIndex = postion;
                // An item priced -1 skips the count: the dialog closes and startWriteInformation
                // opens the free-amount dialog instead.
                if (templeActive.getListActiveItem().get(postion).getPrice() == -1) {
                    dialog.dismiss();
                    startWriteInformation(templeActive.getListActiveItem().get(postion).getPrice(), isRequireAddress, label1Name, label2Name, label3Name, label1IsShow, label2IsShow, label3IsShow);
                } else {

                    // Example: an item priced 500 with count 3 gives totalPrice 1500, which
                    // startWriteInformation sends as "15".
                    totalPrice = templeActive.getListActiveItem().get(postion).getPrice() * itemNums;
                }


            }
        });


        mRyMoreSelect.setLayoutManager(new LinearLayoutManager(this));
        mRyMoreSelect.setAdapter(moreSelectAdapter);

        moreSelectAdapter.refreshData(templeActive.getListActiveItem());
        mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A total of 0 or less, such as a free item, is not submitted; the user is asked
                // to pick a count instead.
                if (totalPrice > 0) {
                    dialog.dismiss();

                    startWriteInformation(totalPrice, isRequireAddress, label1Name, label2Name, label3Name, label1IsShow, label2IsShow, label3IsShow);

                } else {
                    Toast.makeText(ActiveDetail.this, getString(R.string.please_select_count), Toast.LENGTH_SHORT).show();
                }

            }
        });
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogW;
            dialogWindow.setAttributes(lp);
        }
        dialog.show();

    }

    /**
     * Each chosen share target receives the content URL, title and picture of the fetched activity
     * together with activeId; before the fetch completes these are still empty strings.
     */
    private void showShareDialog() {

        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int type) {
                ShareManage sharemanage = new ShareManage();
                sharemanage.shareWithImageAndTitle(ActiveDetail.this, type, 0, contents, title, "", picUrl, 7, activeId);

            }

            @Override
            public void shareCancel() {

            }
        }, true);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        submitActive.setEnabled(false);
        // Submit stays disabled until onPostExecute enables it again, so the item list and price
        // fields are filled before any submit path reads them. Each call creates a new cached
        // thread pool for this single task.
        activeTask = new GetActiveById().executeOnExecutor(Executors.newCachedThreadPool(), activeId);



    }

    /**
     * Lets the user pick a preset amount from a three-column grid or type one. money starts at 28,
     * and Next accepts only values from 8 to 3000. The address and label arguments are passed
     * through unchanged to WriteInformation.
     */
    private void showRejoiceDialog(final int requiredAddress, final String name1, final String name2, final String name3, final int name1Is, final int name2Is, final int name3Is) {

        final Dialog dialog = new Dialog(this, R.style.Dialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.rejoice_dialog, null);
        dialog.setContentView(contentView);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView submit = contentView.findViewById(R.id.submit);

        ImageView mDeleteImg = contentView.findViewById(R.id.delete_img);
        TextView mNextBtn = contentView.findViewById(R.id.next_btn);
        LinearLayout rejoiceMoney = contentView.findViewById(R.id.rejoice_money);
        final EditText moneyEdit = contentView.findViewById(R.id.rejoice_money_et);
        // The field is not focusable until tapped, so the keyboard does not open together with the
        // dialog.
        moneyEdit.setFocusable(false);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        money = 28;
        rejoiceAdapter = new RejoiceAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int postion, Object pojo) {

                // Picking a preset clears and unfocuses the typed amount, hides the keyboard and
                // resets the custom box background, so only one of the two inputs is active at a
                // time.
                MoneyBean moneyBean = (MoneyBean) pojo;
                moneyEdit.setText("");
                moneyEdit.setFocusable(false);
                InputMethodManager imm = (InputMethodManager) moneyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(moneyEdit.getWindowToken(), 0);
                rejoiceMoney.setBackgroundResource(R.drawable.shape_f4f5f6);
                money = moneyBean.getMoney();
            }

            @Override
            public void onItemLongPressed(int postion, Object pojo) {

            }

            @Override
            public void onItemChildClicked(int postion, Object pojo) {

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(rejoiceAdapter);

        menuArrayUtils = new MenuArrayUtils(this);

        rejoiceAdapter.refreshData(menuArrayUtils.getMoneyList1());
        mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        int dialogW = (int) (d.widthPixels * 1.0);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogW;
            dialogWindow.setAttributes(lp);
        }

        // Tapping the custom amount box focuses the field, shows the keyboard and clears the grid
        // selection with -1. It also resets money to 0 until something is typed.
        rejoiceMoney.setOnClickListener(view -> {
            moneyEdit.setFocusable(true);
            moneyEdit.setFocusableInTouchMode(true);
            moneyEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) moneyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(moneyEdit, 0);
            rejoiceAdapter.setSelectedPosition(-1);
            money = 0;
            rejoiceMoney.setBackgroundResource(R.drawable.shape_ff8c00_4);
        });
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0, which then fails the minimum of 8. Text that does not
                // parse as an int is treated as above the maximum.
                if (moneyEdit.getText().toString().equals("")) {
                    money = 0;
                } else {
                    try {
                        money = Integer.valueOf(moneyEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        money = Integer.MAX_VALUE;
                    }
                }

            }
        });

        // Does the same as tapping the surrounding box, so tapping the field itself also switches
        // to custom entry.
        moneyEdit.setOnClickListener(view -> {

            moneyEdit.setFocusable(true);
            moneyEdit.setFocusableInTouchMode(true);
            moneyEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) moneyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(moneyEdit, 0);
            rejoiceAdapter.setSelectedPosition(-1);
            money = 0;
            rejoiceMoney.setBackgroundResource(R.drawable.shape_ff8c00_4);
        });

        cancel.setOnClickListener(v -> dialog.cancel());

        mNextBtn.setOnClickListener(view -> {
            // Example: a typed "5" gives money 5 and is rejected, "3001" is rejected as too large,
            // and a preset or a typed 100 passes.
            if (money < 8) {

                Toast.makeText(this, "不得少于8香花券", Toast.LENGTH_SHORT).show();

            } else if (money > 3000) {
                Toast.makeText(this, "不得多于3000香花券", Toast.LENGTH_SHORT).show();
            } else {

                Intent intent = new Intent(ActiveDetail.this, WriteInformation.class);
                // money goes out as chosen, without the division by 100 that startWriteInformation
                // applies to fixed prices.
                intent.putExtra("price", money + "");
                intent.putExtra("id", String.valueOf(activeId));
                intent.putExtra("isRequireAddress", requiredAddress);
                intent.putExtra("Label1Name", name1);
                intent.putExtra("Label2Name", name2);
                intent.putExtra("Label3Name", name3);
                intent.putExtra("label1IsShow", name1Is);
                intent.putExtra("label2IsShow", name2Is);
                intent.putExtra("label3IsShow", name3Is);
                // itemId comes from selectedItemIndex of the item dialog when the activity has
                // items; otherwise no itemId extra is set.
                if (templeActive != null && templeActive.getListActiveItem().size() > 0) {
                    int id = templeActive.getListActiveItem().get(selectedItemIndex).getId();
                    intent.putExtra("itemId", id);
                }

                intent.putExtra("itemNums", itemNums);
                startActivity(intent);
                dialog.cancel();


            }

        });
        // Touches outside do not close this dialog; only delete, cancel or an accepted Next do.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

    }

    /**
     * A price of -1 opens the free-amount dialog. Any other price opens WriteInformation directly,
     * with the price divided by 100 in integer arithmetic, so 1850 becomes "18".
     */
    public void startWriteInformation(int price, int requiredAddress, String name1, String name2, String name3, int name1Is, int name2Is, int name3Is) {
        if (price == -1) {
            showRejoiceDialog(requiredAddress, name1, name2, name3, name1Is, name2Is, name3Is);
        } else {
            Intent intent = new Intent(ActiveDetail.this, WriteInformation.class);
            intent.putExtra("price", price / 100 + "");
            intent.putExtra("id", String.valueOf(activeId));
            intent.putExtra("isRequireAddress", requiredAddress);
            intent.putExtra("Label1Name", name1);
            intent.putExtra("Label2Name", name2);
            intent.putExtra("Label3Name", name3);
            intent.putExtra("label1IsShow", name1Is);
            intent.putExtra("label2IsShow", name2Is);
            intent.putExtra("label3IsShow", name3Is);
            if (templeActive != null && templeActive.getListActiveItem().size() > 0) {
                int id = templeActive.getListActiveItem().get(selectedItemIndex).getId();
                intent.putExtra("itemId", id);

            }
            intent.putExtra("itemNums", itemNums);
            startActivity(intent);
        }

    }

    /**
     * Loads contents as a URL into html_1 with JavaScript and DOM storage turned on and cached
     * copies preferred over the network. It is called from onPostExecute once contents is set, and
     * any exception goes to ExCatch.catchUpLoad instead of propagating.
     */
    public void initData() {
        try {
            html_1.getSettings().setJavaScriptEnabled(true);  //支持js
            html_1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //优先使用缓存
            html_1.getSettings().setDomStorageEnabled(true);  //开启 DOM storage
            html_1.getSettings().setSupportZoom(true); //支持缩放
            html_1.getSettings().setLoadWithOverviewMode(true);
            html_1.getSettings().setBlockNetworkImage(false);
            html_1.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= 21) {
                html_1.getSettings().setMixedContentMode(2);
            }

            html_1.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            html_1.loadUrl(contents);


        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing "Id" extra gives 0, which is then fetched as activity 0.
        activeId = intent.getIntExtra("Id", 0);
        turnTypeId = intent.getIntExtra("turn_type_id", 0);



        initView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (activeTask != null) {
            // cancel(true) interrupts the worker thread, and a cancelled AsyncTask does not call
            // onPostExecute, so the result never reaches views that have already been unbound.
            activeTask.cancel(true);
            activeTask = null;
        }

        if (html_1 != null) {
            html_1.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            html_1.clearHistory();
            ((ViewGroup) html_1.getParent()).removeView(html_1);
            html_1.destroy();
            html_1 = null;
        }


    }

    /**
     * Fetches one TempleActive by id on a worker thread and applies it on the UI thread. Errors
     * during the fetch are reported to ExCatch and produce a null result.
     */
    private class GetActiveById extends AsyncTask<Integer, Void, TempleActive> {
        private int activeId;

        @Override
        protected TempleActive doInBackground(Integer... params) {
            try {
                activeId = params[0];
                DataHandle<TempleActive> handle = new DataHandle<>(new TempleActive());
                // The TypeToken supplies the concrete type used to parse the response into a
                // TempleActive.
                Type type = new TypeToken<TempleActive>() {
                }.getType();
                return handle.appCallPost(
                        AppCallPost.GetActiveById(activeId), type).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }

        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(TempleActive templeActive) {
            super.onPostExecute(ActiveDetail.this.templeActive);
            try {
                Log.e(TAG, ActiveDetail.this.templeActive.toString());
                // The result is stored in the activity's fields first, because the display code
                // below and the later dialogs all read from there. An exception anywhere in this
                // block is reported and leaves submit disabled.
                ActiveDetail.this.templeActive = templeActive;
                ActiveDetail.this.contents = ActiveDetail.this.templeActive.getContents();
                ActiveDetail.this.title = ActiveDetail.this.templeActive.getTitle();

                ActiveDetail.this.detailContents = ActiveDetail.this.templeActive.getContents();
                activeTitle.setText(Utils.toTraditionalChinese(ActiveDetail.this.templeActive.getTitle()));
                // Longer titles get a smaller font: more than 15 characters gives 18, 12 to 15
                // gives 20, and up to 11 gives 22. For example, a 13-character title is shown at
                // 20.
                if (ActiveDetail.this.templeActive.getTitle().length() > 15) {
                    activeTitle.setTextSize(18);
                } else if (ActiveDetail.this.templeActive.getTitle().length() > 11
                        && ActiveDetail.this.templeActive.getTitle().length() <= 15) {
                    activeTitle.setTextSize(20);
                } else {
                    activeTitle.setTextSize(22);
                }

                // The bottom layout is shown only for turn type 100 and hidden for every other
                // type.
                if(templeActive.getTurnTypeId()==100){
                    bottomLayout.setVisibility(View.VISIBLE);
                }else{

                    bottomLayout.setVisibility(View.GONE);
                }

                // The picture is loaded only for a non-empty URL, center-cropped with corner
                // radius 4.
                if (ActiveDetail.this.templeActive.getPicUrl() != null
                        && !ActiveDetail.this.templeActive.getPicUrl().equals("")) {
                    ImageLoadingManage.loadCenterCrop(ActiveDetail.this,
                            ActiveDetail.this.templeActive.getPicUrl(), activeImage,new GlideRoundTransform(ActiveDetail.this,4));
                }


                ActiveDetail.this.price = ActiveDetail.this.templeActive.getPrice();
                ActiveDetail.this.isRequireAddress = ActiveDetail.this.templeActive.getIsRequireAddress();
                ActiveDetail.this.label1Name = ActiveDetail.this.templeActive.getLabel1Name();
                ActiveDetail.this.label2Name = ActiveDetail.this.templeActive.getLabel2Name();
                ActiveDetail.this.label3Name = ActiveDetail.this.templeActive.getLabel3Name();
                ActiveDetail.this.label1IsShow = ActiveDetail.this.templeActive.getLabel1IsShow();
                ActiveDetail.this.label2IsShow = ActiveDetail.this.templeActive.getLabel2IsShow();
                ActiveDetail.this.label3IsShow = ActiveDetail.this.templeActive.getLabel3IsShow();
                ActiveDetail.this.buttonTxt = ActiveDetail.this.templeActive.getButtonTxt();
                ActiveDetail.this.picUrl = ActiveDetail.this.templeActive.getPicUrl();


                String active_price = "";
                // Prices 0 and -1 get fixed labels. Any other price is shown divided by 100 per
                // person, so 2500 shows 25.
                if (ActiveDetail.this.templeActive.getPrice() == 0) {
                    active_price = "<font color='#474747'>费用&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>" + "免费";
                } else if (ActiveDetail.this.templeActive.getPrice() == -1) {
                    active_price = "<font color='#474747'>费用&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>" + "随喜";
                } else {
                    active_price = "<font color='#474747'>费用&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>" + ActiveDetail.this.templeActive.getPrice() / 100 + "券/人";

                }
                activePrice.setText(Html.fromHtml(active_price));

                String beginTime = TimeUtil.toChineseMonthDay(ActiveDetail.this.templeActive.getBeginTime());
                String endTime = TimeUtil.toChineseMonthDay(ActiveDetail.this.templeActive.getEndTime());

                String active_time = "<font color='#474747'>" + Utils.toTraditionalChinese(getResources().getString(R.string.active_time_1)) + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>" + beginTime + "-" + endTime;
                activeTime.setText(Html.fromHtml(active_time));

                // Submit is enabled only here, after every field has been copied, so the submit
                // paths never run on the initial TempleActive.
                submitActive.setEnabled(true);
                submitActive.setText("我要" + ActiveDetail.this.buttonTxt);

                returnBtn.setText(ActiveDetail.this.title);
                // initData runs last because it loads the contents URL that was just copied.
                initData();

            } catch (Exception ee) {
                ExCatch.catchUpLoad(ee);

            }

        }


    }


}
