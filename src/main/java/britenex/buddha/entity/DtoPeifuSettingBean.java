/*
 * Carries one stage setting as plain fields with get/set pairs; no method links StageId to the day
 * counts or to MeritValue.
 */
package britenex.buddha.entity;

public class DtoPeifuSettingBean {

    private String Contents;
    /**
     * Both day counts are stored as given; this class never compares or adds them, so it can't
     * tell on its own when a stage is complete.
     */
    private int CurrentStageIdDays;
    private int MeritValue;
    private int StageId;
    private int ToNextStageIdDays;

    public String getContents() {
        return Contents;
    }

    public int getCurrentStageIdDays() {
        return CurrentStageIdDays;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public int getStageId() {
        return StageId;
    }

    public int getToNextStageIdDays() {
        return ToNextStageIdDays;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCurrentStageIdDays(int CurrentStageIdDays) {
        this.CurrentStageIdDays = CurrentStageIdDays;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public void setStageId(int StageId) {
        this.StageId = StageId;
    }

    public void setToNextStageIdDays(int ToNextStageIdDays) {
        this.ToNextStageIdDays = ToNextStageIdDays;
    }
}
