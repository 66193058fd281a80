/*
 * Binds LightRecordBean records to rows inflated from item_virtual_light_recore, showing the
 * recipient name, a "供奉" title with the Buddha name, a relative start time, an optional blessing
 * and a rounded face image. The adapter keeps its own list, and callers change it only through
 * refreshData, which replaces the contents and redraws every row. onCreateViewHolder inflates a
 * row, MyViewHolder caches its child views by id, and onBindViewHolder fills them for a position,
 * hiding the divider on the last row.
 */
package britenex.buddha.light.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class VirtualLightRecoreAdapter extends RecyclerView.Adapter<VirtualLightRecoreAdapter.MyViewHolder> {

    /**
     * Rows live in this adapter's own list, which starts empty, so getItemCount is 0 until the
     * first refreshData. refreshData copies into it rather than keeping the caller's list.
     */
    private List<LightRecordBean> records=new ArrayList<>();
    /**
     * Used to inflate rows, to format the time text and to load images.
     */
    private Context context;

    public VirtualLightRecoreAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed. The row may then be only partly
        // updated and still show values from the record that recycled holder last displayed.
        try {
            LightRecordBean recordBean = records.get(position);
            holder.userName.setText(recordBean.getToUserName());
            holder.titleLight.setText("供奉"+recordBean.getBuddhaName());
            // The buddhaName view holds the time text: the record's start time passed through
            // RelativeDateFormat.formatRelativeTime.
            holder.buddhaName.setText(RelativeDateFormat.
                    formatRelativeTime(context,recordBean.getStartTime()));
            // Holders are recycled, so each branch sets visibility explicitly. A row hidden for an
            // earlier record without a blessing must be made VISIBLE again here.
            if (recordBean.getBlessContents()!=null&&!TextUtils.isEmpty(recordBean.getBlessContents())){
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(recordBean.getBlessContents());
            }else {
                holder.content.setVisibility(View.GONE);
            }
            // A null or empty face code falls back to the bundled default_face_image. Both
            // branches apply GlideRoundTransform with the argument 5, so default and loaded
            // avatars get the same rounding.
            if (recordBean.getFaceImageCode() == null || recordBean.getFaceImageCode().equals("")) {
                ImageLoadingManage.loadResourceWithTransform(context,R.drawable.default_face_image ,
                        holder.faceImage,new
                                GlideRoundTransform(context, 5));
            } else {
                ImageLoadingManage.loadTransformedDefault(context,recordBean.getFaceImageCode(),
                        holder.faceImage, new GlideRoundTransform(
                                context, 5));
            }
            // Only the final position hides its divider. With 3 records, positions 0 and 1 show it
            // and position 2 hides it. The explicit VISIBLE undoes a GONE left on a recycled
            // holder.
            if (position == records .size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_virtual_light_recore, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up the row's child views once per inflated row so that binding does not search by id
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //头像
        ImageView faceImage;
        //供奉的佛菩萨名称
        TextView  titleLight;
        //用户名称
        TextView userName;
        //时间
        TextView buddhaName;
        //祝福语
        TextView content;
        //分割线
        View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage=(ImageView) itemView.findViewById(R.id.face_image);
            titleLight=(TextView) itemView.findViewById(R.id.title_light);
            userName= (TextView) itemView.findViewById(R.id.user_name);
            buddhaName=(TextView) itemView.findViewById(R.id.buddha);
            content=(TextView) itemView.findViewById(R.id.content);
            // The divider is looked up as a plain View under the id view, since only its
            // visibility is changed.
            divider =itemView.findViewById(R.id.view);
        }
    }

    /**
     * Replaces all rows at once: it clears, copies every given record, then notifyDataSetChanged
     * rebinds every visible row. An empty list leaves the adapter with no rows.
     */
    public void refreshData(List<LightRecordBean> recordBeans){
        records.clear();
        records.addAll(recordBeans);
        notifyDataSetChanged();
    }

}
