/*
 * Panel with two cards for the first two meditation entries of a list. refData fills the first
 * card from element 0, and the second card from element 1 when there is one; it shows the name,
 * the type label, the title, a participant count, a progress bar with a percentage, and a status
 * with its colour and mask. The list is kept after the call, and each card's click handler reads
 * it to pass the matching entry to the registered OnItemClickListener. Only the two-argument
 * constructor inflates the layout and wires the clicks.
 */
package britenex.buddha.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.List;

public class HotGxTwoView extends LinearLayout {
    private Context mContext;
    private LinearLayout mGxlistItem;
    private TextView mGxlistStatus;
    private TextView mGxlistYouke;
    private ImageView mGxlistBg;
    private View mGxlistBgMask;
    private TextView mGxlistTitle;
    private TextView mGxlistName;
    private TextView mGxlistType;
    private LinearLayout mGxlistItem1;
    private TextView mGxlistStatus1;
    private TextView mGxlistYouke1;
    private ImageView mGxlistBg1;
    private View mGxlistBgMask1;
    private TextView mGxlistTitle1;
    private TextView mGxlistName1;
    private TextView mGxlistType1;
    /**
     * The list from the last refData call, kept by reference and read on every click; it is stored
     * even when null or empty.
     */
    private List<DtoMeditation> mHotList;
    private ProgressBar progress_bar;
    private ProgressBar progress_bar1;
    private TextView completeness;
    private TextView completeness1;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public HotGxTwoView(Context context) {
        super(context);
    }

    /**
     * Only this constructor calls initView and initEvent; the other two call only super, so the
     * child view fields are set only on this path.
     */
    public HotGxTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public HotGxTwoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initData() {

    }

    private void initEvent() {
        mGxlistItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // First card: it passes element 0 when the list has any entries and a listener is
                // set; otherwise the tap does nothing.
                if (mHotList!=null&&mHotList.size()!=0) {
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(mHotList.get(0));
                    }
                }
            }
        });

        mGxlistItem1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHotList!=null&&mHotList.size()!=0) {
                    int size = mHotList.size();
                    // The second card passes element 1 only when the list holds at least two
                    // entries, so with a list of one its tap does nothing.
                    if (size>=2){
                        if (mOnItemClickListener!=null){
                            mOnItemClickListener.onItemClick(mHotList.get(1));
                        }
                    }

                }
            }
        });
    }

    private void initView() {
        // View.inflate with this as root attaches the layout to this view, and the returned view
        // is this panel, so the lookups below search its children.
        View view = View.inflate(getContext(), R.layout.layout_hotgxtwo, this);
        mGxlistItem = (LinearLayout)view. findViewById(R.id.gxlist_item);
        mGxlistStatus = (TextView)view. findViewById(R.id.gxlist_status);
        mGxlistYouke = (TextView) view.findViewById(R.id.gxlist_youke);
        mGxlistBg = (ImageView) view.findViewById(R.id.gxlist_bg);
        mGxlistBgMask = view.findViewById(R.id.gxlist_bg_mask);
        mGxlistTitle = (TextView) view.findViewById(R.id.gxlist_title);
        mGxlistName = (TextView) view.findViewById(R.id.gxlist_name);
        mGxlistType = (TextView)view. findViewById(R.id.gxlist_type);
        mGxlistItem1 = (LinearLayout) view.findViewById(R.id.gxlist_item1);
        mGxlistStatus1 = (TextView) view.findViewById(R.id.gxlist_status1);
        mGxlistYouke1 = (TextView) view.findViewById(R.id.gxlist_youke1);
        mGxlistBg1 = (ImageView)view.findViewById(R.id.gxlist_bg1);
        mGxlistBgMask1 = view.findViewById(R.id.gxlist_bg_mask1);
        mGxlistTitle1 = (TextView) view.findViewById(R.id.gxlist_title1);
        mGxlistName1 = (TextView) view.findViewById(R.id.gxlist_name1);
        mGxlistType1 = (TextView) view.findViewById(R.id.gxlist_type1);
        progress_bar = view.findViewById(R.id.progress_bar);
        progress_bar1 = view.findViewById(R.id.progress_bar1);
        completeness = view.findViewById(R.id.completeness);
        completeness1 = view.findViewById(R.id.completeness1);
    }

    @SuppressLint("SetTextI18n")
    public void refData(List<DtoMeditation> list) {
        try {
            mHotList=list;
            // An empty or null list returns without touching any view, so both cards keep whatever
            // the last call showed.
            if (mHotList==null||mHotList.size()==0) {
                return;
            }
            if (mHotList.size()>=2) {
                DtoMeditation dtoMeditation = mHotList.get(0);
                ImageLoadingManage.loadTransformedDefault(mContext,dtoMeditation.getBgUrl(),mGxlistBg,new GlideRoundTransform(mContext,5));
                mGxlistName.setText(dtoMeditation.getName());
                // A type id of 1 gets the nianfo label; any other value, including unknown ones,
                // gets the zuochan label.
                if (dtoMeditation.getTypeId() == 1) {
                    mGxlistType
                            //念佛供修
                            .setText(mContext.getResources().getString(R.string.dynamic_share_type_master_nianfo));
                } else {
                    mGxlistType.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_zuochan));
                }
                //供僧名
                mGxlistTitle.setText( dtoMeditation.getTitle());
                mGxlistYouke.setText(dtoMeditation.getGuests()+"参与");
                // Only statuses 1, 2 and 3 change the status text, and any other value leaves the
                // earlier text and colour. Status 2 does not set the mask, so a mask from an
                // earlier status 1 or 3 remains.
                switch (dtoMeditation.getStatus()){
                    case 1://预定
                        mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_yuding));
                        mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_99));
                        mGxlistBgMask.setBackgroundResource(R.color.color_33ffffff);
                        break;
                    case 2://进行中
                        mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_runing));
                        mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffccad52));
                        break;
                    case 3://结束
                        mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_end));
                        mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_99));
                        mGxlistBgMask.setBackgroundResource(R.color.color_33000000);
                        break;
                }



                // Second card, filled in the same way as the first from element 1.
                DtoMeditation dto =mHotList.get(1);
                ImageLoadingManage.loadTransformedDefault(mContext,dto.getBgUrl(),mGxlistBg1,new GlideRoundTransform(mContext,5));
                mGxlistName1.setText(dto.getName());
                if (dto.getTypeId() == 1) {
                    mGxlistType1
                            .setText(mContext.getResources().getString(R.string.dynamic_share_type_master_nianfo));
                } else {
                    mGxlistType1.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_zuochan));
                }
                progress_bar.setMax(dtoMeditation.getTargetNums());
                progress_bar.setProgress(dtoMeditation.getRealFinishNums());
                // Counts are turned into doubles so the division is not integer division: 45 of 60
                // gives 0.75, then 75, shown as "75%".
                double a = dtoMeditation.getRealFinishNums();
                double b = dtoMeditation.getTargetNums();
                int percent = (int) ((a / b) * 100);
                // The cast truncates, so the finish text shows for any ratio from 1.00 up to but
                // not including 1.01: 1005 of 1000 gives 100.5, truncated to 100, and shows
                // finish, while 1010 of 1000 shows "101%". A target and finish of 0 give NaN,
                // which casts to 0 and shows "0%".
                if (percent==100){
                    completeness.setText(mContext.getString(R.string.finish));
                }else {
                    completeness.setText(percent+"%");
                }
                progress_bar1.setMax(dto.getTargetNums());
                progress_bar1.setProgress(dto.getRealFinishNums());
                double a1 = dto.getRealFinishNums();
                double b1 = dto.getTargetNums();
                int percent1 = (int) ((a1 / b1) * 100);
                if (percent1==100){
                    completeness1.setText(mContext.getString(R.string.finish));
                }else {
                    completeness1.setText(percent1+"%");
                }
                //供僧名
                mGxlistTitle1.setText( dto.getTitle());
                mGxlistYouke1.setText(dto.getGuests()+"参与");
                switch (dto.getStatus()){
                    case 1://预定
                        mGxlistStatus1.setText(mContext.getResources().getString(R.string.gx_yuding));
                        mGxlistStatus1.setTextColor(mContext.getResources().getColor(R.color.color_99));
                        mGxlistBgMask1.setBackgroundResource(R.color.color_33ffffff);
                        break;
                    case 2://进行中
                        mGxlistStatus1.setText(mContext.getResources().getString(R.string.gx_runing));
                        mGxlistStatus1.setTextColor(mContext.getResources().getColor(R.color.color_ffccad52));
                        break;
                    case 3://结束
                        mGxlistStatus1.setText(mContext.getResources().getString(R.string.gx_end));
                        mGxlistStatus1.setTextColor(mContext.getResources().getColor(R.color.color_99));
                        mGxlistBgMask1.setBackgroundResource(R.color.color_33000000);
                        break;
                }
            }else {
                // With exactly one entry only the first card is filled, and the second card's
                // views keep what they last showed.
                DtoMeditation dtoMeditation = mHotList.get(0);
                ImageLoadingManage.loadTransformedDefault(mContext,dtoMeditation.getBgUrl(),mGxlistBg,new GlideRoundTransform(mContext,5));
                mGxlistName.setText(dtoMeditation.getName());
                if (dtoMeditation.getTypeId() == 1) {
                    mGxlistType
                            //念佛供修
                            .setText(mContext.getResources().getString(R.string.dynamic_share_type_master_nianfo));
                } else {
                    mGxlistType.setText(mContext.getResources().getString(R.string.dynamic_share_type_master_zuochan));
                }
                progress_bar.setMax(dtoMeditation.getTargetNums());
                progress_bar.setProgress(dtoMeditation.getRealFinishNums());
                double a = dtoMeditation.getRealFinishNums();
                double b = dtoMeditation.getTargetNums();
                int percent = (int) ((a / b) * 100);
                if (percent==100){
                    completeness.setText(mContext.getString(R.string.finish));
                }else {
                    completeness.setText(percent+"%");
                }
                //供僧名
                mGxlistTitle.setText( dtoMeditation.getTitle());
                mGxlistYouke.setText(dtoMeditation.getGuests()+"参与");
                switch (dtoMeditation.getStatus()){
                    case 1://预定
                        mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_yuding));
                        mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_99));
                        mGxlistBgMask.setBackgroundResource(R.color.color_33ffffff);
                        break;
                    case 2://进行中
                        mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_runing));
                        mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffccad52));
                        break;
                    case 3://结束
                        mGxlistStatus.setText(mContext.getResources().getString(R.string.gx_end));
                        mGxlistStatus.setTextColor(mContext.getResources().getColor(R.color.color_99));
                        mGxlistBgMask.setBackgroundResource(R.color.color_33000000);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the entry of the tapped card.
     */
    public interface OnItemClickListener{
        void onItemClick(DtoMeditation dto);
    }
}
