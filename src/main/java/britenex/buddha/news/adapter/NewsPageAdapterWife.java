/*
 * Renders NewsBean items as rows of the item_news_wife layout via SuperBaseAdapter, where convert
 * fills each recycled row. It sets the date, read count and title, and a row click that opens
 * NewsDetail and logs the click through AddNewsClickLog. It also fills a picture strip that shows
 * up to three media pictures, or the logo when the item has no media. The strip's height and every
 * slot's visibility are set on each bind, because a recycled row still carries the previous item's
 * state. getPicUrls and openImagePager turn media into URL lists and open ImagePagerActivity at a
 * given index.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.config.Config;
import britenex.buddha.entity.Media;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import taobe.tec.jcc.JChineseConvertor;

public class NewsPageAdapterWife extends SuperBaseAdapter<NewsBean> {
    private static final String TAG = "NewsPageAdapterWife";
    /**
     * Replaced by the constructor's list, so it is the same object given to the base adapter.
     */
    public List<NewsBean> newsList = new ArrayList<>();//存放数据
    private Context context;
    /**
     * Holds the latest click-log task; every row click overwrites it.
     */
    private AsyncTask clickLogTask;

    public NewsPageAdapterWife(Context context, List<NewsBean> datas) {
        super(context, datas);
        this.context = context;
        this.newsList = datas;
    }

    /**
     * Posts one click record off the main thread; param[0] must be the Integer news id and
     * param[1] the String device id.
     */
    private class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {
        protected Integer doInBackground(Object... param) {
            Integer res = null;
            try {
                DataHandle<Integer> handle = new DataHandle<Integer>(Integer.MIN_VALUE);
                res = handle.appCallPost(AppCallPost.AddNewsClickLog((Integer) param[0], (String) param[1]), new TypeToken<Integer>() {
                }.getType()).getResult();

            } catch (Exception e) {
                // Failures, including a bad param cast, are reported, and the result stays null.
                ExCatch.catchUpLoad(e);
            }
            return res;
        }

        /**
         * Adds nothing to the base behaviour; the server result is not used.
         */
        protected void onPostExecute(final Integer result) {
            super.onPostExecute(result);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, NewsBean item) {
        // One layout serves every position; the picture slots inside it are shown or hidden per
        // item in convert.
        return R.layout.item_news_wife;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NewsBean bean, int position) {
        String title = bean.getTitle();//新闻标题
        // Outside release builds the title is converted from simplified to traditional characters;
        // if that throws, the unconverted title is kept.
        if (!Config.isRelease) {
            try {
                title = JChineseConvertor.getInstance().s2t(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All binding sits in one try, so an exception stops the rest of this row's updates and
        // leaves those views showing the previous item.
        try {
            holder.setText(R.id.tv_time, TimeUtil.toDotDate(bean.getPubTime()));
            holder.setText(R.id.read_num, "阅读" + Utils.formatWanCount(context, bean.getTotalClick()));
            //给TextView赋值
            holder.setText(R.id.tv_title, title);
            // Rebinding replaces the listener, so a click always uses the bean bound last. The log
            // request runs only after startActivity returns without throwing.
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    try {
                        intent = new Intent(context, NewsDetail.class);
                        intent.putExtra("sanskritSoundTypeId1", bean.getId());
                        intent.putExtra("sanskritSoundTypeId2", bean.getNewsTypeId());
                        intent.putExtra("name", bean.getTitle());
                        context.startActivity(intent);
                        String devId;
                        // An absent device id is sent as an empty string.
                        if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
                            devId = Utils.getDeviceId2();
                        } else {
                            devId = "";
                        }
                        // Each click hands the task a fresh cached thread pool rather than
                        // AsyncTask's default serial executor, so several click logs can run at
                        // once.
                        clickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId(), devId);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });

            List<Media> medias = bean.getMedias();


            // The container's own LayoutParams object is changed in place and set back, so the new
            // height triggers a relayout.
            LinearLayout LL_container = (LinearLayout) holder.getView(R.id.ll_container);
            ViewGroup.LayoutParams lp = LL_container.getLayoutParams();
            // A null or empty media list falls through to the logo branch below.
            if (medias != null && medias.size() > 0) {
                // Sizes 1 and 2 have their own cases; three or more show the first three pictures.
                switch (medias.size()) {
                    case 1:
                        // A single picture gets a strip 185 dp tall; two or more pictures share a
                        // strip 80 dp tall.
                        lp.height = Utils.dpToPx(context, 185.0F);
                        LL_container.setLayoutParams(lp);


                        holder.setVisible(R.id.image1_layout, true);

                        // Items of type 640 show a play marker over the picture; the else branch
                        // clears a marker left by a recycled row.
                        if (bean.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play, true);
                        } else {
                            holder.setVisible(R.id.play, false);
                        }
                        // "".equals is checked first and is null-safe, so both an empty and a null
                        // URL load the default image instead of calling the loader.
                        if ("".equals(medias.get(0).getPicUrl()) || medias.get(0).getPicUrl() == null) {
                            holder.setImageResource(R.id.image1, R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(0).getPicUrl(),
                                    (ImageView) holder.getView(R.id.image1), new GlideRoundTransform(context, 4));
                        }

                        // Slots two and three and their markers are hidden, since a recycled row
                        // may have shown them for an earlier item.
                        LL_container.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image2_layout, false);
                        holder.setVisible(R.id.play_1, false);
                        holder.setVisible(R.id.image3_layout, false);
                        holder.setVisible(R.id.play_2, false);

                        break;
                    case 2:
                        lp.height = Utils.dpToPx(context, 80.0F);
                        LL_container.setLayoutParams(lp);
                        holder.setVisible(R.id.image1_layout, true);
                        if (bean.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play, true);
                        } else {
                            holder.setVisible(R.id.play, false);
                        }
                        if ("".equals(medias.get(0).getPicUrl()) || medias.get(0).getPicUrl() == null) {
                            holder.setImageResource(R.id.image1, R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(0).getPicUrl(),
                                    (ImageView) holder.getView(R.id.image1), new GlideRoundTransform(context, 4));
                        }

                        LL_container.setVisibility(View.VISIBLE);
                        // With two media the second slot mirrors the first: it is made visible,
                        // gets its own play marker for type 640, and shows the default image for a
                        // blank URL.
                        holder.setVisible(R.id.image2_layout, true);
                        if (bean.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play_1, true);
                        } else {
                            holder.setVisible(R.id.play_1, false);
                        }
                        if ("".equals(medias.get(1).getPicUrl()) || medias.get(1).getPicUrl() == null) {
                            holder.setImageResource(R.id.image2, R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(1).getPicUrl(),
                                    (ImageView) holder.getView(R.id.image2), new GlideRoundTransform(context, 4));
                        }

                        holder.setVisible(R.id.image3_layout, false);

                        break;
                    case 3:
                    default:
                        // Reached for three or more media. Only indices 0 to 2 are read, so for a
                        // list of five the last two are not shown.
                        lp.height = Utils.dpToPx(context, 80.0F);
                        LL_container.setLayoutParams(lp);
                        LL_container.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image1_layout, true);
                        if (bean.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play, true);
                        } else {
                            holder.setVisible(R.id.play, false);
                        }
                        if ("".equals(medias.get(0).getPicUrl()) || medias.get(0).getPicUrl() == null) {
                            holder.setImageResource(R.id.image1, R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(0).getPicUrl(),
                                    (ImageView) holder.getView(R.id.image1), new GlideRoundTransform(context, 4));
                        }

                        holder.setVisible(R.id.image2_layout, true);
                        if (bean.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play_1, true);
                        } else {
                            holder.setVisible(R.id.play_1, false);
                        }
                        if ("".equals(medias.get(1).getPicUrl()) || medias.get(1).getPicUrl() == null) {
                            holder.setImageResource(R.id.image2, R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(1).getPicUrl(),
                                    (ImageView) holder.getView(R.id.image2), new GlideRoundTransform(context, 4));
                        }

                        holder.setVisible(R.id.image3_layout, true);

                        if (bean.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play_2, true);
                        } else {
                            holder.setVisible(R.id.play_2, false);
                        }

                        if ("".equals(medias.get(2).getPicUrl()) || medias.get(2).getPicUrl() == null) {
                            holder.setImageResource(R.id.image3, R.drawable.default_image);
                        } else {
                            ImageLoadingManage.loadCenterCrop(context, medias.get(2).getPicUrl(),
                                    (ImageView) holder.getView(R.id.image3), new GlideRoundTransform(context, 4));
                        }
                        break;
                }
            } else {
                // With no media the strip reuses the 185 dp single-picture height and shows the
                // logo in the first slot, if there is one.
                lp.height = Utils.dpToPx(context, 185.0F);
                LL_container.setLayoutParams(lp);
                // TextUtils.isEmpty is true for both null and empty, so an item without a logo
                // hides the whole strip with GONE and it takes no space.
                if (TextUtils.isEmpty(bean.getLogoUrl())) {
                    holder.setVisible(R.id.image1_layout, false);
                    LL_container.setVisibility(View.GONE);
                } else {
                    holder.setVisible(R.id.image1_layout, true);
                    if ("".equals(bean.getLogoUrl()) || bean.getLogoUrl() == null) {
                        holder.setImageResource(R.id.image1, R.drawable.default_image);
                    } else {
                        // The play marker is only updated when a logo URL is loaded.
                        if (bean.getNewsTypeId() == 640) {
                            holder.setVisible(R.id.play, true);
                        } else {
                            holder.setVisible(R.id.play, false);
                        }
                        ImageLoadingManage.loadCenterCrop(context, bean.getLogoUrl(),
                                (ImageView) holder.getView(R.id.image1), new GlideRoundTransform(context, 4));
                    }
                    LL_container.setVisibility(View.VISIBLE);
                }
                // Whether or not a logo shows, the second and third slots and their markers are
                // hidden in this branch.
                holder.setVisible(R.id.image2_layout, false);
                holder.setVisible(R.id.play_1, false);
                holder.setVisible(R.id.image3_layout, false);
                holder.setVisible(R.id.play_2, false);
            }

        } catch (Exception e) {
            // Errors in binding are reported instead of propagating to the RecyclerView.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Maps media to their picture URLs in list order, keeping null URLs as entries; three media
     * give a list of three URLs. A null or empty input returns null, not an empty list, so callers
     * must check for it.
     */
    public List<String> getPicUrls(List<Media> media) {
        List<String> strings = new ArrayList<>();
        if (media == null || media.size() == 0)
            return null;
        for (Media medium : media) {
            strings.add(medium.getPicUrl());
        }

        return strings;
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param urls2    当前组的图片url
     */
    protected void openImagePager(int position, ArrayList<String> urls2) {
        // Passes the URL list and the starting index to ImagePagerActivity, along with
        // sanskritSoundTypeId1 set to 1.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        intent.putExtra("sanskritSoundTypeId1", 1);
        context.startActivity(intent);
    }

    /**
     * ButterKnife-annotated holder filled by the matching ViewBinder when its constructor calls
     * bind; it declares no fields for the play markers or the read count.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_title)
        TextView tv_title;

        @Bind(R.id.ll_container)
        LinearLayout ll_container;//图片容器
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;
        @Bind(R.id.image1_layout)
        RelativeLayout image1_layout;
        @Bind(R.id.image2_layout)
        RelativeLayout image2_layout;
        @Bind(R.id.image3_layout)
        RelativeLayout image3_layout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
