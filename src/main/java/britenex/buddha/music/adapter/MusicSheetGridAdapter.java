/*
 * Backs an AbsListView such as a grid with a list of song sheets, reusing row views through a
 * ViewHolder kept in each view's tag. getView fills title, count and background for one position
 * at a time. Counts and positions come straight from the list held by reference, so changes made
 * to it show up only after the host refreshes the view.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.List;

public class MusicSheetGridAdapter extends BaseAdapter {
    private List<SoundSheetModel> sheetList;
    private Context context;
    public MusicSheetGridAdapter(Context context, List<SoundSheetModel> list){
        this.sheetList = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        return sheetList.size();
    }

    @Override
    public Object getItem(int position) {
        return sheetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The holder is stored as the
        // tag, so later binds skip findViewById.
        if (convertView == null) {
            // Inflating with a null parent means the layout params from the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_sheet, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(sheetList.get(position).getTitle());
        // Shows the raw audition count with String.valueOf, unlike the shortened format used by
        // the RecyclerView adapters.
        holder.numbersView.setText(String.valueOf(sheetList.get(position).getTotalAudition()));
        ImageLoadingManage.loadUrlWithPlaceholder(context, sheetList.get(position).getBgUrl(),
                holder.bgView, R.drawable.default_image);
        return convertView;
    }
    class ViewHolder {
        TextView  titleView;
        TextView numbersView;
        ImageView bgView;

        ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.item_sheet_title);
            numbersView = (TextView) view.findViewById(R.id.item_sheet_numbers);
            bgView = (ImageView) view.findViewById(R.id.item_sheet_bg);
        }
    }
}
