package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoBathBuddhaLog;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class YuFoRecordAdapter extends RecyclerView.Adapter<YuFoRecordAdapter.MyViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never null; it starts empty, so getItemCount returns 0 until
     * refreshData is called.
     */
    private List<DtoBathBuddhaLog> items;

    public YuFoRecordAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yu_fo_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the creation time comes from the record at this position; the face image and name
        // are the same on every row.
        DtoBathBuddhaLog dto = items.get(position);
        holder.createTimeText.setText(TimeUtil.toDotDate(dto.getCreateTime()));
        ImageLoadingManage.setCircleFaceImage(holder.faceImage);
        holder.userNameText.setText(MainApplication.userInfo.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView createTimeText;
        ImageView faceImage;
        TextView userNameText;

        public MyViewHolder(View view) {
            super(view);
            createTimeText = view.findViewById(R.id.create_time);
            faceImage = view.findViewById(R.id.face_image);
            userNameText = view.findViewById(R.id.user_name);
        }
    }

    public void refreshData(List<DtoBathBuddhaLog> dtos) {
        // Clearing first and then copying the elements means the caller can later change its own
        // list without affecting the rows shown here.
        items.clear();
        items.addAll(dtos);
        // Rebinds every visible row at once, so no per-item insert or remove animation runs.
        this.notifyDataSetChanged();
    }
}
