/*
 * Holds one lyric line's start time in milliseconds and its text; rows are ordered by time alone,
 * so two rows with equal times compare as equal whatever their text.
 */
package britenex.buddha.view.lrcview;

/**
 * 一行歌词：开始时间（毫秒）和文字
 */
public class LrcRow implements Comparable<LrcRow> {

    private final long time;
    private final String rowData;

    public LrcRow(long time, String rowData) {
        this.time = time;
        this.rowData = rowData;
    }

    public long getTime() {
        return time;
    }

    public String getRowData() {
        return rowData;
    }

    @Override
    public int compareTo(LrcRow other) {
        return Long.compare(time, other.time);
    }
}
