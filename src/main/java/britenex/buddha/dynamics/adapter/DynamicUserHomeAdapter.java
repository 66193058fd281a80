/*
 * Binds each post in a user's home timeline into one row layout: a date with an enlarged day, text
 * with a topic prefix and a quoted share, a location, a card for a shared item, an image grid or a
 * single video, and taps that open the detail screen. convert runs the bind steps in a fixed
 * order, and an exception from any step goes to ExCatch.catchUpLoad instead of leaving the
 * adapter. The displayMode given to the constructor is read at bind time. Mode 3 shows the
 * address, and mode 4 removes the topic prefix and its click. Shared items arrive as a loosely
 * typed object, which a Gson round trip turns into beans for the share card.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.db.SongDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.UserDynamicListModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;
import britenex.buddha.view.ninelayout.NineGroupImageView;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicUserHomeAdapter extends SuperBaseAdapter<UserDynamicListModel> {


    private Context context;

    /**
     * Holds the same list reference that the constructor passes to the superclass.
     */
    private List<UserDynamicListModel> dynamicList = new ArrayList<>();

    /**
     * Only the values 3 and 4 are tested: 3 enables the location line, and 4 hides and disables
     * the topic link.
     */
    private int displayMode = 3;

    public DynamicUserHomeAdapter(Context context, List<UserDynamicListModel> data, int displayMode) {
        super(context, data);
        this.dynamicList = data;
        this.context = context;
        this.displayMode = displayMode;
    }

    /**
     * 解析当前歌曲的信息
     *
     * @param json
     */
    private Song parseSong(String json) {
        // Reads the keys Title, Id, Size, Url, Singer and SongWordsUrl. On a JSONException the
        // stack trace is printed and the partly filled Song is still returned, so fields after the
        // failing key keep their defaults.
        Song music = new Song();
        try {
            JSONObject object = new JSONObject(json);
            music.setName(object.getString("Title"));
            music.setMusic_id(object.getInt("Id"));
            music.setSize(object.getInt("Size"));
            music.setNetUrl(object.getString("Url"));
            music.setArtist(object.getString("Singer"));
            music.setLyricPath(object.getString("SongWordsUrl"));

            //判断当前歌曲是否已经下载（如果已经下载，修改下载状态）
            SongDao songDao = new SongDao(context);
            // The local record is matched by both id and URL. When one exists, its finished flag
            // is copied and the download is marked as started.
            Song loacalMusic = songDao.findByMusicIdAndUrl(music.getMusic_id(), music.getNetUrl());
            if (loacalMusic != null) {
                music.setDownFinish(loacalMusic.isDownFinish());
                music.setIsStartorStopDownload(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return music;
    }

    /**
     * 处理内容长度
     *
     * @param content
     * @param username
     * @return
     */
    private String truncateContents(String content, String username) {
        String finalText;
        // Text longer than 25 characters is cut to 25 and gets "..." plus three spaces, so 30
        // characters become 31. Shorter text only gets the three spaces, which keep it apart from
        // the share suffix that bindContent appends.
        if (content.length() > 25) {
            finalText = content.substring(0, 25) + "...   ";
        } else {
            finalText = content + "   ";
        }
        return finalText;
    }

    /**
     * 构建指定字号的标题富文本
     *
     * @param title 标题
     * @return
     */
    private Spannable buildTitleSpannable(String title) {
        // The 14dp size is converted to pixels for the current screen and spans the whole title. A
        // null title throws here.
        return TextViewUtil.getSizeSpannable(title, 0, title.length(), Utils.dpToPx(context, 14.0F));
    }

    /**
     * 绑定点击进入详情事件
     *
     * @param helper
     */
    private void bindClickListeners(BaseViewHolder helper, final UserDynamicListModel dynamic, final int position) {

        // The content text and the whole container both open DynamicDetailActivity with the post
        // id under "dynamic_id". Taps land in the same place whichever part is hit.
        helper.getView(R.id.item_dynamic_publish_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("dynamic_id", dynamic.getId());
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
            }
        });
        helper.getView(R.id.item_dynamic_publish_container_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("dynamic_id", dynamic.getId());
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
            }
        });
    }


    private boolean hasType(UserDynamicListModel dynamic) {
        // Type 0 is a plain post with no shared item, so the share card is hidden.
        return dynamic.getTypeId() != 0;
    }

    private boolean isUserType(UserDynamicListModel dynamic) {
        // Type 100 is a quoted user post. bindShareItem reads it back as a UserDynamicListModel.
        return dynamic.getTypeId() == 100;
    }

    /**
     * 绑定定位信息
     *
     * @param helper
     */
    private void bindLocation(BaseViewHolder helper, final UserDynamicListModel dynamic, final int position) {
        // The address appears only in mode 3. A null address hides the label, but an empty
        // non-null address still shows it.
        if (displayMode == 3) {
            if (dynamic.getAddress() != null) {

                helper.setText(R.id.item_dynamic_publish_location, dynamic.getAddress());

                helper.setVisible(R.id.item_dynamic_publish_location, true);
            } else {
                helper.setVisible(R.id.item_dynamic_publish_location, false);
            }
        } else {
            helper.setVisible(R.id.item_dynamic_publish_location, false);
        }
    }

    /**
     * 绑定时间
     *
     * @param helper
     */
    private void bindTime(BaseViewHolder helper, UserDynamicListModel dynamic, int position) {
        // The pattern is "dd MM" followed by the localized month word. CreateTime is parsed with
        // FORMAT_DATE_TIME_SECONDS and re-formatted with it before the spacing helper runs.
        String pattern = "dd MM" + context.getString(R.string.month);
        String timeSpan = Utils.formatDateSpacing(DateUtil.convertDateFormat(dynamic.getCreateTime(), DateUtil.FORMAT_DATE_TIME_SECONDS, new SimpleDateFormat(pattern, Locale.getDefault())));

        // Characters 0 to 2, where the two-digit "dd" day leads the pattern, are drawn at 28sp.
        // The rest keeps the view's own size.
        Spannable spannable = TextViewUtil.getSizeSpannable(timeSpan, 0, 2, Utils.spToPx(context, 28.0F));
        helper.setText(R.id.item_dynamic_publish_time, spannable);

    }

    /**
     * 绑定照片
     *
     * @param helper
     */
    private void bindPhotos(BaseViewHolder helper, final UserDynamicListModel dynamic, final int position) {
        // The grid shows only when the first media has type 1. The types of later items are not
        // checked.
        if (dynamic.getMedias() != null && dynamic.getMedias().size() > 0 && dynamic.getMedias().get(0).getTypeId() == 1) {
            List<MediasItem> urlList = new ArrayList<>();
            for (int i = 0; i < dynamic.getMedias().size(); i++) {
                MediasItem bean = new MediasItem();
                bean.thumbnailPath = dynamic.getMedias().get(i).getFileUrl();
                bean.mediaType = 1;
                bean.mediaPath = dynamic.getMedias().get(i).getFileUrl();
                bean.itemId = i + "";
                urlList.add(bean);
            }
            // Each cell loads its item's file URL, with a placeholder while loading and an error
            // image on failure. A tap collects every URL in the grid and opens the pager at the
            // tapped index.
            NineGridImageViewAdapter<MediasItemModel> mAdapter = new NineGridImageViewAdapter<MediasItemModel>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, MediasItemModel arg2) {
                    ImageLoadingManage.loadWithSize(context, arg2.getFileUrl(), imageView, R.drawable.default_image, R.drawable.photo_error);
                }

                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<MediasItemModel> arg3) {
                    super.onItemImageClick(context, imageView, index, arg3);
                    ArrayList<String> data = new ArrayList<>();
                    for (int i = 0; i < arg3.size(); i++) {
                        data.add(arg3.get(i).getFileUrl());
                    }
                    Common.openImagePagerWithName(DynamicUserHomeAdapter.this.context, index, data, true, false);
                }
            };
            // The grid gets the post's own media list, typed as MediasItemModel to match the
            // adapter.
            NineGroupImageView nineGroupImageView = helper.getView(R.id.item_dynamic_publish_photo_numbers);
            nineGroupImageView.setAdapter(mAdapter);
            nineGroupImageView.setImagesData(

                    dynamic.getMedias());


            helper.setVisible(R.id.item_dynamic_publish_photo_numbers, true);
        } else {
            helper.setVisible(R.id.item_dynamic_publish_photo_numbers, false);
        }
    }

    /**
     * 绑定视频
     *
     * @param helper
     */
    private void bindVideo(BaseViewHolder helper, final UserDynamicListModel dynamic, final int position) {
        // The video card needs exactly one media item, and it must have type 3. Any other shape
        // hides the card.
        if (dynamic.getMedias() != null && dynamic.getMedias().size() == 1 && dynamic.getMedias().get(0).getTypeId() == 3) {
            helper.setVisible(R.id.item_dynamic_publish_video_layout, true);
            ImageView mPlayThumbnailPath = helper.getView(R.id.item_dynamic_publish_video_thumbnailPath);
            ImageLoadingManage.loadImageWithError(context, dynamic.getMedias().get(0).getThumbnailUrl(), mPlayThumbnailPath, R.drawable.shape_ffccad52_4444o);

            // Builds a MediasItem from the file and thumbnail URLs and passes it as "video_data".
            // "video_choose" is false, so the player opens in viewing rather than choosing.
            helper.getView(R.id.item_dynamic_publish_video_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    MediasItem mediasItem = new MediasItem();
                    mediasItem.mediaPath = dynamic.getMedias().get(0).getFileUrl();
                    mediasItem.thumbnailPath = dynamic.getMedias().get(0).getThumbnailUrl();
                    bundle.putSerializable("video_data", mediasItem);
                    bundle.putBoolean("video_choose", false);
                    ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class, bundle);
                }
            });
        } else {
            helper.setVisible(R.id.item_dynamic_publish_video_layout, false);
        }
    }

    /**
     * 绑定分享内容
     *
     * @param helper
     */
    private void bindShare(BaseViewHolder helper, final UserDynamicListModel dynamic, final int position) {
        // Any non-zero type shows the share card and fills it through bindShareItem. Type 100
        // hides the type-name label, but its text is still set.
        if (hasType(dynamic)) {
            helper.setVisible(R.id.item_dynamic_share_content_layout, true);
            if (isUserType(dynamic)) {
                helper.setVisible(R.id.item_dynamic_share_type_name, false);
            } else {
                helper.setVisible(R.id.item_dynamic_share_type_name, true);
            }
            helper.setText(R.id.item_dynamic_share_type_name, DynamicsConstant.getTypeName(context, dynamic.getTypeId()));
            bindShareItem(helper, dynamic);
        } else {
            helper.setVisible(R.id.item_dynamic_share_content_layout, false);
            helper.setVisible(R.id.item_dynamic_share_type_name, false);
        }
    }

    /**
     * 绑定内容
     *
     * @param helper
     * @param dynamic
     */
    private void bindContent(BaseViewHolder helper, final UserDynamicListModel dynamic, final int position) {
        try {
            // The topic span colors the "#title#" prefix. In mode 4 the click does nothing, and
            // otherwise it opens ThemeHomeActivity with the topic id.
            ThemeClickableSpan topicSpan = new ThemeClickableSpan(ContextCompat.getColor(context,R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (displayMode != 4) {
                        context.startActivity(new Intent(context, ThemeHomeActivity.class).putExtra("theme_id", dynamic.getTopicId()));
                    }
                }
            });

            String themeTitle = dynamic.getTopicContents();
            // Clearing the title in mode 4 makes every branch below build the text without the
            // "#title#  " prefix.
            if (displayMode == 4) {
                themeTitle = "";
            }
            String content = truncateContents(Utils.nullToEmpty(dynamic.getContents()), "");

            // The share suffix is two spaces, "//", the localized share label and one space. It
            // sits between the post's own text and the quoted author.
            String share=new String("  //"+context.getString(R.string.dynamics_push_share)+" ");
            ForegroundColorSpan shareSpan = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_ff510b03));
            SpannableString spannable;
            // Four layouts are possible: an optional "#title#  " prefix, then the content, then,
            // for a quoted share only, the suffix, an optional "name: " and the quoted text.
            if (dynamic.getShareObject() != null && dynamic.getShareObject().getShareFromUserName() != null) {
                String shareContent = Utils.nullToEmpty(dynamic.getShareObject().getShareFromContents());
                String shareFromUserName = dynamic.getShareObject().getShareFromUserName();

                // A non-null but empty author name takes the else branch, which adds no name and
                // no name coloring.
                if (!TextUtils.isEmpty(shareFromUserName)) {
                    shareFromUserName = shareFromUserName + ": ";
                    if (!TextUtils.isEmpty(themeTitle)) {
                        spannable = new SpannableString("#" + themeTitle + "#" + "  " + content+share + shareFromUserName + shareContent);

                        // SpannableString text is immutable, so the expression replacement can
                        // only add spans. The offsets computed below stay valid after it runs.
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                        // The span covers the title length plus 4, which is the two '#' and the
                        // two spaces. For the title "Zen" it covers 0 to 7, over "#Zen#  ".
                        spannable.setSpan(topicSpan, 0, themeTitle.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        // The offset lands just after the share suffix, so shareSpan colors
                        // exactly "name: ". With "#Zen#  " and content "hi   " it is 12 plus the
                        // suffix length s, and "Ann: " then spans from 12+s to 17+s.
                        int prefixLen = ("#" + themeTitle + "#" + "  " + content).length()+share.length();
                        spannable.setSpan(shareSpan, prefixLen, prefixLen + shareFromUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        spannable = new SpannableString(content +share+ shareFromUserName + shareContent);
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);

                        int prefixLen = (content).length()+share.length();
                        spannable.setSpan(shareSpan, prefixLen, prefixLen + shareFromUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    if (!TextUtils.isEmpty(themeTitle)) {
                        spannable = new SpannableString("#" + themeTitle + "#" + "  " + content + share + shareContent);
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                        spannable.setSpan(topicSpan, 0, themeTitle.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        int prefixLen = ("#" + themeTitle + "#" + "  " + content).length();
                    } else {
                        spannable = new SpannableString(content + share + shareContent);
                        FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                        int prefixLen = (content).length();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(themeTitle)) {
                    spannable = new SpannableString("#" + themeTitle + "#" + "  " + content);
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                    spannable.setSpan(topicSpan, 0, themeTitle.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    spannable = new SpannableString(content);
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                }
            }
            // The line shows for own text or a quoted share, so a share with empty own text still
            // shows the topic and the quoted original.
            if (!TextUtils.isEmpty(dynamic.getContents()) || (dynamic.getShareObject() != null && dynamic.getShareObject().getShareFromUserName() != null)) {
                TextView textView = helper.getView(R.id.item_dynamic_publish_content);
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                helper.setText(R.id.item_dynamic_publish_content, spannable);
                helper.setVisible(R.id.item_dynamic_publish_content, true);
            } else {
                helper.setVisible(R.id.item_dynamic_publish_content, false);
            }
        } catch (Exception e) {
            // An exception here only affects the content text. The later bind steps in convert
            // still run.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDynamicListModel item, int position) {
        try {
            // The steps run in this order inside one try. If one throws, for example bindShareItem
            // on a typed post with no share object, the later steps for that row, including the
            // tap listeners, are skipped.
            bindTime(helper, item, position);
            bindContent(helper, item, position);
            bindLocation(helper, item, position);
            bindShare(helper, item, position);
            bindPhotos(helper, item, position);
            bindVideo(helper, item, position);
            bindClickListeners(helper, item, position);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public <T> T toBean(Object body, Class<T> t) {
        // Serializes the loose object, such as a parsed Map, back to JSON and parses it into the
        // target class. A null body becomes "null" and comes back as null, which is why callers
        // check for null.
        Gson gson = new Gson();
        String json = gson.toJson(body);
        return gson.fromJson(json, t);
    }

    public String getMapString(Object object, String key){
        // The object must be a Map whose value at the key is a String or absent. Anything else
        // makes the cast throw.
        Map<String,Object> map = (Map<String,Object>) object;
        return (String) map.get(key);
    }

    /**
     * 绑定分享项
     *
     * @param helper
     */
    public void bindShareItem(BaseViewHolder helper, UserDynamicListModel dynamic) {
        String itemName = "";
        String itemAuther = "";
        String itemImgUrl = "";

        // The type's default icon is used when no image URL is found below.
        int defaultImageRes = DynamicsConstant.getTypeRes(context, dynamic.getTypeId());


        // Type 3 gives the news title and logo. Type 22 gives the push title, picture and Author.
        // Types 10 and 11 read Title and Singer or Author straight from the map. Type 100 gives
        // the quoted post's text and poster name. Any other type leaves all three values empty.
        switch (dynamic.getTypeId()) {
            //禅信息
            case 3: {
                NewsBean news = toBean(dynamic.getShareObject().getObj(), NewsBean.class);
                if (news != null) {
                    itemName = news.getTitle();
                    itemImgUrl = news.getLogoUrl();
                }
            }
            break;

            //每日推送
            case 22: {
                DayPush daypush = toBean(dynamic.getShareObject().getObj(), DayPush.class);
                if (daypush != null) {
                    itemName = daypush.getTitle();
                    itemImgUrl = daypush.getPicUrls();
                    itemAuther = getMapString(dynamic.getShareObject().getObj(), "Author");
                }
            }
            break;
            //听音
            case 10: {
                Song song = toBean(dynamic.getShareObject().getObj(), Song.class);
                if (song != null) {
                    itemName = getMapString(dynamic.getShareObject().getObj(), "Title");
                    itemAuther = getMapString(dynamic.getShareObject().getObj(), "Singer");
                }
            }
            break;
            //读佛书
            case 11: {
                BookBean book = toBean(dynamic.getShareObject().getObj(), BookBean.class);
                if (book != null) {
                    itemName = getMapString(dynamic.getShareObject().getObj(), "Title");
                    itemAuther = getMapString(dynamic.getShareObject().getObj(), "Author");
                }
            }
            break;

            //本人说说
            case 100:{
                UserDynamicListModel newDynamic = toBean(dynamic.getShareObject().getObj(), UserDynamicListModel.class);
                if (newDynamic != null) {
                    itemName = newDynamic.getContents();
                    itemAuther = newDynamic.getName();
                }
            }
            break;
        }




        helper.setText(R.id.item_dynamic_share_item_auther, itemAuther);

        // A null name, for example a type-100 post without contents, would throw here and is
        // caught in convert.
        SpannableString spannable = new SpannableString(itemName);

        FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);

        helper.setText(R.id.item_dynamic_share_item_name, spannable );


        // Image URLs are relative and get Config.APP_DOMAIN in front. Only types 3 and 22 set one.
        // With no URL, the type icon is used, or dynamic_circle when the type has none.
        if (!TextUtils.isEmpty(itemImgUrl)) {
            ImageLoadingManage.loadImageWithError(context, Config.APP_DOMAIN + itemImgUrl, (ImageView) helper.getView(R.id.item_dynamic_share_type_image), R.drawable.logo);
        } else {
            if (defaultImageRes != 0) {
                ((ImageView) helper.getView(R.id.item_dynamic_share_type_image)).setImageResource(defaultImageRes);
            } else {
                ((ImageView) helper.getView(R.id.item_dynamic_share_type_image)).setImageResource(R.drawable.dynamic_circle);
            }
        }
    }


    @Override
    protected int getItemViewLayoutId(int position, UserDynamicListModel item) {
        // Every row uses the same layout, because all variants are shown or hidden inside it.
        return R.layout.item_user_dynamic_home_list;
    }


}
