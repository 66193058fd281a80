package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The song list JSON kept per type, with the folder its files go to.
 */
@DatabaseTable(tableName = "tb_song_str")
public class SongStr {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String songStr;
    @DatabaseField
    private int type;
    @DatabaseField
    private String folder;

    public SongStr() {
    }

    public SongStr(String songStr, int type, String folder) {
        this.songStr = songStr;
        this.type = type;
        this.folder = folder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSongStr() {
        return songStr;
    }

    public void setSongStr(String songStr) {
        this.songStr = songStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }
}
