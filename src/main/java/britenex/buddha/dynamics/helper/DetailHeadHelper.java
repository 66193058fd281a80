/*
 * Builds the header view of a dynamic's detail screen and fills it from a DynamicDetailModel. The
 * constructor inflates the layout and caches its child views, and setData then runs a fixed series
 * of bind steps: badges, text, address, shared item, photos, video, click handlers and the follow
 * icon. The model kept by setData is shared state that the click handlers, the follow task and
 * updateThumbs read or change, so setData must run first. Taps on the header, container or text go
 * to an optional DetailHeadLisenter, and the avatar and name open the author's page. The follow
 * icon posts a follow or unfollow request on an AsyncTask whose result updates the model and
 * redraws the icon. Shared items are turned from a generic object into typed beans through a Gson
 * round trip, both to label the card and to choose the screen a tap opens.
 */
package britenex.buddha.dynamics.helper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.SongDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.UserDynamicListModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.NineGridImageView;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义HeaderView
 */

public class DetailHeadHelper implements View.OnClickListener{
    /**
     * Last model passed to setData. Click handlers, the follow task and updateThumbs read and
     * change it, so it stays null until setData has run with a non-null model.
     */
    private DynamicDetailModel detailModel;
    /**
     * Holds the most recently started follow or unfollow request.
     */
    private AsyncTask<Integer, Void, Boolean> followTask;
    /**
     * Optional receiver of content clicks. onClick checks it for null, so leaving it unset just
     * drops those clicks.
     */
    private DetailHeadLisenter listener;
    /**
     * Inflated once in the constructor and returned by getRootView. Every cached view below is
     * looked up inside it.
     */
    private View rootView;
    /**
     * Used to inflate the layout, load images, resolve strings and start every activity this
     * helper opens.
     */
    private Context context;


    /**头部视图*/
    private ImageView userImage;
    private TextView nameText;
    private TextView officialText;
    private ImageView userTagImage;
    private ImageView medalImage;
    private ImageView templeTagImage; //寺庙签约图标
    private TextView contentText;
    private TextView locationText;
    private ImageView shareTypeImage;
    private TextView shareItemName;
    private TextView shareItemAuthor;
    private LinearLayout shareContentLayout;
    private TextView shareTypeName;
    private ImageView videoThumbnail;
    private ImageView videoStateButton;
    private RelativeLayout videoLayout;
    private NineGridImageView photoGrid;
    private TextView videoPlayNum;
    private TextView timeText;
    private LinearLayout containerLayout;
    private RelativeLayout headerLayout;
    private ImageView focusImage;

    /**
     * Views are looked up right away, but nothing shows model data until setData is called.
     */
    public DetailHeadHelper(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the view is detached and the caller must add getRootView()
        // to a container itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.head_view_dynamic_detail, null);
        userImage = rootView.findViewById(R.id.item_dynamic_publish_user_image);
        nameText = rootView.findViewById(R.id.item_dynamic_publish_name);
        userTagImage = rootView.findViewById(R.id.item_dynamic_publish_user_tag);
        templeTagImage = rootView.findViewById(R.id.item_dynamic_publish_temple_tag);
        medalImage = rootView.findViewById(R.id.item_dynamic_medal);
        contentText = rootView.findViewById(R.id.item_dynamic_publish_content);
        locationText = rootView.findViewById(R.id.item_dynamic_publish_location);
        shareTypeImage = rootView.findViewById(R.id.item_dynamic_share_type_image);
        shareItemName = rootView.findViewById(R.id.item_dynamic_share_item_name);
        shareItemAuthor = rootView.findViewById(R.id.item_dynamic_share_item_auther);
        shareContentLayout = rootView.findViewById(R.id.item_dynamic_share_content_layout);
        shareTypeName = rootView.findViewById(R.id.item_dynamic_share_type_name);
         videoStateButton = rootView.findViewById(R.id.item_dynamic_publish_video_state_btn);
        videoLayout = rootView.findViewById(R.id.item_dynamic_publish_video_layout);
        videoPlayNum = rootView.findViewById(R.id.item_dynamic_publish_video_play_num);
        // Hidden by default. bindVideo shows it only to display a review state for the video.
        videoPlayNum.setVisibility(View.GONE);
        photoGrid = rootView.findViewById(R.id.item_dynamic_publish_photo_numbers);
        timeText = rootView.findViewById(R.id.item_dynamic_publish_time);
        containerLayout = rootView.findViewById(R.id.item_dynamic_publish_container_layout);
        headerLayout = rootView.findViewById(R.id.header_dynamic_list_layout);
        videoThumbnail = rootView.findViewById(R.id.item_dynamic_publish_video_thumbnailPath);
        focusImage = rootView.findViewById(R.id.item_dynamic_publish_user_focus);
        officialText = rootView.findViewById(R.id.official);
    }


    /**
     * A null model is ignored and the previous binding stays. The bind steps pick VISIBLE or GONE
     * in each branch, so binding another model hides the sections the new model lacks.
     */
    public void setData(DynamicDetailModel model){
        if(model == null) return;
        this.detailModel = model;
        nameText.setText(Utils.toTraditionalChinese(model.getName()));
        // Avatar is center-cropped with the same rounded transform, radius argument 5, that the
        // video thumbnail and grid photos use.
        ImageLoadingManage.loadCenterCrop(context,model.getFaceImageCode(), userImage, new GlideRoundTransform(context,5));

        // The creation time is shown as a relative phrase produced by RelativeDateFormat, not as
        // an absolute date.
        timeText.setText( RelativeDateFormat.formatRelativeTime(context,model.getCreateTime()));
        // The official label appears only when the author's code equals one of four fixed codes.
        // getCode() must be non-null here, since equals is called on it.
        if (model.getCode().equals("fvrfzzZCzGLW") || model.getCode().equals("cUtraVJ1OHJzKzFX") || model.getCode().equals("cVNETzcwQTZ1STRF") || model.getCode().equals("ZnZyZnp6WkN6R0xX")){
            officialText.setVisibility(View.VISIBLE);
        }else {
            officialText.setVisibility(View.GONE);
        }

        bindAuthBadges(model);
        bindContent(model);
        bindAddress(model);
        bindShare(model);
        bindPhotos(model);
        bindVideo(model);


        bindClickListeners(model);


        bindFollowButton(model);
     }

    /**
     * Called by updateThumbs after the model's thumb fields have been changed.
     */
    private void onThumbsChanged(DynamicDetailModel model){


    }




    /**
     * Hides the follow icon on the reader's own posts. Otherwise it picks the icon from the
     * model's follow state. Called from setData and again after a successful follow request.
     */
    private void bindFollowButton(DynamicDetailModel model) {
        // The login check comes before endsWith, so the current user's code is only read while
        // logged in.
        if(!TextUtils.isEmpty(model.getCode()) && UserInfo.isLogin() && model.getCode().endsWith(MainApplication.userInfo.getCode())){
            focusImage.setVisibility(View.GONE);
        } else {
            // 0 and 2 share the not-followed icon, 1 shows the grey followed icon and 3 the mutual
            // icon. Any other value keeps whatever image the view already had.
            switch (model.getIsFollow()) {
                case 0:
                    focusImage.setImageResource(R.drawable.talk_center_nofollow);
                    break;
                case 1:
                    focusImage.setImageResource(R.drawable.talk_center_follow_grey);
                    break;
                case 2:
                    focusImage.setImageResource(R.drawable.talk_center_nofollow);
                    break;
                case 3:
                    focusImage.setImageResource(R.drawable.talk_center_mutual);
                    break;
            }
            focusImage.setVisibility(View.VISIBLE);
        }
    }





    /**
     * All six views route to this helper's onClick, which tells them apart by view id.
     */
    private void bindClickListeners(DynamicDetailModel model) {
        userImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        contentText.setOnClickListener(this);
        focusImage.setOnClickListener(this);
    }

    /**
     * The video section appears only when the post has exactly one media item and that item's
     * typeId is 3. Photos, typeId 1, are handled by bindPhotos.
     */
    private void bindVideo(DynamicDetailModel model) {
        if(model.getMedias() != null && model.getMedias().size() == 1 && model.getMedias().get(0).getTypeId() == 3){
            videoLayout.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadTransformedThumbnail(context, model.getMedias().get(0).getThumbnailUrl(), videoThumbnail, new GlideRoundTransform(context,5),R.drawable.shape_ffccad52_4444o);
             // The tap packs the file and thumbnail URLs into a MediasItem and opens the player
             // with "video_choose" set to false.
             videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    MediasItem item = new MediasItem();
                    item.mediaPath = model.getMedias().get(0).getFileUrl();
                    item.thumbnailPath = model.getMedias().get(0).getThumbnailUrl();
                    bundle.putSerializable("video_data",item);
                    bundle.putBoolean("video_choose",false);
                    ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class,bundle);
                }
            });
            // isDel 2 and 3 reuse the play-count label for a review message, checking or failed.
            // Any other value hides it.
            if(model.getIsDel() == 2){
                videoPlayNum.setVisibility(View.VISIBLE);
                videoPlayNum.setText(context.getString(R.string.video_is_checking));
            }else if(model.getIsDel() == 3){
                videoPlayNum.setVisibility(View.VISIBLE);
                videoPlayNum.setText(context.getString(R.string.video_check_error));
            } else{
                videoPlayNum.setVisibility(View.GONE);
            }
        } else{
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first media item's typeId is checked. If it is 1, the whole media list goes to the
     * grid, so three photos fill three cells.
     */
    private void bindPhotos(DynamicDetailModel model) {
         if(model.getMedias() != null && model.getMedias().size() > 0 && model.getMedias().get(0).getTypeId() == 1){
            List<MediasItem> photos = new ArrayList<>();
            for(int i=0;i<model.getMedias().size();i++){
                MediasItem item = new MediasItem();
                item.thumbnailPath = model.getMedias().get(i).getFileUrl();
                 item.mediaType = 1;
                item.mediaPath = model.getMedias().get(i).getFileUrl();
                item.itemId = ""+i;
                photos.add(item);
            }
            // Each cell loads its file URL center-cropped. A tap collects every URL in list order
            // and opens the pager at the tapped index: tapping the third of four photos opens
            // index 2.
            NineGridImageViewAdapter<MediasItemModel> imageViewAdapter =  new NineGridImageViewAdapter<MediasItemModel>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, MediasItemModel model) {
                    ImageLoadingManage.loadCenterCrop(context,model.getFileUrl(), imageView, new GlideRoundTransform(context,5));
                }
                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<MediasItemModel> list) {
                    super.onItemImageClick(context, imageView, index, list);
                    ArrayList<String> photos = new ArrayList<String>();
                    for(int i=0;i<list.size();i++){
                        photos.add(list.get(i).getFileUrl());
                    }
                    // Uses the helper's own context rather than the context the callback receives.
                    Common.openImagePagerWithName(DetailHeadHelper.this.context,index,photos,true, false);
                }
            };
            photoGrid.setAdapter(imageViewAdapter);
            // The grid is fed the model's MediasItemModel list directly, and the adapter above
            // reads getFileUrl from those items.
            photoGrid.setImagesData(model.getMedias());
            photoGrid.setVisibility(View.VISIBLE);
        } else{
             photoGrid.setVisibility(View.GONE);
        }
    }

    /**
     * typeId 0 means there is no shared item, and both share views are hidden. Any other typeId
     * shows the card, filled by bindShareItem. The type label is hidden only for 100, though its
     * text is still set.
     */
    private void bindShare(final DynamicDetailModel model) {
        if(hasTypeId(model)){
            shareContentLayout.setVisibility(View.VISIBLE);
            if(isUserDynamicType(model)){
                shareTypeName.setVisibility(View.GONE);
            }else{
                shareTypeName.setVisibility(View.VISIBLE);
            }
            shareTypeName.setText(DynamicsConstant.getTypeName(context, model.getTypeId()));
            bindShareItem(model);
        } else{
            shareContentLayout.setVisibility(View.GONE);
            shareTypeName.setVisibility(View.GONE);
        }
    }


    /**
     * Any non-zero typeId counts as having a shared item, including values bindShareItem has no
     * case for.
     */
    private boolean hasTypeId(DynamicDetailModel model){
        return model.getTypeId() != 0;
    }

    private boolean isUserDynamicType(DynamicDetailModel model){
        return model.getTypeId() == 100; //动态分享类型id
    }

    /**
     * The temple badge and the user badge are decided independently. For the user badge, master
     * auth wins over isMaster: if both are above 0, auth_master_icon is shown.
     */
    private void bindAuthBadges(DynamicDetailModel model) {
        if (model.getIsTempleAuth() > 0){
            templeTagImage.setVisibility(View.VISIBLE);
        }else{
            templeTagImage.setVisibility(View.GONE);
        }
        if(model.getIsMasterAuth() > 0){
            userTagImage.setImageResource(R.drawable.auth_master_icon);
            userTagImage.setVisibility(View.VISIBLE);
        } else{
            if(model.getIsMaster() > 0){
                userTagImage.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
                userTagImage.setVisibility(View.VISIBLE);
            } else{
                userTagImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The address line is shown only for a non-empty address and is converted like the other
     * texts.
     */
    private void bindAddress(DynamicDetailModel model) {
        if(!TextUtils.isEmpty(model.getAddress())){
            locationText.setText(Utils.toTraditionalChinese(model.getAddress()));
            locationText.setVisibility(View.VISIBLE);
        } else{
            locationText.setVisibility(View.GONE);
        }
    }

    /**
     * Assembles the post text from an optional "#topic#" prefix, the contents and, for a forward,
     * a separator plus the original author and text. It then attaches clickable spans at offsets
     * computed from the string lengths.
     */
    private void bindContent(final DynamicDetailModel model) {
        String topic = Utils.toTraditionalChinese(model.getTopicContents());
        String content  = Utils.toTraditionalChinese(model.getContents());
        // A null or empty contents becomes "", so concatenation never inserts "null" and
        // content.length() is safe in the offset math.
        if(TextUtils.isEmpty(content)){
            content = "";
        }
        SpannableString ss = null;
        // Tapping the topic span opens the theme screen for the model's topic id. It is attached
        // only when a topic exists.
        ThemeClickableSpan topicClickListener = new ThemeClickableSpan(ContextCompat.getColor(this.context, R.color.color_ffccad52), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ThemeHomeActivity.class).putExtra("theme_id",model.getTopicId()));
            }
        });
        // Levels 1 to 10 pick the matching medal image. Any other level, such as 0 or 11, keeps
        // medal_lighten1.
        int medal = R.drawable.medal_lighten1;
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
        }
        ImageLoadingManage.loadResourceWithTransform(context,medal,medalImage, new GlideRoundTransform(context,0));
        // Separator placed before the quoted original. Its length (five characters plus the string
        // resource) enters the span offsets below.
        String transmitStr = "  //" + context.getString(R.string.dynamics_push_share) + " ";
        // A forward is recognised by a non-null original author name. The four branches below
        // cover author name present or empty, combined with topic present or empty.
        if(model.getShareObject() != null && model.getShareObject().getShareFromUserName() != null){
            String shareContent = Utils.toTraditionalChinese(Utils.nullToEmpty(model.getShareObject().getShareFromContents()));
            String shareFromName = Utils.toTraditionalChinese(model.getShareObject().getShareFromUserName());
            if(!TextUtils.isEmpty(shareFromName)){
                // ": " is appended before the lengths are taken, so the author span covers the
                // name and the colon.
                shareFromName += ": ";
                    // Logged-in readers open the original author's page. Others get a toast and
                    // are sent to the login screen.
                    ThemeClickableSpan shareBusinessUserSpan = new ThemeClickableSpan(ContextCompat.getColor(this.context, R.color.color_ff510b03), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(UserInfo.isLogin()) {
                                context.startActivity(new Intent(context, OtherUserCenterActivity.class).
                                        putExtra("user_code", model.getShareObject().getShareFromUserCode()).
                                        putExtra("user_name", model.getShareObject().getShareFromUserName()));
                            } else {
                                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                ActivityUtil.startActivity(context, LoginActivity.class);
                            }
                        }
                    });
                    if(!TextUtils.isEmpty(topic)){
                        topic = "#"+topic+"#  ";
                        // Order is topic, contents, separator, author, quoted text. The offsets
                        // below rely on this exact order.
                        ss = new  SpannableString(topic+content+transmitStr+shareFromName+shareContent);
                        // Expressions are replaced before the spans are set. A SpannableString's
                        // text cannot change length, so offsets taken from the source strings stay
                        // valid.
                        FaceConversionUtil.getInstance().replaceExpressions(context,"",ss);
                        ss.setSpan(topicClickListener,0, topic.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Example: topic "Lotus" becomes "#Lotus#  " (9 chars), contents "Hi" (2),
                        // and a two-character resource gives a separator of 7. The author span
                        // then starts at 18.
                        int start = topic.length() + content.length() + transmitStr.length();
                        ss.setSpan(shareBusinessUserSpan, start, start + shareFromName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置特定位置上的Span对象。
                    } else{
                        ss = new  SpannableString(content+transmitStr+shareFromName+shareContent);
                        FaceConversionUtil.getInstance().replaceExpressions(context,"",ss);
                        // Without a topic the start omits the prefix. Contents "Hi" (2) plus a
                        // 7-character separator puts the author span at 9.
                        int start = content.length() + transmitStr.length();
                        ss.setSpan(shareBusinessUserSpan, start, start + shareFromName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置特定位置上的Span对象。
                    }
            } else{
                // An empty author name after conversion gets no author span, but the separator and
                // quoted text are still shown.
                if(!TextUtils.isEmpty(topic)){
                    topic = "#"+topic+"#  ";
                    ss = new  SpannableString(topic+content+transmitStr+shareContent);
                    FaceConversionUtil.getInstance().replaceExpressions(context,"",ss);
                    ss.setSpan(topicClickListener,0, topic.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }else{
                    ss = new  SpannableString(content+transmitStr +shareContent);
                    FaceConversionUtil.getInstance().replaceExpressions(context,"",ss);
                }
            }
        } else{
            // Not a forward: only the topic and contents are shown.
            if(!TextUtils.isEmpty(topic)){
                topic = "#"+topic+"#  ";
                ss = new  SpannableString(topic+content);
                FaceConversionUtil.getInstance().replaceExpressions(context,"",ss);
                ss.setSpan(topicClickListener,0, topic.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }else{
                ss = new  SpannableString(content);
                FaceConversionUtil.getInstance().replaceExpressions(context,"",ss);
            }
        }
        // Visibility depends on the raw contents, not on the assembled text, except that a forward
        // always shows its quoted original. A post with only a topic but empty contents hides the
        // whole text view.
        if(!TextUtils.isEmpty(model.getContents()) || (model.getShareObject() != null && model.getShareObject().getShareFromUserName() != null)){
            // Needed so that taps on the ClickableSpans reach their listeners.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(ss);
            contentText.setVisibility(View.VISIBLE);
        }else{
            contentText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the share card's title, author and icon from the raw share object, then sets a tap
     * handler that routes by the same typeId. Type ids without a case keep an empty title and
     * author and ignore taps. getShareObject() must be non-null for every type with a case.
     */
    public void bindShareItem(final DynamicDetailModel model){
        String name = "";
        String auther = "";
        int typeImg = DynamicsConstant.getTypeRes(context,model.getTypeId());
        switch (model.getTypeId()){
            case 100://动态
                // Each case converts the raw object to a typed bean. Some fields are read straight
                // from the raw map with getMapValue instead, using keys such as "Title", "Author"
                // and "Singer".
                DynamicListModel shareDynamicList = convert(model.getShareObject().getObj(),DynamicListModel.class);
                if(shareDynamicList != null){
                    name = shareDynamicList.getContents();
                    auther = shareDynamicList.getName();
                }
                break;
            case 22://天天金句
                DayPush shareDayPush = convert(model.getShareObject().getObj(),DayPush.class);
                if(shareDayPush != null){
                    name = shareDayPush.getTitle();
                    shareDayPush.getPicUrls();
                    // getMapValue requires the raw object to be a Map whose values under these
                    // keys are Strings.
                    auther = getMapValue(model.getShareObject().getObj(),"Author");
                }
                break;
            case 3:
                NewsBean newsShare = convert(model.getShareObject().getObj(),NewsBean.class);
                if(newsShare != null){
                    name = newsShare.getTitle();
                    // Only the news title is shown, and the author line stays empty.
                    newsShare.getLogoUrl();
                }
                break;
            case 11://书籍
                BookBean bookBean = convert(model.getShareObject().getObj(),BookBean.class);
                if(bookBean != null){
                    name = getMapValue(model.getShareObject().getObj(),"Title");
                    auther = getMapValue(model.getShareObject().getObj(),"Author");
                }
                break;
            case 10://飞天梵音
                DtoSanskritSound dtoSanskritSound = convert(model.getShareObject().getObj(),DtoSanskritSound.class);
                if(dtoSanskritSound != null){
                    name = getMapValue(model.getShareObject().getObj(),"Title");
                    auther = getMapValue(model.getShareObject().getObj(),"Singer");
                }
                break;
            case 24://日记分享
                ExperienceBean experienceBean = convert(model.getShareObject().getObj(),ExperienceBean.class);
                if(experienceBean != null){
                    // Diary shares show only their contents, with an empty author line.
                    name = experienceBean.getContents();
                }
                break;
        }
        auther = Utils.toTraditionalChinese(auther);
        name = Utils.toTraditionalChinese(name);
        shareItemAuthor.setText(auther);
        shareItemName.setText(name);
        // A typeId with no type image (0) falls back to the dynamic_circle drawable.
        if(typeImg != 0){
            ImageLoadingManage.loadResourceWithTransform(context,typeImg, shareTypeImage, new GlideRoundTransform(context,4));
        }else{
            shareTypeImage.setImageResource(R.drawable.dynamic_circle);
        }
        // The object is converted again at tap time. For 100, the tap uses UserDynamicListModel
        // rather than the DynamicListModel used for the label.
        shareContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (model.getTypeId()){
                    case 100://动态
                        UserDynamicListModel shareDynamicList = convert(model.getShareObject().getObj(),UserDynamicListModel.class);
                        if(shareDynamicList != null){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dynamic_id", shareDynamicList.getId());
                            ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class,bundle);
                        }
                        break;
                    case 22://天天金句
                        DayPush shareDayPush = convert(model.getShareObject().getObj(),DayPush.class);
                        if(shareDayPush != null){
                            context.startActivity(new Intent(context, DepthActivity.class).putExtra("depth_from_dynamics",shareDayPush));
                        }
                        break;
                    case 24://悟语日记
                        ExperienceBean experienceBean = convert(model.getShareObject().getObj(),ExperienceBean.class);
                        if(experienceBean != null){
                            CommonWebActivity.startWeb(context,context.getString(R.string.calendar_diary_title),experienceBean.getUrl(), experienceBean.getUrl(), false, false);
                        }
                        break;
                    case 3:
                        NewsBean newsShare = convert(model.getShareObject().getObj(),NewsBean.class);
                        if(newsShare != null){
                            Intent intent = new Intent(context, NewsDetail.class);
                            intent.putExtra("sanskritSoundTypeId1", newsShare
                                    .getId());
                            intent.putExtra("sanskritSoundTypeId2", newsShare
                                    .getNewsTypeId());
                            intent.putExtra("name", newsShare
                                    .getTitle());
                            context.startActivity(intent);
                        }
                        break;
                    case 11://书籍
                        BookBean bookBean = convert(model.getShareObject().getObj(),BookBean.class);
                        if(bookBean != null){
                           BookJumpUtils bookJumpUtils= new BookJumpUtils(context);
                            bookJumpUtils.jump(bookBean.getTypeId(), bookBean, bookBean.getUrl());
                        }
                        break;
                    case 10://飞天梵音
                        DtoSanskritSound dtoSanskritSound = convert(model.getShareObject().getObj(),DtoSanskritSound.class);
                        if(dtoSanskritSound != null){
                            // Only a sound with an id above 0 opens the player. Otherwise the tap
                            // does nothing.
                            if (dtoSanskritSound.getId() > 0) {
                                context.startActivity(new Intent(context, MusicPlayerActivity.class).putExtra("sanskrit_sound",
                                        dtoSanskritSound).putExtra("music_play_from_dynamic", true));
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reads title, id, size, URL, singer and lyrics URL from the JSON. If a local copy matches the
     * music id and URL, its download state is copied. A missing key stops filling at that field,
     * but the partly filled Song is still returned, never null.
     */
    private Song parseSong(String json){
        Song song = new Song();
        try {
            JSONObject objson = new JSONObject(json);
            song.setName(objson.getString("Title"));
            song.setMusic_id(objson.getInt("Id"));
            song.setSize(objson.getInt("Size"));
            song.setNetUrl(objson.getString("Url"));
            song.setArtist(objson.getString("Singer"));
            song.setLyricPath(objson.getString("SongWordsUrl"));
            SongDao dao = new SongDao(context);
            Song song1 = dao.findByMusicIdAndUrl(song.getMusic_id(),
                    song.getNetUrl());
            if (song1 != null) {
                song.setDownFinish(song1.isDownFinish());
                song.setIsStartorStopDownload(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return song;
    }



    /**
     * Strings longer than 25 characters are cut to 25 plus "..." and three spaces. A 30-character
     * string becomes 31 characters and a 10-character string becomes 13. str must be non-null.
     */
    private String abbreviate(String str, String abbrevMarker) {
        if(str.length()>25){
            str = str.substring(0, 25)+"...   ";
        }else{
            str = str+"   ";
        }
        return str;
    }

    public DetailHeadLisenter getListener() {
        return listener;
    }

    /**
     * onContentClick fires when the header, container or text is tapped.
     */
    public interface DetailHeadLisenter{
        void onContentClick();
        void onHeaderUpdate();
    }

    public void setListener(DetailHeadLisenter listener) {
        this.listener = listener;
    }

    /**
     * Casts the raw object to Map and the value to String. Either cast fails with
     * ClassCastException on other types, and a missing key returns null.
     */
    public String getMapValue(Object params,String key){
        Map map = (Map) params;
        return (String) map.get(key);
    }

    /**
     * Serializes the object, typically the untyped map Gson produced for the share object, back to
     * JSON and parses it into the target class. Fields missing from the JSON keep their Java
     * defaults.
     */
    public  <T>T convert(Object obj1, Class<T> clazzb) {
        Gson gson = new Gson();
        String obj2Json = gson.toJson(obj1);
        T t = gson.fromJson(obj2Json, clazzb);
        return t;
    }

    /**
     * Applies a single size span of 14dp, converted to pixels, across the whole string.
     */
    private Spannable makeSpannable(String paramString) {
        return TextViewUtil.getSizeSpannable(paramString,0,paramString.length() , Utils.dpToPx(context,14));
    }

    /**
     * One handler serves every view registered in bindClickListeners and tells them apart by view
     * id.
     */
    @Override
    public void onClick(View v) {
        // The header, container and text all map to the same content callback.
        switch (v.getId()) {
            case R.id.header_dynamic_list_layout:
            case R.id.item_dynamic_publish_container_layout:
            case R.id.item_dynamic_publish_content:
                if(listener != null){
                    listener.onContentClick();
                }
                break;
            case R.id.item_dynamic_publish_user_image:
                openUserCenter(this.detailModel);
                break;
            case R.id.item_dynamic_publish_name:
                openUserCenter(this.detailModel);
                break;
            case R.id.item_dynamic_share_content_layout://点击进入原动态
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamic_id", detailModel.getId());
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class,bundle);
                break;
            case R.id.item_dynamic_publish_user_focus:
                // States 0 and 2 follow at once with action 1. States 1 and 3 first ask for
                // confirmation, then unfollow with action 0. Logged-out readers go to the login
                // screen.
                if (UserInfo.isLogin()){
                    if(this.detailModel.getIsFollow() == 0 || this.detailModel.getIsFollow() == 2){
                        // Each request runs on a newly created cached thread pool.
                        followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    }else {
                        new DialogManger().showCancelFocusDialog(context, new DialogManger.DialogClick() {
                            @Override
                            public void onSure() {
                                followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                            }

                            @Override
                            public void onCancel() {

                            }

                        });
                    }


                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Passes the author's code, name and face image code. Needs setData to have run, since the
     * model is read directly.
     */
    private void openUserCenter(DynamicDetailModel model) {
        context.startActivity(new Intent(context, OtherUserCenterActivity.class).
                putExtra("user_code", model.getCode()).
                putExtra("user_name", model.getName()).putExtra("user_face_image",model.getFaceImageCode()));
    }


    /**
     * Posts a follow (1) or unfollow (0) request for the author's code. true updates the model and
     * redraws the icon; false or an exception shows an error toast.
     */
    private class PostFollowPost extends AsyncTask<Integer, Void, Boolean> {
        private int followAction;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Stored so that onPostExecute, which runs on the UI thread after this method,
                // knows which state change to apply.
                followAction = params[0];
                // false is passed as the default result to DataHandle.
                DataHandle<Boolean> access = new DataHandle<Boolean>(new Boolean(false));
                Type type = new TypeToken<Boolean>() {
                }.getType();
                return access.appCallPost(AppCallPost.PostFollow(DetailHeadHelper.this.detailModel.getCode(), followAction), type).getResult();
            } catch (Exception e) {
                // Exceptions are reported through ExCatch and turned into false, so the UI shows
                // the error toast.
                ExCatch.catchUpLoad(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    // The state is updated locally from the action: following moves 0 to 1 and 2
                    // to 3, unfollowing moves 1 to 0 and 3 to 2.
                    int isFollow = DetailHeadHelper.this.detailModel.getIsFollow();
                    DetailHeadHelper.this.detailModel.setIsFollow(followAction == 1 ? (isFollow == 2 ? 3 : 1) : (isFollow == 3 ? 2 : 0));
                    // Redraws the icon from the updated model.
                    bindFollowButton(DetailHeadHelper.this.detailModel);

                } else {
                    Toast.makeText(DetailHeadHelper.this.context, DetailHeadHelper.this.context.getString(R.string.common_operation_error),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
    /**
     * Records the new thumb state on the shared model. setData must have run, or detailModel is
     * null.
     */
    public void updateThumbs(int isThumb, int totalThumbs) {
        this.detailModel.setIsThumb(isThumb);
        this.detailModel.setTotalThumbs(totalThumbs);
        onThumbsChanged(this.detailModel);
    }

    /**
     * The caller places this detached view in its own layout.
     */
    public View getRootView() {
        return rootView;
    }



}
