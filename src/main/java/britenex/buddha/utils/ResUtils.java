/*
 * Resolves a drawable name to its resource ID in the app package; 0 means not found.
 */
package britenex.buddha.utils;

import android.content.Context;

public class ResUtils {
	//获取图片的ID
	public static int getDrawableId(Context context ,String img) {
		return context.getResources().getIdentifier(img, "drawable",context.getPackageName());
	}
}
