/*
 * Drives a tree-growing screen where watering posts a log request, plays a kettle pour-and-open
 * animation, then shows a dialog for the reached stage and reloads the user's progress to redraw
 * the tree. onCreate binds the views, asks the settings presenter for data (answered in
 * showSwitchSet), and starts two loads: broadcast texts for the scrolling banner, and user info
 * that sets the tree image, the lucky-bag visibility and the stage field. Each network call is an
 * AsyncTask whose doInBackground posts through DataHandle and returns null on any exception, and
 * whose onPostExecute updates views on the main thread. Task handles are kept in fields so
 * onDestroy can cancel them. The order dialog pages a ranking list into OrderAdapter using offset,
 * pageSize and pageIndex.
 */
package britenex.buddha.peifu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.AddPeifuBean;
import britenex.buddha.entity.DtoPeifuBroadCastBean;
import britenex.buddha.entity.DtoPeifuInfoUser;
import britenex.buddha.entity.DtoPeifuTopBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.peifu.adapter.OrderAdapter;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CountDownProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ISystemSwitchSetV so the presenter created in initView can hand its result back
 * through showSwitchSet.
 */
public class PeifuActivity extends BaseActivity implements ISystemSwitchSetV {

    @Bind(R.id.gongzai)
    ImageView  gongzai;
    @Bind(R.id.return_linear)
    LinearLayout returnLinear;
    @Bind(R.id.water_linear)
    LinearLayout waterLinear;
    @Bind(R.id.kettle)
    ImageView    kettle;
    @Bind(R.id.order)
    ImageView    order;
    @Bind(R.id.banner_view)
    TextBannerView                  bannerView;
    /**
     * Banner texts rebuilt from scratch in ListPeifuBroadCast.onPostExecute, one entry per
     * broadcast item.
     */
    private List<String>            broadCastContents;
    private List<Drawable>          drawables;
    @Bind(R.id.lucky_bag)
    ImageView                       luckyBag;
    @Bind(R.id.tree)
    ImageView                       tree;
    @Bind(R.id.water)
    GifImageView                    water;
    @Bind(R.id.temple_top_cloud)
    FrameLayout                     templeTopCloud;
    @Bind(R.id.kettle_open)
    ImageView                       kettleOpen;
    /**
     * Stage id from the last GetPeifuInfo result, 0 until that returns; showNextStageDialog picks
     * its picture from this value.
     */
    private int                     stage = 0;
    /**
     * Recreated on every showMorePopup call, so onDestroy only dismisses the most recent one.
     */
    private PopupWindow morePopup;
    /**
     * Text view of the latest lucky-bag dialog; ClickFuBag writes the server reply here, which is
     * why showLuckyBagDialog runs before that task is started.
     */
    private TextView bagText;
    /**
     * 系统设置presenter
     */
    private SystemSwitchSetPresenter switchSetPresenter;
    /**
     * Created anew by each showOrderDialog; ListPeifuTop writes into whichever adapter is current,
     * so initData is only reached after that dialog has built one.
     */
    private OrderAdapter orderAdapter;
    /**
     * The second request value is pageSize*pageIndex, so each load-more refetches from offset with
     * a larger count: page 1 asks for 10, and after two load-mores pageIndex is 3 and it asks for
     * 30. pageIndex is not reset when the dialog reopens.
     */
    private int pageSize = 10;
    private int offset = 0;
    private int pageIndex = 1;
    /**
     * Each field holds only the latest task of its kind and is kept so onDestroy can cancel it.
     */
    private AsyncTask addPeifuLogTask;
    private AsyncTask broadCastTask;
    private AsyncTask clickFuBagTask;
    private AsyncTask listTopTask;
    private AsyncTask peifuInfoTask;
    /**
     * Builds a fresh popup with the rules and record entries on each call; any exception goes to
     * ExCatch.catchUpLoad instead of crashing the screen.
     */
    private void showMorePopup(){
        try {
            View popView = View.inflate(this, R.layout.xixing_more_pop, null);
            // 创建popupWindow对象
            morePopup = new PopupWindow(popView, Utils.dpToPx(this,160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);// 设置允许在外点击消失
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            morePopup.setFocusable(true);
            // An empty BitmapDrawable gives the window a background; on older Android versions
            // PopupWindow only honours outside-touch dismissal when a background is set.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // 设置好参数之后再show
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(),-templeTopCloud.getHeight()+Utils.dpToPx(this,35));

            LinearLayout  ruleLayout= (LinearLayout)popView.findViewById(R.id.xixing_rule_layout);// 规则
            LinearLayout peifuRecordLayout=(LinearLayout)popView.findViewById(R.id.peifu_record_layout);
            TextView resordTv=(TextView)popView.findViewById(R.id.peifu_record_introduce);
            resordTv.setText(getString(R.string.peifu_record));

            ruleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Each entry closes the popup before starting its activity, so it is not still
                   // open on return.
                   morePopup.dismiss();
                   Intent intent=new Intent(PeifuActivity.this,CommonHtmlActivity.class);
                   // CommonHtmlActivity takes the page to load from "url" and its title from
                   // "title_name".
                   intent.putExtra("url", HttpConstant.PEIFU_SM_URL);
                   intent.putExtra("title_name",PeifuActivity.this.getString(R.string.rules));
                   startActivity(intent);
                }
            });

            peifuRecordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   morePopup.dismiss();
                   Intent intent=new Intent(PeifuActivity.this,PeifuRecordActivity.class);
                   startActivity(intent);
                }
            });

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Sizes the dialog to 60% of screen width and 50% of height, so 1080x1920 gives 648x960. Its
     * message is filled in later by ClickFuBag through bagText; the button reloads user info so
     * lucky-bag visibility follows the server, then closes the dialog.
     */
    public void showLuckyBagDialog() {
        final Dialog dialog = new Dialog(this,R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_luck_bag,null);
        dialog.setContentView(v);
        TextView know = (TextView) v.findViewById(R.id.know);
        bagText = (TextView) v.findViewById(R.id.tv);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        PeifuActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        double dialogWidth = metrics.widthPixels * 0.6;
        double dialogHeight = metrics.heightPixels * 0.5;
        if (dialogWindow != null) {
            WindowManager.LayoutParams l = dialogWindow.getAttributes();
            l.width =  (int)dialogWidth;
            l.height =  (int)dialogHeight;
            dialogWindow.setAttributes(l);
        }
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              peifuInfoTask =  new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts ListPeifuTop with offset and pageSize*pageIndex as its two parameters; the result
     * lands in orderAdapter.
     */
    public void initData() {
        listTopTask =  new ListPeifuTop().executeOnExecutor(Executors.newCachedThreadPool(),offset,pageSize*(pageIndex));
    }

    /**
     * The settings request is asynchronous; its answer arrives in showSwitchSet.
     */
    public void initView() {
        // 系统设置presenter
        switchSetPresenter = new SystemSwitchSetPresenter(this, this);
        // 获取系统设置信息
        switchSetPresenter.loadData();
    }

    /**
     * The tip text is the server's contents from AddPeifuLog, while the picture comes from the
     * stage field that GetPeifuInfo last stored, not from stageId. The dialog closes itself when
     * the countdown bar's 3000 ms run ends, or on the button, which also hides kettle.
     */
    public void showNextStageDialog(final int stageId, String stageContents) {
        final Dialog dialog = new Dialog(this,R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_next_stage_days, null);
        dialog.setContentView(v);
        ImageView img = (ImageView) v.findViewById(R.id.image_view);
        TextView tip = (TextView) v.findViewById(R.id.next_stage_tip);
        TextView know = (TextView) v.findViewById(R.id.know);
        CountDownProgressBar countDownProgressBar=(CountDownProgressBar)v.findViewById(R.id.cpb_countdown);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        PeifuActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        double dialogWidth = metrics.widthPixels * 0.6;
        double dialogHeight = metrics.heightPixels * 0.5;
        if (dialogWindow != null) {
            WindowManager.LayoutParams l = dialogWindow.getAttributes();
            l.width =  (int)dialogWidth;
            l.height =  (int)dialogHeight;
            dialogWindow.setAttributes(l);
        }

        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kettle.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        countDownProgressBar.setDuration(3000, new CountDownProgressBar.OnFinishListener() {
            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
        tip.setText(stageContents);
        // Stages 1 to 7 map to growing tree pictures; any other value, including 0 before user
        // info has arrived, shows seeds.
        switch (stage) {
            case 1:
                img.setBackgroundResource(R.drawable.seeds);
                break;
            case 2:
                img.setBackgroundResource(R.drawable.sprout);
                break;
            case 3:
                img.setBackgroundResource(R.drawable.small_tree);
                break;
            case 4:
                img.setBackgroundResource(R.drawable.middle_tree);
                break;
            case 5:
                img.setBackgroundResource(R.drawable.big_tree);
                break;
            case 6:
                img.setBackgroundResource(R.drawable.bloom_tree);
                break;
            case 7:
                img.setBackgroundResource(R.drawable.result_tree);
                break;
            default:
                img.setBackgroundResource(R.drawable.seeds);
                break;
        }
       // Started after the picture is chosen, so the refreshed stage redraws tree and only affects
       // the next dialog.
       peifuInfoTask= new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
        dialog.show();
    }

    /**
     * Sizes the dialog to 80% by 60% of the screen, so 1080x1920 gives 864x1152, and attaches a
     * new OrderAdapter before loading the first page.
     */
    public void showOrderDialog() {
        final Dialog dialog = new Dialog(this,R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_order, null);
        dialog.setContentView(v);

        ImageView delete = (ImageView) v.findViewById(R.id.delete);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        final SmartRefreshLayout smartRefresh = (SmartRefreshLayout) v.findViewById(R.id.smart_refresh);

        DisplayMetrics metrics = new DisplayMetrics();
        PeifuActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Window dialogWindow = dialog.getWindow();
        double dialogWidth = metrics.widthPixels * 0.8;
        double dialogHeight = metrics.heightPixels * 0.6;
        if (dialogWindow != null) {
            WindowManager.LayoutParams l = dialogWindow.getAttributes();
            l.width =  (int)dialogWidth;
            l.height =  (int)dialogHeight;
            dialogWindow.setAttributes(l);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        orderAdapter = new OrderAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(orderAdapter);
        // Runs after setAdapter because ListPeifuTop's result is delivered to orderAdapter.
        initData();
        // Pull-to-refresh is off; the list only grows through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull-up raises pageIndex by one and reloads; finishLoadMore(2000) ends the
                // footer after 2 s whether or not the request has returned.
                pageIndex+=1;
                initData();
                smartRefresh.finishLoadMore(2000);
            }
        });
        dialog.show();
    }

    /**
     * 打开壶的动画
     */
    public void animateKettleOpen(final int stageId, final String contents) {

        // Rotates -60 degrees, counterclockwise, about the point half of 85 dp across and 85 dp
        // down in the view's own coordinates, the bottom centre of an 85 dp square view.
        RotateAnimation animation = new RotateAnimation(0f, -60f,  Utils.dpToPx(this,85)/ 2, Utils.dpToPx(this,85));
        animation.setDuration(1000);
        // Fill-after keeps the tilted pose once the second ends, until clearAnimation below resets
        // it.
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // unbind in onDestroy nulls these fields, so a callback that lands after the
                // screen is gone skips the view work.
                if(water!=null)
                {
                water.setVisibility(View.VISIBLE);
                    // onAnimationEnd runs on the main thread, so this Handler posts there and the
                    // delayed runnable may touch views; water shows for 2.5 s before everything is
                    // hidden.
                    Handler mhandler= new Handler();
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(kettleOpen!=null)
                            {
                                kettleOpen.clearAnimation();
                                kettleOpen.invalidate();
                                water.setVisibility(View.GONE);
                                kettleOpen.setVisibility(View.GONE);
                                // Watering is re-enabled here, at the end of the full
                                // animation, or at once when AddPeifuLog returns no
                                // data.
                                waterLinear.setEnabled(true);
                                PeifuActivity.this.showNextStageDialog(stageId, contents);
                            }
                        }
                    },2500);
                 }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        kettleOpen.startAnimation(animation);
    }

    /**
     * 倾倒动画
     */
    public void animateKettle(final int stageId,final String contents) {
        kettle.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, -Utils.dpToPx(this,10), 0, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The closed kettle is hidden before the open one appears, so only one kettle
                // image shows.
                PeifuActivity.this.kettle.setVisibility(View.GONE);
                PeifuActivity.this.kettleOpen.setVisibility(View.VISIBLE);
                PeifuActivity.this.animateKettleOpen(stageId,contents);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        kettle.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, and bind must precede initView and the
        // tasks, because their callbacks use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu);
        ButterKnife.bind(this);
        initView();
        // Each task gets its own new cached pool, so the two loads run in parallel instead of
        // queueing on AsyncTask's serial default.
        broadCastTask = new ListPeifuBroadCast().executeOnExecutor(Executors.newCachedThreadPool());
        peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) interrupts the worker, and a cancelled AsyncTask calls onCancelled instead
        // of onPostExecute, so no result touches the unbound views.
        if (listTopTask != null) {
            listTopTask.cancel(true);
            listTopTask = null;
        }
        if (broadCastTask != null) {
            broadCastTask.cancel(true);
            broadCastTask = null;
        }
        if (bannerView != null) {
            bannerView.stopViewAnimator();
        }

        if (clickFuBagTask != null) {
            clickFuBagTask.cancel(true);
            clickFuBagTask = null;
        }
        if (peifuInfoTask != null) {
            peifuInfoTask.cancel(true);
            peifuInfoTask = null;
        }
        if (addPeifuLogTask != null) {
            addPeifuLogTask.cancel(true);
            addPeifuLogTask = null;
        }
        // Dismisses the last popup so its window is not left attached to a finished activity.
        if(morePopup!=null)
        {
            morePopup.dismiss();
        }
    }

    /**
     * Single handler for every bound click; the branch is chosen by the clicked view's id.
     */
    @OnClick({R.id.return_linear, R.id.water_linear, R.id.order,R.id.lucky_bag,R.id.ll_peifu_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_peifu_more:
                showMorePopup();
                break;
            case R.id.return_linear:
                finish();
                break;
            case R.id.water_linear:
                // The button is disabled right after the request starts, so a second tap cannot
                // start another while one is in flight.
                addPeifuLogTask = new AddPeifuLog().executeOnExecutor(Executors.newCachedThreadPool());
                waterLinear.setEnabled(false);
                break;
            case R.id.order:
                showOrderDialog();
                break;
            case R.id.lucky_bag:
                showLuckyBagDialog();
                // The bag is hidden as soon as its dialog opens; ClickFuBag then fetches the text
                // shown in it.
                luckyBag.setVisibility(View.GONE);
                clickFuBagTask = new ClickFuBag().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            default:
                break;
        }
    }


    /**
     * 系统设置信息
     */
    @Override
    public void showSwitchSet(boolean isOk, SystemSwitchSetBean oData, String msg) {
        // A failed load or missing data leaves gongzai untouched.
        if (!isOk || oData == null) {
            return;
        }
        try {
            // From preferences: -1 suppresses the picture, 1 limits it to once per day, and any
            // other value, 0 when unset, shows it every time.
            int little_say_type = SpUtil.getIntOrDefault(this, "little_say_type", 0);
            if (little_say_type == -1) {
                return;
            }
            if (little_say_type == 1) {
                long little_say_time = SpUtil.getLongOrDefault(this, "little_say_time", 1513740608L);
                //当前是今天就不显示
                if (DateUtil.isToday(little_say_time)) {
                    return;
                }
            }
            // A missing doll info throws here and is caught below, so nothing is loaded or stored.
            String showIconUrl = oData.getDollInfo().getPicUrl();
            Glide.with(this).load(RefererManage.buildRefererUrl(showIconUrl)).into(gongzai);
            // The show time is stored in every mode, so switching to mode 1 later still counts a
            // show made earlier today.
            SpUtil.putLong2(this, "little_say_time", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the banner texts and starts scrolling; only called with a non-empty list.
     */
    public void setBannerData(List<String> dataList) {
        bannerView.setDatas(dataList);
        bannerView.startViewAnimator();
    }
    /**
     * Expects exactly two Integer parameters, offset and count. A null or empty result leaves the
     * adapter as it was, so a load-more that returns nothing keeps the rows already shown.
     */
    private  class ListPeifuTop extends AsyncTask<Integer ,Void,List<DtoPeifuTopBean>>{

        @Override
        protected List<DtoPeifuTopBean> doInBackground(Integer... params) {
            try {
                DataHandle<List<DtoPeifuTopBean>> dataHandle = new DataHandle<>(new ArrayList<DtoPeifuTopBean>());
                Type type = new TypeToken<List<DtoPeifuTopBean>>(){}.getType();
                // The TypeToken keeps the list's element type that erasure would drop, so
                // DataHandle can decode the generic list.
                return dataHandle.appCallPost(AppCallPost.ListPeifuTop(params[0],params[1]),type).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoPeifuTopBean> list) {
            super.onPostExecute(list);
            if(list!=null&&list.size()>0)
            {
               orderAdapter.refreshData(list);
            }

        }
    }

    /**
     * Loads the broadcast items in the background and turns each item's contents into one banner
     * line. If getResult returns null, list.size() throws and the catch turns that into a null
     * result, which leaves the banner empty.
     */
    private class ListPeifuBroadCast extends AsyncTask<Void,Void,List<DtoPeifuBroadCastBean>>{

        @Override
        protected List<DtoPeifuBroadCastBean> doInBackground(Void... params) {
            try {
                DataHandle<List<DtoPeifuBroadCastBean>> dataHandle = new DataHandle<>(new ArrayList<DtoPeifuBroadCastBean>());
                Type type = new TypeToken<List<DtoPeifuBroadCastBean>>(){}.getType();
                List<DtoPeifuBroadCastBean> list= dataHandle.appCallPost(AppCallPost.ListPeifuBroadCast(),type).getResult();
                drawables = new ArrayList<>();
                for(int i=0;i<list.size();i++)
                {
                }
                return list;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoPeifuBroadCastBean> list) {
            super.onPostExecute(list);
            if(list!=null&&list.size()>0)
            {
                broadCastContents = new ArrayList<>();
                for(int i=0;i<list.size();i++)
                {
                    broadCastContents.add(list.get(i).getContents());
                }
                setBannerData(broadCastContents);
            }
        }
    }

    /**
     * The server's reply becomes the lucky-bag dialog's message; a null or empty reply keeps
     * whatever text the layout defines.
     */
    private class ClickFuBag extends AsyncTask<Void,Void,String>{

        @Override
        protected String doInBackground(Void... params) {
            try {
                DataHandle<String> dataHandle = new DataHandle<>(new String());
                Type type = new TypeToken<String>(){}.getType();
                return dataHandle.appCallPost(AppCallPost.ClickFuBag(),type).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(s!=null&&!s.equals(""))
            {
                bagText.setText(s);
            }
        }
    }

    /**
     * Started on create, from the lucky-bag button and after each stage dialog; a null result
     * leaves the screen unchanged.
     */
    private  class GetPeifuInfo extends AsyncTask<Void,Void,DtoPeifuInfoUser>{

        @Override
        protected DtoPeifuInfoUser doInBackground(Void... params) {
            try {
                DataHandle<DtoPeifuInfoUser> dataHandle = new DataHandle<>(new DtoPeifuInfoUser());
                Type type = new TypeToken<DtoPeifuInfoUser>(){}.getType();
                return dataHandle.appCallPost(AppCallPost.GetPeifuInfo(),type).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoPeifuInfoUser dtoPeifuInfoUser) {
            super.onPostExecute(dtoPeifuInfoUser);
            if(dtoPeifuInfoUser!=null)
            {
                // Only a flag of 1 shows the bag; every other value hides it.
                if(dtoPeifuInfoUser.getIsHaveBag()==1)
                {
                    luckyBag.setVisibility(View.VISIBLE);
                }else
                {
                    luckyBag.setVisibility(View.GONE);
                }
                stage=dtoPeifuInfoUser.getCurrentStageId();

                // Same stage-to-picture mapping as showNextStageDialog, with seeds for any unknown
                // id.
                switch (dtoPeifuInfoUser.getCurrentStageId()) {
                    case 1:
                        tree.setBackgroundResource(R.drawable.seeds);
                        break;
                    case 2:
                        tree.setBackgroundResource(R.drawable.sprout);
                        break;
                    case 3:
                        tree.setBackgroundResource(R.drawable.small_tree);
                        break;
                    case 4:
                        tree.setBackgroundResource(R.drawable.middle_tree);
                        break;
                    case 5:
                        tree.setBackgroundResource(R.drawable.big_tree);
                        break;
                    case 6:
                        tree.setBackgroundResource(R.drawable.bloom_tree);
                        break;
                    case 7:
                        tree.setBackgroundResource(R.drawable.result_tree);
                        break;
                    default:
                        tree.setBackgroundResource(R.drawable.seeds);
                        break;
                }
            }
        }
    }

    /**
     * Posts one watering and, when data comes back, starts the kettle animation with the server's
     * stage and contents.
     */
    private class AddPeifuLog extends AsyncTask<Void,Void,AddPeifuBean>{

        @Override
        protected AddPeifuBean doInBackground(Void... params) {
            try {
                DataHandle<AddPeifuBean> dataHandle = new DataHandle<>(new AddPeifuBean());
                Type type = new TypeToken<AddPeifuBean>(){}.getType();
                return dataHandle.appCallPost(AppCallPost.AddPeifuLog(),type).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(AddPeifuBean addPeifuBean) {
            super.onPostExecute(addPeifuBean);
            // Without data, no toast or animation runs, so waterLinear is re-enabled at once.
            if(addPeifuBean!=null&&addPeifuBean.getData()!=null)
            {
                // A merit of zero or less shows no toast, but the animation below still runs.
                if(addPeifuBean.getData().getMeritValue()>0)
                { Toast.makeText(PeifuActivity.this,getString(R.string.get_gongdezhi)+addPeifuBean.getData().getMeritValue(),Toast.LENGTH_SHORT).show();
                }
                PeifuActivity.this.animateKettle(addPeifuBean.getData().getStageId(),addPeifuBean.getData().getContents());
            }
            else
            {
                waterLinear.setEnabled(true);
            }
        }
    }
}
