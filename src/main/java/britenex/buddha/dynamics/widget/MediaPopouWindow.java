/*
 * Full-width popup that lists media buckets in a RecyclerView, sized to the screen height minus
 * the given top and bottom offsets. The constructor copies the bucket list, inflates the layout
 * and builds a BucketAdapter seeded with the selected index. It then sets the list height to 80%
 * of the popup height. Tapping a bucket reports its position to the optional callback and
 * dismisses the popup, and tapping the empty area also dismisses it. After changing the index with
 * setSelectedIndex, call update() to push it to the adapter and redraw.
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import britenex.buddha.R;
import britenex.buddha.dynamics.adapter.BucketAdapter;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.utils.Utils;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class MediaPopouWindow extends PopupWindow {

    /**
     * Looked up in initViews, and it must be set before the constructor reads its layout params.
     */
    RecyclerView recyclerView;
    /**
     * The popup's own list. The caller's list is copied once in the constructor, so later changes
     * to that list are not shown.
     */
    private List<MediaBucketItem> bucketItems = new ArrayList<>();
    private BucketAdapter adapter;
    private Context context;
    /**
     * Highlighted bucket, handed to the adapter at construction and again on each update().
     */
    private int selectedIndex = 0;
    private MediaPopCallbck callback;
    private View contentView;
    private View emptyView;

    public MediaPopCallbck getCallback() {
        return callback;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setCallback(MediaPopCallbck callback) {
        this.callback = callback;
    }

    /**
     * Only stores the index, and the adapter sees it on the next update() call.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public MediaPopouWindow(Context context, int top, int bottom, int select, List<MediaBucketItem> bucketItemList) {
        bucketItems.addAll(bucketItemList);
        this.context = context;
        selectedIndex = select;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a screen size y of 1920 with top 200 and bottom 150 gives a popup 1570 high and
        // a list of 1256 (80%, truncated by the cast).
        int height = Utils.getScreenSize(context).y - bottom - top;
        setHeight(height);
        contentView = View.inflate(context, R.layout.pop_media_piker, null
        );
        setContentView(contentView);
        ButterKnife.bind(contentView);
        // initViews has to run first because the following lines read recyclerView's layout
        // params.
        initViews();

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = (int) (height * 0.8);
        recyclerView.setLayoutParams(layoutParams);
        // Transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
    }

    private void initViews() {
        emptyView = contentView.findViewById(R.id.pop_media_empty);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_media_recycle);
        adapter = new BucketAdapter(context, selectedIndex, bucketItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
        adapter.setItemClickListener(new BucketAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MediasItem mediasItem) {
                // The callback is optional and the popup dismisses either way. The MediasItem
                // argument is ignored and only the position is reported.
                if (callback != null) callback.onItemSelected(position);
                dismiss();
            }
        });
        // Tapping the empty region closes the popup without reporting a selection.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void update() {
        super.update();
        adapter.setSelectedPosition(selectedIndex);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of the tapped bucket.
     */
    public interface MediaPopCallbck {
        void onItemSelected(int selectedIndex);
    }
}
