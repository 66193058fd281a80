/*
 * Adds a single TotalTimes count to DtoUserSimple; its toString prints only that count, not the
 * inherited user fields.
 */
package britenex.buddha.entity;

public class DtoMeditationDataTop extends DtoUserSimple {
    private int TotalTimes;

    public int getTotalTimes() {
        return TotalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        TotalTimes = totalTimes;
    }

    @Override
    public String toString() {
        return "DtoMeditationDataTop{" +
                "TotalTimes=" + TotalTimes +
                '}';
    }
}
