/*
 * Shows a list of CalendarLogBean entries as selectable rows, each with a selector image and
 * content text. A row looks selected when its bean's isSelect flag is non-zero and unselected when
 * the flag is 0. A tap flips that flag on the bean itself and reports the tapped item to the
 * ItemClickListener. It then rebinds every row so the selector image shows the new flag.
 */
package britenex.buddha.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.CalendarLogBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewCalendarDiaryEditAdapter extends RecyclerView.Adapter<NewCalendarDiaryEditAdapter.MyViewHolder> {

    private Context context;

    /**
     * Filled only by refreshData, but the beans inside are the caller's own objects, so toggling
     * isSelect here changes them for the caller too.
     */
    private List<CalendarLogBean> logs;

    private ItemClickListener listener;

    public NewCalendarDiaryEditAdapter(Context context, ItemClickListener listener) {
        logs = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView selectorImage;
        TextView contentText;
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            selectorImage = itemView.findViewById(R.id.selector_img);
            contentText = itemView.findViewById(R.id.content);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_new_calendar_diary_edit, parent, false);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CalendarLogBean log = logs.get(position);

        // Any non-zero isSelect value, such as 1 or 2, shows as selected.
        if (log.getIsSelect() == 0) {
            holder.selectorImage.setSelected(false);
        }else {
            holder.selectorImage.setSelected(true);
        }

        holder.contentText.setText(log.getContent());

        holder.layout.setOnClickListener(view -> handleItemClick(holder, log, position, view));
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public void refreshData(List<CalendarLogBean> data) {
        logs.clear();
        logs.addAll(data);
        notifyDataSetChanged();
    }

    private void handleItemClick(MyViewHolder holder, CalendarLogBean log, int position, View view) {
        // Reads the current state from the image rather than from the bean; the two agree because
        // onBindViewHolder sets the image from the bean. A selected row moves to 0 and an
        // unselected row moves to 1.
        if (holder.selectorImage.isSelected()) {
            log.setIsSelect(0);
        }else {
            log.setIsSelect(1);
        }

        listener.onItemClick(position, log);

        // The image itself was not changed above, so rebinding all rows is what redraws the
        // flipped selector.
        notifyDataSetChanged();
    }
}
