/*
 * Shows a list of report reasons in which tapping a row flips that reason's selected flag,
 * recolours its text and passes the tap to the ItemClickListener. refreshData copies the given
 * beans into the adapter's own list, so later adds or removes on the caller's list are not seen.
 * The beans themselves are shared, so a toggle changes the caller's objects in place. Selection is
 * held only in each bean's isSelect value, with 1 meaning selected, and every bind redraws from
 * it.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DynamicReportBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReportContentAdapter extends RecyclerView.Adapter<ReportContentAdapter.MyViewHolder> {

    private final List<DynamicReportBean> reports = new ArrayList<>();
    private final Context context;
    private final ItemClickListener listener;

    public ReportContentAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Any value other than 0 becomes 0, so 0 goes to 1, 1 goes to 0, and 2 also goes to 0. The
     * listener runs after the flip and sees the new state, and notifyDataSetChanged then redraws
     * every row.
     */
    private void toggleSelect(DynamicReportBean report, int pos, View view) {
        if (report.getIsSelect() == 0) {
            report.setIsSelect(1);
        } else {
            report.setIsSelect(0);
        }

        listener.onItemClick(pos, report);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DynamicReportBean report = reports.get(position);
        // Both the selector image state and the text colour follow from the same isSelect == 1
        // test.
        holder.selectorImage.setSelected(report.getIsSelect() == 1);
        if(report.getIsSelect()==1){
            holder.contentText.setTextColor(Color.parseColor("#CCAD51"));
        }else {
            holder.contentText.setTextColor(Color.parseColor("#575757"));
        }
        holder.contentText.setText(report.getContent());

        // The click listener is replaced on every bind, so a recycled holder toggles the bean it
        // currently shows.
        holder.layout.setOnClickListener(view -> toggleSelect(report, position, view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_report_content, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView selectorImage;
        TextView contentText;
        LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            selectorImage = (ImageView) view.findViewById(R.id.selector_img);
            contentText = (TextView) view.findViewById(R.id.report_content);
            layout = (LinearLayout) view.findViewById(R.id.report_layout);
        }
    }

    /**
     * Clears first and then copies, so the old items are dropped and the new ones are redrawn.
     */
    public void refreshData(List<DynamicReportBean> data) {
        this.reports.clear();
        this.reports.addAll(data);
        notifyDataSetChanged();
    }

}
