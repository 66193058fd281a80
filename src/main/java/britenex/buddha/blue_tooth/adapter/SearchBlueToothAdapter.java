/*
 * Shows Bluetooth search results as rows of device numbers. Each number is formatted through a
 * string resource, and a tap on a row reports its position and device to the ItemClickListener.
 * Data enters only through refreshData, which replaces the list and redraws all rows; RecyclerView
 * then inflates rows in onCreateViewHolder and fills them in onBindViewHolder.
 */
package britenex.buddha.blue_tooth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchBlueToothAdapter extends RecyclerView.Adapter<SearchBlueToothAdapter.MyViewHolder> {
    private Context context;
    private List<BluetoothDeviceBean> devices = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public SearchBlueToothAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BluetoothDeviceBean device = devices.get(position);
        // The device number is inserted into the device_name resource with String.format, so that
        // resource needs exactly one placeholder that matches the value.
        holder.deviceMacId.setText(String.format( context.getString(R.string.device_name), device.getDeviceNo()));
        // The whole row layout takes the tap. The listener is replaced on each bind, so it always
        // carries the current row's position and device.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, device);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_blue_tooth, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Replaces the full content and redraws every row; passing an empty list clears the list.
     */
    public void refreshData(List<BluetoothDeviceBean> strings) {
        devices.clear();
        devices.addAll(strings);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView deviceMacId;
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            deviceMacId = itemView.findViewById(R.id.device_mac_id);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
