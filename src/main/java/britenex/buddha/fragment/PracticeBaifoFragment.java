/*
 * Drives the practice screen, with a header for daily sign-in and merit totals over a swipeable
 * list of practice items. onResume rebuilds the seven-day sign row from a stored day count, then
 * initData loads the list. Logged-in users get a two-step load: their item list first, then
 * per-item weekly data merged into it and split into a merit entry, a day entry and the shown
 * list. Guests get one unfiltered item list instead. Each fetch runs in an AsyncTask whose
 * onPostExecute updates the views. The share flow builds an off-screen poster, draws it to a
 * bitmap, and either posts it as a dynamic or hands it to ShareManage.
 */
package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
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
import britenex.buddha.practice.adapter.PracticeBaifoAdapter;
import britenex.buddha.practice.adapter.SignBaifoAdapter;
import britenex.buddha.temple.TempleWebActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.FileUtil;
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

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

public class PracticeBaifoFragment extends BaseFragment implements
		View.OnClickListener {


	/**
	 * Header views below are not bound by ButterKnife. bindHeaderViews fills them from headerView,
	 * so they are null until initView has run.
	 */
	private RecyclerView    signRecyclerView;
	private TextView        signRules;
	private TextView        totalVouchers;
	private TextView        signButton;
	private SignBaifoAdapter signAdapter;
	private TextView        totalMerit;
	private TextView        practiceTaskRank;
	private TextView        practiceAddTask;
	private ImageView       practiceShare;
	private TextView        userName;
	private ImageView       faceImage;

	private PracticeBaifoAdapter practiceAdapter;
	/**
	 * The items shown in the list, with the merit and day entries removed. The swipe delete menu
	 * indexes into it by adapter position.
	 */
	private List<MyPracticeBean> practiceList;
	/**
	 * Raw stored sign-in count, set by refreshSignDays and read by updateSignButton to pick the
	 * button text.
	 */
	private int                  signDayCount;
	/**
	 * Handles to running tasks, kept so onDestroyView can cancel them.
	 */
	private AsyncTask            myPracticeTask;
	private AsyncTask            updateItemTask;


	@Bind(R.id.practice_recycle_View)
	SwipeMenuRecyclerView practiceRecycleView;
	private View          headerView;
	private AsyncTask     listDataTask;
	private AsyncTask     listInfoTask;
	@Bind(R.id.relative_layout)
	RelativeLayout relativeLayout;
	@Bind(R.id.smart_refresh)
	SmartRefreshLayout  smartRefresh;
	private LinearLayout practiceRankLayout;

	/**
	 * Opens the practice rules page in TempleWebActivity, passing the rules title as an extra.
	 */
	@OnClick(R.id.title_right_bg)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_right_bg:
				startActivity(new Intent(getActivity(), TempleWebActivity.class).putExtra("titleName", getString(R.string.practice_rules)));
				break;

		}
	}

	/**
	 * Sends an update for one practice item, then reloads the screen. execute must get two
	 * Integers: the item's operTypeId and a second value, which both delete paths pass as 0.
	 */
	private class UpdateMyPraticeItem extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... integers) {
			try {
				DataHandle<String> dataHandle = new DataHandle<>("");
				Object[] appCallPost = AppCallPost.UpdateMyPraticeItem(integers[0], integers[1]);
				Type type = new TypeToken<String>() {
				}.getType();
				// The response body is discarded. A failure is only uploaded by ExCatch, and
				// onPostExecute still reloads.
				dataHandle.appCallPost(appCallPost, type);
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// initData runs on success and on failure, so the list always reflects the server
			// state after the call.
			initData();
		}
	}

	@Bind(R.id.status_bar_fix)
	View        statusBarFix;
	@Bind(R.id.title_back)
	ImageView   titleBack;
	@Bind(R.id.main_chatmessagered)
	RedDotTextView mainChatmessagered;
	@Bind(R.id.title_name)
	TextView    titleName;
	@Bind(R.id.title_right_bg)
	ImageView   titleRightBg;
	@Bind(R.id.title_img1)
	ImageView   titleImg1;
	@Bind(R.id.main_dynamic_message_tip)
	View        mainDynamicMessageTip;
	@Bind(R.id.title_img2)
	ImageView   titleImg2;
	@Bind(R.id.main_chatmessagered2)
	RedDotTextView mainChatmessagered2;
	@Bind(R.id.title_text1)
	TextView    titleText1;
	@Bind(R.id.title_view)
	View        titleView;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sign_rules: {
				Intent intent = new Intent(getContext(), CommonHtmlActivity.class)
						.putExtra("title_name", getString(R.string.rules))
						.putExtra("url", HttpConstant.SIGN_SM_URL);
				startActivity(intent);

				break;
			}
			case R.id.sign_btn: {
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getContext(), DayToSignActivity.class));
				} else {
					startActivity(new Intent(getContext(), LoginActivity.class));
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}


				break;
			}
			case R.id.practice_add_task:
				if (UserInfo.isLogin()) {
					startActivity(new Intent(getActivity(), PracticeProjectActivity.class));
				} else {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}

				break;
			case R.id.practice_rank_layout:
				String url=HttpConstant.GDY_URL;
				if(UserInfo.isLogin()){
					url=HttpConstant.GDY_URL+URLEncoder.encode(MainApplication.userInfo.getCode());
				}
				
				String shareUrl = url;
				CommonWebActivity.startWeb(getContext(), getString(R.string.month_rank), url, shareUrl, false, true);

				break;
			case R.id.practice_share:
				if (UserInfo.isLogin()) {
					showShareDialog(meritBean);
				} else {
					showToast(getString(R.string.no_login));
					startActivity(new Intent(getContext(), LoginActivity.class));
				}
				break;
		}
	}



	/**
	 * Guest path: fetches the general practice item list, without per-user data.
	 */
	private class ListPracticeItemInfo extends AsyncTask<Void, Void, List<MyPracticeBean>> {
		@Override
		protected List<MyPracticeBean> doInBackground(Void... voids) {
			try {
				DataHandle<List<MyPracticeBean>> dataHandle = new DataHandle<>(new ArrayList<MyPracticeBean>());
				Object[] appCallPost = AppCallPost.getPracticeItemList();
				Type type = new TypeToken<List<MyPracticeBean>>() {
				}.getType();
				return dataHandle.appCallPost(appCallPost, type).getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<MyPracticeBean> practiceBeen) {
			super.onPostExecute(practiceBeen);
			// A null result (failure) or an empty list leaves the adapter's current rows in place.
			if (practiceBeen != null && practiceBeen.size() > 0) {
				List<MyPracticeBean> myPracticeBeens = new ArrayList<>();
				for (int i = 0; i < practiceBeen.size(); i++) {
					// Items with operTypeId 3000 are dropped before display.
					if (practiceBeen.get(i).getOperTypeId() != 3000) {
						myPracticeBeens.add(practiceBeen.get(i));
					}
				}
				practiceAdapter.refreshData(myPracticeBeens);
			}
		}
	}

	/**
	 * Working list shared by the two logged-in tasks. ListMyPracticeItemInfo clears and refills
	 * it, then ListPracticeItemData merges data into it and appends to it. Because the refill
	 * happens first, appended entries do not pile up across refreshes.
	 */
	private List<MyPracticeBean> practiceItems = new ArrayList<>();


	/**
	 * Second logged-in step: fetches per-item weekly data and merges it into practiceItems by
	 * operTypeId.
	 */
	private class ListPracticeItemData extends AsyncTask<Void, Void, List<MyPracticeBean>> {
		@Override
		protected List<MyPracticeBean> doInBackground(Void... voids) {
			try {
				DataHandle<List<MyPracticeBean>> dataHandle = new DataHandle<>(new ArrayList<MyPracticeBean>());
				Object[] appCallPost = AppCallPost.ListPracticeItemDataByWeekV2();
				Type type = new TypeToken<List<MyPracticeBean>>() {
				}.getType();
				return dataHandle.appCallPost(appCallPost, type).getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
				return null;
			}
		}

		@SuppressLint("SetTextI18n")
		@Override
		protected void onPostExecute(List<MyPracticeBean> practiceBeen) {
			super.onPostExecute(practiceBeen);
			if (practiceBeen != null && practiceBeen.size() > 0) {
				// Nested match on operTypeId copies the contents, days not done, total merit, last
				// time and rank onto the user's item. Items with no match keep their own values.
				for (int i = 0; i < practiceItems.size(); i++) {
					for (int j = 0; j < practiceBeen.size(); j++) {
						if (practiceItems.get(i).getOperTypeId() == practiceBeen.get(j).getOperTypeId()) {
							practiceItems.get(i).setDataContents(practiceBeen.get(j).getContents());
							practiceItems.get(i).setLastNotDoDays(practiceBeen.get(j).getLastNotDoDays());
							practiceItems.get(i).setTotalMeritValue(practiceBeen.get(j).getTotalMeritValue());
							practiceItems.get(i).setLastTime(practiceBeen.get(j).getLastTime());
							practiceItems.get(i).setOrders(practiceBeen.get(j).getOrders());

						}
					}
				}
				// Entries with operTypeId 4001 come only from this response, so they are appended
				// rather than merged.
				for (int i = 0; i < practiceBeen.size(); i++) {
					if (practiceBeen.get(i).getOperTypeId() == 4001) {
						practiceItems.add(practiceBeen.get(i));
					}

				}
				// Sort order: an item with operTypeId 3001 goes first. Items with an empty
				// lastTime go last. The rest are ordered by lastTime string, newest-looking first.
				// Any exception inside the comparison counts as "o1 after o2".
				Collections.sort(practiceItems, new Comparator<MyPracticeBean>() {
					@Override
					public int compare(MyPracticeBean o1, MyPracticeBean o2) {
						int compareTo;
						try {
							if (o1.getOperTypeId() == 3001) {
								return -1;
							}
							if (o2.getOperTypeId() == 3001) {
								return 1;
							}
							String lastTime = o1.getLastTime();
							String lastTime1 = o2.getLastTime();

							if (TextUtils.isEmpty(lastTime)) {
								return 1;
							}
							if (TextUtils.isEmpty(lastTime1)) {
								return -1;
							}
							compareTo = lastTime1.compareTo(lastTime);
						} catch (Exception e) {
							e.printStackTrace();
							return 1;
						}

						// compareTo compares o2 with o1, which sorts descending by string. For
						// example, "3" before "2" gives a negative result, so that item goes
						// first.
						return compareTo;
					}
				});
				// Splits the sorted items: 3001 becomes meritBean, 4001 becomes dayBean, and every
				// other item goes to practiceList. If several share one of those ids, the last one
				// wins.
				practiceList = new ArrayList<>();
				for (int i = 0; i < practiceItems.size(); i++) {
					if (practiceItems.get(i).getOperTypeId() == 3001) {
						meritBean = practiceItems.get(i);
					} else if (practiceItems.get(i).getOperTypeId() == 4001) {
						dayBean = practiceItems.get(i);
					} else {
						practiceList.add(practiceItems.get(i));
					}
				}


				practiceRecycleView.setVisibility(View.VISIBLE);
				practiceAdapter.refreshData(practiceList);

				// The header reads the split beans. If no 3001 or 4001 item arrived, the fields
				// still hold their earlier beans, so the old or default values show.
				practiceTaskRank.setText(String.format(getString(R.string.practice_rank), meritBean.getOrders()));
				// The day entry's total merit value is shown divided by 100.
				totalVouchers.setText(String.format(getString(R.string.sign_total_vouchers), dayBean.getTotalMeritValue() / 100));
				totalMerit.setText(String.format(getString(R.string.total_merit), meritBean.getTotalMeritValue()));
			}
		}
	}


	/**
	 * Start as empty beans, so the header and share dialog have an object to read before the first
	 * load finishes.
	 */
	private MyPracticeBean meritBean = new MyPracticeBean();
	private MyPracticeBean dayBean   = new MyPracticeBean();

	/**
	 * First logged-in step: fetches the user's own practice list.
	 */
	private class ListMyPracticeItemInfo extends AsyncTask<Void, Void, List<MyPracticeBean>> {
		@Override
		protected List<MyPracticeBean> doInBackground(Void... voids) {
			try {
				DataHandle<List<MyPracticeBean>> dataHandle = new DataHandle<>(new ArrayList<MyPracticeBean>());
				Object[] appCallPost = AppCallPost.MyPracticeList();
				Type type = new TypeToken<List<MyPracticeBean>>() {
				}.getType();
				return dataHandle.appCallPost(appCallPost, type).getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<MyPracticeBean> practiceBeen) {
			super.onPostExecute(practiceBeen);
			// On a null or empty result, practiceItems is left unchanged and the second step is
			// not started.
			if (practiceBeen != null && practiceBeen.size() > 0) {
				practiceItems.clear();
				practiceItems.addAll(practiceBeen);

				//查看每个功课自动的数据
				listDataTask = new ListPracticeItemData().executeOnExecutor(Executors.newCachedThreadPool());
			}
		}
	}

	/**
	 * Last rendered poster. shareView keeps the previous bitmap when the poster measures to zero
	 * size.
	 */
	private Bitmap shareBitmap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, then bound, so the @Bind fields exist before initView uses
		// them.
		View view = inflater.inflate(R.layout.fragment_practice_baifo, null);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	/**
	 * Configures the title bar, list adapter, swipe delete menu, header and pull-to-refresh. It
	 * must run after ButterKnife.bind.
	 */
	private void initView() {
		titleBack.setVisibility(View.GONE);
		titleImg1.setVisibility(View.GONE);
		titleImg2.setVisibility(View.GONE);
		titleText1.setVisibility(View.GONE);
		titleName.setText(getString(R.string.practice_title));
		titleRightBg.setImageResource(R.drawable.practice_rule);
		// Width -1 means match parent. The height is set to the status bar height, so the title
		// sits below it.
		statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(-1,
				Common.getStatusBarHeight(getActivity())));
		// Item taps are dispatched on operTypeId to the matching screen. An id not listed falls to
		// default and does nothing.
		practiceAdapter = new PracticeBaifoAdapter(getContext(), new OnItemClickListen() {
			@Override
			public void onItemSelected(int position, Object item) {
				MyPracticeBean myPracticeBean = (MyPracticeBean) item;
				switch (myPracticeBean.getOperTypeId()) {
					case 1003:
						startActivity(new Intent(getActivity(), TempleActivity.class));
						break;
					case 1006:
						startActivity(new Intent(getContext(), ZenCenterActivity.class));
						break;
					case 1011:
						startActivity(new Intent(getContext(), ReleasePoolActivity.class));
						break;
					case 1012:
						startActivity(new Intent(getContext(), BookHomeNewActivity.class));
						break;
					case 1014:
						startActivity(new Intent(getActivity(), FoTangActivity.class).putExtra("fotang_type", 1));
						break;
					case 1040:
						startActivity(new Intent(getContext(), NewLightHomeActivity.class));
						break;
					case 1050:
						ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class);
						break;
					case 1052:
						startActivity(new Intent(getContext(), ChaoDuActivity.class));
						break;
					case 1054:
						startActivity(new Intent(getContext(), YuFoActivity.class));
						break;
					case 1056:
						startActivity(new Intent(getContext(), DonateHomeWebActivity.class));
						break;
					case 1058:

						startActivity(new Intent(getContext(), CalendarActivity.class));
						break;
					case 1201:
						startActivity(new Intent(getContext(), GxListActivity.class));
						break;
					case 1240:
						startActivity(new Intent(getContext(), PeifuNewActivity.class));
						break;
					case 1260:
						// This entry requires login. Guests see a toast and go to the login screen
						// instead.
						if (UserInfo.isLogin()) {
							startActivity(new Intent(getActivity(), MemorialHallActivity.class));

						} else {
							Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
							ActivityUtil.startActivity(getContext(), LoginActivity.class);
						}

						break;
					case 1250:
						Intent intent = new Intent(getContext(), WestwardActivity.class);
						startActivity(intent);
						break;

					default:
						break;

				}
			}


			// Child click (delete) asks for confirmation first. Confirming sends this item's
			// operTypeId with 0 through UpdateMyPraticeItem, which then reloads the list.
			@Override
			public void onItemChildClicked(int position, Object item) {

				final MyPracticeBean practiceBean = (MyPracticeBean) item;
				if (UserInfo.isLogin()) {
					new DialogUtil(getActivity(), getString(R.string.delete_practice), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
						@Override
						public void onClick1(Dialog dialog) {
							dialog.dismiss();
						}

						@Override
						public void onClick2(Dialog dialog) {
							dialog.dismiss();
							updateItemTask = new UpdateMyPraticeItem().executeOnExecutor(Executors.newCachedThreadPool(), practiceBean.getOperTypeId(), 0);
						}
					});
				} else {
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getContext(), LoginActivity.class));
				}


			}

			@Override
			public void onItemLongPressed(int position, Object item) {
			}
		});
		// Each row gets one right-side swipe button, 80dp wide, with white text on red.
		practiceRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
		//设置菜单创建器。

		// 添加Item菜单项。
		SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
			@Override
			public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).setBackgroundColor(Color.parseColor("#FF0000"))
						.setText("删除")
						.setTextColor(Color.WHITE).setTextSize(16).setHeight(Color.WHITE).setWidth(Utils.dpToPx(getContext(), 80));
				rightMenu.addMenuItem(deleteItem);
			}
		};
		practiceRecycleView.setSwipeMenuCreator(mSwipeMenuCreator);
		//设置点击。

		SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
			@Override
			public void onItemClick(SwipeMenuBridge menuBridge) {
				menuBridge.closeMenu();
				final int position = menuBridge.getAdapterPosition();
				if (UserInfo.isLogin()) {
					new DialogUtil(getActivity(), getString(R.string.delete_practice), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
						@Override
						public void onClick1(Dialog dialog) {
							dialog.dismiss();
						}

						@Override
						public void onClick2(Dialog dialog) {
							dialog.dismiss();
							updateItemTask = new UpdateMyPraticeItem().executeOnExecutor(Executors.newCachedThreadPool(), practiceList.get(position).getOperTypeId(), 0);
						}
					});
				} else {
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(getContext(), LoginActivity.class));
				}

			}
		};
		practiceRecycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
		practiceRecycleView.setAdapter(practiceAdapter);
		// The header is added as a list header, so it scrolls with the items. Its child views
		// exist only after bindHeaderViews.
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.practice_top_baifo, null);
		practiceRecycleView.addHeaderView(headerView);
		bindHeaderViews();
		// Zero placeholders shown until the first data load replaces them.
		totalVouchers.setText(String.format(getString(R.string.sign_total_vouchers), 0));
		practiceTaskRank.setText(String.format(getString(R.string.practice_rank), 0));
		totalMerit.setText(String.format(getString(R.string.total_merit), 0));
		signAdapter = new SignBaifoAdapter(getContext());
		// Seven columns, matching the seven records that refreshSignDays always builds.
		signRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
		signRecyclerView.setAdapter(signAdapter);
		smartRefresh.setEnableLoadMore(false);
		// Pull-to-refresh reruns initData and closes the spinner after 500 ms, whether or not the
		// tasks have finished.
		smartRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {

				initData();
				smartRefresh.finishRefresh(500);
			}
		});
	}

	/**
	 * Looks up the header's child views and routes their clicks to this fragment's onClick.
	 */
	private void bindHeaderViews() {
		faceImage = (ImageView) headerView.findViewById(R.id.face_image);
		totalVouchers = (TextView) headerView.findViewById(R.id.total_vouchers);
		userName = (TextView) headerView.findViewById(R.id.user_name);
		signRules = (TextView) headerView.findViewById(R.id.sign_rules);
		signRecyclerView = (RecyclerView) headerView.findViewById(R.id.sign_recycler_view);
		signButton = (TextView) headerView.findViewById(R.id.sign_btn);
		totalMerit = (TextView) headerView.findViewById(R.id.practice_total_merit);
		practiceRankLayout = (LinearLayout) headerView.findViewById(R.id.practice_rank_layout);
		practiceTaskRank = (TextView) headerView.findViewById(R.id.practice_task_rank);
		practiceAddTask = (TextView) headerView.findViewById(R.id.practice_add_task);
		practiceShare = (ImageView) headerView.findViewById(R.id.practice_share);
		signRules.setOnClickListener(this);
		signButton.setOnClickListener(this);
		practiceAddTask.setOnClickListener(this);
		practiceRankLayout.setOnClickListener(this);
		practiceShare.setOnClickListener(this);
	}

	private String imagePath = "";

	/**
	 * 显示本月功德分享弹窗
	 *
	 * @param bean 功德数据
	 */
	private void showShareDialog(final MyPracticeBean bean) {
		try {
			String username = "";
			final String shareBitmapString;
			if (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null)
				username = MainApplication.userInfo.getName();
			if (bean.getOrders() > 5000)
				shareBitmapString = "5000 +";
			else
				shareBitmapString = bean.getOrders() + "";
			String rank = "";
			if (bean.getOrders() > 5000) {
				rank = shareBitmapString;
			} else {
				rank = String.format(getString(R.string.rank_format), shareBitmapString);
			}
			// Stored in a field so the click listeners inside the builder can dismiss it.
			shareDialog = new GCDialogNew(getContext()).loadLayout(R.layout.gcdialog_practice_month).setGCCanceledOnTouchOutside(true)
					.setText(R.id.practice_name, username)
					.setText(R.id.practice_rank, rank)
					.setText(R.id.practice_merit_tv, String.format(getString(R.string.merit_new_format_month), !TextUtils.isEmpty(bean.getDataContents()) ? bean.getDataContents() : ""))
					.setOnClickListener(R.id.practice_dialog_close, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							shareDialog.dismissDialog();
						}
					})
					.setOnClickListener(R.id.practice_wexin, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							createSharePoster(1, bean);
							shareDialog.dismissDialog();
						}
					})
					.setOnClickListener(R.id.practice_wechat_circle, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							createSharePoster(2, bean);
							shareDialog.dismissDialog();
						}
					})
					.setOnClickListener(R.id.practice_qq, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							createSharePoster(0, bean);
							shareDialog.dismissDialog();
						}
					})
					.setOnClickListener(R.id.practice_dynamic, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							createSharePoster(100, bean);
							shareDialog.dismissDialog();
						}
					}).setOnClickListener(R.id.practice_qzone, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							createSharePoster(3, bean);
							shareDialog.dismissDialog();
						}
					});
			ImageView image = (ImageView) shareDialog.getView(R.id.practice_face_iv);
			// Reads userInfo without a null check. Any exception here is caught below, and the
			// dialog is then not shown.
			ImageLoadingManage.loadTransformedThumbnail(getContext(), MainApplication.userInfo.getFaceImageCode(), image, new GlideCircleTransform(getContext()), R.drawable.default_user_image);
			shareDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 生成本月功德分享图，头像加载完成后再分享
	 *
	 * @param plat 分享平台，100 为发布动态
	 * @param bean 功德数据
	 */
	private void createSharePoster(final int plat, final MyPracticeBean bean) {
		try {
			final String shareBitmapString;
			final View inflate = View.inflate(getContext(), R.layout.view_practice_month_share, null);

			inflate.layout(0, 0, Utils.dpToPx(getContext(), 480), Utils.dpToPx(getContext(), 720));
			int width = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 480), View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 720), View.MeasureSpec.UNSPECIFIED);
			inflate.measure(width, height);
			inflate.layout(0, 0, inflate.getMeasuredWidth(),
					inflate.getMeasuredHeight());
			final ImageView faceIv = inflate.findViewById(R.id.practice_face_iv);
			TextView practiceName = inflate.findViewById(R.id.practice_name);
			TextView meritTv = inflate.findViewById(R.id.practice_merit_tv);
			TextView rankTv = inflate.findViewById(R.id.practice_rank);
			ImageView codeIv = inflate.findViewById(R.id.practice_qcode);
			if (bean.getOrders() > 5000)
				shareBitmapString = "5000 +";
			else
				shareBitmapString = bean.getOrders() + "";
			// Above 5000 the poster shows a fixed no-rank string instead of a number.
			String rank = bean.getOrders() > 5000 ? getString(R.string.practice_month_no_rank) : String.format(getString(R.string.rank_format), shareBitmapString);
			// With a face image, sharing waits until the image has loaded, so the avatar is drawn
			// into the poster. Without one, the default image is set at once.
			if (MainApplication.userInfo.getFaceImageCode() != null && !"".equals(MainApplication.userInfo.getFaceImageCode())) {
				ImageLoadingManage.loadTransformedIntoTarget(getContext(), MainApplication.userInfo.getFaceImageCode(), new GlideCircleTransform(getContext()), new GlideDrawableImageViewTarget(faceIv) {
					@Override
					public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
						super.onResourceReady(resource, animation);
						try {
							faceIv.setImageDrawable(resource);
							// The post runs on the main thread after this method returns, so it
							// sees the texts and the second layout done below.
							titleName.postDelayed(new Runnable() {
								@Override
								public void run() {
									shareView(plat, bean, inflate, shareBitmapString);
								}
							}, 100);


						} catch (Exception e) {
							ExCatch.catchUpLoad(e);
						}
					}
				}, R.drawable.default_user_image);
			} else {
				faceIv.setImageResource(R.drawable.default_user_image);
				titleName.postDelayed(new Runnable() {
					@Override
					public void run() {
						shareView(plat, bean, inflate, shareBitmapString);
					}
				}, 100);

			}
			// Platform 0 gets one code image and every other platform gets the other.
			if (plat == 0) {
				codeIv.setImageResource(R.drawable.qcode_gdrs);
			} else {
				codeIv.setImageResource(R.drawable.qcode_gongzhong);
			}

			if (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null) {
				practiceName.setText(MainApplication.userInfo.getName());
			} else {
				practiceName.setText("");
			}

			meritTv.setText(String.format(getString(R.string.merit_new_format_month), !TextUtils.isEmpty(bean.getDataContents()) ? bean.getDataContents() : ""));
			rankTv.setText(rank);
			// Measures and lays out again, because the texts set above can change the poster's
			// size. shareView reads these measured sizes.
			inflate.measure(width, height);
			inflate.layout(0, 0, inflate.getMeasuredWidth(),
					inflate.getMeasuredHeight());
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	private GCDialogNew shareDialog;

	/**
	 * Draws the laid-out poster into an ARGB_8888 bitmap. Platform 100 saves it and opens the
	 * dynamic publisher. Any other platform goes to ShareManage, either as the bitmap or as a
	 * titled share with the bean id, depending on hasShareSetting.
	 */
	final void shareView(int plat, MyPracticeBean bean, View inflate, String rank) {
		try {
			Bitmap bitmap = null;
			int width = inflate.getMeasuredWidth();
			int height = inflate.getMeasuredHeight();
			if (width > 0 && height > 0) {
				bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bitmap);
				inflate.draw(c);
				shareBitmap = bitmap;
			}
			if (plat == 100) {
				String getSdcardPath = PathUtil.getDownloadImageDir();
				String imagename = "practice" + System.currentTimeMillis() + ".jpg";
				// Saved as JPEG at quality 80, under a name made unique by the current time in
				// milliseconds.
				imagePath = BitmapUtil.saveJpeg(shareBitmap, getSdcardPath, imagename, 80);
				if (!TextUtils.isEmpty(imagePath)) {

					//插入系统相册
					MediaStore.Images.Media.insertImage(getContext().getContentResolver(), shareBitmap, imagePath, null);
					//更新sd卡
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.fromFile(new File(imagePath)));
					getActivity().sendBroadcast(intent);
				}
				List<MediasItem> mediaItems = new ArrayList<>();
				MediasItem item = new MediasItem();
				item.setItemId("practice");
				item.setMediaType(1);
				item.setMediaPath(imagePath);

				item.setThumbnailPath(imagePath);
				item.size = String.valueOf(FileUtil.getFileSize(imagePath));
				mediaItems.add(item);
				Bundle bundle = new Bundle();
				// The publisher gets the single image item under "media_result", with a null
				// theme.
				bundle.putSerializable("media_result", item);
				bundle.putSerializable("publish_dynamic_for_theme", null);
				ActivityUtil.startActivityWithBundle(getContext(), DynamicPulishActivity.class, bundle);
			} else {
				// When the setting is absent, the text share uses the rank string passed in, which
				// is "5000 +" or the raw number.
				boolean setting = ShareManage.hasShareSetting(getActivity(), 33);
				if (setting) {
					new ShareManage().shareBitmap(getActivity(), plat, 33, shareBitmap, 27, 0);
				} else {
					new ShareManage().shareWithTitle(getActivity(), plat, 33, bean.getId(), getString(R.string.practice_month_ran), String.format(getString(R.string.rank_format), rank), 27, 0);

				}


			}

		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}


	/**
	 * Picks the button text and style from whether the last sign-in time is today. It reads
	 * signDayCount, so refreshSignDays must set it first. Signed today, the switch is at fewer
	 * than 6 days, with grey text. Not signed, it is at fewer than 7.
	 */
	public void updateSignButton() {
		if (DateUtil.isToday(SpUtil.getLongOrDefault(getContext(), "sign_everyday_time_last", 0L))) {
			if (signDayCount < 6) {
				signButton.setText(getString(R.string.sign_merit));
			} else {
				signButton.setText(getString(R.string.sing_merit_vouchers));
			}
			signButton.setBackground(getResources().getDrawable(R.drawable.shape_sign_baifo));
			signButton.setTextColor(Color.parseColor("#999999"));

		} else {
			if (signDayCount < 7) {
				signButton.setText(getString(R.string.sign_merit_1));
			} else {
				signButton.setText(getString(R.string.sing_merit_vouchers_1));
			}
			signButton.setBackground(getResources().getDrawable(R.drawable.shape_no_sign_baifo));
		}
	}

	/**
	 * Builds the current week of seven sign-in cells from the stored count, marking the days
	 * already signed. For 10: week 1, day 3, cells 8–14 with the first three marked. For 14: the
	 * remainder is 0, so week drops to 1 and day becomes 7, and all of cells 8–14 are marked. For
	 * 0: cells 1–7, none marked.
	 */
	public void refreshSignDays() {
		int signDay = SpUtil.getIntOrDefault(getContext(), "Sign_day", 0);
		signDayCount = signDay;
		int week = signDay / 7;
		int day = signDay % 7;
		if (day == 0 && signDay != 0) {
			week = week - 1;
			day = 7;
		}
		List<SignBean> records = new ArrayList<>();
		for (int i = 1; i < 8; i++) {
			SignBean bean = new SignBean();
			bean.setDay(week * 7 + i);
			bean.setStatus(0);
			records.add(bean);
		}
		for (int i = 0; i < day; i++) {
			records.get(i).setStatus(1);
		}
		signAdapter.refreshData(records);
		updateSignButton();
	}


	@Override
	public void onDestroyView() {
		// Cancelling with true stops onPostExecute from running for each task. A late result
		// therefore never touches the views unbound here.
		super.onDestroyView();
		ButterKnife.unbind(this);
		if (myPracticeTask != null) {
			myPracticeTask.cancel(true);
			myPracticeTask = null;
		}
		if (updateItemTask != null) {
			updateItemTask.cancel(true);
			updateItemTask = null;
		}
		if (listDataTask != null) {
			listDataTask.cancel(true);
			listDataTask = null;
		}
		if (listInfoTask != null) {
			listInfoTask.cancel(true);
			listInfoTask = null;
		}
	}

	/**
	 * Chooses the load path by login state. Each call starts its task on a new cached thread pool.
	 * Logged in, the user's list loads, which then triggers the weekly data merge. As a guest, the
	 * general list loads and the header shows the default face with an empty name.
	 */
	public void initData() {

		if (UserInfo.isLogin()) {
			//登录后获取我的功课列表
			myPracticeTask = new ListMyPracticeItemInfo().executeOnExecutor(Executors.newCachedThreadPool());

			ImageLoadingManage.setCircleFaceImage(faceImage);
			if (MainApplication.userInfo != null)
				userName.setText(MainApplication.userInfo.getName());
		} else {
			//未登录获取功课列表
			listInfoTask = new ListPracticeItemInfo().executeOnExecutor(Executors.newCachedThreadPool());

			MainApplication app = MainApplication.instance;
			ImageLoadingManage.loadResourceWithTransform(app, R.drawable.default_face_image, faceImage, new GlideCircleTransform(app));
			userName.setText("");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sign days run first, so signDayCount is current before updateSignButton uses it.
		refreshSignDays();
		initData();
	}


}
