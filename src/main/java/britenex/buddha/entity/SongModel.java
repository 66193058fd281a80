/*
 * Maps one row of the ORMLite table tb_songModel, pairing a TypeName with an Id. It has two
 * integer keys: the database generates _id, while Id is an ordinary column that callers set.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_songModel")
public class SongModel {

    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String TypeName;

    public int getId() {
        return Id;
    }

    public String getTypeName() {
        return TypeName;
    }

    public int get_id() {
        return _id;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
