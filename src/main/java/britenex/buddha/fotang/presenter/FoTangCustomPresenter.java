/*
 * Holds a single custom hall record in memory, mirrors it to the local database through
 * BuddhaCustomDao, and keeps it in step with the server. The constructor seeds the record from the
 * first saved row, or from a new bean. refreshCustom fetches the server copy and merges it into
 * that record. For each image whose URL changed or whose local file is missing, it starts a
 * download, and each finished download stores its file path, saves the record and reloads the
 * view. saveCustom and deleteCustom post changes to the server and report back through
 * onCustomMoved and onCustomDeleted. Every task reads and writes the same custom instance on the
 * main thread, and cancel() stops the tracked tasks and detaches the view.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IFotangCustomP;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executors;

public class FoTangCustomPresenter extends BasePresenter implements IFotangCustomP {
    private IFotangCustomV view;
    //数据库操作
    private BuddhaCustomDao dao;
    private AsyncTask<String, Void, BuddhaCustomBean> getHallTask;
    private AsyncTask<Object, Void, Integer> postHallTask;
    /**
     * Filled only by loadCustomList(true); until then it is null.
     */
    private List<BuddhaCustomBean> customList;
    private PostCustomPositionRequest positionTask;
    /**
     * The one record that every task mutates and saves; getCustomData hands out this same
     * instance, not a copy.
     */
    private BuddhaCustomBean custom;

    public FoTangCustomPresenter(Context context, IFotangCustomV view) {
        super(context);
        try {
            this.view = view;
            dao = new BuddhaCustomDao(context);
            // Only the first stored row is used. If the DAO throws, the exception is only printed
            // and custom may stay null.
            List<BuddhaCustomBean> savedList = dao.loadAll();
            if (savedList != null && savedList.size() > 0)
                custom = savedList.get(0);
            if (custom == null) {
                custom = new BuddhaCustomBean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moveCustom(int from, int to) {
        // Changes only the local row; no server request is made here.
        custom.setBuddhaCustomId(from);
        custom.setBuddhaCustomType(to);
        dao.saveOrUpdate(custom);
    }

    @Override
    public List<BuddhaCustomBean> loadCustomList(boolean isFromSaved) {
        // With false, this returns whatever list an earlier true call left, which may be null.
        if (isFromSaved) {
            try {
                dao = new BuddhaCustomDao(mContext);
                customList = dao.loadAll();
                // When the stored list is empty, the current custom is kept rather than reset.
                if (customList != null && customList.size() > 0)
                    custom = customList.get(0);
                if (custom == null) {
                    custom = new BuddhaCustomBean();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customList;
    }

    /**
     * 下载自定义佛堂
     */
    @Override
    public void refreshCustom() {
        // No parameters are passed, and GetMyPrayHallRequest ignores its arguments.
        getHallTask = new GetMyPrayHallRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void deleteCustom(int position) {

        // The new position is saved locally first, then the same value is posted, and it is echoed
        // back to the view as the position in onCustomDeleted.
        custom.setOrders(position);
        dao.saveOrUpdate(custom);
        positionTask = new PostCustomPositionRequest();
        positionTask.executeOnExecutor(Executors.newCachedThreadPool(), custom.getOrders());

    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (positionTask != null) {
                positionTask.cancel(true);
                positionTask = null;
            }
            if (postHallTask != null) {
                postHallTask.cancel(true);
                postHallTask = null;
            }
            if (getHallTask != null) {
                getHallTask.cancel(true);
                getHallTask = null;
            }
            view = null;
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public BuddhaCustomBean getCustomData() {
        // Returns the live shared record, so changes made by the caller are seen by the tasks and
        // later saves.
        return custom;
    }

    @Override
    public void saveCustom(String hallName, String hallDescription, String bgImagePath, int orders, int status) {
        // The parameters are positional and are unpacked by index in doInBackground. The Buddha
        // image path is always sent as an empty string, and orders and status are boxed to
        // Integer.
        postHallTask = new PostMyPrayHallRequest().executeOnExecutor(Executors.newCachedThreadPool(), hallName, hallDescription, bgImagePath, "", orders, status);
    }

    /**
     * 保存自定义佛堂到服务器
     */
    private class PostMyPrayHallRequest extends AsyncTask<Object, Void, Integer> {

        String hallName = "";
        String hallDescription = "";
        String bgImagePath = "";
        String buddhaImagePath = "";
        int hallOrder = 0;
        int hallFlag = 0;

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                LogUtil.getInstance().logInfo(TAG, "PostMyPrayHallRequest: ");
                hallName = (String) params[0];
                hallDescription = (String) params[1];
                bgImagePath = (String) params[2];
                buddhaImagePath = (String) params[3];
                // The (int) cast unboxes the Integer stored at that index, so the order of the
                // argument array must match saveCustom.
                hallOrder = (int) params[4];
                hallFlag = (int) params[5];
                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                dataHandle.appCallPost(AppCallPost.setMyPrayHall(hallName, hallDescription, bgImagePath, buddhaImagePath, hallOrder, hallFlag), new TypeToken<Integer>() {
                }.getType());
                // A null result would fail to unbox here and fall into the catch, which returns
                // null.
                int code = dataHandle.getResult();
                return code;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer data) {
            super.onPostExecute(data);
            try {
                if (view == null) {
                    return;
                }
                // Only a positive code counts as success. For example, code 0 or null is reported
                // as a failure, with no_network when the device is offline, or otherwise
                // my_pary_not_set_error with the code, or 0 if it is null.
                if (data != null && data > 0) {
                    view.onCustomMoved(true, data, "");
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.onCustomMoved(false, 0, mContext.getString(R.string.no_network));

                    } else {
                        view.onCustomMoved(false, data == null ? 0 : data, mContext.getString(R.string.my_pary_not_set_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     *移动自定义佛堂位置
     */
    private class PostCustomPositionRequest extends AsyncTask<Integer, Void, Integer> {

        String errorToast = "";
        int position;

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                // Stored so onPostExecute can report which position the request was for.
                position = params[0];
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle.appCallPost(AppCallPost.setMyPrayHallOrders(position), new TypeToken<Integer>() {
                }.getType());
                int code = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return code;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer data) {
            super.onPostExecute(data);
            try {
                if (view == null) {
                    return;
                }
                // A positive code means success; the error toast is passed to the view on both
                // branches.
                if (data != null && data > 0) {
                    view.onCustomDeleted(true, position, errorToast);
                } else {
                    view.onCustomDeleted(false, position, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }



    /**
     * 获取自定义佛堂
     */
    private class GetMyPrayHallRequest extends AsyncTask<String, Void, BuddhaCustomBean> {

        private String errorToast = "";

        @Override
        protected BuddhaCustomBean doInBackground(String... strings) {
            try {
                DataHandle<BuddhaCustomBean> dataHandle = new DataHandle<>(new BuddhaCustomBean());
                dataHandle.appCallPost(AppCallPost.getMyPrayHall(), new TypeToken<BuddhaCustomBean>() {
                }.getType());
                // Returns null only if the request throws, and that leads to the not-set failure
                // callback.
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(BuddhaCustomBean data) {
            super.onPostExecute(data);
            try {
                if (view == null) {
                    return;
                }
                // Merge rules: the hall name is replaced only when the server sends a non-empty
                // one; status and orders are always replaced; the id is taken and the row saved
                // only when the server id is positive.
                if (data != null) {
                    boolean needRefresh = false;
                    if (custom == null) {
                        custom = new BuddhaCustomBean();
                    }
                    if (!TextUtils.isEmpty(data.getHallName())) {
                        custom.setHallName(data.getHallName());
                    }
                    custom.setStatus(data.getStatus());
                    custom.setOrders(data.getOrders());
                    if (data.getId() > 0) {
                        custom.setId(data.getId());
                        dao.saveOrUpdate(custom);
                    }
                    // Downloads when the server has a URL and any of these holds: no local URL, a
                    // different URL, no local path, or the file is gone. For example, with the
                    // same URL but a deleted file, the image is fetched again.
                    if (!TextUtils.isEmpty(data.getBgUrl()) && (TextUtils.isEmpty(custom.getBgUrl())
                            || !custom.getBgUrl().equals(data.getBgUrl())
                            || TextUtils.isEmpty(custom.getBgPath())
                            || !new File(custom.getBgPath()).exists())) {//更换了新的
                        needRefresh = true;
                        custom.setBgUrl(data.getBgUrl());
                        // Appends the last path segment, including its leading slash, to the temp
                        // directory. A URL with no slash makes substring(-1) throw, which is
                        // handled by the catch below.
                        String savePath = PathUtil.getTempDir() + custom.getBgUrl().substring(custom.getBgUrl().lastIndexOf('/'));
                        DownCustomAsyncTask downTask = new DownCustomAsyncTask();
                        // The third argument "0" marks the background image; DownCustomAsyncTask
                        // uses it to pick which path field to fill.
                        downTask.executeOnExecutor(Executors.newCachedThreadPool(), custom.getBgUrl(), savePath, "0");
                    }
                    if (!TextUtils.isEmpty(data.getBuddhaUrl()) && (TextUtils.isEmpty(custom.getBuddhaUrl())
                            || !custom.getBuddhaUrl().equals(data.getBuddhaUrl())
                            || TextUtils.isEmpty(custom.getBuddhaPath())
                            || !new File(custom.getBuddhaPath()).exists())) {//更换了新的
                        needRefresh = true;
                        custom.setBuddhaUrl(data.getBuddhaUrl());

                        String savePath = PathUtil.getTempDir() + custom.getBuddhaUrl().substring(custom.getBuddhaUrl().lastIndexOf('/'));
                        DownCustomAsyncTask downTask = new DownCustomAsyncTask();
                        // "1" marks the Buddha image; any value other than "0" is stored as the
                        // Buddha path.
                        downTask.executeOnExecutor(Executors.newCachedThreadPool(), custom.getBuddhaUrl(), savePath, "1");
                    }
                    // Fires as soon as a download has started, not when it finishes; each download
                    // calls onCustomLoaded again once it completes.
                    if (needRefresh) {
                        view.onCustomSaved();
                    }
                    // Called at once with the merged record, whose image paths may still point to
                    // older files until the downloads finish.
                    view.onCustomLoaded(true, custom, "");
                } else {
                    view.onCustomLoaded(false, custom, mContext.getString(R.string.my_pary_not_set));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Any exception during the merge is reported as a load failure carrying the record
                // in its current state.
                view.onCustomLoaded(false, custom, mContext.getString(R.string.my_pary_not_set));
            }
        }
    }


    /**
     * 下载佛堂图片
     */
    private class DownCustomAsyncTask extends AsyncTask<String, Void, Void> {

        private String errorMsg = "";
        private String failureMessage = "";
        private String imageType = "0";
        private String savePath = "";

        @Override
        protected Void doInBackground(String... strings) {
            try {
                String url = strings[0];
                savePath = strings[1];
                imageType = strings[2];
                URL realUrl = new URL(url);
                HttpURLConnection con = (HttpURLConnection) realUrl.openConnection();
                con.setRequestMethod("GET");
                // Only the connect timeout is set, at 5 seconds, so a slow read is not cut short
                // here.
                con.setConnectTimeout(5 * 1000);
                //获取输入流
                if (con.getResponseCode() == 200) {
                    InputStream is = con.getInputStream();
                    // Copies in 4 KB chunks until read returns -1, writing only the len bytes
                    // actually read each time.
                    byte[] buffer = new byte[1024 * 4];
                    int len = 0;
                    FileOutputStream os = new FileOutputStream(savePath);
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    os.flush();
                    os.close();

                } else {
                    failureMessage = mContext.getString(R.string.my_pary_init_error);

                }
            } catch (Exception e) {
                // Both an exception and a non-200 status produce the same my_pary_init_error
                // message.
                failureMessage = mContext.getString(R.string.my_pary_init_error);
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void val) {
            super.onPostExecute(val);
            try {
                // On failure, the view is told the load failed and the record keeps its old image
                // path.
                if (!TextUtils.isEmpty(failureMessage)) {
                    view.onCustomLoaded(false, custom, failureMessage);
                    LogUtil.getInstance().logInfo(TAG, ": " + errorMsg);
                } else {
                    // "0" fills the background path; any other type fills the Buddha path.
                    if (imageType.equals("0")) {
                        custom.setBgPath(savePath);
                    } else {
                        custom.setBuddhaPath(savePath);
                    }
                    // Saving the new path lets the next refresh skip the download, because the URL
                    // matches and the file exists.
                    dao.saveOrUpdate(custom);
                    view.onCustomLoaded(true, custom, "");
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
