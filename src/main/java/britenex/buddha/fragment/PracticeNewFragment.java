/*
 * Shows the practice screen: a swipeable list of practice items, with a header card for sign-in
 * progress, monthly rank and merit, and share options for that rank. onResume calls initData. For
 * a logged-in user, initData runs ListMyPracticeItemInfo, which starts ListPracticeItemData; that
 * task merges weekly data into myPracticeList, sorts it and splits off the type-3001 entry as
 * ownRankBean. A guest gets the general item list from ListPracticeItemInfo instead. Deleting an
 * item runs UpdateMyPraticeItem, which reloads through initData. Sign-in counts come from
 * preferences through SpUtil, and sharing renders an off-screen card to a bitmap for ShareManage
 * or the dynamic publisher.
 */
package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.DayToSignActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.entity.SignBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.fragment.adpter.PracticeNewListAdapter;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.peifu.PeifuNewActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.practice.PracticeProjectActivity;
import britenex.buddha.practice.adapter.SignAdapter;
import britenex.buddha.temple.TempleWebActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.xiyou.WestwardActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Layout views are filled in by the generated binder during onCreateView; the header views are
 * looked up by hand in initSignViews, because the header is inflated separately and added to the
 * list.
 */
public class PracticeNewFragment extends BaseFragment
    implements View.OnClickListener {

  @Bind(R.id.recycler_view)
  SwipeMenuRecyclerView recyclerView;

  @Bind(R.id.status_bar_fix)
  View statusBarFix;
  @Bind(R.id.title_back)
  ImageView titleBack;
  @Bind(R.id.main_chatmessagered)
  RedDotTextView mainChatmessagered;
  @Bind(R.id.title_name)
  TextView titleName;
  @Bind(R.id.title_img1)
  ImageView titleImg1;
  @Bind(R.id.main_dynamic_message_tip)
  View mainDynamicMessageTip;
  @Bind(R.id.title_img2)
  ImageView titleImg2;
  @Bind(R.id.main_chatmessagered2)
  RedDotTextView mainChatmessagered2;
  @Bind(R.id.title_text1)
  TextView titleText1;
  @Bind(R.id.title_view)
  View titleView;
  @Bind(R.id.smart_refresh)
  SmartRefreshLayout smartRefresh;
  @Bind(R.id.temple_top_cloud)
  FrameLayout templeTopCloud;
  @Bind(R.id.title_right_bg)
  ImageView titleRightBg;
  @Bind(R.id.relative_layout)
  RelativeLayout relativeLayout;
  @Bind(R.id.add_practice)
  ImageView addPractice;
  @Bind(R.id.linear_layout)
  LinearLayout linearLayout;

  @Bind(R.id.no_data_layout)
  FrameLayout noDataLayout;

  /**
   * Full logged-in result list, cleared and refilled on each successful load, then enriched and
   * sorted in place by ListPracticeItemData.
   */
  private List<MyPracticeBean> myPracticeList = new ArrayList<>();
  /**
   * Items shown for a logged-in user: myPracticeList minus the type-3001 entry. The swipe-delete
   * confirmation reads an item from it by position, and it stays null until the first weekly load
   * finishes.
   */
  private List<MyPracticeBean> practiceList;
  private PracticeNewListAdapter listAdapter;
  /**
   * Handles kept so each new load can cancel its predecessor and onDestroyView can cancel whatever
   * is still running.
   */
  private AsyncTask myPracticeTask, updateTask, practiceDataTask, practiceInfoTask;
  /**
   * The type-3001 entry from the latest weekly merge; it feeds the rank and merit header and the
   * share dialog.
   */
  private MyPracticeBean ownRankBean;
  private PopupWindow morePopup;
  private GCDialogNew shareDialog;
  /**
   * Last rendered share card, replaced on each share whose view has a measured size.
   */
  private Bitmap shareBitmap;
  private DialogUtil deleteDialog;
  private GuideDialog guideDialog;

  private TextView rankText;
  private TextView meritText;
  private TextView signButton;
  private RecyclerView signRecyclerView;
  private View signDivider;
  private LinearLayout signLayout;
  private FrameLayout rankLayout;
  private LinearLayout signRules;
  private LinearLayout shareLayout;
  private LinearLayout contentLayout;

  private SignAdapter signAdapter;

  /**
   * Total sign-in day count copied from preferences in refreshSignData; updateSignButton compares
   * it with 6 to pick a label.
   */
  private int signDays;
  private String savedImagePath="";
  private View headerView;
  /**
   * Rasterises the measured share card and sends it out. Flag 100, from the dynamic button, saves
   * a JPEG at quality 80, adds it to the media store, broadcasts a scan and opens the dynamic
   * publisher with the file as its single media item. Any other flag goes to ShareManage: as a
   * bitmap when hasShareSetting allows it, otherwise as a titled share carrying the rank text.
   * Exceptions are reported through ExCatch, not thrown.
   */
  void sharePracticeCard(final int flag, final MyPracticeBean bean, View contentView,String ranStr) {
    try {
      int width = contentView.getMeasuredWidth();
      int height = contentView.getMeasuredHeight();
      // Bitmap.createBitmap rejects zero sizes, so drawing happens only for a measured view;
      // otherwise shareBitmap keeps its earlier value.
      if (width > 0 && height > 0) {
        shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        contentView.draw(canvas);
      }
      if (flag == 100) {
        // The millisecond timestamp keeps each saved file name distinct, as practice<millis>.jpg.
        savedImagePath = BitmapUtil.saveJpeg(shareBitmap,
            PathUtil.getDownloadImageDir(),
            "practice" + System.currentTimeMillis() + ".jpg", 80);
        // The gallery insert and scan run only when saveJpeg returned a non-empty path; the
        // publisher below is opened in either case.
        if (!TextUtils.isEmpty(savedImagePath)) {
          MediaStore.Images.Media.insertImage(getContext().getContentResolver(), shareBitmap,
              savedImagePath, null);
          Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          Uri uri = Uri.fromFile(new File(savedImagePath));
          scannerIntent.setData(uri);
          getActivity().sendBroadcast(scannerIntent);
        }
        List<MediasItem> mediasItemList = new ArrayList<>();
        MediasItem mediasItem = new MediasItem();
        mediasItem.setItemId("practice");
        mediasItem.setMediaType(1);
        mediasItem.setMediaPath(savedImagePath);
        mediasItem.setThumbnailPath(savedImagePath);
        // The media item carries the file size as a string, read back from the saved path.
        mediasItem.size = String.valueOf(FileUtil.getFileSize(savedImagePath));
        mediasItemList.add(mediasItem);
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_result", mediasItem);
        bundle.putSerializable("publish_dynamic_for_theme", null);
        ActivityUtil
            .startActivityWithBundle(getContext(), DynamicPulishActivity.class, bundle);
      } else {
        if (ShareManage.hasShareSetting(getActivity(), 33)) {
          new ShareManage()
              .shareBitmap(getActivity(), flag, 33, shareBitmap,
                  27, 0);
        } else {
          new ShareManage().shareWithTitle(getActivity(), flag, 33,
              bean.getId(), getString(R.string.practice_month_ran), String.format(getString(R.string.rank_format),ranStr),
              27, 0);
        }
      }

    } catch (Exception e) {
      ExCatch.catchUpLoad(e);
    }
  }

  /**
   * Chooses the loading chain by login state. Each start cancels the previous task of the same
   * kind; a cancelled AsyncTask skips onPostExecute, so an older response cannot overwrite newer
   * data. Each task runs on a new cached thread pool rather than AsyncTask's default serial
   * executor.
   */
  public void initData() {

    if (UserInfo.isLogin()) {
      if (myPracticeTask != null) {
        myPracticeTask.cancel(true);
      }
      myPracticeTask = new ListMyPracticeItemInfo()
          .executeOnExecutor(Executors.newCachedThreadPool());
    } else {
      if (practiceInfoTask != null) {
        practiceInfoTask.cancel(true);
      }
      practiceInfoTask = new ListPracticeItemInfo()
          .executeOnExecutor(Executors.newCachedThreadPool());
    }
  }
  /**
   * Needs headerView to be inflated first; the rank, share, rules and sign views are routed to
   * this class's onClick.
   */
  private void initSignViews(){
    rankText = headerView.findViewById(R.id.rank);
    meritText = headerView.findViewById(R.id.practice_merit);
    signButton = headerView.findViewById(R.id.sign_btn);
    signRecyclerView = headerView.findViewById(R.id.sign_recycler_view);
    signDivider = headerView.findViewById(R.id.view);
    signLayout = headerView.findViewById(R.id.sign_layout);

    rankLayout = headerView.findViewById(R.id.rank_layout);

    signRules = headerView.findViewById(R.id.sign_rules);
    shareLayout = headerView.findViewById(R.id.share);
    contentLayout = headerView.findViewById(R.id.layout);

    rankLayout.setOnClickListener(this);
    shareLayout.setOnClickListener(this);
    signRules.setOnClickListener(this);
    signButton.setOnClickListener(this);

  }
  /**
   * Sets up the title bar, pull-to-refresh, the swipe-menu list with its adapter and header, and
   * the seven-column sign grid. It runs from onCreateView right after binding, so every bound
   * field is non-null here.
   */
  public void initView() {
    titleName.setText(getString(R.string.practice_title));
    if(PackageJudgeUtil.isWnlPackage(getContext())){
      titleBack.setVisibility(View.VISIBLE);
    }else {
      titleBack.setVisibility(View.GONE);
    }
    titleImg1.setVisibility(View.GONE);
    titleImg2.setVisibility(View.GONE);
    titleText1.setVisibility(View.GONE);
    titleView.setVisibility(View.GONE);
    titleRightBg.setImageResource(R.drawable.practice_rule);

    // Only pull-down refresh is used; it reloads through initData and closes the spinner after
    // 1000 ms whether or not the load has finished.
    smartRefresh.setEnableLoadMore(false);
    smartRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        initData();
        smartRefresh.finishRefresh(1000);
      }
    });
    // The spacer view is sized to the status bar height so the title bar sits below it.
    statusBarFix
        .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            Common.getStatusBarHeight(getActivity())));
    listAdapter = new PracticeNewListAdapter(getActivity(), new OnItemClickListen() {
      @Override
      public void onItemSelected(int position, Object data) {
        // Opens a screen chosen by operTypeId; ids not listed here do nothing, and only 1260
        // checks login before opening.
        switch (((MyPracticeBean) data).getOperTypeId()) {
          case 1003:
            startActivity(new Intent(getActivity(), TempleActivity.class));
            break;
          case 1012:
            startActivity(new Intent(getContext(), BookHomeNewActivity.class));
            break;
          case 1040:
            startActivity(new Intent(getContext(), NewLightHomeActivity.class));
            break;
          case 1014:
            startActivity(new Intent(getActivity(), FoTangActivity.class)
                .putExtra("fotang_type", 1));
            break;
          case 1011:
            startActivity(new Intent(getContext(), ReleasePoolActivity.class));
            break;
          case 1006:
            startActivity(new Intent(getContext(), ZenCenterActivity.class));
            break;
          case 1052:
            startActivity(new Intent(getContext(), ChaoDuActivity.class));
            break;
          case 1240:
            startActivity(new Intent(getContext(), PeifuNewActivity.class));
            break;
          case 1056:
            startActivity(new Intent(getContext(), DonateHomeWebActivity.class));
            break;
          case 1250:
            startActivity(new Intent(getContext(), WestwardActivity.class));
            break;
          case 1050:
            ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class);
            break;
          case 1201:
            startActivity(new Intent(getContext(), GxListActivity.class));
            break;
          case 1054:
            startActivity(new Intent(getContext(), YuFoActivity.class));
            break;
          case 1058:
            startActivity(new Intent(getContext(), CalendarActivity.class));
            break;
          case 1260:
            if(UserInfo.isLogin()){
              startActivity(new Intent(getActivity(), MemorialHallActivity.class));
            }else{
              Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
              ActivityUtil.startActivity(getContext(), LoginActivity.class);
            }

            break;
        }
      }

      @Override
      public void onItemChildClicked(int position, Object data) {
        final MyPracticeBean practiceBean = (MyPracticeBean) data;
        if (UserInfo.isLogin()) {
          deleteDialog = new DialogUtil(getActivity(), getString(R.string.delete_practice),
              getString(R.string.cancel), getString(R.string.submit_create_group),
              new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                  dialog.dismiss();
                }

                @Override
                public void onClick2(Dialog dialog) {
                  dialog.dismiss();
                  updateTask = new UpdateMyPraticeItem()
                      .executeOnExecutor(Executors.newCachedThreadPool(), practiceBean.getOperTypeId(), 0);
                }
              });
        } else {
          Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT)
              .show();
          startActivity(new Intent(getContext(), LoginActivity.class));
        }
      }

      @Override
      public void onItemLongPressed(int position, Object data) {

      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {

      @Override
      public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu rightMenu,
          int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setBackgroundColor(Color.parseColor("#FF0000"))
            .setText("删除")
            .setTextColor(Color.WHITE)
            .setTextSize(16)
            .setHeight(-1)
            .setWidth(Utils.dpToPx(getContext(), 80));
        rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
      }
    });
    recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
      @Override
      public void onItemClick(SwipeMenuBridge menuBridge) {
        // Closes the swiped row first; the adapter position is read now and captured for the
        // confirm callback.
        menuBridge.closeMenu();
        final int position = menuBridge.getAdapterPosition();
        if (UserInfo.isLogin()) {
          deleteDialog = new DialogUtil(getActivity(), getString(R.string.delete_practice),
              getString(R.string.cancel), getString(R.string.submit_create_group),
              new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                  dialog.dismiss();
                }

                @Override
                public void onClick2(Dialog dialog) {
                  dialog.dismiss();
                  // The list may have been reloaded, or still be null, by the time the user
                  // confirms, so the captured position is bounds-checked against the current
                  // practiceList.
                  if (practiceList == null || position < 0 || position >= practiceList.size()) {
                    return;
                  }
                  updateTask = new UpdateMyPraticeItem()
                      .executeOnExecutor(Executors.newCachedThreadPool(),
                          practiceList.get(position).getOperTypeId(), 0);
                }
              });
        } else {
          Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT)
              .show();
          startActivity(new Intent(getContext(), LoginActivity.class));
        }
      }
    });
    recyclerView.setAdapter(listAdapter);
    //设置分隔线
    DefaultItemDecoration itemDecoration = new DefaultItemDecoration(Color
        .parseColor("#f4f4f4"), -1, Utils.dpToPx(getContext(),8f));
    recyclerView.addItemDecoration(itemDecoration);

    // Inflated with no parent and added as a list header, so it scrolls with the items;
    // initSignViews reads its child views.
    headerView = LayoutInflater.from(getContext())
        .inflate(R.layout.practice_new_top, null);
    recyclerView.addHeaderView(headerView);
    initSignViews();

    signAdapter = new SignAdapter(getContext(),new ItemClickListener() {
      @Override
      public void onItemClick(int position, Object data) {

      }
    });
    // Seven columns, one per day of the sign-in week built in refreshSignData.
    signRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),7));
    signRecyclerView.setAdapter(signAdapter);
  }

  /**
   * Handles the header views registered in initSignViews.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rank_layout:
        // Guests get the bare rank URL; logged-in users have their URL-encoded user code appended
        // to it.
        String signUrl = HttpConstant.GDY_URL;
        if (UserInfo.isLogin()) {
          signUrl += URLEncoder.encode(MainApplication.userInfo.getCode());
        }
        CommonWebActivity.startWeb(getContext(), getString(R.string.month_rank), signUrl, signUrl, false, true);
        break;
      case R.id.share:
        if(UserInfo.isLogin()){
          // showShareDialog reads ownRankBean, which is set only after a weekly load has returned
          // a type-3001 item.
          showShareDialog(ownRankBean);
        }else{
          showToast(getString(R.string.no_login));
          startActivity(new Intent(getContext(), LoginActivity.class));
        }


        break;

      case R.id.sign_btn:
        if(UserInfo.isLogin()){
          startActivity(new Intent(getContext(), DayToSignActivity.class));
        }else{
          startActivity(new Intent(getContext(), LoginActivity.class));
          Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        }

        break;
      case R.id.sign_rules:
        startActivity(new Intent(getContext(), CommonHtmlActivity.class)
            .putExtra("title_name", getString(R.string.rules))
            .putExtra("url", HttpConstant.SIGN_SM_URL));
        break;
    }
  }

  /**
   * Guest load: fetches the general practice item list off the main thread and shows every item
   * except type 3000. A null or empty result, including the null returned after an exception,
   * leaves the list as it was.
   */
  private  class ListPracticeItemInfo extends
      AsyncTask<Void, Void, List<MyPracticeBean>> {

    @Override
    protected List<MyPracticeBean> doInBackground(Void... params) {
      try {
        return new DataHandle<>(
            new ArrayList<MyPracticeBean>())
            .appCallPost(AppCallPost.getPracticeItemList(),
                new TypeToken<List<MyPracticeBean>>() {
                }.getType()).getResult();
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
      }
      return null;
    }

    @Override
    protected void onPostExecute(List<MyPracticeBean> result) {
      super.onPostExecute(result);

      if (result != null && result.size() > 0) {
        List<MyPracticeBean> list = new ArrayList<>();
        for(int i = 0;i<result.size();i++){
          if(result.get(i).getOperTypeId()!=3000){
            list.add(result.get(i));
          }
        }
        listAdapter.refreshData(list);

      }
    }
  }

  /**
   * The label depends on whether the last sign-in time stored under sign_everyday_time_last is
   * today. If not, it shows the plain sign label on shape_no_sign; if so, one of two merit labels:
   * signDays 5 gives sign_merit, and 6 or more gives sing_merit_vouchers.
   */
  public void updateSignButton(){
    if(DateUtil
        .isToday(SpUtil.getLongOrDefault(getContext(), "sign_everyday_time_last",0))){
      if(signDays<6){
        signButton.setText(getString(R.string.sign_merit));
        signButton.setBackground(getResources().getDrawable(R.drawable.sign));
      }else{
        signButton.setText(getString(R.string.sing_merit_vouchers));
        signButton.setBackground(getResources().getDrawable(R.drawable.sign));
      }
    }else{
      signButton.setText(getString(R.string.sign));
      signButton.setBackground(getResources().getDrawable(R.drawable.shape_no_sign));

    }
  }
  /**
   * Builds the current seven-day week of the sign grid from the total day count. rem is the number
   * of completed weeks and week the days signed in the current one; a nonzero multiple of 7 is
   * shown as a full week, not an empty next one. For 10 days: rem 1, week 3, cells 8–14 with 8–10
   * marked. For 14: rem 1, week 7, all of 8–14 marked. For 0: cells 1–7, none marked.
   */
  public void refreshSignData(){

    int allSignDays = SpUtil
        .getIntOrDefault(getContext(), "Sign_day", 0);
    signDays = allSignDays;
    int rem = allSignDays/7;
    int week = allSignDays%7;
    if(week==0 && allSignDays!=0){
      week = 7;
      rem --;
    }
    List<SignBean> datas = new ArrayList<>();
    for(int i = 1;i<8;i++){
      SignBean signBean = new SignBean();
      signBean.setDay(7*rem+i);
      signBean.setStatus(0);
      datas.add(signBean);
    }
    for(int i = 0;i < week;i++){
      datas.get(i).setStatus(1);
    }
    signAdapter.refreshData(datas);
    updateSignButton();
  }

  /**
   * Binding must come before initView, which uses the bound fields.
   */
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_new_practice, null);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  /**
   * Unbinds the views and cancels all four loading tasks so none of their onPostExecute handlers,
   * which update views, runs after the view is gone.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    if(myPracticeTask != null) {
      myPracticeTask.cancel(true);
      myPracticeTask = null;
    }
    if(updateTask != null) {
      updateTask.cancel(true);
      updateTask = null;
    }

    if(practiceDataTask != null) {
      practiceDataTask.cancel(true);
      practiceDataTask = null;
    }
    if(practiceInfoTask != null) {
      practiceInfoTask.cancel(true);
      practiceInfoTask = null;
    }
  }

  /**
   * On becoming visible again the sign grid is rebuilt, and the guide is shown once.
   * practice_guide defaults to true and is set false after showing. The guide is created 100 ms
   * later, using linearLayout's height at that moment plus the status bar height as its offset.
   */
  @RequiresApi(api = 21)
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      refreshSignData();
      Boolean isCloseGuide = SpUtil.getBooleanOrDefault(getContext()
          , "practice_guide", true);
      if(isCloseGuide) {
        linearLayout.postDelayed(new Runnable() {
          @Override
          public void run() {
            guideDialog = new GuideDialog(getActivity(),(linearLayout.getHeight()+ Common.getStatusBarHeight(getActivity())));
            guideDialog.showPracticeGuide();
            SpUtil.putBoolean(getActivity(), "practice_guide", false);
          }
        }, 100);
      }
    }
  }

  /**
   * Reloads the list data and sign grid on every resume, so changes made on other screens appear
   * here.
   */
  @Override
  public void onResume() {
    super.onResume();
    initData();
    refreshSignData();
  }

  /**
   * Wired by the generated binder to the back arrow, rule icon and add button; guests tapping add
   * are sent to login with no toast.
   */
  @OnClick({R.id.title_back, R.id.title_right_bg,R.id.add_practice})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_back:
          finish();
        break;
      case R.id.title_right_bg:

        if (UserInfo.isLogin()) {
          startActivity(new Intent(getActivity(), TempleWebActivity.class)
              .putExtra("titleName", getString(R.string.practice_rules)));
        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
          Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.add_practice:
        if (UserInfo.isLogin()) {
          startActivity(new Intent(getActivity(), PracticeProjectActivity.class));
        } else {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        break;

    }
  }

  /**
   * Second step of the logged-in load, started by ListMyPracticeItemInfo once myPracticeList is
   * filled. It copies contents, idle days, merit, last time and rank from each weekly row onto
   * every item in myPracticeList with the same operTypeId, using a nested scan of both lists. It
   * then sorts, splits and displays the result.
   */
  private class ListPracticeItemData extends AsyncTask<Void, Void, List<MyPracticeBean>> {

    @Override
    protected List<MyPracticeBean> doInBackground(Void... params) {
      try {
        return new DataHandle<>(
            new ArrayList<MyPracticeBean>())
            .appCallPost(AppCallPost.ListPracticeItemDataByWeek(),
                new TypeToken<List<MyPracticeBean>>() {
                }.getType()).getResult();
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
      }
      return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onPostExecute(List<MyPracticeBean> result) {
      super.onPostExecute(result);
      if (result != null && result.size() > 0) {

        for (int i = 0; i < myPracticeList.size(); i++) {
          for (int j = 0; j < result.size(); j++) {
            if (myPracticeList.get(i).getOperTypeId() == result.get(j)
                .getOperTypeId()) {

              myPracticeList.get(i).setDataContents(result.get(j).getContents());
              myPracticeList.get(i).setLastNotDoDays(result.get(j).getLastNotDoDays());
              myPracticeList.get(i).setTotalMeritValue(result.get(j).getTotalMeritValue());
              myPracticeList.get(i).setLastTime(result.get(j).getLastTime());
              myPracticeList.get(i).setOrders(result.get(j).getOrders());
            }
          }
        }
        // Sort order: the type-3001 item first, then items that have a lastTime, in ascending
        // string order of that value, then items with no lastTime.
        Collections.sort(myPracticeList, new Comparator<MyPracticeBean>() {
          @Override
          public int compare(MyPracticeBean o1, MyPracticeBean o2) {
            try {
              if (o1.getOperTypeId() == 3001) { //该项直接放在第一个
                return -1;
              }

              if (o2.getOperTypeId() == 3001) { //该项直接放在第一个
                return 1;
              }
              String o1ToDayEarnings = o1.getLastTime();
              String o2ToDayEarnings = o2.getLastTime();
              if (TextUtils.isEmpty(o1ToDayEarnings)) { //没有时间的排在后面
                return 1;
              }
              if (TextUtils.isEmpty(o2ToDayEarnings)) {
                return -1;
              }
              return -o2ToDayEarnings.compareTo(o1ToDayEarnings);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return 1;
          }
        });
        // A new list on each load; the 3001 item is moved to ownRankBean for the header instead of
        // being listed.
        practiceList = new ArrayList<>();
        for (int i = 0; i < myPracticeList.size(); i++) {
          if(myPracticeList.get(i).getOperTypeId() != 3001) {
            practiceList.add(myPracticeList.get(i));
          }else {
            ownRankBean = myPracticeList.get(i);
          }
        }
        // Both branches keep the list visible, since the header card lives inside it; an empty
        // list also shows noDataLayout.
        if (practiceList.size() > 0) {
          recyclerView.setVisibility(View.VISIBLE);

          noDataLayout.setVisibility(View.GONE);
          listAdapter.refreshData(practiceList);
        } else {
          recyclerView.setVisibility(View.VISIBLE);
          noDataLayout.setVisibility(View.VISIBLE);
          listAdapter.refreshData(practiceList);
          
        }

        // Skipped if no type-3001 item has been returned, because ownRankBean is then null.
        if (ownRankBean != null) {
          // Header labels come straight from the bean: orders 12 and merit 300 give 12名 and
          // +300功德值.
          rankText.setText(ownRankBean.getOrders()+"名");
          meritText.setText("+"+ownRankBean.getTotalMeritValue()+"功德值");
        }

      }

    }
  }

  /**
   * Sends params[0], the operTypeId, and params[1] to the update endpoint and ignores the
   * response. onPostExecute reloads through initData even when the call threw, because the
   * exception is only reported.
   */
  private class UpdateMyPraticeItem extends AsyncTask<Integer, Void, Void> {

    @Override
    protected Void doInBackground(Integer... params) {
      try {
        new DataHandle<String>("")
            .appCallPost(AppCallPost.UpdateMyPraticeItem(params[0],
                params[1]), new TypeToken<String>() {
            }.getType());
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      initData();
    }
  }

  /**
   * First step of the logged-in load. A non-empty result replaces myPracticeList and starts
   * ListPracticeItemData, cancelling any earlier one; an empty or failed result ends the chain and
   * leaves the list and header as they were.
   */
  private class ListMyPracticeItemInfo extends
      AsyncTask<Void, Void, List<MyPracticeBean>> {

    @Override
    protected List<MyPracticeBean> doInBackground(Void... params) {
      try {
        return new DataHandle<>(
            new ArrayList<MyPracticeBean>())
            .appCallPost(AppCallPost.MyPracticeList(),
                new TypeToken<List<MyPracticeBean>>() {
                }.getType()).getResult();
      } catch (Exception e) {
        ExCatch.catchUpLoad(e);
      }
      return null;
    }

    @Override
    protected void onPostExecute(List<MyPracticeBean> result) {
      super.onPostExecute(result);

      if (result != null && result.size() > 0) {
        myPracticeList.clear();
        myPracticeList.addAll(result);
        if (practiceDataTask != null) {
          practiceDataTask.cancel(true);
        }
        practiceDataTask = new ListPracticeItemData()
            .executeOnExecutor(Executors.newCachedThreadPool());
      }
    }
  }

  /**
   * Runs the four Http connection calls for the web, CDN and resource URLs on a new thread,
   * keeping that network work off the main thread.
   */
  private void preloadHttpConnections() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Http.webHttpUrlConnection(MainApplication.WEB_URL, "", true);
        Http.wxHttpUrlConnection(MainApplication.WEB_URL, "", true);
        Http.resxHttpUrlConnection(MainApplication.MEDIA_CDN_URL, "", true);
        Http.resxUploadHttpUrlConnection(MainApplication.RESOURCE_URL, "", true);

      }
    }).start();
  }
  /**
   * Builds the off-screen monthly share card, then hands it to sharePracticeCard. The view is
   * measured and laid out with 480×720 dp specs before its content is filled and again afterwards.
   * The capture is posted 100 ms later through titleName: after the avatar loads, or straight away
   * when there is no avatar code.
   */
  private void buildShareImage(final int shareType,final MyPracticeBean practiceBean) {

    try {
      final View shareView = View.inflate(getContext(),R.layout.view_practice_month_share,null);
      shareView.layout(0, 0, Utils.dpToPx(getContext(),480), Utils.dpToPx(getContext(),720));
      int widthSpec = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(),480), View.MeasureSpec.UNSPECIFIED);
      int heightSpec = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 720), View.MeasureSpec.UNSPECIFIED);
      shareView.measure(widthSpec, heightSpec);
      shareView.layout(0,0,shareView.getMeasuredWidth(),shareView.getMeasuredHeight());

      ImageView imageView = shareView.findViewById(R.id.practice_face_iv);
      TextView name = shareView.findViewById(R.id.practice_name);
      TextView practiceMerit = shareView.findViewById(R.id.practice_merit_tv);
      TextView practiceRank = shareView.findViewById(R.id.practice_rank);
      ImageView qCodeImage = shareView.findViewById(R.id.practice_qcode);

      // Ranks above 5000 show as "5000 +" and the card uses practice_month_no_rank; orders 42
      // gives "42" formatted with rank_format. The bare rank string is what sharePracticeCard
      // receives.
      String rank = practiceBean.getOrders() > 5000 ? "5000 +" : String.valueOf(practiceBean.getOrders());
      String ranStr = practiceBean.getOrders() > 5000 ? getString(R.string.practice_month_no_rank): String.format(getString(R.string.rank_format), rank);

      if (MainApplication.userInfo.getFaceImageCode() != null && !MainApplication.userInfo.getFaceImageCode().equals("")) {

        // The capture is scheduled inside onResourceReady, so it runs only after the circular
        // avatar has been set on the card.
        ImageLoadingManage.loadTransformedIntoTarget(getContext()
            , MainApplication.userInfo.getFaceImageCode(),
            new GlideCircleTransform(getContext())
            ,new GlideDrawableImageViewTarget(imageView) {
              @Override public void onResourceReady(GlideDrawable resource,
                                                    GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                try {
                  imageView.setImageDrawable(resource);
                  titleName.postDelayed(new Runnable() {
                    @Override public void run() {
                      sharePracticeCard(shareType, practiceBean, shareView,rank);
                    }
                  }, 100);
                } catch (Exception e) {
                  ExCatch.catchUpLoad(e);
                }
              }
            }, R.drawable.default_user_image);

      } else {
        imageView.setImageResource(R.drawable.default_user_image);
        titleName.postDelayed(new Runnable() {
          @Override public void run() {
            sharePracticeCard(shareType,  practiceBean, shareView,rank);
          }
        }, 100);
      }
      // shareType 0, from the QQ button, gets qcode_gdrs; every other type gets qcode_gongzhong.
      if (shareType == 0) {
        qCodeImage.setImageResource(R.drawable.qcode_gdrs);
      } else {
        qCodeImage.setImageResource(R.drawable.qcode_gongzhong);
      }

      if (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null) {
        name.setText(MainApplication.userInfo.getName());
      } else {
        name.setText("");
      }
      practiceMerit.setText(String
          .format(getString(R.string.merit_new_format_month), !TextUtils.isEmpty(practiceBean.getDataContents())?practiceBean.getDataContents():""));

      practiceRank.setText(ranStr);
      // Measured and laid out again after the texts and images are set, so the sizes
      // sharePracticeCard reads reflect the filled card.
      shareView.measure(widthSpec, heightSpec);
      shareView.layout(0,0,shareView.getMeasuredWidth(),shareView.getMeasuredHeight());
    } catch (Exception e) {
      ExCatch.catchUpLoad(e);
    }

  }
  /**
   * 多功能按钮
   */
  private void showMoreMenu() {
    // Builds a 160 dp focusable popup anchored to templeTopCloud, offset by that view's width and
    // height, with the map entry hidden. A background drawable is set so that outside touches can
    // dismiss it.
    try {
      View view = View.inflate(getActivity(), R.layout.active_more_pop, null);
      morePopup = new PopupWindow(view, Utils.dpToPx(getActivity(), 160),
          ViewGroup.LayoutParams.WRAP_CONTENT, true);
      morePopup.setContentView(view);
      morePopup.setOutsideTouchable(true);
      morePopup.setFocusable(true);
      morePopup.setBackgroundDrawable(new BitmapDrawable());

      LinearLayout myActiveButton = view.findViewById(R.id.my_active);
      LinearLayout mapButton = view.findViewById(R.id.map);
      TextView lifoIntroduce = (TextView) view.findViewById(R.id.lifo_introduce);
      mapButton.setVisibility(View.GONE);
      lifoIntroduce.setText(getString(R.string.practice_rules));
      morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), templeTopCloud.getHeight());
      myActiveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A logged-in tap hides the content and dismisses the popup before opening the rules
          // page; a guest is sent to login and the popup stays open.
          if (UserInfo.isLogin()) {
            view.setVisibility(View.GONE);
            morePopup.dismiss();
            startActivity(new Intent(getActivity(), TempleWebActivity.class)
                .putExtra("titleName", getString(R.string.practice_rules)));
          } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
          }
        }
      });
    } catch (Exception e) {
      ExCatch.catchUpLoad(e);
    }
  }
  /**
   * Fills the share dialog with the user's name, rank and monthly merit, and maps each share
   * button to a buildShareImage type: wexin 1, wechat_circle 2, qq 0, dynamic 100, qzone 3. Each
   * button starts the build and then dismisses the dialog, since the card is rendered on its own
   * off-screen view. Exceptions are only printed.
   */
  private void showShareDialog(final MyPracticeBean practiceBean) {
    try {
      String userName = "";
      if (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null) {
        userName = MainApplication.userInfo.getName();
      }
      String rank = practiceBean.getOrders() > 5000 ? "5000 +" : String.valueOf(practiceBean.getOrders());
      // Unlike the share card, a rank over 5000 here shows the plain "5000 +" without rank_format.
      String rankStr = practiceBean.getOrders() > 5000 ? rank
          : String.format(getString(R.string.rank_format), rank);

      shareDialog = new GCDialogNew(getContext()).loadLayout(R.layout.gcdialog_practice_month).setGCCanceledOnTouchOutside(true)
          .setText(R.id.practice_name,userName)
          .setText(R.id.practice_rank,rankStr )
          .setText(R.id .practice_merit_tv,String.format(getString(R.string.merit_new_format_month),!TextUtils.isEmpty(practiceBean.getDataContents())?practiceBean.getDataContents():""))
          .setOnClickListener(R.id.practice_dialog_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              shareDialog.dismissDialog();
            }
          }).setOnClickListener(R.id.practice_wexin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              buildShareImage(1, practiceBean);
              shareDialog.dismissDialog();
            }
          }).setOnClickListener(R.id.practice_wechat_circle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              buildShareImage(2, practiceBean);
              shareDialog.dismissDialog();
            }
          }).setOnClickListener(R.id.practice_qq, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              buildShareImage(0, practiceBean);
              shareDialog.dismissDialog();
            }
          }).setOnClickListener(R.id.practice_dynamic, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              buildShareImage(100, practiceBean);
              shareDialog.dismissDialog();
            }
          }).setOnClickListener(R.id.practice_qzone, new View.OnClickListener() {
            @Override public void onClick(View v) {
              buildShareImage(3, practiceBean);
              shareDialog.dismissDialog();
            }
          }) ;
      // The avatar is loaded into the dialog's image view after the layout has been built, falling
      // back to default_user_image.
      ImageView img = shareDialog.getView(R.id.practice_face_iv);
      ImageLoadingManage.loadTransformedThumbnail(getContext()
          , MainApplication.userInfo.getFaceImageCode(), img, new GlideCircleTransform(getContext()), R.drawable.default_user_image);

      shareDialog.show();
    }catch (Exception e){
      e.printStackTrace();
    }
  }


}
