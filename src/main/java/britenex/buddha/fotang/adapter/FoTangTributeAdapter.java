/*
 * Shows tribute items in a RecyclerView, each with a level image, a name and either a merit amount
 * or a placeholder view, and passes row taps to a registered listener. setTributes swaps the list
 * and triggers a full rebind. Highlight image views and a selected index are stored separately so
 * callers can read them back. Whether the merit amount appears depends on the installed package
 * and on the item's price.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FoTangTributeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FoTangTributeAdapter";
    private final Context context;
    /**
     * setHighlightViews replaces the contents, and getImageViews returns this same list rather
     * than a copy.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<TributeBean> tributes;
    private int highlightPosition;
    private MOtemClickListener listener;
    private int selectedIndex;

    public FoTangTributeAdapter(Context context, List<TributeBean> tributes) {
        this.context = context;
        this.tributes = tributes;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setHighlightViews(int highlightPosition,ImageView... imageViews) {
        // Because the list is cleared first, each call replaces the earlier highlight views
        // instead of adding to them.
        this.imageViews.clear();
        for (ImageView imageView:imageViews)
            this.imageViews.add(imageView);
        this.highlightPosition = highlightPosition;
    }


    public void setOnTributeClickListener(MOtemClickListener listener) {
        this.listener = listener;
    }

    //传入的itembean
    public interface MOtemClickListener {
        void onTributeClick(TributeBean tribute);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        return tributes == null ? 0 : tributes.size();
    }

    public void setTributes(List<TributeBean> tributes) {
        this.tributes = tributes;
        // notifyDataSetChanged rebinds every visible row from the new list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHold viewHold = (MyViewHold) holder;
        final TributeBean tributeObj = tributes.get(position);
        // The listener field is read at tap time, so a listener set after binding still gets taps.
        // While none is set, taps do nothing.
        viewHold.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTributeClick(tributeObj);
                    tributeObj.getTributeTypeId();
                }
            }
        });


        int id = tributeObj.getId();
        // An id of 26 goes to Utils.setLevelImage as 32, and every other id passes through
        // unchanged.
        if (id==26)id=32;
        Utils.setLevelImage(id, viewHold.iv_tribute);
        viewHold.tv_name.setText(tributeObj.getName());
        // On every path exactly one of ll_merit and noMerit is visible. Recycled holders need this
        // so they don't keep the previous item's state.
        if (PackageJudgeUtil.isZhcPackage(context)) {
            //一律不显示功德内容
            viewHold.ll_merit.setVisibility(View.GONE);
            viewHold.noMerit.setVisibility(View.VISIBLE);
        } else {
            if (tributeObj.getPrice() <= 0) {
                viewHold.ll_merit.setVisibility(View.GONE);
                viewHold.noMerit.setVisibility(View.VISIBLE);
            } else {
                viewHold.ll_merit.setVisibility(View.VISIBLE);
                viewHold.noMerit.setVisibility(View.GONE);
                // The stored price is divided by 100 and the quan string is appended for display.
                // Prices of zero or below take the placeholder branch above.
                viewHold.tv_merit.setText(tributeObj.getPrice() / 100 + context.getString(R.string.quan));
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_fotang_tribute, null);
        MyViewHold viewHold = new MyViewHold(view);
        return viewHold;
    }

    class MyViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_item)
        LinearLayout ll_item;
        @Bind(R.id.iv_gongping)
        ImageView iv_tribute;
        @Bind(R.id.tribute_name)
        TextView tv_name;
        @Bind(R.id.view)
        View noMerit;
        @Bind(R.id.ll_merit)
        View ll_merit;
        @Bind(R.id.tv_merit)
        TextView tv_merit;

        public MyViewHold(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields through the matching ViewBinder, so they are
            // set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
