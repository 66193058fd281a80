/*
 * Lists recommended groups, showing each group's name, a face picked by group type, a sex icon and
 * a check mark the user can toggle. Selection is stored on each DtoGroupSimpleInfo as isSelect,
 * where 1 means chosen, so the caller reads the choices back from the list it passed in. Each
 * toggle flips the flag, redraws only that check mark and tells the GroupChooseLisenter which
 * position changed.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.utils.SexUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendGroupAdapter extends SuperBaseAdapter<DtoGroupSimpleInfo>{
    private List<DtoGroupSimpleInfo> groups=new ArrayList<>();
    private GroupChooseLisenter chooseListener;

    public RecommendGroupAdapter(Context context, List<DtoGroupSimpleInfo> data) {
        super(context, data);
        // Keeps the same list reference the base class holds, so a click can change an entry by
        // its position.
        this.groups=data;
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupSimpleInfo item) {
        return R.layout.item_recommend_group;
    }


    @Override
    protected void convert(final BaseViewHolder holder, DtoGroupSimpleInfo group, final int position) {
        holder.setText(R.id.item_recommend_group_name,group.getGroupName());

        // Type id 1000 selects the shanzhishi face; every other id, 0 included, gets the gongxiu
        // face.
        if(group.getGroupTypeId()==1000){
            holder.setImageResource(R.id.item_recommend_group_face, R.drawable.group_shanzhishi);
        }else{
            holder.setImageResource(R.id.item_recommend_group_face, R.drawable.group_gongxiu);
        }

        holder.setImageResource(R.id.item_recommend_group_sex,SexUtil.getSexIconRes(group.getSex()));
        holder.setImageResource(R.id.item_recommend_group_state,group.getIsSelect()==1? R.drawable.gx_add_gou2: R.drawable.gx_add_gou1);

        holder.getView(R.id.item_recommend_group_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips 1 to 0 and any other value to 1, so a stored value of 2 becomes selected
                // on the first tap.
                groups.get(position).setIsSelect(groups.get(position).getIsSelect()==1? 0:1);
                // Only this image is redrawn, so the rest of the list is not rebound.
                holder.setImageResource(R.id.item_recommend_group_state,group.getIsSelect()==1? R.drawable.gx_add_gou2: R.drawable.gx_add_gou1);
                if(chooseListener!=null){
                    // The first argument is always true, whatever the new state; a listener reads
                    // the entry's isSelect to learn whether it was chosen or cleared.
                    chooseListener.onGroupChoose(true,position);
                }
            }
        });

    }

    public void setChooseListener(GroupChooseLisenter chooseListener){
        this.chooseListener=chooseListener;
    }

    public interface GroupChooseLisenter{
        void onGroupChoose(boolean isChoose,int position);
    }
}
