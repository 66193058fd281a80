/*
 * Binds ThemeModel rows into the item_common_list layout: a tag shown only on the first row, a
 * title wrapped in '#', a creator line, a participant count and a background image. When
 * highlightMatch was set at construction and setKeyword has stored a non-empty keyword, the first
 * match of the keyword in the title is drawn larger and in an accent colour. Text binding runs
 * inside a try block that hands exceptions to ExCatch.catchUpLoad. The image load comes after that
 * block, so it still runs if text binding throws.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ThemeListAdapter extends SuperBaseAdapter<ThemeModel> {
    private Context context;
    /**
     * highlightMatch is fixed for the adapter's life. The keyword starts empty, so nothing is
     * highlighted until setKeyword is given a value.
     */
    private boolean highlightMatch = false;
    private String keyword = "";

    public ThemeListAdapter(Context context, List<ThemeModel> data, boolean highlightMatch) {
        super(context, data);
        this.context = context;
        this.highlightMatch = highlightMatch;
    }

    @Override
    protected void convert(BaseViewHolder holder, ThemeModel item, int position) {
        try {
            // Visibility is set in both branches, so a recycled first row cannot leave the tag
            // showing on a later row.
            if (position == 0) {
                holder.setVisible(R.id.item_common_list_tag, true);
            } else {
                holder.setVisible(R.id.item_common_list_tag, false);
            }

            // Title and creator are cleared when missing, so a recycled row does not keep the
            // previous row's text.
            String themeName;
            if (!TextUtils.isEmpty(item.getContents())) {
                themeName = "#" + item.getContents() + "#";
                if (highlightMatch && !TextUtils.isEmpty(keyword)) {
                    // indexOf is case-sensitive and finds only the first match. Example: contents
                    // "lotus sutra" and keyword "sutra" give start 6; in "#lotus sutra#" the span
                    // runs from 7 to 12 and covers "sutra".
                    int start = item.getContents().indexOf(keyword);
                    if (start >= 0) {
                        // Offset by one for the leading '#'
                        holder.setText(R.id.item_common_list_title, TextViewUtil.getSizeColorSpannable(themeName, start + 1, start + keyword.length() + 1, Utils.spToPx(context, 18.0F), ContextCompat.getColor(context, R.color.color_ffccad52)));
                    } else {
                        // Highlighting is on but the keyword is absent, so the plain wrapped title
                        // is shown.
                        holder.setText(R.id.item_common_list_title, themeName);
                    }
                } else {
                    holder.setText(R.id.item_common_list_title, themeName);
                }
            } else {
                holder.setText(R.id.item_common_list_title, "");
            }

            if (!TextUtils.isEmpty(item.getName())) {
                // The creator label from resources is put in front of the name.
                String des = context.getString(R.string.theme_creater);
                holder.setText(R.id.item_common_list_decription,des + item.getName());
            } else {
                holder.setText(R.id.item_common_list_decription, "");
            }

            if (!TextUtils.isEmpty(String.valueOf(item.getTotalParticipants()))) {
                holder.setText(R.id.item_common_list_tips, item.getTotalParticipants() + context.getString(R.string.theme_participants));
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // default_theme_bg is passed for both drawable arguments of the loader.
        ImageLoadingManage.loadWithSize(context, item.getBgUrl(), (ImageView) holder.getView(R.id.item_common_list_icon), R.drawable.default_theme_bg, R.drawable.default_theme_bg);
    }

    @Override
    protected int getItemViewLayoutId(int position, ThemeModel item) {
        return R.layout.item_common_list;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Only stores the keyword; rows use it the next time convert runs, for example after
     * notifyDataSetChanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
