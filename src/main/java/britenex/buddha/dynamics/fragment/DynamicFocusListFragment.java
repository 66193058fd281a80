/*
 * Shows one of three feeds of dynamics, chosen by the type given to newInstance, in a paged list
 * with tip views for empty, logged-out and no-location states. onViewCreated reads the type,
 * builds the adapter over mDynamics and starts the first GetHotDynamicsPost. Refresh and load-more
 * callbacks from the recycler view or a PullToRefreshLayout reset or advance mPage and start
 * another task, whose onPostExecute replaces or extends mDynamics and picks a tip. EventBus
 * messages keep items in step with edits made elsewhere, and a location fix, delivered as event
 * 113, starts the nearby request. onDestroyView undoes the binding and registration and cancels
 * running work.
 */
package britenex.buddha.dynamics.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态列表
 */

public class DynamicFocusListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, IUserListV, PullToRefreshLayout.OnRefreshListener {
	/**
	 * Request code for the app settings screen opened from the location tip; onActivityResult
	 * matches it to re-check the permission on return.
	 */
	private static final int REQUEST_LOCATION_SETTINGS = 100;
	@Bind(R.id.dynamic_list_recycle_view)
	SuperRecyclerView mListRecycleView;
	@Bind(R.id.no_data_tip)
	TextView mTipView;
	@Bind(R.id.dynamic_list_tip_action)
	TextView mTipAction;
	@Bind(R.id.dynamic_list_tip_layout)
	LinearLayout mTipLayout;

	private DynamicListAdapter mAdapter;
	private String mTitle;
	/**
	 * Backing list shared with the adapter; it is changed in place and followed by
	 * notifyDataSetChanged, so it must not be swapped for a new list.
	 */
	private List<DynamicListModel> mDynamics = new ArrayList<>();
	private List<ThemeModel> mThemes = new ArrayList<>();
	// 1 = recommended, 2 = followed, 3 = nearby
	private int mDynamicType = 2;

	/**
	 * 1-based page index sent with each request; 1 means the result replaces the list, anything
	 * higher appends to it.
	 */
	private int mPage = 1;
	private int mPageSize = 10;
	private boolean mLoading = false;
	private static final String ARG_DYNAMIC_TYPE = "dynamic_type";

	private AsyncTask<String, String, List<DynamicListModel>> mHotDynamicsTask;
	private AsyncTask<String, String, List<ThemeModel>> mThemeTask;
	private LocationPresenter mLocationPresenter = null;
	/**
	 * Last fix received; the nearby request reads it on the worker thread and is skipped without
	 * it.
	 */
	private AMapLocation mLocation;
	@Bind(R.id.no_data_img)
	ImageView noDataImg;
	@Bind(R.id.no_date_layout)
	RelativeLayout noDateLayout;

	private void hideTipViews() {
		mTipLayout.setVisibility(View.GONE);
		mTipView.setVisibility(View.GONE);
		mTipAction.setVisibility(View.GONE);
	}

	/**
	 * The type goes into the arguments bundle so it survives fragment re-creation; initData reads
	 * it back, falling back to 2 if it is absent.
	 */
	public static DynamicFocusListFragment newInstance(int dynamicType) {

		DynamicFocusListFragment fragment = new DynamicFocusListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_DYNAMIC_TYPE, dynamicType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Each call starts the task on a new cached thread pool and stores it so a later refresh or
	 * onDestroyView can cancel it.
	 */
	private void requestDynamics() {

		mHotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool());
	}

	private void startLocation() {
		mLocationPresenter = new LocationPresenter(getActivity(), false);
		// Only the first non-null fix is used: it is stored, broadcast as event 113, which this
		// fragment also receives while registered, and the presenter is then stopped and
		// destroyed.
		mLocationPresenter.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				mLocation = location;
				if (mLocation != null) {
					EventBus.getDefault().post((new EventBusMessage(113, mLocation)));
					mLocationPresenter.stopLocation();
					mLocationPresenter.destroy();
				}
			}
		});
		mLocationPresenter.startLocation();
	}

	/**
	 * On grant starts location updates, otherwise shows the tip whose action opens the app's
	 * settings page.
	 */
	private void checkLocationPermission() {
		GCPermission.getInstance().checkPermissions(getActivity(), new GCPermissionCall() {
			@Override
			public void onPermissionResult(boolean hasPermission) {
				if (hasPermission) {
					startLocation();
				} else {
					showLocationDeniedTip();
				}
			}
		}, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * Shown for the followed feed when a logged-in user gets no items; the action posts event 319,
	 * and any failure, such as getString running while the fragment is detached, goes to
	 * ExCatch.catchUpLoad.
	 */
	private void showFollowEmptyTip() {
		try {
			mTipLayout.setVisibility(View.VISIBLE);
			mTipView.setVisibility(View.VISIBLE);
			mTipView.setText(getString(R.string.empty_dynamic_for_focus_tip));
			mTipAction.setVisibility(View.VISIBLE);
			mTipAction.setText(getString(R.string.look_dynamic_recomend));
			mTipAction.setOnClickListener((View.OnClickListener) t -> EventBus.getDefault().post(new EventBusMessage(319)));
		} catch (Exception e){
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * The action opens this package's application details screen with a result request, so
	 * returning from it lands in onActivityResult and re-runs the permission check.
	 */
	private void showLocationDeniedTip() {
		mTipLayout.setVisibility(View.VISIBLE);
		mTipView.setVisibility(View.VISIBLE);
		mTipView.setText(getString(R.string.dynamic_location_tip));
		mTipAction.setVisibility(View.VISIBLE);
		mTipAction.setText(getString(R.string.dynamic_no_location));
		mTipAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.parse("package:" + getActivity().getPackageName());
				intent.setData(uri);
				startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
			}
		});
	}

	private void showLoginTip() {
		mTipLayout.setVisibility(View.VISIBLE);
		mTipView.setVisibility(View.VISIBLE);
		mTipView.setText(getString(R.string.dynamic_focus_login_tip));
		mTipAction.setVisibility(View.VISIBLE);
		mTipAction.setText(getString(R.string.dynamic_focus_no_login));
		mTipAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.startActivity(getContext(), LoginActivity.class);
			}
		});
	}

	/**
	 * Must run after ButterKnife.bind, since it hands mListRecycleView to RecyclerViewManage and
	 * registers this fragment as its loading listener; it ends by starting the first page load.
	 */
	private void initData() {
		mDynamicType = getArguments().getInt(ARG_DYNAMIC_TYPE, mDynamicType);
		mAdapter = new DynamicListAdapter(getContext(), mDynamics, mDynamicType, getActivity());
		RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
		recyclerViewManage.setupRefreshLoadList(mListRecycleView, mAdapter, recyclerViewManage.createLinearLayoutManager(1));
		mListRecycleView.setLoadingListener(this);
		mAdapter.notifyDataSetChanged();
		LinearLayoutManager categoryLinearLayoutManager = new LinearLayoutManager(getContext());
		categoryLinearLayoutManager.setSmoothScrollbarEnabled(true);
		categoryLinearLayoutManager.setAutoMeasureEnabled(true);
		categoryLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


		new GetHotDynamicsPost().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool());

	}

	/**
	 * The IUserListV callbacks here only dismiss the loading indicator, printing any exception it
	 * raises.
	 */
	@Override
	public void showUsers(List<Fans> users, boolean isLastPageUsers) {
		try {
			dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showEmptyView() {
		try {
			dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOCATION_SETTINGS) {
			checkLocationPermission();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Inflated without a parent; the fields are bound here so they are ready when
		// onViewCreated runs.
		View rootView = View.inflate(getContext(), R.layout.fragment_dynamic_focus_list, null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the view fields that the result handlers test, and unregistering pairs
		// with the register call at the end of onViewCreated.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		// cancel(true) interrupts the worker and makes AsyncTask skip onPostExecute, so no result
		// reaches the destroyed view.
		if (mHotDynamicsTask != null) {
			mHotDynamicsTask.cancel(true);
			mHotDynamicsTask = null;
		}
		if (mThemeTask != null) {
			mThemeTask.cancel(true);
			mThemeTask = null;
		}
		if (mLocationPresenter != null) {
			mLocationPresenter.destroy();
			mLocationPresenter = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventBusMessage event) {
		try {
			// A location fix matters only to the nearby feed, and it starts a first-page request
			// only while the list is still empty, so a later fix does not reload a filled list.
			if (113 == event.getType()) {

				if (mDynamicType != 3) {
					return;
				}
				mLocation = (AMapLocation) event.getContent();
				if(mLocation != null && mDynamicType == 3){
					List<DynamicListModel> mData = mDynamics;
					if(mData!= null && mData.size() == 0){
						mPage = 1;
						requestDynamics();
					}
				}
				if (mLocation != null) {

					mLocationPresenter.stopLocation();
					mLocationPresenter.destroy();
				}
			} else if (80 == event.getType()) {
				// Reloads from page 1; for the followed feed the tips are hidden at once rather
				// than after the result arrives.
				mPage = 1;
				requestDynamics();
				if (mDynamicType == 2) {
					hideTipViews();
				}
			} else if (116 == event.getType()) {
				// Event 116 scrolls and reloads from page 1.
				mListRecycleView.scrollToPosition(1);
				mPage = 1;
				requestDynamics();

			} else if (271 == event.getType()) {
				// Removes only the first item with the given id and stops there, so the indices
				// shifted by the removal are never walked.
				int dynamicId = (int) event.getContent();
				for (int dIndex = 0; dIndex < mDynamics.size(); dIndex++) {
					if (mDynamics.get(dIndex).getId() == dynamicId) {
						mDynamics.remove(dIndex);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			} else if (272 == event.getType()) {
				int dynamicId = (int) event.getContent();
				for (int dIndex = 0; dIndex < mDynamics.size(); dIndex++) {
					if (mDynamics.get(dIndex).getId() == dynamicId) {
						// Toggles the like state; the count is computed from isThumb before it is
						// flipped, e.g. isThumb 1 with 5 thumbs becomes 4 thumbs and isThumb 0, so
						// swapping these two lines would move the count the wrong way.
						mDynamics.get(dIndex).setTotalThumbs(mDynamics.get(dIndex).getIsThumb() == 1 ? mDynamics.get(dIndex).getTotalThumbs() - 1 : mDynamics.get(dIndex).getTotalThumbs() + 1);
						mDynamics.get(dIndex).setIsThumb(mDynamics.get(dIndex).getIsThumb() == 1 ? 0 : 1);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			} else if (274 == event.getType()) {
				int dynamicId = (int) event.getContent();
				for (int dIndex = 0; dIndex < mDynamics.size(); dIndex++) {
					if (mDynamics.get(dIndex).getId() == dynamicId) {
						mDynamics.get(dIndex).setTotalComments(mDynamics.get(dIndex).getTotalComments() + 1);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			} else if (273 == event.getType()) {
				int dynamicId = (int) event.getContent();
				for (int dIndex = 0; dIndex < mDynamics.size(); dIndex++) {
					if (mDynamics.get(dIndex).getId() == dynamicId) {
						// The count is lowered only from 1 or more, so it never goes negative; a
						// match already at 0 is left alone and the loop keeps scanning.
						if (mDynamics.get(dIndex).getTotalComments() >= 1) {
							mDynamics.get(dIndex).setTotalComments(mDynamics.get(dIndex).getTotalComments() - 1);
							mAdapter.notifyDataSetChanged();
							break;
						}


					}
				}
			} else if (275 == event.getType()) {
				int dynamicId = (int) event.getContent();
				for (int dIndex = 0; dIndex < mDynamics.size(); dIndex++) {
					if (mDynamics.get(dIndex).getId() == dynamicId) {
						mDynamics.get(dIndex).setTotalShares(mDynamics.get(dIndex).getTotalShares() + 1);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			} else if (280 == event.getType()) {

			} else if (281 == event.getType()) {
				String oldKey = (String) event.getContent();
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}


	@Override
	public void onLoadMore() {

		// Advances to the next page, e.g. from 1 to 2 asks for page 2 at size 10; the result is
		// appended because mPage is no longer 1.
		mPage += 1;
		mHotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool());
	}


	@Override
	public void onRefresh() {

		// The running task is cancelled before the page is reset, since a cancelled AsyncTask
		// skips onPostExecute and so cannot append a stale page to the refreshed list.
		if (mHotDynamicsTask != null) mHotDynamicsTask.cancel(true);
		mPage = 1;
		mHotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool());
	}


	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: initData needs the bound views, and EventBus registration comes last.
		initView();
		initData();
		initEvent();
		EventBus.getDefault().register(this);
	}

	@Override
	public void showLoading5() {
		try {
			dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initEvent() {

	}

	private void initView() {

	}

	/**
	 * The PullToRefreshLayout callbacks repeat the recycler view's load-more and refresh steps.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		mPage += 1;
		mHotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool());
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		if (mHotDynamicsTask != null) mHotDynamicsTask.cancel(true);
		mPage = 1;
		mHotDynamicsTask = new GetHotDynamicsPost().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool());
	}


	private class GetHotDynamicsPost extends AsyncTask<String, String, List<DynamicListModel>> {
		private String mErrorMessage = "";

		@Override
		protected List<DynamicListModel> doInBackground(String... params) {
			List<DynamicListModel> result = null;
			try {
				DataHandle dataHandle = new DataHandle<>(new ArrayList<>());
				if (mDynamicType == 1) {
					dataHandle.appCallPost(AppCallPost.getListRecommandDynamics(Utils.getDeviceId2(), mPage, mPageSize), new TypeToken<List<DynamicListModel>>() {
					}.getType());
				} else if (mDynamicType == 2) {
					dataHandle.appCallPost(AppCallPost.getListFollowDynamics(Utils.getDeviceId2(), mPage, mPageSize), new TypeToken<List<DynamicListModel>>() {
					}.getType());
				} else {
					if (mLocation != null) {
						dataHandle.appCallPost(AppCallPost.getListNearByDynamics(String.valueOf(mLocation.getLongitude()), String.valueOf(mLocation.getLatitude()), mPage, mPageSize), new TypeToken<List<DynamicListModel>>() {
						}.getType());
					} else {
						// Without a fix the request is skipped and null is returned, which
						// onPostExecute treats as an empty page.
						mErrorMessage = getString(R.string.dynamic_nearby_location_fail);
						return null;
					}
				}
				LogUtil.getInstance().logDebug(TAG, dataHandle.getAppcallJson());
				result = (ArrayList<DynamicListModel>) dataHandle.getResult();
			} catch (Exception emg) {
				// Any exception leaves result null, so a failed call is handled like an empty
				// response.
				ExCatch.catchUpLoad(emg);
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<DynamicListModel> response) {
			super.onPostExecute(response);
			try {
				// The view is null once onDestroyView has unbound it, so a late result is dropped.
				if (mListRecycleView == null) {
					return;
				}
				// For page 1 the list is cleared and the no-more flag reset; for later pages an
				// empty response marks the end, e.g. page 3 returning nothing sets
				// setNoMore(true).
				if (mPage != 1) {
					mListRecycleView.completeLoadMore();
					if (response != null && response.size() != 0) {

					} else {
						mListRecycleView.setNoMore(true);
					}
				} else {
					mDynamics.clear();
					mListRecycleView.completeRefresh();
					mListRecycleView.setNoMore(false);
				}
				// With items they are appended and the themes attached to the first one; otherwise
				// the tip depends on the feed: login or follow-empty for type 2, the location tip
				// for type 3 only while the list is empty and no fix exists, and for other types a
				// toast when an error message was set.
				if (response != null && response.size() > 0) {
					mDynamics.addAll(response);
					if (mThemes != null && mThemes.size() > 0) {
						mDynamics.get(0).themeModels = mThemes;
					}
					hideTipViews();
				} else if (mDynamicType == 2) {
					if (!UserInfo.isLogin()) {
						showLoginTip();
					} else {
						showFollowEmptyTip();
					}
				} else if (mDynamicType == 3) {
					if (mDynamics != null && mDynamics.size() == 0 && mLocation == null) {
						showLocationDeniedTip();
					}
				} else if (mErrorMessage.length() > 0) {
					showToast(mErrorMessage, Toast.LENGTH_SHORT);
				}


				// Notified even when nothing was added, because page 1 may have just cleared the
				// list.
				mAdapter.notifyDataSetChanged();

			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}
	}


	/**
	 * Fetches theme data on a worker thread by calling getTopThemeData with 3, returning null on
	 * any exception.
	 */
	private class GetTopThemeData extends AsyncTask<String, String, List<ThemeModel>> {
		@Override
		protected List<ThemeModel> doInBackground(String... params) {
			List<ThemeModel> result = null;
			try {
				DataHandle handle = new DataHandle<>(new ArrayList<>());
				handle.appCallPost(AppCallPost.getTopThemeData(3), new TypeToken<List<ThemeModel>>() {
				}.getType());
				result = (List<ThemeModel>) handle.getResult();

			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<ThemeModel> themeModels) {
			super.onPostExecute(themeModels);
			try {
				if (mListRecycleView == null) {
					return;
				}
				// The refresh indicator is completed before the empty check, so it stops even when
				// no themes come back.
				mListRecycleView.completeRefresh();
				if (themeModels == null || themeModels.size() == 0) {
					return;
				}
				// Themes are replaced only for a non-empty result and attached to the first
				// dynamic if the list already has items; otherwise GetHotDynamicsPost attaches
				// them when its items arrive.
				mThemes.clear();
				mThemes.addAll(themeModels);
				if (mDynamics != null && mDynamics.size() > 0) {
					if (mThemes != null && mThemes.size() > 0) {
						mDynamics.get(0).themeModels = mThemes;
					}
					mAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}
	}

}
