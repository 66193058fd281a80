/*
 * Renders NewsBean items as rows of the item_news_3g layout through SuperBaseAdapter, which asks
 * getItemViewLayoutId for the layout and convert to fill each recycled holder. convert sets the
 * date, read count, title, thumbnail and play marker. It also wires a row click that opens
 * NewsDetail and then reports the click in the background through AddNewsClickLog. The nested
 * ViewHolder is bound by its ButterKnife binder, while convert works through BaseViewHolder ids
 * instead.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.config.Config;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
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

/**
 * 3g
 */

public class NewsPageAdapter extends SuperBaseAdapter<NewsBean> {
    private Context context;
    /**
     * Replaced by the constructor's list, so it is the same object given to the base adapter.
     */
    public List<NewsBean> newsList = new ArrayList<>();//存放数据
    /**
     * Holds the latest click-log task; every row click overwrites it.
     */
    private AsyncTask clickLogTask;

    public NewsPageAdapter(Context context, List<NewsBean> datas) {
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
                // Failures, including a bad param cast, are reported, and the task yields null
                // instead of throwing.
                ExCatch.catchUpLoad(e);
            }
            return res;
        }

        protected void onPostExecute(final Integer result) {
            super.onPostExecute(result);
        }
    }
    @Override
    protected int getItemViewLayoutId(int position, NewsBean item) {
        return R.layout.item_news_3g;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NewsBean bean, int position) {
        String title = bean.getTitle();//新闻标题
        // Outside release builds the title is converted from simplified to traditional characters;
        // if that throws, the original title is kept.
        if (!Config.isRelease) {
            try {
                title = JChineseConvertor.getInstance().s2t(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One try covers all binding, so an exception stops the rest of this row and leaves those
        // views showing the previous item.
        try {
            holder.setText(R.id.tv_time, TimeUtil.toDotDate(bean.getPubTime()));
            holder.setText(R.id.read_num, "阅读" + Utils.formatWanCount(context, bean.getTotalClick()));

            ImageView imageView = (ImageView) holder.getView(R.id.image);
            // "".equals is checked first and is null-safe, so both an empty and a null URL show
            // the default image.
            if ("".equals(bean.getLogoUrl()) || bean.getLogoUrl() == null) {
                holder.setImageResource(R.id.image, R.drawable.default_image);
            } else {
                ImageLoadingManage.loadCenterCrop(context, bean.getLogoUrl(), imageView, new GlideRoundTransform(context, 4));
            }

            //给TextView赋值
            holder.setText(R.id.tv_title, title);

            // Both branches set the marker, so a recycled row never keeps one left by an earlier
            // item of type 640.
            if (bean.getNewsTypeId() == 640) {
                holder.setVisible(R.id.play, true);
            } else {
                holder.setVisible(R.id.play, false);
            }

            // Fires once just before the title draws, when its line count is known, then
            // unregisters itself; returning false cancels that drawing pass so the next draw uses
            // the new content lines.
            holder.getView(R.id.tv_title).getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            int lineCount = ((TextView) holder.getView(R.id.tv_title)).getLineCount();
                            if (lineCount >= 2) {
                                ((TextView) holder.getView(R.id.tv_content)).setLines(1);
                            } else {
                                ((TextView) holder.getView(R.id.tv_content)).setLines(1);
                            }
                            // 取消監聽，防止多次回调
                            holder.getView(R.id.tv_title).getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            return false;
                        }
                    });


            // Rebinding replaces the listener, so a click always uses the bean bound last.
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
                        // Logging starts only after startActivity returns. Each click runs on a
                        // fresh cached thread pool, so several click logs can run at once.
                        clickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId(), devId);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * ButterKnife-annotated holder whose fields are filled by the matching ViewBinder when its
     * constructor calls bind.
     */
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
