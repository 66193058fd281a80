/*
 * Runs as a foreground service that listens to the step counter sensor and passes each reading,
 * the total steps since boot, to StepUtil.onCounter, which turns it into the day's count. The
 * service is only started, never bound, and onDestroy unregisters the listener.
 */
package britenex.buddha.xiyou.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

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
        // Notification channels exist from Android O on, and the foreground notification below
        // names this channel, so it is created before startForeground runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("step_service", "Step counter", NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(2, new NotificationCompat.Builder(this, "step_service").setSmallIcon(getApplicationInfo().icon).build());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Without a step counter sensor nothing is registered and the service keeps running
        // without counting.
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which reruns
        // onCreate and registers the listener again.
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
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
