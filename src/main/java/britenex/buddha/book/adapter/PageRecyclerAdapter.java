/*
 * Splits a flat book list into pages of three and shows each page in a ViewPager as a three-column
 * grid. updateData regroups the books into mDataList, and the overridden notifyDataSetChanged then
 * inflates one fresh page view per group. instantiateItem fills the page view at a position with a
 * RecomBookRecyclerAdapter. Item taps inside a page reach the PageViewOnItemListener with the
 * book's index in the original flat list.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

public class PageRecyclerAdapter extends PagerAdapter {

    /**
     * One inner list of up to three books per page.
     */
    private List<List<BookBean>> mDataList = new ArrayList<>();
    /**
     * Page views indexed like mDataList; they are rebuilt whenever mDataList changes, so
     * instantiateItem finds a view at each page index.
     */
    private List<View> pageViews = new ArrayList<View>();
    private Context mContext;
    //自定义点击监听
    private PageViewOnItemListener pageViewOnItemListener;

    public PageRecyclerAdapter(Context context,List<BookBean> list){
        this.mContext =context;
        // updateData also runs the overridden notifyDataSetChanged, so pageViews is filled before
        // the pager asks for any page.
        updateData(list);
    }

    /**
     * The page count is size/3 rounded up, and each page takes whichever of the items at i*3,
     * i*3+1 and i*3+2 exist: 7 books give pages of 3, 3 and 1. An empty list gives no pages.
     */
    private void updateDatas(List<BookBean> dataList){
        mDataList.clear();
        //依据每页实际条目指定分多少页
        int allPages =dataList.size()%3==0?dataList.size()/3:dataList.size()/3+1;
        for(int i = 0;i<allPages;i++){
            List<BookBean> datas = new ArrayList<>();
            if(dataList.size()>i*3)
                datas.add(dataList.get(i*3));
            if(dataList.size()>1+i*3)
                datas.add(dataList.get(1+i*3));
            if(dataList.size()>2+i*3)
                datas.add(dataList.get(2+i*3));
            mDataList.add(datas);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RecyclerView mBookRecycler= (RecyclerView) pageViews.get(position).findViewById(R.id.page_viewpager_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        mBookRecycler.setLayoutManager(gridLayoutManager);
        final RecomBookRecyclerAdapter mBookAdapter = new RecomBookRecyclerAdapter(mContext,mDataList.get(position));
        mBookRecycler.setAdapter(mBookAdapter);
        mBookAdapter.notifyDataSetChanged();
        mBookAdapter.setOnItemClickListener(new RecomBookRecyclerAdapter.MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition, BookBean bean) {
                if(pageViewOnItemListener!=null){
                    // Turns the index inside the page back into a flat index: the second book on
                    // page 2 is 2*3+1 = 7.
                    pageViewOnItemListener.onPageViewItemListener(view,bean,position*3+childPosition);
                }
            }
        });
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-instantiate every page after a data
        // change, matching the freshly inflated pageViews.
        return POSITION_NONE;
    }

    public void updateData(List<BookBean> dataList){
        updateDatas(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        /** 重新设置
         *
         */
        pageViews.clear();
        // Each call discards the old page views and inflates a new one per group, so grids built
        // in earlier instantiateItem calls are not reused.
        for (int i = 0; i < mDataList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_page_recyclerview, null);
            pageViews.add(view);
        }
        super.notifyDataSetChanged();
    }

    public void setPageViewOnItemListener(PageViewOnItemListener pageViewOnItemListener){
        this.pageViewOnItemListener = pageViewOnItemListener;
    }

    /**
     * 回传事件监听
     */
    public interface PageViewOnItemListener{
        public void onPageViewItemListener(View view,Object bean,int childPosition);
    }
}
