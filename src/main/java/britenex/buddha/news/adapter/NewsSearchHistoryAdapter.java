/*
 * Shows each saved news search keyword in an adapter_musicsearch row, and turns a tap on its
 * delete control into an EventBus message; removing the entry is left to whatever subscribes.
 */
package britenex.buddha.news.adapter;

import android.app.Activity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchHistoryNewsBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * file 新闻搜索历史
 */

public class NewsSearchHistoryAdapter extends SuperBaseAdapter<SearchHistoryNewsBean> {
    private Activity activity;
    public NewsSearchHistoryAdapter(Activity context, List<SearchHistoryNewsBean> datas) {
        super(context, datas);
        this.activity = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, SearchHistoryNewsBean item) {
        return R.layout.adapter_musicsearch;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHistoryNewsBean bean, final int position) {
        holder.setText(R.id.music_search_content, bean.getKeyWords());
        // The listener captures the position the row was bound at and posts it, boxed in an
        // EventBusMessage with code 307, on the default bus, so the subscriber identifies the
        // entry by index.
        holder.setOnClickListener(R.id.music_search_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage(
                        307, Integer.valueOf(position)
                ));
            }
        });
    }
}
