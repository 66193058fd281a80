/*
 * Routes each gift to one of two banners. addGift first folds a gift into a banner already showing
 * the same gift from the same sender; otherwise it queues the gift and fills any idle banner. Each
 * banner calls showNext when it hides, so queued gifts drain in arrival order. setGiftLayout must
 * be called before gifts are added, because until then gifts only queue.
 */
package britenex.buddha.gongxiu.sendgift.view;

import android.content.Context;

import britenex.buddha.gongxiu.sendgift.entity.GiftModel;

import java.util.LinkedList;

/**
 * 送礼横幅的排队：两个横幅位轮流显示，同一人连送同一礼物时累加数量，其余排队等空位
 */
public class GiftControl {

    private final LinkedList<GiftModel> queue = new LinkedList<>();
    private GiftFrameLayout[] layouts = new GiftFrameLayout[0];

    public GiftControl(Context context) {
    }

    public void setGiftLayout(GiftFrameLayout first, GiftFrameLayout second) {
        layouts = new GiftFrameLayout[]{first, second};
        for (GiftFrameLayout layout : layouts) {
            layout.setOnHidden(new Runnable() {
                @Override
                public void run() {
                    showNext();
                }
            });
        }
    }

    public void addGift(GiftModel model) {
        for (GiftFrameLayout layout : layouts) {
            if (layout.isSameGift(model)) {
                layout.addCount(model.getGiftCount());
                return;
            }
        }
        queue.add(model);
        showNext();
    }

    private void showNext() {
        for (GiftFrameLayout layout : layouts) {
            if (queue.isEmpty()) {
                return;
            }
            // When both banners are busy, the gift waits in the queue until one of them hides.
            if (!layout.isShowing()) {
                layout.show(queue.poll());
            }
        }
    }

    public void release() {
        queue.clear();
        for (GiftFrameLayout layout : layouts) {
            layout.release();
        }
    }
}
