/*
 * Drives a tree-growing screen. It loads the user's growth state, the day tasks and a queue of
 * pending fertilizer from the server and shows them in bound views. It lets the user claim pending
 * fertilizer, fertilize the tree, pick fruit and open a lucky bag. Every network call is an
 * AsyncTask started on its own new cached thread pool; each finished task writes to views on the
 * main thread and may start another, most often a GetPeifuInfo refresh. GetPeifuInfo and
 * AddPeifuLog both set fruitLogId and lowManureFlag, which later taps read to choose between
 * picking fruit, an animated fertilize and a direct one, while seven fixed slots show the pending
 * queue in list order.
 */
package britenex.buddha.peifu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoPeifuDayTaskBean;
import britenex.buddha.entity.DtoPeifuInfoUserBean;
import britenex.buddha.entity.DtoPeifuManureWaitGetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.peifu.adapter.FertilizationTaskAdapter;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.xiyou.ExchangeRecordActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 培福
 */
public class PeifuNewActivity extends BaseActivity {

    /**
     * Title-bar views: return_image and return_btn both finish the activity, and title_right_bg
     * opens the more menu anchored at templeTopCloud.
     */
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.return_linear)
    LinearLayout returnLinear;
    @Bind(R.id.peifu_detail)
    ImageView peifuDetail;
    @Bind(R.id.peifu_rank)
    ImageView peifuRank;
    /**
     * Tapping draw_fertilization reloads the day tasks and opens the task dialog;
     * fertilizationCount and fertilizationCount1 always receive the same available-fertilizer
     * text.
     */
    @Bind(R.id.draw_fertilization)
    ImageView drawFertilization;
    @Bind(R.id.fertilization_count)
    TextView fertilizationCount;
    @Bind(R.id.tree_img)
    ImageView treeImg;
    /**
     * fertilizerImg scales and rotates during fertilize(), and fertilizer1 appears at the 1500 ms
     * mark; both are hidden when the animation ends.
     */
    @Bind(R.id.fertilizer_img)
    ImageView fertilizerImg;
    @Bind(R.id.fertilizer_1)
    ImageView fertilizer1;
    /**
     * Progress max and value come straight from the stage's required and used fertilizer amounts;
     * the bar and processTip are hidden while fruit is ready to pick.
     */
    @Bind(R.id.peifu_progress)
    ProgressBar peifuProgress;
    @Bind(R.id.process_tip)
    TextView processTip;
    /**
     * The text of fertilization switches between the fertilize and pick-fruit strings according to
     * fruitLogId, and fertilization_layout is the tap target whose handler makes the same choice.
     */
    @Bind(R.id.fertilization)
    TextView fertilization;
    @Bind(R.id.fertilization_layout)
    LinearLayout fertilizationLayout;
    @Bind(R.id.picking_layout)
    LinearLayout pickingLayout;
    /**
     * Shown only when the info reply has isHaveBag equal to 1, and hidden as soon as it is tapped.
     */
    @Bind(R.id.lucky_bag)
    ImageView luckyBag;
    @Bind(R.id.peifu_soil)
    ImageView peifuSoil;
    /**
     * Anchor for the more popup; its width and height are used as the popup's offsets.
     */
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    /**
     * Outer containers of the seven pending-fertilizer slots; ListMyManureWait makes the first N
     * visible, or sets all seven GONE on an empty reply.
     */
    @Bind(R.id.manure_wait_layout1)
    RelativeLayout manureWaitLayout1;
    @Bind(R.id.manure_wait_layout2)
    RelativeLayout manureWaitLayout2;
    @Bind(R.id.manure_wait_layout3)
    RelativeLayout manureWaitLayout3;
    @Bind(R.id.manure_wait_layout4)
    RelativeLayout manureWaitLayout4;
    @Bind(R.id.manure_wait_layout5)
    RelativeLayout manureWaitLayout5;
    @Bind(R.id.manure_wait_layout6)
    RelativeLayout manureWaitLayout6;
    @Bind(R.id.manure_wait_layout7)
    RelativeLayout manureWaitLayout7;
    /**
     * Amount text of each slot, set from the item's fertilizer amount followed by g; its color
     * also marks whether the item ends within an hour of startTime.
     */
    @Bind(R.id.manure_wait_tv1)
    TextView manureWaitTv1;
    @Bind(R.id.manure_wait_tv2)
    TextView manureWaitTv2;
    @Bind(R.id.manure_wait_tv3)
    TextView manureWaitTv3;
    @Bind(R.id.manure_wait_tv4)
    TextView manureWaitTv4;
    @Bind(R.id.manure_wait_tv5)
    TextView manureWaitTv5;
    @Bind(R.id.manure_wait_tv6)
    TextView manureWaitTv6;
    @Bind(R.id.manure_wait_tv7)
    TextView manureWaitTv7;
    /**
     * Short-lived +Ng labels shown when a slot is tapped and cleared 500 ms later.
     */
    @Bind(R.id.add_manure1)
    TextView addManure1;
    @Bind(R.id.add_manure2)
    TextView addManure2;
    @Bind(R.id.add_manure3)
    TextView addManure3;
    @Bind(R.id.add_manure4)
    TextView addManure4;
    @Bind(R.id.add_manure5)
    TextView addManure5;
    @Bind(R.id.add_manure6)
    TextView addManure6;
    @Bind(R.id.add_manure7)
    TextView addManure7;
    @Bind(R.id.fertilization_count_1)
    TextView fertilizationCount1;
    @Bind(R.id.ll_peifu_more)
    LinearLayout llPeifuMore;
    /**
     * Tap targets of the seven slots; a tapped slot either takes the next queued item or turns
     * INVISIBLE, which keeps its space in the layout, unlike GONE.
     */
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.layout4)
    LinearLayout layout4;
    @Bind(R.id.layout5)
    LinearLayout layout5;
    @Bind(R.id.layout6)
    LinearLayout layout6;
    @Bind(R.id.layout7)
    LinearLayout layout7;
    /**
     * Per-slot label from the item's memo, replaced by the on_the_rope string when the item ends
     * within an hour of startTime.
     */
    @Bind(R.id.type_name1)
    TextView typeName1;
    @Bind(R.id.type_name2)
    TextView typeName2;
    @Bind(R.id.type_name3)
    TextView typeName3;
    @Bind(R.id.type_name4)
    TextView typeName4;
    @Bind(R.id.type_name5)
    TextView typeName5;
    @Bind(R.id.type_name6)
    TextView typeName6;
    @Bind(R.id.type_name7)
    TextView typeName7;


    /**
     * Rebuilt each time the more menu opens; kept so the rule and record listeners and onDestroy
     * can dismiss it.
     */
    private PopupWindow morePopup;
    /**
     * Rebuilt on each draw_fertilization tap; the task adapter's click listener dismisses
     * whichever dialog was built last.
     */
    private Dialog fertilizationDialog;
    private DtoPeifuInfoUserBean peifuInfo;
    /**
     * Every pending-fertilizer item fetched so far, in server order; indexes 0 to 6 fill slots 1
     * to 7 and later indexes wait until a slot is tapped.
     */
    private List<DtoPeifuManureWaitGetBean> manureWaitList;
    /**
     * Shared by every task dialog; ListPeifuDayTask refreshes its data and initData wires its item
     * click to a schema jump.
     */
    private FertilizationTaskAdapter taskAdapter;
    /**
     * Copied from the server's fruitLogId on each info reply; a value above 0 turns the fertilize
     * tap into a pick request and makes updateTreeImage show the picking image.
     */
    private int fruitLogId=0;
    /**
     * Count of list items already placed in a slot. It starts at 7 because the first load fills
     * slots from indexes 0 to 6, so the next refill takes index 7; each refill increments it
     * before reading item manureIndex-1.
     */
    private int manureIndex=7;
    /**
     * Text view inside the most recent lucky-bag dialog; ClickFuBag writes the server message into
     * it.
     */
    private TextView luckyBagText;
    /**
     * Per-slot tap counters: 0 means the slot still holds its initial item at list index slot-1,
     * and any higher value means it holds the refill recorded in lastIdN and lastManureN.
     */
    private int clickCount1=0;
    private int clickCount2=0;
    private int clickCount3=0;
    private int clickCount4=0;
    private int clickCount5=0;
    private int clickCount6=0;
    private int clickCount7=0;
    /**
     * Amount of the refill item now in each slot, shown in the +Ng label when that slot is tapped
     * again.
     */
    private int lastManure1=0;
    private int lastManure2=0;
    private int lastManure3=0;
    private int lastManure4=0;
    private int lastManure5=0;
    private int lastManure6=0;
    private int lastManure7=0;
    /**
     * Server id of the refill item now in each slot, sent by ReceiveManure on that slot's next
     * tap.
     */
    private int lastId1=0;
    private int lastId2=0;
    private int lastId3=0;
    private int lastId4=0;
    private int lastId5=0;
    private int lastId6=0;
    private int lastId7=0;
    /**
     * 1 when the last info reply had under 500 available fertilizer, else 0; at 1, fertilize()
     * skips the animation and sends the request at once.
     */
    private int lowManureFlag=0;
    /**
     * Set to 1 once a non-empty pending list has arrived, after which GetPeifuInfo no longer
     * schedules ListMyManureWait; an empty reply leaves it at 0, so the next refresh asks again.
     */
    private int manureWaitLoaded=0;


    /**
     * Taken once when the activity object is constructed and not updated afterwards; slot styling
     * measures every end time against this moment, not against the current time.
     */
    long startTime=System.currentTimeMillis();


    /**
     * Handle of the latest task of each kind, kept so onDestroy can cancel it; starting another
     * task of the same kind replaces the handle, so only the newest one is tracked.
     */
    private AsyncTask<Void, Void, List<DtoPeifuDayTaskBean>> dayTaskTask;
    private AsyncTask<Void, Void, DtoPeifuInfoUserBean> peifuInfoTask;
    private AsyncTask<Void, Void, List<DtoPeifuManureWaitGetBean>> manureWaitTask;
    private AsyncTask<Void, Void, DtoPeifuInfoUserBean> addLogTask;
    private AsyncTask<Integer, Void, Integer> fruitTask;
    private AsyncTask<Void, Void, String> luckyBagTask;
    private AsyncTask<Integer, Void, Integer> receiveTask;

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.return_btn, R.id.return_image, R.id.ll_peifu_more, R.id.peifu_detail, R.id.peifu_rank, R.id.draw_fertilization,
            R.id.title_right_bg, R.id.fertilization_layout,R.id.picking_layout,R.id.lucky_bag,R.id.layout1,R.id.layout2,R.id.layout3,R.id.layout4
    ,R.id.layout5,R.id.layout6,R.id.layout7})
    public void onViewClicked(View view) {
        // Dispatches every bound click. The seven slot cases index manureWaitList directly, so
        // they rely on ListMyManureWait having placed items in a slot before that slot can be
        // tapped.
        switch (view.getId()) {
            case R.id.peifu_rank:
                PeifuNewActivity.this.startActivity(new Intent(PeifuNewActivity.this, PeifuRankActivity.class));
                break;
            case R.id.peifu_detail:
                PeifuNewActivity.this.startActivity(new Intent(PeifuNewActivity.this, MyHarvestActivity.class));
                break;
            case R.id.draw_fertilization:
                // A fresh day-task load starts before the dialog opens; the dialog shows the
                // shared adapter at once, and its rows change when this task's onPostExecute
                // refreshes the adapter.
                dayTaskTask = new ListPeifuDayTask().executeOnExecutor(Executors.newCachedThreadPool());
                showFertilizationDialog();
                break;
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
            case R.id.title_right_bg:
                showMorePopup();
                break;
            case R.id.fertilization_layout:
                // When fruit is ready the same button picks it instead of fertilizing; fruitLogId
                // comes from the latest GetPeifuInfo or AddPeifuLog reply.
                if(fruitLogId>0){
                    fruitTask = new GetFruid().executeOnExecutor(Executors.newCachedThreadPool(),fruitLogId);
                }else{
                    fertilize();
                }
                break;
            case R.id.picking_layout:
                // Disabled before the request is sent, so further taps on it are ignored while the
                // pick runs.
                pickingLayout.setEnabled(false);
                fruitTask = new GetFruid().executeOnExecutor(Executors.newCachedThreadPool(),fruitLogId);
                break;
            case R.id.lucky_bag:
                // The dialog is built before ClickFuBag starts, so luckyBagText already points
                // into it when the reply arrives; the bag icon stays hidden until a later info
                // reply reports a bag again.
                showLuckyBagDialog();
                luckyBag.setVisibility(View.GONE);
                luckyBagTask=new ClickFuBag().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.layout1:
                //收取数据到自己的
                if(clickCount1==0){
                    // The first tap on slot 1 claims the item placed there at load time, list
                    // index 0; later taps claim the refill recorded in lastId1.
                    receiveTask= new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),manureWaitList.get(0).getId());
                    // The +Ng label shows the claimed amount; the handler posted below clears it
                    // after 500 ms.
                    addManure1.setText("+"+manureWaitList.get(0).getManureNums()+"g");
                }else{
                    receiveTask=new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),lastId1);
                    addManure1.setText("+"+lastManure1+"g");
                }

                // Refill from the shared queue while unplaced items remain. Example: with 9 items,
                // tapping slot 1 and then slot 4 moves index 7 into slot 1 and index 8 into slot
                // 4, and the next tap on any slot hides that slot.
                if(manureWaitList.size()>manureIndex){
                    // Incremented first, so manureIndex-1 is the item being placed and manureIndex
                    // still equals the number of items placed.
                    manureIndex++;
                    manureWaitTv1.setText("+"+manureWaitList.get(manureIndex-1).getManureNums()+"g");
                    typeName1.setText(manureWaitList.get(manureIndex-1).getMemo());
                    // Stored so the next tap on this slot claims the refill instead of index 0
                    // again.
                    lastManure1 = manureWaitList.get(manureIndex-1).getManureNums();
                    lastId1 = manureWaitList.get(manureIndex-1).getId();
                    // Restyles the slot for the new item's end time, which can replace the memo
                    // just written with the on_the_rope string.
                    updateManureSlot1(manureWaitList.get(manureIndex-1).getEndTime());
                }else{
                    layout1.setVisibility(View.INVISIBLE);
                    typeName1.setVisibility(View.INVISIBLE);
                }

                // Created in the click handler on the main thread, so the runnable runs there too;
                // it clears only the label and leaves the slot as it is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addManure1.setText("");
                    }
                },500);
                // Counts taps so later ones read lastId1 and lastManure1; the slot is refilled
                // without waiting for the claim's server result.
                clickCount1++;
                break;
            case R.id.layout2:
                //收取数据到自己的
                if(clickCount2==0){
                    // Slot 2 repeats slot 1's steps with list index 1, lastId2 and lastManure2;
                    // its refill comes from the same manureIndex, so which item it gets depends on
                    // taps in every slot.
                    receiveTask= new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),manureWaitList.get(1).getId());
                    addManure2.setText("+"+manureWaitList.get(1).getManureNums()+"g");
                }else{
                    receiveTask=new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),lastId2);
                    addManure2.setText("+"+lastManure2+"g");
                }

                // Same shared-queue check as slot 1; if slot 1 already took index 7, slot 2 gets
                // index 8.
                if(manureWaitList.size()>manureIndex){
                    manureIndex++;
                    manureWaitTv2.setText("+"+manureWaitList.get(manureIndex-1).getManureNums()+"g");
                    typeName2.setText(manureWaitList.get(manureIndex-1).getMemo());
                    lastManure2 = manureWaitList.get(manureIndex-1).getManureNums();
                    lastId2 = manureWaitList.get(manureIndex-1).getId();
                    updateManureSlot2(manureWaitList.get(manureIndex-1).getEndTime());
                }else{
                    layout2.setVisibility(View.INVISIBLE);
                    typeName2.setVisibility(View.INVISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addManure2.setText("");
                    }
                },500);

                clickCount2++;
                break;
            case R.id.layout3:
                //收取数据到自己的
                if(clickCount3==0){
                    // Slot 3's first claim uses list index 2.
                    receiveTask= new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),manureWaitList.get(2).getId());
                    addManure3.setText("+"+manureWaitList.get(2).getManureNums()+"g");
                }else{
                    receiveTask=new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),lastId3);
                    addManure3.setText("+"+lastManure3+"g");
                }

                if(manureWaitList.size()>manureIndex){
                    manureIndex++;
                    manureWaitTv3.setText("+"+manureWaitList.get(manureIndex-1).getManureNums()+"g");
                    typeName3.setText(manureWaitList.get(manureIndex-1).getMemo());
                    lastManure3 = manureWaitList.get(manureIndex-1).getManureNums();
                    lastId3 = manureWaitList.get(manureIndex-1).getId();
                    updateManureSlot3(manureWaitList.get(manureIndex-1).getEndTime());
                }else{
                    layout3.setVisibility(View.INVISIBLE);
                    typeName3.setVisibility(View.INVISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addManure3.setText("");
                    }
                },500);

                clickCount3++;
                break;
            case R.id.layout4:
                if(clickCount4==0){
                    // Slot 4's first claim uses list index 3, and later claims use lastId4.
                    receiveTask= new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),manureWaitList.get(3).getId());
                    addManure4.setText("+"+manureWaitList.get(3).getManureNums()+"g");
                }else{
                    receiveTask=new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),lastId4);
                    addManure4.setText("+"+lastManure4+"g");
                }

                if(manureWaitList.size()>manureIndex){
                    manureIndex++;
                    manureWaitTv4.setText("+"+manureWaitList.get(manureIndex-1).getManureNums()+"g");
                    typeName4.setText(manureWaitList.get(manureIndex-1).getMemo());
                    lastManure4 = manureWaitList.get(manureIndex-1).getManureNums();
                    lastId4 = manureWaitList.get(manureIndex-1).getId();
                    updateManureSlot4(manureWaitList.get(manureIndex-1).getEndTime());
                }else{
                    layout4.setVisibility(View.INVISIBLE);
                    typeName4.setVisibility(View.INVISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addManure4.setText("");
                    }
                },500);

                clickCount4++;
                break;
            case R.id.layout5:
                //收取数据到自己的
                if(clickCount5==0){
                    // Slot 5's first claim uses list index 4.
                    receiveTask= new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),manureWaitList.get(4).getId());
                    addManure5.setText("+"+manureWaitList.get(4).getManureNums()+"g");
                }else{
                    receiveTask=new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),lastId5);
                    addManure5.setText("+"+lastManure5+"g");
                }

                if(manureWaitList.size()>manureIndex){
                    manureIndex++;
                    manureWaitTv5.setText("+"+manureWaitList.get(manureIndex-1).getManureNums()+"g");
                    typeName5.setText(manureWaitList.get(manureIndex-1).getMemo());
                    lastManure5 = manureWaitList.get(manureIndex-1).getManureNums();
                    lastId5 = manureWaitList.get(manureIndex-1).getId();
                    updateManureSlot5(manureWaitList.get(manureIndex-1).getEndTime());
                }else{
                    layout5.setVisibility(View.INVISIBLE);
                    typeName5.setVisibility(View.INVISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addManure5.setText("");
                    }
                },500);

                clickCount5++;
                break;
            case R.id.layout6:
                //收取数据到自己的
                if(clickCount6==0){
                    // Slot 6's first claim uses list index 5.
                    receiveTask= new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),manureWaitList.get(5).getId());
                    addManure6.setText("+"+manureWaitList.get(5).getManureNums()+"g");
                }else{
                    receiveTask=new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),lastId6);
                    addManure6.setText("+"+lastManure6+"g");
                }

                if(manureWaitList.size()>manureIndex){
                    manureIndex++;
                    manureWaitTv6.setText("+"+manureWaitList.get(manureIndex-1).getManureNums()+"g");
                    typeName6.setText(manureWaitList.get(manureIndex-1).getMemo());
                    lastManure6 = manureWaitList.get(manureIndex-1).getManureNums();
                    lastId6 = manureWaitList.get(manureIndex-1).getId();
                    updateManureSlot6(manureWaitList.get(manureIndex-1).getEndTime());
                }else{
                    layout6.setVisibility(View.INVISIBLE);
                    typeName6.setVisibility(View.INVISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addManure6.setText("");
                    }
                },500);

                clickCount6++;
                break;
            case R.id.layout7:
                //收取数据到自己的
                if(clickCount7==0){
                    // Slot 7's first claim uses list index 6, the last of the seven items placed
                    // at load time.
                    receiveTask= new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),manureWaitList.get(6).getId());
                    addManure7.setText("+"+manureWaitList.get(6).getManureNums()+"g");
                }else{
                    receiveTask=new ReceiveManure().executeOnExecutor(Executors.newCachedThreadPool(),lastId7);
                    addManure7.setText("+"+lastManure7+"g");
                }

                if(manureWaitList.size()>manureIndex){
                    manureIndex++;
                    manureWaitTv7.setText("+"+manureWaitList.get(manureIndex-1).getManureNums()+"g");
                    typeName7.setText(manureWaitList.get(manureIndex-1).getMemo());
                    lastManure7 = manureWaitList.get(manureIndex-1).getManureNums();
                    lastId7 = manureWaitList.get(manureIndex-1).getId();
                    updateManureSlot7(manureWaitList.get(manureIndex-1).getEndTime());
                }else{
                    layout7.setVisibility(View.INVISIBLE);
                    typeName7.setVisibility(View.INVISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addManure7.setText("");
                    }
                },500);

                clickCount7++;
                break;
        }
    }

    /**
     * Styles slot 1 by how far its item's end time lies past startTime. Under 3,600,000 ms (one
     * hour) the slot gets manure1_icon, the on_the_rope label and text color #80C580; otherwise it
     * gets manure_icon and #008C01, and the memo label stays. Example: an end time 40 minutes
     * after startTime gives 2,400,000, under the limit; an end time before startTime gives a
     * negative gap, which also counts as under.
     */
    private void updateManureSlot1(String endTime){
        // The parsed end time is subtracted from startTime, which comes from
        // System.currentTimeMillis, so both must be on the same millisecond scale for the one-hour
        // test to hold.
        if(TimeUtil.parseDateTimeMillis(endTime)-startTime<3600000){
            layout1.setBackgroundResource(R.drawable.manure1_icon);
            typeName1.setText(getString(R.string.on_the_rope));
            manureWaitTv1.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout1.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv1.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * Same one-hour rule as updateManureSlot1, applied to slot 2's background, label and amount
     * text.
     */
    private void updateManureSlot2(String endTime){
        if(TimeUtil.parseDateTimeMillis(endTime)-startTime<3600000){
            layout2.setBackgroundResource(R.drawable.manure1_icon);
            typeName2.setText(getString(R.string.on_the_rope));
            manureWaitTv2.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout2.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv2.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * Same one-hour rule, applied to slot 3's views.
     */
    private void updateManureSlot3(String endTime){
        if(TimeUtil.parseDateTimeMillis(endTime)-startTime<3600000){
            layout3.setBackgroundResource(R.drawable.manure1_icon);
            typeName3.setText(getString(R.string.on_the_rope));
            manureWaitTv3.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout3.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv3.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * Same one-hour rule, applied to slot 4's views.
     */
    private void updateManureSlot4(String endTime){
        if(TimeUtil.parseDateTimeMillis(endTime)-startTime<3600000){
            layout4.setBackgroundResource(R.drawable.manure1_icon);
            typeName4.setText(getString(R.string.on_the_rope));
            manureWaitTv4.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout4.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv4.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * Same one-hour rule, applied to slot 5's views.
     */
    private void updateManureSlot5(String endTime){
        if(TimeUtil.parseDateTimeMillis(endTime)-startTime<3600000){
            layout5.setBackgroundResource(R.drawable.manure1_icon);
            typeName5.setText(getString(R.string.on_the_rope));
            manureWaitTv5.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout5.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv5.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * Same one-hour rule, applied to slot 6's views.
     */
    private void updateManureSlot6(String endTime){
        if(TimeUtil.parseDateTimeMillis(endTime)-startTime<3600000){
            layout6.setBackgroundResource(R.drawable.manure1_icon);
            typeName6.setText(getString(R.string.on_the_rope));
            manureWaitTv6.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout6.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv6.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * Same one-hour rule, applied to slot 7's views.
     */
    private void updateManureSlot7(String endTime){
        if(TimeUtil.parseDateTimeMillis(endTime)-startTime<3600000){
            layout7.setBackgroundResource(R.drawable.manure1_icon);
            typeName7.setText(getString(R.string.on_the_rope));
            manureWaitTv7.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout7.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv7.setTextColor(Color.parseColor("#008C01"));
        }
    }


    /**
     * 施肥
     */
    private void fertilize() {
        // Two paths, chosen by lowManureFlag from the last reply: with 500 or more available, the
        // pour animation plays and AddPeifuLog is sent only when it ends; with less, AddPeifuLog
        // is sent at once with no animation, and any ErrMsg in its reply is shown as a toast.
        try {
            if(lowManureFlag==0){
                fertilizerImg.setVisibility(View.VISIBLE);
                AnimationSet animationSet = new AnimationSet(true);
                // The four-argument ScaleAnimation pivots at the view's top-left, growing the
                // image by a factor of 1.67 on both axes over 1.5 s.
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.67f, 1.0f, 1.67f);
                scaleAnimation.setDuration(1500);
                scaleAnimation.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(scaleAnimation);

                // Pivot offsets in pixels for the current density; at density 3, 35 dp and 70 dp
                // become 105 px and 210 px.
                int pivotY = dpToPx(this, 35);
                int pivotX = dpToPx(this, 70);
                // Turns 90 degrees counter-clockwise about a point 70 dp to the left of and 35 dp
                // above the view's top-left corner, over the same 1.5 s as the scale.
                Animation rotateAnimation = new RotateAnimation(0, -90, -pivotX, -pivotY);
                rotateAnimation.setDuration(1500);
                rotateAnimation.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(rotateAnimation);

                // A zero-distance move that starts at 1.5 s and lasts 1 s, stretching the set to
                // 2.5 s, so onAnimationEnd and the request it sends come 1 s after the scale and
                // rotation finish.
                Animation animation = new TranslateAnimation(0, 0, 0, 0);
                animation.setDuration(1000);
                animation.setStartOffset(1500);
                animation.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(animation);

                // fertilizer1 appears at 1.5 s, when the scale and rotation end.
                fertilizer1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fertilizer1.setVisibility(View.VISIBLE);
                    }
                }, 1500);

                // Started from a posted runnable, so it begins on a later pass of the main loop,
                // after fertilizerImg has been made visible.
                fertilizerImg.post(new Runnable() {
                    @Override
                    public void run() {
                        fertilizerImg.startAnimation(animationSet);
                    }
                });

                // Attached after the post call but before the posted runnable can run, since both
                // run on the main thread, so onAnimationStart is not missed.
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Disables the fertilize button for the whole 2.5 s run, so a second tap
                        // cannot start a second animation or a second request.
                        fertilizationLayout.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fertilizerImg.setVisibility(View.GONE);
                        fertilizer1.setVisibility(View.GONE);
                        fertilizationLayout.setEnabled(true);
                        // The request goes out only after the animation, so the updated counts and
                        // tree image from its reply appear after the visual.
                        addLogTask = new AddPeifuLog().executeOnExecutor(Executors.newCachedThreadPool());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }else{
                // Below 500 available, no animation plays and the button stays enabled.
                addLogTask = new AddPeifuLog().executeOnExecutor(Executors.newCachedThreadPool());
            }

        } catch (Exception e) {
            // Any exception while building or starting the animation is reported through ExCatch
            // and the tap does nothing further.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 显示施肥任务的对话框
     */
    private void showFertilizationDialog() {
        // Builds a new dialog on each call around the shared taskAdapter, so the rows show
        // whatever data the adapter last received.
        fertilizationDialog = new Dialog(this, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_draw_fertilization, null);
        fertilizationDialog.setContentView(layout);
        ImageView deleteImg = (ImageView) layout.findViewById(R.id.delete_img);

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(taskAdapter);


        fertilizationDialog.setCanceledOnTouchOutside(true);
        Window window = fertilizationDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width is the screen's full pixel width (a factor of 1.0); the height is left to the
        // dialog style and the inflated layout.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = dm.widthPixels * 1.0;
        int width = (int) x;
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = width;
            window.setAttributes(wl);
        }
        // The close icon dismisses the dialog; touching outside it also cancels, as set above.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fertilizationDialog.dismiss();
            }
        });
        fertilizationDialog.show();
    }

    /**
     * 更新树的图片
     *
     * @param currentStageId 当前阶段id
     */
    private void updateTreeImage(int currentStageId, int requiredFertilization, int usedFertilization) {

        // Ready fruit overrides the stage: while fruitLogId is above 0 the picking image shows for
        // any stage. Otherwise stages 1 to 6 switch to their _1 image once used/required reaches
        // 0.5. Example: 600 used of 1000 required in stage 3 gives 0.6, so small_tree_1.
        if(fruitLogId>0){
            treeImg.setBackgroundResource(R.drawable.picking);
        }else{
            switch (currentStageId) {
                case 1:
                    // Both operands are cast to double, so 1 of 3 gives about 0.333 rather than
                    // the integer 0.
                    if((double)usedFertilization/(double)requiredFertilization>=0.5){
                        treeImg.setBackgroundResource(R.drawable.seeds_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.seeds);
                    }
                    break;
                case 2:
                    if((double)usedFertilization/(double)requiredFertilization>=0.5){
                        treeImg.setBackgroundResource(R.drawable.sprout_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.sprout);
                    }
                    break;
                case 3:
                    if((double)usedFertilization/(double)requiredFertilization>=0.5){
                        treeImg.setBackgroundResource(R.drawable.small_tree_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.small_tree);
                    }
                    break;
                case 4:
                    if((double)usedFertilization/(double)requiredFertilization>=0.5){
                        treeImg.setBackgroundResource(R.drawable.middle_tree_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.middle_tree);
                    }
                    break;
                case 5:
                    if((double)usedFertilization/(double)requiredFertilization>=0.5){
                        treeImg.setBackgroundResource(R.drawable.big_tree_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.big_tree);
                    }
                    break;
                case 6:
                    if((double)usedFertilization/(double)requiredFertilization>=0.5){
                        treeImg.setBackgroundResource(R.drawable.bloom_tree_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.bloom_tree);
                    }
                    break;

                case 7:
                    // Stage 7 tests the other way round: a ratio up to and including 0.5 gives
                    // result_tree, so exactly half shows the base image here while stages 1 to 6
                    // show their _1 image.
                    if((double)usedFertilization/(double)requiredFertilization<=0.5){
                        treeImg.setBackgroundResource(R.drawable.result_tree);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.result_tree_1);
                    }
                    break;
                default:
                    // Any stage id outside 1 to 7, including 0, shows the seed image.
                    treeImg.setBackgroundResource(R.drawable.seeds);
                    break;
            }
        }

    }

    /**
     * 显示右上更多菜单
     */
    private void showMorePopup() {
        // Creates a fresh focusable popup 160 dp wide on each call; a background drawable is set
        // so that touches outside the popup can dismiss it.
        try {
            View popupView = View.inflate(this, R.layout.xixing_more_pop, null);
            morePopup = new PopupWindow(popupView, Utils.dpToPx(this, 160), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // An x offset of the anchor's width and a y offset of minus its height put the popup's
            // top-left at the anchor's top-right corner, shifted by the window manager if it would
            // leave the screen.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
            //规则
            LinearLayout ruleLayout = (LinearLayout) popupView.findViewById(R.id.xixing_rule_layout);
            //兑换记录
            LinearLayout recordLayout = (LinearLayout) popupView.findViewById(R.id.peifu_record_layout);
            //兑换记录引导
            TextView recordIntroduce = (TextView) popupView.findViewById(R.id.peifu_record_introduce);
            //规则引导
            TextView ruleIntroduce = (TextView) popupView.findViewById(R.id.lifo_introduce);
            // Fills the inflated layout's two rows with this screen's record and rule labels.
            recordIntroduce.setText(getString(R.string.exchange_record));
            ruleIntroduce.setText(getString(R.string.peifu_rule));
            //培福规则页面
            ruleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row closes the popup before opening its page; CommonHtmlActivity
                    // receives the rule URL under url and the rule string under title_name.
                    morePopup.dismiss();
                    startActivity(new Intent(PeifuNewActivity.this, CommonHtmlActivity.class).
                            putExtra("url", HttpConstant.PEIFU_SM_URL).putExtra("title_name",getString(R.string.peifu_rule)));
                }
            });
            //兑换记录
            recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    // The record row opens ExchangeRecordActivity with no extras.
                    startActivity(new Intent(PeifuNewActivity.this, ExchangeRecordActivity.class));
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initView() {

    }

    /**
     * Must run after ButterKnife.bind, because the tasks it starts write to bound views. It
     * creates the pending list and the shared adapter, then starts the day-task and info loads at
     * the same time; the info reply in turn schedules the pending-fertilizer load.
     */
    private void initData() {
        manureWaitList=new ArrayList<>();
        taskAdapter = new FertilizationTaskAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The adapter passes the clicked item as an Object; its toTypeId picks the page
                // SchemaUtil opens, and the task dialog closes afterwards.
                DtoPeifuDayTaskBean bean = (DtoPeifuDayTaskBean) object;
                SchemaUtil.jumpToSchemaPage(PeifuNewActivity.this, bean.getToTypeId(), false);
                fertilizationDialog.dismiss();
            }
        });
        dayTaskTask = new ListPeifuDayTask().executeOnExecutor(Executors.newCachedThreadPool());
        peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());

    }


    /**
     * Maps stage ids 1 to 7 to fixed Chinese labels for the progress tip; any other id gives an
     * empty string, which leaves that part of the formatted tip blank.
     */
    private String getStageName(int stage) {
        String stageName = "";
        switch (stage) {
            case 1:
                stageName = "发芽";
                break;
            case 2:
                stageName = "小树";
                break;
            case 3:
                stageName = "中树";
                break;
            case 4:
                stageName = "大树";
                break;
            case 5:
                stageName = "开花";
                break;
            case 6:
                stageName = "结果";
                break;
            case 7:
                stageName = "成熟";
                break;
            default:
                break;
        }
        return stageName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu_new);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        // cancel(true) interrupts each running task, and a cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so late replies do not write into this activity's views; each
        // handle is then cleared.
        super.onDestroy();
        if (dayTaskTask != null) {
            dayTaskTask.cancel(true);
            dayTaskTask = null;
        }
        if (peifuInfoTask != null) {
            peifuInfoTask.cancel(true);
            peifuInfoTask = null;
        }

        // The dialog and popup are dismissed so their windows do not outlive the activity.
        if (fertilizationDialog != null) {
            fertilizationDialog.dismiss();
            fertilizationDialog = null;
        }

        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }

        if (manureWaitTask != null) {
            manureWaitTask.cancel(true);
            manureWaitTask = null;
        }

        if (addLogTask != null) {
            addLogTask.cancel(true);
            addLogTask = null;
        }

        if (fruitTask != null) {
            fruitTask.cancel(true);
            fruitTask = null;
        }

        if (luckyBagTask != null) {
            luckyBagTask.cancel(true);
            luckyBagTask = null;
        }

        if(receiveTask!=null){
            receiveTask.cancel(true);
            receiveTask=null;
        }

    }

    /**
     * 显示福袋弹窗
     */
    public void showLuckyBagDialog() {
        // Builds a fresh dialog sized to 60% of the screen width and 50% of its height; on a 1080
        // x 1920 screen that is 648 x 960 pixels.
        final Dialog dialog = new Dialog(PeifuNewActivity.this, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(PeifuNewActivity.this);
        View layout = inflater.inflate(R.layout.dialog_luck_bag, null);//布局文件名
        dialog.setContentView(layout);//这里面是自定义的布局layout
        TextView know = (TextView) layout.findViewById(R.id.know);
        // Stored in a field so ClickFuBag, started right after this method returns, can write the
        // bag message into this dialog.
        luckyBagText=(TextView) layout.findViewById(R.id.tv);

        Window window = dialog.getWindow();

        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        double a = dm.widthPixels * 0.6;
        int width = (int) a;
        double b = dm.heightPixels * 0.5;
        int height = (int) b;
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = width;
            wl.height = height;
            window.setAttributes(wl);
        }
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog reloads the info, which refreshes the bag icon and the
                // counters after the bag was opened.
                peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 自定义异步请求任务
     */
    private class ListPeifuDayTask extends AsyncTask<Void, Void, List<DtoPeifuDayTaskBean>> {
        @Override
        protected List<DtoPeifuDayTaskBean> doInBackground(Void... voids) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListPeifuDayTask(), new TypeToken<List<DtoPeifuDayTaskBean>>() {
                }.getType());
                return (List<DtoPeifuDayTaskBean>) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoPeifuDayTaskBean> list) {
            super.onPostExecute(list);
            try {
                // A non-empty list replaces the adapter data and an empty list keeps the previous
                // rows; a null result throws here and is reported by ExCatch.
                if(list.size()>0){
                    taskAdapter.refreshData(list);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    private class GetPeifuInfo extends AsyncTask<Void, Void, DtoPeifuInfoUserBean> {
        @Override
        protected DtoPeifuInfoUserBean doInBackground(Void... voids) {
            // Posts the info request off the main thread; any exception is reported and yields
            // null.
            try {
                DataHandle dataHandle = new DataHandle(new DtoPeifuInfoUserBean());
                dataHandle = dataHandle.appCallPost(AppCallPost.GetPeifuInfoV2(), new TypeToken<DtoPeifuInfoUserBean>() {
                }.getType());
                return (DtoPeifuInfoUserBean) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoPeifuInfoUserBean bean) {
            super.onPostExecute(bean);
            try {
                // A null reply, which any request failure produces, leaves the screen unchanged
                // and does not schedule the pending-fertilizer load.
                if (bean != null) {
                    if(bean.getIsHaveBag()==1){
                        luckyBag.setVisibility(View.VISIBLE);
                    }else{
                        luckyBag.setVisibility(View.GONE);
                    }
                    fertilizationCount.setText(String.format(getString(R.string.my_fertilization), bean.getAvailableManure()));
                    fertilizationCount1.setText(String.format(getString(R.string.my_fertilization), bean.getAvailableManure()));

                    // This threshold decides, on the next fertilize tap, whether the animation
                    // plays.
                    if(bean.getAvailableManure()<500){
                        lowManureFlag=1;
                    }else{
                        lowManureFlag=0;
                    }

                    // Raw fertilizer amounts serve as max and value, so no scaling is needed.
                    peifuProgress.setMax(bean.getCurrentStageRequireManure());
                    peifuProgress.setProgress(bean.getCurrentStageUsedManure());
                    //文言显示，应该显示百分比
                    String stageName = getStageName(bean.getCurrentStageId());
                    // The tip shows how much of the stage remains. Example: 300 used of 1200
                    // required gives 0.25, then 100 - 25 = 75, shown as 75%; formatNumber rounds
                    // half-even, so 62.5 would print as 62.
                    double percent = (double) bean.getCurrentStageUsedManure() / (double) bean.getCurrentStageRequireManure();
                    String percentStr = formatNumber(100 - (percent * 100));
                    processTip.setText(String.format(getString(R.string.peifu_process_tip), percentStr + "%", stageName));


                    // Stored before updateTreeImage, which reads the field to choose the picking
                    // image.
                    fruitLogId=bean.getFruitLogId();
                    if(bean.getFruitLogId()>0){
                        fertilization.setText(getString(R.string.picking_fruit));
                        peifuProgress.setVisibility(View.GONE);
                        processTip.setVisibility(View.GONE);
                    }else{
                        fertilization.setText(getString(R.string.fertilization));
                        peifuProgress.setVisibility(View.VISIBLE);
                        processTip.setVisibility(View.VISIBLE);
                    }
                    updateTreeImage(bean.getCurrentStageId(),bean.getCurrentStageRequireManure(),bean.getCurrentStageUsedManure());

                    // Pending fertilizer is loaded 500 ms after the info reply and only until a
                    // non-empty list has arrived, so later refreshes from claims, picks or the
                    // lucky bag do not append the same items to manureWaitList again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(manureWaitLoaded==0){
                                manureWaitTask = new ListMyManureWait().executeOnExecutor(Executors.newCachedThreadPool());
                            }
                        }
                    },500);



                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }


    /**
     * 采摘果实
     */
    private class GetFruid extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... integers) {
            // Sends the fruitLogId field as it stands when the background thread runs; any
            // exception is reported and yields null.
            try {
                DataHandle dataHandle = new DataHandle(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.GetFruid(fruitLogId), new TypeToken<Integer>() {
                }.getType());
                return (Integer) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // A positive result is treated as success, shows a toast and reloads the info;
                // zero or negative shows the failure toast, and a null result throws on unboxing
                // and is only reported, with no toast.
                if (result > 0) {
                    Toast.makeText(PeifuNewActivity.this,"采摘成功",Toast.LENGTH_SHORT).show();
                    peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
                }else{
                    Toast.makeText(PeifuNewActivity.this,"采摘失败",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**dp转化为px*/
    public int dpToPx(Context context,int dp){
        // Multiplies dp by the display density and truncates toward zero; at density 2.75, 35 dp
        // gives 96.25 and so 96 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,context.getResources().getDisplayMetrics());
    }

    /**格式化为整数*/
    public String formatNumber(double number){
        // The # pattern prints no fraction digits and rounds half-even, so 74.6 gives 75, 62.5
        // gives 62 and 63.5 gives 64.
        DecimalFormat format = new DecimalFormat("#");
        return format.format(number);
    }


    /**
     * 获取待领取的肥料列表
     */
    private class ListMyManureWait extends AsyncTask<Void, Void, List<DtoPeifuManureWaitGetBean>> {
        @Override
        protected List<DtoPeifuManureWaitGetBean> doInBackground(Void... voids) {
            // Posts the pending-fertilizer request off the main thread; any exception is reported
            // and yields null.
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<DtoPeifuManureWaitGetBean>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListMyManureWait(), new TypeToken<List<DtoPeifuManureWaitGetBean>>() {
                }.getType());
                return (List<DtoPeifuManureWaitGetBean>) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(List<DtoPeifuManureWaitGetBean> result) {
            super.onPostExecute(result);
            try {
                // Appends the reply to manureWaitList and marks it loaded; reply index i goes to
                // slot i+1, matching the first-claim indexes used by the click cases.
                if(result.size()>0){
                    manureWaitLoaded=1;
                    manureWaitList.addAll(result);
                    // Up to seven items: exactly that many slots are shown, each with its amount,
                    // memo and end-time style; slots beyond the count keep the visibility the
                    // layout gave them.
                    if(result.size()<=7){
                        switch (result.size()){
                            case 1:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitTv1.setText(result.get(0).getManureNums()+"g");
                                typeName1.setText(result.get(0).getMemo());
                                updateManureSlot1(result.get(0).getEndTime());
                                break;
                            case 2:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);

                                manureWaitTv1.setText(result.get(0).getManureNums()+"g");
                                manureWaitTv2.setText(result.get(1).getManureNums()+"g");

                                typeName1.setText(result.get(0).getMemo());
                                typeName2.setText(result.get(1).getMemo());
                                updateManureSlot1(result.get(0).getEndTime());
                                updateManureSlot2(result.get(1).getEndTime());
                                break;
                            case 3:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);

                                manureWaitTv1.setText(result.get(0).getManureNums()+"g");
                                manureWaitTv2.setText(result.get(1).getManureNums()+"g");
                                manureWaitTv3.setText(result.get(2).getManureNums()+"g");

                                typeName1.setText(result.get(0).getMemo());
                                typeName2.setText(result.get(1).getMemo());
                                typeName3.setText(result.get(2).getMemo());
                                updateManureSlot1(result.get(0).getEndTime());
                                updateManureSlot2(result.get(1).getEndTime());
                                updateManureSlot3(result.get(2).getEndTime());
                                break;
                            case 4:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitLayout4.setVisibility(View.VISIBLE);

                                manureWaitTv1.setText(result.get(0).getManureNums()+"g");
                                manureWaitTv2.setText(result.get(1).getManureNums()+"g");
                                manureWaitTv3.setText(result.get(2).getManureNums()+"g");
                                manureWaitTv4.setText(result.get(3).getManureNums()+"g");

                                typeName1.setText(result.get(0).getMemo());
                                typeName2.setText(result.get(1).getMemo());
                                typeName3.setText(result.get(2).getMemo());
                                typeName4.setText(result.get(3).getMemo());
                                updateManureSlot1(result.get(0).getEndTime());
                                updateManureSlot2(result.get(1).getEndTime());
                                updateManureSlot3(result.get(2).getEndTime());
                                updateManureSlot4(result.get(3).getEndTime());
                                break;
                            case 5:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitLayout4.setVisibility(View.VISIBLE);
                                manureWaitLayout5.setVisibility(View.VISIBLE);

                                manureWaitTv1.setText(result.get(0).getManureNums()+"g");
                                manureWaitTv2.setText(result.get(1).getManureNums()+"g");
                                manureWaitTv3.setText(result.get(2).getManureNums()+"g");
                                manureWaitTv4.setText(result.get(3).getManureNums()+"g");
                                manureWaitTv5.setText(result.get(4).getManureNums()+"g");

                                typeName1.setText(result.get(0).getMemo());
                                typeName2.setText(result.get(1).getMemo());
                                typeName3.setText(result.get(2).getMemo());
                                typeName4.setText(result.get(3).getMemo());
                                typeName5.setText(result.get(4).getMemo());
                                updateManureSlot1(result.get(0).getEndTime());
                                updateManureSlot2(result.get(1).getEndTime());
                                updateManureSlot3(result.get(2).getEndTime());
                                updateManureSlot4(result.get(3).getEndTime());
                                updateManureSlot5(result.get(4).getEndTime());
                                break;
                            case 6:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitLayout4.setVisibility(View.VISIBLE);
                                manureWaitLayout5.setVisibility(View.VISIBLE);
                                manureWaitLayout6.setVisibility(View.VISIBLE);

                                manureWaitTv1.setText(result.get(0).getManureNums()+"g");
                                manureWaitTv2.setText(result.get(1).getManureNums()+"g");
                                manureWaitTv3.setText(result.get(2).getManureNums()+"g");
                                manureWaitTv4.setText(result.get(3).getManureNums()+"g");
                                manureWaitTv5.setText(result.get(4).getManureNums()+"g");
                                manureWaitTv6.setText(result.get(5).getManureNums()+"g");

                                typeName1.setText(result.get(0).getMemo());
                                typeName2.setText(result.get(1).getMemo());
                                typeName3.setText(result.get(2).getMemo());
                                typeName4.setText(result.get(3).getMemo());
                                typeName5.setText(result.get(4).getMemo());
                                typeName6.setText(result.get(5).getMemo());
                                updateManureSlot1(result.get(0).getEndTime());
                                updateManureSlot2(result.get(1).getEndTime());
                                updateManureSlot3(result.get(2).getEndTime());
                                updateManureSlot4(result.get(3).getEndTime());
                                updateManureSlot5(result.get(4).getEndTime());
                                updateManureSlot6(result.get(5).getEndTime());
                                break;
                            case 7:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitLayout4.setVisibility(View.VISIBLE);
                                manureWaitLayout5.setVisibility(View.VISIBLE);
                                manureWaitLayout6.setVisibility(View.VISIBLE);
                                manureWaitLayout7.setVisibility(View.VISIBLE);

                                manureWaitTv1.setText(result.get(0).getManureNums()+"g");
                                manureWaitTv2.setText(result.get(1).getManureNums()+"g");
                                manureWaitTv3.setText(result.get(2).getManureNums()+"g");
                                manureWaitTv4.setText(result.get(3).getManureNums()+"g");
                                manureWaitTv5.setText(result.get(4).getManureNums()+"g");
                                manureWaitTv6.setText(result.get(5).getManureNums()+"g");
                                manureWaitTv7.setText(result.get(6).getManureNums()+"g");

                                typeName1.setText(result.get(0).getMemo());
                                typeName2.setText(result.get(1).getMemo());
                                typeName3.setText(result.get(2).getMemo());
                                typeName4.setText(result.get(3).getMemo());
                                typeName5.setText(result.get(4).getMemo());
                                typeName6.setText(result.get(5).getMemo());
                                typeName7.setText(result.get(6).getMemo());
                                updateManureSlot1(result.get(0).getEndTime());
                                updateManureSlot2(result.get(1).getEndTime());
                                updateManureSlot3(result.get(2).getEndTime());
                                updateManureSlot4(result.get(3).getEndTime());
                                updateManureSlot5(result.get(4).getEndTime());
                                updateManureSlot6(result.get(5).getEndTime());
                                updateManureSlot7(result.get(6).getEndTime());
                                break;
                            default:
                                break;
                        }
                    }else{
                        // More than seven: all slots show items 0 to 6 and the rest stay in
                        // manureWaitList for manureIndex to place as slots are tapped. Example: 10
                        // items leave indexes 7, 8 and 9 for the next three taps.
                        manureWaitLayout1.setVisibility(View.VISIBLE);
                        manureWaitLayout2.setVisibility(View.VISIBLE);
                        manureWaitLayout3.setVisibility(View.VISIBLE);
                        manureWaitLayout4.setVisibility(View.VISIBLE);
                        manureWaitLayout5.setVisibility(View.VISIBLE);
                        manureWaitLayout6.setVisibility(View.VISIBLE);
                        manureWaitLayout7.setVisibility(View.VISIBLE);

                        manureWaitTv1.setText(result.get(0).getManureNums()+"g");
                        manureWaitTv2.setText(result.get(1).getManureNums()+"g");
                        manureWaitTv3.setText(result.get(2).getManureNums()+"g");
                        manureWaitTv4.setText(result.get(3).getManureNums()+"g");
                        manureWaitTv5.setText(result.get(4).getManureNums()+"g");
                        manureWaitTv6.setText(result.get(5).getManureNums()+"g");
                        manureWaitTv7.setText(result.get(6).getManureNums()+"g");

                        typeName1.setText(result.get(0).getMemo());
                        typeName2.setText(result.get(1).getMemo());
                        typeName3.setText(result.get(2).getMemo());
                        typeName4.setText(result.get(3).getMemo());
                        typeName5.setText(result.get(4).getMemo());
                        typeName6.setText(result.get(5).getMemo());
                        typeName7.setText(result.get(6).getMemo());
                        updateManureSlot1(result.get(0).getEndTime());
                        updateManureSlot2(result.get(1).getEndTime());
                        updateManureSlot3(result.get(2).getEndTime());
                        updateManureSlot4(result.get(3).getEndTime());
                        updateManureSlot5(result.get(4).getEndTime());
                        updateManureSlot6(result.get(5).getEndTime());
                        updateManureSlot7(result.get(6).getEndTime());

                    }
                }else{
                    // An empty reply hides all seven slots with GONE, and manureWaitLoaded stays
                    // 0, so the next info reply asks again.
                    manureWaitLayout1.setVisibility(View.GONE);
                    manureWaitLayout2.setVisibility(View.GONE);
                    manureWaitLayout3.setVisibility(View.GONE);
                    manureWaitLayout4.setVisibility(View.GONE);
                    manureWaitLayout5.setVisibility(View.GONE);
                    manureWaitLayout6.setVisibility(View.GONE);
                    manureWaitLayout7.setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }


    private class AddPeifuLog extends AsyncTask<Void, Void, DtoPeifuInfoUserBean> {
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask orders those two
         * steps, so the value seen on the main thread is the one just read.
         */
        String errMsg="";
        @Override
        protected DtoPeifuInfoUserBean doInBackground(Void... voids) {
            try {
                DataHandle dataHandle = new DataHandle(new DtoPeifuInfoUserBean());
                dataHandle = dataHandle.appCallPost(AppCallPost.AddPeifuLogV2(), new TypeToken<DtoPeifuInfoUserBean>() {
                }.getType());
                // The raw reply JSON is parsed separately for its ErrMsg field; org.json getString
                // throws when the key is absent, which makes the whole call return null and leaves
                // errMsg empty, so no toast follows.
                String errJson=dataHandle.getAppcallJson();
                JSONObject jsonObject = new JSONObject(errJson);
                errMsg = jsonObject.getString("ErrMsg");
                return (DtoPeifuInfoUserBean) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoPeifuInfoUserBean result) {
            super.onPostExecute(result);
            try {
                // The same screen update as in GetPeifuInfo's reply, without the lucky-bag icon
                // and the pending-fertilizer load; keep both in step when changing either.
                if (result != null) {
                    fertilizationCount.setText(String.format(getString(R.string.my_fertilization), result.getAvailableManure()));
                    fertilizationCount1.setText(String.format(getString(R.string.my_fertilization), result.getAvailableManure()));

                    if(result.getAvailableManure()<500){
                        lowManureFlag=1;
                    }else{
                        lowManureFlag=0;
                    }

                    peifuProgress.setMax(result.getCurrentStageRequireManure());
                    peifuProgress.setProgress(result.getCurrentStageUsedManure());
                    //文言显示，应该显示百分比
                    String stageName = getStageName(result.getCurrentStageId());
                    double percent = (double) result.getCurrentStageUsedManure() / (double) result.getCurrentStageRequireManure();
                    String percentStr = formatNumber(100 - (percent * 100));
                    processTip.setText(String.format(getString(R.string.peifu_process_tip), percentStr + "%", stageName));
                    // Updated here too, so the next tap on the fertilize button picks fruit once
                    // this reply reports it ready.
                    fruitLogId=result.getFruitLogId();
                    if(result.getFruitLogId()>0){
                        fertilization.setText(getString(R.string.picking_fruit));
                        peifuProgress.setVisibility(View.GONE);
                        processTip.setVisibility(View.GONE);
                    }else{
                        fertilization.setText(getString(R.string.fertilization));
                        peifuProgress.setVisibility(View.VISIBLE);
                        processTip.setVisibility(View.VISIBLE);
                    }
                    updateTreeImage(result.getCurrentStageId(),result.getCurrentStageRequireManure(),result.getCurrentStageUsedManure());
                }
                // The toast depends only on errMsg, so it can show even when the result itself is
                // null.
                if(!TextUtils.isEmpty(errMsg)){
                    Toast.makeText(PeifuNewActivity.this,errMsg,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    private class ClickFuBag extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Posts the bag-open request and returns the server's text, or null on any
                // exception.
                DataHandle dataHandle = new DataHandle(new String());
                dataHandle = dataHandle.appCallPost(AppCallPost.ClickFuBagV2(), new TypeToken<String>() {
                }.getType());
                return (String) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Null or empty replies leave the dialog's text as the layout set it; there is no try
            // block here, so luckyBagText must already be set, which the click handler ensures by
            // building the dialog before starting this task.
            if (result != null && !result.equals("")) {
               luckyBagText.setText(result);
            }
        }
    }

    private class ReceiveManure extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                DataHandle dataHandle = new DataHandle(0);
                // Claims one pending item by the id passed to execute: the slot's initial list
                // item on its first tap, its lastIdN afterwards.
                dataHandle = dataHandle.appCallPost(AppCallPost.ReceiveManure(integers[0]), new TypeToken<Integer>() {
                }.getType());
                return (Integer) dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // A positive reply reloads the info so the counters include the claimed amount;
                // the slot on screen was already refilled at tap time whatever this returns, and a
                // null reply throws on unboxing and is only reported.
                if (result > 0) {
                    peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

}
