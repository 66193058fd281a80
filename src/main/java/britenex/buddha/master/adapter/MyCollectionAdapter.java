/*
 * Binds a user's saved Collection entries into item_collection rows with a body, a relative
 * creation time, a title and a type icon. Entries of type 4 show their text converted to
 * traditional Chinese through TextViewUtil, or a picture-or-video placeholder when the text is
 * empty. All other types have HTML markup stripped from their contents. The icon is chosen by type
 * id: 2 life, 3 news, 1 circle, and anything else, including 4, the dynamic icon.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Collection;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 个人收藏
 */

public class MyCollectionAdapter extends SuperBaseAdapter<Collection> {
    private Context context;
    public MyCollectionAdapter(Context context, List<Collection> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Collection collect, int position) {
        // Only type 4 checks for empty contents. Other types pass their contents straight to
        // Html.fromHtml, and trim removes the whitespace left around block tags.
        if (collect.getTypeId() == 4) {
            if (!TextUtils.isEmpty(collect.getContents())) {
                TextView textView = (TextView) holder.getView(R.id.collection_content);
                TextViewUtil.setText(textView, Utils.toTraditionalChinese(collect.getContents()), context);
            } else
                holder.setText(R.id.collection_content, context.getString(R.string.picture_or_video));

        } else
            holder.setText(R.id.collection_content, Html.fromHtml(collect.getContents()).toString().trim());
        // The relative time comes from RelativeDateFormat, applied to the entry's creation time.
        holder.setText(R.id.collection_time, RelativeDateFormat.formatRelativeTime(context,collect.getCreateTime()));
        holder.setText(R.id.collection_title, collect.getTitle());
        // Every branch sets an icon, so a recycled row never keeps an old one. For example, type 4
        // and any unknown id both fall to icon_dynamic.
        if (collect.getTypeId() == 2)
            holder.setImageResource(R.id.collection_img, R.drawable.icon_life);
        else if (collect.getTypeId()== 3)
            holder.setImageResource(R.id.collection_img, R.drawable.icon_news);
        else if (collect.getTypeId()== 1)
            holder.setImageResource(R.id.collection_img, R.drawable.icon_circle);
        else
            holder.setImageResource(R.id.collection_img, R.drawable.icon_dynamic);
    }

    @Override
    protected int getItemViewLayoutId(int position, Collection object) {
        return R.layout.item_collection;
    }
}
