/*
 * Decodes a user-type integer whose low three bits mark the three verified roles, and turns it
 * into booleans and view visibility. The two real-name checks read the logged-in user held
 * statically on MainApplication instead. The bit constants are 1-based positions rather than
 * masks, so they are meant for checkAuthBit.
 */
package britenex.buddha.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.UserInfo;

/**
 * 用户类型位：第 1 位善知识，第 2 位法师，第 3 位寺院（值 1、2、4）
 */
public class UserTypeUtil {

    public static final int BIT_SHANZHISHI = 1;
    public static final int BIT_MASTER = 2;
    public static final int BIT_TEMPLE = 3;

    /**
     * 第 bit 位是否为 1，是为 1，否为 0
     */
    public static int checkAuthBit(int value, int bit) {
        // Shifts the 1-based position down to bit 0 and masks it: for value 6 (binary 110), bit 2
        // gives (6 >> 1) & 1 = 1 and bit 1 gives 0.
        return (value >> (bit - 1)) & 1;
    }

    /**
     * 善知识、法师、寺院任一认证
     */
    public static boolean isAuthType(int value) {
        // 0x7 covers positions 1 to 3, so a value of 8 on its own counts as not verified.
        return (value & 0x7) != 0;
    }

    public static boolean isOrdinaryUser(int value) {
        return !isAuthType(value);
    }

    public static boolean isMasterOrTemple(int value) {
        return checkAuthBit(value, BIT_MASTER) == 1 || checkAuthBit(value, BIT_TEMPLE) == 1;
    }

    public static boolean isShanZhiShiOrTemple(int value) {
        return checkAuthBit(value, BIT_SHANZHISHI) == 1 || checkAuthBit(value, BIT_TEMPLE) == 1;
    }

    /**
     * 当前用户已填实名
     */
    public static boolean hasRealName() {
        return MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getRealName());
    }

    /**
     * 已登录且已实名
     */
    public static boolean checkRealNameVerified() {
        return UserInfo.isLogin() && hasRealName();
    }

    /**
     * 寺院标记只给寺院显示，用户标记给法师或善知识显示
     */
    public static void setUserTypeTag(ImageView templeTag, ImageView userTag, int value) {
        templeTag.setVisibility(checkAuthBit(value, BIT_TEMPLE) == 1 ? View.VISIBLE : View.GONE);
        boolean user = checkAuthBit(value, BIT_MASTER) == 1 || checkAuthBit(value, BIT_SHANZHISHI) == 1;
        userTag.setVisibility(user ? View.VISIBLE : View.GONE);
    }

    /**
     * 个人认证图标给善知识显示，法师认证图标给法师或寺院显示
     */
    public static void showAuthIcons(ImageView authIcon, ImageView masterIcon, int value) {
        authIcon.setVisibility(checkAuthBit(value, BIT_SHANZHISHI) == 1 ? View.VISIBLE : View.GONE);
        masterIcon.setVisibility(isMasterOrTemple(value) ? View.VISIBLE : View.GONE);
    }
}
