/*
 * Holds one audio track both as an ORMLite row of the tb_song table and as a Serializable object
 * passed around in memory. Fields marked @DatabaseField are columns. isPlaying, isChecked and
 * isShowDeleteView carry no annotation, so they live only on the object in memory and are false
 * again whenever a row is read back. Accessors do no checks or conversion, so every value, null
 * included, is kept exactly as given.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Song table in the database.
 * 音乐播放的模型
 */
@DatabaseTable(tableName = "tb_song")
public class Song implements Serializable {

    /**
     * The database fills this key in when a row is created. Objects made by either constructor
     * hold 0 here until then, so two unsaved songs cannot be told apart by id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    //为了区分不同的歌单，需要用到的字段
    @DatabaseField
    private int music_id;

    @DatabaseField
    private String artist;

    /**
     * name and displayName are separate columns. The five-argument constructor sets only name, so
     * displayName stays null until setDisplayName is called.
     */
    @DatabaseField
    private String name;
    @DatabaseField
    private String displayName;
    /**
     * netUrl is a plain string column with no tie to the isNet flag. Nothing in this class keeps
     * the two in agreement, so a song can have a URL while isNet is false, or the reverse.
     */
    @DatabaseField
    private String netUrl;
    //音乐的类别
    @DatabaseField
    private int type;

    //音乐的时长
    @DatabaseField
    private int durationTime;
    //代表音乐的大小
    @DatabaseField
    private int size;
    //代表的是音乐的歌词的本地路径
    @DatabaseField
    private String lyricPath;
    //代表音乐本地的路径
    @DatabaseField
    private String filePath;
    //判断是否是列表中的
    @DatabaseField
    private String playerList;
    //判断是否完成下载
    @DatabaseField
    private boolean isDownFinish;

    //判断是否正在播放
    private boolean isPlaying;

    //判断是否是在播放和暂停的状态，是否是进行下载的状态
    @DatabaseField
    private boolean isStartorStopDownload;

    //判断是否是来自网络的音乐
    @DatabaseField
    private boolean isNet;
    //判断是否被选中
    private boolean isChecked;
    //判断是否显示删除部分的 view
    private boolean isShowDeleteView;

    /**
     * ORMLite builds objects through a no-argument constructor before it copies columns in from a
     * row. Here every field starts at its Java default: null, 0 or false.
     */
    public Song() {
    }

    /**
     * The argument order differs from the field order: musicId comes first and name second. Only
     * these five fields are set. artist, displayName, netUrl, durationTime, lyricPath, playerList
     * and every flag stay null, 0 or false, and id stays 0 until a row is created. Example: new
     * Song(3, "a", 1024, "/x.mp3", 1) gives music_id 3, name "a", size 1024, filePath "/x.mp3" and
     * type 1.
     */
    public Song(int musicId,String name, int size, String filePath,int type) {
        this.name=name;
        this.size=size;
        this.music_id=musicId;
        this.filePath=filePath;
        this.type=type;

    }

    public String getArtist() {
        return artist;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public String getLyricPath() {
        return lyricPath;
    }

    public int getMusic_id() {
        return music_id;
    }

    public String getName() {
        return name;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public String getPlayerList() {
        return playerList;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDownFinish() {
        return isDownFinish;
    }

    public boolean isNet() {
        return isNet;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isShowDeleteView() {
        return isShowDeleteView;
    }

    public boolean isStartorStopDownload() {
        return isStartorStopDownload;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Writes the isDownFinish column. Unlike setIsPlaying and the other flag setters, its name
     * drops the "is" prefix.
     */
    public void setDownFinish(boolean downFinish) {
        isDownFinish = downFinish;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * isChecked is not a column, so a value set here is not written by a database update and reads
     * false after a reload.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * This changes only the flag in memory. A row read back from tb_song always reports isPlaying
     * as false, whatever was set before it was saved.
     */
    public void setIsPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public void setIsShowDeleteView(boolean showDeleteView) {
        this.isShowDeleteView = showDeleteView;
    }

    public void setIsStartorStopDownload(boolean startorStopDownload) {
        this.isStartorStopDownload = startorStopDownload;
    }

    public void setLyricPath(String lyricPath) {
        this.lyricPath = lyricPath;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the isNet column, which isNet() returns. Like setDownFinish, its name has no "Is"
     * prefix.
     */
    public void setNet(boolean net) {
        isNet = net;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public void setPlayerList(String playerList) {
        this.playerList = playerList;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists every field, including the three flags that are not stored. The output can
        // therefore show state that a saved and reloaded row would not keep.
        return "Song{" +
                "id=" + id +
                ", music_id=" + music_id +
                ", artist='" + artist + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", netUrl='" + netUrl + '\'' +
                ", type=" + type +
                ", durationTime=" + durationTime +
                ", size=" + size +
                ", lyricPath='" + lyricPath + '\'' +
                ", filePath='" + filePath + '\'' +
                ", playerList='" + playerList + '\'' +
                ", isDownFinish=" + isDownFinish +
                ", isPlaying=" + isPlaying +
                ", isStartorStopDownload=" + isStartorStopDownload +
                ", isNet=" + isNet +
                ", isChecked=" + isChecked +
                ", isShowDeleteView=" + isShowDeleteView +
                '}';
    }
}
