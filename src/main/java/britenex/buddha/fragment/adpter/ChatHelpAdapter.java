package britenex.buddha.fragment.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a single chat row built from the last message given to refreshData. The unread badge comes
 * from setUnreadCount rather than from the bean.
 */
public class ChatHelpAdapter extends RecyclerView.Adapter<ChatHelpAdapter.MyViewHolder> {


    private List<ChatMessageBean> messages;
    private Context context;
    private OnItemClickListen itemClickListener;
    /**
     * Badge value. It is only shown on the next bind, so call notifyDataSetChanged after changing
     * it.
     */
    private int unreadCount = 0;

    public ChatHelpAdapter(Context context, OnItemClickListen listen) {
        messages = new ArrayList<>();
        this.context = context;
        itemClickListener = listen;
    }

    /**
     * Runs when the confirm dialog closes. It removes the message and tells the listener only when
     * confirm is false.
     */
    private void removeMessage(ChatMessageBean bean, int position, boolean confirm) {
        if (!confirm) {
            if (messages != null) {
                messages.remove(bean);
                notifyDataSetChanged();
            }
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(position, bean);
            }
        }
    }

    /**
     * Handles a long press by showing the clear-history dialog. Returning false lets the
     * long-click event carry on to the view.
     */
    private boolean showDeleteConfirm(ChatMessageBean bean, int position, View view) {
        String name = "";
        if (bean.GroupId == 0) {
            name = bean.getSendName();
        } else {
            name = bean.getGroupName() + context.getString(R.string.group_circle);
        }
        ConfirmDialog dialog = new ConfirmDialog(context, "", context.getString(R.string.clear_chat_message_history), context.getString(R.string.sure), context.getString(R.string.cancel));
        dialog.setListener(confirm -> removeMessage(bean, position, confirm));
        dialog.show();
        return false;
    }

    /**
     * Same preview rules as ChatAdapter.setMessageText: MsgTypeId 2 or 3, or a ".jpg" or ".amr"
     * name in the content, becomes a placeholder.
     */
    public static void setMessageText(Context context, ChatMessageBean bean, TextView contentText) {

        String contentStr = bean.getContent();


        if (bean.MsgTypeId == 2) {
            contentStr = "[" + context.getString(R.string.net_picture) + "]";
        } else if (bean.MsgTypeId == 3) {
            contentStr = "[" + context.getString(R.string.net_voice) + "]";
        }

        if (!TextUtils.isEmpty(contentStr)) {
            if (contentStr.contains(".jpg")) {
                contentStr = "[" + context.getString(R.string.net_picture) + "]";
            } else if (contentStr.contains(".amr")) {
                contentStr = "[" + context.getString(R.string.net_voice) + "]";
            }
        }
        TextViewUtil.setText(contentText, contentStr, context);
    }

    //新建ViewHolder，返回每个item的布局
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_object_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the size of messages.
        return 1;
    }

    // 绑定viewHolder和数据
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Binds the newest message, the last in the list, whatever the position. An empty list
            // throws here, and the exception goes to ExCatch.
            final ChatMessageBean bean = messages.get(messages.size() - 1);

            // Rows from these fixed sender codes get the official badge. The else branch resets it
            // for recycled holders.
            if (bean.getSendCode().equals("fvrfzzZCzGLW")
                    || bean.getSendCode().equals("cUtraVJ1OHJzKzFX")
                    || bean.getSendCode().equals("cVNETzcwQTZ1STRF")
                    || bean.getSendCode().equals("ZnZyZnp6WkN6R0xX")
            ) {
                holder.officialText.setVisibility(View.VISIBLE);
            } else {
                holder.officialText.setVisibility(View.GONE);
            }


            // A GroupId of 0 means a one-to-one chat with the sender's face. Otherwise a group
            // icon is chosen by type, with 2000, 1002 and 1001 special and all others using the
            // 1001 icon.
            if (bean.GroupId == 0) {

                ImageLoadingManage.setRoundFaceImage(bean.getFaceImageCode(), holder.faceImage);
                holder.nameText.setText(bean.getSendName());
            } else {

                if (bean.getGroupTypeId() == 2000) {
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.gongxiu_group, holder.faceImage, new GlideRoundTransform(context, 6));

                } else if (bean.getGroupTypeId() == 1002) {

                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.householder_group, holder.faceImage, new GlideRoundTransform(context, 6));
                } else if (bean.getGroupTypeId() == 1001) {
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.master_group, holder.faceImage, new GlideRoundTransform(context, 6));
                } else {
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.master_group, holder.faceImage, new GlideRoundTransform(context, 6));
                }

                holder.nameText.setText(bean.getGroupName());
            }

            // Repeats the setMessageText rules inline. Keep both copies the same.
            String contentStr = bean.getContent();
            if (bean.MsgTypeId == 2) {
                contentStr = "[" + context.getString(R.string.net_picture) + "]";
            } else if (bean.MsgTypeId == 3) {
                contentStr = "[" + context.getString(R.string.net_voice) + "]";
            }

            if (!TextUtils.isEmpty(contentStr)) {
                if (contentStr.contains(".jpg")) {
                    contentStr = "[" + context.getString(R.string.net_picture) + "]";
                } else if (contentStr.contains(".amr")) {
                    contentStr = "[" + context.getString(R.string.net_voice) + "]";
                }
            }

            TextViewUtil.setText(holder.contentText, contentStr, context);
            holder.chatObject.setOnClickListener(new View.OnClickListener() {
                private Intent intent;

                @Override
                public void onClick(View view) {

                    if (bean.GroupId == 0) {
                        intent = new Intent(context, ChatP2PActivity.class);
                    } else {
                        intent = new Intent(context, MasterGroupChatActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", bean);
                    intent.putExtra("item", bundle);
                    // Clears the bean's own count and hides the badge. unreadCount is left as it
                    // is, so a later rebind shows it again.
                    bean.setUnReadNums(0L);
                    holder.unreadNumbers.setVisibility(View.INVISIBLE);
                    context.startActivity(intent);
                }
            });
            String time = bean.getSendTime();
            holder.timeText.setText(RelativeDateFormat.formatRelativeTime(context, time));
            // The badge uses the adapter-wide count. For example, after setUnreadCount(5) and a
            // rebind, the badge reads "5".
            if (unreadCount == 0) {
                holder.unreadNumbers.setVisibility(View.INVISIBLE);
            } else {
                holder.unreadNumbers.setVisibility(View.VISIBLE);
                holder.unreadNumbers.setText(unreadCount + "");
            }

            holder.chatObject.setOnLongClickListener(view -> showDeleteConfirm(bean, position, view));

            holder.sexBackground.setBackgroundResource(SexUtil.getSexIcon(bean.isSex()));

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }


    }

    /**
     * Takes effect only on the next bind.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Copies the whole list, but only its last element is ever shown.
     */
    public void refreshData(List<ChatMessageBean> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        RelativeLayout chatObject;
        ImageView faceImage;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView officialText;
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
            officialText = (TextView) view.findViewById(R.id.official);
        }
    }
}
