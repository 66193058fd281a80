/*
 * Lists one question's options and marks as selected the row whose option value equals the answer
 * value given to the constructor. The selected state goes on each row's layout through
 * setSelected, so any state-dependent drawing in item_exam_options follows it. refreshData
 * replaces the options and rebinds every row.
 */
package britenex.buddha.buddhism_test.adapter;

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

/**
 * 错题的选项列表，标记已选的选项
 */
public class WrongQuestionOptionsAdapter extends RecyclerView.Adapter<WrongQuestionOptionsAdapter.MyViewHolder> {

    private List<DtoExamSubItemBean>  subItems= new ArrayList<>();
    /**
     * Compared by calling equals on this value, so it must be non-null by the time rows are bound.
     */
    private String selectedValue;
    private ItemClickListener itemClickListener;
    private Context context;

    public WrongQuestionOptionsAdapter(Context context, String selectedValue, ItemClickListener itemClickListener) {
        this.context=context;
        this.itemClickListener=itemClickListener;
        this.selectedValue=selectedValue;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        DtoExamSubItemBean examItem = subItems.get(position);

        holder.optionTitleView.setText(examItem.getOptionTitle());

        // Both branches set the state, because a recycled holder keeps the selected state of the
        // option it showed before.
        if (selectedValue.equals(examItem.getOptionValues())) {
            holder.optionsLayout.setSelected(true);
        } else {
            holder.optionsLayout.setSelected(false);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_exam_options, parent,false);
        return  new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return  subItems.size();
    }

    /**
     * Copies the given options into the owned list and rebinds all rows.
     */
    public  void refreshData(List<DtoExamSubItemBean> data){
        subItems.clear();
        subItems.addAll(data);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout optionsLayout;
        TextView optionTitleView;

        public MyViewHolder(View view) {
            super(view);
            optionsLayout= (LinearLayout)view.findViewById(R.id.select_options);
            optionTitleView= (TextView)view.findViewById(R.id.options_title);

        }
    }
}
