/*
 * Keeps NewsBean rows per type in an ORMLite table from the shared DatabaseHelper. saveAll
 * flattens each bean's Media picture URLs into one comma-terminated string with joinPicUrls and
 * stores it as the media string. queryByType rebuilds Media objects from that string with
 * parseMedias. The rows of one type can be replaced by calling deleteByType and then saveAll.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.entity.Media;
import britenex.buddha.entity.NewsBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NewsBeanDao {

    private DatabaseHelper helper;

    private Dao<NewsBean, Integer> dao;
    private Context context;

    public NewsBeanDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(NewsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String joinPicUrls(List<Media> picturesList) {
        // Null or empty input gives an empty string, which parseMedias turns back into null.
        if (picturesList == null || picturesList.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < picturesList.size(); i++) {
            Media mediae = picturesList.get(i);
            // Entries with an empty URL are skipped, and each kept URL is followed by a comma, so
            // medias "a", "" and "b" give "a,b,".
            if (!TextUtils.isEmpty(mediae.getPicUrl())) {
                stringBuilder.append(mediae.getPicUrl()).append(",");
            }
        }

        return stringBuilder.toString();
    }


    public void saveAll(int type, List<NewsBean> newsBeans) {
        if (newsBeans == null || newsBeans.size() == 0)
            return;

        for (int i = 0; i < newsBeans.size(); i++) {
            NewsBean newsBean = newsBeans.get(i);
            try {
                // Type and media string are set on the caller's own bean before create. A failed
                // row is printed and the loop continues.
                newsBean.setType(type);
                newsBean.setMediaString(joinPicUrls(newsBean.getMedias()));
                dao.create(newsBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteByType(int type) {
        DeleteBuilder<NewsBean, Integer> deleteBuilder = dao.deleteBuilder();
        try {

            deleteBuilder.where().eq("type", type);

            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<NewsBean> queryByType(int type) {
        try {
            List<NewsBean> newsBeans = dao.queryBuilder().where().eq("type", type).query();
            // No rows for the type gives null rather than an empty list.
            if (newsBeans == null || newsBeans.size() == 0)
                return null;
            for (NewsBean newsBean : newsBeans) {
                // The stored string is expanded back into Media objects on each returned bean.
                newsBean.setMedias(parseMedias(newsBean.getMediaString()));
            }
            return newsBeans;

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<Media> parseMedias(String picUrls) {
        if (TextUtils.isEmpty(picUrls))
            return null;
        // drop the trailing separator appended by joinPicUrls
        picUrls = picUrls.substring(0, picUrls.length() - 1);
        // Continuing the example, "a,b," becomes "a,b" and splits into "a" and "b", giving two
        // Media objects that carry only their picture URL.
        String[] urls = picUrls.split(",");
        if (urls == null || urls.length <= 0)
            return null;
        List<Media> picturesList = new ArrayList<>();
        for (String url : urls) {
            Media pictures = new Media();
            pictures.setPicUrl(url);
            picturesList.add(pictures);
        }
        return picturesList;
    }
}
