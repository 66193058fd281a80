/*
 * Holds one image's name, full path, thumbnail path and selection flag; it is Serializable so a
 * list of items can travel in an Intent.
 */
package britenex.buddha.talk.publish;

import java.io.Serializable;

/**
 * 一个图片实体类
 */
public class ImageItem implements Serializable{
	private static final long serialVersionUID = 1L;
	public String name;// 图片的名字
	public String path;// 图片的路径
	public String thumbPath;//缩略图的路径
	public boolean selected = false;//标记是否选中

}
