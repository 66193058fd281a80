/*
 * Stores and reloads news items in a local ORMLite table, grouped by an integer type column.
 * saveList stamps each bean with its type and flattens its media list into one comma-joined string
 * before inserting it. queryByType reads the rows for a type and rebuilds each media list from
 * that string. joinPicUrls and parseMedias are the two halves of this round trip, so a change to
 * the separator or its trailing placement must be made in both.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.Media;
import britenex.buddha.entity.ZHCNewsBean;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ZHCNewsBeanDao extends BaseDao<ZHCNewsBean> {
    private DatabaseHelper databaseHelper;
    private Context context;
    public ZHCNewsBeanDao(Context context) {
        super(context,ZHCNewsBean.class);
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the stored media string by appending each non-empty picture URL followed by a comma,
     * so the result always ends with a separator. For example, URLs "a" and "b" give "a,b,". Media
     * without a URL are dropped and do not come back when the string is parsed.
     */
    public String joinPicUrls(List<Media> medias) {
        if (medias == null || medias.size() == 0) {
            return "";
        }
        StringBuilder picUrls = new StringBuilder();
        for (int i = 0; i < medias.size(); i++) {
            Media media = medias.get(i);
            if (!TextUtils.isEmpty(media.getPicUrl())) {
                picUrls.append(media.getPicUrl());
                picUrls.append(",");
            }
        }
        return picUrls.toString();
    }

    /**
     * Inserts each bean in its own create call and sets its type and media string on the caller's
     * objects first. A SQLException on one bean is printed and the loop moves on, so a batch can
     * end up partly stored.
     */
    public void saveList(int type, List<ZHCNewsBean> zhcNewsBeans) {
        if (zhcNewsBeans == null || zhcNewsBeans.size() == 0) {
            return;
        }
        for (ZHCNewsBean zhcNewsBean : zhcNewsBeans) {
            try {
                zhcNewsBean.setType(type);
                zhcNewsBean.setMediaString(joinPicUrls(zhcNewsBean.getMedias()));
                getDao().create(zhcNewsBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every row whose "type" column equals the given value. Errors are printed, not
     * thrown.
     */
    public void deleteByType(int type) {
        DeleteBuilder<ZHCNewsBean, Integer> deleteBuilder = getDao().deleteBuilder();
        try {
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null rather than an empty list both when no rows match and when the query throws, so
     * callers must check for null.
     */
    public List<ZHCNewsBean> queryByType(int type) {
        try {
            List<ZHCNewsBean> zhcNewsBeans = getDao().queryBuilder().where().eq("type", type).query();
            if (zhcNewsBeans == null || zhcNewsBeans.size() == 0) {
                return null;
            }
            for (ZHCNewsBean zhcNewsBean : zhcNewsBeans) {
                zhcNewsBean.setMedias(parseMedias(zhcNewsBean.getMediaString()));
            }
            return zhcNewsBeans;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inverse of joinPicUrls, giving one Media per comma-separated entry with only its picture URL
     * set. For example, "a,b," is cut to "a,b" and split into two Media. An empty or null string
     * gives null, not an empty list.
     */
    public List<Media> parseMedias(String medias) {
        if (TextUtils.isEmpty(medias)) {
            return null;
        }
        // drop the trailing separator written by joinPicUrls before splitting
        String[] mediaArray = medias.substring(0, medias.length() - 1).split(",");
        if (mediaArray == null || mediaArray.length <= 0) {
            return null;
        }
        List<Media> mediaList = new ArrayList<>();
        for (String s : mediaArray) {
            Media media = new Media();
            media.setPicUrl(s);
            mediaList.add(media);
        }
        return mediaList;
    }
}
