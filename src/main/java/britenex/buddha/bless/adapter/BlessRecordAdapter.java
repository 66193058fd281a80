/*
 * Lists bless log records with an image, a title and text taken from the bless contents, and a
 * short creation time. In mode 0, tapping a row opens BlessDetailActivity with the record. Any
 * other mode shifts the rows and disables that tap, leaving the selector image to toggle each
 * record's isSelect flag and report it to the ItemClickListener. Selection lives in the beans, not
 * the views, so each bind redraws it from isSelect; setMode, selector taps and refreshData all
 * rebind every row.
 */
package britenex.buddha.bless.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.bless.BlessDetailActivity;
import britenex.buddha.entity.DtoSendBlessLogForApiBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BlessRecordAdapter extends RecyclerView.Adapter<BlessRecordAdapter.MyViewHolder> {
    private Context context;
    private List<DtoSendBlessLogForApiBean> beans = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * 0 is the browsing mode; onBindViewHolder treats every other value the same way.
     */
    private int mode = 0;

    public BlessRecordAdapter(Context context, ItemClickListener itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        TextView content;
        TextView createTime;
        ImageView selectorImg;
        LinearLayout layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            createTime = itemView.findViewById(R.id.create_time);
            selectorImg = itemView.findViewById(R.id.selector_img);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_bless_record,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DtoSendBlessLogForApiBean dtoSendBlessLogForApiBean = beans.get(position);

        // Both branches set the margins on every bind because a recycled row keeps the previous
        // mode's params. In mode 0 the row starts 30dp left of its parent; otherwise it starts
        // 16dp in and runs 30dp past the right edge.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
        if(mode==0){
            params.leftMargin = Utils.dpToPx(context,-30);
            params.rightMargin = Utils.dpToPx(context,0);
            holder.layout.setEnabled(true);
        }else{
            params.leftMargin = Utils.dpToPx(context,16);
            params.rightMargin = Utils.dpToPx(context,-30);
            // A disabled layout ignores taps, so its click listener cannot open the detail screen
            // while records are being selected.
            holder.layout.setEnabled(false);
        }
        holder.layout.setLayoutParams(params);

        // Any nonzero isSelect counts as selected.
        if(dtoSendBlessLogForApiBean.getIsSelect()==0){
            holder.selectorImg.setSelected(false);
        }else{
            holder.selectorImg.setSelected(true);
        }

        ImageLoadingManage.loadCenterCrop(context, dtoSendBlessLogForApiBean.getPicSmallUrl(), holder.image, new GlideRoundTransform(context, 8));
        // blessContents is split at its first ':'. For "A:B" the title is "A" and the
        // content is "B". Without a colon, the whole text is the title and the content is empty.
        String[] blessParts = dtoSendBlessLogForApiBean.getBlessContents().split(":", 2);
        holder.title.setText(blessParts[0]);
        holder.content.setText(blessParts.length > 1 ? blessParts[1] : "");
        holder.createTime.setText(TimeUtil.toShortDateTime(dtoSendBlessLogForApiBean.getCreateTime()));

        holder.layout.setOnClickListener(view -> openDetail(dtoSendBlessLogForApiBean,view));

        holder.selectorImg.setOnClickListener(view -> onSelectClick(holder,dtoSendBlessLogForApiBean,position,view));
    }

    /**
     * The new flag comes from the view's current selected state: a selected image sets isSelect to
     * 0, an unselected one sets it to 1. The listener gets the updated bean, and the full rebind
     * then redraws the selector from the new value.
     */
    private void onSelectClick(MyViewHolder holder, DtoSendBlessLogForApiBean dtoSendBlessLogForApiBean, int position, View view) {
        if(holder.selectorImg.isSelected()){
            dtoSendBlessLogForApiBean.setIsSelect(0);
        }else{
            dtoSendBlessLogForApiBean.setIsSelect(1);
        }
        itemClickListener.onItemClick(position,dtoSendBlessLogForApiBean);
        notifyDataSetChanged();
    }

    private void openDetail(DtoSendBlessLogForApiBean dtoSendBlessLogForApiBean, View view) {
        Intent intent = new Intent(context,BlessDetailActivity.class);
        // The record goes whole into the "data" extra, which works because putExtra only accepts
        // Serializable or Parcelable objects.
        intent.putExtra("data",dtoSendBlessLogForApiBean);
        context.startActivity(intent);
    }

    public void setMode(int mode){
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void refreshData(List<DtoSendBlessLogForApiBean> list){
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }
}
