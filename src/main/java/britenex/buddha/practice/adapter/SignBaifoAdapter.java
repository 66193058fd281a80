/*
 * Shows sign-in days in the item_sign_baifo layout. Status 1 picks the signed image and any other
 * status the unsigned one, while the sign-vouchers label is hidden in both cases. Each row shows
 * its day number with 天, and the vouchers image appears from day 7 on.
 */
package britenex.buddha.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SignBean;

import java.util.ArrayList;
import java.util.List;

public class SignBaifoAdapter extends RecyclerView.Adapter<SignBaifoAdapter.MyViewHolder> {
    private List<SignBean> beans;
    private Context context;

    public SignBaifoAdapter(Context context) {
        beans = new ArrayList<>();
        this.context = context;
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        final SignBean bean = beans.get(i);
        // Only the image differs between the branches; both hide signVouchersView.
        if (bean.getStatus() == 1) {
            myViewHolder.imageView.setImageResource(R.drawable.already_sign_baifo);
            myViewHolder.signVouchersView.setVisibility(View.GONE);
        } else {
            myViewHolder.imageView.setImageResource(R.drawable.sign_baifo);
            myViewHolder.signVouchersView.setVisibility(View.GONE);
        }

        myViewHolder.dayView.setText(bean.getDay() + "天");

        // Days 7 and above show the vouchers image. INVISIBLE keeps its space, so the rows line
        // up.
        if (bean.getDay() > 6) {
            myViewHolder.vouchersView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.vouchersView.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup container, int type) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_sign_baifo, container, false);
        return new MyViewHolder(contentView);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Copies the elements into the adapter's own list and redraws every row.
     */
    public void refreshData(List<SignBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView dayView;
        TextView signVouchersView;
        ImageView vouchersView;

        public MyViewHolder(View contentView) {
            super(contentView);
            // Cast to ImageView here, where SignAdapter casts the same id to TextView; the cast
            // must match the view in item_sign_baifo, or it throws ClassCastException.
            vouchersView = (ImageView) contentView.findViewById(R.id.vouchers);
            imageView = (ImageView) contentView.findViewById(R.id.image_view);
            dayView = (TextView) contentView.findViewById(R.id.day);
            signVouchersView = (TextView) contentView.findViewById(R.id.sign_vouchers);
        }
    }
}
