/*
 * Stores one book search history entry in the ORMLite table tab_book_search_bean: a keyword, a
 * count and a millisecond timestamp beside a database-generated id. SearchHistoryNewsBean and
 * SearchMusicHistoryBean share the same fields and accessors; the three differ in table name, and
 * only this one and SearchHistoryNewsBean are Serializable.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tab_book_search_bean")
public class SearchBookHistoryBean implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    public String KeyWords;
    @DatabaseField
    public int Times;
    /**
     * timeMillis is a long because a millisecond clock value, already above a trillion, would
     * overflow an int, which stops near 2.1 billion.
     */
    @DatabaseField
    public long timeMillis;

    public int getId() {
        return id;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public int getTimes() {
        return Times;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyWords(String keyWords) {
        KeyWords = keyWords;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setTimes(int times) {
        Times = times;
    }

    @Override
    public String toString() {
        return "SearchMusicHistoryBean{" +
                "id=" + id +
                ", KeyWords='" + KeyWords + '\'' +
                ", Times=" + Times + '\'' +
                ", timeMillis=" + timeMillis +
                '}';
    }
}
