/*
 * Opens a book target chosen by a type code: 100 hands the bean to BookManage.openBook, 200 starts
 * BookHtmlActivity with url and bean as extras, and 300 shows url as a single image in the image
 * pager.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;

import britenex.buddha.book.activity.BookHtmlActivity;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.entity.BookBean;

import java.util.ArrayList;

public class BookJumpUtils {
    private Context context;

    public BookJumpUtils(Context context) {
        this.context = context;
    }

    /**
     * 跳转书籍
     */
    public void jump(int type ,BookBean bean ,String url){
        // Any other type does nothing.
        switch (type){
            case 100 ://目录书籍
                new BookManage(context).openBook(bean);
                break;
            case 200 ://直接跳转
                context.startActivity(new Intent(context,BookHtmlActivity.class)
                        .putExtra("url", url).putExtra("bookBean", bean));
                break;
            case 300 ://打开图片
                ArrayList<String> images = new ArrayList<String>();
                images.add(url);
                // Index 0 selects the only image in the list.
                Common.openImagePagerWithName(context, 0, images, true, false);
                break;

        }
    }
}
