/*
 * Lists the options of one exam question as selectable rows and keeps at most one of them
 * highlighted. refreshData replaces the option list and redraws it. A tap records that row's
 * position, reports it with its item to the ItemClickListener, and redraws every row so the
 * earlier choice loses its selected state.
 */
package britenex.buddha.buddhism_test.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoExamSubItemBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExamOptionsAdapter extends RecyclerView.Adapter<ExamOptionsAdapter.MyViewHolder>{
    private Context context;
    private List<DtoExamSubItemBean> options = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted option, where -1 means none. refreshData does not reset it.
     */
    private int selectedPosition = -1;

    public ExamOptionsAdapter(Context context,ItemClickListener itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoExamSubItemBean item = options.get(position);
        holder.optionTitle.setText(item.getOptionTitle());
        if (selectedPosition == position){
            holder.selectLayout.setSelected(true);
        }else {
            holder.selectLayout.setSelected(false);
        }
        // The listener captures this bind's position and item. Because each click redraws all
        // rows, every row gets a fresh listener afterwards.
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is saved before the callback and the full redraw. The redraw then
                // applies setSelected to the new row and clears it on the old one.
                selectedPosition = position;
                itemClickListener.onItemClick(position,item);
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_options,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout selectLayout;
        TextView optionTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The ids come from item_exam_options, and the casts fail if those views have other
            // types.
            selectLayout = (LinearLayout) itemView.findViewById(R.id.select_options);
            optionTitle = (TextView) itemView.findViewById(R.id.options_title);
        }
    }

    public void refreshData(List<DtoExamSubItemBean> items){
        // Items are copied into the adapter's own list, so changes to the caller's list don't show
        // until the next refreshData.
        this.options.clear();
        this.options.addAll(items);
        notifyDataSetChanged();
    }
}
