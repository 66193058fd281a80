/*
 * Reads the current cellular network type code from TelephonyManager, logs it together with the
 * data state, and returns the raw code.
 */
package britenex.buddha.netWork;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetWorkState
{
    public static int getNetworkType(Context context)
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = tm.getNetworkType();
        Log.d("TelephonyManager", networkType + "\u2014\u2014" + tm.getDataState());
        return networkType;
    }

}
