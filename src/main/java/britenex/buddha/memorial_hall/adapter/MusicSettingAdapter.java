/*
 * Shows a single-choice list of MusicSettingBean names in item_music_setting rows, marking the
 * chosen row through the selected state of its image. selectedPosition is the only selection
 * state. refreshData sets it along with the data. A tap calls the ItemClickListener, moves
 * selectedPosition to the tapped row and redraws every row so the old mark clears.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MusicSettingBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MusicSettingAdapter extends RecyclerView.Adapter<MusicSettingAdapter.MyViewHolder> {

    private Context context;
    private List<MusicSettingBean> items=new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Index into items of the marked row; it starts at 0, and a value outside the list marks no
     * row.
     */
    private int selectedPosition=0;//选中项
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView musicName;//音乐名称
        ImageView selectImg;//选中图片
        LinearLayout layout;//点击区域
        View divider;


        public MyViewHolder(View itemView) {
            super(itemView);
            musicName =  itemView.findViewById(R.id.music_name);
            selectImg =  itemView.findViewById(R.id.select_img);
            layout=itemView.findViewById(R.id.layout);
            divider=itemView.findViewById(R.id.view);
        }
    }

    public MusicSettingAdapter(Context context, ItemClickListener itemClickListener){
        this.context=context;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MusicSettingBean item = items.get(position);
        holder.musicName.setText(item.getMusic_name());
        // Each bind sets the selected state both ways, because a recycled row may still carry the
        // mark from another position.
        if (selectedPosition == position) {
            holder.selectImg.setSelected(true);
        } else {
            holder.selectImg.setSelected(false);
        }
        holder.layout.setOnClickListener(view -> selectItem(position, item, view));
        // The divider is hidden only on the last row, so no line follows the final entry.
        if(position== items.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击音乐
     */
    private void selectItem(int position, MusicSettingBean item, View view) {
        // The listener runs before selectedPosition changes, so during the callback the old index
        // is still stored.
        itemClickListener.onItemClick(position,item);
        selectedPosition=position;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_music_setting,parent,false);
        return new MyViewHolder(inflate);
    }

    /**
     * position is taken as the index in data of the row to mark.
     */
    public void refreshData(List<MusicSettingBean> data,int position){
        items.clear();
        items.addAll(data);
        selectedPosition=position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
