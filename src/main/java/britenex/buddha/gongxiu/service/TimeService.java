/*
 * Counts seconds from the moment the service is created and stores the running total through
 * SpUtil.putInt2 under "gong_xiu_time", once per second from the Timer's own thread. The count
 * restarts at 0 on each creation, and onDestroy cancels the timer so the last stored value stays.
 */
package britenex.buddha.gongxiu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import britenex.buddha.utils.SpUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TimeService extends Service
{

    private int seconds = 0;
    private Timer timer;

    @Override
    public IBinder onBind(Intent arg0)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        seconds = 0;
        timer = new Timer();
        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                seconds++;
                SpUtil.putInt2(TimeService.this, "gong_xiu_time", seconds);
            }

        };
        // Delay 0, so 1 is stored at once, 2 after one second, and so on.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onDestroy()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
