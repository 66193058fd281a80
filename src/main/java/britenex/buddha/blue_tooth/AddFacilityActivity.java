/*
 * Scans for nearby Bluetooth devices and registers a chosen one with the server. onCreate binds
 * the views; initView prepares the scan helper, subscribes to EventBus and starts the location
 * permission and GPS checks; initData sets up the device list. Scan results arrive as EventBus
 * messages of type 354 and replace bluetoothDevices. A delayed task then closes the scan and shows
 * either the list or the empty layout, depending on whether any device came in. Tapping a device
 * runs AddDevice in the background; on a positive id the activity connects to that device and
 * closes.
 */
package britenex.buddha.blue_tooth;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.blue_tooth.adapter.SearchBlueToothAdapter;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.BlueToothBroadcast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFacilityActivity extends BaseActivity {
    /**
     * Request codes for the location settings screen and the permission dialog;
     * onRequestPermissionsResult matches the permission one.
     */
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 10002;
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 10001;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.layout)
    FrameLayout layout;

    private BlueToothBroadcast broadcast;
    /**
     * Kept so onDestroy can cancel a pending add request.
     */
    private AsyncTask addTask;
    private byte[] key;
    /**
     * Each scan event replaces this list rather than filling it, and the delayed checks read
     * whichever list is current when they fire.
     */
    private List<BluetoothDeviceBean> bluetoothDevices;
    private SearchBlueToothAdapter adapter;
    /**
     * Set on item click and read again in onPostExecute for the address to connect to.
     */
    private BluetoothDeviceBean selectedBean;

    /**
     * Only the GPS provider counts, and a missing LocationManager is treated as location being
     * off.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    /**
     * 请求危险权限
     */
    private void requestLocationPermission() {
        try {
            String[] permissions =
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            List<String> deniedPermissions = new ArrayList<>();
            // A permission that is already granted goes straight to the GPS prompt. The rest are
            // requested together, and onRequestPermissionsResult sends each one granted later
            // through the same prompt.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission)
                        == PackageManager.PERMISSION_GRANTED) {
                    promptEnableGps(permission);
                } else {
                    deniedPermissions.add(permission);
                }
            }
            if (!deniedPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(
                        this,
                        deniedPermissions.toArray(new String[deniedPermissions.size()]),
                        REQUEST_CODE_LOCATION_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on fine location and only from API 23 up. When GPS is off it shows a dialog that
     * back and outside touches cannot dismiss, so the user must either cancel, which finishes the
     * activity, or open the location settings screen.
     */
    private void promptEnableGps(String permission) {

        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // Android 6.0 开始的动态权限，这里进行版本判断
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!isLocationEnabled()) {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("当前手机扫描蓝牙需要打开定位功能。")
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialogInterface,
                                                    int i) {
                                                finish();
                                            }
                                        })
                                .setPositiveButton("前往设置",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                                Intent intent = new Intent(
                                                        Settings
                                                                .ACTION_LOCATION_SOURCE_SETTINGS);
                                                startActivityForResult(
                                                        intent,
                                                        REQUEST_CODE_LOCATION_SETTINGS);
                                            }
                                        })
                                .setCancelable(false)
                                .show();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void initData() {
        adapter=new SearchBlueToothAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                selectedBean = (BluetoothDeviceBean) object;
                // doInBackground casts these arguments by index, so their order and types must
                // stay as they are: name, number and version as String, equantity as Integer,
                // address as String. Each tap starts its task on a newly created cached thread
                // pool.
                addTask= new AddDevice().executeOnExecutor(Executors.newCachedThreadPool(),
                        selectedBean.getDeviceName(),selectedBean.getDeviceNo(),selectedBean.getVersion(),selectedBean.getEquantity(),selectedBean.getDeviceAddress());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    public void initView() {
        // Copies the first 8 bytes of the user code into key; a code shorter than 8 bytes makes
        // arraycopy throw.
        byte[] bytes = MainApplication.userInfo.getCode().getBytes();
        key=new byte[8];
        bluetoothDevices=new ArrayList<>();
        System.arraycopy(bytes,0,key,0,8);
        broadcast=new BlueToothBroadcast(this);
        broadcast.stopConnection();
        // onEventMainThread only receives scan lists posted while this activity is registered;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        title.setText(getString(R.string.add_facility));
        requestLocationPermission();
        // After 5 seconds the scan is closed, and the screen shows the list if at least one device
        // arrived or the empty layout if none did.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                broadcast.close();
                if(bluetoothDevices.size()>0){
                    recyclerView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        },5000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_facility);
        // Binding has to come before initView, which writes to title and uses the other bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.return_image, R.id.search_facility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.search_facility:
                // A rescan starts from an empty list, so the 6-second check below counts only
                // devices reported after this tap.
                bluetoothDevices=new ArrayList<>();
                broadcast.stopConnection();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        broadcast.close();
                        if(bluetoothDevices.size()>0){
                            recyclerView.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        }else{
                            recyclerView.setVisibility(View.GONE);
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                },6000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(addTask!=null) {
            // After cancel, AsyncTask skips onPostExecute, so no toast, connect or finish runs on
            // a destroyed activity; passing true also interrupts the background thread.
            addTask.cancel(true);
            addTask=null;
        }
    }
    /**
     *添加设备
     */
    private class AddDevice extends AsyncTask<Object,Void,Integer>{
        @Override
        protected Integer doInBackground(Object... objects) {
            try{
                Type type=new TypeToken<Integer>(){}.getType();
                // Any exception, such as a wrongly typed argument or a failed request, is reported
                // through ExCatch and produces null, which onPostExecute treats as failure.
                return new DataHandle<Integer>(0).appCallPost(AppCallPost.AddDevice((String) objects[0],(String) objects[1],(String)objects[2],(Integer)objects[3],(String)objects[4]),type).getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer id) {
            super.onPostExecute(id);
            // Only a positive id counts as success; null, 0 or a negative id shows the failure
            // toast and leaves the screen open.
            if(id!=null && id>0){
                Toast.makeText(AddFacilityActivity.this,"添加设备成功",Toast.LENGTH_SHORT).show();
                broadcast.connect(selectedBean.getDeviceAddress());
                finish();
            }else{
                Toast.makeText(AddFacilityActivity.this,"添加设备失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 扫描到附近的设备列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try{
            // Type 354 carries the scanned device list and other types are ignored; content that
            // is not a List fails the cast and is reported through ExCatch.
            if(event.getType()==354){
                bluetoothDevices= (List<BluetoothDeviceBean>) event.getContent();
                adapter.refreshData(bluetoothDevices);
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int permsRequestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(
                permsRequestCode, permissions, grantResults);
        // Each granted permission goes through the GPS prompt and denied ones get no further
        // action; an empty result, which Android returns when the request is interrupted, is
        // skipped.
        if (permsRequestCode == REQUEST_CODE_LOCATION_PERMISSION && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    promptEnableGps(permissions[i]);
                }
            }
        }
    }
}
