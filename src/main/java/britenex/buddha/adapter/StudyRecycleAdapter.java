/*
 * Shows study menu entries as an icon and a title, and opens a screen when an entry is tapped. The
 * screen is chosen by the row's position, not by anything in StudyItemBean, so the order of the
 * list decides where each entry leads.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.entity.StudyItemBean;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.news.activity.NewsHomeActivity;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class StudyRecycleAdapter extends SuperBaseAdapter<StudyItemBean> {
    private Context context;

    public StudyRecycleAdapter(Context context, List<StudyItemBean> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, StudyItemBean bean, int position) {

        holder.setText(R.id.study_item_tv, bean.getTitle());
        holder.setImageResource(R.id.study_item_iv, bean.getIcon());
        // The listener captures position as of this bind, so rows that move without being rebound
        // keep their old target.
        holder.setOnClickListener(R.id.study_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0, 1, 2, 4, 5 and 6 start GxListActivity, NewsHomeActivity,
                // DepthActivity, BookHomeNewActivity, MusicActivityGroupNew and CalendarActivity
                // in that order; a tap at any other position does nothing.
                switch (position) {
                    case 0:
                        //共修
                        context.startActivity(new Intent(context, GxListActivity.class));
                        break;
                    case 1:
                        //新闻
                        context.startActivity(new Intent(context, NewsHomeActivity.class));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, DepthActivity.class));
                        //深度
                        break;
                    case 4:
                        //藏书
                        context.startActivity(new Intent(context, BookHomeNewActivity.class));
                        break;
                    case 5:
                        context.startActivity(new Intent(context, MusicActivityGroupNew.class));
                        break;
                    case 6:
                        context.startActivity(new Intent(context, CalendarActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, StudyItemBean item) {
        return R.layout.item_study;
    }
}
