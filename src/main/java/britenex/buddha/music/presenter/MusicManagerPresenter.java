/*
 * Sends collection and sheet-editing requests to the server on background AsyncTasks and reports
 * each outcome. Collection tasks show a toast and may post an EventBusMessage, while the sheet
 * tasks call back into the view. updateSoundOrder runs DeleteMusicFromSheet to remove one sound
 * from a sheet, and updateSheetInfo runs DeleteMusicMany to remove several sounds, passing the
 * title through. Each task copies its arguments into its own fields during the background step so
 * onPostExecute can report them. cancel nulls context and view and cancels only deleteTask.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicManagerP;
import britenex.buddha.music.interf.IMusicManagerV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MusicManagerPresenter extends BasePresenter implements IMusicManagerP {

    private IMusicManagerV view;
    private Context context;
    private int page = 1;
    private int pageSize = 15;
    /**
     * Shared by collectSound and collectSheet, so it holds whichever task started last; cancel
     * does not stop it.
     */
    private AsyncTask collectionTask;
    private AsyncTask<String, Void, Boolean> deleteManyTask;
    private AsyncTask<Integer, Void, Boolean> deleteTask;
    private static final String TAG = "MusicSheetRecomPresenter";

    public MusicManagerPresenter(Context context, IMusicManagerV IV) {
        super(context);
        this.context = context;
        this.view = IV;
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;

            // Only deleteTask is cancelled; the other tasks run on, and those that check view
            // return early once it is null.
            if (deleteTask != null) {
                deleteTask.cancel(true);
                deleteTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void collectSound(String id, int position) {
        // id and position travel in one Object array; position becomes the second request argument
        // and the task's action.
        collectionTask = new SoundCollection().executeOnExecutor(Executors.newCachedThreadPool(), id, position);
    }

    @Override
    public void updateSoundOrder(int sheetId, int soundId, int position) {
        deleteTask = new DeleteMusicFromSheet().executeOnExecutor(
                Executors.newCachedThreadPool(), sheetId, soundId, position);
    }

    @Override
    public void updateSheetInfo(int id, String idList, String title) {
        // The int sheet id is turned into a String so all three values fit the task's String
        // varargs.
        deleteManyTask = new DeleteMusicMany().executeOnExecutor(
                Executors.newCachedThreadPool(), String.valueOf(id), idList, title);
    }

    public void collectSheet(String ids, int position) {
        collectionTask = new SheetCollection().executeOnExecutor(Executors.newCachedThreadPool(), ids);
    }

    private class SheetCollection
            extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... info) {
            try {
                // The caller's ids string is sent as a single argument to
                // sheetCancelCollectionMany.
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(false).appCallPost(AppCallPost.sheetCancelCollectionMany(info[0]), new TypeToken<Boolean>() {
                }.getType());
                return dataHandle.getResult().booleanValue();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {

            super.onPostExecute(isSuccess);
            try {

                // On success, the success toast shows and an EventBusMessage with code 377 is
                // posted on the default bus; otherwise the failure toast shows.
                if (isSuccess) {
                    Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(377));
                } else
                    Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }

        }
    }

    private class SoundCollection
            extends AsyncTask<Object, Void, Boolean> {

        int action = 0;

        @Override
        protected Boolean doInBackground(Object... info) {
            try {
                // action is kept in a field so onPostExecute, on the UI thread, can choose
                // messages; the cast unboxes the Integer passed in.
                action = (int) info[1];
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(false).appCallPost(AppCallPost.SoundCollection((String) info[0], (int) info[1]), new TypeToken<Boolean>() {
                }.getType());

                return dataHandle.getResult().booleanValue();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {

            super.onPostExecute(isSuccess);
            try {

                // action 1 selects the collect success and failure messages, and any other value
                // selects the cancel messages. Only a successful cancel posts code 376.
                if (isSuccess) {
                    if (action == 1) {
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventBusMessage(376));
                    }
                } else {
                    if (action == 1) {
                        Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }


        }
    }


    private class DeleteMusicFromSheet
            extends AsyncTask<Integer, Void, Boolean> {

        String errorToast = "";
        int sheetId = 0;
        int soundId = 0;
        int position = -1;

        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                // The ids and position are saved before the request, so the view still gets them
                // if the call throws.
                sheetId = integers[0];
                soundId = integers[1];
                position = integers[2];
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.musicDelFromSheet(integers[0], integers[1]), new TypeToken<Boolean>() {
                }.getType());

                dataHandle.getAppcall();
                // The result and error text are read after getAppcall runs, and errorToast is
                // passed to the view unchanged.
                boolean result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {

            super.onPostExecute(isSuccess);
            try {

                if (view == null)
                    return;

                // A null result from a thrown exception is reported as a failure; errorToast stays
                // "" if the failure happened before it was read.
                if (isSuccess != null)
                    view.onSoundUpdated(isSuccess, soundId, position, errorToast);
                else
                    view.onSoundUpdated(false, soundId, position, errorToast);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }


        }
    }

    private class DeleteMusicMany
            extends AsyncTask<String, Void, Boolean> {

        String errorToast = "";
        int sheetId = 0;
        String soundIds = "";
        String sheetName = "";

        @Override
        protected Boolean doInBackground(String... info) {
            try {
                // A non-numeric info[0] makes Integer.valueOf throw NumberFormatException. The
                // catch returns null, and the view then gets onSheetUpdated with false.
                sheetId = Integer.valueOf(info[0]);
                soundIds = info[1];
                sheetName = info[2];
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.musicDeleteMany(Integer.valueOf(info[0]), info[1]), new TypeToken<Boolean>() {
                }.getType());

                dataHandle.getAppcall();
                boolean result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {

            super.onPostExecute(isSuccess);
            try {

                if (view == null)
                    return;

                // soundIds and sheetName echo the caller's idList and title back to the view,
                // along with the server's error text.
                if (isSuccess != null)
                    view.onSheetUpdated(isSuccess, soundIds, sheetName, errorToast);
                else
                    view.onSheetUpdated(false, soundIds, sheetName, errorToast);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }


        }
    }
}
