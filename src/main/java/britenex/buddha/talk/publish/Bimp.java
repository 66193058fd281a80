/*
 * Static list of picked photo paths shared between screens; reset clears it in place.
 */
package britenex.buddha.talk.publish;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选中的图片路径，选图页写入，发布页读取
 */
public class Bimp {

    public static List<String> paths = new ArrayList<>();

    /**
     * 清空已选图片
     */
    public static void reset() {
        paths.clear();
    }
}
