/*
 * Sends three kinds of sheet edits to the server and reports each outcome to the view: adding a
 * sound to a sheet, creating a sheet, and renaming a sheet. Each public method starts its own
 * AsyncTask on a fresh cached thread pool and keeps it in a separate field, so the three
 * operations can run at the same time. Each task reads DataHandle's result and error toast on the
 * background thread. onPostExecute then reports success, a no-network failure, or a failure
 * carrying the server's message. cancel drops the context and view and cancels all three tasks.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicSheetAddP;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class MusicSheetPresenter extends BasePresenter implements IMusicSheetAddP {
    private static final String TAG = "MusicSheetRecomPresenter";
    private int page = 1;
    private int pageSize = 15;
    private Context context;
    private IMusicSheetAddV view;
    private AsyncTask<String, Void, Boolean> updateTask;
    private AsyncTask<String, Void, Boolean> addTask;
    private AsyncTask<Integer, Void, Integer> operateTask;

    public MusicSheetPresenter(Context context, IMusicSheetAddV view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    @Override
    public void addSoundToSheet(int id, int type) {
        // The arguments are passed as type then id, and doInBackground forwards them in that order
        // to musicAddSheet as integers[0] and integers[1].
        operateTask = new MusicOperateTask().executeOnExecutor(Executors.newCachedThreadPool(), type, id);
    }

    @Override
    public void createSheet(String name, int id) {
        // Both values travel as strings because the task takes String parameters; doInBackground
        // parses the id back with Integer.valueOf, so strings[0] must stay the id and strings[1]
        // the name.
        addTask = new MusicAddSheetTask().executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(id), name);
    }

    @Override
    public void updateSheetName(int id, String name) {
        updateTask = new SheetUpdateTask().executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(id), name);
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;

            if (operateTask != null) {
                operateTask.cancel(true);
                operateTask = null;
            }
            if (updateTask != null) {
                updateTask.cancel(true);
                updateTask = null;
            }
            if (addTask != null) {
                addTask.cancel(true);
                addTask = null;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class MusicOperateTask extends AsyncTask<Integer, Void, Integer> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main
         * thread after doInBackground finishes.
         */
        String errorMessage = "";


        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                DataHandle dataHandle = new DataHandle(0)
                        .appCallPost(AppCallPost.musicAddSheet(integers[0], integers[1]), new TypeToken<Integer>() {
                        }.getType());
                // A null result fails the unboxing, which lands in the catch and makes the task
                // return null, and the callback treats that as failure.
                int result = (Integer) dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // Only a positive result counts as success and is passed on as the second
                // argument; without network the failure carries an empty message, otherwise the
                // server's error toast.
                if (aBoolean != null && aBoolean > 0) {
                    if (view != null) view.onSheetCreated(true, aBoolean, "");
                } else if (!Common.isNetworkAvailable(MainApplication.instance) && view != null) {
                    if (view != null) view.onSheetCreated(false, aBoolean, "");
                } else {
                    if (view != null)
                        view.onSheetCreated(false, aBoolean, errorMessage);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class MusicAddSheetTask extends AsyncTask<String, Void, Boolean> {
        String errorMessage = "";


        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                DataHandle dataHandle = new DataHandle(false)
                        .appCallPost(AppCallPost.musicListAddSheet(Integer.valueOf(strings[0]), strings[1]), new TypeToken<Boolean>() {
                        }.getType());
                // As in MusicOperateTask, a null boolean result ends in the catch and returns
                // null.
                boolean result = (Boolean) dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // A created sheet is reported with 0 as the id argument, since this request
                // returns only a boolean.
                if (aBoolean != null && aBoolean) {
                    if (view != null) view.onSheetCreated(true, 0, "");
                } else if (!Common.isNetworkAvailable(MainApplication.instance) && view != null) {
                    if (view != null) view.onSheetCreated(false, 0, "");
                } else {
                    if (view != null) view.onSheetCreated(false, 0, errorMessage);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class SheetUpdateTask extends AsyncTask<String, Void, Boolean> {
        String errorMessage = "";

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                DataHandle dataHandle = new DataHandle(false)
                        .appCallPost(AppCallPost.sheetUpdateTitle(Integer.valueOf(strings[0]), strings[1]), new TypeToken<Boolean>() {
                        }.getType());
                boolean result = (Boolean) dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (aBoolean != null && aBoolean) {
                    if (view != null) view.onSheetNameUpdated(true, "");
                } else if (!Common.isNetworkAvailable(MainApplication.instance) && view != null) {
                    if (view != null)
                        view.onSheetNameUpdated(false, context.getString(R.string.no_network));
                } else {
                    if (view != null) view.onSheetNameUpdated(false, errorMessage);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
