/*
 * Shows a ranked list of users in item_user_top rows, taken from an internal list that refreshData
 * replaces as a whole. onCreateViewHolder inflates a row and MyViewHolder looks up its child views
 * once. onBindViewHolder then fills those views from the entry at that position, adding a medal
 * image only for the first three. The displayMode given at construction decides whether the figure
 * shown is today's count (mode 0) or the total count (any other value), and binding errors are
 * passed to ExCatch.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoUserInfoForMediationBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class UserTopAdapter extends RecyclerView.Adapter<UserTopAdapter.MyViewHolder> {

    /**
     * The adapter keeps its own list: refreshData copies entries into it rather than keeping the
     * caller's list, so later edits to the caller's list show only after the next refresh.
     */
    private List<DtoUserInfoForMediationBean> dataList = new ArrayList<>();
    private Context context;
    private int displayMode;
    private ItemClickListener itemClickListener;

    public UserTopAdapter(Context context, int displayMode) {
        this.context = context;
        this.displayMode = displayMode;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // This lookup sits outside the try block, so a position out of range throws instead of
        // being reported through ExCatch.
        final DtoUserInfoForMediationBean data = dataList.get(position);
        try {
            // The default case uses GONE so that a holder recycled from rows 0 to 2 drops its
            // medal, and the row does not reserve space for it.
            switch (position) {
                case 0:
                    holder.gxBoxImage.setBackgroundResource(R.drawable.gx_one_icon);
                    holder.gxBoxImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.gxBoxImage.setBackgroundResource(R.drawable.gx_two_icon);
                    holder.gxBoxImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.gxBoxImage.setBackgroundResource(R.drawable.gx_three_icon);
                    holder.gxBoxImage.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.gxBoxImage.setVisibility(View.GONE);
                    break;
            }
            // Sex value 1 picks the female icon; any other value picks the male icon.
            holder.sexImage.setImageResource(data.getSex() == 1 ? R.drawable.icon_female : R.drawable.icon_male);
            holder.nameText.setText(data.getName());
            if(displayMode == 0) {
                // Prefixing "" turns the count into a String, so setText treats it as text and not
                // as a resource id. Mode 0 shows the day's count and every other mode shows the
                // total.
                holder.todayTimesText.setText("" + data.getTodayTimes());
            }else {
                holder.todayTimesText.setText("" + data.getTotalTimes());
            }

            // A null or empty code falls back to the bundled default face. Both branches apply the
            // circle transform, so every face is drawn round.
            if (data.getFaceImageCode() == null || "".equals(data.getFaceImageCode())) {
                ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage, new GlideCircleTransform(context));
            }else {
                ImageLoadingManage.loadCenterCrop(context, data.getFaceImageCode(), holder.faceImage, new GlideCircleTransform(context));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_user_top, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Counts the internal copy, so it matches what refreshData last loaded; it is 0 before the
        // first refresh.
        return dataList.size();
    }

    // 更新数据源
    public void refreshData(List<DtoUserInfoForMediationBean> dataList) {
        // The list is cleared before copying, so a null argument throws in addAll after the old
        // rows are already gone. notifyDataSetChanged then redraws every row without per-item
        // animations.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView faceImage;
        TextView nameText;
        TextView todayTimesText;
        ImageView sexImage;
        TextView typeText;
        ImageView gxBoxImage;

        /**
         * Child views are resolved once per holder, so each later bind reuses these references.
         */
        public MyViewHolder(View view) {
            super(view);
            typeText = (TextView) view.findViewById(R.id.iv_type);
            faceImage = (ImageView) view.findViewById(R.id.roundImage);
            nameText = (TextView) view.findViewById(R.id.tv_item_merit_name);
            sexImage = (ImageView) view.findViewById(R.id.iv_sex);
            todayTimesText = (TextView) view.findViewById(R.id.today_times);
            gxBoxImage = (ImageView) view.findViewById(R.id.gx_box);
        }
    }
}
