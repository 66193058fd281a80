/*
 * Binds group members found by a search into item_search_group_people rows with the name,
 * user-type tags, sex icon and round avatar. A role badge appears for group class 100, with the
 * group-user label, and for class 200, with the admin label, each with its own background. Other
 * classes hide the badge. Any exception while binding is passed to ExCatch.catchUpLoad and does
 * not stop the list.
 */
package britenex.buddha.master.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.UserTypeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 *群成员搜索
 */
public class SearchGroupUserAdapter extends SuperBaseAdapter<GroupBean> {
    private Context context;
    public SearchGroupUserAdapter(Context context, List<GroupBean> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GroupBean user, int position) {

        try {
            holder.setText(R.id.item_user_name, user.Name);
            ImageView imageView1 = ((ImageView) holder.getView(R.id.item_user_tag));
            ImageView imageView2 = ((ImageView) holder.getView(R.id.item_user_temple_tag));
            // The temple tag view is passed first and the user tag view second, matching the order
            // used for Master rows.
            UserTypeUtil.setUserTypeTag(imageView2, imageView1, user.getUserTypeValue());
            holder.setBackgroundRes(R.id.item_user_sex, SexUtil.getSexIconRes(user.Sex));
            ImageLoadingManage.setRoundFaceImage(user.FaceImageCode, (ImageView) holder.getView(R.id.img_user_photo));
            // Each branch sets the badge's visibility, so a recycled row cannot keep a badge from
            // a member with a different class.
            if (user.GroupClassId == 100) {
                holder.setText(R.id.item_user_type, context.getString(R.string.net_chat_group_user));
                holder.setBackgroundRes(R.id.item_user_type, R.drawable.group_type_gongxiu);
                holder.setVisible(R.id.item_user_type, true);
            } else if (user.GroupClassId == 200) {
                holder.setText(R.id.item_user_type, context.getString(R.string.net_chat_group_admin));
                holder.setBackgroundRes(R.id.item_user_type, R.drawable.group_type_jushi);
                holder.setVisible(R.id.item_user_type, true);
            } else {
                holder.setVisible(R.id.item_user_type, false);
            }
        } catch (Exception e) {
            // Reported and swallowed, so a bad record leaves its row partly bound.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, GroupBean object) {
        return R.layout.item_search_group_people;
    }
}
