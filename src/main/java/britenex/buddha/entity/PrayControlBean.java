/*
 * Carries seven feature switches as ints: Huixiang, BaiDian, Chanhui, Flower, Fruit,
 * PersonalFotang and Xiang. Nothing here says which int value means open, so callers decide that.
 * Every flag is 0 until set. It does not implement Serializable.
 */
package britenex.buddha.entity;

/**
 * 控制功能标记
 */
public class PrayControlBean {
    /**
     * IsOpenHuixiang (integer, optional): 是否开放回向 ,
     * IsOpenBaiDian (integer, optional): 是否开放摆点 ,
     * IsOpenChanhui (integer, optional): 是否开放忏悔 ,
     * IsOpenFlower (integer, optional): 是否开放供花 ,
     * IsOpenFruit (integer, optional): 是否开放供果 ,
     * IsOpenPersonalFotang (integer, optional): 是否开放私家佛堂 ,
     * IsOpenXiang (integer, optional): 是否开放烧香
     */

    private int IsOpenHuixiang;
    /**
     * Each flag is a separate int with no shared mask, so adding a feature means adding a field
     * and its pair of accessors.
     */
    private int IsOpenBaiDian;
    private int IsOpenChanhui;
    private int IsOpenFlower;
    private int IsOpenFruit;
    private int IsOpenPersonalFotang;
    private int IsOpenXiang;

    public int getIsOpenBaiDian() {
        return IsOpenBaiDian;
    }

    public int getIsOpenChanhui() {
        return IsOpenChanhui;
    }

    public int getIsOpenFlower() {
        return IsOpenFlower;
    }

    public int getIsOpenFruit() {
        return IsOpenFruit;
    }

    public int getIsOpenHuixiang() {
        return IsOpenHuixiang;
    }

    public int getIsOpenPersonalFotang() {
        return IsOpenPersonalFotang;
    }

    public int getIsOpenXiang() {
        return IsOpenXiang;
    }

    public void setIsOpenBaiDian(int isOpenBaiDian) {
        IsOpenBaiDian = isOpenBaiDian;
    }

    public void setIsOpenChanhui(int isOpenChanhui) {
        IsOpenChanhui = isOpenChanhui;
    }

    public void setIsOpenFlower(int isOpenFlower) {
        IsOpenFlower = isOpenFlower;
    }

    public void setIsOpenFruit(int isOpenFruit) {
        IsOpenFruit = isOpenFruit;
    }

    public void setIsOpenHuixiang(int isOpenHuixiang) {
        IsOpenHuixiang = isOpenHuixiang;
    }

    public void setIsOpenPersonalFotang(int isOpenPersonalFotang) {
        IsOpenPersonalFotang = isOpenPersonalFotang;
    }

    public void setIsOpenXiang(int isOpenXiang) {
        IsOpenXiang = isOpenXiang;
    }
}
