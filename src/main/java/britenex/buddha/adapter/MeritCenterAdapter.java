/*
 * Shows a merit ranking in a RecyclerView, with each row's rank taken from its list position. The
 * top three rows get badge backgrounds, and the rest show their number. Each row also shows face,
 * sex icon, name and merit value, and tapping it opens that user's center page.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import java.util.List;

public class MeritCenterAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<MeritBean> merits;
    private Context context;
    public MeritCenterAdapter(Context context, List<MeritBean> merits) {
        this.merits = merits;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setMerits(List<MeritBean> merits) {
        this.merits = merits;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return merits==null?0:merits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any binding error is reported through ExCatch and leaves the row as far as it got bound.
        try {
            ViewHold item = (ViewHold) holder;
            final MeritBean merit = merits.get(position);
            item.sexImage.setImageResource(SexUtil.getSexIconRes(merit.getSex()));
            // Positions 0 to 2 use badge drawables with the text cleared, since holders are
            // recycled. From position 3 on, the number is position + 1, so position 3 shows "4".
            switch (position) {
                case 0:
                    item.rankText.setText("");
                    item.rankText.setBackgroundResource(R.drawable.merit_one);
                    break;
                case 1:
                    item.rankText.setText("");
                    item.rankText.setBackgroundResource(R.drawable.merit_two);
                    break;
                case 2:
                    item.rankText.setText("");
                    item.rankText.setBackgroundResource(R.drawable.merit_three);
                    break;
                default:
                    item.rankText.setText((position + 1) + "");
                    item.rankText.setBackgroundResource(R.drawable.shape_ffccad52_ffff);
            }
            item.nameText.setText(merit.getName() + "");
            // Concatenating with an empty string passes a String to setText, whatever type the
            // getter returns.
            item.valueText.setText(merit.getMeritValue() + "");
            ImageLoadingManage.setRoundFaceImage(merit.getFaceImageUrl(), item.faceImage);
            item.centerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openUserCenter(context, merit.getCode());
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the item layout's root are not
        // applied.
        View v = View.inflate(context, R.layout.item_merit_center, null);
        return new ViewHold(v);
    }

    class ViewHold extends RecyclerView.ViewHolder {
        ImageView faceImage;
        ImageView sexImage;
        TextView nameText;
        TextView valueText;
        TextView rankText;
        View centerLayout;

        public ViewHold(View view) {
            super(view);
            faceImage = (ImageView) view.findViewById(R.id.roundImage);
            nameText = (TextView) view.findViewById(R.id.tv_item_merit_name);
            sexImage = (ImageView) view.findViewById(R.id.iv_sex);
            valueText = (TextView) view.findViewById(R.id.tv_item_merit_value);
            rankText = (TextView) view.findViewById(R.id.iv_type);
            centerLayout = view.findViewById(R.id.ll_goto_center);
        }
    }
}
