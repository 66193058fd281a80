package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

@SuppressWarnings("ALL")
public class ChatObjectListAdapter extends SuperBaseAdapter<ChatMessageBean> {
    private static final String TAG = "ChatObjectListAdapter";
    private Context context;
    private NineGridImageViewAdapter<ChatMessageBean> nineGridAdapter;
    private List<ChatMessageBean> messageList;
    private OnItemClickListener itemClickListener;

    public ChatObjectListAdapter(Context context, List<ChatMessageBean> messageList) {
        super(context, messageList);
        this.messageList = messageList;
        this.context = context;
    }

    /**
     * Builds the preview text for a message. MsgTypeId 2 shows a picture placeholder and 3 a voice
     * placeholder. Text content containing ".jpg" or ".amr" is also replaced, so a file path never
     * shows raw. Null or empty content is passed through unchanged.
     */
    public static void showMessagePreview(Context context, ChatMessageBean message, TextView chat_object_content) {
        String content = message.getContent() ;
        if (message.MsgTypeId == 2) {
            content = "[" + context.getString(R.string.net_picture) + "]";
        } else if (message.MsgTypeId == 3) {
            content = "[" + context.getString(R.string.net_voice) + "]";
        }
        //内容为图片或音频文件时显示占位文字
        if (!TextUtils.isEmpty(content)) {
            // The ".jpg" check runs before ".amr", so content containing both shows the picture
            // placeholder.
            if (content.contains(".jpg")) {
                content = "[" + context.getString(R.string.net_picture) + "]";
            } else if (content.contains(".amr") ) {
                content = "[" + context.getString(R.string.net_voice) + "]";
            }
        }
        TextViewUtil.setText(chat_object_content, content, context);
    }

    @Override
    protected int getItemViewLayoutId(int position, ChatMessageBean chatMessageBean) {
        return R.layout.chat_object_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessageBean chatMessageBean, int s) {
        try {
            ImageView faceImage;
            // Private chats use the sender's face image and name. Groups use a fixed drawable
            // picked by group type and show the group name.
            if (chatMessageBean.GroupId == 0) {
                faceImage = holder.getView(R.id.chat_object_face_url);
                ImageLoadingManage.setRoundFaceImage(chatMessageBean.getFaceImageCode(), faceImage);
                holder.setText(R.id.chat_object_name, chatMessageBean.getSendName());
            } else {
                faceImage = holder.getView(R.id.chat_object_face_url);
                // Group type 2000, 1002 and 1001 each map to their own drawable. Any other type
                // falls back to the same image as 1001.
                if (chatMessageBean.getGroupTypeId() == 2000) {
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.gongxiu_group, faceImage, new GlideRoundTransform(context, 6));

                } else if (chatMessageBean.getGroupTypeId() == 1002) {
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.householder_group, faceImage, new GlideRoundTransform(context, 6));
                } else  if (chatMessageBean.getGroupTypeId() == 1001) {
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.master_group,faceImage, new GlideRoundTransform(context, 6));
                } else{
                    ImageLoadingManage.loadResourceWithTransform(context, R.drawable.master_group,faceImage, new GlideRoundTransform(context, 6));
                }
                holder.setText(R.id.chat_object_name, chatMessageBean.getGroupName());
            }
            // This repeats the placeholder logic of showMessagePreview, so the two must be changed
            // together.
            String content = chatMessageBean.getContent();
            if (chatMessageBean.MsgTypeId == 2) {
                content =  "["+context.getString(R.string.net_picture)+"]";
            } else if (chatMessageBean.MsgTypeId == 3) {
                content = "[" +context. getString(R.string.net_voice) +"]";
            }
            //内容为图片或音频文件时显示占位文字
            if (!TextUtils.isEmpty(content)) {
                if (content.contains(".jpg")) {
                    content = "["+context.getString(R.string.net_picture)+"]";
                } else if (content.contains(".amr") ) {
                    content = "[" +context. getString(R.string.net_voice) +"]";
                }
            }
            TextView chat_object_content = holder.getView(R.id.chat_object_content);

            TextViewUtil.setText(chat_object_content, content, context);
            holder.getView(R.id.chat_object).setOnClickListener(new View.OnClickListener() {
                private Intent intent;

                @Override
                public void onClick(View view) {
                    // The bean is serialized into a Bundle stored under "item" inside the intent
                    // extra "item". Both target activities must read it from that nested location.
                    if (chatMessageBean.GroupId == 0) {  //个人
                        intent = new Intent(context, ChatP2PActivity.class);
                    } else { //群
                        intent = new Intent(context, MasterGroupChatActivity.class);
                    }
                    Bundle b = new Bundle();
                    b.putSerializable("item", chatMessageBean);
                    intent.putExtra("item", b);
                    // The unread count is cleared on the bean and the badge is hidden before the
                    // activity starts. Without this, the badge would reappear on the next rebind.
                    chatMessageBean.setUnReadNums(0L);
                    holder.getView(R.id.tv_unRead_numbers).setVisibility(View.INVISIBLE);
                    context.startActivity(intent);
                }
            });
            String dateStr = chatMessageBean.getSendTime();
            holder.setText(R.id.time, RelativeDateFormat.formatRelativeTime(context, dateStr));

            // A zero count hides the badge with INVISIBLE rather than GONE, so the row layout
            // keeps its space.
            if (chatMessageBean.getUnReadNums() == 0) {
                holder.getView(R.id.tv_unRead_numbers).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.tv_unRead_numbers).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_unRead_numbers, "" + chatMessageBean.getUnReadNums());
            }
            holder.getView(R.id.chat_object).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // title is computed here but never passed to the dialog, which is built with
                    // an empty title.
                    String title;
                    if (chatMessageBean.GroupId == 0) {
                        title = chatMessageBean.getSendName();
                    } else {
                        title = chatMessageBean.getGroupName() + context.getString(R.string.group_circle);
                    }
                    ConfirmDialog dialog = new ConfirmDialog(context, "", context.getString(R.string.clear_chat_message_history), context.getString(R.string.sure), context.getString(R.string.cancel));
                    dialog.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onResult(boolean confirm) {
                            // The row is removed only when onResult reports false. Removal runs
                            // before the listener is told, so the listener sees the list already
                            // without the item.
                            if (!confirm) {

                                if (messageList != null) {
                                    messageList.remove(chatMessageBean);
                                    notifyDataSetChanged();
                                }

                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(chatMessageBean);
                                }
                            }

                        }
                    });
                    dialog.show();
                    // Returning false means the long press is not consumed, so a normal click may
                    // also follow.
                    return false;
                }
            });
            holder.setBackgroundRes(R.id.sex_bg, SexUtil.getSexIcon(chatMessageBean.isSex()));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Callback fired after a row has been removed through the long-press dialog.
     */
    public interface OnItemClickListener {
        /**
         * Called after a chat item has been removed from the list.
         */
         void onItemClick(ChatMessageBean chatMessageBean);
    }

}
