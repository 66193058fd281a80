/*
 * Stores one news search history entry in the ORMLite table tab_search_new_bean: a keyword, a
 * count and a millisecond timestamp beside a database-generated id. It matches
 * SearchBookHistoryBean field for field, and the fields are public as well as having getters and
 * setters.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tab_search_new_bean")
public class SearchHistoryNewsBean  implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    public String KeyWords;
    /**
     * No method here increments Times. Callers that count repeat searches read the value, add to
     * it and write it back through setTimes.
     */
    @DatabaseField
    public int Times;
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
        return "SearchHistoryNewsBean{" +
                "id=" + id +
                ", KeyWords='" + KeyWords + '\'' +
                ", Times=" + Times + '\'' +
                ", timeMillis=" + timeMillis +
                '}';
    }
}
