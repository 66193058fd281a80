/*
 * Shows exam questions to answer, each row titled with its 1-based number and holding a nested
 * options list from ExamOptionsAdapter. A tap on an option reaches the constructor's listener as
 * the question position plus the option position, so the caller can tell which question the option
 * belongs to. refreshData replaces the questions and rebinds all rows.
 */
package britenex.buddha.buddhism_test.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.buddhism_test.activity.ExamOptionsAdapter;
import britenex.buddha.entity.DtoExamItemBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExamTitleAdapter extends RecyclerView.Adapter<ExamTitleAdapter.MyViewHolder> {
    public ExamTitleAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Overwritten on each bind, so it refers only to the latest bound row's options adapter.
     */
    private ExamOptionsAdapter optionsAdapter;
    private List<DtoExamItemBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoExamItemBean item = items.get(position);
        holder.titleText.setText((position + 1) + "." + item.getItemTitle());

        // The data passed on is the option position, boxed, not the object the inner adapter
        // supplied.
        optionsAdapter = new ExamOptionsAdapter(context, new ItemClickListener() {
            @Override
            public void onItemClick(int optionPosition, Object data) {
                itemClickListener.onItemClick(position, optionPosition);
            }
        });
        // The layout manager and adapter are set on every bind, since a recycled holder's nested
        // list may still show another question's options.
        holder.optionsRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.optionsRecycler.setAdapter(optionsAdapter);
        optionsAdapter.refreshData(item.getListSubItem());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.item_exam_title, parent, false);
        return new MyViewHolder(titleView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given questions and notifies a full change; an empty input clears the list.
     */
    public void refreshData(List<DtoExamItemBean> itemBeans) {
        items.clear();
        items.addAll(itemBeans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView optionsRecycler;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.exam_title);
            optionsRecycler = itemView.findViewById(R.id.recycler_view);
        }
    }
}
