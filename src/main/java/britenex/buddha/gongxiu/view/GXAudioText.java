/*
 * Hold-to-talk voice recorder button. Touch-down shows the recording dialog and starts three
 * things: an AMR recording to a fresh file, a one-second count timer and a volume-polling thread.
 * Dragging outside the button switches to a cancel state. Releasing, or the count reaching
 * maxSeconds, ends everything in finishRecording, which passes the file path and duration to
 * PathCallBack only for a kept recording longer than one tick. The seconds and recording fields
 * are shared by the UI thread, the Timer thread and the polling thread, and the two handlers carry
 * work back to the thread that built the view.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.utils.AutoRecordingDialog;
import britenex.buddha.utils.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class GXAudioText extends TextView
{

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_CANCEL = 3;
    private static final int MOVE_THRESHOLD = 50;
    private static final int MSG_VOLUME = 0x111;

    /**
     * One of the STATE_ constants; setState changes it and the button text together.
     */
    private int state = STATE_NORMAL;
    /**
     * True from touch-down until finishRecording; it keeps the volume thread looping and lets
     * finishRecording do its work at most once per gesture.
     */
    private boolean recording = false;
    /**
     * Count timer ticks for the current gesture, written on the Timer thread; every
     * finishRecording branch sets it back to 0.
     */
    private int seconds = 0;
    private int maxSeconds = 60;
    private Timer countTimer;
    private TimerTask countTask;

    private AutoRecordingDialog dialog;

    private String filePath;

    private PathCallBack pathCallBack;

    private String normalText = "";
    private String recordingText = "";
    private String cancelText = "";

    private OnTouchListener touchListener;

    public GXAudioText(Context context)
    {
        super(context);
        loadStateTexts();
        if (dialog == null)
        {
            dialog = new AutoRecordingDialog(getContext());
        }
    }

    public GXAudioText(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        loadStateTexts();
        if (dialog == null)
        {
            dialog = new AutoRecordingDialog(getContext());
        }
    }

    public GXAudioText(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        loadStateTexts();
        if (dialog == null)
        {
            dialog = new AutoRecordingDialog(getContext());
        }
    }

    /**
     * Runs on ACTION_UP or ACTION_CANCEL, on timeout, or after a failed recorder start. It tears
     * down the timer and recorder first, then picks one dialog outcome from state, file existence
     * and seconds, and finally returns the button to STATE_NORMAL.
     */
    private void finishRecording()
    {
        if (!recording)
        {
            return;
        }
        if (touchListener != null)
        {
            touchListener.onFinish();
        }
        try
        {
            if (countTask != null)
            {
                countTask.cancel();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (countTimer != null)
        {
            countTimer.purge();
            countTimer.cancel();
            countTimer = null;
            countTask = null;
        }
        releaseRecorder();
        // A recording is kept only when not cancelled, its file exists and seconds exceeds 1.
        // Because the first tick fires at once, seconds reaches 2 only after about one second of
        // holding. Example: releasing after 4.5 s follows ticks at 0, 1, 2, 3 and 4 s, so the
        // callback gets onRecorded(path, 5).
        if (state == STATE_RECORDING && (new File(filePath)).exists() && seconds > 1)
        {
            dialog.dismissDialog();
            if (pathCallBack != null)
            {
                pathCallBack.onRecorded(filePath, seconds);
            }
            seconds = 0;
        } else if (state == STATE_CANCEL)
        {
            seconds = 0;
            dialog.dismissDialog();
        } else if (seconds <= 1)
        {
            // Reached when not cancelled and seconds is 0 or 1; the too-short notice stays for 300
            // ms, posted on volumeHandler, before the dialog closes.
            seconds = 0;
            dialog.showTooShort();
            volumeHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    dialog.dismissDialog();
                }
            }, 300);
        } else
        {
            // Remaining case: not cancelled and over one second, but no file at filePath; the
            // dialog closes without a callback.
            seconds = 0;
            dialog.dismissDialog();
        }
        // Clears recording, which also ends the volume thread's loop, and restores the normal
        // text.
        resetState();
    }

    /**
     * Acts only on a change of state. At touch-down it runs before recording becomes true, so only
     * showDialog appears there; showRecording is used when a drag comes back from the cancel area.
     */
    private void setState(int status)
    {
        if (state != status)
        {
            state = status;
            switch (state)
            {
                case STATE_RECORDING:
                    setText(recordingText);
                    if (recording)
                    {
                        dialog.showRecording();
                    }

                    break;
                case STATE_CANCEL:
                    setText(cancelText);
                    dialog.showCancel();
                    break;
                case STATE_NORMAL:
                    setText(normalText);
                    break;

            }
        }
    }

    /**
     * The task runs at once and then every second on the Timer's thread. With maxSeconds 60,
     * seconds 50 to 59 send what 10 carrying 10 down to 1 remaining seconds, and seconds 60 or
     * more send what 0, which countHandler turns into finishRecording.
     */
    private void startCountTimer()
    {
        countTask = new TimerTask()
        {
            @Override
            public void run()
            {
                seconds++;
                int extSecond = maxSeconds - seconds;
                if (extSecond <= 0)
                {
                    Message message = countHandler.obtainMessage(0);
                    countHandler.sendMessage(message);
                }
                if (extSecond > 0 && extSecond <= 10)
                {
                    Message message = countHandler.obtainMessage(10, extSecond);
                    countHandler.sendMessage(message);
                }
            }
        };
        countTimer = new Timer();
        countTimer.schedule(countTask, 0, 1000);
    }

    private void loadStateTexts()
    {
        normalText = getContext().getString(R.string.normal);
        recordingText = getContext().getString(R.string.recording);
        cancelText = getContext().getString(R.string.want_to_cancle);
    }

    private void resetState()
    {
        recording = false;
        setState(STATE_NORMAL);
    }

    private MediaRecorder recorder;

    /**
     * Each gesture writes to a new .amr file in the chat audio directory, named by the MD5 of the
     * current time in milliseconds, and filePath keeps that path for finishRecording.
     */
    private void startRecording()
    {

        String szFileName = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
        filePath = PathUtil.getChatAudioDir() + szFileName + ".amr";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // 设置输出文件的路径
        recorder.setOutputFile(filePath);

        // A failed prepare or start (a busy microphone makes start throw RuntimeException) ends the
        // gesture at once through finishRecording: the recorder is released, the caller gets
        // onFinish and the dialog shows the too-short notice before it closes.
        try
        {
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e)
        {
            e.printStackTrace();
            finishRecording();
        } catch (IOException e)
        {
            e.printStackTrace();
            finishRecording();
        }
    }

    /**
     * Listeners are cleared before stop so no callbacks arrive during teardown; stop throws
     * IllegalStateException if the recorder never started, and release still follows.
     */
    private void releaseRecorder()
    {
        try
        {
            if (recorder != null)
            {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                try
                {
                    recorder.stop();
                } catch (RuntimeException ex)
                {

                }
                recorder.release();
                // With recorder null, getVolume's amplitude call throws and is caught, so the
                // level falls back to 1.
                recorder = null;
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Horizontal bounds are exact, while vertical ones get MOVE_THRESHOLD of slack. Example with a
     * 300 x 100 view: y of -60 or x of 310 is out, while y of 140 still counts as inside.
     */
    private boolean isOutOfBounds(int x, int y)
    {
        if (x < 0 || x > getWidth() || y < -MOVE_THRESHOLD || y > getHeight() + MOVE_THRESHOLD)
        {
            return true;
        }
        return false;
    }

    /**
     * Maps the recorder's peak amplitude since the last call, 0 to 32767, onto 1 to volMax: with
     * volMax 7, 16384 gives 7 * 16384 / 32768 + 1 = 4, and 32767 gives 7. Any exception, such as
     * no recorder, yields 1.
     */
    public int getVolume(int volMax)
    {
        int volRank = 1;
        try
        {
            volRank = volMax * recorder.getMaxAmplitude() / 32768 + 1;
        } catch (Exception e)
        {
            return volRank;
        }
        return volRank;
    }

    /**
     * Runs on its own thread, started at each touch-down, and asks volumeHandler for a level
     * update every 100 ms until recording turns false.
     */
    private Runnable volumeRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (recording)
            {
                try
                {
                    Thread.sleep(100);
                    volumeHandler.sendEmptyMessage(MSG_VOLUME);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Created with the constructing thread's looper, so the amplitude read and dialog update
     * happen there rather than on the polling thread.
     */
    private Handler volumeHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == MSG_VOLUME)
            {
                int volum = getVolume(7);
                dialog.setVolumeLevel(volum);
            }
        }
    };

    /**
     * Receives the count timer's messages on the constructing thread: what 10 puts the remaining
     * seconds into the dialog text, and anything else ends the recording as a release would.
     */
    private Handler countHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            if (msg.what == 10)
            {
                int seconds = (int) msg.obj;
                dialog.setMessage(String.format(getContext().getString(R.string.audio_time_long), seconds));
            } else
            {
                finishRecording();
            }
            return false;
        }
    });

    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture. On
     * touch-down, recording is set before startRecording, so a failed start still passes
     * finishRecording's guard. The polling thread starts afterwards and ends at once if that
     * failure already reset recording.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null)
                {
                    touchListener.onStart();
                }
                setState(STATE_RECORDING);
                dialog.showDialog();
                startCountTimer();
                recording = true;
                startRecording();
                new Thread(volumeRunnable).start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null)
                {
                    touchListener.onMove();
                }
                if (recording)
                {
                    if (isOutOfBounds(x, y))
                    {
                        setState(STATE_CANCEL);
                    } else
                    {
                        setState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //finish
                finishRecording();
                break;
        }

        return true;
    }

    public void setActionText(String starAction, String endAction)
    {
        dialog.setTipTexts(starAction, endAction);
    }

    public void setOnPathCallBack(PathCallBack l)
    {
        this.pathCallBack = l;
    }

    public void setOnTouchListener(OnTouchListener l)
    {
        touchListener = l;
    }

    /**
     * A null argument keeps the current text; new texts show from the next state change.
     */
    public void setStateText(String normalText, String recordingText, String cancelText)
    {
        if (normalText != null)
        {
            this.normalText = normalText;
        }
        if (recordingText != null)
        {
            this.recordingText = recordingText;
        }
        if (cancelText != null)
        {
            this.cancelText = cancelText;
        }
    }

    public interface PathCallBack
    {
        void onRecorded(String path, int seconds);
    }

    public interface OnTouchListener
    {
        void onStart();

        void onFinish();

        void onMove();
    }

}
