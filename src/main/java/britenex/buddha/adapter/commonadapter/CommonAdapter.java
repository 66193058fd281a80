/*
 * Binds a list of items to RecyclerView rows that all use one layout. onCreateViewHolder inflates
 * layoutId through ViewHolder.obtain and attaches tap and long-press handlers. onBindViewHolder
 * records the position and passes the holder and its item to the subclass's convert. Items live in
 * data, which replaceData and setItems empty and refill before calling notifyDataSetChanged. The
 * handlers resolve the row's current adapter position when the tap happens and hand the matching
 * item to the optional OnItemClickListener.
 */
package britenex.buddha.adapter.commonadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected int layoutId;
    protected LayoutInflater inflater;

    /**
     * Never null after construction, because the constructor only replaces it with a non-null
     * list, so getItemCount, replaceData and setItems can use it directly.
     */
    protected List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;


    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.layoutId=layoutId;
        if (data!=null){
            // Keeps the caller's list object, not a copy, so the clear and addAll calls in
            // replaceData and setItems also change that caller's list.
            this.data=data;
        }
    }

    /**
     * Only changed by setViews and handed out by getViews, and the adapter itself never reads it.
     */
    private List<ImageView> views=new ArrayList<>();
    /**
     * 获取不同适配器需要设置的ImageView
     */
    public List<ImageView> getViews(){
        return views;
    }

    /**
     * getAdapterPosition takes pending updates into account and returns NO_POSITION when the
     * holder's item was removed or has not been laid out yet.
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Gives the holder its real position; obtain created it with -1.
        holder.setPosition(position);
        convert(holder,data.get(position),position);
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    public int getItemCount() {
        return data==null ? 0:data.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null convertView always makes obtain inflate a fresh row, because RecyclerView does
        // its own recycling.
        ViewHolder holder =ViewHolder.obtain(context, null, parent, layoutId, -1);
        bindClickListeners(parent, holder, viewType);
        return holder;
    }

    /**
     * 更新数据，替换原有数据
     */
    public void replaceData(List<T> items) {
        // Copies before clearing so that passing the adapter's own list still works: if items is
        // data holding 3 entries, clearing first would leave 0 entries to add back.
        List<T> newItems = new ArrayList<>(items);
        if (this.data != null) {
            data.clear();
        }
        Log.i("test",items.size()+"----");
        this.data.addAll(newItems);
        Log.i("test",this.data.size()+"----");
        notifyDataSetChanged();
    }

    public  void setViews(ImageView... iv){
        // Replaces any ImageViews stored earlier; calling it with no arguments leaves the list
        // empty.
        views.clear();
        for(ImageView img :iv){
            views.add(img);
        }
    }

    protected void bindClickListeners(final ViewGroup parent, final ViewHolder holder, int viewType){
        if(!isItemClickable(viewType)){
            return;
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is read when the tap happens, so setItemClickListener also affects
                // holders that were created before it was called.
                if(itemClickListener!=null){
                    int position = getPosition(holder);
                    // Ignores taps on a row whose item is being removed, where data.get would have
                    // no matching index.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onItemClick(parent,v,data.get(position),position);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if(itemClickListener!=null){
                    int position = getPosition(holder);
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // The returned value tells the view system whether the long press was
                    // consumed; false lets normal handling go on.
                    return itemClickListener.onItemLongClick(parent,v,data.get(position),position);
                }
                return false;
            }
        });
    }


    /**
     * Whether supports click on item.You needn't override this if you want to support click events.
     */
    protected boolean isItemClickable(int viewType){
        return true;
    }
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * 更新数据，不保留原有数据
     */
    public void setItems(List<T> items) {
        List<T> newItems = new ArrayList<>(items);
        if (this.data != null) {
            data.clear();
        }
        this.data.addAll(newItems);
        notifyDataSetChanged();

    }

}
