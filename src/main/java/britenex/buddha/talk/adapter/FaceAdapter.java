/*
 * Supplies emoji cells from a fixed list of ChatEmoji. Each cell inflates item_face once, and its
 * ImageView is cached in a ViewHolder stored as the view's tag, so recycled cells skip the lookup.
 * A cell is drawn one of three ways: as the delete icon, as a blank filler when the emoji has no
 * character, or as the emoji image.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.ChatEmoji;
import britenex.buddha.exception.ExCatch;

import java.util.List;

/** 表情适配器 */
public class FaceAdapter extends BaseAdapter {
	private Context context;
	private List<ChatEmoji> emojis;
	/**
	 * Read from the list size once in the constructor, so later changes to the list do not change
	 * getCount.
	 */
	private int count = 0;

	class ViewHolder {
		public ImageView icon;
	}

	public FaceAdapter(Context context, List<ChatEmoji> emojis) {
		this.context = context;
		this.emojis = emojis;
		this.count = emojis.size();
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public Object getItem(int position) {
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception is passed to ExCatch, and whatever convertView holds at that point is
		// still returned.
		try {
			ChatEmoji emoji = emojis.get(position);
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(this.context, R.layout.item_face,
						null);
				viewHolder.icon = (ImageView) convertView
						.findViewById(R.id.item_iv_face);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// 这里单独判断被删除的小图标
			if (emoji.getId() == R.drawable.face_del_icon) {
				convertView.setBackgroundDrawable(null);
				viewHolder.icon.setImageResource(emoji.getId());
			} else if (TextUtils.isEmpty(emoji.getCharacter())) {
				convertView.setBackgroundDrawable(null);
				// The image is cleared because a recycled cell may still show an earlier emoji.
				viewHolder.icon.setImageDrawable(null);
			} else {
				// Stores the emoji on the icon view so code holding only the view can read it
				// back.
				viewHolder.icon.setTag(emoji);
				viewHolder.icon.setImageResource(emoji.getId());
			}
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
		return convertView;
	}

}
