/*
 * Renders each post of a dynamics feed into one RecyclerView row and wires the row's taps to
 * detail, profile, media, topic, share, report and delete screens. convert runs once per row and
 * calls a chain of bind helpers, each of which shows, fills or hides one section of the shared
 * item_dynamic_list layout from the row's DynamicListModel. The listType value fixed at
 * construction switches behaviour across the helpers: it hides the topic prefix, shows review
 * status or the recommend badge, or leaves most click listeners off. Likes go through
 * DZDynamicPresenter, which is given this adapter as its view, so results come back through
 * showLikeResult and update the same model list that convert reads. Shared-content payloads arrive
 * as untyped objects and are turned into typed beans by a Gson round trip in parseObject or read
 * by key through getMapValue.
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
import android.text.Spanned;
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
 * Every row uses the same layout and is drawn by convert. The adapter also implements
 * DynamicDianzanPView, so like requests started from a row report back to it.
 */
public class UserDynamicAdapter extends SuperBaseAdapter<DynamicListModel> implements DynamicDianzanPView {

    /**
     * Used for every resource lookup, image load and activity start in the row helpers.
     */
    private Context context;
    /**
     * Indexed by adapter position in showLikeResult and in the last-row divider check in convert.
     */
    private List<DynamicListModel> dynamics = new ArrayList<>();
    /**
     * Replaced by the constructor argument. The helpers compare it with 1, 4, 5 and 7 to switch
     * row behaviour.
     */
    private int listType = 3;
    /**
     * Created once per adapter. It sends like and unlike requests for rows and returns results
     * through showLikeResult.
     */
    private DZDynamicPresenter presenter;

    /**
     * Used only by the share dialog, which is handed this Activity rather than the context.
     */
    private Activity activity;

    /**
     * The presenter is created and given this adapter as its view before any row is bound, so the
     * first like tap already has a view to report back to.
     */
    public UserDynamicAdapter(Context context, List<DynamicListModel> dynamics, int listType, Activity activity) {
        super(context, dynamics);
        this.dynamics = dynamics;
        this.context = context;
        this.listType = listType;
        presenter = new DZDynamicPresenter(this.context);
        presenter.setView(this);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayoutId(int position, DynamicListModel dynamicListModel) {
        // All rows use one layout. Sections that a post lacks are hidden per row rather than
        // served through separate view types.
        return R.layout.item_dynamic_list;
    }

    @Override
    public void showLikeResult(boolean isLike, boolean isSuccess, String msg, int position) {
        if (isLike) {
            try {
                // The new state is the opposite of the stored one. A stored 1 gives 0 and the
                // total drops, for example from 5 to 4. Any other stored value gives 1 and the
                // total rises.
                int isThumb = dynamics.get(position).getIsThumb() == 1 ? 0 : 1;
                if (isThumb == 1) {
                    int thumbs = dynamics.get(position).getTotalThumbs();
                    dynamics.get(position).setTotalThumbs(thumbs + 1);
                } else if (isThumb == 0) {
                    int thumbs = dynamics.get(position).getTotalThumbs();
                    dynamics.get(position).setTotalThumbs(thumbs - 1);
                }
                dynamics.get(position).setIsThumb(isThumb);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DynamicListModel model, final int position) {
        try {
            //动态发布人名称
            holder.setText(R.id.item_dynamic_publish_name, Utils.toTraditionalChinese(model.getName()));
            // The official badge is shown only when the publisher code equals one of four fixed
            // codes. In every other case it is hidden explicitly, so a recycled holder does not
            // keep the badge from an earlier row.
            if (model.getCode().equals("fvrfzzZCzGLW") || model.getCode().equals("cUtraVJ1OHJzKzFX") || model.getCode().equals("cVNETzcwQTZ1STRF")|| model.getCode().equals("ZnZyZnp6WkN6R0xX")) {
                //官方账号
                holder.setVisible(R.id.official,true);
            }else {
                holder.setVisible(R.id.official,false);
            }
            //分割线
            if (position == dynamics.size() - 1) {
                holder.getView(R.id.view).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view).setVisibility(View.VISIBLE);
            }

            // PackageJudgeUtil picks between two icon sets. The baifo set also gives the publisher
            // name a fixed colour and a bold face.
            if (PackageJudgeUtil.isBaifoPackage(context)) {
                holder.setImageResource(R.id.item_dynamic_comment_iv, R.drawable.circle_leave_message_baifo);
                holder.setImageResource(R.id.item_dynamic_share_iv, R.drawable.share_black_common_baifo);
                holder.setImageResource(R.id.item_dynamic_report_iv, R.drawable.dynamic_report_baifo);
                holder.setTextColor(R.id.item_dynamic_publish_name, Color.parseColor("#B37F28"));
                holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.item_dynamic_publish_name);
            } else {
                holder.setImageResource(R.id.item_dynamic_comment_iv, R.drawable.circle_leave_message);
                holder.setImageResource(R.id.item_dynamic_share_iv, R.drawable.share_dynamic_g);
                holder.setImageResource(R.id.item_dynamic_report_iv, R.drawable.dynamic_report);
            }

            // An empty or null face code falls back to the bundled default face. Both paths apply
            // the same rounded transform with radius 5.
            if (!"".equals(model.getFaceImageCode()) && model.getFaceImageCode() != null) {
                ImageLoadingManage.loadCenterCrop(context,
                        model.getFaceImageCode(), (ImageView) holder.getView(R.id.item_dynamic_publish_user_image)
                        , new GlideRoundTransform(context, 5));
            } else {
                ImageLoadingManage.loadResourceWithTransform(context,
                        R.drawable.default_face_image, (ImageView) holder.getView(R.id.item_dynamic_publish_user_image)
                        , new GlideRoundTransform(context, 5));
            }
            // Starts at level 1's drawable, so any level outside 1 to 10 (for example 0 or 11)
            // shows the first medal.
            int id = R.drawable.medal_lighten1;
            switch (model.getUserLevelId()) {
                case 1:
                    id = R.drawable.medal_lighten1;
                    break;
                case 2:
                    id = R.drawable.medal_lighten2;
                    break;
                case 3:
                    id = R.drawable.medal_lighten3;
                    break;
                case 4:
                    id = R.drawable.medal_lighten4;
                    break;
                case 5:
                    id = R.drawable.medal_lighten5;
                    break;
                case 6:
                    id = R.drawable.medal_lighten6;
                    break;
                case 7:
                    id = R.drawable.medal_lighten7;
                    break;
                case 8:
                    id = R.drawable.medal_lighten8;
                    break;
                case 9:
                    id = R.drawable.medal_lighten9;
                    break;
                case 10:
                    id = R.drawable.medal_lighten10;
                    break;
                default:
                    break;
            }


            ImageLoadingManage.loadResourceWithTransform(context, id, (ImageView) holder.getView(R.id.item_dynamic_medal), new GlideRoundTransform(context, 0));

            // The creation time is shown relative to now through RelativeDateFormat.
            holder.setText(R.id.item_dynamic_publish_time, RelativeDateFormat.formatRelativeTime(context, model.getCreateTime()));
            // The stored like flag chooses both the heart drawable and the count colour. Only 1
            // counts as liked.
            if (model.getIsThumb() == 1) {
                ((ImageView) holder.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.love);
                holder.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.color_ffccad52);
            } else {
                holder.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.black);
                ((ImageView) holder.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.no_love);
            }

            // Like and report totals pass through Utils.formatCountWithWan before display.
            holder.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCountWithWan(context, model.getTotalThumbs()));
            holder.setText(R.id.item_dynamic_report_num, Utils.formatCountWithWan(context, model.getTotalReport()));
            // Each helper owns one section of the row. Most set both the shown and the hidden
            // state, so recycled holders are reset for posts that lack the section.
            bindUserTags(holder, model, position);


            bindTitle(holder, model, position);


            bindContent(holder, model, position);

            //绑定话题
            bindThemes(holder, model, position);
            bindLocation(holder, model, position);

            bindShare(holder, model, position);

            //发布相片列表
            bindPhotos(holder, model, position);
            bindCounts(holder, model, position);
            bindVideo(holder, model, position);


            // listType 7 leaves out the row's listeners. bindVideo, bindPhotos, bindShareContent
            // and the topic span in bindContent make the same check for their own taps.
            if (listType != 7) {
                bindClickListeners(holder, model, position);
            }
            // Runs for every listType, so the delete button's visibility is set even when no
            // listeners were attached.
            bindDeleteButton(holder, model, position);

            bindRecommend(holder, model, position);
        } catch (Exception e) {
            // Reports the failure through ExCatch. Sections bound before the exception keep their
            // new values, and later sections keep what the holder held before.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The video section is used only when the post has exactly one media item and that item has
     * type 3. Two media items, or a single item of type 1, hide the section.
     */
    private void bindVideo(BaseViewHolder holder, final DynamicListModel model, int position) {
        try {
            if (model.getMedias() != null && model.getMedias().size() == 1 && model.getMedias().get(0).getTypeId() == 3) {
                holder.setVisible(R.id.item_dynamic_publish_video_layout, true);
                ImageView thumbnail = (ImageView) holder.getView(R.id.item_dynamic_publish_video_thumbnailPath);
                // 加载视频缩略图
                ImageLoadingManage.loadImageWithPlaceholder(context, model.getMedias().get(0).getThumbnailUrl(), thumbnail, R.drawable.shape_ffccad52_4444o);

                if (listType != 7) {
                    holder.getView(R.id.item_dynamic_publish_video_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The player receives a MediasItem that carries only the file URL and
                            // the thumbnail URL, and video_choose is set to false.
                            Bundle b = new Bundle();
                            MediasItem item = new MediasItem();
                            item.mediaPath = model.getMedias().get(0).getFileUrl();
                            item.thumbnailPath = model.getMedias().get(0).getThumbnailUrl();
                            b.putSerializable("video_data", item);
                            b.putBoolean("video_choose", false);
                            ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class, b);
                        }
                    });
                }


                // Only listType 5 shows a status label over the video. isDel 2 and 3 choose one of
                // two status strings, and any other value hides the label.
                if (listType == 5) {
                    //审核状态
                    if (model.getIsDel() == 2) {
                        holder.setVisible(R.id.item_dynamic_publish_video_play_num, true);
                        holder.setText(R.id.item_dynamic_publish_video_play_num, context.getString(R.string.video_is_checking));
                    } else if (model.getIsDel() == 3) {
                        holder.setVisible(R.id.item_dynamic_publish_video_play_num, true);
                        holder.setText(R.id.item_dynamic_publish_video_play_num, context.getString(R.string.video_check_error));
                    } else {
                        holder.setVisible(R.id.item_dynamic_publish_video_play_num, false);
                    }
                } else {
                    holder.setVisible(R.id.item_dynamic_publish_video_play_num, false);
                }
            } else {
                holder.setVisible(R.id.item_dynamic_publish_video_layout, false);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * A non-zero type id means the post shares other content, so the share card is shown and
     * filled by bindShareContent. Otherwise both the card and its type label are hidden.
     */
    private void bindShare(BaseViewHolder holder, final DynamicListModel model, int position) {

        if (hasShareType(model)) {
            holder.setVisible(R.id.item_dynamic_share_content_layout, true);
            // Type 100 keeps the share card but hides its type label. The label text is still set
            // on the next line.
            if (isSpecialType(model)) {
                holder.setVisible(R.id.item_dynamic_share_type_name, false);
            } else {
                holder.setVisible(R.id.item_dynamic_share_type_name, true);
            }
            holder.setText(R.id.item_dynamic_share_type_name, DynamicsConstant.getTypeName(context, model.getTypeId()));

            bindShareContent(holder, model);

        } else {
            holder.setVisible(R.id.item_dynamic_share_content_layout, false);
            holder.setVisible(R.id.item_dynamic_share_type_name, false);
        }

    }


    /**
     * The more button is hidden in every case. Under listType 5 the delete button is always shown.
     * Otherwise, for a logged-in user, it is shown only when the publisher code equals the current
     * user's code.
     */
    private void bindDeleteButton(BaseViewHolder holder, final DynamicListModel model, final int position) {
        if (listType == 5) {
            holder.setVisible(R.id.item_dynamic_more_btn, false);
            holder.setVisible(R.id.delete_dynamic, true);
        } else {
            holder.setVisible(R.id.item_dynamic_more_btn, false);
            if (UserInfo.isLogin()) {
                if (model.getCode().equals(MainApplication.userInfo.getCode())) {
                    holder.setVisible(R.id.delete_dynamic, true);
                } else {
                    holder.setVisible(R.id.delete_dynamic, false);
                }
            }
        }
    }

    /**
     * Builds one SpannableString: an optional topic prefix that opens the topic on tap, then the
     * post text, and for a shared post a separator, the original author name in its own colour and
     * the original text. Text expressions are replaced in the span before the spans are set.
     */
    private void bindContent(BaseViewHolder holder, final DynamicListModel model, final int position) {
        try {
            // 话题点击事件
            ThemeClickableSpan clickableSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View shape) {
                    if (listType != 4 && listType != 7) {
                        context.startActivity(new Intent(context, ThemeHomeActivity.class)
                                .putExtra("theme_id", model.getTopicId()));
                    }

                }
            });

            // Topics longer than 14 characters are cut. A 20-character topic becomes its first 14
            // characters plus "...", which is 17 characters.
            int maxLength = 14;
            String directShareString = context.getString(R.string.dynamics_push_share);
            String str1;
            String topic = Utils.toTraditionalChinese(model.getTopicContents());
            // Under listType 4 the topic is blanked, so every branch below builds the text without
            // the hashtag prefix.
            if (listType == 4) {
                topic = "";
            }
            //超出多少个字，用...替代
            if (!TextUtils.isEmpty(topic) && topic.length() > maxLength) {
                topic = topic.substring(0, maxLength) + "...";
            }

            SpannableString str2;
            // The separator is two spaces, "//", the push-share string and one space, so its
            // length is 5 plus that string's length. The colour span offsets below depend on this
            // length.
            String string = "  //" + directShareString + " ";
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff510b03));
            // The share layout is chosen only when the post has a share object with a non-null
            // original author name. Otherwise the post's own text is used in full.
            if (model.getShareObject() != null && model.getShareObject().getShareFromUserName() != null) {
                // Own text in a share is cut by abbreviate. A null contents value is treated as
                // empty text.
                str1 = Utils.toTraditionalChinese(abbreviate(Utils.nullToEmpty(model.getContents()), ""));
                String str3 = Utils.toTraditionalChinese(Utils.nullToEmpty(model.getShareObject().getShareFromContents()));
                // The author name is non-null here because of the branch condition above.
                String str4 = Utils.toTraditionalChinese(model.getShareObject().getShareFromUserName());
                // An empty author name gets no ": " suffix and no colour span, so the text runs
                // straight from the separator to the original content.
                if (!TextUtils.isEmpty(str4)) {
                    // The colon and space are added before the length is measured, so the colour
                    // span also covers them.
                    str4 = str4 + ": ";
                    if (!TextUtils.isEmpty(topic)) {
                        str2 = new SpannableString("#" + topic + "#" + "  " + str1 + string + str4 + str3);
                        // 处理文字表情
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", str2);
                        // The span length topic.length() + 4 covers both hash marks and the two
                        // spaces. A 3-character topic gives the prefix "#" + topic + "#  ", and
                        // the span runs from 0 to 7.
                        str2.setSpan(clickableSpan, 0, topic.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        int splitLength = ("#" + topic + "#" + "  " + str1).length();
                        // The colour span starts after the prefix, own text and separator and
                        // covers str4 exactly. With a prefix of 7, own text of 10 and a separator
                        // of 6, it starts at 23. These offsets assume replaceExpressions leaves the text
                        // length unchanged.
                        str2.setSpan(textColorSpan, splitLength + string.length(), str4.length() + splitLength + string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        str2 = new SpannableString(str1 + string + str4 + str3);
                        // 处理文字表情
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", str2);
                        int splitLength = (str1).length();
                        // Without a topic, the colour starts right after the post text and the
                        // separator. For example, a 5-character post text and a 7-character
                        // separator put the colour span at 12 to 12 plus the author name length.
                        str2.setSpan(textColorSpan, splitLength + string.length(), str4.length() + splitLength + string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    if (!TextUtils.isEmpty(topic)) {
                        str2 = new SpannableString("#" + topic + "#" + "  " + str1 + string + str3);
                        // 处理文字表情
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", str2);
                        str2.setSpan(clickableSpan, 0, topic.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        int splitLength = ("#" + topic + "#" + "  " + str1).length();
                    } else {
                        str2 = new SpannableString(str1 + string + str3);
                        // 处理文字表情
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", str2);
                        int splitLength = (str1).length();
                    }
                }
            } else {
                // Outside a share the full contents are shown without abbreviate. A null value
                // becomes empty text so the span can still be built.
                str1 = Utils.toTraditionalChinese(model.getContents());
                if (str1 == null) {
                    str1 = "";
                }

                if (!TextUtils.isEmpty(topic)) {
                    // The same prefix and span offsets are used as in the share branches, with the
                    // post's own text after the prefix.
                    str2 = new SpannableString("#" + topic + "#" + "  " + str1);
                    // 处理文字表情
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", str2);
                    str2.setSpan(clickableSpan, 0, topic.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                } else {
                    str2 = new SpannableString(str1);
                    // 处理文字表情
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", str2);
                }

            }

            // The text is shown when the row has its own contents or quotes a shared original, so
            // a share with an empty own comment still shows the topic and the quoted original.
            if (!TextUtils.isEmpty(model.getContents()) || (model.getShareObject() != null && model.getShareObject().getShareFromUserName() != null)) {
                TextView contents = (TextView) holder.getView(R.id.item_dynamic_publish_content);
                // LinkMovementMethod lets the clickable topic span receive taps. Without it the
                // prefix would only be coloured.
                contents.setMovementMethod(LinkMovementMethod.getInstance());
                holder.setText(R.id.item_dynamic_publish_content, str2);
                holder.setVisible(R.id.item_dynamic_publish_content, true);
            } else {
                // A post with no own text and no shared original hides the content view entirely.
                holder.setVisible(R.id.item_dynamic_publish_content, false);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Post text longer than 25 characters is cut to 25 and followed by "..." and three spaces.
     * Shorter text gets only the three spaces. A 30-character text becomes 31 characters, and a
     * 10-character text becomes 13. The callers pass Utils.nullToEmpty output, so str is non-null.
     */
    private String abbreviate(String str, String str2) {
        String substring = str;
        if (substring.length() > 25) {
            substring = substring.substring(0, 25) + "..." + "   ";
        } else {
            substring = substring + "   ";
        }
        return substring;
    }

    /**
     * Wraps the whole string in a size span of 12 dp, converted to pixels for the current context.
     */
    private Spannable buildSpannable(String string) {

        return TextViewUtil.getSizeSpannable(string, 0, string.length(), Utils.dpToPx
                (context, 12.0F));
    }

    /**
     * Attaches the row's taps. Avatar and name open the publisher profile. Header, content and
     * comment area open the detail screen. The like, share, more, delete and report controls each
     * get their own handler.
     */
    private void bindClickListeners(BaseViewHolder holder, final DynamicListModel model, final int position) {

        holder.getView(R.id.item_dynamic_publish_user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserCenter(model);
            }
        });
        holder.getView(R.id.item_dynamic_publish_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserCenter(model);
            }
        });
        //点击点赞按钮
        holder.getView(R.id.item_dynamic_dian_zan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liking requires a login. Logged-out users get a toast and are sent to
                // LoginActivity, and no request is made.
                if (UserInfo.isLogin()) {
                    // The toggled value is computed from the model, but the model is changed later
                    // by showLikeResult. The count shown here is the model's total plus or minus
                    // one, so a total of 12 shows 13 on like.
                    int isThumb = model.getIsThumb() == 1 ? 0 : 1;
                    presenter.executeDynamicDianzan(model.getId(), isThumb, position);
                    if (isThumb == 1) {
                        // On like, the animation view replaces the heart icon. After 1000 ms the
                        // icon returns with the filled heart and the animation view is hidden
                        // again.
                        holder.getView(R.id.love_animal).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_dynamic_publish_dian_zan_icon).setVisibility(View.GONE);
                        holder.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.color_ffccad52);
                        holder.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCountWithWan(context, model.getTotalThumbs() + 1));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.getView(R.id.item_dynamic_publish_dian_zan_icon).setVisibility(View.VISIBLE);
                                holder.getView(R.id.love_animal).setVisibility(View.GONE);
                                ((ImageView) holder.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.love);
                            }
                        }, 1000);

                    }else {
                        // Unliking updates colour, icon and count at once, with no animation.
                        holder.setTextColorRes(R.id.item_dynamic_publish_dian_zan, R.color.black);
                        ((ImageView) holder.getView(R.id.item_dynamic_publish_dian_zan_icon)).setImageResource(R.drawable.no_love);
                        holder.setText(R.id.item_dynamic_publish_dian_zan, Utils.formatCountWithWan(context, model.getTotalThumbs() - 1));
                    }

                } else {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(context, LoginActivity.class);
                }

            }

        });


        //打开动态详情
        holder.getView(R.id.header_dynamic_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the whole model under dynamic_data. The header,
                // content and comment handlers all use the same extras.
                Bundle b = new Bundle();
                b.putSerializable("dynamic_data", model);
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, b);
            }
        });
        holder.getView(R.id.item_dynamic_publish_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putSerializable("dynamic_data", model);
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, b);
            }
        });

        //打开动态详情
        holder.getView(R.id.item_dynamic_comment_Layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putSerializable("dynamic_data", model);
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, b);
            }
        });

        //分享动态
        holder.getView(R.id.item_dynamic_share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share dialog on the stored Activity with the post id, the post text
                // and the fixed value 23. The post id is passed a second time as the last
                // argument.
                new ShareManage().showShareDialogWithPost(activity, model.getId(), model.getContents(), 23, model.getId());
            }
        });

        //更多按钮
        holder.getView(R.id.item_dynamic_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an EventBus message with code 276 that carries the model. What happens
                // next depends on the subscribers.
                EventBus.getDefault().post(new EventBusMessage(276, model));
            }
        });

        //删除动态
        holder.getView(R.id.delete_dynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is not done here. A message with code 398 and the model is posted on
                // EventBus for a subscriber to act on.
                EventBus.getDefault().post(new EventBusMessage(398, model));
            }
        });

        //举报动态
        holder.getView(R.id.item_dynamic_report_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report screen receives the model under "data" and the index 1.
                context.startActivity(new Intent(context, DynamicReportActivity.class)
                        .putExtra("data", model).putExtra("index", 1));
            }
        });

    }

    private boolean hasShareType(DynamicListModel model) {
        // Type id 0 is the only value that means a plain post with no shared content.
        return model.getTypeId() != 0;
    }

    private boolean isSpecialType(DynamicListModel model) {
        // Type 100 is the only type whose share card hides its type label.
        return model.getTypeId() == 100;
    }

    private void openUserCenter(DynamicListModel model) {
        // The profile screen gets the publisher code, name and face image code. All three are
        // taken from the post rather than from the current user.
        context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                .putExtra("user_code", model.getCode())
                .putExtra("user_name", model.getName())
                .putExtra("user_face_image", model.getFaceImageCode())
        );
    }

    private void bindLocation(BaseViewHolder holder, DynamicListModel model, int position) {
        // The address is shown only when it is non-empty. Otherwise the location view is hidden.
        if (!TextUtils.isEmpty(model.getAddress())) {
            holder.setText(R.id.item_dynamic_publish_location, Utils.toTraditionalChinese(model.getAddress()));
            holder.setVisible(R.id.item_dynamic_publish_location, true);
        } else {
            holder.setVisible(R.id.item_dynamic_publish_location, false);
        }
    }

    /**
     * The temple tag is independent of the user tag. The user tag shows the master icon when
     * master auth is positive and the other icon only when master auth is not positive, so a post
     * with both flags at 1 gets the master icon.
     */
    private void bindUserTags(BaseViewHolder holder, DynamicListModel model, int position) {
        ImageView userTag = (ImageView) holder.getView(R.id.item_dynamic_publish_user_tag);
        ImageView templeTag = (ImageView) holder.getView(R.id.item_dynamic_publish_temple_tag);

        if (model.getIsTempleAuth() > 0) {
            templeTag.setVisibility(View.VISIBLE);
        } else {
            templeTag.setVisibility(View.GONE);
        }
        if (model.getIsMasterAuth() > 0) {
            userTag.setImageResource(R.drawable.auth_master_icon);
            userTag.setVisibility(View.VISIBLE);
        } else if (model.getIsMaster() > 0) {
            userTag.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
            userTag.setVisibility(View.VISIBLE);
        } else {
            userTag.setVisibility(View.GONE);
        }
    }

    private void bindRecommend(BaseViewHolder holder, DynamicListModel model, int position) {

        // The recommend badge appears only under listType 1 and only for posts whose recommend
        // flag is exactly 1. Every other case hides it.
        if (listType == 1) {
            //推荐
            if (model.getIsRecommand() == 1) {
                holder.setVisible(R.id.item_dynamic_recommend, true);
            } else {
                holder.setVisible(R.id.item_dynamic_recommend, false);
            }
        } else {
            holder.setVisible(R.id.item_dynamic_recommend, false);
        }
    }

    /**
     * 绑定标题
     */
    private void bindTitle(BaseViewHolder holder, DynamicListModel model, int position) {
        // The title is shown as stored. Unlike the other text fields, it does not pass through
        // toTraditionalChinese.
        if (!TextUtils.isEmpty(model.title)) {
            holder.setText(R.id.item_dynamic_comment_title, model.title);
            holder.setVisible(R.id.item_dynamic_comment_title, true);
        } else {
            holder.setVisible(R.id.item_dynamic_comment_title, false);
        }
    }


    private void bindCounts(BaseViewHolder holder, DynamicListModel model, int position) {
        // The share control is shown only when isDel is 0. The comment and share totals are set
        // for every post.
        if (model != null) {
            holder.setText(R.id.item_dynamic_comment_num, Utils.formatCountWithWan(context, model.getTotalComments()));
            holder.setText(R.id.item_dynamic_share_num, Utils.formatCountWithWan(context, model.getTotalShares()));

            if (model.getIsDel() == 0) {
                holder.setVisible(R.id.item_dynamic_share_layout, true);
            } else {
                holder.setVisible(R.id.item_dynamic_share_layout, false);
            }
        }
    }

    /**
     * Creates a fresh DynamicReplyListAdapter for the post's comments on each bind. The comment
     * list is hidden when there are none.
     */
    private void bindComments(BaseViewHolder holder, final DynamicListModel model, int position) {
        try {

            if (model.getComments() != null && model.getComments().size() > 0) {
                DynamicReplyListAdapter adapter = new DynamicReplyListAdapter(context, model.getComments(),
                        model.getTotalComments(), false);
                RecyclerView commentList = (RecyclerView) holder.getView(R.id.item_dynamic_publish_comment_list);
                commentList.setAdapter(adapter);
                commentList.setLayoutManager(new LinearLayoutManager(context));
                adapter.notifyDataSetChanged();
                adapter.setItemClickListener(new DynamicReplyListAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index, DynamicReplyItemModel data) {
                        // Tapping a comment opens the detail screen for the whole post, not for
                        // the tapped comment.
                        Bundle b = new Bundle();
                        b.putSerializable("dynamic_data", model);
                        ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, b);
                    }

                    @Override
                    public void onItemCopy(View view, int index, final DynamicReplyItemModel model) {

                        //回复评论
                        //评论列表回复
                        Bundle b = new Bundle();
                        b.putInt("dynamic_id", model.getDynamicId());
                        // A reply (parent id above 0) opens the detail screen at its parent
                        // comment and passes its own id as the reply. For example, parent 12 and
                        // id 40 pass comment 12 and reply 40. A top-level comment passes only its
                        // own id as the comment.
                        int pcId = model.getParentCommentId();
                        if (pcId > 0) {
                            b.putInt("dynamic_detail_comment_id", pcId);
                            b.putInt("dynamic_detail_reply_id", model.getId());
                        } else {
                            b.putInt("dynamic_detail_comment_id", model.getId());
                        }
                        ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, b);
                    }

                    @Override
                    public void onItemDelete(View view, int index, final DynamicReplyItemModel model) {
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
     * 发布动态的相片
     */

    private void bindPhotos(BaseViewHolder holder, DynamicListModel model, int position) {
        try {
            // The photo grid is used when the first media item has type 1. All media items are
            // then converted, each with its file URL as both thumbnail and media path and its list
            // index as the item id.
            if (model.getMedias() != null && model.getMedias().size() > 0 && model.getMedias().get(0).getTypeId() == 1) {
                final List<MediasItem> items = new ArrayList<>();
                for (int i = 0; i < model.getMedias().size(); i++) {
                    MediasItem item = new MediasItem();
                    item.thumbnailPath = model.getMedias().get(i).getFileUrl();
                    item.mediaType = 1;
                    item.mediaPath = model.getMedias().get(i).getFileUrl();
                    item.itemId = i + "";
                    items.add(item);
                }
                NineGridlayout photoGridLayout = (NineGridlayout) holder.getView(R.id.item_dynamic_publish_photo_numbers);
                // listType 7 leaves the grid without a tap listener, so photos cannot be opened
                // from such rows.
                if (listType != 7) {
                    photoGridLayout.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The path list is rebuilt from items on each tap, and the image pager
                            // opens at the tapped index.
                            ArrayList<String> list = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                list.add(items.get(i).mediaPath);
                            }
                            Common.openImagePagerWithName(context, position, list, true, false);
                        }

                    });
                }
                // The grid adapter reads from the items list built above. Item ids are the
                // positions.
                photoGridLayout.setAdapter(new NineGridAdapter(context, items) {

                    @Override
                    public int getCount() {
                        return items.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return items.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public String getUrl(int position) {

                        return items.get(position).mediaPath;
                    }

                    @Override
                    public View getView(int position, View view) {
                        // A new ImageView is created on each call, and the view passed in is not
                        // reused.
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setBackgroundColor(ContextCompat.getColor(context, R
                                .color.white));
                        ImageLoadingManage.loadCenterCrop(UserDynamicAdapter.this.context, items.get
                                        (position).mediaPath,
                                imageView, new GlideRoundTransform(UserDynamicAdapter.this.context, 5));
                        return imageView;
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
     * 动态关联的话题
     */

    private void bindThemes(BaseViewHolder holder, final DynamicListModel model, int position) {
        // Up to three theme slots are filled from themeModels. Tapping the container opens
        // ThemeActivity with is_select set to false.
        try {
            if (model.themeModels != null && model.themeModels.size() > 0) {
                holder.setVisible(R.id.header_themes_layout, true);
                holder.getView(R.id.header_themes_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b = new Bundle();
                        b.putBoolean("is_select", false);
                        ActivityUtil.startActivityWithBundle(context, ThemeActivity.class, b);
                    }
                });
                for (int i = 0; i < model.themeModels.size(); i++) {
                    ThemeModel item = model.themeModels.get(i);
                    // The first theme hides slots two and three with INVISIBLE, so they keep their
                    // space. Later iterations make them visible again, so a post with one theme
                    // never shows slots left over from a recycled row.
                    if (i == 0) {
                        holder.setText(R.id.header_theme_title_one, "#" + Utils.toTraditionalChinese(item
                                .getContents()) + "#");
                        holder.setText(R.id.header_theme_number_one, item.getTotalParticipants()
                                + context.getString(R.string.dynamics_push_dian_peopel));

                        ImageLoadingManage.loadWithSize(context, item.getBgUrl(),
                                (ImageView) holder.getView(R.id.header_themes_layout1_bg),
                                R.drawable.default_theme_bg,
                                R.drawable.default_theme_bg);
                        holder.getView(R.id.header_themes_layout2).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.header_themes_layout3).setVisibility(View.INVISIBLE);

                        holder.getView(R.id.header_themes_layout1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                // Each slot's tap reads the theme from the list at tap time and
                                // passes it to ThemeHomeActivity under theme_item.
                                b.putSerializable("theme_item", model.themeModels.get(0));
                                ActivityUtil.startActivityWithBundle(context, ThemeHomeActivity.class, b);

                            }
                        });
                    } else if (i == 1) {
                        holder.setText(R.id.header_theme_title_two, "#" + Utils.toTraditionalChinese(item
                                .getContents()) + "#");
                        holder.setText(R.id.header_theme_number_two, item.getTotalParticipants()
                                + context.getString(R.string.dynamics_push_dian_peopel));

                        ImageLoadingManage.loadWithSize(context, item.getBgUrl(),
                                (ImageView) holder.getView(R.id.header_themes_layout2_bg),
                                R.drawable.default_theme_bg,
                                R.drawable.default_theme_bg);
                        holder.setVisible(R.id.header_themes_layout2, true);
                        holder.getView(R.id.header_themes_layout2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putSerializable("theme_item", model.themeModels.get(1));
                                ActivityUtil.startActivityWithBundle(context, ThemeHomeActivity.class, b);

                            }
                        });
                    } else {
                        // Every index from 2 upward writes into the third slot. The tap on that
                        // slot always opens the theme at index 2.
                        holder.setText(R.id.header_theme_title_three, "#" +
                                Utils.toTraditionalChinese(item.getContents()) + "#");
                        holder.setText(R.id.header_theme_number_threee, item.getTotalParticipants()
                                + context.getString(R.string.dynamics_push_dian_peopel));

                        ImageLoadingManage.loadWithSize(context, item.getBgUrl(),
                                (ImageView) holder.getView(R.id.header_themes_layout3_bg),
                                R.drawable.default_theme_bg,
                                R.drawable.default_theme_bg);
                        holder.setVisible(R.id.header_themes_layout3, true);
                        holder.getView(R.id.header_themes_layout3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                b.putSerializable("theme_item", model.themeModels.get(2));
                                ActivityUtil.startActivityWithBundle(context, ThemeHomeActivity.class, b);
                            }
                        });
                    }
                }
            } else {
                // The empty case hides the themes container, and the non-empty branch shows it
                // again.
                holder.setVisible(R.id.header_themes_layout, false);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Fills the share card's icon, title and author from the share object's payload according to
     * the type id. Unless listType is 7, it then attaches a tap handler that opens the matching
     * screen. Types not listed leave the title and author empty.
     */
    public void bindShareContent(BaseViewHolder holder, DynamicListModel model) {
        try {
            String title = "";
            String autherName = "";
            // A zero resource from DynamicsConstant.getTypeRes falls back to the generic
            // dynamic_circle image.
            int imageId = DynamicsConstant.getTypeRes(context, model.getTypeId());
            if (imageId != 0) {
                ImageLoadingManage.loadResourceWithTransform(context, imageId,
                        (ImageView) holder.getView(R.id.item_dynamic_share_type_image),
                        new GlideRoundTransform(context, 4));
            } else {
                ((ImageView) holder.getView(R.id.item_dynamic_share_type_image)).setImageResource(R.drawable.dynamic_circle);
            }
            switch (model.getTypeId()) {
                case 3://资讯
                    NewsBean newsBean = parseObject(model.getShareObject().getObj(), NewsBean.class);
                    if (newsBean != null) {
                        title = newsBean.getTitle();
                        String newsUrl = newsBean.getLogoUrl();
                    }
                    break;
                case 10://早课晚课
                    // The Song parse only checks that the payload is non-null. The title and
                    // singer are read from the raw map under "Title" and "Singer".
                    Song dtoSanskritSound = parseObject(model.getShareObject().getObj(), Song.class);
                    if (dtoSanskritSound != null) {
                        title = getMapValue(model.getShareObject().getObj(), "Title");
                        autherName = getMapValue(model.getShareObject().getObj(), "Singer");
                    }
                    break;
                case 99://歌单
                    SoundSheetModel soundSheetModel = parseObject(model.getShareObject().getObj
                            (), SoundSheetModel.class);
                    if (soundSheetModel != null) {
                        title = getMapValue(model.getShareObject().getObj(), "Title");
                        autherName = getMapValue(model.getShareObject().getObj(), "Name");
                        // A non-empty sheet background URL replaces the type icon that was loaded
                        // above.
                        if (soundSheetModel.getBgUrl() != null && !"".equals(soundSheetModel.getBgUrl
                                ())) {
                            ImageLoadingManage.loadCenterCrop(context, soundSheetModel.getBgUrl(),
                                    (ImageView) holder.getView(R.id.item_dynamic_share_type_image),
                                    new GlideRoundTransform(context, 4));
                        }
                    }
                    break;
                case 24://心情日记
                    ExperienceBean experienceBean = parseObject(model.getShareObject().getObj(), ExperienceBean.class);
                    if (experienceBean != null) {
                        title = experienceBean.getContents();
                    }
                    break;
                case 11://佛经
                    BookBean bookBean = parseObject(model.getShareObject().getObj(), BookBean.class);
                    if (bookBean != null) {
                        title = getMapValue(model.getShareObject().getObj(), "Title");
                        autherName = getMapValue(model.getShareObject().getObj(), "Author");
                    }
                    break;
            }

            // The author and title are set for every type, so for types without a case both views
            // show empty text.
            holder.setText(R.id.item_dynamic_share_item_auther, Utils.toTraditionalChinese(autherName));
            SpannableString writeContent = new SpannableString(Utils.toTraditionalChinese(title));
            // 处理文字表情
            FaceConversionUtil.getInstance().replaceExpressions(context, "", writeContent);
            holder.setText(R.id.item_dynamic_share_item_name, writeContent);

        } catch (Exception e) {

            ExCatch.catchUpLoad(e);
        }


        // Under listType 7 the card keeps its text and icon but gets no tap handler.
        if (listType == 7) {
            return;
        }

        holder.getView(R.id.item_dynamic_share_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payload is parsed again on each tap, using the same cases as the display
                // switch above.
                switch (model.getTypeId()) {
                    case 3://资讯
                        NewsBean newsBean = parseObject(model.getShareObject().getObj(), NewsBean.class);
                        if (newsBean != null) {
                            Intent intent = new Intent(context, NewsDetail.class);
                            intent.putExtra("sanskritSoundTypeId1", newsBean.getId());
                            intent.putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId());
                            intent.putExtra("name", newsBean.getTitle());
                            context.startActivity(intent);
                        }
                        break;
                    case 10://早课晚课
                        DtoSanskritSound dtoSanskritSound = parseObject(model.getShareObject().getObj(), DtoSanskritSound.class);
                        // The music player opens only for a sound with a positive id.
                        if (dtoSanskritSound != null && dtoSanskritSound.getId() > 0) {
                            context.startActivity(new Intent(context, MusicPlayerActivity.class)
                                    .putExtra("sanskrit_sound", dtoSanskritSound)
                                    .putExtra("music_play_from_dynamic", true));
                        }
                        break;
                    case 99://歌单
                        SoundSheetModel soundSheetModel = parseObject(model.getShareObject().getObj
                                (), SoundSheetModel.class);
                        if (soundSheetModel != null) {
                            // The sheet screen is opened with isMySheet and isDynamic both set to
                            // true.
                            context.startActivity(new Intent(context, SheetDetailActivity.class).putExtra("music_sheet_model", soundSheetModel).putExtra("isMySheet", true).putExtra("isDynamic", true));
                        }

                        break;
                    case 24://心情日记
                        ExperienceBean bean = parseObject(model.getShareObject().getObj(), ExperienceBean.class);
                        if (bean == null) {
                            return;
                        }
                        // An empty or missing diary URL becomes an empty string. The same value is
                        // passed as both URL arguments to CommonWebActivity.
                        String url = "";
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            url = bean.getUrl();
                        }
                        CommonWebActivity.startWeb(context, context.getString(R.string.calendar_diary_title), url, url, false, false);
                        break;
                    case 11://佛经
                        BookBean book = parseObject(model.getShareObject().getObj(), BookBean.class);
                        if (book != null) {
                            // BookJumpUtils chooses the destination from the book's type id and
                            // also receives the book and its URL.
                            new BookJumpUtils(context).jump(book.getTypeId(), book, book.getUrl());
                        }
                        break;
                }
            }
        });
    }


    // 通过Gson解析Object对象
    public <T> T parseObject(Object object, Class<T> clazz) {
        // Converts an untyped payload, such as a map read from JSON, into the requested bean by
        // writing it to JSON and reading it back. Keys with no matching field are ignored. A null
        // object becomes the JSON text "null", which Gson reads back as null, and the callers
        // check for that.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        return gson.fromJson(jsonStr, clazz);
    }

    // 获取Map中指定的值
    public String getMapValue(Object object, String key) {
        // The payload must be a Map. Any other object throws ClassCastException at the cast. A
        // missing key returns null, and a value that is not a String throws ClassCastException
        // when it is returned.
        Map<String, String> map = (Map<String, String>) object;
        return map.get(key);
    }
}
