/*
 * Binds a list of user level medals into RecyclerView rows, each showing a medal image, a name and
 * either a status or a receive date. Callers pass a list and a display mode to setMedalList, which
 * refills the adapter's own list and rebinds every row. onBindViewHolder then reads the shared
 * displayMode to choose which text view shows and whether the lit or unlit drawable is used. Row
 * taps go through dispatchItemClick to the ItemClickListener given at construction, along with the
 * row position and its bean.
 */
package britenex.buddha.medal.adapter;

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
import britenex.buddha.entity.DtoUserLevelMedalBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章
 */
public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.MyViewHolder> {

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Adapter-owned list that setMedalList clears and refills, so later changes to the caller's
     * list reach the rows only through another setMedalList call.
     */
    private List<DtoUserLevelMedalBean> medalList = new ArrayList<>();
    /**
     * Scratch value overwritten on every bind and read back at its end to set that row's name; it
     * carries nothing between rows.
     */
    private String medalName = "";
    /**
     * 0 shows the status view and hides the time; 2 hides both and uses the unlit drawables; any
     * other value shows the formatted receive time. One value applies to every row.
     */
    private int displayMode = 0;

    public MedalAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks the row's views up once at creation so binds skip findViewById; medalLayout is the tap
     * target.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView medalImage;
        TextView medalName, medalStatus, medalTime;
        LinearLayout medalLayout;

        public MyViewHolder(View view) {
            super(view);
            medalImage = view.findViewById(R.id.medal_img);
            medalName = view.findViewById(R.id.medal_name);
            medalStatus = view.findViewById(R.id.medal_status);
            medalTime = view.findViewById(R.id.medal_time);
            medalLayout = view.findViewById(R.id.layout);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout params but attachToRoot false, since RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_medal, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception while binding, such as a position outside medalList or a name array
        // shorter than a level needs, goes to ExCatch.catchUpLoad instead of propagating, leaving
        // the row bound only as far as it got.
        try {
            final DtoUserLevelMedalBean dtoUserLevelMedalBean = medalList.get(position);
            // The listener captures position and bean as they are at this bind; the rebind
            // triggered by setMedalList replaces it.
            View.OnClickListener onClickListener = view -> dispatchItemClick(position,dtoUserLevelMedalBean,view);
            holder.medalLayout.setOnClickListener(onClickListener);
            // 模式0显示状态，其他模式显示时间
            if (displayMode == 0) {
                holder.medalStatus.setVisibility(View.VISIBLE);
                holder.medalTime.setVisibility(View.GONE);
            } else {
                holder.medalStatus.setVisibility(View.GONE);
                holder.medalTime.setVisibility(View.VISIBLE);
            }
            // 可领取勋章
            if (displayMode == 2) {
                holder.medalTime.setText(context.getString(R.string.wait_recevier));
                holder.medalTime.setVisibility(View.GONE);
                holder.medalTime.setTextColor(Color.parseColor("#666666"));
                holder.medalTime.setTextSize(14);
            } else {
                holder.medalTime.setVisibility(displayMode == 0 ? View.GONE : View.VISIBLE);
                String startTime = TimeUtil.toDotDate(dtoUserLevelMedalBean.getReceiveTime());
                holder.medalTime.setText(startTime);
                holder.medalTime.setTextColor(Color.parseColor("#AAAAAA"));
                holder.medalTime.setTextSize(11);
            }

            int medalImg;
            String[] medalNameArr = context.getResources().getStringArray(R.array.medal_name);
            // Default name for level ids outside 1 to 10, which also keep the lit first-level
            // image in every mode.
            medalName = medalNameArr[0];
            // Level id n maps to drawable n and name index n-1, and mode 2 swaps in the unlit
            // drawable. For example, level 3 in mode 2 gives medal_no_lighten3 and
            // medalNameArr[2], while in mode 1 it gives medal_lighten3 with the same name.
            switch (dtoUserLevelMedalBean.getLevelId()) {
                case 1:
                    medalImg = R.drawable.medal_lighten1;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten1;
                    }
                    medalName = medalNameArr[0];
                    break;
                case 2:
                    medalImg = R.drawable.medal_lighten2;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten2;
                    }
                    medalName = medalNameArr[1];
                    break;
                case 3:
                    medalImg = R.drawable.medal_lighten3;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten3;
                    }
                    medalName = medalNameArr[2];
                    break;
                case 4:
                    medalImg = R.drawable.medal_lighten4;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten4;
                    }
                    medalName = medalNameArr[3];
                    break;
                case 5:
                    medalImg = R.drawable.medal_lighten5;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten5;
                    }
                    medalName = medalNameArr[4];
                    break;
                case 6:
                    medalImg = R.drawable.medal_lighten6;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten6;
                    }
                    medalName = medalNameArr[5];
                    break;
                case 7:
                    medalImg = R.drawable.medal_lighten7;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten7;
                    }
                    medalName = medalNameArr[6];
                    break;
                case 8:
                    medalImg = R.drawable.medal_lighten8;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten8;
                    }
                    medalName = medalNameArr[7];
                    break;
                case 9:
                    medalImg = R.drawable.medal_lighten9;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten9;
                    }
                    medalName = medalNameArr[8];
                    break;
                case 10:
                    medalImg = R.drawable.medal_lighten10;
                    if (displayMode == 2) {
                        medalImg = R.drawable.medal_no_lighten10;
                    }
                    medalName = medalNameArr[9];
                    break;
                default:
                    medalImg = R.drawable.medal_lighten1;
                    break;
            }
            // Loads the chosen drawable resource into the row image through ImageLoadingManage
            // with a GlideRoundTransform applied.
            ImageLoadingManage.loadResourceWithTransform(context, medalImg, holder.medalImage, new GlideRoundTransform(context, 0));
            holder.medalName.setText(medalName);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public int getItemCount() {
        return medalList.size();
    }

    /**
     * Forwards the captured position and bean to the listener; the clicked view is not passed on.
     */
    private void dispatchItemClick(int position, DtoUserLevelMedalBean extendInfo, View view) {
        itemClickListener.onItemClick(position, extendInfo);
    }
    /**
     * Replaces the rows and the mode together, then rebinds every row so the new mode applies
     * everywhere. A null list makes addAll throw after the old rows are already cleared, and no
     * notify follows.
     */
    public void setMedalList(List<DtoUserLevelMedalBean> list, int displayMode) {
        this.medalList.clear();
        this.medalList.addAll(list);
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }
}
