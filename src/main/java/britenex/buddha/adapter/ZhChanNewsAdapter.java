/*
 * Binds news items into adapter_study rows, showing the title, the publication time, a category
 * label and a round logo. The zhchan and zhc packages take the label from the news_zhchan string
 * array, mapped by type id. Any other package takes the label from NewsUtil. A separate helper
 * maps type ids to background drawables.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ZhChanNewsAdapter extends SuperBaseAdapter<NewsBean> {
    private Context context;
    private String[] typeNames = new String[]{};

    public ZhChanNewsAdapter(Context context, List<NewsBean> datas) {
        super(context, datas);
        this.context = context;
        // Loaded once, here in the constructor; getTypeName reads up to index 3, so the array
        // needs at least four entries.
        typeNames = context.getResources().getStringArray(R.array.news_zhchan);
    }

    /**
     * Maps 100, 200, 300 and 400 to indices 0 to 3 and 2001 to the life string; any other id falls
     * back to index 0.
     */
    private String getTypeName(int typeId) {
        String defaultName = typeNames[0];
        switch (typeId) {
            case 100:
                defaultName = typeNames[0];
                break;
            case 200:
                defaultName = typeNames[1];
                break;
            case 300:
                defaultName = typeNames[2];
                break;
            case 400:
                defaultName = typeNames[3];
                break;
            case 2001:
                defaultName = context.getString(R.string.life);
                break;
        }
        return defaultName;
    }


    @Override
    protected int getItemViewLayoutId(int position, NewsBean item) {
        return R.layout.adapter_study;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item, int position) {
        helper.setText(R.id.news_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getPubTime());
        // The package check runs on every bind to decide where the label comes from.
        if (PackageJudgeUtil.isZhchanPackage(context) || PackageJudgeUtil.isZhcPackage(context)) {
            helper.setText(R.id.news_type, getTypeName(item.getNewsTypeId()));
        } else {
            helper.setText(R.id.news_type, NewsUtil.getNewsCategoryName(context,item.getNewsTypeId()));
        }

        ImageLoadingManage.setRoundFaceImage(item.getLogoUrl(), (ImageView) helper.getView(R.id.image_logo));
    }

    /**
     * Maps 100, 200 and 300 to news_bg, news_bg2 and news_bg3; every other id gets news_bg4.
     */
    private int getBackgroundRes(int id) {
        int resId = R.drawable.news_bg4;
        switch (id) {
            case 100:
                resId = R.drawable.news_bg;
                break;
            case 200:
                resId = R.drawable.news_bg2;
                break;
            case 300:
                resId = R.drawable.news_bg3;
                break;
        }
        return resId;
    }
}
