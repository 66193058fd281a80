/*
 * Carries an integer type plus at most one payload. The payload is chosen by the constructor used:
 * a MediaPlayer, one int, two ints packed into an array, or a long. Fields the chosen constructor
 * does not set keep their Java defaults (0, 0L or null), so a receiver must read the getter that
 * matches how the message was built. Nothing in the class ties a type constant to a particular
 * payload.
 */
package britenex.buddha.music.event;

import android.media.MediaPlayer;

public class MusicEventBusMessage {

    private int              intValue;
    private long             longValue;
    private int[]            intArray;
    private int              type;
    private MediaPlayer      mediaPlayer;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10  = 10;

    public MusicEventBusMessage(int type) {
        this.type = type;
    }

    public long getLongValue() {
        return longValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int[] getIntArray() {
        return intArray;
    }

    public int getType() {
        return type;
    }

    public MusicEventBusMessage(int type, MediaPlayer mediaPlayer) {
        this.type = type;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Copies both ints into a new two-element array, so (3, 10, 20) gives getIntArray() of {10,
     * 20} while getIntValue() stays 0.
     */
    public MusicEventBusMessage(int type, int intValue, int intValue2) {
        this.type = type;
        this.intArray = new int[]{intValue, intValue2};
    }

    public MusicEventBusMessage(int type, int intValue) {
        this.type = type;
        this.intValue = intValue;
    }

    public MusicEventBusMessage(int type, long longValue) {
        this.type = type;
        this.longValue = longValue;
    }

}
