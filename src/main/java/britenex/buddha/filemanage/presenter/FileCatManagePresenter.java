/*
 * Drives the file picker. It keeps a stack of opened paths rooted at external storage and lists
 * the top directory's folders and .txt files on a background AsyncTask. Callers push an entry and
 * call openCurrent to descend or to pick a file. To go up, they call onBack before popPathEntry,
 * since onBack reads the entry under the top. A finished listing refills fileList in place on the
 * main thread and notifies the view, while picking a file sets the activity result and asks the
 * view to finish.
 */
package britenex.buddha.filemanage.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import britenex.buddha.entity.FileData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.filemanage.interf.IBeanFileCatManagePresenter;
import britenex.buddha.filemanage.interf.IFileCatManagePresenter;
import britenex.buddha.filemanage.interf.IViewFileCatManagePresenter;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class FileCatManagePresenter implements IFileCatManagePresenter, IBeanFileCatManagePresenter {
    private static final String TAG = "FileCatManagePresenter";
    /**
     * Handed out by getFileList and only cleared and refilled, never reassigned, so anyone holding
     * it sees each new listing.
     */
    private List<FileData> fileList;
    private FileUtil fileUtil;
    /**
     * Holds only the most recently started listing, which is the one cancel stops.
     */
    private AsyncTask loadTask;
    private Context context;
    private IViewFileCatManagePresenter view;
    private List<FileData> pathStack;//保存打开文件夹路径栈信息

    private FileCatManagePresenter() {

    }

    public FileCatManagePresenter(Context context, IViewFileCatManagePresenter view) {
        try {
            this.context = context;
            this.view = view;
            this.fileUtil = new FileUtil();
            this.fileList = new ArrayList<>();
            pathStack = new ArrayList<>();
            String sStartPath = Environment.getExternalStorageDirectory().getAbsolutePath();//SD卡根目录作为文件根目录
            // The root is built like the folder entries in doInBackground, with false as the last
            // argument, so openCurrent lists it instead of returning it as a pick.
            pathStack.add(new FileData("", sStartPath, "", "", false));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * @param dir 要列出的目录
     * @desc 过滤文件目录内文件
     */
    private File[] filterFiles(File dir) {
        // Keeps every directory and only files whose extension equals ".txt". The result is null
        // when listing fails, and listFiles itself gives null for a path that is not a directory.
        try {
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.isDirectory()) {
                        return true;
                    } else {
                        // 获取文件的拓展名，只显示txt
                        String fileExt = fileUtil.getFileExtension(file.getAbsolutePath());
                        if (!TextUtils.isEmpty(fileExt) && ".txt".equals(fileExt)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            });
            return files;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    @Override
    public void popPathEntry() {
        try {
            if (pathStack.size() != 0) {
                pathStack.remove(pathStack.size() - 1);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<FileData> getFileList() {
        return fileList;
    }

    @Override
    public void pushEntry(FileData entry) {
        try {
            pathStack.add(entry);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void cancel() {
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void openCurrent() {
        try {
            //获取栈中最上层缓存的路径信息
            FileData file = pathStack.get(pathStack.size() - 1);
            // The top entry is read but not removed. A file ends the picking; a directory starts a
            // new listing on a newly created cached thread pool and replaces loadTask.
            if (file.isFile()) {
                ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("NORMAL_DATA", file.getFilePath()));
                view.onFinish();
            } else {
                //异步加载当前目录的文件列表
                loadTask = new OpenFileDir().executeOnExecutor(Executors.newCachedThreadPool(), file.getFilePath());
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onBack() {
        try {
            // At the root the screen closes. Otherwise the entry under the top is listed: the
            // stack [root, A, B] lists A, and the caller's popPathEntry then removes B.
            if (pathStack.size() == 1) {
                view.onFinish();
            } else {
                //获取栈中前一个路径信息
                FileData file = pathStack.get(pathStack.size() - 2);
                loadTask = new OpenFileDir().executeOnExecutor(Executors.newCachedThreadPool(), file.getFilePath());

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Lists one directory path off the main thread. onPostExecute runs on the main thread and is
     * skipped if the task was cancelled.
     */
    private class OpenFileDir extends AsyncTask<String, Void, List<FileData>> {

        private List<FileData> results;

        @Override
        protected List<FileData> doInBackground(String... params) {
            results = new ArrayList<>();
            try {
                // An empty path or a non-directory gives an empty result, which still clears the
                // shown list.
                if (!TextUtils.isEmpty(params[0])) {
                    File file = new File(params[0]);
                    if (file.isDirectory()) {
                        File[] files = filterFiles(file);
                        for (int i = 0; i < files.length; ++i) {
                            File f = files[i];
                            String sName = fileUtil.getFileName(f.getAbsolutePath(), true);
                            String sDateTime = new DateUtil().formatMillis(f.lastModified(), DateUtil.FORMAT_SLASH_DATE_TIME);

                            if (f.isDirectory()) {
                                // 无法读取的子目录按0项计
                                File[] children = filterFiles(f);
                                // A folder's size is the number of its children that pass the same
                                // folder-or-.txt filter.
                                String sSize = "" + (children == null ? 0 : children.length);
                                results.add(new FileData(sName, f.getAbsolutePath(), sDateTime, sSize, false));
                            } else {
                                String sSize = "" + fileUtil.getFileSize(f.getAbsolutePath());
                                // Files are inserted at index 0, so they come before all folders
                                // in reverse listing order while folders keep their order; the
                                // listing [d1, f1, f2] becomes [f2, f1, d1].
                                results.add(0, new FileData(sName, f.getAbsolutePath(), sDateTime, sSize, true));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return results;
        }

        @Override
        protected void onPostExecute(List<FileData> fileInfos) {
            super.onPostExecute(fileInfos);
            try {
                // Clearing and refilling keeps the same list object the adapter was given;
                // onDataChanged then redraws it.
                fileList.clear();
                fileList.addAll(fileInfos);
                view.onDataChanged();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
