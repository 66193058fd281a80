/*
 * Holds one broadcast message about a sign-in: its text, the signer's name and avatar URL, and the
 * area and stage the signer has reached. CurrentAreaId and CurrentStageId are separate counters
 * set independently; neither is derived from the other here.
 */
package britenex.buddha.entity;

public class DtoPeifuBroadCastBean {

	// 内容
	private String Contents;
	// 当前到了第几阶段
	private int CurrentAreaId;
	// 当前到了第几级台阶
	private int CurrentStageId;
	// 签到人的头像URL
	private String FaceImageCode;
	// 签到人名称
	private String Name;
	public String getContents() {
		return Contents;
	}
	public int getCurrentAreaId() {
		return CurrentAreaId;
	}
	public int getCurrentStageId() {
		return CurrentStageId;
	}
	public String getFaceImageCode() {
		return FaceImageCode;
	}
	public String getName() {
		return Name;
	}
	public void setContents(String contents) {
		Contents = contents;
	}
	public void setCurrentAreaId(int currentAreaId) {
		CurrentAreaId = currentAreaId;
	}
	public void setCurrentStageId(int currentStageId) {
		CurrentStageId = currentStageId;
	}
	public void setFaceImageCode(String faceImageCode) {
		FaceImageCode = faceImageCode;
	}
	public void setName(String name) {
		Name = name;
	}

}
