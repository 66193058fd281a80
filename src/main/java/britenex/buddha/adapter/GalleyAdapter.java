/*
 * Adapts a list of ZenDate items to date cells for an AdapterView. Each cell's text is sized from
 * a base pixel size multiplied by scale: 52 with 20sp text when state is 1, otherwise 40 with 15sp
 * text. Views are inflated once per cell and cached in the view's tag.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

public class GalleyAdapter extends BaseAdapter {
    /**
     * Multiplies the base cell sizes; with scale 1.5, the enlarged cell is 78 px wide and high.
     */
    float scale = 1;
    int itemSize;
    private List<ZenDate> dateList = new ArrayList<>();
    private Context context;
    /**
     * Shared field that getView reassigns on every call.
     */
    private HolderView holder;

    public GalleyAdapter(Context context, float scale, int itemSize) {
        this.scale = scale;
        this.context = context;
        this.itemSize = itemSize;
    }

    /**
     * The int cast truncates, so 40 × 1.33 = 53.2 gives 53 px; the view must already have layout
     * params.
     */
    private void setViewSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (size * scale);
        params.height = (int) (size * scale);
        view.setLayoutParams(params);
    }

    public void setData(List<ZenDate> dateList) {
        this.dateList.clear();
        this.dateList.addAll(dateList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position yields null and id 0, so the data can be reached only through the
        // adapter's own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ZenDate zenDate = dateList.get(position);
            // This fresh holder is kept only when a new view is inflated; a recycled view's cached
            // holder replaces it.
            holder = new HolderView();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_zen_date, null);
                holder.textView = convertView.findViewById(R.id.item_zen_text);
                holder. imageView = convertView.findViewById(R.id.item_zen_image);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }


            //state 为 1 时放大显示
            if (zenDate.getState() ==1) {
                setViewSize(holder.textView, 52);
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_20_sp));
            } else {

                setViewSize(holder.textView, 40);
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_15_sp));
            }
            holder.imageView.setAdjustViewBounds(true);
            holder.textView.setText(zenDate.getDate());
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
        return convertView;
    }
    class HolderView {
        TextView textView;
        ImageView imageView;
    }

}
