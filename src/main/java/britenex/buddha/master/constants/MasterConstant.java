package britenex.buddha.master.constants;

/**
 * Integer codes shared by the master screens. Several groups reuse the same numbers, so a code
 * only has meaning together with the place it is checked.
 */
public interface MasterConstant {

    //关注列表跳转
    int Code55 = 55;
    int Code56 = 56;
    int Code0 = 0;
    int Code1 = 1;

    //一个联系人的状态
    int Code10 = 10;//待回复
    int Code11 = 11;//已回复
    int Code12 = 12;//回复中
    int Code13 = 13;//重要
    int Code14 = 14;//已完成
    int Code15 = 15;//不重要

    //当前联系人的类型
    int Code20 = 20;//自己添加
    int Code21 = 21;//被关注
    int Code22 = 22;//关注
    //当前用户类型
    int Code30 = 30;//普通用户，
    int Code31 = 31;//大师，
    int Code32 = 32;//非注册用户或游客用户

    //联系人默认关系
    int Code40 = 40;//星友
    int Code41 = 41;//盟友：默认

    //消息列表是否置顶
    int Code200 = 200;//否
    int Code100 = 100;//是

    //大师详情跳转
    int Code900 = 900;//不需要跳转
    /**
     * Same value as Code1. A switch cannot hold both as separate cases.
     */
    int Code1b = 1;//1其他用户跳转
    int Code2 = 2;//2.时间轴跳转
    int Code4 = 4;//4.联系人跳转
    int Code33 = 33;//33 谈吐详情跳转
    //登录状态
    int Code50 = 50;//提示登录
    int Code51 = 51;//登出
    int Code52 = 52;//不登陆
    int Code53 = 53;//已登录
    /**
     * No label is given in this file; check its users before reusing the value.
     */
    int Code54 = 54;


}
