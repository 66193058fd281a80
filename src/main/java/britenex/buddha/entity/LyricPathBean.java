/*
 * Maps one ORMLite table, tb_LyricPathBean, storing a music id, a SongWordsUrl string and a
 * localSongWordsUrl string per row. Columns take their names from the fields, so renaming a field
 * changes its column.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_LyricPathBean")
public class LyricPathBean {
    /**
     * generatedId makes ORMLite fill _id when a row is created, so callers leave it unset before
     * inserting.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int music_id;
    @DatabaseField
    private String SongWordsUrl;
    @DatabaseField
    private String localSongWordsUrl;


    public String getLocalSongWordsUrl() {
        return localSongWordsUrl;
    }

    public int getMusic_id() {
        return music_id;
    }

    public String getSongWordsUrl() {
        return SongWordsUrl;
    }

    public int get_id() {
        return _id;
    }

    public void setLocalSongWordsUrl(String localSongWordsUrl) {
        this.localSongWordsUrl = localSongWordsUrl;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public void setSongWordsUrl(String songWordsUrl) {
        SongWordsUrl = songWordsUrl;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
