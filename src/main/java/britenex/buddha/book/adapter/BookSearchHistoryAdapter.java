/*
 * Binds search-history keywords into adapter_musicsearch rows and reports delete taps on the
 * default EventBus instead of changing the list itself.
 */
package britenex.buddha.book.adapter;

import android.app.Activity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchBookHistoryBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookSearchHistoryAdapter extends SuperBaseAdapter<SearchBookHistoryBean> {
    private Activity mActivity;

    public BookSearchHistoryAdapter(Activity context, List<SearchBookHistoryBean> data) {
        super(context, data);
        mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SearchBookHistoryBean item, final int position) {
        holder.setText(R.id.music_search_content, item.getKeyWords());
        holder.setOnClickListener(R.id.music_search_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends code 268 with the position captured when this row was bound; removing the
                // entry is left to whatever subscribes to EventBusMessage.
                EventBus.getDefault().post(new EventBusMessage(268, position));
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, SearchBookHistoryBean item) {
        return R.layout.adapter_musicsearch;
    }
}
