/*
 * Shows a chat conversation as list rows, choosing a sent or received layout by whether each
 * message is from the current user. Each row then shows text, an image or a voice clip according
 * to MsgTypeId. The message list is held here and changed through appendMessages, prependMessages,
 * addMessage, setMessages, clear and removeLastMessage. getView binds a recycled ViewHolder and
 * decodes image bubbles on a background thread, posting the result back on the UI thread. Voice
 * and resend taps go to the listeners set through setOnAudioClickListener and
 * setOnItemClickListener.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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

public class MasterGroupChatAdapter extends BaseAdapter {
    Context context;

    private static final String TAG = "MasterGroupChatAdapter";

    /**
     * May be null, either after clear or when the constructor receives null; getCount treats null
     * as an empty list.
     */
    List<ChatMessageBean> messages;

    private final static int VIEW_TYPE_SEND = 0;
    private final static int VIEW_TYPE_RECEIVE = 1;
    private OnAudioClick audioClickListener;
    private OnItemClick itemClickListener;
    private ChatMessageBean initialMessage;
    private ChatMessageDao chatMessageDao;

    /**
     * Keeps the caller's list reference as it is, so later append and prepend calls change that
     * same list.
     */
    public MasterGroupChatAdapter(Context context, ChatMessageBean initialMessage, List<ChatMessageBean> messages) {
        this.context = context;
        this.messages = messages;
        this.initialMessage = initialMessage;
        chatMessageDao = new ChatMessageDao(context);
    }

    /**
     * Creates the list lazily, then adds the batch at the end and refreshes the rows.
     */
    public void appendMessages(List<ChatMessageBean> chatMessageBeans) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.addAll(chatMessageBeans);
        notifyDataSetChanged();
    }

    /**
     * Inserts the whole batch at index 0 and keeps its order; for example, prepending 3 messages
     * moves the old first row to position 3.
     */
    public void prependMessages(List<ChatMessageBean> chatMessageBeans) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.addAll(0, chatMessageBeans);
        notifyDataSetChanged();
    }

    public void addMessage(ChatMessageBean chatMessageBean) {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        messages.add(chatMessageBean);
        notifyDataSetChanged();
    }

    /**
     * Drops the list without calling notifyDataSetChanged, so the caller has to trigger a redraw
     * for the empty state to show.
     */
    public void clear() {
        messages = null;
    }

    /**
     * Requires a non-null, non-empty list, otherwise it throws; it also does not refresh the view.
     */
    public void removeLastMessage() {
        messages.remove(messages.size() - 1);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * Always returns null, and getItemId always returns 0; callers read messages through
     * getMessages instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Two types, VIEW_TYPE_SEND and VIEW_TYPE_RECEIVE, so a recycled convertView always comes from
     * the same layout as the row it is reused for.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Own messages map to 0 (send) and all others to 1 (receive); this value selects both the
        // layout and the side-specific drawables below.
        return messages.get(position).isFromMe() ? VIEW_TYPE_SEND
                : VIEW_TYPE_RECEIVE;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The whole bind runs inside one try; any exception is reported through ExCatch and
        // convertView is returned as far as it got bound.
        try {
            final int viewType = getItemViewType(position);
            final ChatMessageBean bean = messages.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, viewType == 1 ? R.layout.item_chat_receive : R.layout.item_chat_send, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final aliases of the holder so the anonymous click and image callbacks can capture
            // it.
            final ViewHolder clickHolder = holder;
            final ViewHolder imageHolder = holder;
            // Hidden by default because holders are recycled; only the voice branch shows it
            // again.
            holder.amrSizeText.setVisibility(View.GONE);
            // Tags the image view with this message so the background image task can check whether
            // the row still shows the same message.
            holder.contentImage.setTag(bean);
            // MsgTypeId 2 is an image, 3 is a voice clip, and any other value falls through to
            // text.
            if (bean.MsgTypeId == 2) {
                final String imagePath = bean.getLocalPath();
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Off the UI thread, it loads the side-specific arrow bubble, decodes
                            // the local file, masks the picture with the bubble shape and draws
                            // the frame.
                            Bitmap bitmapBG = BitmapFactory.decodeResource(context.getResources(), viewType == 0 ? R.drawable.chat_arrow02 : R.drawable.chat_arrow01);
                            Bitmap bitLocal = BitmapUtil.decodeFileLowMemory(imagePath);
                            Bitmap mask = BitmapUtil.maskBitmap(bitmapBG, bitLocal);
                            Bitmap temp = BitmapUtil.drawFramed(bitmapBG, mask);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The holder may be rebound to another row before this runs,
                                    // so the image is set only if the row still shows this message.
                                    if (imageHolder.contentImage.getTag() == bean)
                                        imageHolder.contentImage.setImageBitmap(temp);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.audioLayout.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.VISIBLE);
            } else if (bean.MsgTypeId == 3) {

                holder.audioImage.setImageResource(viewType == 0 ? R.drawable.v_anim3 : R.drawable.ut);
                holder.contentImage.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.GONE);
                holder.audioLayout.setVisibility(View.VISIBLE);
                holder.amrSizeText.setVisibility(View.VISIBLE);


                if (bean.getAmrSecond() != 0) {
                    holder.amrSizeText.setText(bean.getAmrSecond() + "\"");
                    // The width grows by 10dp per second, capped at 10 seconds; for example, 4
                    // seconds gives 40dp and 25 seconds gives 100dp.
                    int wPx = bean.getAmrSecond() >= 10 ? Utils.dpToPx(context, 10) * 10 : Utils.dpToPx(context, 10) * bean.getAmrSecond();
                    if (viewType == 1) {
                        // On received rows the extra width goes on the right with a 5dp left
                        // inset; on sent rows it goes on the left.
                        holder.audioLayout.setPadding(Utils.dpToPx(context, 5), 0, wPx, 0);
                    } else {
                        holder.audioLayout.setPadding(wPx, 0, 0, 0);
                    }

                } else {
                    holder.amrSizeText.setText("");
                }
            } else {

                TextViewUtil.setText(holder.contentText, bean.getContent(), context);
                holder.audioLayout.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                // The forbidden-content tip is shown once. The flag is cleared in memory so a
                // rebind does not repeat the toast, and it is saved through the DAO so the cleared
                // state is kept.
                if (bean.isShowSafety()) {
                    Toast.makeText(context, context.getString(R.string.chat_message_forbid_tip), Toast.LENGTH_LONG).show();
                    bean.setShowSafety(false);
                    chatMessageDao.saveUserMessage(bean);
                }

            }

            String sendTime = bean.getSendTime();
            String time = RelativeDateFormat.formatRelativeTime(context, sendTime);
            holder.timeText.setText(time);

            if (viewType == 0) {
                // Own rows use the current user's face. The name view, when the layout has one, is
                // set INVISIBLE so it keeps its space but shows nothing.
                ImageLoadingManage.setFaceImage(holder.headImage);
                if (holder.nameText != null)
                    holder.nameText.setVisibility(View.INVISIBLE);
            } else {
                // Prefers SendFaceImageCode, then FaceImageCode, and falls back to an empty string
                // when both are empty.
                ImageLoadingManage.setRoundFaceImage(!TextUtils.isEmpty(bean.SendFaceImageCode) ? bean.SendFaceImageCode : TextUtils.isEmpty(bean.FaceImageCode) ? "" : bean.FaceImageCode, holder.headImage);

                // Group class 100 prefixes the user label and 200 prefixes the admin label; any
                // other value shows only the sender name.
                int groupId = bean.getGroupClassId();
                if (100 == groupId) {
                    holder.nameText.setText("[" + context.getString(R.string.net_chat_group_user) + "] " + bean.getSendName());
                } else if (200 == groupId) {
                    holder.nameText.setText("[ " + context.getString(R.string.net_chat_group_admin) + "] " + bean.getSendName());
                } else {
                    holder.nameText.setText(bean.getSendName());
                }

            }

            // Received rows open the sender's profile by send code; own rows pass the current
            // user's code and name.
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (viewType == 1) {

                        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", bean.getSendCode()));
                    } else {
                        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", bean.getMyUserCode()).putExtra("user_name", bean.getName()));
                    }
                }
            });

            // The timestamp is always shown on the first row; later rows show it only when more
            // than 300000 ms have passed since the previous row. For example, sends at 10:00 and
            // 10:04 hide the second time, while a send at 10:06 shows it.
            if (position != 0) {
                final ChatMessageBean lastMessage = messages.get(position - 1);
                long time1 = bean.getSendTimeLong() - lastMessage.getSendTimeLong();
                if (time1 > 5 * 60 * 1000) { // Greater than 5 minutes shows time
                    holder.timeText.setVisibility(View.VISIBLE);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            } else
                holder.timeText.setVisibility(View.VISIBLE);

            if (viewType == 0) {
                // State 0 or 2 hides the status area with INVISIBLE so the layout keeps its space.
                // State 1 shows the progress bar and 3 shows the resend button; any other state
                // keeps whatever the recycled row had.
                if (bean.getState() == 0 || bean.getState() == 2) {
                    // success
                    holder.sendStateLayout.setVisibility(View.INVISIBLE);
                } else if (bean.getState() == 1) {
                    // 正在发送
                    holder.sendStateLayout.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    holder.sendAgainView.setVisibility(View.GONE);
                } else if (bean.getState() == 3) {
                    // 失败
                    holder.sendStateLayout.setVisibility(View.VISIBLE);
                    holder.sendAgainView.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.GONE);
                }
            } else {
                holder.sendStateLayout.setVisibility(View.GONE);
            }

            holder.sendAgainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resend does nothing without a listener; with one, it hands over the message,
                    // marks it as sending (state 1) and redraws so the progress bar replaces the
                    // resend button.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean);
                        bean.setState(1);
                        notifyDataSetChanged();
                    }
                }
            });

            holder.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String picName = bean.getLocalPath();
                    ArrayList<String> list = new ArrayList<>();
                    // Opens the pager on a one-item list holding the local file as a file URI.
                    list.add("file:///" + picName);
                    Common.openImagePagerWithName(context, 0, list, true, false);
                }
            });

            holder.audioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 播放语音
                    if (!bean.isAmrRead) {
                        bean.isAmrRead = true;
                        if (clickHolder.amrReadDot != null)
                            clickHolder.amrReadDot.setVisibility(View.GONE);
                    }
                    audioClickListener.onAudioClick(viewType, bean, clickHolder.audioImage);
                }
            });
            // The unread dot shows only for unread voice messages in layouts that have it; every
            // other case hides it so recycled rows don't keep a stale dot.
            if (holder.amrReadDot != null && bean.MsgTypeId == 3 && !bean.isAmrRead) {
                holder.amrReadDot.setVisibility(View.VISIBLE);
            } else {
                if (holder.amrReadDot != null)
                    holder.amrReadDot.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return convertView;
    }

    public List<ChatMessageBean> getMessages() {
        return messages;
    }

    /**
     * Scans backwards for the last message whose id is not -1. For example, ids [5, 7, -1] return
     * the message with id 7; a null list or one with no match returns null.
     */
    public ChatMessageBean getLastValidMessage() {
        if (messages != null) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMsgId() != -1) {
                    return messages.get(i);
                }
            }
        }

        return null;
    }

    /**
     * Caches the child views of one row. amrReadDot and nameText are null-checked where used
     * because a layout may lack them.
     */
    private class ViewHolder {
        View amrReadDot;
        View rootView;
        TextView contentText;
        ImageView contentImage;
        TextView timeText;
        ImageView headImage;
        TextView nameText;
        View sendStateLayout;
        View sendAgainView;
        ProgressBar sendingProgress;
        TextView amrSizeText;
        ImageView audioImage;
        View audioLayout;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.contentText = (TextView) rootView.findViewById(R.id.content);
            this.contentImage = (ImageView) rootView.findViewById(R.id.content_img);
            this.audioImage = (ImageView) rootView.findViewById(R.id.content_audio);
            this.timeText = (TextView) rootView.findViewById(R.id.time);
            this.headImage = (ImageView) rootView.findViewById(R.id.head);
            this.sendStateLayout = rootView.findViewById(R.id.fl_send_state);
            this.nameText = (TextView) rootView.findViewById(R.id.name);
            this.sendAgainView = rootView.findViewById(R.id.send_again);
            sendingProgress = (ProgressBar) rootView.findViewById(R.id.pb_sending);
            this.amrReadDot = rootView.findViewById(R.id.isAmrRead);
            this.amrSizeText = (TextView) rootView.findViewById(R.id.tv_amr_size);
            this.audioLayout = rootView.findViewById(R.id.ll_content_audio);
        }
    }

    /**
     * type is the row's view type (0 sent, 1 received), and imgAnm is the row's voice icon, passed
     * so the listener can animate it.
     */
    public interface OnAudioClick {
        void onAudioClick(int type, ChatMessageBean chat, ImageView imgAnm);
    }

    public void setOnAudioClickListener(OnAudioClick audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setOnItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the message whose resend button was tapped.
     */
    public interface OnItemClick {
        void onItemClick(ChatMessageBean chat);
    }

    public void setMessages(List<ChatMessageBean> chatMessageBeans) {
        // A null or empty list is ignored: the current messages stay and nothing is redrawn, so
        // clearing goes through clear instead.
        if (chatMessageBeans == null || chatMessageBeans.size() == 0)
            return;
        else
            this.messages = chatMessageBeans;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are never enabled as list items, so taps are handled only by the child views' own
        // listeners.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
