/*
 * Shows one row per sign-in day. Status 1 shows the signed icon and hides the sign-vouchers label;
 * any other status shows the other icon and the label. Every row shows its day number followed by
 * 天, and the vouchers view appears only from day 7 on. refreshData replaces the list and redraws
 * it.
 */
package britenex.buddha.practice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SignBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyViewHolder> {
    private List<SignBean> beans;
    private Context context;
    private ItemClickListener listener;

    public SignAdapter(Context context, ItemClickListener listener) {
        beans = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }


    /**
     * Suppressed because the day text is built by concatenation instead of a string resource.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        final SignBean bean = beans.get(i);
        // Both branches set the image and the label visibility, so recycled rows never keep a
        // previous state.
        if (bean.getStatus() == 1) {
            myViewHolder.imageView.setImageResource(R.drawable.sign_icon);
            myViewHolder.signVouchersView.setVisibility(View.GONE);
        } else {
            myViewHolder.imageView.setImageResource(R.drawable.merit_cneter2);
            myViewHolder.signVouchersView.setVisibility(View.VISIBLE);
        }

        myViewHolder.dayView.setText(bean.getDay() + "天");

        // Days 7 and above show the vouchers view, so day 6 hides it and day 7 shows it. INVISIBLE
        // keeps its space, so rows stay aligned.
        if (bean.getDay() > 6) {
            myViewHolder.vouchersView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.vouchersView.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup container, int type) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_sign, container, false);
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
        TextView vouchersView;

        public MyViewHolder(View contentView) {
            super(contentView);
            vouchersView = (TextView) contentView.findViewById(R.id.vouchers);
            imageView = (ImageView) contentView.findViewById(R.id.image_view);
            dayView = (TextView) contentView.findViewById(R.id.day);
            signVouchersView = (TextView) contentView.findViewById(R.id.sign_vouchers);
        }
    }
}
