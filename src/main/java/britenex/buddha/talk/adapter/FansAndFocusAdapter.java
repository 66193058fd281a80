/*
 * Shows one row per Fans entry: name, signature text, a sex icon and a round face photo. Tapping
 * the photo opens OtherUserCenterActivity with that user's code. setData replaces the adapter's
 * own list and refreshes the view. Rows reuse inflated item_focus views through a ViewHolder kept
 * in the view's tag.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;

import java.util.ArrayList;
import java.util.List;

public class FansAndFocusAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list. setData copies into it, so later changes to the caller's list do
     * not reach the rows until setData runs again.
     */
    private List<Fans> fans = new ArrayList<>();
    /**
     * A single field reassigned on every getView call rather than a local per row.
     */
    ViewHolder holder;

    public FansAndFocusAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every row, and an empty list clears the view. fans must not be null, because addAll
     * would throw.
     */
    public void setData(List<Fans> fans) {
        this.fans.clear();
        this.fans.addAll(fans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final Fans fan = this.fans.get(position);

            // A fresh holder is built on each call, but for a recycled view it is swapped for the
            // tagged one, so only the inflate branch fills it.
            holder = new ViewHolder();
            if (convertView == null) {

                convertView = View.inflate(this.context, R.layout.item_focus,
                        null);

                holder.sexView = convertView.findViewById(R.id.item_user_sex);

                holder.deleteView = (ImageView) convertView
                        .findViewById(R.id.item_image_delete);
                // The delete icon is hidden only when the row is first inflated.
                holder.deleteView.setVisibility(View.GONE);

                holder.meritText = (TextView) convertView
                        .findViewById(R.id.item_user_merit);

                holder.nameText = (TextView) convertView
                        .findViewById(R.id.item_user_name);

                holder.photoView = (ImageView) convertView
                        .findViewById(R.id.img_user_photo);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();

            }
            // For a null entry, a recycled row keeps the previous user's content.
            if (fan != null) {
                holder.nameText.setText(fan.getName());
                // Treats both null and the literal text "null" as no signature, and clears the
                // field so a recycled row does not show the previous user's text.
                if (!"null".equals(fan.getSignFaith()) && fan.getSignFaith() != null) {
                    holder.meritText.setText(fan.getSignFaith() + "");
                } else {
                    holder.meritText.setText("");
                }
                holder.sexView.setBackgroundResource(SexUtil.getSexIconRes(fan
                        .getSex()));
                ImageLoadingManage.setRoundFaceImage(fan.getFaceImageCode(), holder.photoView);

                // Each bind sets a new listener, so a recycled row opens the profile of the user
                // it now shows. fan is final so the listener can capture it.
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转个人中心

                        Intent intent = new Intent(context,
                                OtherUserCenterActivity.class)
                                .putExtra("user_code", fan.getCode());
                        context.startActivity(intent);

                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


        return convertView;
    }

    private class ViewHolder {
        View sexView;
        ImageView photoView, deleteView;
        TextView nameText, meritText;
    }
}
