/*
 * Lists the job titles from the master_job_title string array as a single-choice list. Tapping a
 * row stores its position, passes that row's title text to the OnItemListener if one is set, and
 * redraws the list. After the redraw, only the chosen row shows its check icon.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * 高僧职位适配器
 */

public class MasterJobAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty and is replaced in the constructor, so getCount always matches the resource
     * array.
     */
    private String[] jobTitles = new String[0];
    /**
     * A value of -1 means nothing is chosen yet. The int row position is widened for the
     * comparison, which is exact for list-sized values.
     */
    private double selectedPosition = -1;


    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private OnItemListener itemListener;

    public interface OnItemListener {
        void onItemSelected(String title);
    }

    public MasterJobAdapter(Context context) {
        this.context = context;
        jobTitles = context.getResources().getStringArray(R.array.master_job_title);
    }

    @Override
    public int getCount() {
        return jobTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        TextView titleText;
        ImageView icon;
        RelativeLayout container;

        public ViewHolder(View contentView) {
            this.titleText = (TextView) contentView.findViewById(R.id.item_master_job);
            this.icon = (ImageView) contentView.findViewById(R.id.item_master_img);
            this.container = (RelativeLayout) contentView.findViewById(R.id.item_master_rl);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Reused views carry their ViewHolder as a tag, so only new views call findViewById.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(),
                    R.layout.item_listview_master_job, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility, so a recycled view cannot keep the icon from another row.
        if (selectedPosition == position) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }
        viewHolder.titleText.setText(jobTitles[position]);
        // A final copy is needed so the anonymous listener can read the holder.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position, not the reused view, decides which row becomes selected.
                selectedPosition = position;
                if (itemListener != null) {
                    // The text read back from the row is the same jobTitles entry that was set
                    // when the row was bound.
                    itemListener.onItemSelected(finalViewHolder.titleText.getText().toString());
                }
                // Redraws every row so the icon moves from the old selection to the new one.
                notifyDataSetChanged();

            }
        });
        return convertView;
    }
}
