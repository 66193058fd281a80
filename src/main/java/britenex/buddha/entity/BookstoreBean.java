/*
 * Wraps a list of bookstore rows. ORMLite maps the outer class to table tb_bookstorebean with only
 * the generated id column, since Rows has no field annotation and is not stored.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "tb_bookstorebean")
public class BookstoreBean {

    @DatabaseField(generatedId=true)
    private int id;

    public List<RowsBean> Rows;

    public static class RowsBean {

        @DatabaseField
        public int ScriptureBookType;
        @DatabaseField
        public String Title="";
        @DatabaseField
        public String Url;
        @DatabaseField
        public double ScriptureBookId;

        public int IsDown;

        @Override
        public String toString() {
            // ScriptureBookId is a double, so an id of 12 prints as 12.0, and a Url never set
            // prints as null.
            return "{" +
                    "\"Title\":\"" + Title + '\"' +
                    ", \"ScriptureBookId\":\"" + ScriptureBookId + '\"' +
                    ", \"Url=\":\"" + Url + '\"' +
                    '}';
        }
    }
}
