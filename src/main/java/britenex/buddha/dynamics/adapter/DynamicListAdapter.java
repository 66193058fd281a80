/*
 * Binds each DynamicListModel in the dynamics feed to one item_dynamic_list row and wires that
 * row's taps to the profile, detail, theme, media and share screens. convert is the single entry
 * point: it sets the header fields itself and then calls a fixed sequence of bind helpers, each of
 * which shows or hides its own section so that a reused holder does not keep the previous item's
 * state. The integer listType, fixed in the constructor, is read by several helpers: 7 drops the
 * row, media and shared-content click listeners, 5 changes delete and video-status display, 4
 * removes the topic prefix, and 1 enables the recommend badge. A like is drawn in the row at once
 * and written to the model in showLikeResult, which the DZDynamicPresenter calls back with the row
 * position. Shared content arrives as a loosely typed object that parseObject and getMapValue turn
 * into concrete beans or plain strings.
 */
package britenex.buddha.dynamics.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.DynamicReportActivity;
import britenex.buddha.dynamics.activity.ThemeActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.presenter.DZDynamicPresenter;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.w4lle.NineGridAdapter;
import britenex.buddha.view.ninelayout.w4lle.NineGridlayout;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Row adapter for the feed that also serves as the view of its own DZDynamicPresenter, so like
 * results come back to this object.
 */
public class DynamicListAdapter extends SuperBaseAdapter<DynamicListModel> implements DynamicDianzanPView {

    /**
     * Used for resources, image loading and every activity launch started from a row.
     */
    private Context context;
    /**
     * Holds the same list reference passed to the constructor and to super; showLikeResult edits
     * entries in it by index, so presenter positions must index into this list.
     */
    private List<DynamicListModel> models = new ArrayList<>();
    /**
     * One presenter per adapter, created in the constructor; it sends like requests and reports
     * each outcome through showLikeResult.
     */
    private DZDynamicPresenter presenter;
    /**
     * 列表类型，决定各项的显示及点击
     */
    private int listType = 3;
    /**
     * Handed to ShareManage when the share dialog opens, since that call takes an Activity rather
     * than the plain context.
     */
    private Activity activity;

    /**
     * Stores the same models reference that goes to super. The presenter is built from the context
     * and then given this adapter as its view, so that like results reach showLikeResult.
     */
    public DynamicListAdapter(Context context, List<DynamicListModel> models, int listType, Activity activity) {
        super(context, models);
        this.models = models;
        this.context = context;
        this.listType = listType;
        this.presenter = new DZDynamicPresenter(this.context);
        this.presenter.setView(this);
        this.activity = activity;
    }

    /**
     * Every row uses one layout; sections inside it are shown or hidden per item instead of using
     * separate view types.
     */
    @Override
    protected int getItemViewLayoutId(int position, DynamicListModel item) {
        return R.layout.item_dynamic_list;
    }

    /**
     * Presenter callback after a like or unlike request for the row at position. On success the
     * flag is flipped and the count moved to match: isThumb 1 with 10 thumbs becomes 0 with 9, and
     * isThumb 0 with 10 becomes 1 with 11. No notify call is made, because the click handler
     * already drew the new state. On failure the model is left as it was, so the next bind of the
     * row draws the old state again.
     */
    @Override
    public void showLikeResult(boolean isSuccess, boolean isShowNumber, String number, int position) {
        if (isSuccess) {
            try {
                // Any flag value other than 1 counts as not liked, so the new value is always 0 or
                // 1.
                int isThumb = models.get(position).getIsThumb() == 1 ? 0 : 1;
                if (isThumb == 1) {
                    models.get(position).setTotalThumbs(models.get(position).getTotalThumbs() + 1);
                } else if (isThumb == 0) {
                    models.get(position).setTotalThumbs(models.get(position).getTotalThumbs() - 1);
                }

                models.get(position).setIsThumb(isThumb);
            } catch (Exception e) {
                // A position outside the list throws IndexOutOfBoundsException here, which is only
                // reported and leaves the models unchanged.
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * Fills one row. Every helper runs on each bind in this order, and each sets visibility in
     * both of its branches because the holder may have been used for another item before. The body
     * is one try block: the first exception is passed to ExCatch.catchUpLoad and the helpers after
     * it do not run for this row.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DynamicListModel item, final int position) {
        try {
            //图文展示
            holder.setText(R.id.item_dynamic_publish_name, Utils.toTraditionalChinese(item.getName()));
            //官方账号
            if (item.getCode().equals("fvrfzzZCzGLW") || item.getCode().equals("cUtraVJ1OHJzKzFX") ||
                    item.getCode().equals("cVNETzcwQTZ1STRF") || item.getCode().equals("ZnZyZnp6WkN6R0xX")) {
                // The badge shows only when the item code equals one of four fixed codes.
                // getCode() must not be null, otherwise equals throws and the outer catch ends
                // this bind.
                holder.setVisible(R.id.official, true);
            } else {
                holder.setVisible(R.id.official, false);
            }
            //隐藏最后一条分割线
            if (position == models.size() - 1) {
                // Only the last item hides its divider; the test uses models.size(), so after
                // items are appended the former last row shows its divider again only once it is
                // rebound.
                holder.getView(R.id.view).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view).setVisibility(View.VISIBLE);
            }


            // This branch swaps the comment, share and report icons and gives the publisher name a
            // fixed colour and bold style; the other branch only sets the default icons.
            if (PackageJudgeUtil.isBaifoPackage(context)) {

                holder.setImageResource(R.id.item_dynamic_comment_iv, R.drawable.circle_leave_message_baifo);
                holder.setImageResource(R.id.item_dynamic_share_iv, R.drawable.share_black_common_baifo);
                holder.setImageResource(R.id.item_dynamic_report_iv, R.drawable.dynamic_report_baifo);
                holder.setTextColor(R.id.item_dynamic_publish_name
                        , Color.parseColor("#B37F28"));
                holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)
                        , R.id.item_dynamic_publish_name);

            } else {
                holder.setImageResource(R.id.item_dynamic_comment_iv, R.drawable.circle_leave_message);
                holder.setImageResource(R.id.item_dynamic_share_iv, R.drawable.share_dynamic_g);
                holder.setImageResource(R.id.item_dynamic_report_iv, R.drawable.dynamic_report);

            }


            // Level 1, and any level outside 2 to 10, keeps the first medal image; for example
            // level 0 and level 11 both show medal_lighten1.
            int imageId = R.drawable.medal_lighten1;
            switch (item.getUserLevelId()) {

                case 2:
                    imageId = R.drawable.medal_lighten2;
                    break;
                case 3:
                    imageId = R.drawable.medal_lighten3;
                    break;
                case 4:
                    imageId = R.drawable.medal_lighten4;
                    break;

                case 5:
                    imageId = R.drawable.medal_lighten5;
                    break;

                case 6:
                    imageId = R.drawable.medal_lighten6;
                    break;

                case 7:
                    imageId = R.drawable.medal_lighten7;
                    break;

                case 8:
                    imageId = R.drawable.medal_lighten8;
                    break;

                case 9:
                    imageId = R.drawable.medal_lighten9;
                    break;

                case 10:
                    imageId = R.drawable.medal_lighten10;
                    break;


            }
            //勋章等级
            ImageLoadingManage.loadResourceWithTransform(context, imageId, (ImageView) holder.getView(R.id.item_dynamic_medal), new GlideRoundTransform(context, 0));


            // An empty or null face code loads the bundled default face instead; both paths use a
            // circle transform so the avatar shape stays the same.
            if (!"".equals(item.getFaceImageCode()) && item.getFaceImageCode() != null) {
                //用户头像
                ImageLoadingManage.loadCenterCrop(context, item.getFaceImageCode(), (ImageView) holder.getView(R.id.item_dynamic_publish_user_image), new GlideCircleTransform(context));
            } else {
                //用户头像
                ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image, (ImageView) holder.getView(R.id.item_dynamic_publish_user_image), new GlideCircleTransform(context));
            }
            //发布时间
            holder.setText(R.id.item_dynamic_publish_time, RelativeDateFormat.formatRelativeTime(context, item.getCreateTime()));
            // The liked icon and count colour come from the model flag, which showLikeResult keeps
            // in step after a successful request.
            if (item.getIsThumb() == 1) {
                ((ImageView) holder.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.love);
                holder.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.color_ffccad52);
            } else {
                holder.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.black);
                ((ImageView) holder.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.no_love);

            }
            //点赞数量
            holder.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCountWithWan(context, item.getTotalThumbs()));
            //举报次数
            holder.setText(R.id.item_dynamic_report_num, Utils.formatCountWithWan(context, item.getTotalReport()));
            //显示大师认证标签
            bindAuthTags(holder, item, position);
            //标题
            bindTitle(holder, item, position);
            //动态内容
            bindContent(holder, item, position);
            //主题列表
            bindThemes(holder, item, position);
            //地理位置
            bindLocation(holder, item, position);
           //分享
            bindShare(holder, item, position);
            //图片数组
            bindPhotos(holder, item, position);
            //评论分享次数
            bindCounts(holder, item, position);
            //视频展示
            bindVideo(holder, item, position);
            //点击事件
            if (listType != 7) {
                // For listType 7 this step is skipped, so avatar, name, like, header, content,
                // comment, share, more, delete and report get no handlers from this bind.
                bindClickListeners(holder, item, position);
            }
            //更多和删除
            bindMoreAndDelete(holder, item, position);
            //祈福
            bindRecommendTag(holder, item, position);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Shows the video block only when medias holds exactly one entry whose typeId is 3; two
     * entries, or one of another type, hide it. The thumbnail loads with a placeholder drawable,
     * and for listType 5 the play-count label is reused to show a review status.
     */
    private void bindVideo(BaseViewHolder holder, final DynamicListModel item, int position) {
        try {
            if (item.getMedias() != null && item.getMedias().size() == 1 && item.getMedias().get(0).getTypeId() == 3) {
                holder.setVisible(R.id.item_dynamic_publish_video_layout, true);
                ImageView image = (ImageView) holder.getView(R.id.item_dynamic_publish_video_thumbnailPath);
                String url = item.getMedias().get(0).getThumbnailUrl();
                ImageLoadingManage.loadImageWithPlaceholder(context, url, image, R.drawable.shape_ffccad52_4444o);
                if (listType != 7) {
                    holder.getView(R.id.item_dynamic_publish_video_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The player gets a MediasItem holding only the file and thumbnail
                            // URLs under video_data, plus video_choose set to false.
                            Bundle bundleVideo = new Bundle();
                            MediasItem mediasItem = new MediasItem();
                            mediasItem.mediaPath = item.getMedias().get(0).getFileUrl();
                            mediasItem.thumbnailPath = item.getMedias().get(0).getThumbnailUrl();
                            bundleVideo.putSerializable("video_data", mediasItem);
                            bundleVideo.putBoolean("video_choose", false);
                            ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class, bundleVideo);

                        }
                    });
                }

                // Only listType 5 shows the label: isDel 2 and isDel 3 each show their own string
                // resource, and any other value hides it. All other list types hide it as well.
                if (listType == 5) {
                    if (item.getIsDel() == 2) {
                        holder.setVisible(R.id.item_dynamic_publish_video_play_num, true);
                        holder.setText(R.id.item_dynamic_publish_video_play_num, context.getString(R.string.video_is_checking));
                    } else if (item.getIsDel() == 3) {
                        holder.setVisible(R.id.item_dynamic_publish_video_play_num, true);
                        holder.setText(R.id.item_dynamic_publish_video_play_num, context.getString(R.string.video_check_error));
                    } else {
                        holder.setVisible(R.id.item_dynamic_publish_video_play_num, false);
                    }
                } else {
                    holder.setVisible(R.id.item_dynamic_publish_video_play_num, false);
                }
            } else {
                // Reached when medias is null, empty, longer than one, or not of typeId 3.
                holder.setVisible(R.id.item_dynamic_publish_video_layout, false);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Shows the shared-content card for any non-zero typeId. typeId 100 keeps the card but hides
     * the type-name label, whose text is still set either way. The card's icon, texts and click
     * come from bindShareItem.
     */
    private void bindShare(BaseViewHolder holder, DynamicListModel item, int position) {
        //分享
        if (hasShareType(item)) {
            holder.setVisible(R.id.item_dynamic_share_content_layout, true);
            if (isHiddenShareType(item)) {
                holder.setVisible(R.id.item_dynamic_share_type_name, false);
            } else {
                holder.setVisible(R.id.item_dynamic_share_type_name, true);
            }
            holder.setText(R.id.item_dynamic_share_type_name, DynamicsConstant.getTypeName(context, item.getTypeId()));
            bindShareItem(holder, item);
        } else {
            holder.setVisible(R.id.item_dynamic_share_content_layout, false);
            holder.setVisible(R.id.item_dynamic_share_type_name, false);
        }
    }

    /**
     * Sets which of the more button and the delete control are visible. The more button is hidden
     * in both branches. listType 5 always shows delete; in other lists delete shows for a
     * logged-in user whose code equals the item's code.
     */
    private void bindMoreAndDelete(BaseViewHolder holder, DynamicListModel item, int position) {

        if (listType == 5) {
            holder.setVisible(R.id.item_dynamic_more_btn, false);
            holder.setVisible(R.id.delete_dynamic, true);
        } else {
            holder.setVisible(R.id.item_dynamic_more_btn, false);
            if (UserInfo.isLogin()) {
                if (item.getCode().equals(MainApplication.userInfo.getCode())) {
                    holder.setVisible(R.id.delete_dynamic, true);
                } else {
                    holder.setVisible(R.id.delete_dynamic, false);
                }
            }
        }
    }

    /**
     * Builds the main text as one SpannableString from an optional "#topic#  " prefix, the post
     * text and, for a repost, a "  //label " separator, the original author's name and the
     * original text. Span offsets are computed from the lengths of these pieces; the text of a
     * SpannableString cannot change length, so the offsets still hold after replaceExpressions
     * runs on it. The view is hidden only when the post has no text and is not a repost.
     */
    private void bindContent(BaseViewHolder holder, final DynamicListModel item, int position) {
        try {
            // Tapping the topic prefix opens ThemeHomeActivity with the item's topicId, except in
            // listType 4 and 7, where the tap does nothing.
            ThemeClickableSpan topicClick = new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listType != 4 && listType != 7) {
                        context.startActivity(new Intent(context, ThemeHomeActivity.class).putExtra("theme_id", item.getTopicId()));
                    }
                }
            });
            SpannableString mSpannableString = null;
            String topic = Utils.toTraditionalChinese(item.getTopicContents());
            // listType 4 drops the topic entirely, so neither the prefix nor its span is built.
            if (listType == 4) {
                topic = "";
            }
            if (!TextUtils.isEmpty(topic)) {
                // Topics longer than 14 characters are cut to 14 plus "...": a 20-character topic
                // becomes 17 characters, and its "#topic#  " prefix becomes 21.
                if (topic.length() > 14) {
                    topic = topic.substring(0, 14) + "...";
                }
            }

            // Separator placed between the reposter's text and the original author; its length is
            // part of the start offset of the name's colour span.
            String push = "  //" + context.getString(R.string.dynamics_push_share) + " ";
            ForegroundColorSpan push_color = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff510b03));
            //转发
            if (item.getShareObject() != null && item.getShareObject().getShareFromUserName() != null) {
                // In a repost the reposter's text is shortened by abbreviateContent and always
                // ends in three spaces, so even empty text gives "   " before the separator.
                String content = abbreviateContent(Utils.nullToEmpty(item.getContents()),"");
                content = Utils.toTraditionalChinese(content);
                String share = Utils.nullToEmpty(item.getShareObject().getShareFromContents());
                share = Utils.toTraditionalChinese(share);
                String shareName = Utils.toTraditionalChinese(item.getShareObject().getShareFromUserName());
                //转发的内容
                if (!TextUtils.isEmpty(shareName)) {
                    shareName += ": ";
                    if (!TextUtils.isEmpty(topic)) {
                        mSpannableString = new SpannableString("#" + topic + "#  " + content + push + shareName + share);
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", mSpannableString);
                        // End offset topic.length() + 4: for topic "abc" the prefix "#abc#  " has
                        // 7 characters and 3 + 4 = 7, so the clickable span covers both hashes and
                        // both spaces.
                        mSpannableString.setSpan(topicClick, 0, topic.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Start of the author name is prefix plus content plus separator. For
                        // topic "abc", content "hi   " and an 8-character separator, the name
                        // starts at 7 + 5 + 8 = 20, and the colour span runs to the end of the
                        // name including its ": ".
                        int length = ("#" + topic + "#  " + content).length() + push.length();
                        mSpannableString.setSpan(push_color, length, length + shareName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    } else {

                        mSpannableString = new SpannableString(content + push + shareName + share);
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", mSpannableString);
                        int length = content.length() + push.length();
                        mSpannableString.setSpan(push_color, length, length + shareName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    if (!TextUtils.isEmpty(topic)) {

                        // Without an author name the original text follows the separator directly
                        // and no colour span is added.
                        mSpannableString = new SpannableString("#" + topic + "#  " + content + push + share);
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", mSpannableString);
                        mSpannableString.setSpan(topicClick, 0, topic.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        int length = ("#" + topic + "#  " + content).length();
                    } else {
                        mSpannableString = new SpannableString(content + push + share);
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", mSpannableString);
                        int length = content.length();
                    }
                }
            } else {
                // A plain post keeps its full text without abbreviation; null text becomes empty
                // so the topic prefix can still be built.
                String content = Utils.toTraditionalChinese(item.getContents());
                if (content == null) {
                    content = "";
                }
                if (!TextUtils.isEmpty(topic)) {
                    mSpannableString = new SpannableString("#" + topic + "#  " + content);
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", mSpannableString);
                    mSpannableString.setSpan(topicClick, 0, topic.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    mSpannableString = new SpannableString(content);
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", mSpannableString);
                }
            }
            //内容的展示
            if (!TextUtils.isEmpty(item.getContents()) || (item.getShareObject() != null && item.getShareObject().getShareFromUserName() != null)) {
                TextView contentTextView = (TextView) holder.getView(R.id.item_dynamic_publish_content);
                // LinkMovementMethod lets ClickableSpan instances in the text receive taps;
                // without it the topic prefix would not respond.
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.setText(R.id.item_dynamic_publish_content, mSpannableString);
                holder.setVisible(R.id.item_dynamic_publish_content, true);
            } else {

                holder.setVisible(R.id.item_dynamic_publish_content, false);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Cuts letter to 25 characters plus "..." when it is longer, then always appends three spaces:
     * 30 characters give 31, and 10 give 13. A null letter would throw; the caller here passes the
     * output of Utils.nullToEmpty.
     */
    private String abbreviateContent(String letter, String startSpaceWithString) {

        if (letter.length() > 25) {
          return   letter.substring(0, 25) + "..." + "   ";
        } else {
       return    letter + "   ";
        }

    }

    /**
     * Wraps the whole string in a size span from TextViewUtil.getSizeSpannable, with 12 dp
     * converted to pixels by Utils.dipToPx for the current screen.
     */
    private Spannable createTextSpannable(final String item_content) {
        return TextViewUtil.getSizeSpannable(item_content, 0, item_content.length()
                , Utils.dipToPx(context, 12));
    }

    /**
     * Attaches the row's tap handlers. Avatar and name open the publisher's profile; header,
     * content and comment area open the detail screen with the whole item; share, more, delete and
     * report have their own targets. Each listener captures item and position from this bind, so
     * it acts on the item shown when the row was last bound.
     */
    private void bindClickListeners(final BaseViewHolder holder, final DynamicListModel item, final int position) {


        //头像
        holder.getView(R.id.item_dynamic_publish_user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserCenter(item);
            }
        });

        //用户名
        holder.getView(R.id.item_dynamic_publish_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserCenter(item);
            }
        });
        //点赞
        holder.getView(R.id.item_dynamic_dian_zan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets a toast and is sent to login; no request is made and the
                // row is not changed.
                if (!UserInfo.isLogin()) {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(context, LoginActivity.class);
                    return;
                }
                // The requested state is the opposite of the model flag; the model itself changes
                // only later, in showLikeResult, on success.
                int isThumb = item.getIsThumb() == 1 ? 0 : 1;
                presenter.executeDynamicDianzan(item.getId(), isThumb, position);
                // The row is redrawn before the server answers: a like shows the count plus one
                // and shows the love_animal view, and an unlike shows the count minus one. With 10
                // thumbs a like shows 11 at once.
                if (item.getIsThumb() != 1) {
                    holder.getView(R.id.love_animal).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_dynamic_publish_dian_zan_icon).setVisibility(View.GONE);
                    holder.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.color_ffccad52);
                    holder.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCountWithWan(context, item.getTotalThumbs() + 1));
                    // After one second the animation view is hidden and the static icon returns as
                    // the filled heart. The Handler is created during the click on the main
                    // thread, so the Runnable also runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.getView(R.id.item_dynamic_publish_dian_zan_icon).setVisibility(View.VISIBLE);
                            holder.getView(R.id.love_animal).setVisibility(View.GONE);
                            ((ImageView) holder.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.love);
                        }
                    }, 1000);

                } else {
                    holder.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.black);
                    ((ImageView) holder.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.no_love);
                    holder.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCountWithWan(context, item.getTotalThumbs() - 1));
                }
            }
        });

        //头部的布局
        holder.getView(R.id.header_dynamic_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the full model under dynamic_data; the content and
                // comment listeners below send the same bundle.
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_data", item);
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
            }
        });
        //内容
        holder.getView(R.id.item_dynamic_publish_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_data", item);
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
            }
        });

        //评论
        holder.getView(R.id.item_dynamic_comment_Layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_data", item);
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
            }
        });


        //分享
        holder.getView(R.id.item_dynamic_share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the share dialog on the Activity field, passing the item id twice, the
                // item text and the fixed value 23.
                new ShareManage().showShareDialogWithPost(activity, item.getId(), item.getContents(), 23, item.getId());
            }
        });

        //更多
        holder.getView(R.id.item_dynamic_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More and delete do no work here: each posts an EventBusMessage with its own
                // fixed code and the item on the default EventBus, and the action is carried out
                // by whichever subscriber handles that code.
                EventBus.getDefault().post(new EventBusMessage(276, item));
            }
        });


        //删除
        holder.getView(R.id.delete_dynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage(385, item));
            }
        });
        //举报
        holder.getView(R.id.item_dynamic_report_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report opens DynamicReportActivity with the item as the data extra and index set
                // to 1.
                context.startActivity(new Intent(context, DynamicReportActivity.class)
                        .putExtra("data", item).putExtra("index", 1));
            }
        });

    }

    /**
     * Any non-zero typeId counts as a shared item, including ids that bindShareItem's switch does
     * not handle; those show an empty name and author.
     */
    private boolean hasShareType(DynamicListModel item) {
        if (item.getTypeId() == 0) {
            return false;
        }
        return true;
    }

    /**
     * typeId 100 is the only type whose type-name label is hidden.
     */
    private boolean isHiddenShareType(DynamicListModel item) {
        return item.getTypeId() == 100;
    }

    /**
     * Avatar and name taps both come here; the profile screen gets the publisher's code, name and
     * face image code as extras.
     */
    private void openUserCenter(DynamicListModel item) {
        //个人中心
        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", item.getCode())
                .putExtra("user_name", item.getName()).putExtra("user_face_image", item.getFaceImageCode()));
    }

    /**
     * 地理位置展示
     */
    private void bindLocation(BaseViewHolder holder, DynamicListModel item, int position) {
        // The address is converted with Utils.toTraditionalChinese before display; an empty or
        // null address hides the label.
        if (!TextUtils.isEmpty(item.getAddress())) {

            holder.setText(R.id.item_dynamic_publish_location, Utils.toTraditionalChinese(item.getAddress()));
            holder.setVisible(R.id.item_dynamic_publish_location, true);
        } else {
            holder.setVisible(R.id.item_dynamic_publish_location, false);
        }

    }

    /**
     * 大师认证标签
     */
    private void bindAuthTags(BaseViewHolder holder, DynamicListModel item, int position) {
        // Two independent badges: the temple one depends only on isTempleAuth, the user one checks
        // isMasterAuth first and isMaster second.
        ImageView userTag = ((ImageView) holder.getView(R.id.item_dynamic_publish_user_tag));
        ImageView templeTag = ((ImageView) holder.getView(R.id.item_dynamic_publish_temple_tag));
        //寺庙认证
        if (item.getIsTempleAuth() > 0) {
            templeTag.setVisibility(View.VISIBLE);
        } else {
            templeTag.setVisibility(View.GONE);
        }
        //善知识，大师认证标签
        if (item.getIsMasterAuth() > 0) {
            // isMasterAuth above 0 takes precedence: an item with both flags set shows
            // auth_master_icon, not the other badge.
            userTag.setImageResource(R.drawable.auth_master_icon);
            userTag.setVisibility(View.VISIBLE);
        } else if (item.getIsMaster() > 0) {
            userTag.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
            userTag.setVisibility(View.VISIBLE);
        } else {
            userTag.setVisibility(View.GONE);
        }

    }

    /**
     * 祈福
     */
    private void bindRecommendTag(BaseViewHolder holder, DynamicListModel item, int position) {
        // The badge shows only in listType 1 for an item whose isRecommand is 1; every other list
        // type hides it.
        if (listType == 1) {
            if (item.getIsRecommand() == 1) {
                holder.setVisible(R.id.qifu_gif, true);
            } else {
                holder.setVisible(R.id.qifu_gif, false);
            }
        } else {
            holder.setVisible(R.id.qifu_gif, false);
        }
    }

    /**
     * 标题
     */
    private void bindTitle(BaseViewHolder holder, DynamicListModel item, int position) {
        // The title is read from the public title field and shown as is, without the Traditional
        // Chinese conversion applied to the other texts.
        if (!TextUtils.isEmpty(item.title)) {
            holder.setText(R.id.item_dynamic_comment_title, item.title);
            holder.setVisible(R.id.item_dynamic_comment_title, true);
        } else {
            holder.setVisible(R.id.item_dynamic_comment_title, false);
        }

    }

    /**
     * 评论分享次数
     */
    private void bindCounts(BaseViewHolder holder, DynamicListModel item, int position) {
        // Counts are formatted by Utils.formatCountWithWan; the share button is hidden whenever
        // isDel is non-zero, for example the values 2 and 3 that bindVideo reports in listType 5.
        if (item != null) {
            holder.setText(R.id.item_dynamic_comment_num, Utils.formatCountWithWan(context, item.getTotalComments()));
            holder.setText(R.id.item_dynamic_share_num, Utils.formatCountWithWan(context, item.getTotalShares()));
            if (item.getIsDel() == 0) {
                holder.setVisible(R.id.item_dynamic_share_layout, true);
            } else {
                holder.setVisible(R.id.item_dynamic_share_layout, false);
            }
        }
    }

    /**
     * 父评论
     */
    private void bindComments(BaseViewHolder holder, final DynamicListModel item, int position) {
        // Shows the item's preloaded comments in a nested RecyclerView with a new
        // DynamicReplyListAdapter on each bind, and hides the list when there are none. Tapping a
        // comment opens the detail screen for the whole item, while the copy callback opens it by
        // ids so the screen can go to that comment; the delete callback does nothing.
        try {
            if (item.getComments() != null && item.getComments().size() > 0) {
                final DynamicReplyListAdapter adapter = new DynamicReplyListAdapter(context, item.getComments(), item.getTotalComments(), false);

                RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.item_dynamic_publish_comment_list);

                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter.notifyDataSetChanged();
                adapter.setItemClickListener(new DynamicReplyListAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, DynamicReplyItemModel remarksModel) {
                        //进入动态详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dynamic_data", item);
                        ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
                    }

                    @Override
                    public void onItemDelete(View v, int position, DynamicReplyItemModel remarksModel) {

                    }

                    @Override
                    public void onItemCopy(View v, int position, DynamicReplyItemModel remarksModel) {
                        //进入详情并定位到评论
                        Bundle bundle = new Bundle();
                        bundle.putInt("dynamic_id", remarksModel.getDynamicId());
                        int parentCommentId = remarksModel.getParentCommentId();
                        // A top-level comment, with parentCommentId 0 or less, is sent as
                        // dynamic_detail_comment_id; a reply is sent as its parent plus its own id
                        // as dynamic_detail_reply_id. For parent 42 and id 57 the bundle holds
                        // comment 42 and reply 57.
                        if (parentCommentId <= 0) {
                            bundle.putInt("dynamic_detail_comment_id", remarksModel.getId());
                        } else {
                            bundle.putInt("dynamic_detail_comment_id", parentCommentId);
                            bundle.putInt("dynamic_detail_reply_id", remarksModel.getId());

                        }
                        ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
                    }
                });

                holder.setVisible(R.id.item_dynamic_publish_comment_list, true);
            } else {
                holder.setVisible(R.id.item_dynamic_publish_comment_list, false);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 图片数组
     */
    private void bindPhotos(BaseViewHolder holder, DynamicListModel item, int position) {
        // Photos show only when the first media has typeId 1; every entry is then treated as an
        // image. Since bindVideo needs the first entry to have typeId 3, the photo grid and the
        // video block never both show for one item. Each MediasItem uses the file URL as both
        // thumbnail and full path and its index as itemId, and the grid adapter is rebuilt over
        // this new list on every bind.
        final List<MediasItem> mediaItems = new ArrayList<>();
        try {
            if (item.getMedias() != null && item.getMedias().size() > 0 && item.getMedias().get(0).getTypeId() == 1) {
                for (int j = 0; j < item.getMedias().size(); j++) {
                    MediasItem mediaItem = new MediasItem();
                    mediaItem.thumbnailPath = item.getMedias().get(j).getFileUrl();
                    mediaItem.mediaType = 1;
                    mediaItem.mediaPath = item.getMedias().get(j).getFileUrl();
                    mediaItem.itemId = "" + j;
                    mediaItems.add(mediaItem);
                }

                NineGridlayout photoNumbers = (NineGridlayout) holder.getView(R.id.item_dynamic_publish_photo_numbers);
                // For listType 7 no item click is set. Otherwise a tap opens the image pager at
                // the tapped index over all paths in list order.
                if (listType != 7) {
                    photoNumbers.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ArrayList<String> paths = new ArrayList<String>();
                            for (int i = 0; i < mediaItems.size(); i++) {
                                paths.add(mediaItems.get(i).mediaPath);
                            }
                            Common.openImagePagerWithName(context, position, paths, true, false);
                        }
                    });
                }
                // The adapter serves counts, items and URLs directly from mediaItems, and
                // getItemId returns the index.
                photoNumbers.setAdapter(new NineGridAdapter(context, mediaItems) {
                    @Override
                    public int getCount() {
                        return mediaItems.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return mediaItems.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(int i, View convertView) {
                        ImageView image = new ImageView(context);//别用convertView
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        image.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        // Each cell loads the full file URL with centre crop and a rounded-corner
                        // transform of 5 over a white background.
                        ImageLoadingManage.loadCenterCrop(context, mediaItems.get(i).mediaPath, image, new GlideRoundTransform(context, 5));

                        return image;
                    }

                    @Override
                    public String getUrl(int position) {
                        return mediaItems.get(position).mediaPath;
                    }


                });
                holder.setVisible(R.id.item_dynamic_publish_photo_numbers, true);
            } else {
                holder.setVisible(R.id.item_dynamic_publish_photo_numbers, false);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 主题列表
     */
    private void bindThemes(BaseViewHolder holder, final DynamicListModel item, int position) {
        // Fills up to three theme slots from item.themeModels; every index from 2 upward writes
        // into slot three. Slot one also hides slots two and three, and later iterations show them
        // again, so with one theme both stay invisible and with two only slot three does. The
        // header's own listener opens ThemeActivity with is_select false, while a slot opens
        // ThemeHomeActivity with that ThemeModel under theme_item.
        try {
            //隐藏及显示主题
            List<ThemeModel> themes = item.themeModels;
            if (themes != null && themes.size() > 0) {
                holder.setVisible(R.id.header_themes_layout, true);
                holder.getView(R.id.header_themes_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_select", false);

                        ActivityUtil.startActivityWithBundle(context, ThemeActivity.class, bundle);
                    }
                });
                for (int i = 0; i < item.themeModels.size(); i++) {
                    ThemeModel themeModel = item.themeModels.get(i);
                    //显示主题
                    if (i == 0) {
                        holder.setText(R.id.header_theme_title_one, "#" + Utils.toTraditionalChinese(themeModel.getContents()) + "#");
                        holder.setText(R.id.header_theme_number_one, themeModel.getTotalParticipants() + context.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithSize(context, themeModel.getBgUrl(), (ImageView) holder.getView(R.id.header_themes_layout1_bg), R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        // INVISIBLE rather than GONE keeps the hidden slots' space in the layout.
                        holder.getView(R.id.header_themes_layout2).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.header_themes_layout3).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.header_themes_layout1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("theme_item", item.themeModels.get(0));
                                ActivityUtil.startActivityWithBundle(context, ThemeHomeActivity.class, bundle);
                            }
                        });
                    } else if (i == 1) {
                        holder.setText(R.id.header_theme_title_two, "#" + Utils.toTraditionalChinese(themeModel.getContents()) + "#");
                        holder.setText(R.id.header_theme_number_two, themeModel.getTotalParticipants() + context.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithSize(context, themeModel.getBgUrl(), (ImageView) holder.getView(R.id.header_themes_layout2_bg), R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        holder.setVisible(R.id.header_themes_layout2, true);
                        holder.getView(R.id.header_themes_layout2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("theme_item", item.themeModels.get(1));
                                ActivityUtil.startActivityWithBundle(context, ThemeHomeActivity.class, bundle);
                            }
                        });
                    } else {
                        holder.setText(R.id.header_theme_title_three, "#" + Utils.toTraditionalChinese(themeModel.getContents()) + "#");
                        holder.setText(R.id.header_theme_number_threee, themeModel.getTotalParticipants() + context.getString(R.string.dynamics_push_dian_peopel));
                        ImageLoadingManage.loadWithSize(context, themeModel.getBgUrl(), (ImageView) holder.getView(R.id.header_themes_layout3_bg), R.drawable.default_theme_bg, R.drawable.default_theme_bg);
                        holder.setVisible(R.id.header_themes_layout3, true);
                        holder.getView(R.id.header_themes_layout3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("theme_item", item.themeModels.get(2));
                                ActivityUtil.startActivityWithBundle(context, ThemeHomeActivity.class, bundle);
                            }
                        });
                    }
                }
            } else {
                // When there are no themes the whole header is hidden. The branch above sets it
                // visible again.
                holder.setVisible(R.id.header_themes_layout, false);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 分享的item
     */
    public void bindShareItem(BaseViewHolder holder, final DynamicListModel model) {
        // Fills the shared-content card's icon, name and author. The icon is the per-type resource
        // from DynamicsConstant.getTypeRes, or a default circle drawable when that returns 0, and
        // type 99 may replace it with the sheet's background. Name and author start empty, so an
        // unhandled typeId or a null parse shows blanks. For every list type but 7 the card also
        // gets a click listener that parses the shared object again when tapped.
        String name = "";
        String AUthor = "";
        try {
            int scId = DynamicsConstant.getTypeRes(context, model.getTypeId());
            if (scId != 0) {

                ImageLoadingManage.loadResourceWithTransform(context, scId, (ImageView) holder.getView(R.id.item_dynamic_share_type_image), new GlideRoundTransform(context, 4));
            } else {
                ((ImageView) holder.getView(R.id.item_dynamic_share_type_image)).setImageResource(R.drawable.dynamic_circle);
            }
            int typeId = model.getTypeId();

            // Each case first parses the shared object into its bean as a presence check; some
            // cases then read name and author from the bean, others read them as raw map keys
            // through getMapValue.
            switch (typeId) {
                case 24: //任务
                    ExperienceBean mExperienceBean = parseObject(model.getShareObject().getObj(), ExperienceBean.class);
                    if (mExperienceBean != null) {
                        name = mExperienceBean.getContents();
                        AUthor = "";
                    }
                    break;
                case 10://音频
                    // For audio the Song result only serves as the presence check; Title and
                    // Singer come from the raw map. If getObj() is not a Map, the cast in
                    // getMapValue throws, the catch below reports it, and the card texts are not
                    // set in this bind.
                    Song sound = parseObject(model.getShareObject().getObj(), Song.class);
                    if (sound != null) {
                        name = getMapValue(model.getShareObject().getObj(), "Title");
                        AUthor = getMapValue(model.getShareObject().getObj(), "Singer");
                    }
                    break;
                case 11: //书籍
                    BookBean mBookBean = parseObject(model.getShareObject().getObj(), BookBean.class);
                    if (mBookBean != null) {
                        name = getMapValue(model.getShareObject().getObj(), "Title");
                        AUthor = getMapValue(model.getShareObject().getObj(), "Author");
                    }
                    break;
                case 3://新闻
                    NewsBean mNewsBean = parseObject(model.getShareObject().getObj(), NewsBean.class);
                    if (mNewsBean != null) {
                        name = mNewsBean.getTitle();
                        mNewsBean.getLogoUrl();
                        AUthor = "";
                    }
                    break;
                case 99:
                    // Title and Name are read from the map as name and author; a non-empty bgUrl
                    // replaces the type icon loaded above with the sheet's own image.
                    SoundSheetModel mSoundSheetModel = parseObject(model.getShareObject().getObj(), SoundSheetModel.class);
                    if (mSoundSheetModel != null) {
                        name = getMapValue(model.getShareObject().getObj(), "Title");
                        AUthor = getMapValue(model.getShareObject().getObj(), "Name");
                        if (mSoundSheetModel.getBgUrl() != null && !"".equals(mSoundSheetModel.getBgUrl()))
                            ImageLoadingManage.loadCenterCrop(context, mSoundSheetModel.getBgUrl(), (ImageView) holder.getView(R.id.item_dynamic_share_type_image), new GlideRoundTransform(context, 4));
                    }
                    break;
            }
            holder.setText(R.id.item_dynamic_share_item_auther, Utils.toTraditionalChinese(AUthor));
            SpannableString spannableString = new SpannableString(Utils.toTraditionalChinese(name));
            // The name goes through replaceExpressions like the main content; the author is set as
            // plain text.
            FaceConversionUtil.getInstance().replaceExpressions(context, "", spannableString);
            holder.setText(R.id.item_dynamic_share_item_name, spannableString);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // For listType 7 the card gets no click listener from this bind.
        if (listType == 7) {
            return;
        }
        holder.getView(R.id.item_dynamic_share_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler parses again at tap time and runs outside the try block above,
                // so an exception here is not passed to ExCatch.
                switch (model.getTypeId()) {
                    case 24: //任务
                        ExperienceBean mExperienceBean = parseObject(model.getShareObject().getObj(), ExperienceBean.class);
                        if (mExperienceBean != null) {
                            // A task with no URL still opens the web screen, with an empty
                            // address.
                            String url = "";
                            if (!TextUtils.isEmpty(mExperienceBean.getUrl())) {
                                url = mExperienceBean.getUrl();
                            }
                            CommonWebActivity.startWeb(context, context.getString(R.string.calendar_diary_title), url, url, false, false);

                        }

                        break;
                    case 10:
                        // For the click, audio is parsed as DtoSanskritSound instead of Song, and
                        // the player opens only when that id is positive.
                        DtoSanskritSound mDtoBook = parseObject(model.getShareObject().getObj(), DtoSanskritSound.class);
                        if (mDtoBook != null && mDtoBook.getId() > 0){
                            context.startActivity(new Intent(context, MusicPlayerActivity.class)
                                    .putExtra("sanskrit_sound", mDtoBook)
                                    .putExtra("music_play_from_dynamic", true));
                        }
                        break;
                    case 11:
                        BookBean mBookBean = parseObject(model.getShareObject().getObj(), BookBean.class);
                        if (mBookBean != null) {
                            // A book hands its own typeId, the bean and its URL to BookJumpUtils,
                            // which chooses the target.
                            new BookJumpUtils(context).jump(mBookBean.getTypeId(), mBookBean, mBookBean.getUrl());
                        }
                        break;
                    case 3:
                        NewsBean mNewsBean = parseObject(model.getShareObject().getObj(), NewsBean.class);
                        if (mNewsBean != null) {
                            // News opens NewsDetail with the news id, news type id and title as
                            // extras.
                            Intent intent = new Intent(context, NewsDetail.class);
                            intent.putExtra("sanskritSoundTypeId1", mNewsBean.getId());
                            intent.putExtra("sanskritSoundTypeId2", mNewsBean.getNewsTypeId());
                            intent.putExtra("name", mNewsBean.getTitle());
                            context.startActivity(intent);

                        }
                        break;
                    case 99:
                        SoundSheetModel mSoundSheetModel = parseObject(model.getShareObject().getObj(), SoundSheetModel.class);
                        if (mSoundSheetModel != null) {
                            // A sheet opens SheetDetailActivity with the model and both isMySheet
                            // and isDynamic set to true.
                            context.startActivity(new Intent(context, SheetDetailActivity.class)
                                    .putExtra("music_sheet_model", mSoundSheetModel)
                                    .putExtra("isMySheet", true)
                                    .putExtra("isDynamic", true));
                        }
                        break;
                }

            }
        });
    }

    /**
     * Converts a loosely typed value, such as the Map that getMapValue reads, into clazz by
     * writing it to JSON with a new Gson and reading it back. A null obj becomes the JSON text
     * "null", which fromJson turns into null, so the callers' null checks also cover a missing
     * object. A value whose type does not fit a field makes fromJson throw a JsonSyntaxException.
     */
    public <T> T parseObject(Object obj, Class<T> clazz) {
        Gson gson = new Gson();
        String c = gson.toJson(obj);
        return gson.fromJson(c, clazz);
    }

    /**
     * Casts obj to a raw Map and returns the value under key as a String; a missing key gives
     * null, and a non-Map obj or a non-String value throws ClassCastException, which
     * bindShareItem's try block catches.
     */
    public String getMapValue(Object obj, String key) {
        Map map = (Map) obj;
        return (String) map.get(key);
    }
}
