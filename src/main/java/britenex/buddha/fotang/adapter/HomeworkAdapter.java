/*
 * Lists lesson records with a title, today's count, a total count and a rank badge that starts at
 * 1, and highlights the badge of the selected row. Data arrives through refreshData and the
 * selection through setSelectedPosition, and each of them rebinds all rows. Taps on the row body
 * and taps on the detail area go to two different listener callbacks, each with the row's position
 * and record.
 */
package britenex.buddha.fotang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.MyViewHolder>{

    private List<DtoCbLessionBean> items = new ArrayList<>();
    private Context context;
    private OnItemClickListen listener;

    //已选中的位置
    private int selectedPosition;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView bookName;
        TextView todayTimes;
        TextView allTimes;
        TextView rank;
        RelativeLayout layout;
        LinearLayout detailLayout;

        public MyViewHolder(View view) {
            super(view);
            bookName = (TextView) view.findViewById(R.id.book_name);
            todayTimes = (TextView) view.findViewById(R.id.today_times);
            allTimes = (TextView) view.findViewById(R.id.all_times);
            rank = (TextView) view.findViewById(R.id.rank);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            detailLayout = (LinearLayout) view.findViewById(R.id.detail_layout);
        }
    }

    public HomeworkAdapter(Context context, OnItemClickListen listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public HomeworkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false);
        return new HomeworkAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HomeworkAdapter.MyViewHolder holder, final int position) {
        final DtoCbLessionBean model = items.get(position);
        holder.bookName.setText(model.getTitle());
        holder.todayTimes.setText("今日"+model.getTodayTimes());
        holder.allTimes.setText("所有"+ model.getTotalTimes());
        // The rank is the position plus one, so the first row shows 1. Appending "" makes it a
        // string, because setText with an int would treat it as a resource id.
        holder.rank.setText((position+1)+"");
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the highlight of another row.
        if(selectedPosition-1 == position){
            holder.rank.setBackgroundResource(R.drawable.shape_homework_selete);
            holder.rank.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.rank.setBackgroundResource(R.drawable.shape_homework_rank);
            holder.rank.setTextColor(Color.parseColor("#F4DB91"));
        }

        //点击每项的事件
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position and model are captured at bind time. refreshData and
                // setSelectedPosition rebind every row, so they match the current list.
                listener.onItemSelected(position,model);
            }
        });
        //点击查看详情
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the detail area goes to onItemChildClicked, separate from the row's
                // onItemSelected.
                listener.onItemChildClicked(position,model);
            }
        });
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the entries into the adapter's own list. Later changes to the caller's list don't
     * show until refreshData is called again.
     */
    public void refreshData(List<DtoCbLessionBean> details) {
        this.items.clear();
        this.items.addAll(details);
        notifyDataSetChanged();
    }
}
