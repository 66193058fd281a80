/*
 * Binds DtoMeditation items into adapter_gxlist rows: a rounded background image, the name, a type
 * label chosen by typeId, the title, a participant count, a progress bar with completion text, and
 * a status label whose colours depend on status. Each bind runs convert inside one try block, so
 * an exception stops the row part way and is handed to ExCatch.catchUpLoad. The inner
 * FollowMeditationPost task posts a follow request in the background and, back on the main thread,
 * shows a success toast when the server result is non-zero.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.lang.reflect.Type;
import java.util.List;

public class GxListAdapter extends SuperBaseAdapter<DtoMeditation> {

    private Context context;
    private int type;
    /**
     * Reassigned on every bind, so it refers only to the bar of the most recently bound row.
     */
    private ProgressBar progressBar;

    public GxListAdapter(Context context, List<DtoMeditation> datas, int type) {
        super(context, datas);
        this.context = context;
        this.type = type;

    }

    @Override
    protected int getItemViewLayoutId(int position, DtoMeditation item) {
        return R.layout.adapter_gxlist;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DtoMeditation item, int position) {
        try {
            // An image is requested only for a non-null, non-empty URL, with corners rounded by
            // GlideRoundTransform at radius 5.
            if (!"".equals(item.getBgUrl()) && item.getBgUrl() != null)
                ImageLoadingManage.loadTransformedDefault(context, item.getBgUrl(), (ImageView) holder.getView(R.id.gxlist_bg),
                        new GlideRoundTransform(context, 5));
            holder.setText(R.id.gxlist_name, item.getName());
            // typeId 1 selects the dynamic_share_type_master_nianfo label; every other value,
            // including 0, falls to dynamic_share_type_master_zuochan.
            if (item.getTypeId() == 1) {
                holder.setText(R.id.gxlist_type, context.getResources().getString(R.string.dynamic_share_type_master_nianfo));
            } else {
                holder.setText(R.id.gxlist_type, context.getResources().getString(R.string.dynamic_share_type_master_zuochan));
            }
            holder.setText(R.id.gxlist_title, item.getTitle());
            // Shows maxOnlineUsers followed by a fixed suffix, e.g. 12 becomes "12参与".
            holder.setText(R.id.gxlist_youke, item.getMaxOnlineUsers() + "参与");
            progressBar = (ProgressBar) holder.getView(R.id.progress_bar);
            // Max is set before progress so that the progress value is clamped against the new
            // maximum rather than the previous one.
            progressBar.setMax(item.getTargetNums());
            progressBar.setProgress(item.getRealFinishNums());
            // completion percentage of the target count
            double v = ((double) item.getRealFinishNums() / item.getTargetNums()) * 100;
            // Casting truncates toward zero: 37 of 50 gives 74.0 and shows "74%", and 199 of 200
            // gives 99.5 and shows "99%". Only exactly 100 shows the finish text, so 150 of 100
            // shows "150%".
            int n = (int) v;
            if (n == 100) {
                holder.setText(R.id.completeness, context.getString(R.string.finish));
            } else {
                holder.setText(R.id.completeness, n + "%");
            }
            // Status 1 uses gx_yuding in grey with a light mask, 2 uses gx_runing in gold without
            // setting the mask, and 3 uses gx_end in grey with a dark mask; any other status sets
            // nothing here.
            switch (item.getStatus()) {
                case 1:
                    holder.setText(R.id.gxlist_status, context.getResources().getString(R.string.gx_yuding));
                    holder.setTextColorRes(R.id.gxlist_status, R.color.color_99);
                    holder.setBackgroundRes(R.id.gxlist_bg_mask, R.color.color_33ffffff);
                    break;
                case 2:

                    holder.setText(R.id.gxlist_status, context.getResources().getString(R.string.gx_runing));
                    holder.setTextColorRes(R.id.gxlist_status, R.color.color_ffccad52);
                    break;
                case 3:
                    holder.setText(R.id.gxlist_status, context.getResources().getString(R.string.gx_end));
                    holder.setBackgroundRes(R.id.gxlist_bg_mask, R.color.color_33000000);
                    holder.setTextColorRes(R.id.gxlist_status, R.color.color_99);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Background post for following a meditation: execute it with the meditation id as the first
     * argument. It resolves to the server's integer result, or to 0 if the call throws.
     */
    private class FollowMeditationPost extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                DataHandle<Integer> mDataHandle = new DataHandle<>(new Integer(0));
                // The Gson TypeToken captures Integer as the runtime type used to read the
                // response result.
                Type type = new TypeToken<Integer>() {
                }.getType();
                return mDataHandle.appCallPost(AppCallPost.FollowMeditation(integers[0]), type)
                        .getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // Runs on the main thread after doInBackground. A value of 0 covers both a failed
                // call and a zero result, and neither case shows a toast.
                if (integer != 0) {
                    Toast.makeText(context, context.getString(R.string.yuding_chenggong), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
