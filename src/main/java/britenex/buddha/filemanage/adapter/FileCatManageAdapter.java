/*
 * Renders each FileData row of the picker with one shared layout, choosing the icon, the size text
 * and the arrow indicator by whether the entry is a file.
 */
package britenex.buddha.filemanage.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.FileData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.FileUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class FileCatManageAdapter extends SuperBaseAdapter<FileData> {
    private final Context context;

    public FileCatManageAdapter(Context context, List<FileData> listData) {
        super(context, listData);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, FileData item) {
        return R.layout.adapter_filemanage;
    }

    @Override
    protected void convert(BaseViewHolder holder, FileData info, int posit) {
        try {
            // Files show a formatted size and no arrow. Folders show their child count from the
            // presenter, followed by a resource string.
            if (info.isFile()) {
                holder.setImageResource(R.id.file_ico, R.drawable.file_txt)
                        .setText(R.id.file_size, FileUtil.formatSizeFromString(context, info.getFileSize()))
                        .setVisible(R.id.file_dir_input, false);//无下一步
            } else {
                holder.setImageResource(R.id.file_ico, R.drawable.file_dir)
                        .setText(R.id.file_size, info.getFileSize() + context.getString(R.string.xiang))
                        .setVisible(R.id.file_dir_input, true);//有下一步
            }
            holder.setText(R.id.file_time, info.getFileTime())
                    .setText(R.id.file_name, info.getFileName());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


}
