/*
 * Binds each Master record to a three-text row inflated from item_apply_result: its name, creation
 * time and status description.
 */
package britenex.buddha.answeringQuestions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Master;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a user's applications to join as a master: name, time and review state.
 */
public class ApplyResultAdapter extends RecyclerView.Adapter<ApplyResultAdapter.MyViewHolder> {
    private Context context;
    /**
     * Row data: getItemCount and onBindViewHolder both read this list, so the row count is its
     * size.
     */
    private List<Master> records = new ArrayList<>();

    public ApplyResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Master master = records.get(position);
        holder.nameText.setText(master.getName());
        holder.timeText.setText(master.getCreateTime());
        holder.stateText.setText(master.getStatusDesc());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false), since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_result, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Holds the three text views, found once per row, so binding only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView timeText;
        TextView stateText;

        public MyViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
            timeText = view.findViewById(R.id.time);
            stateText = view.findViewById(R.id.state);
        }
    }
}
