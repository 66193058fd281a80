/*
 * Holds a result record: two ids, a status flag, a result code and message, target and completed
 * counts, and reward values for honor type, quantity, item, merit and honor. Accessors store and
 * return values as given, and no method here relates CompletedNums to TargetNums or checks any
 * range. The class defines no toString, equals or hashCode, so logging prints the default class
 * name and hash, and equality is by reference.
 */
package britenex.buddha.entity;

public class DtoHdAreaResultBean {

    private int HdId;
    private int OpId;
    /**
     * False until setStatus(true) runs; read it through getStatus, since no isStatus method exists
     * here.
     */
    private boolean Status;
    private int ResultCode;
    private int TargetNums;
    private int CompletedNums;
    private int RewardHonorTypeId;
    private int RewardQuan;
    private int RewardItemId;
    private int RewardMeritValue;
    private int RewardHonorValue;
    /**
     * Null unless set, while ResultCode and the counters default to 0.
     */
    private String ResultMsg;


    public int getCompletedNums() {
        return CompletedNums;
    }

    public int getHdId() {
        return HdId;
    }

    public int getOpId() {
        return OpId;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public int getRewardHonorTypeId() {
        return RewardHonorTypeId;
    }

    public int getRewardHonorValue() {
        return RewardHonorValue;
    }

    public int getRewardItemId() {
        return RewardItemId;
    }

    public int getRewardMeritValue() {
        return RewardMeritValue;
    }

    public int getRewardQuan() {
        return RewardQuan;
    }

    public boolean getStatus() {
        return Status;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public void setCompletedNums(int completedNums) {
        CompletedNums = completedNums;
    }

    public void setHdId(int hdId) {
        HdId = hdId;
    }

    public void setOpId(int opId) {
        OpId = opId;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }

    public void setRewardHonorTypeId(int rewardHonorTypeId) {
        RewardHonorTypeId = rewardHonorTypeId;
    }

    public void setRewardHonorValue(int rewardHonorValue) {
        RewardHonorValue = rewardHonorValue;
    }

    public void setRewardItemId(int rewardItemId) {
        RewardItemId = rewardItemId;
    }

    public void setRewardMeritValue(int rewardMeritValue) {
        RewardMeritValue = rewardMeritValue;
    }

    public void setRewardQuan(int rewardQuan) {
        RewardQuan = rewardQuan;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public void setTargetNums(int targetNums) {
        TargetNums = targetNums;
    }
}
