/*
 * Declares one callback that receives a flag and a DynamicUnreadModel to show.
 */
package britenex.buddha.dynamics.interf;

import britenex.buddha.entity.DynamicUnreadModel;

public interface DynamicNoticeV {


    void showUnreadNotice(boolean haveNotice, DynamicUnreadModel dynamicUnreadModel);

}
