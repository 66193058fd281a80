/*
 * Binds news items into study rows: title, category name, dotted publish date, read count, a play
 * marker and a rounded logo. When PackageJudgeUtil reports the baifo package, both the row layout
 * and a per-category background on the category label change. An exception thrown while binding a
 * row goes to ExCatch.catchUpLoad, and that row keeps whatever was set before the throw.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class StudyAdapter extends SuperBaseAdapter<NewsBean> {

    private Context context;

    public StudyAdapter(Context context, List<NewsBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean bean, int positon) {
        try {
            String chTitle = bean.getTitle();
            // Titles are converted to traditional characters only when Config.isRelease is false;
            // if conversion fails, the original title is kept.
            if (!Config.isRelease) {
                try {
                    chTitle = JChineseConvertor.getInstance().s2t(chTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.setText(R.id.news_title, chTitle)
                    .setText(R.id.news_type, NewsUtil.getNewsCategoryName(context, bean.getNewsTypeId()))
                    .setText(R.id.tv_time, TimeUtil.toDotDate(bean.getPubTime()));

            //白佛才用
            if (PackageJudgeUtil.isBaifoPackage(context)) {
                // Types 0, 100, 400, 600 and 2001 use shape_ecb649, types 200 and 610 use
                // shape_80d1aa, and any other type uses shape_f6918e. Outside the baifo package no
                // background is set here.
                switch (bean.getNewsTypeId()) {
                    case 0:
                    case 100:
                        holder.setBackgroundRes(R.id.news_type, R.drawable.shape_ecb649);
                        break;
                    case 200:
                        holder.setBackgroundRes(R.id.news_type, R.drawable.shape_80d1aa);
                        break;
                    case 400:
                    case 600:
                        holder.setBackgroundRes(R.id.news_type, R.drawable.shape_ecb649);
                        break;
                    case 610:
                        holder.setBackgroundRes(R.id.news_type, R.drawable.shape_80d1aa);
                        break;
                    case 2001:
                        holder.setBackgroundRes(R.id.news_type, R.drawable.shape_ecb649);
                        break;
                    default:
                        holder.setBackgroundRes(R.id.news_type, R.drawable.shape_f6918e);
                        break;

                }
            }

            // The label 阅读 is a literal string, not a string resource, placed before the formatted
            // count.
            holder.setText(R.id.read_num, "阅读" + Utils.formatWanCount(context, bean.getTotalClick()));

            // Only type 640 shows the play marker; the else resets it on recycled rows.
            if (bean.getNewsTypeId() == 640) {
                holder.setVisible(R.id.play, true);
            } else {
                holder.setVisible(R.id.play, false);
            }
            // "".equals(null) is false, so a null URL reaches the null test instead of throwing;
            // null and empty both get default_image.
            if (!"".equals(bean.getLogoUrl()) && bean.getLogoUrl() != null) {
                ImageLoadingManage.loadCenterCrop(context, bean.getLogoUrl(), (ImageView) holder.getView(R.id.image_logo), new GlideRoundTransform(context, 4));
            } else {
                holder.setImageResource(R.id.image_logo, R.drawable.default_image);
            }


        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, NewsBean item) {
        // Every row uses the same layout for the current package, chosen by the same check as in
        // convert.
        if (PackageJudgeUtil.isBaifoPackage(context)) {
            return R.layout.adapter_study_baifo;
        }
        return R.layout.adapter_study;
    }

}
