/*
 * Fills one ranking row per entry in the item_merit_center layout. The first three positions get
 * medal backgrounds with no text, later ones a numbered badge, and every row shows a sex icon, the
 * name, a round face image and a total figure. The GxData given at construction picks the total's
 * wording: type id 1 uses the nianfo_total and gx_ci strings, any other id uses zuochan_total and
 * minute. Any exception while binding goes to ExCatch instead of propagating, so a bad item can
 * leave its row partly filled.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditationDataTop;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class RankingAdapter extends SuperBaseAdapter<DtoMeditationDataTop> {

    private static final String logTag = "NoticeAdapter";
    private final Context context;
    /**
     * Its type id is read on every bind, not copied at construction, so rows drawn later follow
     * whatever that object reports at that time.
     */
    private final GxData gxData;

    public RankingAdapter(Context context, List<DtoMeditationDataTop> dataList, GxData gxData) {
        super(context, dataList);
        this.context = context;
        this.gxData = gxData;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final DtoMeditationDataTop item, int position) {
        try {
            // Position is zero-based, so the default case shows position + 1: position 3 gets the
            // text "4" on the plain badge. The medal cases set the text to "" so that a recycled
            // holder does not keep a number from an earlier row.
            switch (position) {
                case 0:
                    viewHolder.setText(R.id.iv_type, "")
                            .setBackgroundRes(R.id.iv_type, R.drawable.merit_one);
                    break;
                case 1:
                    viewHolder.setText(R.id.iv_type, "")
                            .setBackgroundRes(R.id.iv_type, R.drawable.merit_two);
                    break;
                case 2:
                    viewHolder.setText(R.id.iv_type, "")
                            .setBackgroundRes(R.id.iv_type, R.drawable.merit_three);
                    break;
                default:
                    viewHolder.setText(R.id.iv_type, "" + (position + 1))
                            .setBackgroundRes(R.id.iv_type, R.drawable.shape_ffccad52_ffff);
                    break;
            }
            // Sex value 1 picks the female icon; any other value, including 0, picks the male
            // icon. The hua view is hidden on every row.
            viewHolder.setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.drawable.icon_female : R.drawable.icon_male)
                    .setText(R.id.tv_item_merit_name, item.getName())
                    .setVisible(R.id.hua, false)
                    .setOnClickListener(R.id.ll_goto_center, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // item is final, so the listener opens the user centre for the entry
                            // bound at this moment; a reused holder gets a new listener on its
                            // next bind.
                            Utils.openUserCenter(context, item.getCode());
                        }
                    });
            ImageLoadingManage.setRoundFaceImage(item.getFaceImageCode(), (ImageView) viewHolder.getView(R.id.roundImage));
            // With a total of 120, the text is the nianfo_total string, then "120", then the gx_ci
            // string, joined with no separators added here.
            if (gxData.getTypeId() == 1) {
                viewHolder.setText(R.id.tv_item_merit_value, context.getString(R.string.nianfo_total) + item.getTotalTimes() + context.getString(R.string.gx_ci));
            } else {
                viewHolder.setText(R.id.tv_item_merit_value, context.getString(R.string.zuochan_total) + item.getTotalTimes() + context.getString(R.string.minute));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoMeditationDataTop item) {
        // Every position uses the same layout, so rows never differ in view type.
        return R.layout.item_merit_center;
    }


}
