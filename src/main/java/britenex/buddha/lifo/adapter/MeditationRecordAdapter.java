/*
 * Shows a list of records, each as a cover image, a title and a labelled registration time. A tap
 * anywhere on a row is reported to the ItemClickListener. Records arrive through refreshData,
 * which replaces the list and redraws every row.
 */
package britenex.buddha.lifo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoTempleActivetySimpleForUserBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class MeditationRecordAdapter extends RecyclerView.Adapter<MeditationRecordAdapter.MyViewHolder> {

    private Context context;
    private ItemClickListener listener;
    private List<DtoTempleActivetySimpleForUserBean> records = new ArrayList<>();

    public MeditationRecordAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meditation_record, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DtoTempleActivetySimpleForUserBean bean = records.get(position);
        // The cover uses a rounded transform of radius 5, slightly larger than the radius 4 used
        // by the other adapters here.
        ImageLoadingManage.loadCenterCrop(context, bean.getPicUrl(), holder.imageView, new GlideRoundTransform(context, 5));
        holder.titleView.setText(bean.getTitle());
        // The order time is shown exactly as the bean returns it, with no formatting, after a
        // fixed label.
        holder.timeView.setText("报名时间："+bean.getOrderTime());

        // The whole row layout takes the click. A new anonymous listener is set on each bind and
        // captures the position and bean of that bind, which stay current because refreshData
        // redraws every row.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null before any row is tapped, since it is called
                // without a check.
                listener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void refreshData(List<DtoTempleActivetySimpleForUserBean> list) {
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        LinearLayout itemLayout;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.meditation_img);
            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.meditation_time);
            itemLayout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }
}
