/*
 * Drives a post detail screen: loading the post and two kinds of comment pages, posting comments
 * and replies, deleting posts, comments or replies, collecting a post and giving a gift. Each
 * public method starts one inner AsyncTask on a fresh cached thread pool and stores it in a field
 * so cancel() can stop it. In doInBackground every task checks the network, builds its request
 * through AppCallPost, runs it through DataHandle with a Gson TypeToken for the result type and
 * keeps DataHandle's error text. onPostExecute then forwards the result and error text to the
 * DynamicDetailPView if one is set.
 */
package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.DynamicDetailPView;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.MeritResultObjectModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DynamicDetailPresenter extends BasePresenter {

    private DynamicDetailPView detailView;

    /**
     * One field per operation; a task of the same kind started later overwrites the reference, so
     * cancel() only reaches the latest one.
     */
    private AsyncTask<Integer, String, DynamicDetailModel> detailTask;
    private AsyncTask<Integer, String, List<DynamicCommentItemModel>> newCommentTask;
    private AsyncTask<Integer, String, List<DynamicCommentItemModel>> wonderfulCommentTask;
    private AsyncTask<Integer, String, Boolean> giveGiftTask;
    private AsyncTask<Integer, String, Boolean> deleteDynamicTask;


    /**
     * Shared by deleteComment and deleteReply, since both run DeleteReplyOrCommentPost; starting
     * one while the other runs leaves the first out of cancel()'s reach.
     */
    private AsyncTask<String, String, Boolean> deleteReplyTask;
    private AsyncTask<Integer, String, Integer> collectTask;
    /**
     * Shared by commitReply and commitReplyToReply, which both run CommitReplyToCommentPost.
     */
    private AsyncTask<String, String, MeritResultObjectModel<DynamicReplyItemModel>> commitReplyTask;
    private AsyncTask<String, String, MeritResultObjectModel<DynamicReplyItemModel>> commitCommentTask;

    /**
     * Kept for the network check that opens every task's doInBackground.
     */
    private Context appContext;

    public DynamicDetailPresenter(Context context) {
        super(context);
        this.appContext = context;
    }

    @Override
    public void cancel() {
        if (this.detailTask != null) {
            this.detailTask.cancel(true);
            this.detailTask = null;
        }
        if (this.newCommentTask != null) {
            this.newCommentTask.cancel(true);
            this.newCommentTask = null;
        }

        if (this.wonderfulCommentTask != null) {
            this.wonderfulCommentTask.cancel(true);
            this.wonderfulCommentTask = null;
        }

        if (this.giveGiftTask != null) {
            this.giveGiftTask.cancel(true);
            this.giveGiftTask = null;
        }

        if (this.deleteDynamicTask != null) {
            this.deleteDynamicTask.cancel(true);
            this.deleteDynamicTask = null;
        }

        if (this.deleteReplyTask != null) {
            this.deleteReplyTask.cancel(true);
            this.deleteReplyTask = null;
        }

        if (this.collectTask != null) {
            this.collectTask.cancel(true);
            this.collectTask = null;
        }

        if (this.commitReplyTask != null) {
            this.commitReplyTask.cancel(true);
            this.commitReplyTask = null;
        }

        if (this.commitCommentTask != null) {
            this.commitCommentTask.cancel(true);
            this.commitCommentTask = null;
        }
    }

    /**
     * Empty, so calling it changes no state.
     */
    public void reset() {

    }

    /**
     * 评论动态
     */
    public void commitComment(DynamicDetailModel dynamicDetailModel, String comment) {
        // The id is turned into a String because this task's params are Strings, and the task
        // parses it back: id 42 travels as "42" and is sent as 42.
        this.commitCommentTask = new CommitCommentToDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(dynamicDetailModel.getId()),
                comment);
    }

    /**
     * 收藏动态
     */
    public void collectDynamic(int id) {
        // The collect task takes the raw int id, and the count it gets back decides success in
        // onPostExecute.
        this.collectTask = new CollectDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(), id);
    }

    /**
     * 评论评论
     */
    public void commitReply(DynamicCommentItemModel dynamicCommentItemModel, String reply) {
        // Targets the comment's id; commitReplyToReply runs the same task type with a reply's id,
        // and both reach AppCallPost.commitReply with just an id and the text.
        this.commitReplyTask = new CommitReplyToCommentPost().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(dynamicCommentItemModel.getId()),
                reply);
    }

    /**
     * 删除动态评论
     */
    public void deleteComment(DynamicCommentItemModel dynamicCommentItemModel) {
        // Comments and replies are deleted through the same request, keyed only by id, and both
        // report through showUpdateResult with code 5.
        this.deleteReplyTask = new DeleteReplyOrCommentPost().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(dynamicCommentItemModel.getId()));
    }

    /**
     * 删除动态
     */
    public void deleteDynamic(DynamicDetailModel dynamicDetailModel) {
        // Passes the Integer id straight through; the task keeps it so the view learns which post
        // the result belongs to.
        this.deleteDynamicTask = new DeleteDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(),
                dynamicDetailModel.getId());
    }

    /**
     * 删除动态评论的评论
     */
    public void deleteReply(DynamicReplyItemModel dynamicReplyItemModel) {
        this.deleteReplyTask = new DeleteReplyOrCommentPost().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(dynamicReplyItemModel.getId()));
    }

    /**
     * 加载动态详情
     */
    public void loadDynamicDetail(int dynamicId) {
        // The task reads the device id and sends it with this request; the result goes to
        // showDetail.
        this.detailTask = new GetDynamicDetailPost().executeOnExecutor(Executors.newCachedThreadPool(), dynamicId);
    }

    /**
     * 加载最新评论
     */
    public void loadNewComments(int dynamicId, int index, int pageSize) {
        // The params order is dynamicId, index, pageSize, passed unchanged to AppCallPost. This
        // method and loadWonderfulComments both report to showComments with the same arguments, so
        // that call alone does not say which list a result is for.
        this.newCommentTask = new GetDynamicNewCommentPost().executeOnExecutor(Executors.newCachedThreadPool(),
                dynamicId, index, pageSize);
    }

    /**
     * 加载精彩评论
     */
    public void loadWonderfulComments(int dynamicId, int index, int pageSize) {
        this.wonderfulCommentTask = new GetDynamicWonderfulCommentPost().executeOnExecutor(Executors.newCachedThreadPool(),
                dynamicId, index, pageSize);
    }

    public DynamicDetailPView getView() {
        return this.detailView;
    }

    public void giveGift(int receiverId, int itemId, int itemCount) {
        // The order receiverId, itemId, itemCount matches params[0], params[1] and params[2] in
        // GiveGiftPost.
        this.giveGiftTask = new GiveGiftPost().executeOnExecutor(Executors.newCachedThreadPool(), receiverId, itemId, itemCount);
    }

    public void commitReplyToReply(DynamicReplyItemModel dynamicReplyItemModel, String reply) {
        this.commitReplyTask = new CommitReplyToCommentPost().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(dynamicReplyItemModel.getId()),
                reply);
    }

    public void setView(DynamicDetailPView view) {
        this.detailView = view;
    }

    /**
     * 评论动态
     */
    private class CommitCommentToDynamicPost extends AsyncTask<String, String, MeritResultObjectModel<DynamicReplyItemModel>> {
        /**
         * Written on the worker thread and read in onPostExecute, which AsyncTask makes visible
         * there. It stays empty when the network check returns early or when an exception is
         * thrown before it is set.
         */
        private String errorToast = "";

        @Override
        protected MeritResultObjectModel<DynamicReplyItemModel> doInBackground(String... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }


                Utils.getDeviceId2();
                DataHandle<MeritResultObjectModel<DynamicReplyItemModel>> hd = new DataHandle<>(
                        new MeritResultObjectModel<DynamicReplyItemModel>());
                // Integer.parseInt throws NumberFormatException for a non-numeric id; the catch
                // below then reports the exception and the view gets null.
                Object[] json = AppCallPost.commitCommentToDynamic(Integer.parseInt(params[0]), params[1]);
                // The anonymous TypeToken subclass keeps the full generic type at runtime, which a
                // plain class literal would lose to erasure.
                Type type = new TypeToken<MeritResultObjectModel<DynamicReplyItemModel>>() {
                }.getType();
                DataHandle<MeritResultObjectModel<DynamicReplyItemModel>> resultObjectModelMeritResultModel
                        = hd.appCallPost(json, type);

                MeritResultObjectModel<DynamicReplyItemModel> result = resultObjectModelMeritResultModel.getResult();
                // The error text is read from hd after appCallPost, so it reflects this call.
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(MeritResultObjectModel<DynamicReplyItemModel> result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    // Code 1 marks a comment on the post; CommitReplyToCommentPost passes 2 to the
                    // same method.
                    detailView.showMeritResult(result, 1, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 评论的回复
     */
    private class CommitReplyToCommentPost extends AsyncTask<String, String, MeritResultObjectModel<DynamicReplyItemModel>> {
        private String errorToast = "";

        @Override
        protected MeritResultObjectModel<DynamicReplyItemModel> doInBackground(String... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }

                Utils.getDeviceId2();
                DataHandle<MeritResultObjectModel<DynamicReplyItemModel>> hd = new DataHandle<>(
                        new MeritResultObjectModel<DynamicReplyItemModel>());
                Object[] json = AppCallPost.commitReply(Integer.parseInt(params[0]), params[1]);
                Type type = new TypeToken<MeritResultObjectModel<DynamicReplyItemModel>>() {
                }.getType();
                DataHandle<MeritResultObjectModel<DynamicReplyItemModel>> resultObjectModelMeritResultModel
                        = hd.appCallPost(json, type);

                MeritResultObjectModel<DynamicReplyItemModel> result = resultObjectModelMeritResultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(MeritResultObjectModel<DynamicReplyItemModel> result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    // Code 2 lets the view tell a reply result apart from a comment result, which
                    // uses 1.
                    detailView.showMeritResult(result, 2, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 删除评论/回复
     */
    private class DeleteReplyOrCommentPost extends AsyncTask<String, String, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }

                Utils.getDeviceId2();
                DataHandle<Boolean> hd = new DataHandle<>(false);
                // The same request serves both comment and reply deletion; only the parsed id
                // differs.
                Object[] json = AppCallPost.deleteReplyOrComment(Integer.parseInt(params[0]));
                Type type = new TypeToken<Boolean>() {
                }.getType();
                DataHandle<Boolean> resultModel = hd.appCallPost(json, type);

                Boolean result = resultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    // Code 5 is shared by comment deletion and reply deletion.
                    detailView.showUpdateResult(result, 5, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 删除动态
     */
    private class DeleteDynamicPost extends AsyncTask<Integer, String, Boolean> {
        private String errorToast = "";
        /**
         * Copied from params[0] only after the network check, so an offline attempt reports id 0
         * to showActionResult.
         */
        private int id = 0;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }

                id = params[0];
                DataHandle<Boolean> hd = new DataHandle<>(false);
                Object[] json = AppCallPost.deleteDynamic(params[0]);
                Type type = new TypeToken<Boolean>() {
                }.getType();
                DataHandle<Boolean> resultModel = hd.appCallPost(json, type);

                Boolean result = resultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    // Reports through showActionResult with the post id, not through
                    // showUpdateResult like comment and reply deletion.
                    detailView.showActionResult(result, id, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 汇聚动态
     */
    private class CollectDynamicPost extends AsyncTask<Integer, String, Integer> {
        private String errorToast = "";

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }

                // Seeded with 0, matching the Integer result type named by the TypeToken below.
                DataHandle<Integer> hd = new DataHandle<>(0);
                Object[] json = AppCallPost.collectDynamic(params[0]);

                Type type = new TypeToken<Integer>() {
                }.getType();
                DataHandle<Integer> resultModel = hd.appCallPost(json, type);

                int result = resultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    // Any positive count is treated as success: a result of 3 gives true, while 0
                    // or a negative value gives false. Code 6 is passed with it.
                    detailView.showUpdateResult(result > 0, 6, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * 获取动态详情
     */
    private class GetDynamicDetailPost extends AsyncTask<Integer, String, DynamicDetailModel> {
        private String errorToast = "";

        @Override
        protected DynamicDetailModel doInBackground(Integer... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }
                // Unlike the other tasks, this one uses the device id it reads, sending it with
                // the detail request.
                String deviceId = Utils.getDeviceId2();
                DataHandle<DynamicDetailModel> hd = new DataHandle<>(new DynamicDetailModel());
                Object[] json = AppCallPost.getDynamicDetail(params[0], deviceId);
                Type type = new TypeToken<DynamicDetailModel>() {
                }.getType();
                DataHandle<DynamicDetailModel> resultModel = hd.appCallPost(json, type);

                DynamicDetailModel result = resultModel.getResult();

                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DynamicDetailModel result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    // A null result reaches the view both when the device is offline and when an
                    // exception was caught, with empty error text in both cases.
                    detailView.showDetail(result, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 获取最新评论
     */
    private class GetDynamicNewCommentPost extends AsyncTask<Integer, String, List<DynamicCommentItemModel>> {
        private String errorToast = "";

        @Override
        protected List<DynamicCommentItemModel> doInBackground(Integer... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }

                Utils.getDeviceId2();
                // The handle is seeded with an empty list of the same type as the expected result.
                DataHandle<List<DynamicCommentItemModel>> hd = new DataHandle<>(new ArrayList<DynamicCommentItemModel>());
                // params[1] and params[2] are the page index and page size given to
                // loadNewComments.
                Object[] json = AppCallPost.getDynamicNewComment(params[0], params[1], params[2]);
                Type type = new TypeToken<List<DynamicCommentItemModel>>() {
                }.getType();
                DataHandle<List<DynamicCommentItemModel>> resultObjectModelMeritResultModel
                        = hd.appCallPost(json, type);

                List<DynamicCommentItemModel> result = resultObjectModelMeritResultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DynamicCommentItemModel> result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    detailView.showComments(result, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 获取精彩评论
     */
    private class GetDynamicWonderfulCommentPost extends AsyncTask<Integer, String, List<DynamicCommentItemModel>> {
        private String errorToast = "";

        @Override
        protected List<DynamicCommentItemModel> doInBackground(Integer... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }

                DataHandle<List<DynamicCommentItemModel>> hd = new DataHandle<>(new ArrayList<DynamicCommentItemModel>());
                // Follows the same steps as the newest-comments task but sends the
                // wonderful-comment request and does not read the device id.
                Object[] json = AppCallPost.getDynamicWonderfulComment(params[0], params[1], params[2]);
                Type type = new TypeToken<List<DynamicCommentItemModel>>() {
                }.getType();
                DataHandle<List<DynamicCommentItemModel>> resultObjectModelMeritResultModel
                        = hd.appCallPost(json, type);

                List<DynamicCommentItemModel> result = resultObjectModelMeritResultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DynamicCommentItemModel> result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    detailView.showComments(result, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 赠送礼物
     */
    private class GiveGiftPost extends AsyncTask<Integer, String, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                if (!Common.isNetworkAvailable(appContext)) {
                    return null;
                }
                DataHandle<Boolean> hd = new DataHandle<>(false);
                Object[] json = AppCallPost.giveGift(params[0], params[1], params[2]);

                Type type = new TypeToken<Boolean>() {
                }.getType();
                DataHandle<Boolean> resultModel = hd.appCallPost(json, type);

                Boolean result = resultModel.getResult();
                errorToast = hd.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Returns false instead of null on an exception, so the view sees a plain failure
                // here, while an offline attempt still gives null.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (detailView != null) {
                    // Code 7 marks a gift result in showUpdateResult.
                    detailView.showUpdateResult(result, 7, errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
