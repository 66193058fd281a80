/*
 * Drives a ListView of release records, followed by one footer row that asks for more data
 * whenever it is drawn. Each row shows who released which animal and how many, the cost or a free
 * label, a relative time and an avatar. The caller sets records with setNotes and refreshes with
 * notifyDataSetChanged. Row taps go to the item click listener along with the record. The viewMode
 * given at construction decides whether paid rows show a tag view.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.List;

public class NotesAdapter extends BaseAdapter {
    
    private static final String TAG = "AnimalAdapter";

    /*************************************** 类型一：内容 ***************************************/
    private static final int TYPE_CONTENT = 0;

    /*************************************** 类型二：底部 ***************************************/
    private static final int TYPE_BOTTOM = 1;
    
    /*************************************** 数据源 ***************************************/
    private List<ReleaseNoteBean> notes;

    /*************************************** 底部加载更多接口 ***************************************/
    private OnLoadMoreListener loadMoreListener;
    
    /***************************************Item 点击事件***************************************/
    private OnItemOnClickListener itemClickListener;
    
    /*************************************** 底部item 个数 ***************************************/
    private int footerCount = 1;
    
    /*************************************** 视图类型：0 时收费条目显示标签 ***************************************/
    private int viewMode = 0;
    
    
    /*************************************** 当前的上下文环境 ***************************************/
    private Context context;
    
    /**
     * viewMode 0 shows the tag on paid records, and any other value hides it. The list starts
     * null, so until setNotes is called only the footer is shown.
     */
    public NotesAdapter(Context context, int viewMode) {
        this.context = context;
        this.viewMode = viewMode;
    }
    
    /***************************************获取数据的总个数 ***************************************/
    
    public int getDataCount(){
        // A null list and an empty list both count as zero, keeping getCount at the single footer
        // row.
        if(null == notes || 0 == notes.size()){
            return 0;
        }
        return notes.size();
    }
    
    /*************************************** 是否为footer  ***************************************/
    
    public boolean isBottomPosition(int position){
        // footerCount is 1 here, so the footer is the first position past the data. For example,
        // 10 records make positions 0–9 content rows and position 10 the footer.
        return (footerCount != 0) && (position >= getDataCount());
    }
    
    /*************************************** 设置数据源 ***************************************/
    
    public void setNotes(List<ReleaseNoteBean> notes){
        // Keeps the caller's list reference without notifying. Taps read this list again when they
        // happen, so a later change to it affects what a tap reports.
        this.notes = notes;
    }
    
    /***************************************数据的个数 ***************************************/
    
    @Override
    public int getCount() {
        // Example: 10 records plus the footer give 11 rows, and no records give 1.
        return getDataCount() + footerCount;
    }

    @Override
    public Object getItem(int position) {
        // No row object or stable id is exposed; binding and taps read notes by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /*************************************** 屏幕滚动 复用 会调用 ***************************************/

    @Override
    public int getItemViewType(int position) {
        // The type is chosen from the position alone and is one of two values, matching
        // getViewTypeCount.
        int viewType;
        if (isBottomPosition(position)) {
            viewType = TYPE_BOTTOM;
        } else {
            viewType = TYPE_CONTENT;
        }
        return viewType;
    }

    /*************************************** ListView的复用体 ***************************************/

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ContentViewHolder contentViewHolder = null;
        // A new view is inflated and its holder stored as the tag; a recycled view of the same
        // type reuses its tag. The footer uses the item_animal_bottom layout.
        if (convertView == null) {
            switch (type) {
                case TYPE_CONTENT:
                    convertView = View.inflate(parent.getContext(), R.layout.item_notes_content, null);
                    contentViewHolder = new ContentViewHolder(convertView);
                    convertView.setTag(contentViewHolder);
                    break;
                case TYPE_BOTTOM:
                    convertView = View.inflate(parent.getContext(), R.layout.item_animal_bottom, null);
                    BottomViewHolder bottomViewHolder = new BottomViewHolder(convertView);
                    convertView.setTag(bottomViewHolder);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case TYPE_CONTENT:
                    contentViewHolder = (ContentViewHolder) convertView.getTag();
                    break;
                case TYPE_BOTTOM:
                    BottomViewHolder bottomViewHolder = (BottomViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        // Content rows are bound only when records exist. The footer calls onLoadMore on every
        // draw, so the listener may be invoked repeatedly for the same page.
        switch (type) {
            case TYPE_CONTENT:
                if(null != notes && 0 != notes.size()){
                    bindContent(contentViewHolder,position);
                    bindClick(contentViewHolder,position);
                }
                break;
            case TYPE_BOTTOM:
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
                break;
            default:
                break;
        }
        return convertView ;
    }
    
    /*************************************** 绑定中间内容 ***************************************/
    
    private void bindContent(ContentViewHolder contentViewHolder, int position) {
        ReleaseNoteBean item = notes.get(position);
        String name_ = item.Name;
        String animalName_ = item.AnimalName;
        int nums_ = item.Nums;
        
        contentViewHolder.nameText.setText(name_);
        
        // Uses the fish format when AnimalName contains the R.string.fishs text, and the
        // tortoise/bird format otherwise. Both formats receive the count first, then the animal
        // name.
        if(item.AnimalName.contains(context.getString(R.string.fishs))){
            contentViewHolder.detailText.setText(String.format(context.getString(R.string.read_result_fish),nums_,animalName_));
        }else{
            contentViewHolder.detailText.setText(String.format(context.getString(R.string.read_result_tortoise_bird),nums_,animalName_));
        }
       
        // The cost is Price times Nums divided by 100 in integer arithmetic, followed by the quan
        // string. For example, Price 250 and Nums 3 give 750/100 = 7, with the fraction dropped. A
        // Price of 0 or less shows the free label and always hides the tag.
        if(item.Price > 0 ){
            contentViewHolder.priceText.setText(((item.Price * item.Nums)/100) + context.getString(R.string.quan));
            // The tag's visibility is set on every branch, so a recycled row never keeps the tag
            // from an earlier paid record.
            if (viewMode==0){
                contentViewHolder.tagView.setVisibility(View.VISIBLE);
            }else{
                contentViewHolder.tagView.setVisibility(View.GONE);
            }
        }else{
            contentViewHolder.priceText.setText(context.getString(R.string.mianfei));
            contentViewHolder.tagView.setVisibility(View.GONE);
        }

        contentViewHolder.timeText.setText(RelativeDateFormat.formatRelativeTime(context,item.CreateTime));

        // The avatar is loaded as a round image from FaceImageCode.
        ImageLoadingManage.setRoundFaceImage(item.FaceImageCode,contentViewHolder.faceImage);
    }
    
    /*************************************** 绑定事件的监听 ***************************************/
    
    private void bindClick(ContentViewHolder contentViewHolder, final int position) {
        // The position is captured at bind time and the listener is replaced on every rebind. The
        // record is fetched from notes only when the row is tapped, so the callback gets whatever
        // the list holds at that index then.
        contentViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != itemClickListener){
                    itemClickListener.onItemClick(position,notes.get(position));
                }
            }
        });

    }

    /***************************************内容的item***************************************/

    class ContentViewHolder {
        /***************************************名字***************************************/
        TextView nameText;

        /***************************************介绍***************************************/
        TextView detailText;

        /***************************************时间***************************************/
        TextView timeText;
        
        /***************************************头像***************************************/
        ImageView faceImage;
        
        /***************************************价格***************************************/
        TextView priceText;
        
        /***************************************内容容器***************************************/
        RelativeLayout contentLayout;
        
        /***************************************标签***************************************/
        View tagView;

        
        /**
         * Looks up the seven row views once per inflated view. tagView is kept as a plain View
         * because only its visibility changes.
         */
        public ContentViewHolder(View convertView) {
            nameText = (TextView) convertView.findViewById(R.id.item_notes_content_name);
            detailText = (TextView) convertView.findViewById(R.id.item_notes_content_detail);
            timeText = (TextView) convertView.findViewById(R.id.item_notes_content_time);
            faceImage = (ImageView) convertView.findViewById(R.id.item_notes_content_img);
            priceText = (TextView) convertView.findViewById(R.id.item_notes_price);
            contentLayout = (RelativeLayout) convertView.findViewById(R.id.item_notes_content_rl);
            tagView = convertView.findViewById(R.id.item_notice_detail_tag);
        }
    }

    /***************************************底部---加载更多***************************************/

    class BottomViewHolder {
        /**
         * The footer holder keeps no views; it only marks the view as a footer through its tag.
         */
        public BottomViewHolder(View convertView) {
        }
    }

    /*************************************** Item 点击事件 ***************************************/
    
    public interface OnItemOnClickListener {
        /**
         * Receives the tapped row's index and the record at that index.
         */
        void onItemClick(int position, ReleaseNoteBean data);
    }

    /**
     * Without a listener, row taps do nothing.
     */
    public void setOnItemClickListener(OnItemOnClickListener listener) {
        this.itemClickListener = listener;
    }
    /*************************************** 底部加载更多的接口回调 ***************************************/

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Fires from getView each time the footer is bound, including when the list is empty and the
     * footer is the only row.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    
}
