/*
 * Shows each exam question as a row with a numbered title, a nested list of its options with the
 * user's chosen answer marked, and a line giving the correct option's title. refreshData replaces
 * the list and rebinds every row. Each bind builds a new WrongQuestionOptionsAdapter for that
 * row's nested RecyclerView. Option clicks reported by the nested adapter are passed to the outer
 * ItemClickListener together with the question's position.
 */
package britenex.buddha.buddhism_test.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoExamItemBean;
import britenex.buddha.entity.DtoExamSubItemBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 正确答案和错误答案的标题
 */
public class WrongQuestionAdapter extends RecyclerView.Adapter<WrongQuestionAdapter.MyViewHolder> {

    /**
     * The adapter owns this list: refreshData copies the caller's elements into it, so later
     * structural changes to the caller's list only show after another refreshData.
     */
    private List<DtoExamItemBean>  items= new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Reassigned on every bind, so this field refers only to the most recently bound row's
     * adapter; each row's RecyclerView holds its own adapter.
     */
    private WrongQuestionOptionsAdapter optionsAdapter;

    public WrongQuestionAdapter(Context context, ItemClickListener itemClickListener) {
        this.context=context;
        this.itemClickListener=itemClickListener;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // position is zero-based, so the title gets position + 1; position 0 is shown as "1.".
        DtoExamItemBean bean = items.get(position);

        holder.titleView.setText((position + 1) + "." + bean.getItemTitle());
        /*
        显示选项
         */
        optionsAdapter = new WrongQuestionOptionsAdapter(context, bean.getSelectAnswer(), new ItemClickListener() {
            @Override
            public void onItemClick(int relType, Object object) {
                // The int slot receives the question position, and the Object slot receives the
                // option's relType, boxed.
                itemClickListener.onItemClick(position,relType);
            }
        });
        holder.optionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.optionsRecyclerView.setAdapter(optionsAdapter);
        // Data is loaded after setAdapter, so the adapter's notifyDataSetChanged rebinds the
        // nested list with these options.
        optionsAdapter.refreshData(bean.getListSubItem());

        /**
        显示正确答案
         */
        holder.correctAnswerView.setVisibility(View.VISIBLE);
        // Both views are made visible for every row, whatever the answer.
        holder.errorLayout.setVisibility(View.VISIBLE);
        // Every option whose value equals the answer sets the text, so with duplicate values the
        // last match wins; if none match, setText is not called for this row.
        for (DtoExamSubItemBean orderBean : bean.getListSubItem()) {
            if (bean.getAnswer().equals(orderBean.getOptionValues())) {
                holder.correctAnswerView.setText("正确答案：" + orderBean.getOptionTitle());
            }
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_exam_title, parent,false);
        return  new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears, copies and then calls notifyDataSetChanged, so every visible row is rebound and the
     * nested adapters are rebuilt.
     */
    public  void refreshData(List<DtoExamItemBean> data){
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the four views found once in the inflated item_exam_title layout, so binding needs no
     * further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RecyclerView optionsRecyclerView;
        RelativeLayout errorLayout;
        TextView correctAnswerView;

        public MyViewHolder(View view) {
            super(view);
            titleView= (TextView)view.findViewById(R.id.exam_title);
            optionsRecyclerView= (RecyclerView)view.findViewById(R.id.recycler_view);
            errorLayout= (RelativeLayout)view.findViewById(R.id.question_err_layout);
            correctAnswerView= (TextView)view.findViewById(R.id.question_correct);

        }
    }
}
