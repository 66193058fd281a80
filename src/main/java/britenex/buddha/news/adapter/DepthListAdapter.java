/*
 * Renders DayPush items as item_news_3g rows in a SuperBaseAdapter list. Each row gets its
 * creation date reduced to yyyy-MM-dd, its title, and an image loaded from Config.APP_DOMAIN plus
 * the item's picture path with default_image as placeholder. After the title is laid out, a
 * one-shot pre-draw listener sets the content text to a single line. convert reads views through
 * BaseViewHolder by id, while the nested ViewHolder pairs with its own ViewBinder.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * 深度推荐列表适配类(非wifi环境使用)
 */
public class DepthListAdapter extends SuperBaseAdapter<DayPush> {

    /**
     * Holds the same list reference passed to the constructor; the initial empty list is replaced
     * right away.
     */
    public List<DayPush> dataList = new ArrayList<>();
    /**
     * Kept for the image loader in convert.
     */
    private Context context;


    public DepthListAdapter(Context context, List<DayPush> data) {
        super( context, data);
        this.context=context;
        this.dataList=data;


    }

    /**
     * 绘制item布局
     */
    @Override
    protected void convert(BaseViewHolder holder, final DayPush item, int position) {
        try {
            //处理日志发布日期格式
            String date = DateUtil.convertDateFormat(item.getCreateTime(), DateUtil.FORMAT_DATE_TIME_SECONDS, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

            holder.setText(R.id.tv_time,date);
            final ImageView image= (ImageView) holder.getView(R.id.image);
            // The stored picture path is appended to Config.APP_DOMAIN to form the full address,
            // and default_image is the placeholder.
            ImageLoadingManage.loadUrlWithPlaceholder(context, Config.APP_DOMAIN+ item.getPicUrls(), image,
                        R.drawable.default_image);
            holder.setText(R.id.tv_title,item.getTitle());
            // A TextView's line count is known only after layout, so the check waits for the
            // title's next pre-draw.
            holder.getView(R.id.tv_title).getViewTreeObserver().
                    addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (((TextView)holder.getView(R.id.tv_title)).getLineCount()>=2){
                                ((TextView)holder.getView(R.id.tv_content)).setLines(1);
                            }else {
                                ((TextView)holder.getView(R.id.tv_content)).setLines(1);
                            }
                            // Removing the listener at once makes it run a single time per bind;
                            // left in place it would run before every frame.
                            holder.getView(R.id.tv_title).getViewTreeObserver().removeOnPreDrawListener(this);
                            // Returning false cancels this draw pass, so the row is drawn again
                            // with the new line setting applied.
                            return false;
                        }
                    });
        } catch (Exception e) {
            // A bad date or view lookup is reported and that row stays partly filled rather than
            // crashing the list.
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Item视图
     */
    @Override
    protected int getItemViewLayoutId(int position, DayPush item) {

        // Every position uses the same layout, so the list has a single item view type.
        return R.layout.item_news_3g;
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
