/*
 * Response holder pairing a buddha id and name with four Tribute slots, TributeType1 to
 * TributeType4. All fields are public and have no accessors. The doc comment's sample shows each
 * slot as a nested object with Description, Id, ImgUrl, Name, Value and Value1.
 */
package britenex.buddha.entity;

public class TributeResp {

    /**
     * BuddhaId : 1
     * Name : 如来
     * TributeType1 : {"Description":"iii","Id":22,"ImgUrl":"136.png","Name":"111","Value":11,"Value1":78}
     * TributeType2 : {"Description":"iii","Id":22,"ImgUrl":"136.png","Name":"222","Value":11,"Value1":78}
     * TributeType3 : {"Description":"iii","Id":22,"ImgUrl":"136.png","Name":"333","Value":11,"Value1":78}
     * TributeType4 : {"Description":"iii","Id":22,"ImgUrl":"136.png","Name":"444","Value":11,"Value1":78}
     */

    public int BuddhaId;
    public String Name;
    public Tribute TributeType1;
    public Tribute TributeType2;
    public Tribute TributeType3;
    public Tribute TributeType4;

    /**
     * Each slot prints through Tribute's own toString, and an unset slot prints as null through
     * string concatenation.
     */
    @Override
    public String toString() {
        return "TributeResp{" +
                "BuddhaId=" + BuddhaId +
                ", Name='" + Name + '\'' +
                ", TributeType1=" + TributeType1 +
                ", TributeType2=" + TributeType2 +
                ", TributeType3=" + TributeType3 +
                ", TributeType4=" + TributeType4 +
                '}';
    }
}
