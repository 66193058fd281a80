/*
 * Binds each DynamicMessageListModel row of the message list into the single
 * item_dynamic_message_list layout. convert fills the sender avatar, name, level medal, auth icons
 * and time. It then calls bindByMode, which picks the middle section from displayMode: 1 shows the
 * message text with any parent comment, 2 a like label and 3 a share label. bindDynamic then fills
 * the quoted post preview. Every click handler routes through openDetail, which opens
 * DynamicDetailActivity with the post id and, when asked, the comment or reply to scroll to.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.DynamicMessageListModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息列表
 */
public class DynamicMessageAdapter extends SuperBaseAdapter<DynamicMessageListModel> {

    private Context context;
    /**
     * Holds the same list reference that the constructor also hands to the base adapter.
     */
    private List<DynamicMessageListModel> models = new ArrayList<>();
    /**
     * Defaults to 3, but the constructor always overwrites it; bindByMode reads it on every row,
     * so one adapter instance renders one kind of message.
     */
    private int displayMode = 3;

    public DynamicMessageAdapter(Context context, List<DynamicMessageListModel> models, int
            displayMode) {
        super(context, models);
        this.models = models;
        this.context = context;
        this.displayMode = displayMode;
    }

    /**
     * Builds the detail extras: dynamic_id always. With scrollToComment, a top-level comment
     * (parentCommentId <= 0) sends its own id as dynamic_detail_comment_id, while a reply sends
     * the parent id there and its own id as dynamic_detail_reply_id. For example, reply 57 under
     * comment 12 sends comment 12 and reply 57.
     */
    private void openDetail(DynamicMessageListModel model, boolean scrollToComment) {
        Bundle bundle = new Bundle();
        bundle.putInt("dynamic_id", model.getDynamicId());
        if (scrollToComment) {
            int parentCommentId = model.getParentCommentId();
            if (parentCommentId <= 0) {
                bundle.putInt("dynamic_detail_comment_id", model.getId());
            } else {
                bundle.putInt("dynamic_detail_comment_id", parentCommentId);
                bundle.putInt("dynamic_detail_reply_id", model.getId());
            }
        }
        ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
    }

    /**
     * Maps typeId to a label for the quoted post: 11, 3, 10 and 24 give share_book, share_news,
     * share_music and share_experience, and any other id gives an empty label.
     */
    private String getTypeName(DynamicMessageListModel model) {
        switch (model.getTypeId()) {
            case 11:
                return context.getString(R.string.share_book);
            case 3:
                return context.getString(R.string.share_news);
            case 10:
                return context.getString(R.string.share_music);
            case 24:
                return context.getString(R.string.share_experience);
            default:
                return "";
        }
    }

    /**
     * Shows the parent line only when both the parent text and the parent author name are
     * non-empty; otherwise it hides the line, so a recycled row does not keep an older parent.
     */
    private void bindParentComment(BaseViewHolder holder, DynamicMessageListModel model) {
        if (!TextUtils.isEmpty(model.getParentCommentContents()) && !TextUtils.isEmpty(model
                .getParentCommentUserName())) {
            holder.setVisible(R.id.item_dynamic_message_content_parent, true);

            ThemeClickableSpan parentSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R
                    .color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, UserDynamicActivity.class).putExtra
                            ("user_code", model.getParentCommentUserCode()).putExtra("user_name",
                            model.getParentCommentUserName()));
                }
            });

            // The clickable span covers only "name: ", so tapping the name opens
            // UserDynamicActivity for the parent author while the rest of the text stays plain.
            String partnerNick = model.getParentCommentUserName() + ": ";
            SpannableString parentText = new SpannableString(Utils.toTraditionalChinese(partnerNick
                    + model.getParentCommentContents()));
            parentText.setSpan(parentSpan, 0, partnerNick.length(), Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            // Expression codes are replaced on the same SpannableString that already carries the
            // name span.
            FaceConversionUtil.getInstance().replaceExpressions(context, "", parentText);
            holder.setText(R.id.item_dynamic_message_content_parent, parentText);
        } else {
            holder.setVisible(R.id.item_dynamic_message_content_parent, false);
        }
    }

    /**
     * When createTime is null, the time view is left as it was.
     */
    private void bindTime(BaseViewHolder holder, DynamicMessageListModel model) {
        if (model.getCreateTime() != null) {
            String timeStr = RelativeDateFormat.formatRelativeTime(context, model.getCreateTime());
            holder.setText(R.id.item_dynamic_message_time, timeStr);
        }
    }

    /**
     * A failure while finding the two tag views or applying the auth icons is reported through
     * ExCatch.catchUpLoad rather than aborting the whole row bind.
     */
    private void bindUserTag(BaseViewHolder holder, DynamicMessageListModel model) {
        try {
            ImageView userTag = (ImageView) holder.getView(R.id.item_dynamic_message_user_tag);
            ImageView templeTag = (ImageView) holder.getView(R
                    .id.item_dynamic_message_temple_tag);
            UserTypeUtil.showAuthIcons(templeTag, userTag, model.getUserTypeValue());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Mode 1 path: shows the message text with expression codes converted, binds the parent line,
     * and makes both views open the detail scrolled to this comment or reply.
     */
    private void bindContent(BaseViewHolder holder, DynamicMessageListModel model) {
        holder.setVisible(R.id.item_dynamic_message_content, true);

        // 根据是否有父级评论区分回复与评论
        String hintText = (model.getParentCommentId() == 0 && TextUtils.isEmpty(model
                .getParentCommentContents()))
                ? context.getString(R.string.dynamic_comment_you)
                : context.getString(R.string.dynamic_reply_you);
        SpannableString s = new SpannableString(Utils.toTraditionalChinese(model.getContents()));
        FaceConversionUtil.getInstance().replaceExpressions(context, "", s);
        holder.setText(R.id.item_dynamic_message_content, s);

        // 绑定父评论
        bindParentComment(holder, model);

        // Both text views pass scrollToComment true, leaving openDetail to choose between comment
        // and reply from parentCommentId.
        holder.getView(R.id.item_dynamic_message_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(model, true);
            }
        });

        holder.getView(R.id.item_dynamic_message_content_parent).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(model, true);
            }
        });

    }

    /**
     * Mode 2: the label is dynamic_message_dz followed by dynamics_push_title when typeId is 100,
     * or by comment for any other type; the icon is the pressed like drawable.
     */
    private void bindLike(BaseViewHolder holder, DynamicMessageListModel model) {
        String likeThing = this.context.getString(R.string.dynamic_message_dz) + this.context
                .getString(model.getTypeId() == 100 ? R.string.dynamics_push_title : R.string
                        .comment);
        holder.setImageResource(R.id.item_dynamic_message_content_image, R
                .drawable.dy_dian_zan_press);
        holder.setText(R.id.item_dynamic_message_content_type, likeThing);

        // 点击跳转
        holder.getView(R.id.item_dynamic_message_content_layout).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only typeId 200 asks the detail screen to scroll to a comment; every other type
                // opens the post without a target.
                if (model.getTypeId() == 200) {
                    openDetail(model, true);
                } else {
                    openDetail(model, false);
                }
            }
        });
    }

    /**
     * Runs for every mode after bindByMode: fills the quoted post text, its author name and type
     * label, and loads the author avatar with a rounding of 5.
     */
    private void bindDynamic(BaseViewHolder holder, DynamicMessageListModel model) {
        // 动态绑定
        SpannableString text = new SpannableString(Utils.toTraditionalChinese(model
                .getDynamicContents()));
        FaceConversionUtil.getInstance().replaceExpressions(context, "", text);
        holder.setText(R.id.item_dynamic_content, text);
        holder.setText(R.id.item_dynamic_message_dynamic_content, Utils
                .toTraditionalChinese(model.getDynamicUserName()));
        holder.setText(R.id.item_dynamic_message_type_auther, getTypeName(model));

        // "".equals(null) is false, so a null code still falls through to the null test and gets
        // the default_image fallback.
        if ("".equals(model.getDynamicUserFaceImageCode()) || model
                .getDynamicUserFaceImageCode() == null) {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_image,
                    ((ImageView) holder.getView(
                            R.id.item_dynamic_message_type_icon)),
                    new GlideRoundTransform(context, 5));
        } else {
            ImageLoadingManage.loadCenterCrop(context, model.getDynamicUserFaceImageCode(),
                    ((ImageView) holder.getView(
                            R.id.item_dynamic_message_type_icon)),
                    new GlideRoundTransform(context, 5));
        }

        // Tapping the quoted post always opens the detail without scrolling.
        holder.getView(R.id.item_dynamic_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(model, false);
            }
        });
    }

    /**
     * Mode 3: the share icon and the fixed dynamic_message_share label; a tap opens the post
     * without scrolling.
     */
    private void bindShare(BaseViewHolder holder, DynamicMessageListModel model) {
        holder.setImageResource(R.id.item_dynamic_message_content_image, R.drawable.share_yellow);
        holder.setText(R.id.item_dynamic_message_content_type, context.getString(R.string
                .dynamic_message_share));

        holder.getView(R.id.item_dynamic_message_content_layout).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(model, false);
            }
        });
    }

    /**
     * Mode 1 shows the text section and hides the icon row. Modes 2 and 3 show the icon row and
     * hide both text views. Any other value hides only the icon row.
     */
    private void bindByMode(BaseViewHolder holder, DynamicMessageListModel model) {
        if (this.displayMode == 1) {
            // 评论与回复：副标题直接展示文字
            bindContent(holder, model);
            holder.setVisible(R.id.item_dynamic_message_content_layout, false);
        } else if (this.displayMode == 2 || this.displayMode == 3) {
            // 赞与分享：副标题展示图标，隐藏文字区域
            holder.setVisible(R.id.item_dynamic_message_content_layout, true);
            holder.setVisible(R.id.item_dynamic_message_content, false);
            holder.setVisible(R.id.item_dynamic_message_content_parent, false);
            if (this.displayMode == 2) {
                bindLike(holder, model);
            } else {
                bindShare(holder, model);
            }
        } else {
            holder.setVisible(R.id.item_dynamic_message_content_layout, false);
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, DynamicMessageListModel item) {
        // Every row uses one layout; displayMode decides which of its sections are visible.
        return R.layout.item_dynamic_message_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DynamicMessageListModel model, int
            position) {

        // The sender avatar falls back to default_face_image when the image code is empty or null.
        if ("".equals(model.getFaceImageCode()) || model.getFaceImageCode() == null) {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable
                    .default_face_image, ((ImageView) holder.getView(R.id
                    .item_dynamic_message_list_image)), new GlideRoundTransform(context, 5));
        } else {
            ImageLoadingManage.loadCenterCrop(context, model.getFaceImageCode(), ((ImageView)
                    holder.getView(R.id
                            .item_dynamic_message_list_image)), new GlideRoundTransform(context, 5));
        }
        holder.setText(R.id.item_dynamic_message_user_name, Utils.toTraditionalChinese(model.getName
                ()));

        // Level ids 1 to 10 pick the matching medal; any other id, including 0 or a negative one,
        // falls back to the level 1 medal.
        int medal;
        switch (model.getUserLevelId()) {
            case 1:
                medal = R.drawable.medal_lighten1;
                break;
            case 2:
                medal = R.drawable.medal_lighten2;
                break;
            case 3:
                medal = R.drawable.medal_lighten3;
                break;
            case 4:
                medal = R.drawable.medal_lighten4;
                break;
            case 5:
                medal = R.drawable.medal_lighten5;
                break;
            case 6:
                medal = R.drawable.medal_lighten6;
                break;
            case 7:
                medal = R.drawable.medal_lighten7;
                break;
            case 8:
                medal = R.drawable.medal_lighten8;
                break;
            case 9:
                medal = R.drawable.medal_lighten9;
                break;
            case 10:
                medal = R.drawable.medal_lighten10;
                break;
            default:
                medal = R.drawable.medal_lighten1;
                break;
        }

        ImageLoadingManage.loadResourceWithTransform(context, medal, ((ImageView) holder.getView(R.id
                .item_dynamic_medal)), new GlideRoundTransform(context, 0));

        bindUserTag(holder, model);
        bindTime(holder, model);

        // 依据 displayMode 渲染不同的展示内容
        bindByMode(holder, model);
        // bindDynamic runs after the mode-specific binding in every mode, so the quoted post
        // appears under likes and shares as well as comments.
        bindDynamic(holder, model);

        // isRead 0 shows the unread marker; any other value hides it.
        if (model.getIsRead() == 0) {
            holder.setVisible(R.id.dynamic_message_tip, true);
        } else {
            holder.setVisible(R.id.dynamic_message_tip, false);
        }
    }

}
