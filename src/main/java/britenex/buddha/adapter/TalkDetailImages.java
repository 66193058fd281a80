/*
 * Shows a list of image URLs as round thumbnails and can resize each one to a square of a given dp
 * size. Tapping a thumbnail opens ImagePagerActivity at that index and hands it the whole URL
 * list, so the pager can page through every image. With a null list the adapter reports no items.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;

public class TalkDetailImages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> imageUrls;
    /**
     * A size of zero, which the two-argument constructor leaves in place, keeps the size set by
     * the layout.
     */
    private int imageSize = 0;

    public TalkDetailImages(Context context, ArrayList<String> urls) {
        this.context = context;
        this.imageUrls = urls;
    }

    public TalkDetailImages(Context context, ArrayList<String> urls,int size) {
        this.context = context;
        this.imageUrls = urls;
        this.imageSize = size;
    }

    /**
     * The pager receives the list under "image_urls" and the tapped index under "image_index".
     */
    protected void startImagePager(int position, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder tempholder = (ViewHolder) holder;

        // For example, a size of 80 sets both the width and the height to dpToPx(context, 80),
        // which makes the image square.
        if(imageSize>0){
            // The cast requires the image's parent in shuoshuodetail_image to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tempholder.imageView.getLayoutParams();
            layoutParams.width = Utils.dpToPx(context,imageSize);
            layoutParams.height = Utils.dpToPx(context,imageSize);
            tempholder.imageView.setLayoutParams(layoutParams);
        }

        ImageLoadingManage.setRoundFaceImage(imageUrls.get(position), tempholder.imageView);

        tempholder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound.
                startImagePager(position, imageUrls);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the item root's layout params come from the RecyclerView
        // rather than from the XML.
        View view = View.inflate(context, R.layout.shuoshuodetail_image, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.talk_Detail_iv);
        }
    }
}
