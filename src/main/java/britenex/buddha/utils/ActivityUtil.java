/*
 * Starts activities by explicit class with an optional Bundle of extras, in three ways: a plain
 * start, a start for a result delivered to an Activity, and a start for a result delivered to a
 * Fragment. The short overloads pass a null Bundle to the Bundle-taking variants. Those variants
 * skip putExtras when the Bundle is null.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Activity跳转帮助类
 */
public class ActivityUtil {
    public static void startActivity(Context context, Class distination) {
        startActivityWithBundle(context, distination, null);
    }

    public static void startActivityWithBundle(Context context, Class distination, Bundle bundle) {
        startActivityInternal(context, distination, bundle, false);
    }

    /**
     * Builds an explicit Intent from the given context and target class, so the target is resolved
     * inside this app's package rather than by Intent filters.
     */
    public static void startActivityInternal(Context context, Class distination, Bundle bundle, boolean clearOld) {
        Intent intent = new Intent();
        intent.setClass(context, distination);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity context, Class distination, int requestCode) {
        startActivityForResultWithBundle(context, distination, requestCode, null);
    }

    public static void startActivityForResultWithBundle(Activity context, Class distination, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, distination);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The requestCode comes back in the calling Activity's onActivityResult, so that Activity
        // can tell which start produced the result.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 用于在Fragment中startActivityForResult, 结果回调到该Fragment
     */
    public static void startFragmentForResult(Fragment fragmentNotUsingSupportLibrary, Class distination, int requestCode) {
        startFragmentForResultWithBundle(fragmentNotUsingSupportLibrary, distination, requestCode, null);
    }

    public static void startFragmentForResultWithBundle(Fragment fragmentNotUsingSupportLibrary, Class distination, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        // The host Activity only supplies the package context for the explicit target, so the
        // Fragment must be attached and getActivity must be non-null.
        Activity activity = fragmentNotUsingSupportLibrary.getActivity();
        intent.setClass(activity, distination);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting through the Fragment rather than its Activity routes the result to this
        // Fragment's onActivityResult.
        fragmentNotUsingSupportLibrary.startActivityForResult(intent, requestCode);
    }

}
