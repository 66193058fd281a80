/*
 * Runs a prize draw screen. On create it loads the gift images into the NineLuckPan and the ticket
 * count in parallel background tasks, and a tap on the pan asks the server for a prize. The prize
 * id is mapped to a pan slot through giftIds and the pan animates; 500 ms after the animation ends
 * a result dialog opens, and prizes that need an address lead to a form that posts contact data
 * and the prize address. An empty prize reply opens a confirm dialog that checks the balance, pays
 * and then draws again, and an EventBus message can start the same chain silently. Task handles,
 * the popup and the debris runnable are shared fields released in onDestroy.
 */
package britenex.buddha.prize;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.prize.view.NineLuckPan;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖页面
 */

public class PrizeActivity extends BaseActivity {

    @Bind(R.id.prize_layout)
    LinearLayout prizeLayout;
    /**
     * Pan that shows the gift bitmaps and reports taps and animation end back through the
     * listeners set in initData.
     */
    @Bind(R.id.nine_luck)
    NineLuckPan nineLuck;

    @Bind(R.id.ticket_number)
    TextView ticketNumber;
    @Bind(R.id.rule_layout)
    LinearLayout ruleLayout;
    @Bind(R.id.more_dialog)
    ImageView moreDialog;
    /**
     * Anchor used to place the more popup.
     */
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    private String tag = "PrizeActivity";
    /**
     * Handles to each started task, kept so onDestroy can cancel any that are still running.
     * Starting another task of the same kind overwrites the previous handle.
     */
    private AsyncTask prizeTask,giftListTask,ticketNumsTask,meritOwnerTask,postMeritOwnerTask,capitalTask,
            payCapitalTask,updateAddressTask;
    /**
     * Gift ids in the same order as the bitmaps handed to nineLuck, so index i here is slot i on
     * the pan. GetGiftList fills this list and GetPrize reads it to find the winning slot.
     */
    private List<Integer> giftIds = new ArrayList<>();
    /**
     * Set from the latest prize reply and -1 until one is parsed. The anim-end callback, the
     * thank-you check and the address update all read it.
     */
    private int prizeId = -1;
    private int ticketLimit = 20;
    /**
     * An empty value means no picture, and both dialogs then skip the Glide load.
     */
    private String prizePicUrl = "";
    private String prizeTitle = "";
    /**
     * A value of 1 makes the lottery dialog's button open the address form; any other value only
     * closes the dialog.
     */
    private int requireAddress = 0;
    /**
     * Point into the most recent address dialog. GetMeritOwnerRequest fills them and the submit
     * handler reads them.
     */
    private EditText nameEdit,contactWayEdit,addressEdit;
    private Bitmap bitmap;
    private PopupWindow morePopup;

    /**
     * Five debris drawables; debrisRunnable picks one with an index in 0..4.
     */
    private int[] debrisResIds = {R.drawable.debris1,R.drawable.debris2,R.drawable.debris3,R.drawable.debris4,R.drawable.debris5};
    /**
     * Holds the runnable of the latest lottery dialog so onDestroy can remove it from handler.
     */
    private Runnable debrisRunnable;
    /**
     * Non-null while the confirm dialog is open. GetPrize checks it so an empty reply does not
     * stack a second dialog, and both dialog buttons reset it to null.
     */
    private Dialog flowerLuckDialog;
    /**
     * True when the balance check was started from the confirm dialog, so a low balance shows a
     * toast and opens recharge. The EventBus path sets it to false, which skips both.
     */
    private boolean showErrorToast = true;

    /**
     * Shown when the drawn prizeId is 12. With ratio 1.0 the dialog spans the full screen width,
     * and only the close text dismisses it.
     */
    private void showThankYouDialog(){
        final Dialog dialog=new Dialog(this,R.style.Dialog);
        View view=LayoutInflater.from(this).inflate(R.layout.dialog_thank_you_for_your_participation,null);
        dialog.setContentView(view);

        TextView close=view.findViewById(R.id.close);

        Window window=dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double ratio = 1.0;
        int width = (int)((double)metrics.widthPixels * ratio);
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width=width;
            window.setAttributes(layoutParams);
        }
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 界面数据初始化
     */
    private void initData() {
        // Ticket count and gift images load at the same time on separate executors. GetPrize can
        // only find a pan slot once GetGiftList has filled giftIds.
        ticketNumsTask = new GetMyTicketNums().executeOnExecutor(Executors.newCachedThreadPool());

        giftListTask = new GetGiftList().executeOnExecutor(Executors.newCachedThreadPool());

        // Each tap on the pan starts a new GetPrize request, and its reply drives the spin.
        nineLuck.setOnClickLuckPanListener(new NineLuckPan.OnClickLuckPanListener() {
            @Override
            public void onClickLuckPan() {
                prizeTask = new GetPrize().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
        nineLuck.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd() {
                // Waits 500 ms after the spin stops, then opens the thank-you dialog for prizeId
                // 12 and the lottery dialog for every other id.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(prizeId ==12){
                            showThankYouDialog();
                        } else {
                            showDialog();
                        }
                    }
                },500);
            }
        });

    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Marks the rules as shown, so the first active_rule tap takes the hide branch in
        // onViewClicked.
        ruleLayout.setSelected(true);
    }

    /**
     * Builds the prize address form at 80% of screen width, for example 864 px on a 1080 px
     * display. Its edit fields go into activity fields so GetMeritOwnerRequest can prefill them
     * after the form exists.
     */
    @SuppressLint("SetTextI18n")
    public void showAddressDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_address, null);
        dialog.setContentView(view);

        TextView submit = view.findViewById(R.id.submit);
        ImageView imgGift = view.findViewById(R.id.img_gift);
        TextView titleGift = view.findViewById(R.id.title_gift);
        ImageView cancelImg = view.findViewById(R.id.cancel_img);


        nameEdit = view.findViewById(R.id.name);
        contactWayEdit = view.findViewById(R.id.contact_way);
        addressEdit = view.findViewById(R.id.contact_address);

        Window window = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double ratio = 0.8d;
        int width = (int) ((double) metrics.widthPixels * ratio);
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            window.setAttributes(layoutParams);
        }


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the form, then sends the typed name, phone and address as a merit owner
                // record. In parallel it sends the phone and address for prizeId, which names the
                // latest finished draw.
                dialog.cancel();
                MeritOwnerBean bean = new MeritOwnerBean();
                bean.setMeritOwnerName(nameEdit.getText().toString());
                bean.setMobile(contactWayEdit.getText().toString());
                bean.setAddress(addressEdit.getText().toString());
                postMeritOwnerTask = new PostMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool(),bean);
                updateAddressTask = new UpdateWinPrizeAddress().executeOnExecutor(Executors.newCachedThreadPool(),prizeId,contactWayEdit.getText().toString(),addressEdit.getText().toString());
            }
        });
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the form; nothing is sent.
                dialog.cancel();
            }
        });

        // Skips the image load when the prize came without a picture URL; otherwise the URL goes
        // through RefererManage before Glide loads it.
        if (!prizePicUrl.equals("")) {
            Glide.with(PrizeActivity.this).load(RefererManage.buildRefererUrl(prizePicUrl)).into(imgGift);
        }
        // The title uses the prize name from the latest GetPrize reply.
        titleGift.setText("恭喜获得" + prizeTitle + "一个");
        dialog.show();
    }

    /**
     * 随喜心弹窗
     */
    public void showFlowerLuckDialog(){
        // Confirm dialog for an empty draw reply. Submit starts the balance check, cancel only
        // closes it, and both clear flowerLuckDialog so the next empty reply can show it again.
        flowerLuckDialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_flower_luck,null);
        flowerLuckDialog.setContentView(view);

        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        Window window = flowerLuckDialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double ratio = 0.8d;
        int width = (int) ((double) metrics.widthPixels * ratio);
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            window.setAttributes(layoutParams);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowerLuckDialog.cancel();
                flowerLuckDialog = null;
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowerLuckDialog.cancel();
                // Turns on the low-balance toast and recharge redirect for this user-started
                // check.
                showErrorToast= true;
                capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
                flowerLuckDialog = null;
            }
        });
        flowerLuckDialog.show();
    }

    /**
     * 显示菜单pop
     */
    public void showMorePopup() {
        // Any exception while building or showing the popup goes to ExCatch instead of escaping
        // the click handler.
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.prize_more_pop, null);
            // The popup is 160 dp wide and focusable, so it takes input while it is open.
            morePopup = new PopupWindow(view, Utils.dpToPx(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());

            // An x offset of the anchor's width and a y offset of minus its height put the popup's
            // top-left corner at the top-right corner of templeTopCloud.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());

            // These rows belong to the popup's own view. Each opens its screen and then closes the
            // popup.
            LinearLayout winningLayout = view.findViewById(R.id.winning_record);
            LinearLayout myRaffleTicket = view.findViewById(R.id.my_raffle_ticket);

            winningLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PrizeActivity.this, MyPrizeRecord.class));
                    morePopup.dismiss();
                }
            });
            myRaffleTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PrizeActivity.this, MyRaffleTicketActivity.class));
                    morePopup.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Picks a horizontal end offset from 11 values and an upward one from 4, each by flooring
     * Math.random() times the array length. For example, 0.5 gives x index 5 (-150) and y index 2
     * (-150). The piece is shown when the 2000 ms move starts and hidden when it ends.
     */
    public void flyDebris(final ImageView debris) {
        int[] x = {250, -250, 200, -200, 150, -150, 100, -100, 50, -50, 0};
        int px = (int)(Math.random()*x.length);
        float endX = x[px];
        int[] y = {-250, -200, -150, -100};
        int py = (int)(Math.random()*y.length);
        float endY = y[py];
        TranslateAnimation aa = new TranslateAnimation(0, endX, 0, endY);
        aa.setDuration(2000);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                debris.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                debris.setVisibility(View.GONE);
            }
        });
        debris.setAnimation(aa);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        // Views must be bound before initView and initData use ruleLayout and nineLuck.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread runs only while the
        // activity is alive.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each held task is cancelled with interruption. A cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so these results no longer reach the destroyed views.
        if (prizeTask != null) {
            prizeTask.cancel(true);
            prizeTask = null;
        }
        if (giftListTask != null) {
            giftListTask.cancel(true);
            giftListTask = null;
        }
        if (ticketNumsTask != null) {
            ticketNumsTask.cancel(true);
            ticketNumsTask = null;
        }
        if (meritOwnerTask != null) {
            meritOwnerTask.cancel(true);
            meritOwnerTask = null;
        }
        if (postMeritOwnerTask != null){
            postMeritOwnerTask.cancel(true);
            postMeritOwnerTask = null;
        }
        if(capitalTask != null){
            capitalTask.cancel(true);
            capitalTask = null;
        }
        if (payCapitalTask != null){
            payCapitalTask.cancel(true);
            payCapitalTask = null;
        }
        if (updateAddressTask != null){
            updateAddressTask.cancel(true);
            updateAddressTask = null;
        }
        // The popup is dismissed only if it is still showing.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
            morePopup = null;
        }
        // Stops the debris loop of the latest lottery dialog.
        handler.removeCallbacks(debrisRunnable);
    }

    /**
     * @param message EventBus发送过来的全局对象
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType()) {
            // Message type 423 reruns the balance check with showErrorToast off. Enough balance
            // still pays and draws again, while a low balance does nothing visible.
            case 423:
                showErrorToast = false;
                capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
                break;
        }
    }

    @OnClick({R.id.return_image, R.id.active_rule, R.id.more_dialog, R.id.winning_record,R.id.my_raffle_ticket,R.id.invitation_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.active_rule:
                // Selected state mirrors visibility, so each tap flips both together.
                if (ruleLayout.isSelected()) {
                    ruleLayout.setSelected(false);
                    ruleLayout.setVisibility(View.GONE);
                } else {
                    ruleLayout.setSelected(true);
                    ruleLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.invitation_layout:
                // Shares using the URL-encoded code from MainApplication.userInfo, passing an
                // empty ShareManageAbstr callback.
                new ShareManage().showShareDialogByMedia(this, URLEncoder.encode(MainApplication.userInfo.getCode()),
                        new ShareManageAbstr() {
                        }, 21, 0);
                break;
            case R.id.more_dialog:
                showMorePopup();
                break;
            // These two ids are also handled inside the popup, which has its own listeners for
            // them.
            case R.id.winning_record:
                startActivity(new Intent(this, MyPrizeRecord.class));
                break;
            case R.id.my_raffle_ticket:
                startActivity(new Intent(this, MyRaffleTicketActivity.class));
                break;

        }
    }

    /**
     * Lottery result dialog at 80% width. It shows the prize image and starts a stream of debris
     * pieces inside the linear frame.
     */
    public void showDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_lottery, null);
            dialog.setContentView(view);

            ImageView lottery = view.findViewById(R.id.img_lottery);
            TextView btn = view.findViewById(R.id.receive_btn);
            FrameLayout linearLayout = view.findViewById(R.id.linear);

            Window window = dialog.getWindow();
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            //dialog宽度
            double ratio = 0.8d;
            int width = (int) ((double) metrics.widthPixels * ratio);
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = width;
                window.setAttributes(layoutParams);
            }

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    // The address form is shown before GetMeritOwnerRequest starts, so nameEdit
                    // and the other fields already point at the new form when the saved data
                    // arrives.
                    if (requireAddress == 1) {
                        showAddressDialog();
                        meritOwnerTask = new GetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }
            });

            if (!prizePicUrl.equals("")) {
                Glide.with(PrizeActivity.this).load(RefererManage.buildRefererUrl(prizePicUrl)).into(lottery);
            }

            // Clears pieces left in the frame before the new loop starts adding views.
            linearLayout.removeAllViews();

            // Adds a 20x20 random debris piece at the bottom centre, sends it flying, and reposts
            // itself every 100 ms. It runs until the dialog is dismissed or onDestroy removes it.
            debrisRunnable = new Runnable() {
                @Override
                public void run() {
                    ImageView debris = new ImageView(PrizeActivity.this);
                    // Math.random() stays below 1, which keeps the index in 0..4 to match the five
                    // drawables.
                    int i = (int)(Math.random()*5);
                    Resources resources = getResources();
                    Drawable drawable = resources.getDrawable(debrisResIds[i]);
                    debris.setBackground(drawable);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(20,20);
                    layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
                    linearLayout.addView(debris,layoutParams);
                    flyDebris(debris);
                    handler.postDelayed(this, 100);
                }
            };

            // A delay of 0 runs the first piece on the next pass of the main-thread queue.
            handler.postDelayed(debrisRunnable, 0);
            // Captured in a final local so that dismissing this dialog removes its own runnable,
            // even after a later showDialog has replaced debrisRunnable.
            final Runnable runnable = debrisRunnable;
            // The loop stops whenever the dialog closes, whether by the button or any other
            // dismissal.
            dialog.setOnDismissListener(d -> handler.removeCallbacks(runnable));


            dialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Downloads each picture in MainApplication.giftList in order and records its id in giftIds at
     * the same index. It then appends the draw button image, so 8 gifts give 9 bitmaps with the
     * button last. Any exception makes the result null.
     */
    private class GetGiftList extends AsyncTask<Void, Void, List<Bitmap>> {

        @Override
        protected List<Bitmap> doInBackground(Void... params) {
            try {
                List<Bitmap> bitList = new ArrayList<>();
                // Cleared first so a reload does not leave stale ids ahead of the new ones.
                giftIds.clear();
                if (MainApplication.giftList.size() > 0) {
                    for (int i = 0; i < MainApplication.giftList.size(); i++) {
                        Bitmap bitmap = BitmapUtil.downloadBitmap(MainApplication.giftList.get(i).getPicUrl());
                        bitList.add(bitmap);
                        giftIds.add(MainApplication.giftList.get(i).getId());
                    }
                }
                // The button image is appended even when giftList is empty, which gives a one-item
                // list.
                bitList.add(BitmapFactory.decodeResource(getResources(), R.drawable.choujiang_btn));
                return bitList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Bitmap> result) {
            super.onPostExecute(result);
            try {
                nineLuck.setmImgs(result);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Asks the server for a draw result as raw JSON. A null reply ends quietly, an empty string
     * opens the confirm dialog, and any other text is read as a PrizeInfo object.
     */
    private class GetPrize extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                DataHandle dataHandle = new DataHandle<>(new Object())
                        .appCallPost(AppCallPost.GetPrizeInfo(), new TypeToken<Object>(){}.getType());
                return dataHandle.getResultJson();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) return;
            if (!result.equals("")){
                try {
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("PrizeInfo");
                    prizeId = jsonObject.getInt("Id");
                    prizePicUrl = jsonObject.getString("PicUrl");
                    prizeTitle = jsonObject.getString("Title");
                    requireAddress = jsonObject.getInt("RequireAddress");
                    int role = -1;
                    // Finds the pan slot whose gift id matches; the last match wins, and role
                    // stays -1 when nothing matches. For example, giftIds [5, 9, 12] with prizeId
                    // 9 gives role 1.
                    for (int i = 0; i < giftIds.size(); i++) {
                        if (prizeId == giftIds.get(i)) {
                            role = i;
                        }
                    }
                    // The slot is handed to the pan before its animation starts, and the ticket
                    // count is then fetched again.
                    nineLuck.setmLuckNum(role);
                    nineLuck.startAnim();
                    ticketNumsTask = new GetMyTicketNums().executeOnExecutor(Executors.newCachedThreadPool());
                } catch (JSONException e) {
                    // A missing or mistyped JSON field only prints a trace, and no spin starts.
                    e.printStackTrace();
                }
            } else {
               // Opens the confirm dialog unless one is already open.
               if(flowerLuckDialog == null) showFlowerLuckDialog();
            }

        }
    }

    /**
     * Fetches the ticket count and writes it between the two ticket strings in ticketNumber.
     */
    private class GetMyTicketNums extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                DataHandle dataHandle = new DataHandle<>(Integer.MAX_VALUE)
                        .appCallPost(AppCallPost.GetMyTicketNums(), new TypeToken<Integer>() {
                }.getType());
                return ((Integer) dataHandle.getResult()).intValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                ticketNumber.setText(getString(R.string.ticket) + result + getString(R.string.ticket_1));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Loads the saved merit owner record to prefill the address form. The name is written
     * unconditionally, while phone and address are written only when they are non-null and
     * non-empty.
     */
    private class GetMeritOwnerRequest extends AsyncTask<Void, Void, MeritOwnerBean> {
        private String errorToast = "";

        @Override
        protected MeritOwnerBean doInBackground(Void... voids) {
            try {
                MeritOwnerBean bean = new MeritOwnerBean();
                DataHandle dataHandle = new DataHandle<>(bean)
                        .appCallPost(AppCallPost.getUserMeritOwnerInfo(), new TypeToken<MeritOwnerBean>() {
                }.getType());
                bean = (MeritOwnerBean) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return bean;

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(MeritOwnerBean result) {
            super.onPostExecute(result);
            // A null result from a failed request leaves the form as the user typed it.
            if (result == null) return;
            nameEdit.setText(result.getMeritOwnerName());
            if (!"".equals(result.getMobile()) && result.getMobile() != null) {
                contactWayEdit.setText(result.getMobile());
            }
            if (!"".equals(result.getAddress()) && result.getAddress() != null) {
                addressEdit.setText(result.getAddress());
            }
        }
    }

    /**
     * Posts the merit owner record as Gson JSON. A true result shows the commit-success toast;
     * false, or null from an exception, shows the error string.
     */
    private class PostMeritOwnerRequest extends AsyncTask<MeritOwnerBean, Void, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(MeritOwnerBean... meritOwnerBeans) {
            try {
                DataHandle dataHandle = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.commitUserMeritOwnerInfo(new Gson().toJson(meritOwnerBeans[0])), new TypeToken<Boolean>() {
                }.getType());
                Boolean result = (Boolean) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return result;

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result != null && result) {
                Toast.makeText(PrizeActivity.this, getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PrizeActivity.this, getString(R.string.music_input_music_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends a payment built from seven positional arguments, cast back in order, with the last one
     * turned into text by String.valueOf. Success needs a non-null result with result code 0 and a
     * consume id above 0, and then starts a new GetPrize, so paying leads straight into a draw.
     */
    private class PostPayCapitalRequest extends AsyncTask<Object, Void, CapitalPayResultBean> {

        private String errorToast = "";

        @Override
        protected CapitalPayResultBean doInBackground(Object... params) {
            CapitalPayResultBean result = null;
            try {
                DataHandle dataHandle = new DataHandle<>(new CapitalPayResultBean())
                        .appCallPost(AppCallPost.postPayCapital((Integer) params[0], (Integer) params[1], (Integer) params[2],
                        (String) params[3], (Integer) params[4], (Integer) params[5], String.valueOf(params[6])), new TypeToken<CapitalPayResultBean>() {
                }.getType());
                result = (CapitalPayResultBean) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(CapitalPayResultBean capitalPayResultBean) {
            super.onPostExecute(capitalPayResultBean);
            try {
                if(capitalPayResultBean != null && capitalPayResultBean.getResultCode() ==0 && capitalPayResultBean.getConsumeId()>0){
                    prizeTask = new GetPrize().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    // A duration of 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(PrizeActivity.this,"提交失败",0).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches the user's balance. When available money divided by 100 is at least 7, it pays
     * through PostPayCapitalRequest with fixed arguments. Otherwise it shows the low-balance toast
     * and opens recharge, but only if showErrorToast is set.
     */
    private class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {

        private String errorToast = "";

        @Override
        protected CapitalUserBean doInBackground(Void... voids) {
            CapitalUserBean result = null;
            try {
                DataHandle dataHandle = new DataHandle<>(new CapitalUserBean())
                        .appCallPost(AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {
                }.getType());
                result = (CapitalUserBean) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(CapitalUserBean capitalUserBean) {
            super.onPostExecute(capitalUserBean);
            try {
                if (capitalUserBean.getAvailableMoney() / 100 >= 7) {
                    payCapitalTask = new PostPayCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool(), 600, 700, 0, "", 1,0,"");
                } else {
                    if(showErrorToast) {
                        Toast.makeText(PrizeActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(PrizeActivity.this, RechargeHomeActivity.class).putExtra("from", 13));
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * Sends the phone and address for a prize id and returns the raw reply, which onPostExecute
     * does not use.
     */
    private class UpdateWinPrizeAddress extends AsyncTask<Object, Void, String> {

        @Override
        protected String doInBackground(Object... params) {

            return new DataHandle<>(new String())
                    .appCallPost(AppCallPost.UpdateWinPrizeAddress((Integer) params[0],(String)params[1],(String)params[2]),
                            new TypeToken<String>(){}.getType()).getResultJson();
        }

        @Override
        protected void onPostExecute(String recordResultBean) {
            super.onPostExecute(recordResultBean);

        }
    }



    /**
     * Main-thread handler shared by the debris loop, its dismiss listener and onDestroy. It is
     * created along with the activity instance, so it uses the looper of the thread that builds
     * the activity.
     */
    private Handler handler = new Handler();
}
