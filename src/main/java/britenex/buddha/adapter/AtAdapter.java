/*
 * Lists users with each one's name, a sex badge, a round avatar and a signature line, and opens
 * that user's profile screen on tap. The adapter keeps its own copy of the users: the constructor
 * fills it, and refreshData replaces it. Binding errors are caught per row and reported through
 * ExCatch, so the remaining rows still bind.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.UserBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class AtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserBean> users = new ArrayList<>();

    /**
     * Copies the given list rather than keeping the reference; a null argument leaves an empty
     * list, so getItemCount returns 0.
     */
    public AtAdapter(Context context, List<UserBean> users) {
        this.context = context;
        this.users.clear();
        if (users == null) {
            this.users = new ArrayList<>();
        } else {
            this.users.addAll(users);
        }
    }

    public void refreshData(List<UserBean> list) {
        this.users.clear();
        this.users.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == users ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            ViewHolder view = (ViewHolder) viewHolder;
            final UserBean userBean = users.get(i);
            view.usernameText.setText(userBean.getName());

            // Sex 0 selects the female icon; any other value shows the male icon.
            view.sexBackground.setBackgroundResource(userBean.getSex() == 0 ? R.drawable.icon_female : R.drawable.icon_male);

            ImageLoadingManage.setRoundFaceImage(userBean.getFaceImageCode(), view.avatar);

            // A null signature shows as empty text; otherwise string concatenation gives setText
            // the value's String form.
            if (userBean.getSignFaith() == null) {
                view.signText.setText("");
            } else {
                view.signText.setText("" + userBean.getSignFaith());
            }
            view.userCenterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile screen receives the user's code under the "user_code" extra.
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", userBean.getCode()));
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_at, null);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView usernameText;
        View sexBackground;
        ImageView avatar;
        TextView signText;
        View userCenterLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            faceImage = (ImageView) itemView.findViewById(R.id.faceImage);
            usernameText = (TextView) itemView.findViewById(R.id.tv_username);
            sexBackground = itemView.findViewById(R.id.sex_bg);
            // avatar and faceImage both resolve to R.id.faceImage; onBindViewHolder loads the
            // round image through avatar.
            avatar = (ImageView) itemView.findViewById(R.id.faceImage);
            signText = (TextView) itemView.findViewById(R.id.tv_SignFaith);
            userCenterLayout = itemView.findViewById(R.id.ll_user_center);

        }
    }
}
