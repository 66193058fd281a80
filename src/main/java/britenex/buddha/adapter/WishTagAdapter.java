/*
 * Supplies a tag cloud with one image view per wish. The image colour cycles blue, yellow, red by
 * position, and popularity cycles from 0 to 4. Views are built from the position alone, and no
 * item object is returned.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.WishTreeBean;

import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

public class WishTagAdapter extends TagsAdapter {
    private List<WishTreeBean> items;
    public WishTagAdapter(List<WishTreeBean> items){
        this.items = items;
    }
    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getPopularity(int position) {
        // For example, position 7 gives a popularity of 2.
        return position % 5;
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        // Inflated against the parent without attaching, so the parent's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wish_tree_tags, parent, false);
        ImageView tags = (ImageView) view.findViewById(R.id.wish_tree_tag);
        // For example, position 4 gives 4 % 3 = 1, which is yellow, and position 5 gives 2, which
        // is red.
        switch (position%3){
            case 0:
                tags.setImageResource(R.drawable.wish_tag_blue);
                break;
            case 1:
                tags.setImageResource(R.drawable.wish_tag_yellow);
                break;
            default:
                tags.setImageResource(R.drawable.wish_tag_red);
                break;
        }
        return view;
    }

    @Override
    public void onThemeColorChanged(View view, int position) {
        ImageView tags = (ImageView) view.findViewById(R.id.wish_tree_tag);
    }
}
