/*
 * Renders a chat conversation in a ListView, using one layout for sent messages and another for
 * received ones. Each row shows text, an image or a voice clip according to MsgTypeId. The
 * constructor and setMessages keep the caller's list reference, and the append, prepend and add
 * methods grow that list and refresh the view. getView decodes images on a background thread and
 * sizes voice bubbles by duration. It also hides timestamps between messages under five minutes
 * apart, shows the send state of own messages, and routes resend and voice taps to the listeners
 * the caller sets. The partner bean supplies the avatar for received messages.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.ThreadUtils;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailAdapter extends BaseAdapter {

    private static final String TAG = "ChatDetailAdapter";
    Context context;
    List<ChatMessageBean> messages;
    /**
     * View type for messages sent by the local user; these use the send layout.
     */
    private static final int viewTypeSelf = 0;
    private static final int viewTypeOther = 1;

    private OnItemClick onItemClickListener;
    private OnAudioClick onAudioClickListener;

    /**
     * Source of the face image shown on every received row.
     */
    private ChatMessageBean partner;

    /**
     * Used only to save a message after its safety warning has been shown.
     */
    private ChatMessageDao messageDao;

    public ChatDetailAdapter(Context context, ChatMessageBean chatMessage, List<ChatMessageBean> messages) {
        this.context = context;
        this.messages = messages;

        this.partner = chatMessage;
        messageDao = new ChatMessageDao(context);
    }

    public void appendMessages(List<ChatMessageBean> msgs) {
        // clearMessages leaves the list null, so each add method recreates it before adding.
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        messages.addAll(msgs);
        notifyDataSetChanged();
    }

    public void prependMessages(List<ChatMessageBean> msgs) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        // Inserts at index 0 and keeps the order of msgs, so a batch loaded later lands above the
        // messages already shown.
        messages.addAll(0, msgs);
        notifyDataSetChanged();
    }

    public void addMessage(ChatMessageBean msg) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        messages.add(msg);
        notifyDataSetChanged();
    }

    public void clearMessages() {
        // Drops the reference without notifying; getCount reports 0 at the next refresh, and the
        // caller's list is left as it was.
        this.messages = null;
    }

    public void removeLastMessage() {
        // Does not notify the view, so the removal shows at the next notifyDataSetChanged; it
        // expects a non-null, non-empty list.
        messages.remove(messages.size() - 1);
    }

    @Override
    public int getCount() {
        return null == messages ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data; getView reads rows directly from messages.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Rows are not selectable as list items; taps are handled only by the listeners that
        // getView attaches to child views.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView recycle send and receive layouts separately, so a recycled
        // view always matches the type of the row it is reused for.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).isFromMe()) {
            return viewTypeSelf;
        } else {
            return viewTypeOther;
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        try {
            final int viewType = getItemViewType(position);
            final ChatMessageBean bean = messages.get(position);
            final ViewHolder holder;
            if (view == null) {
                view = View.inflate(context, viewType == viewTypeOther ? R.layout.item_chat_receive : R.layout.item_chat_send, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.amrSize.setVisibility(View.GONE);
            // Tagging the image view with its bean lets the background image task check that the
            // holder still shows this message.
            holder.contentImage.setTag(R.id.content_img, bean);

            if (bean.MsgTypeId == 2) {//图片
                final String localPath = bean.getLocalPath();
                // The decode runs off the UI thread. If the view is recycled before it finishes,
                // the result is dropped because the holder now belongs to another message.
                final ViewHolder currentHolder = holder;
                //异步加载图片
                ThreadUtils.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The arrow drawable differs for sent and received bubbles; BitmapUtil
                            // masks the decoded file with that arrow bitmap and then frames the
                            // result with it.
                            final Bitmap msgArrow = BitmapFactory.decodeResource(context.getResources(), viewType == viewTypeSelf ? R.drawable.chat_arrow02 : R.drawable.chat_arrow01);
                            final Bitmap mask = BitmapUtil.decodeFileLowMemory(localPath);
                            final Bitmap result = BitmapUtil.drawFramed(msgArrow, BitmapUtil.maskBitmap(msgArrow, mask));
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentHolder.contentImage.getTag(R.id.content_img) == bean) {
                                        currentHolder.contentImage.setImageBitmap(result);
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                holder.audioLayout.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.VISIBLE);
            } else if (bean.MsgTypeId == 3) {//语音
                holder.contentAudio.setImageResource(viewType == viewTypeSelf ? R.drawable.v_anim3 : R.drawable.ut);
                holder.contentImage.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.audioLayout.setVisibility(View.VISIBLE);
                holder.amrSize.setVisibility(View.VISIBLE);
                // Bubble width grows by 10 dp per second and stops growing at 10 seconds: a
                // 4-second clip gets 40 dp of padding, and a 15-second one gets 100 dp. Received
                // bubbles pad on the right after a 5 dp left inset, while sent bubbles pad on the
                // left. A duration of 0 shows an empty label.
                if (bean.getAmrSecond() != 0) {
                    holder.amrSize.setText(bean.getAmrSecond() + "\"");
                    int width = 0;
                    if (bean.getAmrSecond() >= 10) {
                        width = Utils.dpToPx(context, 10) * 10;
                    } else {
                        width = Utils.dpToPx(context, 10) * bean.getAmrSecond();
                    }
                    if (viewType == viewTypeOther) {
                        holder.audioLayout.setPadding(Utils.dpToPx(context, 5), 0, width, 0);
                    } else {
                        holder.audioLayout.setPadding(width, 0, 0, 0);
                    }
                } else {
                    holder.amrSize.setText("");
                }

            } else {//文字
                TextViewUtil.setText(holder.content, bean.getContent(), context);
                holder.audioLayout.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                // The warning is shown once: the flag is cleared and the message is saved, so a
                // rebind or a reload from the database does not show the toast again.
                if (bean.isShowSafety()) {
                    Toast.makeText(context, context.getString(R.string.chat_message_forbid_tip), Toast.LENGTH_LONG).show();
                    //将消息显示警告改为已显示
                    bean.setShowSafety(false);
                    messageDao.saveUserMessage(bean);
                }
            }

            String time = bean.getSendTime();
            holder.time.setText(RelativeDateFormat.formatRelativeTime(context, time));

            if (viewType == viewTypeSelf) {
                // Own messages use the local user's face image, and received ones load the
                // partner's.
                ImageLoadingManage.setFaceImage(holder.head);
            } else {
                ImageLoadingManage.setRoundFaceImage(partner.getFaceImageCode(), holder.head);
            }

            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewType == viewTypeOther) {
                        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", bean.getSendCode()));
                    } else {
                        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", bean.getMyUserCode()).putExtra("user_name", bean.getName()));
                    }
                }
            });

            // A timestamp shows on the first row and on any row sent more than five minutes
            // (300000 ms) after the row above it; for example, a 3-minute gap hides it.
            if (position != 0) {

                ChatMessageBean tempMessage = messages.get(position - 1);
                long deltaTime = bean.getSendTimeLong() - tempMessage.getSendTimeLong();
                if (deltaTime > 5 * 60 * 1000/*大于五分钟显示*/) {
                    holder.time.setVisibility(View.VISIBLE);
                } else {
                    holder.time.setVisibility(View.GONE);
                }
            } else {
                holder.time.setVisibility(View.VISIBLE);
            }


            if (viewType == viewTypeSelf) {
                // State 0 or 2 hides the state area but keeps its space, state 1 shows the
                // progress bar, and state 3 shows the resend button.
                if (bean.getState() == 0 || bean.getState() == 2) {
                    holder.sendStateLayout.setVisibility(View.INVISIBLE);
                } else if (bean.getState() == 1) {
                    holder.sendStateLayout.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    holder.sendAgain.setVisibility(View.GONE);
                } else if (bean.getState() == 3) {
                    holder.sendStateLayout.setVisibility(View.VISIBLE);
                    holder.sendAgain.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.GONE);
                }
            } else {
                holder.sendStateLayout.setVisibility(View.GONE);
            }
            // Resending hands the bean to the item listener, marks it as sending (state 1) and
            // rebinds, so the progress bar replaces the resend button; if no listener is set, the
            // tap does nothing.
            holder.sendAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bean);
                        bean.setState(1);
                        ChatDetailAdapter.this.notifyDataSetChanged();
                    }
                }
            });

            holder.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String localPath = bean.getLocalPath();
                    ArrayList<String> pictures = new ArrayList<>();
                    pictures.add("file:///" + localPath);
                    Common.openImagePagerWithName(context, 0, pictures, true, false);
                }
            });

            holder.audioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Marks the clip as heard in memory only and hides its unread dot before
                    // passing playback to the audio listener, which has to be set before any voice
                    // row is tapped.
                    if (!bean.isAmrRead) {
                        bean.isAmrRead = true;
                        if (holder.amrReadDot != null) {
                            holder.amrReadDot.setVisibility(View.GONE);
                        }
                    }

                    onAudioClickListener.onAudioClick(viewType, bean, holder.contentAudio);
                }
            });

            // The unread dot appears only on unheard voice messages; amrReadDot is null-checked
            // because findViewById returns null when the inflated layout has no such view.
            if (holder.amrReadDot != null && bean.MsgTypeId == 3 && !bean.isAmrRead) {
                holder.amrReadDot.setVisibility(View.VISIBLE);
            } else if (holder.amrReadDot != null) {
                holder.amrReadDot.setVisibility(View.GONE);
            }

            if (viewType == viewTypeOther) {
                // A received message with GroupId 0 hides the sender name; any other GroupId shows
                // bean.Name.
                if (bean.GroupId == 0) {
                    holder.nameText.setVisibility(View.GONE);
                } else {
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.nameText.setText(bean.Name);
                }
            }
        } catch (Exception e) {
            // Any binding error is reported, and the partly bound view is still returned.
            ExCatch.catchUpLoad(e);
        }
        return view;
    }


    public List<ChatMessageBean> getMessages() {
        return messages;
    }

    /**
     * Scans from the newest message backwards and returns the first one whose msgId is not -1, or
     * null if the list is null or holds no such message.
     */
    public ChatMessageBean getLastSentMessage() {

        if (null != messages) {

            for (int i = messages.size() - 1; i >= 0; i--) {

                if (messages.get(i).getMsgId() != -1) {
                    return messages.get(i);
                }
            }
        }

        return null;
    }

    public void setOnAudioClickListener(OnAudioClick onAudioClickListener) {
        this.onAudioClickListener = onAudioClickListener;
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMessages(List<ChatMessageBean> messages) {
        // Null or empty lists are ignored and the current messages stay; otherwise the given
        // reference replaces the held one.
        if (messages != null && messages.size() != 0) {
            this.messages = messages;
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        View root;
        TextView content;
        ImageView contentImage;
        ImageView contentAudio;
        TextView time;
        ImageView head;
        View sendStateLayout;
        View sendAgain;
        ProgressBar sendingProgress;
        View amrReadDot;
        View audioLayout;
        TextView amrSize;
        TextView nameText;

        public ViewHolder(View view) {
            this.root = view;
            content = (TextView) view.findViewById(R.id.content);
            contentImage = (ImageView) view.findViewById(R.id.content_img);
            contentAudio = (ImageView) view.findViewById(R.id.content_audio);
            time = (TextView) view.findViewById(R.id.time);
            head = (ImageView) view.findViewById(R.id.head);
            sendStateLayout = view.findViewById(R.id.fl_send_state);
            sendAgain = view.findViewById(R.id.send_again);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
            amrReadDot = view.findViewById(R.id.isAmrRead);
            amrSize = (TextView) view.findViewById(R.id.tv_amr_size);
            audioLayout = view.findViewById(R.id.ll_content_audio);
            nameText = (TextView) view.findViewById(R.id.name);
        }
    }

    //消息点击
    public interface OnItemClick {
        void onItemClick(ChatMessageBean messageBean);
    }

    /**
     * viewType tells the listener which layout the tapped clip belongs to, and view is that row's
     * voice icon.
     */
    public interface OnAudioClick {
        void onAudioClick(int viewType, ChatMessageBean messageBean, ImageView view);
    }
}
