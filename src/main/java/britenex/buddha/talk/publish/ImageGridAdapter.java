/*
 * Feeds a GridView with image cells and tracks which images the user has ticked. getView reuses
 * one Holder per cell, starts a thumbnail load through BitmapCache, draws the tick from
 * ImageItem.selected, and installs a click listener that toggles selection. selectTotal and
 * selectedPaths change together, and each change is reported through TextCallback; the activity
 * reads selectedPaths on confirm. A new pick that would reach past maxCount, counting the paths
 * already in Bimp.paths, is refused by sending message 0 to the handler.
 */
package britenex.buddha.talk.publish;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个是用于进行图片浏览时的GridView的适配器
 */

public class ImageGridAdapter extends BaseAdapter {

	/**
	 * Set through setTextCallback; while it is null, count changes are not reported.
	 */
	private TextCallback textcallback = null;
	final String TAG = getClass().getSimpleName();

	Activity act;
	List<ImageItem> dataList;
	/**
	 * Path maps to itself, so each image path appears at most once.
	 */
	Map<String, String> selectedPaths = new HashMap<>();
	BitmapCache bitmapCache;
	private Handler handler;
	private int selectTotal = 0;
	  /**
	   * The default of 3 is replaced by the constructor's maxSelect.
	   */
	  private int maxCount=3;
	class Holder {
		private ImageView imageView;
		private ImageView selectedIcon;
		private TextView labelView;
	}

	/**
	 * list may be null; getCount then reports 0 cells.
	 */
	public ImageGridAdapter(Activity act, List<ImageItem> list, Handler handler,int maxSelect) {
		this.act = act;
		dataList = list;
		bitmapCache = new BitmapCache();
		this.handler = handler;
		this.maxCount=maxSelect;
	}

	public interface TextCallback {
		void onCountChanged(int count);
	}

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	/**
	 * Applies a bitmap only if the first extra parameter equals the view's tag. getView sets that
	 * tag to the image path, so a late bitmap for a cell that has since been recycled to another
	 * item is discarded.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				} else {
					Log.e(TAG, "callback, bmp not match");
				}
			} else {
				Log.e(TAG, "callback, bmp null");
			}
		}
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// A new cell inflates the layout and caches its three child views in a Holder stored as
		// the view's tag, so reused cells skip findViewById.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.item_image_grid, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);

			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
			holder.labelView = (TextView) convertView.findViewById(R.id.item_image_grid_text);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ImageItem imageItem = dataList.get(position);
		// The tag must be set before the load starts, because the callback compares against it.
		holder.imageView.setTag(imageItem.path);
		bitmapCache.loadImage(holder.imageView, imageItem.thumbPath, imageItem.path, callback);

		// 根据具体的条件判断是否选中，使选择框处于选中状态
		if (imageItem.selected) {
			holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
			holder.labelView.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			holder.selectedIcon.setImageResource(-1);
			holder.labelView.setBackgroundColor(Color.TRANSPARENT);
		}
		// A new listener is made on every bind, capturing this position's item and holder.
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String path = dataList.get(position).path;
					// For example, with maxCount 3 and one path in Bimp.paths, a selectTotal of 1
					// gives 2 < 3, so the item toggles; at a selectTotal of 2 the sum reaches 3
					// and the else branch runs instead.
					if (selectTotal + Bimp.paths.size() < maxCount) {
						imageItem.selected = !imageItem.selected;
						if (imageItem.selected) {
							holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
							holder.labelView.setBackgroundResource(R.drawable.bgd_relatly_line);
							selectTotal++;
							if (textcallback != null)
								textcallback.onCountChanged(selectTotal);
							selectedPaths.put(path, path);
						} else if (!imageItem.selected) {
							holder.selectedIcon.setImageResource(-1);
							holder.labelView.setBackgroundColor(Color.TRANSPARENT);
							selectTotal--;
							if (textcallback != null)
								textcallback.onCountChanged(selectTotal);
							selectedPaths.remove(path);
						}
					} else if (selectTotal + Bimp.paths.size() >= maxCount) {
						if (imageItem.selected) {
							imageItem.selected = !imageItem.selected;
							holder.selectedIcon.setImageResource(-1);
							holder.labelView.setBackgroundColor(Color.TRANSPARENT);
							selectTotal--;
							if (textcallback != null)
								textcallback.onCountChanged(selectTotal);
							selectedPaths.remove(path);
						} else {
							Message message = Message.obtain(handler, 0);
							message.sendToTarget();
						}
					}
				}catch (Exception e){
					ExCatch.catchUpLoad(e);
				}
			}

		});

		return convertView;

	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The cell's id is simply its position.
		return position;
	}
}
