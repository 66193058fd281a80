/*
 * Shared constants for the gongxiu code: a run of numbered int codes, an all-zero date-time text
 * and three string keys. As interface fields they are implicitly public, static and final. Several
 * codes share one value, for example gxCode01, gxCode03 and gxCode06 are all 2, so comparing
 * against a bare number cannot show which code was meant.
 */
package britenex.buddha.gongxiu.constants;

/**
 * 共修相关常量
 */
public interface GxConstant {

    int gxCode01 = 2;
    int gxCode02 = 1;
    int gxCode03 = 2;
    int gxCode04 = 0;
    int gxCode05 = 1;
    int gxCode06 = 2;
    int gxCode07 = 3;
    int gxCode08 = 9;
    int gxCode09 = -1;
    int gxCode10 = 0;
    int gxCode11 = 2;
    int gxCode12 = 1;
    int gxCode13 = -4;
    int gxCode14 = -2;
    int gxCode15 = 3;
    int gxCode16 = 1;
    int gxCode17 = 2;
    int gxCode18 = 3;
    int gxCode19 = 0;
    int gxCode20 = 1;
    int gxCode21 = 2;
    int gxCode22 = 4;

    int gxCode23 = 1;
    int gxCode24 = 2;
    int gxCode25 = 3;
    int gxCode26 = 4;
    int gxCode27 = 5;
    int gxCode28 = 6;
    int gxCode29 = 9;
    int gxCode30 = 3;

    int gxCode31 = 4;

    int gxCode32 = 5;

    int gxCode33 = 0;
    int gxCode34 = 2;
    int gxCode35 = 1;
    int gxCode36 = 4;
    int gxCode37 = 5;

    int gxCode38 = -100;

    /*
    默认的初始时间文本
     */
    String defaultDateTimeText = "0000-00-00 00:00:00";
    int gxCode39 = 0;
    int gxCode40 = 1;

    /**
     * Renaming any of these key values breaks code that stored or reads data under the old key.
     */
    String gongxiuIdKey = "gongxiu_id";
    String userClassIdKey = "UserClassId";
    String gxDataKey = "GxData";
}
