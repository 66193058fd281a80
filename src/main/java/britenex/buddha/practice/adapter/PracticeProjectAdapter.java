/*
 * Lists practice projects for PracticeProjectActivity. Each row shows an image loaded with Picasso
 * and a title, and a tap on the row's frame layout reports the position and bean to the
 * ItemClickListener. refreshData replaces the whole list and redraws it.
 */
package britenex.buddha.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.interf.ItemClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PracticeProjectAdapter extends RecyclerView.Adapter<PracticeProjectAdapter.MyViewHolder> {
    private List<MyPracticeBean> beans;
    private Context context;
    private ItemClickListener listener;

    public PracticeProjectAdapter(Context context, ItemClickListener listener) {
        beans = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final MyPracticeBean bean = beans.get(position);
        // A null or empty URL shows the default image instead, so a recycled row does not keep an
        // old picture.
        if (bean.getBgUrl() != null && !bean.getBgUrl().equals("")) {
            Picasso.with(context).load(bean.getBgUrl()).into(myViewHolder.imageView);
        } else {
            myViewHolder.imageView.setImageResource(R.drawable.default_image);
        }
        myViewHolder.nameView.setText(bean.getTitle());
        // A new listener on every bind captures the current position and bean; the listener must
        // be non-null, because it is called without a check.
        myViewHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,bean);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup container, int type) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_practice_project, container, false);
        return new MyViewHolder(contentView);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Copies the elements into the adapter's own list, then redraws every row.
     */
    public void refreshData(List<MyPracticeBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        FrameLayout frameLayout;

        public MyViewHolder(View contentView) {
            super(contentView);
            imageView = (ImageView) contentView.findViewById(R.id.practice_image);
            nameView = (TextView) contentView.findViewById(R.id.practice_name);
            frameLayout = (FrameLayout) contentView.findViewById(R.id.frame_layout);
        }
    }
}
