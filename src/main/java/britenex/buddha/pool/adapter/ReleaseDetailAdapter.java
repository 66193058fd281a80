/*
 * Binds release feedback entries for the superrecycleview SuperBaseAdapter. Each entry shows a
 * description and an optional picture that opens an image pager when tapped. The constructor
 * copies every entry's picture URL, in order, into picUrls once. Each tap passes that list with
 * the tapped position, so the pager starts on that entry. Binding errors are caught and printed
 * rather than thrown.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.ReleaseFeedbackBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 放生详情的适配器
 * <p/>
 */
public class ReleaseDetailAdapter extends SuperBaseAdapter<ReleaseFeedbackBean> {

    private static final String TAG = "ReleaseDetailAdapter";

    /**
     * 当前的上下文环境
     */
    private Context context;

    /**
     * 图片的url,传递给查看界面
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    public ReleaseDetailAdapter(Context context, List<ReleaseFeedbackBean> data) {
        super(context, data);
        this.context = context;
        // Adds one URL per entry, empty ones included, so index i in picUrls matches entry i. The
        // list is built only here, from the data given to the constructor.
        if (data!=null && data.size()>0){
            for (int i=0;i<data.size();i++){
                picUrls.add(data.get(i).getPicUrl());
            }
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ReleaseFeedbackBean item) {
        return R.layout.item_release_animal_detail;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReleaseFeedbackBean item, final int position) {
        try {
            // An empty description clears the recycled view's previous text.
            if (!TextUtils.isEmpty(item.getContents())) {
                holder.setText(R.id.item_animal_des, item.getContents());
            } else {
                holder.setText(R.id.item_animal_des, "");
            }

            ImageView imageView = (ImageView) holder.getView(R.id.item_animal_bg);
            // Without a URL the image view is hidden, so the click listener set below cannot be
            // reached for that entry.
            if (!TextUtils.isEmpty(item.getPicUrl())) {
                ImageLoadingManage.loadUrlWithPlaceholder(context, item.getPicUrl(), imageView, R.drawable.sheet_default_bar_bg); //加载时显示默认图片
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled view opens the pager at its
            // current position in picUrls.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.openImagePagerWithName(context,position,picUrls,true,false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
