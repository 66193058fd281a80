/*
 * Shows a set of skin images given as drawable resource ids. Each id is loaded through
 * ImageLoadingManage with corners of radius 5, and a tap reports the position and id to the
 * ItemClickListener. refreshData replaces the ids and redraws the list.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class SkinPeelerAdapter extends RecyclerView.Adapter<SkinPeelerAdapter.MyViewHolder> {
    private Context         context;
    /**
     * Drawable resource ids, loaded as resources rather than URLs.
     */
    private List<Integer> skinIds     = new ArrayList<>();

    private ItemClickListener itemClickListener;

    public SkinPeelerAdapter(Context context,ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ImageLoadingManage.loadResourceWithTransform(context,skinIds.get(position),holder.imageView,new GlideRoundTransform(context,5));

        // The listener is set again on each bind so a recycled view reports the position of the
        // row it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the list at tap time, not at bind time.
                itemClickListener.onItemClick(position,skinIds.get(position));
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_skip_peeier, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return skinIds.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
           imageView=itemView.findViewById(R.id.image_view);

        }
    }

    /**
     * Clears the old ids, copies the new ones and redraws every item.
     */
    public void refreshData( List<Integer> list) {
        this.skinIds.clear();
        this.skinIds.addAll(list);
        notifyDataSetChanged();
    }
}
