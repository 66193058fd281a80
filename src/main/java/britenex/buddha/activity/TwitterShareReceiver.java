/*
 * Subclasses the Umeng Twitter receiver without adding any behaviour.
 */
package britenex.buddha.activity;

import com.umeng.socialize.handler.UMTwitterReceiver;

public class TwitterShareReceiver extends UMTwitterReceiver {
}
