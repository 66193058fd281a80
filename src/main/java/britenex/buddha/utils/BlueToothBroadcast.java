/*
 * Wraps the BLE library's DeviceManager, taken from DeviceManager.getInstance(), and also acts as
 * the broadcast receiver for its device events. The command methods such as connect, startScan,
 * sendBytes and sendSutraName null-check the manager, forward the call, and fall back to false or
 * null. onReceive branches on the action string. Found devices become BluetoothDeviceBean entries
 * with a seven-character device number. A device-info read triggers a write of pendingKey and
 * sometimes seven sutra names. Several events are reported to the rest of the app as
 * EventBusMessage codes on the default EventBus.
 */
package britenex.buddha.utils;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.entity.EventBusMessage;

import com.zalvivik.zmwblelib.DeviceManager;
import com.zalvivik.zmwblelib.bean.BLEDeviceInfo;
import com.zalvivik.zmwblelib.bean.BLEDeviceOption;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlueToothBroadcast extends BroadcastReceiver {

    /**
     * Grows by one bean on every device-found broadcast and is never cleared in this class, so
     * each post carries every device found since this receiver was built, repeats of one address
     * included.
     */
    private   List<BluetoothDeviceBean> deviceList;
    /**
     * Replaced by a fresh bean in the found and device-info branches, so it only ever holds the
     * latest one.
     */
    private BluetoothDeviceBean deviceBean;
    private Context context;

    private DeviceManager deviceManager;
    private BluetoothDevice bluetoothDevice;

    private String tag = "BlueToothBroadcast";

    /**
     * Bytes written to the device when its info is read; only the two-argument constructor sets
     * it, so with the one-argument constructor it stays null.
     */
    private byte[] pendingKey;

    /**
     * Use this constructor when the receiver must answer the device-info broadcast, since that
     * branch writes pendingKey.
     */
    public BlueToothBroadcast(Context context, byte[] data) {
        this.context = context;
        pendingKey = data;
        deviceList = new ArrayList<BluetoothDeviceBean>();
        deviceManager = DeviceManager.getInstance();
    }

    /**
     * False means either that there is no manager or that sendChannelData reported failure; the
     * type is passed through unchanged.
     */
    public boolean sendBytes(byte[] data, int type) {
        boolean writeSuccess = false;
        if (deviceManager != null) {
            writeSuccess = deviceManager.sendChannelData(data, type);
        }
        return writeSuccess;
    }

    public BlueToothBroadcast(Context context) {
        this.context = context;
        deviceList = new ArrayList<BluetoothDeviceBean>();
        deviceManager = DeviceManager.getInstance();
    }

    /**
     * Returns only what connectDevice answers at once; service-discovered, disconnect and
     * connect-timeout events are handled separately in onReceive.
     */
    public boolean connect(String deviceAddress) {
        boolean result = false;
        if (deviceManager != null) {
            result = deviceManager.connectDevice(deviceAddress);
        }
        return result;
    }

    public void disconnect() {
        if (deviceManager != null) {
            deviceManager.disconnect();
        }
    }

    public void connectTo(String deviceAddress) {
        if (deviceManager != null) {
            deviceManager.disconnectDevice(deviceAddress);
        }
    }


    public void startScan() {
        if (deviceManager != null) {
            deviceManager.startScan();
        }
    }

    /**
     * Forwards to setStepNotify; the device_enable_notify broadcast handled below is what posts
     * code 356.
     */
    public boolean setNotify(boolean isOn) {
        boolean result = false;
        if (deviceManager != null) {
            result = deviceManager.setStepNotify(isOn);
        }
        return result;
    }

    public BluetoothDevice getConnectedDevice() {
        BluetoothDevice device = null;
        if (deviceManager != null) {
            device = deviceManager.getConnectedDevice();
        }
        return device;
    }

    public boolean isConnected() {
        boolean result = false;
        if (deviceManager != null) {
            result = deviceManager.isConnected();
        }
        return result;
    }

    public boolean isBonded(String deviceAddress) {
        boolean result = false;
        if (deviceManager != null) {
            result = deviceManager.isAddressConnected(deviceAddress);
        }
        return result;
    }

    public boolean isScanning() {
        boolean result = false;
        if (deviceManager != null) {
            result = deviceManager.isScanning();
        }
        return result;
    }

    public void stopScan() {
        if (deviceManager != null) {
            deviceManager.stopScan();
        }
    }

    public void release() {
        if (deviceManager != null) {
            deviceManager.release();
        }
    }

    public void stopConnection() {
        if (deviceManager != null) {
            deviceManager.initialize(context);
        }
    }

    /**
     * Unlike release, this asks the manager to shut its service down.
     */
    public void close() {
        if (deviceManager != null) {
            deviceManager.shutdownService();
        }
    }

    // 广播接收器
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Branches that read extras assume the intent carried them; a null bundle makes their
        // first read throw.
        Bundle extras = intent.getExtras();

        // 获取远程设备
        if ("com.zalvivik.zmwblelib.devicemanager.device_found".equals(action)) {

            deviceBean = new BluetoothDeviceBean();

            // The found device arrives as a Parcelable under FoundDeviceKey.
            bluetoothDevice = extras
                    .getParcelable("FoundDeviceKey");

            // Assumes six colon-separated groups; fewer groups make the index reads below throw.
            String[] mac_split = bluetoothDevice.getAddress().split(":");

            // Groups 3, 4, 5 are taken in order and groups 2, 1, 0 reversed, e.g.
            // 00:11:22:33:44:55 gives 334455 and 221100, which are each passed to parseHex and
            // then summed.
            String mac = mac_split[3] + mac_split[4] + mac_split[5];
            String mac2 = mac_split[2] + mac_split[1] + mac_split[0];

            int mac1Int = ParseSystemUtil.parseHex(mac);
            int mac2Int = ParseSystemUtil.parseHex(mac2);
            int macInt = mac1Int + mac2Int;

            // The decimal sum is forced to seven characters: a longer sum loses only its first
            // character, a shorter one is left-padded with zeros, e.g. a sum of 1 becomes 0000001.
            String macInt_str = String.valueOf(macInt);
            int macLength = macInt_str.length();
            if (macLength > 7) {
                macInt_str = macInt_str.substring(1);
            } else if (macLength < 7) {
                // 如果小于7
                macInt_str = String.format("%07d", macInt);
            }

            deviceBean.setDeviceName(bluetoothDevice.getName());
            deviceBean.setDeviceNo(macInt_str);
            // Version and equantity get placeholder values here; the device-info branch supplies
            // the number and equantity for a connected device.
            deviceBean.setVersion("");
            deviceBean.setEquantity(0);
            deviceBean.setDeviceAddress(bluetoothDevice.getAddress());


            if (deviceBean != null) {
                deviceList.add(deviceBean);
            }
            // Posts code 354 together with the whole accumulated list, not just the new bean.
            EventBus.getDefault().post(new EventBusMessage(354, deviceList));
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_service_discovered".equals(action)) {
            // 服务已发现

            Log.e(tag, "蓝牙是否连接成功");

            // Only when the manager reports a connection does it start scanning again and show the
            // toast; otherwise the broadcast is just logged.
            if (deviceManager.isConnected()) {

                deviceManager.startScan();
                Toast.makeText(context, "连接成功", Toast.LENGTH_SHORT).show();

            }
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_disconnect".equals(action)) {
            // 断开连接
            EventBus.getDefault().post(new EventBusMessage(357));
            Toast.makeText(context, "断开成功", Toast.LENGTH_SHORT).show();
            Log.e(tag, "蓝牙已断开连接");
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_enable_notify".equals(action)) {
            // 通知已打开

            Log.e(tag, "蓝牙通知已打开");
            EventBus.getDefault().post(new EventBusMessage(356));
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_command_writed".equals(action)) {
            // 已发送命令
            if ((Integer) extras.get("BleCommandKey") == 1) {
                // BleCommandKey is unboxed again in each test, so a missing key throws a
                // NullPointerException at the first comparison; codes 3, 4 and 10 are accepted
                // without any logging.
                Log.e(tag, "账户信息已写入");
            } else if ((Integer) extras.get("BleCommandKey") == 3
                    || (Integer) extras.get("BleCommandKey") == 4) {

            } else if ((Integer) extras.get("BleCommandKey") == 7) {

                Log.e(tag, "实时通道打开");

            } else if ((Integer) extras.get("BleCommandKey") == 8) {

                Log.e(tag, "设置通道成功");
            } else if ((Integer) extras.get("BleCommandKey") == 9) {
                Log.e(tag, "写入经书");
            } else if ((Integer) extras.get("BleCommandKey") == 10) {

            } else {
                Log.e(tag, "其他");
            }
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_connect_timeout".equals(action)) {
            // 连接超时

            Log.e(tag, "设备连接超时！！！");
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_command_fail".equals(action)) {
            // 命令发送失败
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_command_timeout".equals(action)) {
            // 命令超时
            Log.e(tag, "命令超时！！！！");
        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_info".equals(action)) {
            // 读取基本信息
            Log.e(tag, "读取蓝牙信息");
            // The info comes as a Serializable extra; if it is missing, the isEnabled call throws.
            BLEDeviceInfo deviceInfo = (BLEDeviceInfo) intent
                    .getSerializableExtra("BleDeviceInfo");
            // A fresh bean that gets only the number, equantity and channel below; its name and
            // address stay unset.
            deviceBean = new BluetoothDeviceBean();

            // An enabled device gets pendingKey with type 1; otherwise pendingKey goes out with
            // type 2 and, if that write reports success, the seven sutra names follow.
            if (deviceInfo.isEnabled()) {
                deviceManager.sendChannelData(pendingKey, 1);
            } else {

                 deviceManager.sendChannelData(pendingKey, 2);
                if (deviceManager.sendChannelData(pendingKey, 2)) {
                    // Each name goes to its own slot, 1 through 7, with the last argument fixed at
                    // 1; the delays step by 200 ms from 0 to 1200 ms, so the sends run in slot
                    // order on the Looper of the thread that created each Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deviceManager.sendText("大悲咒", 1, 1);
                        }
                    }, 0);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deviceManager.sendText("心经", 2, 1);

                        }
                    }, 200);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deviceManager.sendText("金刚经", 3, 1);

                        }
                    }, 400);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deviceManager.sendText("六字大明咒", 4, 1);

                        }
                    }, 600);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deviceManager.sendText("阿弥陀经", 5, 1);
                        }
                    }, 800);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deviceManager.sendText("十小咒", 6, 1);

                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            deviceManager.sendText("楞严咒", 7, 1);
                        }
                    }, 1200);
                }

            }
            // 设备序列号
            int[] values=deviceInfo.getValues();

            // Each octet is turned into two-digit hex, so 0x0A becomes "0a", matching the
            // scan-time number for the same device.
            String mac1 = String.format("%02x%02x%02x", values[3], values[4], values[5]);
            String mac2 = String.format("%02x%02x%02x", values[2], values[1], values[0]);

            int mac1Int = ParseSystemUtil.parseHex(mac1);

            int mac2Int = ParseSystemUtil.parseHex(mac2);


            // Same derivation as at scan time, so values must hold at least six entries; the two
            // parsed halves are summed before the length rule below.
            int macInt = mac1Int + mac2Int;
            Log.e(tag,"MAC_INT:"+macInt);

            String macInt_str = String.valueOf(macInt);

            int macLength = macInt_str.length();

            // e.g. a sum of 1234 becomes 0001234, while an eight-digit sum keeps its last seven
            // digits.
            if(macLength>7){
                macInt_str = macInt_str.substring(1);

            }else if(macLength<7){
                macInt_str = String.format("%07d", macInt);
            }
            deviceBean.setDeviceNo(macInt_str);

            // The info's target value becomes the bean's equantity.
            deviceBean.setEquantity(deviceInfo.getTargetValue());

            // The step count is stored as the channel and also saved in preferences under
            // blue_tooth_channel before code 355 is posted with this bean.
            deviceBean.setChannel(deviceInfo.getStepCount());
            Log.e(tag,""+deviceInfo.getStepCount());
            SpUtil.putInt2(context,"blue_tooth_channel",deviceInfo.getStepCount());
            EventBus.getDefault().post(new EventBusMessage(355, deviceBean));

        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_daysteps".equals(action)) {
            // 读取间隔计步步数

            int responseIndex = (Integer) extras
                    .get("ResponseIndex");

            int[] steps = (int[]) extras.get("DaySteps");
            List<Integer> stepList = new ArrayList<Integer>();
            // The first response must carry at least five values, later ones at least two, or the
            // array reads throw.
            if (responseIndex == 0) {

                stepList.add(steps[0]);
                stepList.add(steps[1]);
                stepList.add(steps[2]);
                stepList.add(steps[3]);
                stepList.add(steps[4]);

                Log.e(tag,
                        "第" + (responseIndex + 1) + "条：" + steps[0] + ", "
                                + steps[1] + ", " + steps[2] + ", " + steps[3]
                                + ", " + steps[4]);

            } else {

                stepList.add(steps[0]);
                stepList.add(steps[1]);

            }

        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_30daysteps"
                .equals(action)) {
            // 读取30天步数

            int responseIndex = (Integer) extras
                    .get("ResponseIndex");

            int channelIndex = (Integer) extras
                    .get("ChannelIndex");

            int[] steps = (int[]) extras.get("DaySteps");

        } else if ("com.zalvivik.zmwblelib.devicemanager.device_realtime_steps_notify"
                .equals(action)) {
            // 实时通道

            int channelIndex = (Integer) extras
                    .get("ChannelIndex");

            // Unlike the day-step branches, the realtime count is a single Integer under DaySteps;
            // it is posted with code 359.
            int steps = (Integer) extras.get("DaySteps");
            EventBus.getDefault().post(new EventBusMessage(359, steps));

        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_warnvalue"
                .equals(action)) {
            // 读取提醒值

            int[] warnValue = (int[]) extras
                    .get("WarnValue");

        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_filename"
                .equals(action)) {
            // 读取文件名
            String filename = (String) extras
                    .get("FileName");

            int responseIndex = (Integer) extras
                    .get("ResponseIndex");

            int channelIndex = (Integer) extras
                    .get("ChannelIndex");


            if (responseIndex == 0) {

                Log.e(tag,
                        "读取第[" + channelIndex + "]经文名称：\n" + filename);

            } else {

                Log.e(tag,
                        "读取第[" + channelIndex + "]经文名称：\n" + filename);

            }

        } else if ("com.zalvivik.zmwblelib.devicemanager.device_read_target_value"
                .equals(action)) {
            int Peroid = (Integer) extras.get("Peroid");

            int[] targetValues = extras
                    .getIntArray("TargetValue");

        } else if ("com.zalvivik.zmwblelib.devicemanager.device_channel_changed"
                .equals(action)) {
            // 实时通道更改
            int channelIndex = (Integer) extras
                    .get("ChannelIndex");

            // Only the new channel index travels with code 360.
            EventBus.getDefault().post(new EventBusMessage(360, channelIndex));
        }
    }

    /**
     * Forwards the same way as sendBytes; false when there is no manager or the write fails.
     */
    public boolean writeData(byte[] bytes, int type) {

        boolean writeSuccess = false;

        if (deviceManager != null) {
            writeSuccess = deviceManager.sendChannelData(bytes, type);

        }

        return writeSuccess;
    }

    /**
     * Builds a new option set with connect timeout 0, auto-connect off, auto-reconnect on, notify
     * off and number as the command timeout, then returns setOption's result.
     */
    public boolean setChannel(int number) {

        boolean writeSuccess = false;
        if (deviceManager != null) {

            BLEDeviceOption options = new BLEDeviceOption();

            options.setConnectTimeout(0);
            options.setAutoConnect(false);
            options.setAutoReconnect(true);
            options.setNotifyEnabled(false);
            options.setCommandTimeout(number);
            writeSuccess = deviceManager.setOption(options);

        }

        return writeSuccess;
    }

    /*发送经文名称*/
    public boolean sendSutraName(String bytes, int type, int channel) {

        boolean writeSuccess = false;
        if (deviceManager != null) {
            writeSuccess = deviceManager.sendText(bytes, type, channel);

        }

        return writeSuccess;
    }
}
