/*
 * Binds donation items to item_donation_list rows with a background image, contents and title, and
 * posts an EventBus message when a row's layout is tapped.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DonationListAdapter extends SuperBaseAdapter<DonateItemInfoBean> {

    private int index = 0;
    private Context context;


    public DonationListAdapter(Context context, List<DonateItemInfoBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DonateItemInfoBean donateItemInfoBean, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_donation_pic);
        // bgUrl is loaded with default_image as the placeholder.
        ImageLoadingManage.loadUrlWithPlaceholder(context, donateItemInfoBean.getBgUrl(), imageView, R.drawable.default_image);
        holder.setText(R.id.item_donation_content, donateItemInfoBean.getContents());
        // The title is written only when it is non-empty; otherwise the view keeps its current
        // text.
        if (!TextUtils.isEmpty(donateItemInfoBean.getTitle())) {
            holder.setText(R.id.item_donation_name, donateItemInfoBean.getTitle());
        }
        // A new listener replaces the old one on each bind.
        holder.getView(R.id.item_donation_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row posts the same EventBusMessage(426) on the default bus and carries no
                // item data, so subscribers cannot tell which row was tapped.
                EventBus.getDefault().post(new EventBusMessage(426));
            }
        });
    }


    @Override
    protected int getItemViewLayoutId(int viewType, DonateItemInfoBean item) {
        return R.layout.item_donation_list;
    }


}
