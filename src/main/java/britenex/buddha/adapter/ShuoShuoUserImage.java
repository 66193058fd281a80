/*
 * Fills a RecyclerView with a fixed 25 rows inflated from shuoshuo_detail_userimage and binds no
 * data into them.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;

public class ShuoShuoUserImage extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    public ShuoShuoUserImage( Context context) {
        this.context= context;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder= (ViewHolder)viewHolder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout params on the layout's root are dropped.
        View view = View.inflate(context, R.layout.shuoshuo_detail_userimage,null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count does not depend on data; the adapter holds none.
        return 25;
    }

    class ViewHolder extends  RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
