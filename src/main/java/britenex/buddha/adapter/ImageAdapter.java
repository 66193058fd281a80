/*
 * Shows an endlessly repeating row of images: every position wraps onto a small set of drawables,
 * and tapping an item opens Zen_Explain with the title and URL at the same wrapped index. The
 * images, titles and URLs are read in parallel by that index.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.activity.Zen_Explain;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.exception.ExCatch;

public class ImageAdapter extends BaseAdapter {
	private int[] imageResIds = new int[] {R.drawable.seat_single,R.drawable.chan,R.drawable.cope_card};
	private String[] urls = new String[]{HttpConstant.SIT_INTRO_URL, HttpConstant.NEWS_54442_URL,HttpConstant.NEWS_54435_URL};
	private String[] titles = new String[0];
	private HolderView holder;
	Context context;

	public ImageAdapter(Context context, int[] imageResIds) {
		this.context = context;
		// A null or empty array keeps the three default drawables, so the modulo in getView always
		// has a nonzero length.
		if(imageResIds != null && imageResIds.length > 0)
			this.imageResIds = imageResIds;
		titles = context.getResources().getStringArray(R.array.image_adapter);
	}

	@Override
	public int getCount() {
		// The largest int makes the row look unbounded; real items come only from wrapping the
		// position.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			holder = new HolderView();
			if(convertView == null){
				convertView = View.inflate(context, R.layout.image_item, null);
				holder.image = (ImageView)convertView.findViewById(R.id.imgView);
				convertView.setTag(holder);
			}else
				holder = (HolderView)convertView.getTag();

			// For example, position 7 with three images gives index 1, and the click handler uses
			// that same index for the title and URL.
			final int index = position %imageResIds.length;
			holder.image.setImageResource(imageResIds[position %imageResIds.length]);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context , Zen_Explain.class);
					intent.putExtra("Title",titles[index]);
					intent.putExtra("Url",urls[index]);
					context.startActivity(intent);
				}
			});

		} catch (Exception e) {ExCatch.catchUpLoad(e);
		}
		return convertView;
	}

	class HolderView{
		ImageView image;
	}
}
