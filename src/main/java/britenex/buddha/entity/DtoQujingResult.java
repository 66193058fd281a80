/*
 * Holds one Qujing result: area id, text contents, step counters, a merit value and a nested
 * StoryInfoBean, as plain fields with get/set pairs. DtoQujingCountBean carries one instance in
 * its QujingResult field. No method here sums or checks the step figures, so TotalSteps and
 * CurrentAreaTotalSteps hold whatever the setter was given.
 */
package britenex.buddha.entity;

public class DtoQujingResult {

    private int AreaId;
    private String Contents;
    /**
     * CurrentAreaBaseSteps, CurrentAreaSteps, JiasuSteps and CurrentAreaTotalSteps are independent
     * ints. This class never adds the parts into the total, so a caller changing one must update
     * the others itself.
     */
    private int CurrentAreaBaseSteps;
    private int CurrentAreaDays;
    private int CurrentAreaSteps;
    private int CurrentAreaTotalSteps;
    private int JiasuSteps;
    private int MeritValue;
    /**
     * Null until setStoryInfo runs. It is held by reference, so changes made through a shared
     * StoryInfoBean show here.
     */
    private StoryInfoBean StoryInfo;
    private int ToNextAreaSteps;
    private int TotalSteps;


    public int getAreaId() {
        return AreaId;
    }

    public String getContents() {
        return Contents;
    }

    public int getCurrentAreaBaseSteps() {
        return CurrentAreaBaseSteps;
    }

    public int getCurrentAreaDays() {
        return CurrentAreaDays;
    }

    public int getCurrentAreaSteps() {
        return CurrentAreaSteps;
    }

    public int getCurrentAreaTotalSteps() {
        return CurrentAreaTotalSteps;
    }

    public int getJiasuSteps() {
        return JiasuSteps;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public StoryInfoBean getStoryInfo() {
        return StoryInfo;
    }

    public int getToNextAreaSteps() {
        return ToNextAreaSteps;
    }

    public int getTotalSteps() {
        return TotalSteps;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCurrentAreaBaseSteps(int CurrentAreaBaseSteps) {
        this.CurrentAreaBaseSteps = CurrentAreaBaseSteps;
    }

    public void setCurrentAreaDays(int CurrentAreaDays) {
        this.CurrentAreaDays = CurrentAreaDays;
    }

    public void setCurrentAreaSteps(int CurrentAreaSteps) {
        this.CurrentAreaSteps = CurrentAreaSteps;
    }

    public void setCurrentAreaTotalSteps(int CurrentAreaTotalSteps) {
        this.CurrentAreaTotalSteps = CurrentAreaTotalSteps;
    }

    public void setJiasuSteps(int JiasuSteps) {
        this.JiasuSteps = JiasuSteps;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public void setStoryInfo(StoryInfoBean StoryInfo) {
        this.StoryInfo = StoryInfo;
    }

    public void setToNextAreaSteps(int ToNextAreaSteps) {
        this.ToNextAreaSteps = ToNextAreaSteps;
    }

    public void setTotalSteps(int TotalSteps) {
        this.TotalSteps = TotalSteps;
    }

}
