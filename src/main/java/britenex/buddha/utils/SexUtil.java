/*
 * Converts between a numeric or boolean sex flag and its localized label or icon resource, where 1
 * or true maps to male.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;

public class SexUtil {

    public static String getSexText(Context context, int Sex){
        // Any value other than 1 is shown as female.
        return context.getString(Sex==1?R.string.male:R.string.female);
    }

    public static String getSexTextByFlag(Context context, boolean isSex){
        return context.getString(isSex?R.string.male:R.string.female);
    }

    public static int parseSexByLocalizedName(Context context, String sexText){
        // Returns 0 only for an exact match of the localized female label; any other text, null
        // included, gives 1.
        return context.getString(R.string.female).equals(sexText) ? 0 : 1;
    }

    public static int parseSexByName(String sex) {
        // Same rule, checked against a fixed literal instead of the localized label.
        return "女".equals(sex) ? 0 : 1;
    }

    public static int getSexIconRes(int sex) {
        return sex==1?R.drawable.icon_male:R.drawable.icon_female;
    }

    public static int getSexIcon(boolean isSex) {
        return isSex?R.drawable.icon_male:R.drawable.icon_female;
    }

    public static int getSexAltIcon(boolean isSex) {
        return isSex ? R.drawable.sex_icon1 : R.drawable.sex_icon;
    }

    public static int toSexCode(boolean isSex) {
        return isSex ? 1 : 0;
    }

}
