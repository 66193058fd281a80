/*
 * Binds a list of Bluetooth device records to rows. Each row shows the device name, the battery
 * percentage and an optional version, plus two buttons whose labels depend on the connection flag
 * and the status code. The caller hands in data through refreshData, which replaces the whole list
 * and redraws. RecyclerView then inflates rows in onCreateViewHolder and fills them in
 * onBindViewHolder. A tap on the connect button goes to onItemSelected and a tap on the second
 * button goes to onItemChildClicked, both on the listener given at construction, with the row
 * position and device.
 */
package britenex.buddha.blue_tooth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class BlueToothAdapter extends RecyclerView.Adapter<BlueToothAdapter.MyViewHolder> {
    private Context context;
    /**
     * The adapter's own list. refreshData copies the caller's elements into it rather than keeping
     * the caller's list object.
     */
    private List<BluetoothDeviceBean> devices = new ArrayList<>();
    private OnItemClickListen itemClickListener;

    public BlueToothAdapter(Context context, OnItemClickListen itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BluetoothDeviceBean device = devices.get(position);
        holder.deviceName.setText(device.getDeviceName());
        // The battery value is shown as the raw number with a percent sign appended, so 80 is
        // shown as "80%".
        holder.battery.setText(device.getEquantity() + "%");
        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous item left on it.
        if (!"".equals(device.getVersion())) {
            holder.deviceVersion.setVisibility(View.VISIBLE);
            holder.deviceVersion.setText( device.getVersion() + "");
        } else {
            holder.deviceVersion.setVisibility(View.GONE);
        }
        // An isConnect value of 0 gives the connect label with white text; any other value gives
        // the stop label and the success background.
        if (device.getIsConnect() == 0) {
            holder.connectDevice.setBackgroundResource(R.drawable.shape_connect_device);
            holder.connectDevice.setText(context.getString(R.string.connect_device));
            holder.connectDevice.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.connectDevice.setBackgroundResource(R.drawable.shape_connect_device_success);
            holder.connectDevice.setText(context.getString(R.string.stop_device));
            holder.connectDevice.setTextColor(Color.parseColor("#CCAD51"));
        }
        // This overwrites the name set at the top of the method. When the device number is not
        // empty it is appended after a space, so name "A" with number "01" shows "A 01".
        if (!"".equals(device.getDeviceNo())) {
            holder.deviceName.setText(device.getDeviceName() + " " + device.getDeviceNo());
        } else {
            holder.deviceName.setText(device.getDeviceName());
        }
        // Only status 2 switches the second button to the delete label; every other status shows
        // the unbinding label.
        if (device.getStatus() != 2) {
            holder.unbundlingFacility.setText(context.getString(R.string.unbundling_facility));
        } else {
            holder.unbundlingFacility.setText(context.getString(R.string.delete_facility));
        }
        // Listeners are set again on every bind, replacing the ones left from the row's previous
        // item. Each listener captures this bind's position and device.
        holder.connectDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemClickListener.onItemSelected(position, device);
            }
        });
        holder.unbundlingFacility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemChildClicked(position, device);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blue_tooth, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Clears and refills the list, then notifyDataSetChanged redraws every row because no finer
     * change details are tracked. An empty list leaves the view with no rows.
     */
    public void refreshData(List<BluetoothDeviceBean> strings) {
        devices.clear();
        devices.addAll(strings);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        TextView battery;
        TextView deviceVersion;
        TextView connectDevice;
        TextView unbundlingFacility;
        LinearLayout layout;

        /**
         * Looks up each child view once when a row is inflated, so later binds don't search the
         * view tree again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.device_name);
            battery = itemView.findViewById(R.id.battery);
            deviceVersion = itemView.findViewById(R.id.device_version);
            connectDevice = itemView.findViewById(R.id.connect_device);
            layout = itemView.findViewById(R.id.layout);
            unbundlingFacility = itemView.findViewById(R.id.unbundling_facility);
        }
    }
}
