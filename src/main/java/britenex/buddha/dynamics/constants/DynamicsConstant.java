/*
 * Defines the integer codes for the kinds of content that can be shared into a dynamic, and builds
 * ShareToDynamicItem objects from the app's entity types. Each from factory sets the id, type
 * code, author, content and type url, then fills in the display name and icon through getTypeName
 * and getTypeRes, which map a type code to a string resource and a drawable. The codes are not
 * contiguous: no constant has the value 1, 23 or 25, and the last two jump to 99 and 100.
 */
package britenex.buddha.dynamics.constants;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.SoundSheetModel;

public class DynamicsConstant {
    /**
     * typeUnknown has no case of its own, so it gets the default name and the dynamic_circle icon.
     */
    public final static int typeUnknown = 0;
    public final static int typeGongxiu = 2;
    public final static int typeNews = 3;
    public final static int typeTalkCircle = 4;
    public final static int typeWanNianLi = 5;
    public final static int typeMessage = 6;
    public final static int typeTemple = 7;
    //法师
    public final static int typeShanzhishi = 8;
    public final static int typeJushi = 9;
    public final static int typeMusic = 10;
    public final static int typeBook = 11;
    public final static int typeWork = 12;
    public final static int typeNianfo = 13;
    public final static int typeZuochan = 14;
    public final static int typeWish = 15;
    public final static int typeRelease = 16;
    public final static int typeLifoYigui = 17;
    public final static int typeChanHui = 18;
    public final static int typeWishRoom = 19;
    public final static int typeHuiXiang = 20;
    public final static int typeUserCenter = 21;
    public final static int typeDapth = 22;
    public final static int typeDiary = 24;
    public final static int typeRankMonth = 26;
    /**
     * getTypeName has no case for 99, yet fromSoundSheet shows sound sheets with the music name
     * and icon while keeping this code as the item type.
     */
    public final static int typeSoundSheet = 99;
    /**
     * Used as the item type of a reshared dynamic. fromDynamicDetail takes the name and icon from
     * the source's own typeId instead, so this code's name case applies only when it is looked up
     * directly.
     */
    public final static int typeDynamicDetail = 100;


    /**
     * The caller chooses the type code, and both lookups use it. For example, typeNews gives the
     * news name and the fo_dynamic_news_type_icon drawable. The author and type url are set to
     * empty strings.
     */
    public static ShareToDynamicItem fromExperience(Context context, int type, ExperienceBean experienceBean) {
        ShareToDynamicItem dynamicItem = new ShareToDynamicItem();
        dynamicItem.setId(experienceBean.getId());
        dynamicItem.setType(type);
        dynamicItem.setAuthor("");
        String content = experienceBean == null ? "" : experienceBean.getContents();
        dynamicItem.setContent(content);
        String typeName = getTypeName(context, type);
        dynamicItem.setTypeName(typeName);
        int res = getTypeRes(context, type);
        dynamicItem.setTypeRes(res);
        dynamicItem.setTypeUrl("");
        return dynamicItem;
    }

    /**
     * Builds an item from a raw id and text without an entity. For example, typeWork gets its own
     * name string but the default dynamic_circle icon, because getTypeRes has no case for it.
     */
    public static ShareToDynamicItem fromContent(Context context, int id, String contents, int type) {
        ShareToDynamicItem dynamicItem = new ShareToDynamicItem();
        dynamicItem.setId(id);
        dynamicItem.setType(type);
        dynamicItem.setAuthor("");
        dynamicItem.setContent(contents);
        String typeName = getTypeName(context, type);
        dynamicItem.setTypeName(typeName);
        int res = getTypeRes(context, type);
        dynamicItem.setTypeRes(res);
        dynamicItem.setTypeUrl("");
        return dynamicItem;
    }

    /**
     * Always typed typeBook. The id comes from scriptureBookId and the content from the title; the
     * icon is fo_book_type_icon.
     */
    public static ShareToDynamicItem fromBook(Context context, BookBean book) {
        ShareToDynamicItem dynamicItem = new ShareToDynamicItem();
        dynamicItem.setId(book.getScriptureBookId());
        dynamicItem.setType(DynamicsConstant.typeBook);
        dynamicItem.setAuthor("");
        String content = book == null ? "" : book.getTitle();
        dynamicItem.setContent(content);
        String typeName = getTypeName(context, DynamicsConstant.typeBook);
        dynamicItem.setTypeName(typeName);
        int res = getTypeRes(context, DynamicsConstant.typeBook);
        dynamicItem.setTypeRes(res);
        dynamicItem.setTypeUrl("");
        return dynamicItem;
    }

    /**
     * Typed typeDapth, which has its own name string but no icon case, so it gets dynamic_circle.
     * The type url is the same fixed literal that the music factories use, unlike the empty string
     * set for experience, content, book and detail items.
     */
    public static ShareToDynamicItem fromDayPush(Context context, DayPush dayPush) {
        ShareToDynamicItem dynamicItem = new ShareToDynamicItem();
        dynamicItem.setId(dayPush.getId());
        dynamicItem.setType(DynamicsConstant.typeDapth);
        dynamicItem.setAuthor("");
        String content = dayPush != null ? dayPush.getTitle() : "";
        dynamicItem.setContent(content);
        String typeName = getTypeName(context, DynamicsConstant.typeDapth);
        dynamicItem.setTypeName(typeName);
        int res = getTypeRes(context, DynamicsConstant.typeDapth);
        dynamicItem.setTypeRes(res);
        dynamicItem.setTypeUrl("htttp");
        return dynamicItem;
    }

    /**
     * Typed typeMusic, with the singer as author and the title as content.
     */
    public static ShareToDynamicItem fromSanskritSound(Context context, DtoSanskritSound dtoSanskritSound) {
        ShareToDynamicItem dynamicItem = new ShareToDynamicItem();
        dynamicItem.setId(dtoSanskritSound.getId());
        dynamicItem.setType(DynamicsConstant.typeMusic);
        String author = dtoSanskritSound == null ? "" : dtoSanskritSound.getSinger();
        dynamicItem.setAuthor(author);
        String content = dtoSanskritSound != null ? dtoSanskritSound.getTitle() : "";
        dynamicItem.setContent(content);
        String typeName = getTypeName(context, DynamicsConstant.typeMusic);
        dynamicItem.setTypeName(typeName);
        int res = getTypeRes(context, DynamicsConstant.typeMusic);
        dynamicItem.setTypeRes(res);
        dynamicItem.setTypeUrl("htttp");
        return dynamicItem;
    }

    /**
     * Example: a source dynamic with typeId 11 gets the book name and the fo_book_type_icon
     * drawable, while the item's own type stays 100. The author is the source's name.
     */
    public static ShareToDynamicItem fromDynamicDetail(Context context, DynamicDetailModel dynamicDetailModel) {
        ShareToDynamicItem dynamicItem = new ShareToDynamicItem();
        dynamicItem.setId(dynamicDetailModel.getId());
        dynamicItem.setType(DynamicsConstant.typeDynamicDetail);
        dynamicItem.setAuthor(dynamicDetailModel.getName());
        dynamicItem.setContent(dynamicDetailModel.getContents());
        String typeName = getTypeName(context, dynamicDetailModel.getTypeId());
        dynamicItem.setTypeName(typeName);
        int res = getTypeRes(context, dynamicDetailModel.getTypeId());
        dynamicItem.setTypeRes(res);
        dynamicItem.setTypeUrl("");
        return dynamicItem;
    }

    /**
     * Fills the same fields as fromSanskritSound, taking the id from music_id, the author from the
     * artist and the content from the song name.
     */
    public static ShareToDynamicItem fromSong(Context context, Song song) {
        ShareToDynamicItem dynamicItem = new ShareToDynamicItem();
        dynamicItem.setId(song.getMusic_id());
        dynamicItem.setType(DynamicsConstant.typeMusic);
        dynamicItem.setAuthor(song.getArtist());
        dynamicItem.setContent(song.getName());
        String typeName = getTypeName(context, DynamicsConstant.typeMusic);
        dynamicItem.setTypeName(typeName);
        int res = getTypeRes(context, DynamicsConstant.typeMusic);
        dynamicItem.setTypeRes(res);
        dynamicItem.setTypeUrl("htttp");
        return dynamicItem;
    }

    /**
     * The stored type is typeSoundSheet, while the name and icon are looked up as typeMusic. The
     * sheet's name is used as the author and its title as the content.
     */
    public static ShareToDynamicItem fromSoundSheet(Context context, SoundSheetModel soundSheetModel) {
        ShareToDynamicItem dynamicItem = new ShareToDynamicItem();
        dynamicItem.setId(soundSheetModel.getId());
        dynamicItem.setType(DynamicsConstant.typeSoundSheet);
        String author = soundSheetModel == null ? "" : soundSheetModel.getName();
        dynamicItem.setAuthor(author);
        String content = soundSheetModel != null ? soundSheetModel.getTitle() : "";
        dynamicItem.setContent(content);
        String typeName = getTypeName(context, DynamicsConstant.typeMusic);
        dynamicItem.setTypeName(typeName);
        int res = getTypeRes(context, DynamicsConstant.typeMusic);
        dynamicItem.setTypeRes(res);
        dynamicItem.setTypeUrl("htttp");
        return dynamicItem;
    }


    /**
     * Each listed code maps to its own string resource; typeDiary and typeRankMonth use the
     * calendar_diary_title and rank_month strings. Every other code, including 0 and 99, falls to
     * the default label.
     */
    public static String getTypeName(Context context, int type) {
        String name = "";
        switch (type) {
            case typeGongxiu:
                name = context.getString(R.string.dynamic_share_type_gx);
                break;
            case typeNews:
                name = context.getString(R.string.dynamic_share_type_news);
                break;
            case typeTalkCircle:
                name = context.getString(R.string.dynamic_share_type_talk_circle);
                break;
            case typeWanNianLi:
                name = context.getString(R.string.dynamic_share_type_wan_nian_li);
                break;
            case typeMessage:
                name = context.getString(R.string.dynamic_share_type_message);
                break;
            case typeTemple:
                name = context.getString(R.string.dynamic_share_type_temple);
                break;
            case typeShanzhishi:
                name = context.getString(R.string.dynamic_share_type_master_shanzhishi);
                break;
            case typeJushi:
                name = context.getString(R.string.dynamic_share_type_master_jushi);
                break;
            case typeMusic:
                name = context.getString(R.string.dynamic_share_type_master_music);
                break;
            case typeBook:
                name = context.getString(R.string.dynamic_share_type_master_book);
                break;
            case typeWork:
                name = context.getString(R.string.dynamic_share_type_master_work);
                break;
            case typeNianfo:
                name = context.getString(R.string.dynamic_share_type_master_nianfo);
                break;
            case typeZuochan:
                name = context.getString(R.string.dynamic_share_type_master_zuochan);
                break;
            case typeWish:
                name = context.getString(R.string.dynamic_share_type_master_wish);
                break;
            case typeRelease:
                name = context.getString(R.string.dynamic_share_type_master_release);
                break;
            case typeLifoYigui:
                name = context.getString(R.string.dynamic_share_type_master_lifo_yigui);
                break;
            case typeChanHui:
                name = context.getString(R.string.dynamic_share_type_master_chan_hui);
                break;
            case typeWishRoom:
                name = context.getString(R.string.dynamic_share_type_master_wish_room);
                break;
            case typeHuiXiang:
                name = context.getString(R.string.dynamic_share_type_master_hui_xiang);
                break;
            case typeUserCenter:
                name = context.getString(R.string.dynamic_share_type_master_user_center);
                break;
            case typeDapth:
                name = context.getString(R.string.dynamic_share_type_dapth);
                break;
            case typeDiary:
                name = context.getString(R.string.calendar_diary_title);
                break;
            case typeRankMonth:
                name = context.getString(R.string.rank_month);
                break;
            case typeDynamicDetail:
                name = context.getString(R.string.dynamic_share_type_master_other_dynamic);
                break;
            // Reached by typeUnknown, typeSoundSheet and any value not listed above.
            default:
                name = context.getString(R.string.dynamic_share_type_master_auther);
                break;
        }

        return name;
    }

    /**
     * Only music, book, and the news, diary and monthly-rank group get their own icons. Every
     * other code keeps dynamic_circle. For example, typeGongxiu returns dynamic_circle.
     */
    public static int getTypeRes(Context context, int type) {
        int res = R.drawable.dynamic_circle;
        switch (type) {
            case typeMusic:
                res = R.drawable.fo_music_type_icon;
                break;
            case typeBook:
                res = R.drawable.fo_book_type_icon;
                break;
            // These three codes fall through to share the news icon.
            case typeNews:
            case typeDiary:
            case typeRankMonth:
                res = R.drawable.fo_dynamic_news_type_icon;
                break;
            // The empty default leaves res at its starting dynamic_circle value.
            default:
        }

        return res;
    }

}
