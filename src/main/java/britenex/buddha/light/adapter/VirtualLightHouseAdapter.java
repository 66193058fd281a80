/*
 * Shows light halls as cards with a picture, the title at top and bottom, tags, temple name and an
 * optional contents line. refreshData replaces the adapter's own copy of the list.
 * onBindViewHolder fills each card from its LightHouseBean, and a tap on the detail layout goes
 * through onHouseClick. onHouseClick hands the tapped position and its bean to the
 * ItemClickListener given at construction.
 */
package britenex.buddha.light.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class VirtualLightHouseAdapter extends RecyclerView.Adapter<VirtualLightHouseAdapter.MyViewHolder> {
    private Context context;

    /**
     * The adapter's own copy of the data; only refreshData changes it.
     */
    private List<LightHouseBean> houses = new ArrayList<>();
    /**
     * Receives taps on the detail layout. It is called directly on click, so it must be non-null
     * for taps to work.
     */
    private ItemClickListener listener;

    public VirtualLightHouseAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Caches a card's seven views once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView houseImage;
        TextView titleView;
        TextView tagsView;
        TextView templeName;
        LinearLayout detailLayout;
        TextView chineseZodiac;
        TextView bottomTitle;

        public MyViewHolder(View view) {
            super(view);
            houseImage = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.title);
            tagsView = view.findViewById(R.id.tags);
            detailLayout = view.findViewById(R.id.linear);
            chineseZodiac = view.findViewById(R.id.chinese_zodiac);
            templeName = view.findViewById(R.id.light_temple);
            bottomTitle = view.findViewById(R.id.title_bottom);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LightHouseBean house = houses.get(position);
        holder.titleView.setText(house.getTitle());
        holder.bottomTitle.setText(house.getTitle());
        holder.tagsView.setText(house.getTags());
        holder.templeName.setText(house.getTempleName());
        // The contents line shows only when the text is non-null and not empty. Otherwise it is
        // made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (!"".equals(house.getContents()) && house.getContents() != null) {
            holder.chineseZodiac.setVisibility(View.VISIBLE);
            holder.chineseZodiac.setText(house.getContents());
        } else {
            holder.chineseZodiac.setVisibility(View.INVISIBLE);
        }

        // With a null or empty URL no load starts and the image view is left as it was.
        if (house.getPicUrl1() != null && !house.getPicUrl1().equals("")) {
            ImageLoadingManage.loadCenterCrop(context, house.getPicUrl1(), holder.houseImage, new GlideRoundTransform(context, 4));
        }

        // The lambda captures the position from bind time, and onHouseClick uses it to look up the
        // bean.
        holder.detailLayout.setOnClickListener(view -> onHouseClick(position, view));
    }

    /**
     * Looks up the bean at the captured index in houses and passes both the index and the bean to
     * the listener.
     */
    private void onHouseClick(int position, View view) {
        listener.onItemClick(position, houses.get(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_virtual_light_house, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    /**
     * Clears the list, copies in the given list, then rebinds every row.
     */
    public void refreshData(List<LightHouseBean> houses) {
        this.houses.clear();
        this.houses.addAll(houses);
        this.notifyDataSetChanged();
    }

}
