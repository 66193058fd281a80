/*
 * Shows saved music search keywords as adapter_musicsearch rows, each with a delete button. The
 * adapter removes nothing itself: the button posts an EventBus message that carries the row
 * position, and a subscriber performs the removal.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchMusicHistoryBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicSearchHistoryAdapter extends SuperBaseAdapter<SearchMusicHistoryBean> {
    private Activity activity;
    public MusicSearchHistoryAdapter(Activity activity, List<SearchMusicHistoryBean> list){
        super(activity, list);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, final SearchMusicHistoryBean item, final int position) {
        helper.setText(R.id.music_search_content,item.getKeyWords());
        helper.setOnClickListener(R.id.music_search_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound, so it only points at
                // the right entry while the list hasn't shifted since that bind.
                EventBus.getDefault().post(new EventBusMessage(220, position));
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, SearchMusicHistoryBean item) {
        return R.layout.adapter_musicsearch;
    }
}
