/*
 * Turns a numeric talk type code into its localized label from string resources.
 */
package britenex.buddha.constant;

import android.content.Context;

import britenex.buddha.R;

public class TalkModuleUtil {

    /**
     * Codes 1 to 8 each select their own string; any other value, such as 0, 9 or a negative,
     * falls to default and yields talk_qita. Because every branch assigns TypeName, the local
     * needs no initial value, and each branch reads through the Context, which must not be null.
     */
    public static String getTalkTypeName(Context context, int type){
        String TypeName;
        switch (type){
            case 1:
                TypeName =context.getString(R.string.talk_foxuejiaol);
                break;
            case 2:
                TypeName =context.getString(R.string.talk_mingshang);
                break;
            case 3:
                TypeName =context.getString(R.string.talk_shenghuogan);
                break;
            case 4:
                TypeName =context.getString(R.string.talk_rixingyishan);
                break;
            case 5:
                TypeName =context.getString(R.string.talk_fashikaishi);
                break;
            case 6:
                TypeName =context.getString(R.string.talk_qiyuanqifu);
                break;
            case 7:
                TypeName =context.getString(R.string.talk_jiankangy);
                break;
            case 8:
                TypeName =context.getString(R.string.talk_hunyinjia);
                break;
            default:
                TypeName =context.getString(R.string.talk_qita);
                break;
        }
        return TypeName;
    }

}
