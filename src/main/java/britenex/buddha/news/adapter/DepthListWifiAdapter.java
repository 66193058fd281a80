/*
 * Renders DayPush items into item_depth_list rows for a SuperBaseAdapter list. Each row shows the
 * title, the click count, the creation date reduced to yyyy-MM-dd, and a picture loaded from
 * Config.APP_DOMAIN plus the item's path with default_image as placeholder. Any failure while
 * filling a row is passed to ExCatch.catchUpLoad and leaves that row partly filled.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 *
 * 高级帖子列表适配类(wifi环境使用)
 */
public class DepthListWifiAdapter extends SuperBaseAdapter<DayPush> {

    /**
     * Needed by the image loader in convert.
     */
    private Context context;


    public DepthListWifiAdapter( Context context, List<DayPush> data) {
        super( context, data);
        this.context = context;
    }


    /**
     * 绘制item布局
     */
    @Override
    protected void convert(BaseViewHolder holder, final DayPush item, int position) {
        try {
            holder.setText(R.id.item_life_title, item.getTitle());
            // Appending an empty string converts the click count to its text form before it is
            // set.
            holder.setText(R.id.item_life_num, item.getTotalClick()+"");
            //处理日志发布日期格式
            String date = DateUtil.convertDateFormat(item.getCreateTime(), DateUtil.FORMAT_DATE_TIME_SECONDS, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            holder.setText(R.id.item_life_time, date);

            ImageLoadingManage.loadUrlWithPlaceholder(context, Config.APP_DOMAIN + item.getPicUrls(), (ImageView) holder.getView(R.id.item_life_image),
                    R.drawable.default_image);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }



    /**
     * Item视图
     */
    @Override
    protected int getItemViewLayoutId(int position, DayPush item) {

        // Every position uses the same layout, so there is a single item view type.
        return R.layout.item_depth_list;
    }


}
