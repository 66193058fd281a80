/*
 * Lists the replies under one parent comment in a nested RecyclerView, folded to the first two
 * rows until expanded. Each row is a single TextView built by buildContentSpan. In it, the sender
 * name and, for a reply to someone, the recipient name are tappable spans that lead to that user's
 * center or to login. Row taps and the "more" link are forwarded to a caller-set
 * MyItemClickListener. The more link also sets expanded and rebinds, after which getItemCount
 * returns every reply.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.dynamics.widget.TextCopyPopWindow;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DynamicReplyListAdapter extends RecyclerView.Adapter {
    private List<DynamicReplyItemModel> replies = new ArrayList<>();
    Context context;
    /**
     * Count supplied by the caller; it can differ from replies.size() and is used only to show the
     * more link and its number.
     */
    private int totalCount = 0; // 父评论下的总回复数
    /**
     * While false, getItemCount caps the list at two rows; only the more link sets it to true, and
     * nothing in this adapter resets it.
     */
    private boolean expanded = false; // 是否已展开回复列表

    public DynamicReplyListAdapter(Context context, List<DynamicReplyItemModel> replies, int
            totalCount, boolean expanded) {
        // The caller's list is kept by reference, not copied.
        this.replies = replies;
        this.context = context;
        this.totalCount = totalCount;
        this.expanded = expanded;
    }

    // 构建评论 / 回复内容 Spannable
    private android.text.Spannable buildContentSpan(Context ctx, final DynamicReplyItemModel
            model) {
        // Login is checked at tap time rather than at bind time, so the same span works before and
        // after the user logs in.
        ThemeClickableSpan senderSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R
                .color.color_ffccad52), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLogin()) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                            .putExtra("user_code", model.getUserCode())
                            .putExtra("user_name", model.getUserName()));
                } else {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast
                            .LENGTH_SHORT).show();
                    ActivityUtil.startActivity(context, LoginActivity.class);
                }
            }
        });

        ThemeClickableSpan recipientSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R
                .color.color_ffccad52), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLogin()) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                            .putExtra("user_code", model.getToUserCode())
                            .putExtra("user_name", model.getToUserName()));
                } else {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast
                            .LENGTH_SHORT).show();
                    ActivityUtil.startActivity(context, LoginActivity.class);
                }
            }
        });

        // A non-empty toUserName marks a reply to someone, giving "sender <reply word> recipient:
        // body"; otherwise the text is just "sender: body".
        if (!TextUtils.isEmpty(model.getToUserName())) {
            String senderPart = Utils.toTraditionalChinese(model.getUserName()) + " " + context
                    .getString(R.string.dynamics_comments_replay) + " ";

            String recipientPart = Utils.toTraditionalChinese(model.getToUserName()) + ": ";
            String bodyPart = Utils.toTraditionalChinese(model.getContents());

            String combined = senderPart + recipientPart + bodyPart;
            SpannableString span = new SpannableString(combined);
            // The sender span covers the raw userName length, and the recipient span starts right
            // after senderPart. For example, sender "Ann", reply word "R" and recipient "Bo" give
            // senderPart "Ann R " (6 chars), so the recipient span runs from 6 to 10 over "Bo: ".
            span.setSpan(senderSpan, 0, model.getUserName().length(), Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(recipientSpan, senderPart.length(), senderPart.length() + recipientPart
                    .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            FaceConversionUtil.getInstance().replaceExpressions(context, "", span);
            return span;
        } else {
            // Here the conversion is applied to the whole combined string, and the span length
            // comes from the unconverted "name: ".
            String nickPart = model.getUserName() + ": ";
            String combined = nickPart + model.getContents();
            SpannableString span = new SpannableString(Utils.toTraditionalChinese(combined));
            span.setSpan(senderSpan, 0, nickPart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            FaceConversionUtil.getInstance().replaceExpressions(context, "", span);
            return span;
        }
    }

    //自定义接口
    public interface MyItemClickListener {
        /**
         * Row actions: onItemCopy for copy requests, onItemDelete from the popup delete button,
         * and onItemClick from the more link.
         */
        void onItemCopy(View view, int position, DynamicReplyItemModel model);

        void onItemDelete(View v, int p, DynamicReplyItemModel m);

        // 查看更多评论
        void onItemClick(View view, int position, DynamicReplyItemModel model);
    }

    /**
     * May be null; every call site checks before invoking it.
     */
    MyItemClickListener itemClickListener;

    public MyItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Expanded shows every reply; folded shows min(size, 2); a null list counts as 0. For
        // example, 5 replies while folded gives 2 rows.
        if (expanded) {
            return replies != null ? replies.size() : 0;
        }
        // 未展开时最多显示前两条
        return (replies != null && replies.size() > 2) ? 2 : (replies != null ? replies.size() :
                0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final DynamicReplyItemModel model = replies.get(position);
        // The more link sits only on the second row and appears when totalCount exceeds 2 and the
        // list is folded, so a one-row list never shows it.
        if (position == 1) {
            if (totalCount > 2 && !expanded) {
                viewHolder.moreLayout.setVisibility(View.VISIBLE);
                viewHolder.commentNumbers.setText(String.format(context.getString(R.string
                        .dynamics_comments_more_numbers), totalCount));
            } else {
                viewHolder.moreLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.moreLayout.setVisibility(View.GONE);
        }

        viewHolder.commentName.setText(buildContentSpan(context, model));
        // LinkMovementMethod lets the TextView dispatch taps to the name spans instead of treating
        // the text as plain.
        viewHolder.commentName.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.commentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Another user's comment, or any tap while logged out, goes straight to
                // onItemCopy; the user's own comment instead highlights the row and opens a
                // copy/delete popup.
                boolean isUserComment = MainApplication.userInfo.getCode().equals(model
                        .getUserCode());
                if (!UserInfo.isLogin() || !isUserComment) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemCopy(v, position, model);
                    }
                    return;
                }
                try {
                    v.setBackgroundResource(R.drawable.shape_ededed_4400);
                    TextCopyPopWindow popWindow = new TextCopyPopWindow(context, v.getWidth(), 0,
                            true);
                    // Places the popup a third of the row width to the right and above the row, by
                    // the row height plus 40dp.
                    popWindow.showAsDropDown(v, v.getWidth() / 3, -v.getHeight() - Utils.dpToPx
                            (context, 40.0f));
                    popWindow.setListener(new TextCopyPopWindow.TextPoPClickLisenter() {
                        @Override
                        public void onCopy() {
                            if (itemClickListener != null) {
                                itemClickListener.onItemCopy(v, position, model);
                            }
                        }

                        @Override
                        public void onDelete() {
                            if (itemClickListener != null) {
                                itemClickListener.onItemDelete(null, position, null);
                            }
                        }
                    });
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Dismissing the popup clears the highlight set before it was shown.
                            v.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                        }
                    });
                } catch (Exception e) {
                    // A popup failure is reported through ExCatch.catchUpLoad and leaves the row
                    // as it is.
                    ExCatch.catchUpLoad(e);
                }
            }
        });

        viewHolder.commentNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener is notified first; then the whole adapter expands and rebinds,
                    // so the full list shows and the more link hides.
                    itemClickListener.onItemClick(v, position, model);
                }
                expanded = true;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout
                .item_dynamic_reply_list, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Looks up the row views once per inflated row so that binding does not search the tree again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView commentName;
        TextView commentNumbers;
        LinearLayout moreLayout;
        LinearLayout replyContainer;

        public ViewHolder(View view) {
            super(view);
            commentNumbers = (TextView) view.findViewById(R.id.item_dy_comment_numbers);
            commentName = (TextView) view.findViewById(R.id.item_dy_comment_name);
            moreLayout = (LinearLayout) view.findViewById(R.id.item_dy_comment_more_layout);
            replyContainer = (LinearLayout) view.findViewById(R.id
                    .item_dy_reply_container_layout);
        }
    }
}
