/*
 * Shows the user's registered Bluetooth devices fetched from the server and marks the one the
 * Bluetooth helper is connected to. From the list the user can connect a device, toggle a device's
 * status or open the add-device screen. onCreate binds the views and builds the list adapter.
 * onResume, after a short delay, creates the Bluetooth helper and starts ListDevice, whose result
 * fills deviceList and the adapter. Item taps connect or write to devices and run
 * UpdateDeviceStatus, which reloads the list on success, while EventBus messages on the main
 * thread patch deviceList in place and redraw it.
 */
package britenex.buddha.blue_tooth;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.blue_tooth.adapter.BlueToothAdapter;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalvivik.zmwblelib.bean.BLEDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FacilityActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.common_tv)
    TextView commonTv;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.add_facility)
    TextView addFacility;
    @Bind(R.id.user_layout)
    LinearLayout userLayout;
    private BlueToothBroadcast bluetoothBroadcast;
    private BluetoothDevice connectedDevice;
    private BlueToothAdapter adapter;
    private AsyncTask listDeviceTask;
    private BluetoothDeviceBean selectedDevice;
    private AsyncTask updateStatusTask;
    private BluetoothDeviceBean updatedDevice;
    private List<BluetoothDeviceBean> deviceList;
    /**
     * Holds the first 8 bytes of the user's code; they are written to a bonded device when its
     * status is toggled on.
     */
    private byte[] codeBytes;
    private BLEDeviceInfo bleDeviceInfo;


    public void initData() {
        adapter = new BlueToothAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemLongPressed(int position, Object item) {

            }

            @Override
            public void onItemSelected(int position, Object item) {
                selectedDevice = (BluetoothDeviceBean) item;
                // A disconnected entry (isConnect 0) is connected by address. Only if connect
                // succeeds is its status set to 1 on the server and its id saved as deviceId. An
                // already-connected entry goes through connectTo instead.
                if (selectedDevice.getIsConnect() == 0) {
                    if (bluetoothBroadcast.connect(selectedDevice.getDeviceAddress())) {
                        updateStatusTask = new UpdateDeviceStatus().executeOnExecutor(Executors.newCachedThreadPool(), selectedDevice.getId(), 1);
                        SpUtil.putInt2(FacilityActivity.this, "deviceId", selectedDevice.getId());
                    }
                } else {
                    bluetoothBroadcast.connectTo(selectedDevice.getDeviceAddress());
                }
            }

            @Override
            public void onItemChildClicked(int position, Object item) {
                BluetoothDeviceBean bluetoothDeviceBean = (BluetoothDeviceBean) item;
                // Status 2 is switched back to 0. Otherwise a bonded device gets codeBytes written
                // and, only if the write succeeds, status 2, while an unbonded one gets 0. For
                // example, status 0 on a bonded device with a failed write makes no server call at
                // all.
                if (bluetoothDeviceBean.getStatus() == 2) {
                    updateStatusTask = new UpdateDeviceStatus().executeOnExecutor(Executors.newCachedThreadPool(), bluetoothDeviceBean.getId(), 0);
                } else {
                    if (bluetoothBroadcast.isBonded((bluetoothDeviceBean.getDeviceAddress()))) {
                        if (bluetoothBroadcast.writeData(codeBytes, 0)) {
                            updateStatusTask = new UpdateDeviceStatus().executeOnExecutor(Executors.newCachedThreadPool(), bluetoothDeviceBean.getId(), 2);
                        }
                    } else {
                        updateStatusTask = new UpdateDeviceStatus().executeOnExecutor(Executors.newCachedThreadPool(), bluetoothDeviceBean.getId(), 0);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        // Registering here, before any task runs, lets messages reach onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        title.setText(getString(R.string.facility_manager));
        commonTv.setVisibility(View.VISIBLE);
        commonTv.setText(getString(R.string.add_facility));
        // keep the first 8 bytes of the user's code
        System.arraycopy(MainApplication.userInfo.getCode().getBytes(), 0, codeBytes = new byte[8], 0, 8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tasks are cancelled with interruption, so their onPostExecute does not run against
        // a destroyed activity. Any exception here is reported instead of propagating.
        try {
            EventBus.getDefault().unregister(this);
            if (listDeviceTask != null) {
                listDeviceTask.cancel(true);
                listDeviceTask = null;
            }
            if (updateStatusTask != null) {
                updateStatusTask.cancel(true);
                updateStatusTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            // Matches entries by deviceNo, copies equantity from the message's device and sets
            // isConnect from the helper's current connection state, then redraws the whole list.
            if (messageEvent.getType() == 355) {
                updatedDevice = (BluetoothDeviceBean) messageEvent.getContent();
                for (int i = 0; i < deviceList.size(); i++) {
                    if (updatedDevice != null && updatedDevice.getDeviceNo().equals(deviceList.get(i).getDeviceNo())) {
                        deviceList.get(i).setEquantity(updatedDevice.getEquantity());
                        if (bluetoothBroadcast.isConnected()) {
                            deviceList.get(i).setIsConnect(1);
                        } else {
                            deviceList.get(i).setIsConnect(0);
                        }
                    }
                }
                adapter.refreshData(deviceList);
            } else if (messageEvent.getType() == 356) {
                // Only stops the scan; the list is left unchanged.
                bluetoothBroadcast.stopScan();
            } else if (messageEvent.getType() == 357) {
                // Resets the entry matching the last selected device to equantity 0 and isConnect
                // 0. With no selection nothing changes, but the adapter still redraws.
                for (int i = 0; i < deviceList.size(); i++) {
                    if (selectedDevice != null && selectedDevice.getDeviceNo().equals(deviceList.get(i).getDeviceNo())) {
                        deviceList.get(i).setEquantity(0);
                        deviceList.get(i).setIsConnect(0);
                    }
                }
                adapter.refreshData(deviceList);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is recreated on every resume after a 100 ms delay, so on the first resume
        // bluetoothBroadcast stays null until then. The connected device is captured before
        // ListDevice starts because its onPostExecute compares addresses against it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothBroadcast = new BlueToothBroadcast(FacilityActivity.this);
                if (bluetoothBroadcast.isConnected()) {
                    connectedDevice = bluetoothBroadcast.getConnectedDevice();
                } else {
                    connectedDevice = null;
                }
                listDeviceTask = new ListDevice().executeOnExecutor(Executors.newCachedThreadPool());
            }
        }, 100);
    }

    @OnClick({R.id.add_facility, R.id.common_tv, R.id.return_image})
    public void onViewClicked(View view) {
        // Both add buttons open AddFacilityActivity; the back image closes this screen.
        switch (view.getId()) {
            case R.id.add_facility:
            case R.id.common_tv:
                startActivity(new Intent(this, AddFacilityActivity.class));
                break;
            case R.id.return_image:
                finish();
                break;
        }
    }

    /**
     * Takes (device id, new status) as its two parameters and returns the server's Boolean result.
     * Any exception is reported and yields false, which shows the failure toast.
     */
    private class UpdateDeviceStatus extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... id) {
            Boolean result = false;
            try {
                return new DataHandle<Boolean>(result).appCallPost(AppCallPost.UpdateDeviceStatus(id[0], id[1]), new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Toast.makeText(FacilityActivity.this, "状态更新成功", Toast.LENGTH_SHORT).show();
                // A successful update reloads the whole list, so status and connection flags come
                // from the server again.
                listDeviceTask = new ListDevice().executeOnExecutor(Executors.newCachedThreadPool());
            } else {
                Toast.makeText(FacilityActivity.this, "状态更新失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the device list from the server. It returns null on an exception, so onPostExecute
     * shows the empty state, just as for an empty list.
     */
    private class ListDevice extends AsyncTask<Void, Void, List<BluetoothDeviceBean>> {
        @Override
        protected List<BluetoothDeviceBean> doInBackground(Void... param) {
            List<BluetoothDeviceBean> bluetoothDeviceBeanList = new ArrayList<>();
            try {
                bluetoothDeviceBeanList = new DataHandle<List<BluetoothDeviceBean>>(bluetoothDeviceBeanList).appCallPost(AppCallPost.ListDevice(), new TypeToken<List<BluetoothDeviceBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
            return bluetoothDeviceBeanList;
        }

        @Override
        protected void onPostExecute(List<BluetoothDeviceBean> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                addFacility.setVisibility(View.GONE);
                userLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                // deviceList holds the same bean objects as result, so the isConnect flags set
                // below are also seen by the event handler.
                deviceList = new ArrayList<>();
                deviceList.addAll(result);
                for (int i = 0; i < result.size(); i++) {
                    // Only the entry whose address equals the connected device's gets isConnect 1
                    // and stops the scan. With no connected device every entry gets 0.
                    if (connectedDevice != null) {
                        if (connectedDevice.getAddress().equals(result.get(i).getDeviceAddress())) {
                            bluetoothBroadcast.stopScan();
                            result.get(i).setIsConnect(1);
                        } else {
                            result.get(i).setIsConnect(0);
                        }
                    } else {
                        result.get(i).setIsConnect(0);
                    }
                }
                adapter.refreshData(result);
            } else {
                // With no devices, the add prompt and user layout are shown and the list layout is
                // hidden.
                addFacility.setVisibility(View.VISIBLE);
                userLayout.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
            }
        }
    }
}
