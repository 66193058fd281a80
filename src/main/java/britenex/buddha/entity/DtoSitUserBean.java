package britenex.buddha.entity;

// 打坐中的用户
public class DtoSitUserBean extends DtoUserSimple {
    /**
     * StartTime :
     * UserNo : 用户编号
     * NickName : 姓名
     * HeadPicUrl : 头像地址
     */

    private String StartTime;

}
