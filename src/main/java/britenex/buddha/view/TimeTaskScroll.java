/*
 * A TimerTask that makes a ListView creep forward: each run posts a message to a Handler, which
 * scrolls the list by one pixel on the thread the Handler was created on. The constructor installs
 * a new WishTreeAdapter on the list, and update replaces its items.
 */
package britenex.buddha.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import britenex.buddha.adapter.WishTreeAdapter;
import britenex.buddha.entity.WishTreeBean;

import java.util.List;
import java.util.TimerTask;

/**
 * 借助Timer与Handler实现ListView的自动滚动
 *
 */

public class TimeTaskScroll extends TimerTask {

    public ListView listView;

    public WishTreeAdapter wishTreeAdapter;

    public TimeTaskScroll(Context context,ListView listView, List<WishTreeBean> data) {
        this.listView = listView;
        wishTreeAdapter = new WishTreeAdapter(data);
        listView.setAdapter(wishTreeAdapter);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One pixel per message, so the scroll speed is set only by how often the timer runs.
            listView.smoothScrollBy(1, 0);
        }

    };

    @Override
    public void run() {
        // The timer thread only posts a message; the view is touched in handleMessage.
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }


    public void update(List<WishTreeBean> data){
        wishTreeAdapter.setItems(data);
    }

}
