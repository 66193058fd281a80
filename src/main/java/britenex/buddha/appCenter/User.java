/*
 * Wraps each user-account request as a static factory that passes a dotted service name and the
 * method's arguments, in parameter order, to AppCall.PostCenter and returns the AppCall it gives
 * back. No state is kept between calls, so the methods can be called in any order. Most names use
 * the User prefix, while postFollow uses UserRelation and AddLog uses UserGood.
 */
package britenex.buddha.appCenter;

public class User {



    /**
     * 登陆
     */
    public static AppCall Logined() {
        // Sends only the service name, with no arguments.
        return AppCall.PostCenter("User.Logined");
    }
    /**
     * 注册
     */
    public static AppCall mobileRegist(String mobile, String code, String pswd, String inviteCode) {
        // The four values follow the name in this exact order, so reordering the parameters
        // changes which position each value takes in the call.
        return AppCall.PostCenter("User.MobileRegist", mobile,code,pswd,inviteCode);
    }
    /**
     * 手机登陆
     */
    public static AppCall login(String  loginName, String loginValue, int loginType, String loginExtend) {

        // loginType is the only int among the four values and goes third.
        return AppCall.PostCenter("User.Login", loginName,loginValue,loginType,loginExtend);
    }
    public static AppCall mobileRegistNew(String mobile,String code, String password, String name, String inviteCode, int areaCode) {
        // Compared with mobileRegist, the New variant adds name before inviteCode and ends with an
        // int areaCode.
        return AppCall.PostCenter("User.MobileRegistNew", mobile, code, password, name, inviteCode, areaCode);
    }

    public static AppCall loginNew(String accountName,String mobilePassword,int areaCode,String loginExtend) {
        // areaCode is sent third, between the password and loginExtend.
        return AppCall.PostCenter("User.LoginNew", accountName, mobilePassword, areaCode, loginExtend);
    }
    /**
     * 退出登陆
     */
    public static AppCall logOut() {
        return AppCall.PostCenter("User.Logout");
    }
    /**
     * 关注用户
     */
    public static AppCall postFollow(String userId, int areaCode) {
        // Although declared on User, this targets the UserRelation prefix, with the user id as a
        // String followed by an int area code.
        return AppCall.PostCenter("UserRelation.PostFollow", userId, areaCode);
    }
    public static AppCall mobileCheckCode(String mobile, String code, int areaCode) {
        // The area code goes last, after the mobile number and code being checked.
        return AppCall.PostCenter("User.MobileCheckCode", mobile, code, areaCode);
    }
    public static AppCall getUserInfo() {
        // Uses the same service name as the overload below but sends no arguments.
        return AppCall.PostCenter("User.GetUserInfo");
    }
    public static AppCall modifyInfo(String info) {
        return AppCall.PostCenter("User.ModifyInfo", info);
    }
    /**
     * 修改头像
     */
    public static AppCall modifyFace(String face) {
        return AppCall.PostCenter("User.ModifyFace", face);
    }

    /**
     * 修改名字
     */
    public static AppCall modifyName(String name) {
        return AppCall.PostCenter("User.ModifyName", name);
    }

    /**
     * 检查名字是否修改过
     */
    public static AppCall checkNameIsUpdate() {
        return AppCall.PostCenter("User.CheckNameIsUpdate");
    }
    public static AppCall getUserInfo(String areaCode) {
        // Unlike most methods here, this takes the area code as a String and sends it as the only
        // argument.
        return AppCall.PostCenter("User.GetUserInfo", areaCode);
    }
    public static AppCall modifyPassword(String old, String newPwd) {
        return AppCall.PostCenter("User.ModifyPassword", old,newPwd);
    }
    public static AppCall modifyPasswordNew(String old, String newPwd) {
        // Takes the same two values as modifyPassword; only the service name differs.
        return AppCall.PostCenter("User.ModifyPasswordNew", old, newPwd);
    }
    public static AppCall postDown(String account, String title, String content) {
        return AppCall.PostCenter("User.PostDown", account, title, content);
    }
    /**
     * 发送验证码
     */
    public static AppCall sendMobileCheckCode(String code, int name) {
        // The parameters are forwarded under their given names, the String first and the int
        // second.
        return AppCall.PostCenter("User.SendMobileCheckCode", code, name);
    }
    public static AppCall sendMobileCheckCodeNew(String mobile,int areaCode) {
        // The New variant sends the mobile number and an int area code.
        return AppCall.PostCenter("User.SendMobileCheckCodeNew",mobile,areaCode);
    }
    /**
     * 重置密码
     */
    public static AppCall resetPassword(String content) {
        return AppCall.PostCenter("User.ResetPassword",content);
    }
    public static AppCall resetPasswordNew(String content) {
        return AppCall.PostCenter("User.ResetPasswordNew", content);
    }

    public static AppCall resetPasswordEmail(String content) {
        // The service name is ResetPasswordByEmail, which differs from this method's Java name.
        return AppCall.PostCenter("User.ResetPasswordByEmail",content);
    }

    public static AppCall AddLog( String id,String funName, int userId){
        // Goes to the UserGood prefix, with the int userId last.
        return AppCall.PostCenter("UserGood.AddLog",id, funName, userId);
    }

    public static AppCall ModifyInfoSingle(String content) {
        // Always sends the literal "CityId" as the first argument, followed by content, so every
        // call through here names that one field.
        return AppCall.PostCenter("User.ModifyInfoSingle","CityId",content);
    }

}
