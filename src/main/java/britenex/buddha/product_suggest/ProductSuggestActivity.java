/*
 * Shows a paged list of suggestions fetched from the server, with an empty-state image and text
 * when nothing has come back, and a popup menu that opens an HTML explanation page or a record
 * screen. onCreate binds views, trims the title bar, then initData wires the list and starts a
 * ListContribution task for page 1; each load-more raises pageNumber and starts another task.
 * onPostExecute appends each page to the shared suggestions list and decides whether load-more
 * stays enabled and which view is visible. onDestroy dismisses the popup and cancels the latest
 * task.
 */
package britenex.buddha.product_suggest;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.product_suggest.adapter.ProductSuggestAdapter;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ProductSuggestActivity extends BaseActivity {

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
	@Bind(R.id.temple_top_cloud)
	FrameLayout templeTopCloud;
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.product_suggest)
	TextView productSuggest;
	@Bind(R.id.smart_refresh)
	SmartRefreshLayout smartRefresh;
	@Bind(R.id.no_data_img)
	ImageView noDataImg;
	@Bind(R.id.no_data_tv)
	TextView noDataTv;

	private PopupWindow popupWindow;
	private ProductSuggestAdapter adapter;
	/**
	 * Accumulates every page received so far; the adapter is handed the whole list after each
	 * page, not just the new items.
	 */
	private List<Suggestion> suggestions;
	/**
	 * Starts at 1 and is raised before each load-more request, so the first load-more asks for
	 * page 2 with 15 items.
	 */
	private int pageNumber = 1;
	private int pageSize = 15;
	/**
	 * Holds only the most recently started task, so onDestroy can cancel that one alone.
	 */
	private AsyncTask<Integer, Void, List<Suggestion>> contributionTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_suggest);
		ButterKnife.bind(this);
		// ButterKnife.bind must run first, since both init methods use the @Bind fields.
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (contributionTask != null) {
			contributionTask.cancel(true);
			contributionTask = null;
		}
	}

	private void initData() {
		suggestions = new ArrayList<>();
		adapter = new ProductSuggestAdapter(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// With pull-down refresh off, the list only grows through load-more; pageNumber and
		// suggestions are never reset.
		smartRefresh.setEnableRefresh(false);//禁用下拉刷新
		smartRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
		//查询列表
		contributionTask = new ListContribution().
				executeOnExecutor(Executors.newCachedThreadPool(),
						pageNumber, pageSize);
	}
	private void initView() {
		titleImg1.setVisibility(View.GONE);
		titleName1.setVisibility(View.GONE);
		titleText1.setVisibility(View.GONE);
		titleName.setText(R.string.product_suggest_rank);
	}

	/**
	 * Ends the loading indicator after 500 ms whether or not the request has returned; the list
	 * updates later in onPostExecute.
	 */
	private void onLoadMore(RefreshLayout refreshLayout) {
		pageNumber++;
		contributionTask = new ListContribution().
				executeOnExecutor(Executors.newCachedThreadPool(),
						pageNumber, pageSize);
		smartRefresh.finishLoadMore(500);
	}

	@OnClick({R.id.title_back, R.id.title_name, R.id.title_img2, R.id.product_suggest})
	public void onViewClicked(View view) {
		// Back arrow and title text both close the screen.
		switch (view.getId()) {
			case R.id.title_back:
			case R.id.title_name:
				finish();
				break;
			case R.id.product_suggest:
				startActivity(new Intent(this, ProductSuggestEditActivity.class));
				break;
			case R.id.title_img2:
				showMorePopup();
				break;
		}
	}

	private void showMorePopup() {
		try {
			View view = LayoutInflater.from(this).inflate(R.layout.product_suggest_more_pop, null);
			// Width is 160 dp converted to pixels, height wraps the menu content.
			popupWindow = new PopupWindow(view, Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Offsetting by the anchor's width and minus its height puts the popup's top-left
			// corner at the anchor's top-right corner, subject to the platform keeping it on
			// screen.
			popupWindow.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
			final LinearLayout shuoming = (LinearLayout) view.findViewById(R.id.product_suggest_shuoming);
			final LinearLayout record = (LinearLayout) view.findViewById(R.id.product_suggest_record);
			shuoming.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each menu item closes the popup before opening its screen.
					popupWindow.dismiss();
					startActivity(new Intent(ProductSuggestActivity.this, CommonHtmlActivity.class).
							putExtra("url", HttpConstant.PROPOSAL_SM_URL).
							putExtra("title_name", getString(R.string.product_suggest_shuoming)));
				}
			});
			record.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					startActivity(new Intent(ProductSuggestActivity.this, ProductSuggestRecordActivity.class));
				}
			});
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}
	/**
	 * 查询列表
	 */
	private class ListContribution extends AsyncTask<Integer, Void, List<Suggestion>> {

		@Override
		protected List<Suggestion> doInBackground(Integer... integers) {
			try {
				// Page number and page size arrive in the order passed to executeOnExecutor; any
				// exception is reported and the task yields null.
				return new DataHandle<List<Suggestion>>(new ArrayList<Suggestion>()).appCallPost(
						AppCallPost.Listcontribution(300, integers[0],
								integers[1]), new TypeToken<List<Suggestion>>() {
						}.getType()).getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<Suggestion> suggestions1) {
			super.onPostExecute(suggestions1);
			try {
				// A null result makes addAll throw inside this try, so it goes to ExCatch and the
				// list and views keep their previous state.
				suggestions.addAll(suggestions1);
				// An empty page turns load-more off, so requests stop after the first page that
				// returns nothing.
				if (suggestions1.size() > 0) {
					smartRefresh.setEnableLoadMore(true);
				} else {
					smartRefresh.setEnableLoadMore(false);
				}
				// Decided on the accumulated list: e.g. an empty page 3 after two full pages still
				// shows the list, while an empty first page shows the no-data image and text.
				if (suggestions.size() > 0) {
					smartRefresh.setVisibility(View.VISIBLE);
					noDataImg.setVisibility(View.GONE);
					noDataTv.setVisibility(View.GONE);
					adapter.refreshData(suggestions);
				} else {
					smartRefresh.setVisibility(View.GONE);
					noDataImg.setVisibility(View.VISIBLE);
					noDataTv.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
		}
	}
}
