/*
 * Binds group media entries into adapter_media rows: name, formatted size, a publish-time text, an
 * edit or look label depending on whether the current user owns the entry, and a thumbnail and
 * caption chosen by typeId. Binding runs in one try block that reports errors through
 * ExCatch.catchUpLoad. A tap on media_rl passes the holder, the item and the row position to the
 * listener set with setOnItemChildClickListener.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupFileSimple;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功修媒体
 */

public class MediaAdapter extends SuperBaseAdapter<DtoGroupFileSimple> {
    private static final String TAG = "MediaAdapter";
    private Context context;
    private List<DtoGroupFileSimple> fileList;
    private OnItemChildClickListener itemChildClickListener;

    public MediaAdapter(Context context, List<DtoGroupFileSimple> datas) {
        super(context, datas);
        this.fileList = datas;
        this.context = context;
    }


    @Override
    protected int getItemViewLayoutId(int position, DtoGroupFileSimple item) {
        return R.layout.adapter_media;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoGroupFileSimple item, final int size) {
        // The parameter named size is the row position that SuperBaseAdapter passes to convert,
        // and it is forwarded as the position on click.
        try {
            // Builds " " + publish_to + time. The gx_ganggang text gets no suffix, text that
            // already contains before keeps it as is, and any other text T becomes " " +
            // publish_to + T + before.
            String timeString = RelativeDateFormat.formatRelativeTime(context, item.getCreateTime());
            if (context.getString(R.string.gx_ganggang).equals(timeString)) {
                timeString = " " + context.getString(R.string.publish_to) + timeString;
            } else if (!timeString.contains(context.getString(R.string.before))) {
                timeString = " " + context.getString(R.string.publish_to) + timeString + context.getString(R.string.before);
            } else {
                timeString = " " + context.getString(R.string.publish_to) + timeString;
            }
            // Shows the edit label only when a user is loaded, the item has a non-empty code and
            // the two codes match; otherwise it shows the look label.
            if (MainApplication.userInfo != null && !TextUtils.isEmpty(item.getCode()) && MainApplication.userInfo.getCode().equals(item.getCode())) {
                holder.setText(R.id.media_text2, context.getResources().getString(R.string.gx_edit));
            } else {
                holder.setText(R.id.media_text2, context.getResources().getString(R.string.gx_look));
            }
            // media_text3 gets the formatted size here; the audio case below overwrites it.
            holder.setText(R.id.notice_text4, item.getName()).setText(R.id.media_text3, FileUtil.formatSizeFromInt(context, item.getFileSize())).setText(R.id.media_text4, timeString);
            // type 1: picture, 2: audio, 4: file
            switch (item.getTypeId()) {
                case 1:
                    // Pictures use the file itself as the thumbnail, with net_picture plus the id
                    // as the caption.
                    ImageLoadingManage.loadCenterCrop(context, item.getFileUrl(),
                            (ImageView) holder.getView(R.id.media_image1), new GlideRoundTransform(context, 4));
                    holder.setText(R.id.media_text1, context.getString(R.string.net_picture) + item.getId());
                    break;
                case 2:
                    // Audio shows the gongxiu_micc icon and replaces the size with the raw
                    // fileSize followed by a double-quote mark.
                    LogUtil.getInstance().logDebug(TAG, "GX_MEDIA_AUDIO: " + item.getFileSize());
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.gongxiu_micc,
                            (ImageView) holder.getView(R.id.media_image1), new GlideRoundTransform(context, 4));
                    holder.setText(R.id.media_text1, context.getString(R.string.gx_data_audio) + item.getId()).setText(R.id.media_text3, item.getFileSize() + "\"");
                    break;
                case 4:
                    // Files show the gongxiu_file icon and the file name taken from the URL. Any
                    // other typeId leaves the image and caption untouched.
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.gongxiu_file,
                            (ImageView) holder.getView(R.id.media_image1), new GlideRoundTransform(context, 4));
                    holder.setText(R.id.media_text1, FileUtil.getFileName(item.getFileUrl(), false));
                    break;
            }
            holder.setOnClickListener(R.id.media_rl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so it may be set after binding.
                    if (itemChildClickListener != null)
                        itemChildClickListener.onItemChildClick(holder, item, size);
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    public void setOnItemChildClickListener(OnItemChildClickListener childClickListener) {
        this.itemChildClickListener = childClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseViewHolder holder, DtoGroupFileSimple simple, int position);
    }
}
