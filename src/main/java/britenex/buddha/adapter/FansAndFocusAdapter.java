/*
 * Shows a list of Fans as RecyclerView rows. setData replaces the list, and onBindViewHolder fills
 * each row with the name, signature text, sex icon and a relation icon. The relation icon depends
 * on type and isTwoWay, and it is visible only when the logged-in user's code equals userCode.
 * Tapping the icon passes the row's Fans to the registered OnClickListener, and tapping the row
 * opens that user's center. PostFollow calls User.postFollow in the background and shares the
 * adapter's state. On success it removes the entry at removePosition and lowers the logged-in
 * user's stars count.
 */
package britenex.buddha.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FansAndFocusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<Fans> fansList = new ArrayList<>();
    /**
     * Selects the icon for one-way entries: 0 uses the follow icon, and any other value uses the
     * nofollow icon.
     */
    private int type = 0;
    /**
     * Code of the user whose list is shown; it is compared with the logged-in user's code to
     * decide whether the relation icon appears.
     */
    private String userCode = "";
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Index that PostFollow removes from fansList when the request succeeds.
     */
    private int removePosition;
    private OnClickListener onItemClickListener;

    public FansAndFocusAdapter(Context context, int type, String userCode) {
        this.type = type;
        this.userCode = userCode;
        this.context = context;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * show only after another setData; clearing first keeps entries from piling up across calls.
     */
    public void setData(List<Fans> fansList) {
        this.fansList.clear();
        this.fansList.addAll(fansList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fansList.size();
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding, including a failed cast or a null from the entity, is
        // passed to ExCatch.catchUpLoad, and the row stays partly bound.
        try {
            ViewHolder myViewHolder = (ViewHolder) holder;
            Fans fans = fansList.get(position);
            myViewHolder.nameText.setText(fans.getName());
            // The literal text "null" is handled like a real null, so the signature line shows
            // empty.
            if (fans.getSignFaith() == null || "null".equals(fans.getSignFaith())) {
                myViewHolder.meritText.setText("");
            } else {
                myViewHolder.meritText.setText("" + fans.getSignFaith());
            }
            myViewHolder.sexView.setBackgroundResource(SexUtil.getSexIconRes(fans.getSex()));
            // If isTwoWay is 1, the mutual icon is shown in both modes; otherwise type 0 shows
            // follow and, for example, type 1 shows nofollow.
            if (type == 0) {
                if (fans.getIsTwoWay() == 1) {
                    myViewHolder.deleteImage.setImageResource(R.drawable.talk_center_mutual);
                } else {
                    myViewHolder.deleteImage.setImageResource(R.drawable.talk_center_follow);
                }
            } else {
                if (fans.getIsTwoWay() == 1) {
                    myViewHolder.deleteImage.setImageResource(R.drawable.talk_center_mutual);
                } else {
                    myViewHolder.deleteImage.setImageResource(R.drawable.talk_center_nofollow);
                }
            }
            // Visible only on the logged-in user's own list; with no logged-in user the icon is
            // hidden.
            if (MainApplication.userInfo != null && MainApplication.userInfo.getCode().equals(userCode)) {
                myViewHolder.deleteImage.setVisibility(View.VISIBLE);

            } else {
                myViewHolder.deleteImage.setVisibility(View.GONE);
            }
            // Listeners are rebuilt on every bind and capture this position's Fans, so a recycled
            // view always acts on its current entry.
            myViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(fans);
                    }
                }
            });
            myViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.openUserCenter(context, fans.getCode());
                }
            });
            ImageLoadingManage.setRoundFaceImage(fans.getFaceImageCode(), myViewHolder.photoImage);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = View.inflate(context, R.layout.item_focus, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
    }

    public interface OnClickListener {
        void onItemClick(Fans fans);
    }

    /**
     * doInBackground returns "10001" when the call's Error is empty and "10002" (keeping the
     * message) when it is not; it returns "" when the call is null or throws.
     */
    class PostFollow extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = User.postFollow(params[0], 0);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        return "10001";
                    } else {
                        errorMessage = call.Error;
                        return "10002";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // For "" nothing is shown. On success the stars count drops by one but never below
            // zero: 3 becomes 2, and 0 stays 0.
            if ("10001".equals(s)) {
                fansList.remove(removePosition);
                notifyDataSetChanged();
                if (MainApplication.userInfo.getStarsCount() - 1 >= 0) {
                    MainApplication.userInfo.setStarsCount(MainApplication.userInfo.getStarsCount() - 1);
                }
            } else if ("10002".equals(s)) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        View sexView;
        ImageView deleteImage;
        TextView nameText;
        TextView meritText;
        RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            sexView = itemView.findViewById(R.id.item_user_sex);
            deleteImage = itemView.findViewById(R.id.item_image_delete);
            meritText = itemView.findViewById(R.id.item_user_merit);
            nameText = itemView.findViewById(R.id.item_user_name);
            photoImage = itemView.findViewById(R.id.img_user_photo);
            container = itemView.findViewById(R.id.fansandfocus_rl);
        }
    }
}
