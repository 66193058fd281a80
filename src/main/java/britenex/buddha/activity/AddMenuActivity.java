/*
 * Lets the user choose and order the menu entries shown in a four-column grid, keeping the chosen
 * list as JSON in preferences under "menu_array_data". loadMenus reads that JSON and matches each
 * saved id against the full menu list from MenuArrayUtils. It then fills the grid of selected
 * menus and the grid of remaining ones, and writes eleven defaults when nothing is saved. Tapping
 * a remaining menu adds it, tapping a selected one removes it, and dragging one reorders it; each
 * change rewrites the JSON and reruns loadMenus. The back button posts the comma-joined ids and
 * closes the screen once the post returns.
 */
package britenex.buddha.activity;

import android.app.Service;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.AllMenuAdapter;
import britenex.buddha.adapter.MenuArrayAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MenuListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

public class AddMenuActivity extends BaseActivity {
	/**
	 * These views are filled by the generated binder in ButterKnife.bind and stay null until
	 * onCreate has bound them.
	 */
	@Bind(R.id.index_recycle_view)
	RecyclerView indexRecycleView;
	@Bind(R.id.all_recycle_view)
	RecyclerView allRecycleView;
	@Bind(R.id.title)
	TextView title;


	private AllMenuAdapter allMenuAdapter;
	private MenuArrayAdapter menuArrayAdapter;
	/**
	 * unselectedMenus, selectedMenus and allMenus are rebuilt on every loadMenus call;
	 * selectedMenus also backs the drag order that onMove swaps and saves.
	 */
	List<MenuListBean> unselectedMenus;

	private List<MenuListBean> selectedMenus;
	private List<MenuListBean> allMenus;
	/**
	 * Holds the raw JSON last read from preferences, reread before each add and each reload.
	 */
	private String savedMenuData = "";
	private int unusedCount = 0; //未使用的个数
	/**
	 * Comma-joined ids of the selected menus, for example "3,5,9"; the back button sends this
	 * value.
	 */
	private String menuIds = "";
	private MenuArrayUtils menuArrayUtils;
	private StringBuffer menuIdsBuffer;
	private AsyncTask updateTask;
	private String logTag = AddMenuActivity.class.getSimpleName();


	/**
	 * Drives long-press dragging inside the selected grid; it is attached to indexRecycleView
	 * again on each loadMenus call.
	 */
	ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
		@Override
		public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {

			try {
				int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
				int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
				// Moves the item one step at a time so every element between the two positions
				// shifts by one; going from 1 to 3 swaps (1,2) and then (2,3), which leaves the
				// old item 1 at position 3.
				if (fromPosition < toPosition) {
					for(int i=fromPosition;i<toPosition;){
						// The ++i both names the neighbour and advances the loop, which has no
						// update clause of its own.
						Collections.swap(selectedMenus, i, ++i);
					}
				} else {
					for(int i=fromPosition;i>toPosition;i--){
						Collections.swap(selectedMenus, i, i-1);
					}
				}
				// The adapter is moved separately from selectedMenus, and the new order is saved
				// at once so the reload in clearView shows it.
				menuArrayAdapter.moveItem(fromPosition, toPosition);
				//存储最新的数组
				Gson gson = new Gson();
				String menus = gson.toJson(selectedMenus);
				SpUtil.putString2(AddMenuActivity.this, "menu_array_data", menus);
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
				// Returning false tells ItemTouchHelper that the move did not happen.
				return false;
			}
			return true;
		}

		@Override
		public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
			// Only the start of a drag is highlighted; the idle state after release is handled in
			// clearView.
			if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
				viewHolder.itemView.setBackgroundColor(Color.parseColor("#e2e2e2"));
				//获取系统震动服务
				Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
				vib.vibrate(70);//震动70ms
			}
			super.onSelectedChanged(viewHolder, actionState);
		}

		@Override
		public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
			super.clearView(recyclerView, viewHolder);
			// Undoes the grey highlight from onSelectedChanged before the grid is rebuilt from the
			// saved order.
			viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
			//重新加载一遍 menu
			loadMenus();
		}

		@Override
		public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
			int dragFlags;
			// GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first,
			// or grids would allow only vertical moves.
			if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
				dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
			} else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			} else {
				dragFlags = 0;
			}
			// Swipe flags are zero, so onSwiped is never triggered and items can only be dragged.
			return makeMovementFlags(dragFlags, 0);
		}

		@Override
		public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {

		}


		@Override
		public boolean isLongPressDragEnabled() {
			return true;
		}
	});


	/**
	 * Must run before loadMenus, which reads allMenus; on failure the exception is reported and
	 * allMenus stays null.
	 */
	public void initData() {
		try {

			menuArrayUtils = new MenuArrayUtils(this);
			allMenus = menuArrayUtils.getMenuList();
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	public void initView() {
		title.setText(R.string.menu_setting);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_menu);
		// Binding has to come before initView, which sets the bound title.
		ButterKnife.bind(this);
		initView();
		initData();
		loadMenus();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling with interruption keeps onPostExecute from running, and so from logging and
		// finishing, after the screen is destroyed.
		if (updateTask != null) {
			updateTask.cancel(true);
			updateTask = null;
		}
	}

	@OnClick({R.id.return_image})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.return_image:
				// The screen does not finish here; UpdateModuleSet closes it after the post, which
				// sends the ids from the latest loadMenus pass.
				updateTask = new UpdateModuleSet().executeOnExecutor(Executors.newCachedThreadPool(), menuIds);
				break;

		}
	}


	/**
	 * Builds the grid of menus not yet selected; it is called at the end of each loadMenus pass,
	 * after unselectedMenus has been refilled.
	 */
	public void initAllMenus() {
		allMenuAdapter = new AllMenuAdapter(this, new ItemClickListener() {
			@Override
			public void onItemClick(int position, Object object) {
				MenuListBean menuListBean = (MenuListBean) object;

				// The saved JSON is reread instead of using selectedMenus, so the new item is
				// appended to the persisted order; with no saved list the tap does nothing.
				savedMenuData = SpUtil.getString2(AddMenuActivity.this, "menu_array_data");
				if (!"".equals(savedMenuData)) {
					Type type = new TypeToken<LinkedList<MenuListBean>>() {
					}.getType();
					Gson gson = new Gson();
					LinkedList<MenuListBean> savedMenus = gson.fromJson(savedMenuData, type);
					unselectedMenus = new ArrayList<>();
					unselectedMenus.addAll(allMenus);
					//本地个数小于11个时 才可 继续添加
					if (savedMenus.size() < 11) {
						selectedMenus = new ArrayList<>();
						// Each saved entry is rebuilt from allMenus, so its name and image come
						// from the current full list, and saved ids missing from allMenus are
						// dropped.
						for (int i = 0; i < savedMenus.size(); i++) {
							for (int j = 0; j < allMenus.size(); j++) {
								if (savedMenus.get(i).getId() == allMenus.get(j).getId()) {
									MenuListBean listBean = new MenuListBean();
									listBean.setId(allMenus.get(j).getId());
									listBean.setMenu_name(allMenus.get(j).getMenu_name());
									listBean.setImage_id(allMenus.get(j).getImage_id());
									selectedMenus.add(listBean);
								}
							}
						}
						MenuListBean listBean = new MenuListBean();
						listBean.setId(menuListBean.getId());
						listBean.setMenu_name(menuListBean.getMenu_name());
						listBean.setImage_id(menuListBean.getImage_id());
						// The tapped item goes last, then the list is saved and loadMenus redraws
						// both grids.
						selectedMenus.add(listBean);
						unselectedMenus.remove(listBean);
						//存储最新的数组
						Gson gson2 = new Gson();
						String menus = gson2.toJson(selectedMenus);
						SpUtil.putString2(AddMenuActivity.this, "menu_array_data", menus);
						loadMenus();
					} else {
						Toast.makeText(AddMenuActivity.this, "\u83dc\u5355\u4e2a\u6570\u4e0d\u80fd\u5927\u4e8e11\u4e2a", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		allRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
		allRecycleView.setAdapter(allMenuAdapter);
		allMenuAdapter.refreshData(unselectedMenus);
	}

	public void loadMenus() {

		// The saved list is parsed once per call, and the remove listener below captures this
		// savedMenus; it stays current because every change reruns loadMenus and builds a new
		// listener.
		savedMenuData = SpUtil.getString2(this, "menu_array_data");
		Type type = new TypeToken<LinkedList<MenuListBean>>() {
		}.getType();
		Gson gson = new Gson();
		LinkedList<MenuListBean> savedMenus = gson.fromJson(savedMenuData, type);
		menuArrayAdapter = new MenuArrayAdapter(this, new ItemClickListener() {
			@Override
			public void onItemClick(int position, Object object) {
				MenuListBean menuListBean = (MenuListBean) object;
				if (savedMenus != null && !"".equals(savedMenuData)) {
					// Removal needs at least 8 saved entries, so the list never drops below 7;
					// with exactly 7 the toast is shown instead.
					if (savedMenus.size() > 7) {
						selectedMenus = new ArrayList<>();
						unselectedMenus = new ArrayList<>();
						MenuListBean listBean = null;
						unselectedMenus.addAll(allMenus);
						// Copies the saved entries in order, dropping the one whose id matches the
						// tapped item, then saves the result and reloads.
						for (int i = 0; i < savedMenus.size(); i++) {
							for (int j = 0; j < allMenus.size(); j++) {
								listBean = new MenuListBean();
								if (savedMenus.get(i).getId() == allMenus.get(j).getId()) {
									listBean.setId(allMenus.get(j).getId());
									listBean.setMenu_name(allMenus.get(j).getMenu_name());
									listBean.setImage_id(allMenus.get(j).getImage_id());
									selectedMenus.add(listBean);

								}
								if (savedMenus.get(i).getId() == menuListBean.getId()) {
									selectedMenus.remove(listBean);
								}
							}
						}
						//存储最新的数组
						Gson gson2 = new Gson();
						String menus = gson2.toJson(selectedMenus);
						SpUtil.putString2(AddMenuActivity.this, "menu_array_data", menus);
						loadMenus();
					} else {
						Toast.makeText(AddMenuActivity.this, "\u83dc\u5355\u4e2a\u6570\u4e0d\u80fd\u5c0f\u4e8e7\u4e2a", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		indexRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
		indexRecycleView.setAdapter(menuArrayAdapter);
		touchHelper.attachToRecyclerView(indexRecycleView);
		if (!"".equals(savedMenuData)) //如果不为空
		{
			selectedMenus = new ArrayList<>();
			MenuListBean listBean = null;
			unselectedMenus = new ArrayList<>();
			unselectedMenus.addAll(allMenus);
			menuIdsBuffer = new StringBuffer();
			// Rebuilds the selected list in saved order and collects the ids; for example, saved
			// ids 3, 5 and 9 give "3,5,9," and the trailing comma is cut after the loops.
			for (int i = 0; i < savedMenus.size(); i++) {
				for (int j = 0; j < allMenus.size(); j++) {
					//获取到所有选择了的位置的id
					if (savedMenus.get(i).getId() == allMenus.get(j).getId()) {
						listBean = new MenuListBean();
						listBean.setId(allMenus.get(j).getId());
						listBean.setMenu_name(allMenus.get(j).getMenu_name());
						listBean.setImage_id(allMenus.get(j).getImage_id());
						selectedMenus.add(listBean);
						menuIdsBuffer.append(allMenus.get(j).getId()).append(",");
					}

				}
			}
			// Removes each saved id from the remaining menus by index, so the lower grid shows
			// only menus that are not selected.
			for (int i = 0; i < savedMenus.size(); i++) {
				for (int j = 0; j < unselectedMenus.size(); j++) {
					if (savedMenus.get(i).getId() == unselectedMenus.get(j).getId()) {
						unselectedMenus.remove(j);
					}
				}
			}
			menuIds = menuIdsBuffer.deleteCharAt(menuIdsBuffer.length()-1).toString();
			menuArrayAdapter.refreshData(selectedMenus);
			initAllMenus();
		} else {

			menuIdsBuffer = new StringBuffer();
			selectedMenus = new ArrayList<>();
			unselectedMenus = new ArrayList<>();
			unselectedMenus.addAll(allMenus);
			// With no saved list, the first 11 entries of allMenus become the default selection,
			// which requires allMenus to hold at least 11 menus.
			for (int i = 0; i < 11; i++) {
				MenuListBean listBean = new MenuListBean();
				listBean.setId(allMenus.get(i).getId());
				listBean.setMenu_name(allMenus.get(i).getMenu_name());
				listBean.setImage_id(allMenus.get(i).getImage_id());
				selectedMenus.add(listBean);
				unselectedMenus.remove(listBean);
				menuIdsBuffer.append(allMenus.get(i).getId()).append(",");
			}
			// Gson yields null for empty data
			if (savedMenus != null) {
				for (int i = 0; i < savedMenus.size(); i++) {
					for (int j = 0; j < unselectedMenus.size(); j++) {
						if (savedMenus.get(i).getId() == unselectedMenus.get(j).getId()) {
							unselectedMenus.remove(j);
						}
					}
				}
			}
			menuIds = menuIdsBuffer.deleteCharAt(menuIdsBuffer.length()-1).toString();
			menuArrayAdapter.refreshData(selectedMenus);
			//存储最新的数组
			Gson gson2 = new Gson();
			String menus = gson2.toJson(selectedMenus);
			// Saving the defaults means the next loadMenus call takes the saved branch.
			SpUtil.putString2(AddMenuActivity.this, "menu_array_data", menus);
			initAllMenus();

		}
	}


	/**
	 * Posts the comma-joined ids through DataHandle off the main thread; any exception is reported
	 * and yields a null result.
	 */
	private class UpdateModuleSet extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... strings) {
			String data = null;
			try {
				DataHandle<String> dataHandle = new DataHandle<String>(new String());
				data = dataHandle.appCallPost(AppCallPost.UpdateModuleSet(strings[0]),
						new TypeToken<String>() {
						}.getType()).getResult();
			} catch (Exception e) {
				ExCatch.catchUpLoad(e);
			}
			return data;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			LogUtil.getInstance().logVerbose(logTag, s);
			// The screen closes whether the post returned data or null.
			finish();
		}
	}
}
