package britenex.buddha.xiyou.util;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * 计步服务: counts the day's steps from the step counter sensor and keeps them for StepUtil.
 */
public class StepService extends Service implements SensorEventListener {
    private SensorManager sensorManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in the foreground so the system keeps the service alive while it counts.
        startForeground(2, new Notification());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // With no sensor manager or no step counter sensor, no listener is registered and the
        // stored steps stay unchanged.
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the float total of steps since boot. StepUtil turns it into today's count.
        StepUtil.onCounter(this, (long) event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }
}
