/*
 * Resource ID arrays for the memorial hall: six hall background drawables, five hall music tracks
 * and three background tracks for the Buddhist implements.
 */
package britenex.buddha.memorial_hall.constants;

import britenex.buddha.R;

/**
 * Any index into these arrays must stay below their lengths, which are 6, 5 and 3 in that order.
 */
public interface MemorialHallConstants {
    //大厅初始化背景图片
    int[] hallBackgroundImages = {
            R.drawable.hall_bg1,
            R.drawable.hall_bg2,
            R.drawable.hall_bg3,
            R.drawable.hall_bg4,
            R.drawable.hall_bg5,
            R.drawable.hall_bg6,
    };

    //大厅背景音乐
    int[] hallMusicTracks = {
            R.raw.hall_music_1,
            R.raw.hall_music_2,
            R.raw.hall_music_3,
            R.raw.hall_music_4,
            R.raw.hall_music_5
    };

    //佛具的背景音乐
    int[] buddhaBackgroundMusic = {
            R.raw.buddha_bg,
            R.raw.buddha_bg_2,
            R.raw.buddha_bg_3
    };
}
