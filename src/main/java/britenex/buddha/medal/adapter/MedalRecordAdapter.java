/*
 * RecyclerView adapter for medal receipt record rows, each inflated from item_medal_record and
 * holding an image and name, time and intro views that its holder looks up once. It keeps the
 * context used for inflation and an ItemClickListener given at construction, but holds no list of
 * records of its own.
 */
package britenex.buddha.medal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.interf.ItemClickListener;

/**
 * 领取勋章记录
 */
public class MedalRecordAdapter extends RecyclerView.Adapter<MedalRecordAdapter.MyViewHolder> {

    private Context context;
    private ItemClickListener itemClickListener;

    public MedalRecordAdapter(Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    /**
     * Holds the four row views found once at inflation so binds can reach them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView medalImage;
        TextView medalName,medalTime,medalIntro;

        public MyViewHolder(View view) {
            super(view);
            medalImage = view.findViewById(R.id.medal_img);
            medalName = view.findViewById(R.id.medal_name);
            medalTime = view.findViewById(R.id.medal_time);
            medalIntro = view.findViewById(R.id.medal_intro);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_medal_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
