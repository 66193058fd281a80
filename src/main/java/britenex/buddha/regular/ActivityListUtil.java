/*
 * Keeps one process-wide list of activities so they can all be closed in one call. Callers add
 * each activity as it starts and remove it as it ends, and finishAll walks the list and finishes
 * every entry that is not already finishing.
 */
package britenex.buddha.regular;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

/**
 * Function:用来存各个activity，方便APP在任何时候进行退出
 */
public class ActivityListUtil {
    private static ActivityListUtil instance;
    public ArrayList<Activity> activities = new ArrayList<>();

    /**
     * The instance is created lazily on the first call and then reused for all later calls.
     */
    public static ActivityListUtil getInstance() {
        if (instance == null)
            instance = new ActivityListUtil();
        return instance;
    }

    /**
     * 添加activity
     *
     * @param activity activity
     */
    public void addActivity(Activity activity) {
        if (activity != null)
            activities.add(activity);
    }

    /**
     * finishall
     */
    public void finishAll() {
        Log.e("MainActivity", activities.size() + "");
        if (activities != null && activities.size() > 0) {
            Log.e("MainActivity", "成功");
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                // Entries that are null or already finishing are skipped. finishAll never removes
                // entries, so removeActivity still has to be called for each activity.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } else {
            Log.e("MainActivity", "失败");
        }
    }

    /**
     * 删除某个activity
     *
     * @param act activity
     */
    public void removeActivity(Activity act) {
        if (activities != null && activities.size() > 0) {
            // Removal matches by equals, and an activity that is not in the list leaves it
            // unchanged.
            activities.remove(act);
        }
    }
}
