/*
 * Shows a single system-notice row in a RecyclerView chat list: a fixed icon and title, the text
 * and relative time of the newest system message, and a red-dot unread count. The owner calls
 * setUnreadCount and then refreshData, whose notifyDataSetChanged triggers the bind that reads
 * both values. Tapping the row opens SystemMessageActivity when the user is logged in, and
 * otherwise opens LoginActivity with a toast. A long press is handed to the OnItemClickListen
 * given to the constructor.
 */
package britenex.buddha.fragment.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.view.RedDotTextView;

import java.util.ArrayList;
import java.util.List;

public class ChatSystemAdapter extends RecyclerView.Adapter<ChatSystemAdapter.MyViewHolder> {


    /**
     * Holds at most the one message taken from the list given to refreshData; it stays empty until
     * refreshData first runs.
     */
    private List<DtoSysMessage> messages;
    private Context context;
    private OnItemClickListen itemClickListener;
    /**
     * Number drawn on the red dot. It is read only inside onBindViewHolder, so a new value shows
     * only after the next rebind.
     */
    private int unreadCount = 0;

    public ChatSystemAdapter(Context context, OnItemClickListen listen) {
        messages = new ArrayList<>();
        this.context = context;
        itemClickListener = listen;
    }

    //新建ViewHolder，返回每个item的布局
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_object_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always reports one row, whether or not a message has arrived yet; that row is bound to
        // messages.get(0).
        return 1;
    }

    // 绑定viewHolder和数据
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Before refreshData has run, messages is empty, so get(position) throws; the catch below
        // passes that and any other bind failure to ExCatch.catchUpLoad, and the row keeps its
        // inflated state.
        try {
            final DtoSysMessage bean = messages.get(position);

            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.system_notice_icon, holder.faceImage, new GlideRoundTransform(context, 4));
            holder.nameText.setText(context.getString(R.string.system_message_notice));

            String contentStr = bean.getContents();

            TextViewUtil.setText(holder.contentText, contentStr, context);

            // INVISIBLE rather than GONE keeps the dot's space in the layout; for example, a count
            // of 3 shows the text "3".
            if (unreadCount == 0) {
                holder.unreadNumbers.setVisibility(View.INVISIBLE);
            } else {
                holder.unreadNumbers.setVisibility(View.VISIBLE);
                holder.unreadNumbers.setText(unreadCount + "");
            }

            holder.chatObject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Login state is checked when the row is tapped, not when it is bound, so
                    // logging in or out takes effect without a rebind.
                    if (UserInfo.isLogin()) {

                        context.startActivity(new Intent(context, SystemMessageActivity.class));
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        Toast.makeText(context,context.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    }

                }
            });
            String time = bean.getCreateTime();
            holder.timeText.setText(RelativeDateFormat.formatRelativeTime(context, time));

            holder.chatObject.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // Passes the long press to the listener. Returning true consumes it, so the
                    // short click does not also run.
                    itemClickListener.onItemSelected(position, bean);
                    return true;
                }
            });

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }


    }

    /**
     * Does not notify the adapter; call it before refreshData or another rebind so the dot picks
     * up the new count.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Keeps only the first element of list, so list must hold at least one entry: get(0) on an
     * empty list throws IndexOutOfBoundsException here, outside the bind's catch.
     */
    public void refreshData(List<DtoSysMessage> list) {
        messages.clear();
        messages.add(list.get(0));
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so each bind only sets their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        RelativeLayout chatObject;
        ImageView faceImage;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        RedDotTextView unreadNumbers;
        View sexBackground;

        public MyViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            chatObject = (RelativeLayout) view.findViewById(R.id.chat_object);
            faceImage = (ImageView) view.findViewById(R.id.chat_object_face_url);
            nameText = (TextView) view.findViewById(R.id.chat_object_name);
            sexBackground = view.findViewById(R.id.sex_bg);
            timeText = (TextView) view.findViewById(R.id.time);
            contentText = (TextView) view.findViewById(R.id.chat_object_content);
            unreadNumbers = (RedDotTextView) view.findViewById(R.id.tv_unRead_numbers);
        }
    }
}
