/*
 * Pairs a search keyword with its Times count, read and set through plain accessors.
 */
package britenex.buddha.entity;

public class DtoHotSearchSimple {

    private String KeyWords;
    private int Times;

    public String getKeyWords() {
        return KeyWords;
    }

    public int getTimes() {
        return Times;
    }

    /**
     * The parameter shadows the field, so this. is needed for the assignment to reach the field.
     */
    public void setKeyWords(String KeyWords) {
        this.KeyWords = KeyWords;
    }

    public void setTimes(int Times) {
        this.Times = Times;
    }

    @Override
    public String toString() {
        return "DtoHotSearchSimple{" +
                "KeyWords='" + KeyWords + '\'' +
                ", Times=" + Times +
                '}';
    }
}
