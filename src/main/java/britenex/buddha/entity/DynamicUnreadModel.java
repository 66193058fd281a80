/*
 * Holds three unread counters as ints with plain accessors; each reads 0 until set, and nothing
 * here sums them or rejects negatives.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DynamicUnreadModel implements Serializable {
    /**
     * DynamicNotReadNums is held on its own, not computed from the share and thumb counts below.
     */
    private int DynamicNotReadNums;
    private int DynamicShareLogNotNums;
    private int DynamicThumbLogNotNums;

    public int getDynamicNotReadNums() {
        return DynamicNotReadNums;
    }

    public int getDynamicShareLogNotNums() {
        return DynamicShareLogNotNums;
    }

    public int getDynamicThumbLogNotNums() {
        return DynamicThumbLogNotNums;
    }

    public void setDynamicNotReadNums(int dynamicNotReadNums) {
        DynamicNotReadNums = dynamicNotReadNums;
    }

    public void setDynamicShareLogNotNums(int dynamicShareLogNotNums) {
        DynamicShareLogNotNums = dynamicShareLogNotNums;
    }

    public void setDynamicThumbLogNotNums(int dynamicThumbLogNotNums) {
        DynamicThumbLogNotNums = dynamicThumbLogNotNums;
    }
}
