/*
 * Shows a list of welfare gift items, each row an image drawn from the bean's drawable with a
 * rounded-corner transform and a text taken from its count. The list is owned by the adapter and
 * changes only through refreshData, which swaps in the caller's items and redraws every row.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoWelfareResultBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class BirthdayGiftAdapter extends RecyclerView.Adapter<BirthdayGiftAdapter.MyViewHolder> {

    private Context context;
    private List<DtoWelfareResultBean> giftList = new ArrayList<>();

    public BirthdayGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        DtoWelfareResultBean bean = giftList.get(position);
        // A new GlideRoundTransform is built for each bind and applied by ImageLoadingManage while
        // loading the image into the row.
        ImageLoadingManage.loadResourceWithTransform(context, bean.getDrawable(), myViewHolder.imageView,
                new GlideRoundTransform(context));
        myViewHolder.giftContent.setText(bean.getCount());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_birthday_gift, null);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    /**
     * The caller's items are copied in, so later changes to dataList do not reach the adapter. A
     * null dataList would throw at addAll after the old items were already cleared.
     */
    public void refreshData(List<DtoWelfareResultBean> dataList) {
        giftList.clear();
        giftList.addAll(dataList);

        notifyDataSetChanged();
    }

    /**
     * Looks up the image and text views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView giftContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            giftContent = (TextView) itemView.findViewById(R.id.gift_content);

        }
    }
}
