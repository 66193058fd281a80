/*
 * Loads one page of GiveMoneyBean records for a category on a background thread and shows them in
 * a RecyclerView, switching between the refresh layout and an empty placeholder depending on
 * whether any records came back. The constructor sets up the list view before starting the
 * request, so the adapter exists before the result arrives; cancelLoad stops a pending request.
 */
package britenex.buddha.ticket.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.GiveMoneyBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.ticket.adapter.FlowerTickerAdapter;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class FlowerPresenters {
	private Context              context;
	private int                  pageIndex;
	private int                  pageSize;
	private int                  categoryId;
	private AsyncTask            task;
	private RecyclerView         recyclerView;
	private FlowerTickerAdapter  adapter;
	private SmartRefreshLayout   refreshLayout;
	private FrameLayout          emptyLayout;

	public FlowerPresenters(SmartRefreshLayout refreshLayout, FrameLayout emptyLayout, RecyclerView recyclerView, Context context, int pageIndex, int pageSize, int categoryId) {
		this.context = context;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.categoryId = categoryId;
		this.recyclerView = recyclerView;
		this.emptyLayout=emptyLayout;
		this.refreshLayout = refreshLayout;
		initView();
		requestData();
	}

	private void requestData() {
		// Each call creates a new cached thread pool for the task; the three paging values travel
		// as varargs and are read back as params[0], params[1] and params[2] in doInBackground.
		task = new GetFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(),pageIndex,pageSize,categoryId);
	}

	private void initView() {
		adapter=new FlowerTickerAdapter(new ItemClickListener() {
			@Override
			public void onItemClick(int position, Object item) {
			}
		}, context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
	}

	public void cancelLoad(){
		if(task!=null){
			task.cancel(true);
			task=null;
		}
	}

	private class GetFlowerTicker extends AsyncTask<Integer, Void, java.util.List<GiveMoneyBean>> {

		@Override
		protected java.util.List<GiveMoneyBean> doInBackground(Integer... params) {
			try {
				// Overwrites the presenter fields with the passed values, which here are the same
				// ones the constructor stored.
				pageIndex=params[0];
				pageSize=params[1];
				categoryId=params[2];
				DataHandle<List<GiveMoneyBean>> dataHandle=new DataHandle<>(new ArrayList<>());
				 // DataHandle is given an empty list and parses the posted response as
				 // List<GiveMoneyBean> through the Gson TypeToken; any exception is reported
				 // through ExCatch.catchUpLoad, and the method then returns null.
				 return  dataHandle.appCallPost(AppCallPost.GetGiveMoney(pageIndex,pageSize,categoryId),new TypeToken<List<GiveMoneyBean>>(){}.getType()).getResult();
			}catch (Exception e){
				ExCatch.catchUpLoad(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<GiveMoneyBean> ticketList) {
			super.onPostExecute(ticketList);
			try{
				// A null result from a failed request makes size() throw, which the catch reports,
				// leaving both views as they were; an empty list shows the placeholder and hides
				// the refresh layout.
				if(ticketList.size()>0){
					adapter.refreshData(ticketList);
					emptyLayout.setVisibility(View.GONE);
					refreshLayout.setVisibility(View.VISIBLE);
				}else {
					emptyLayout.setVisibility(View.VISIBLE);
					refreshLayout.setVisibility(View.GONE);
				}
			}catch (Exception e){
				ExCatch.catchUpLoad(e);
			}
		}
	}
}
