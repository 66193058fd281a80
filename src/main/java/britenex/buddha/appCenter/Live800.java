/*
 * Sends the Live800 info call with the keywords through AppCall.PostCenter.
 */
package britenex.buddha.appCenter;

public class Live800 {
      public static AppCall getLive800Info(String keyWords) {
        return AppCall.PostCenter("Live800.GetLive800Info", keyWords);
    }
}
