/*
 * Stores one search keyword and its count in the ORMLite table tab_hot_search_bean. The database
 * generates the row id, which has no accessor, and both data fields are public.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_hot_search_bean")
public class SearchBean {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    public String KeyWords;
    @DatabaseField
    public int Times;

    @Override
    public String toString() {
        return "SearchBean{" +
                "id=" + id +
                ", KeyWords='" + KeyWords + '\'' +
                ", Times=" + Times +
                '}';
    }
}
