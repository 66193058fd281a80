/*
 * Shows a list of blessing records, each kept as a raw JSON string and parsed only when its row is
 * bound. refreshData replaces the whole list and redraws it. onCreateViewHolder inflates the row
 * layout, MyViewHolder caches its views, and onBindViewHolder fills them from the parsed fields.
 * If a row's JSON is malformed or lacks a key, filling stops at that point and the exception is
 * printed. Any fields not yet set keep what they showed before.
 */
package britenex.buddha.light.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LightRecoreAdapter extends RecyclerView.Adapter<LightRecoreAdapter.MyViewHolder> {
    private Context context;

    /**
     * Raw JSON strings, one per row. The adapter owns this list and refreshData copies into it, so
     * later changes to the caller's list do not show up here.
     */
    private List<String> blessings = new ArrayList<>();

    public LightRecoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looks up the five row views once when the holder is created, so binding does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView lightTitle;
        TextView userName;
        TextView buddhaName;
        TextView content;

        public MyViewHolder(View view) {
            super(view);
            faceImage = view.findViewById(R.id.face_image);
            lightTitle = view.findViewById(R.id.title_light);
            userName = view.findViewById(R.id.user_name);
            buddhaName = view.findViewById(R.id.buddha);
            content = view.findViewById(R.id.content);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            JSONObject blessingJson = new JSONObject(blessings.get(position));
            holder.userName.setText(blessingJson.getString("ToUserName"));
            // FromTypeId 3 gets a fixed title. Any other value builds the title from the Title
            // field, so a Title of X gives 供奉X佛灯.
            if (blessingJson.getInt("FromTypeId") == 3) {
                holder.lightTitle.setText("供奉酥油灯");
            } else {
                holder.lightTitle.setText("供奉" + blessingJson.getString("Title") + "佛灯");
            }
            // The view named buddhaName holds the StartTime field, formatted relative to the
            // current time by RelativeDateFormat.
            holder.buddhaName.setText(RelativeDateFormat.formatRelativeTime(context, blessingJson.getString("StartTime")));
            holder.content.setText(blessingJson.getString("BlessContents"));
            // An empty FaceImageCode loads the bundled default face. Otherwise the code itself is
            // handed to the loader as the image source. Both paths apply
            // GlideRoundTransform(context, 5).
            if (blessingJson.getString("FaceImageCode").equals("") || blessingJson.getString("FaceImageCode") == null) {
                ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, holder.faceImage, new GlideRoundTransform(context, 5));
            } else {
                ImageLoadingManage.loadTransformedDefault(context, blessingJson.getString("FaceImageCode"), holder.faceImage, new GlideRoundTransform(context, 5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_light_recore, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return blessings.size();
    }

    /**
     * Clearing before adding makes the new list replace the old one, and notifyDataSetChanged then
     * rebinds every row.
     */
    public void refreshData(List<String> blessings) {
        this.blessings.clear();
        this.blessings.addAll(blessings);
        this.notifyDataSetChanged();
    }

}
