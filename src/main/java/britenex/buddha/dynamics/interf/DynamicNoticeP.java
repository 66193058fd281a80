/*
 * Declares two operations: clearing a notice and returning a DynamicUnreadModel.
 */
package britenex.buddha.dynamics.interf;

import britenex.buddha.entity.DynamicUnreadModel;

public interface DynamicNoticeP {

    void clearNotice();

    DynamicUnreadModel getUnreadModel();

}
