/*
 * Maps one consultation record onto the ORMLite table tb_MasterConsultBean, and the object can
 * also be passed as a Serializable. Its private columns are reached only through plain getters and
 * setters, and ORMLite builds instances through the implicit no-argument constructor.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_MasterConsultBean")

public class MasterConsultBean implements Serializable {

  @DatabaseField(generatedId = true)
  private int _Id;
  @DatabaseField
  private int ConsumeId;
  @DatabaseField
  private String Code;
  @DatabaseField
  private int IsEvaluate;
  /**
   * Both times are stored as long numbers, unlike the text CreateTime in Master, so they compare
   * and sort numerically in the database.
   */
  @DatabaseField
  private long CreateTime;
  @DatabaseField
  private long EndTime;
  @DatabaseField
  private int IsReply;

  public String getCode() {
    return Code;
  }

  public int getConsumeId() {
    return ConsumeId;
  }

  public long getCreateTime() {
    return CreateTime;
  }

  public long getEndTime() {
    return EndTime;
  }

  public int getIsEvaluate() {
    return IsEvaluate;
  }

  public int getIsReply() {
    return IsReply;
  }

  /**
   * Stays 0 until ORMLite assigns the generated key on create.
   */
  public int get_Id() {
    return _Id;
  }

  public void setCode(String code) {
    Code = code;
  }

  public void setConsumeId(int consumeId) {
    ConsumeId = consumeId;
  }

  public void setCreateTime(long createTime) {
    CreateTime = createTime;
  }

  public void setEndTime(long endTime) {
    EndTime = endTime;
  }

  public void setIsEvaluate(int isEvaluate) {
    IsEvaluate = isEvaluate;
  }

  public void setIsReply(int isReply) {
    IsReply = isReply;
  }

  public void set_Id(int _Id) {
    this._Id = _Id;
  }
}
