/*
 * Loads each carousel image for the banner library through Glide. The image URL goes through
 * RefererManage.buildRefererUrl before the request, and the bitmap is centre-cropped and then
 * rounded before it goes into the target view.
 */
package britenex.buddha.view;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.RefererManage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dravetra.carouselbanner.interfaces.CarouselImageFactory;

public class ImageFactory implements CarouselImageFactory {

    private Context context;

    public ImageFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadFactory(String imgUrl, ImageView imageView) {
        // CenterCrop is listed first so the rounding is applied to the bitmap that has already
        // been cropped to the view's shape.
        Glide.with(context)
                .load(RefererManage.buildRefererUrl(imgUrl))
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 4))
                .into(imageView);
    }
}
