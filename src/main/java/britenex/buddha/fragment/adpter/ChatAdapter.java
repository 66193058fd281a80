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
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists chat conversations, one row per ChatMessageBean. Rows are either one-to-one chats (GroupId
 * 0) or group chats (any other GroupId).
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {


    /**
     * Owned by the adapter. refreshData copies into it, so later changes to the caller's list are
     * not seen here.
     */
    List<ChatMessageBean> messages;
    Context context;
    OnItemClickListen itemClickListener;

    public ChatAdapter(Context context, OnItemClickListen listen) {
        messages = new ArrayList<>();
        this.context = context;
        itemClickListener = listen;
    }

    /**
     * Builds the preview text for a message and writes it into contentText. MsgTypeId 2 shows a
     * picture placeholder and 3 a voice placeholder.
     */
    public static void setMessageText(Context context, ChatMessageBean bean, TextView contentText) {

        String contentStr = bean.getContent();


        if (bean.MsgTypeId == 2) {
            contentStr = "[" + context.getString(R.string.net_picture) + "]";
        } else if (bean.MsgTypeId == 3) {
            contentStr = "[" + context.getString(R.string.net_voice) + "]";
        }

        // Content naming a ".jpg" or ".amr" file is also shown as a placeholder, whatever its
        // MsgTypeId. The ".jpg" check is made first, so content holding both shows as a picture.
        // Null or empty content skips this check.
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
        return messages.size();
    }

    // 绑定viewHolder和数据
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any failure while binding, such as a null send code, goes to ExCatch. The row is then
        // left with whatever the recycled holder showed before.
        try {
            final ChatMessageBean bean = messages.get(position);

            // Rows from these fixed sender codes get the official badge. The else branch must
            // reset visibility, because holders are recycled between rows.
            if (bean.getSendCode().equals("fvrfzzZCzGLW")
                    || bean.getSendCode().equals("cUtraVJ1OHJzKzFX")
                    || bean.getSendCode().equals("cVNETzcwQTZ1STRF")
                    || bean.getSendCode().equals("ZnZyZnp6WkN6R0xX")
            ) {
                holder.officialText.setVisibility(View.VISIBLE);
            } else {
                holder.officialText.setVisibility(View.GONE);
            }


            // A GroupId of 0 means a one-to-one chat and shows the sender's face and name. Any
            // other value shows a group icon chosen by group type, plus the group name.
            if (bean.GroupId == 0) {

                ImageLoadingManage.setRoundFaceImage(bean.getFaceImageCode(), holder.faceImage);
                holder.nameText.setText(bean.getSendName());
            } else {

                // Group types 2000, 1002 and 1001 each have their own icon. Any other type falls
                // back to the 1001 icon. All group icons are drawn with corner radius 6.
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

            // This repeats setMessageText inline. Keep the two in step if the placeholder rules
            // change.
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
            // A new listener is set on every bind so the click always uses this row's bean, not
            // one from an earlier bind of the recycled holder.
            holder.chatObject.setOnClickListener(new View.OnClickListener() {
                private Intent intent;

                @Override
                public void onClick(View view) {

                    // The bean is passed to the chat screen as a Serializable inside a Bundle.
                    // Both sit under the key "item", so the target activity must read it the same
                    // way.
                    if (bean.GroupId == 0) {
                        intent = new Intent(context, ChatP2PActivity.class);
                    } else {
                        intent = new Intent(context, MasterGroupChatActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", bean);
                    intent.putExtra("item", bundle);
                    // The unread count is cleared on the bean in memory and the badge is hidden
                    // right away, with no rebind.
                    bean.setUnReadNums(0L);
                    holder.unreadNumbers.setVisibility(View.INVISIBLE);
                    context.startActivity(intent);
                }
            });
            String time = bean.getSendTime();
            holder.timeText.setText(RelativeDateFormat.formatRelativeTime(context, time));
            // A count of 0 hides the badge with INVISIBLE rather than GONE, so the row layout does
            // not shift.
            if (bean.getUnReadNums() == 0) {
                holder.unreadNumbers.setVisibility(View.INVISIBLE);
            } else {
                holder.unreadNumbers.setVisibility(View.VISIBLE);
                holder.unreadNumbers.setText(bean.getUnReadNums() + "");
            }

            // A long press opens a confirm dialog. The row is dropped from the list and reported
            // to the listener only when onResult gets false.
            holder.chatObject.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {


                    String name = "";

                    if (bean.GroupId == 0) {
                        name = bean.getSendName();
                    } else {
                        name = bean.getGroupName() + context.getString(R.string.group_circle);
                    }
                    ConfirmDialog dialog = new ConfirmDialog(context, "", context.getString(R.string.clear_chat_message_history), context.getString(R.string.sure), context.getString(R.string.cancel));
                    dialog.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onResult(boolean confirm) {
                            if (!confirm) {
                                if (messages != null) {
                                    // Removal is by object, not index, because the captured
                                    // position may be stale after earlier removals.
                                    messages.remove(bean);
                                    notifyDataSetChanged();
                                }
                                if (itemClickListener != null) {
                                    itemClickListener.onItemSelected(position, bean);
                                }
                            }

                        }
                    });
                    dialog.show();

                    // Returning false lets the view go on handling the touch after the long click.
                    return false;
                }
            });

            holder.sexBackground.setBackgroundResource(SexUtil.getSexIcon(bean.isSex()));

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }


    }

    /**
     * Replaces every row with the given list. The list must not be null.
     */
    public void refreshData(List<ChatMessageBean> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one chat_object_list row.
     */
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
