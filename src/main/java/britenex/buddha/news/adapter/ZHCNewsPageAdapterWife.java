/*
 * Binds news rows that show up to three pictures in a strip. convert sets time and title and makes
 * the row open NewsDetail. It then sizes the strip and chooses which image views to show from the
 * item's media list, falling back to the logo when that list is empty. All rows use the
 * item_news_wife layout. extractPicUrls and openImagePager turn media into a URL list and open
 * ImagePagerActivity at a chosen index. Binding and click errors go to ExCatch.catchUpLoad.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Media;
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZHCNewsPageAdapterWife extends SuperBaseAdapter<ZHCNewsBean> {
    /**
     * The constructor overwrites this with the caller's list, the same reference handed to super.
     */
    public List<ZHCNewsBean> beans = new ArrayList<>();
    private Context context;
    private static final String logTag = "NewsPageAdapterWife";


    public ZHCNewsPageAdapterWife(Context context, List<ZHCNewsBean> beans) {
        super(context, beans);
        this.context = context;
        this.beans = beans;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ZHCNewsBean bean, int position) {
        try {
            holder.setText(R.id.tv_time,bean.getPubTime());
            holder.setText(R.id.tv_title,bean.getTitle());
            //适配整条的点击
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                // The listener is replaced on each bind and captures the current bean, so a
                // recycled row opens its latest item.
                @Override
                public void onClick(View view) {
                    try {
						Intent intent = new Intent(context, NewsDetail.class);
						// Id, type id and title are passed under these keys, and the reading side
						// must use the same names.
						intent.putExtra("sanskritSoundTypeId1", bean.getId());
						intent.putExtra("sanskritSoundTypeId2", bean.getNewsTypeId());
						intent.putExtra("name", bean.getTitle());

						context.startActivity(intent);
                    }catch (Exception ex){
                        ExCatch.catchUpLoad(ex);
                    }
                }
            });
            List<Media> medias = bean.getMedias();
            LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_container);
            // lp is the container's own params object: its height is changed in place, then set
            // again so the new height takes effect.
            ViewGroup.LayoutParams lp = layout.getLayoutParams();

            // A size above 3 is shown like a size of 3, with the first three images.
            if(medias != null && medias.size() > 0){
                // Size picks the layout. One picture gets a 200dp strip. Two get an 80dp strip
                // with image3 hidden. Three or more get 80dp with all three shown; for example,
                // five media show indexes 0, 1 and 2.
                switch (medias.size()){
                    case 1:
                        lp.height = Utils.dpToPx(context,200f);
                        layout.setLayoutParams(lp);
                        String url = medias.get(0).getPicUrl();

                        // Each branch sets the visibility of all three image views, because a
                        // recycled holder would otherwise keep images shown for its previous item.
                        holder.setVisible(R.id.image1, true);
                        ImageLoadingManage.setRoundFaceImage(url,(ImageView) holder.getView(R.id.image1));
                        layout.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image2, false);
                        holder.setVisible(R.id.image3,false);
                        break;
                    case 2:
                        lp.height = Utils.dpToPx(context,80f);
                        layout.setLayoutParams(lp);
                        holder.setVisible(R.id.image1,true);
                        ImageLoadingManage.setRoundFaceImage(medias.get(0).getPicUrl(),(ImageView) holder.getView(R.id.image1));
                        layout.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image2,true);
                        ImageLoadingManage.setRoundFaceImage(medias.get(1).getPicUrl(),(ImageView) holder.getView(R.id.image2));
                        holder.setVisible(R.id.image3,false);
                        break;
                    case 3:
                    default:
                        lp.height = Utils.dpToPx(context,80f);
                        layout.setLayoutParams(lp);
                        layout.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image1,true);
                        ImageLoadingManage.setRoundFaceImage(medias.get(0).getPicUrl(),(ImageView) holder.getView(R.id.image1));
                        holder.setVisible(R.id.image2,true);
                        ImageLoadingManage.setRoundFaceImage(medias.get(1).getPicUrl(),(ImageView) holder.getView(R.id.image2));
                        holder.setVisible(R.id.image3,true);
                        ImageLoadingManage.setRoundFaceImage(medias.get(2).getPicUrl(),(ImageView) holder.getView(R.id.image3));
                        break;
                }
            }else {
                // With no media, the strip is still set to 200dp before deciding whether to show
                // the logo in image1.
                lp.height = Utils.dpToPx(context,200f);
                layout.setLayoutParams(lp);
                //实景图为空不显示布局
                String logoUrl = bean.getLogoUrl();
                // A null or empty logo hides image1 and collapses the container with GONE, so the
                // row takes no space for pictures.
                if(TextUtils.isEmpty(logoUrl)){

                    holder.setVisible(R.id.image1, false);

                    layout.setVisibility(View.GONE);
                }else{
                    holder.setVisible(R.id.image1,true);
                    ImageLoadingManage.setRoundFaceImage(bean.getLogoUrl(),(ImageView) holder.getView(R.id.image1));
                    layout.setVisibility(View.VISIBLE);
                }
                // Only image1 can carry the logo, so the other two are hidden in both cases.
                holder.setVisible(R.id.image2, false);
                holder.setVisible(R.id.image3,false);
            }

        } catch (Exception ex) {
            // A failure partway leaves the remaining views as the previous item left them.
            ExCatch.catchUpLoad(ex);

        }
    }
    /**
     * 从MEDIA集合提取出picurl集合
     * @param medias
     * @return
     */
    public List<String> extractPicUrls(List<Media> medias){
        // Null or empty input returns null, not an empty list, so callers must check for null.
        // Null picUrls are added to the list as they are.
        List<String> list = new ArrayList<>();
        if(medias == null || medias.size() ==0){
            return null;
        }
        for(Media media : medias){
            list.add(media.getPicUrl());
        }
        return list;
    }


    /**
     * Opens the image pager at the given position.
     * @param position
     * @param ulrs
     */
    protected  void openImagePager(int position, ArrayList<String> ulrs ){
        // The list goes through the Serializable overload of putExtra, and the receiver gets it
        // back under image_urls.
        Intent i = new Intent(context, ImagePagerActivity.class);
        i.putExtra("image_urls",
                ulrs);
        // image_index is the starting page, and it is not checked against the list size here.
        i.putExtra("image_index", position);
        i.putExtra("sanskritSoundTypeId1", 1);
        context.startActivity(i);
    }

    @Override
    protected int getItemViewLayoutId(int position, ZHCNewsBean item) {
        // A single layout for every position, so the list has one view type.
        return R.layout.item_news_wife;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills these @Bind fields through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }

    }

}
