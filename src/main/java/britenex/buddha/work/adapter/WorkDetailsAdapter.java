/*
 * Binds each WorkDetails row and sends its action button to the screen that matches the item's
 * type. convert sets a label with a type prefix, a finished or go-to status, and a click handler.
 * When clicked, the handler stores an id in the static MainApplication.counterA and then switches
 * on typeId to start an activity. For book and music items, the row's RObj JSON is parsed first,
 * and nothing opens when parsing yields null. Errors are reported through ExCatch.catchUpLoad
 * rather than thrown.
 */
package britenex.buddha.work.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.WorkDetails;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.work.constant.WorkConstant;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class WorkDetailsAdapter extends SuperBaseAdapter<WorkDetails> {

    private static final String TAG = "WorkDetailsAdapter";
    /**
     * Created once per adapter from the constructor's context; parseSound checks it for a stored
     * sound before building a new one.
     */
    private final DtoSanskritSoundDao soundDao;
    private Context context;

    public WorkDetailsAdapter(Context context, List<WorkDetails> dataList) {
        super(context, dataList);
        this.context = context;
        soundDao = new DtoSanskritSoundDao(context);
    }

    /**
     * Deserializes a BookBean from the row's JSON with Gson. Any parse failure is reported and
     * turned into null, which the book case treats as nothing to open.
     */
    private BookBean parseBookBean(String rObj) {
        Gson gson = new Gson();
        Type type = new TypeToken<BookBean>() {
        }.getType();
        try {
            return gson.fromJson(rObj, type);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return null;
        }
    }

    /**
     * Looks up a stored record by the Url with the media port appended through
     * Utils.appendMediaPort, and returns that record unchanged if found. Otherwise it builds a new
     * DtoSanskritSound from Url, Title, Id, Size, Singer and SongWordsUrl, keeping the Url exactly
     * as given. A missing key or wrong type makes JSONObject throw; the error is reported and null
     * is returned.
     */
    private DtoSanskritSound parseSound(String rObj) {
        try {
            JSONObject json = new JSONObject(rObj);
            String url = Utils.appendMediaPort(json.getString("Url"));
            DtoSanskritSound sound = soundDao.queryByUrl(url);
            if (sound != null){
                return sound;
            }
            sound = new DtoSanskritSound();
            sound.setUrl(json.getString("Url"));
            sound.setTitle(json.getString("Title"));
            sound.setId(json.getInt("Id"));
            sound.setSize(json.getInt("Size"));
            sound.setSinger(json.getString("Singer"));
            sound.setSongWordsUrl(json.getString("SongWordsUrl"));
            return sound;
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
            return null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkDetails item, int position) {
        // The try covers only the binding; the click lambda runs later, outside it.
        try {
            LogUtil.getInstance().logDebug(TAG,TAG+": "+item);

            // Ids 100 and 101 equal WorkConstant.TYPE_BOOK and TYPE_MUSIC. For example, typeId 100
            // with name X shows "(" + the jin string + ")X", while other types show the bare name.
            if (item.getTypeId() == 100) {
                helper.setText(R.id.adapter_workdetails_text1, "(" + context.getString(R.string.jin) + ")" + item.getItemName());
            } else if (item.getTypeId() == 101) {
                helper.setText(R.id.adapter_workdetails_text1, "(" + context.getString(R.string.yin) + ")" + item.getItemName());
            } else {
                helper.setText(R.id.adapter_workdetails_text1, item.getItemName());
            }

            // Only IsFinish == 1 counts as finished; any other value, including 0, shows the go_to
            // text in color_ffccad52.
            if (item.getIsFinish() == 1) {
                helper.setText(R.id.adapter_workdetails_text2, context.getString(R.string.message_complete));
                helper.setTextColor(R.id.adapter_workdetails_text2, context.getResources().getColor(R.color.black));
            } else {
                helper.setText(R.id.adapter_workdetails_text2, context.getString(R.string.go_to));
                helper.setTextColor(R.id.adapter_workdetails_text2, context.getResources().getColor(R.color.color_ffccad52));
            }

            helper.setOnClickListener(R.id.adapter_workdetails_text2, view -> {
                // counterA is static and app-wide, and each click overwrites it before any
                // activity starts. For example, an unfinished item with id 42 leaves 42, and a
                // finished one leaves 0, yet both still navigate.
                if (item.getIsFinish() == 1) {
                    MainApplication.counterA = 0;
                } else {
                    MainApplication.counterA = item.getItemId();
                }
                    // These labels compile only because the WorkConstant ids are constant ints.
                    // TYPE_TEN and TYPE_DYNAMIC are both 10, so this one case serves both, and
                    // TYPE_PLAN (7) opens the same screen. Ids 8, 9 and 11 to 13, like any unknown
                    // id, fall to default and open nothing.
                    switch (item.getTypeId()) {
                        case WorkConstant.TYPE_TEN: // 动态
                            context.startActivity(new Intent(context, DynamicHomeActivity.class));
                            break;
                        case WorkConstant.TYPE_MASTER_NEW: // 法师
                            context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 0));
                            break;
                        case WorkConstant.TYPE_PLAN:
                            context.startActivity(new Intent(context, DynamicHomeActivity.class));
                            break;
                        // Ids 1 and 2 open different activities with different fotang_type extras:
                        // 2 for TempleActivity, 1 for FoTangActivity.
                        case 1:
                            context.startActivity(new Intent(context, TempleActivity.class)
                                    .putExtra("fotang_type", 2));
                            //寺庙
                            break;
                        case 2:
                            context.startActivity(new Intent(context, FoTangActivity.class)
                                    .putExtra("fotang_type", 1));
                            //道场
                            break;
                        case 3:
                            context.startActivity(new Intent(context, ZenCenterActivity.class));
                            //禅中心
                            break;
                        case 4:
                            context.startActivity(new Intent(context, ReleasePoolActivity.class));
                            //放生池
                            break;
                        case 5:
                            context.startActivity(new Intent(context, NewsHomeActivity.class));
                            //资讯
                            break;
                        case WorkConstant.TYPE_BOOK: {
                            //我们 app 内部 book
                            BookBean bookBean = parseBookBean(item.getRObj());
                            if (bookBean != null) {
                                // The destination comes from the book's own typeId and url, not
                                // the row's typeId.
                                new BookJumpUtils(context).jump(bookBean.getTypeId(), bookBean, bookBean.getUrl());
                            }
                            break;
                        }
                        case WorkConstant.TYPE_MUSIC:{ //梵音
                            DtoSanskritSound sound = parseSound(item.getRObj());
                            if (sound != null) {
                                // Passing the sound as an extra needs DtoSanskritSound to be
                                // Parcelable or Serializable.
                                context.startActivity(new Intent(context, MusicPlayerActivity.class)
                                        .putExtra("sanskrit_sound",sound).putExtra("music_play_from_dynamic",true));
                            }
                            break;
                        }
                        default:
                            break;
                    }
            });

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, WorkDetails item) {
        // Every row uses the same layout regardless of position or type.
        return R.layout.adapter_workdetails;
    }
}
