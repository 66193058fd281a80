/*
 * Holds one sound setting: an integer sound value, a music name and an integer flag named
 * isSelete, each exposed through a plain getter and setter.
 */
package britenex.buddha.entity;

public class MusicSettingBean {
    private  int sound;
    private   String music_name;

    private int isSelete;

    public int getIsSelete() {
        return isSelete;
    }

    public String getMusic_name() {
        return music_name;
    }

    public int getSound() {
        return sound;
    }

    public void setIsSelete(int isSelete) {
        this.isSelete = isSelete;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }
}
