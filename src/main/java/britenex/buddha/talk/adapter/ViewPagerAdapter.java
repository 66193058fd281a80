/*
 * Pages a list of pre-built Views in a ViewPager. instantiateItem adds the view for a position to
 * the container and returns that same view as the page key, and isViewFromObject matches by
 * identity. destroyItem removes the view again so it can be added back later.
 */
package britenex.buddha.talk.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private List<View> views;
	/**
	 * 初始化
	 */
	public ViewPagerAdapter(List<View> views) {
		// The list is kept as given, not copied. A View can have only one parent, so the same View
		// must not appear twice in it.
		this.views = views;
	}

	/**
	 * 销毁position位置的界面
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	/**
	 * 获得当前界面数
	 */
	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * 返回对象所在的位置
	 */
	@Override
	public int getItemPosition(Object object) {
		// The default result keeps every page where it is, so changing the list and calling
		// notifyDataSetChanged does not rebuild pages already shown.
		return super.getItemPosition(object);
	}

	/**
	 * 初始化position位置的界面
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position));
		// Returning the view itself as the key is what lets isViewFromObject compare with ==.
		return views.get(position);
	}

	/**
	 * 判断是否由对象生成界面
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Both destroyItem overloads remove the view at position from the container.
		container.removeView(views.get(position));
	}

}
