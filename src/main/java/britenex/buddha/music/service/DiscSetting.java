/*
 * Holds the player's disc artwork: a drawable resource id and an image URL. reset restores the
 * default background with an empty URL. loadImage passes the URL to ImageLoadingManage with the
 * default background as placeholder.
 */
package britenex.buddha.music.service;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;

public class DiscSetting {
    private int imageRes=0;
    private String imageUrl="";
    public DiscSetting(){
        imageRes= R.drawable.music_sheet_bg;
    }
    public int getImageRes() {
        return imageRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns to the same state the constructor leaves.
     */
    public void reset(){
        imageRes= R.drawable.music_sheet_bg;
        imageUrl="";
    }
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void loadImage(Context context, ImageView iv){
        if(TextUtils.isEmpty(imageUrl)){
            ImageLoadingManage.loadBitmapByReferer(context,
                    imageUrl, iv, R.drawable.music_sheet_bg);
        }else{
            ImageLoadingManage.loadBitmapByReferer(context, imageUrl, iv, R.drawable.music_sheet_bg);
        }
    }
}
