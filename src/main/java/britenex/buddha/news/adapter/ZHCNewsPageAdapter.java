/*
 * Fills a RecyclerView list of news rows from ZHCNewsBean items, using the SuperBaseAdapter that
 * receives the list in the constructor. For each row, convert writes the publish time and title,
 * loads the logo as a round image, and limits the content text to one line once the title has been
 * measured. It also makes the row background open NewsDetail for that item. Every position uses
 * the item_news_3g layout. Errors while binding or clicking go to ExCatch.catchUpLoad instead of
 * propagating. The inner ViewHolder is filled by its ViewBinder through ButterKnife.bind, while
 * convert reads views by id through the BaseViewHolder.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZHCNewsPageAdapter extends SuperBaseAdapter<ZHCNewsBean> {
    /**
     * The constructor overwrites this initial list with the caller's list, the same reference that
     * is passed to super.
     */
    public List<ZHCNewsBean> beans = new ArrayList<>();
    private Context context;


    public ZHCNewsPageAdapter(Context context, List<ZHCNewsBean> beans) {
        super(context, beans);
        this.context = context;
        this.beans = beans;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ZHCNewsBean bean, int position) {
        try {
            holder.setText(R.id.tv_time,bean.getPubTime());
            ImageView imageView = (ImageView) holder.getView(R.id.image);
            ImageLoadingManage.setRoundFaceImage(bean.getLogoUrl(),imageView);
            holder.setText(R.id.tv_title,bean.getTitle());
            // A pre-draw listener runs only after the title has been measured, so getLineCount
            // reports the real wrapped line count rather than the zero it reports before layout.
            holder.getView(R.id.tv_title).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    int leftLineCount = ((TextView)holder.getView(R.id.tv_title)).getLineCount();
                    if(leftLineCount >= 2){
                        ((TextView)holder.getView(R.id.tv_content)).setLines(1);
                    }else{
                        ((TextView)holder.getView(R.id.tv_content)).setLines(1);
                    }
                    // The listener removes itself, so it acts on one pre-draw per bind. Returning
                    // false skips the current frame, so the next frame draws with the content line
                    // limit already applied.
                    holder.getView(R.id.tv_title).getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
            // setOnClickListener replaces any listener from an earlier bind, so a recycled row
            // opens the bean it was bound to last.
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(context, NewsDetail.class);
                        // The item id, type id and title travel under these three keys, and the
                        // receiving screen must read the same keys.
                        intent.putExtra("sanskritSoundTypeId1", bean.getId());
                        intent.putExtra("sanskritSoundTypeId2", bean.getNewsTypeId());
                        intent.putExtra("name", bean.getTitle());
                        context.startActivity(intent);
                    }catch (Exception ex){
                        ExCatch.catchUpLoad(ex);
                    }
                }
            });

        } catch (Exception ex) {
            // An exception stops the rest of the binding, so views not yet set keep the values of
            // the item this holder showed before.
            ExCatch.catchUpLoad(ex);

        }
    }
    @Override
    protected int getItemViewLayoutId(int position, ZHCNewsBean item) {
        // A single layout for every position means the list has only one view type.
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

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds this holder's ViewBinder and fills the @Bind fields from
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
