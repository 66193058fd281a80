/*
 * Binds each DtoGroupSimpleInfo row of a group list to one layout, picking an icon and type label
 * from the group type id and, when enabled, a join button. Tapping join runs FollowMeditationPost
 * in the background, which sends the UserAddGroup call and then, on the UI thread, marks the
 * matching item as joined, rebinds the list and posts an EventBus message. A section header row
 * can show a create-group button, which checks the user's merit, opens a dialog and hands the two
 * entered texts to CreateGroup. Whether join buttons show is adapter-wide state set through
 * setShowJoinState.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 修行群列表
 */
public class GroupListAdapter extends SuperBaseAdapter<DtoGroupSimpleInfo> {
    /**
     * Used for resources and toasts, and cast to Activity in showCreateGroupDialog, so it must be
     * an Activity whenever that dialog can open.
     */
    private Context                   context;
    /**
     * False at construction, so join buttons stay hidden until setShowJoinState(true) is called.
     */
    private boolean                   showJoinState = false;
    /**
     * Holds only the most recently started join task; each tap replaces the reference.
     */
    private AsyncTask<Integer,Void,Boolean> followTask;
    private AsyncTask createGroupTask;

    public GroupListAdapter(Context context, List<DtoGroupSimpleInfo> data) {
        super(context, data);
        this.context = context;
    }

    /**
     * Called for every bound row; because row views are reused, each branch below sets text,
     * visibility and listeners explicitly rather than relying on earlier state.
     */
    @Override
    protected void convert(BaseViewHolder helper, final DtoGroupSimpleInfo groupInfo, final int position) {
        // A null or empty name is bound as an empty string.
        helper.setText(R.id.item_group_name, TextUtils.isEmpty(groupInfo.getGroupName()) ? "" : groupInfo.getGroupName());
        // Three known type ids each get their own drawable and label; any other id falls through
        // to the default icon and common label, and every branch uses the same badge background
        // and a rounded transform built with 5.
        if (groupInfo.getGroupTypeId() == 2000) {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.group_gongxiu_new, (ImageView) helper.getView(R.id.item_group_face), new GlideRoundTransform(context,5));
            helper.setText(R.id.item_group_type, context.getString(R.string.group_type_gongxiu));
            helper.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        } else if (groupInfo.getGroupTypeId() == 1002) {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.group_jushi_new, (ImageView) helper.getView(R.id.item_group_face),new GlideRoundTransform(context,5));
            helper.setText(R.id.item_group_type, context.getString(R.string.group_type_jushi));
            helper.setBackgroundRes(R.id.item_group_type,  R.drawable.group_type_bg_common);
        } else if (groupInfo.getGroupTypeId() == 1001) {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.group_master_new, (ImageView) helper.getView(R.id.item_group_face), new GlideRoundTransform(context,5));
            helper.setText(R.id.item_group_type, context.getString(R.string.group_type_master));
            helper.setBackgroundRes(R.id.item_group_type,  R.drawable.group_type_bg_common);
        } else {
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_group_icon, (ImageView) helper.getView(R.id.item_group_face),new GlideRoundTransform(context,5));
            helper.setText(R.id.item_group_type, context.getString(R.string.group_type_common));
            helper.setBackgroundRes(R.id.item_group_type,  R.drawable.group_type_bg_common);
        }
        helper.setText(R.id.item_group_des, !TextUtils.isEmpty(groupInfo.getDescriptions()) ? groupInfo.getDescriptions() : "");
        // The member count is concatenated with a localized suffix, so a count of 12 shows "12"
        // followed by that suffix text.
        helper.setText(R.id.item_group_numbers, groupInfo.getUserNum() + context.getString(R.string.dynamics_push_dian_peopel));
        // Both branches set visibility because a reused row may still carry the previous item's
        // state.
        if (showJoinState) {
            helper.setVisible(R.id.item_group_state, true);
            // Only a value of 1 is treated as joined; any other value shows the active join style
            // with white text.
            if (groupInfo.getIsGroupUser() == 1) {
                helper.setBackgroundRes(R.id.item_group_state, R.drawable.shape_focous_enabled);
                helper.setText(R.id.item_group_state, context.getString(R.string.group_join_arealdy));
                helper.setTextColor(R.id.item_group_state, ContextCompat.getColor(context, R.color.color_9B));
            } else {
                helper.setBackgroundRes(R.id.item_group_state, R.drawable.shape_focous_normal);
                helper.setText(R.id.item_group_state, context.getString(R.string.group_join));
                helper.setTextColor(R.id.item_group_state, ContextCompat.getColor(context, R.color.white));
            }
        } else {
            helper.setVisible(R.id.item_group_state, false);
        }
        // A non-empty item title marks this row as the start of a section, so the header views are
        // shown with that title.
        if(!TextUtils.isEmpty(groupInfo.getItemTitle())){
            helper.setVisible(R.id.item_group_linear,true);
            helper.setVisible(R.id.item_group_type_title,true);
            helper.setText(R.id.item_group_type_title,groupInfo.getItemTitle());
            // The create-group button is made visible only for the header whose title exactly
            // matches this string.
            if(groupInfo.getItemTitle().equals("我创建的群组")){
                helper.setVisible(R.id.item_group_creat_group,true);
            }
        }else {
            helper.setVisible(R.id.item_group_type_title,false);
            helper.setVisible(R.id.item_group_creat_group,false);
        }
        // The listener is replaced on every bind so it captures the groupInfo of the row currently
        // shown.
        helper.getView(R.id.item_group_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows already joined ignore taps, so no second join request is sent for them.
                if (groupInfo.getIsGroupUser() == 1) {
                    return;
                }
                // The group id is the single task parameter and is read back as params[0] in
                // doInBackground.
                followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), groupInfo.getGroupId());
            }
        });
        helper.getView(R.id.item_group_creat_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is inclusive: merit of 200 shows the toast, 201 opens the dialog.
                if(MainApplication.userInfo.getMerit() <= 200){
                    Toast.makeText(context,"功德值小于200，不能创建群",Toast.LENGTH_SHORT).show();
                }else {
                    showCreateGroupDialog();
                }
            }
        });
    }
      /***
     * 创建群组弹框
     */
    private void  showCreateGroupDialog(){
        // Builds the dialog from dialog_create_group, sizes it to the screen and wires cancel and
        // submit; it is created anew on each tap.
        final Dialog builder = new Dialog(context, R.style.Dialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_group, null);
        builder.setContentView(view);
        final TextView cancel = view.findViewById(R.id.cancel);
        final TextView submit = view.findViewById(R.id.submit);
        final EditText groupNameEdit = view.findViewById(R.id.group_name_edit);
        final EditText groupSignatureEdit = view.findViewById(R.id.group_signature_edit);
        Window dialogWindow = builder.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        builder.setCanceledOnTouchOutside(true);
        // The dialog takes 80% of the screen width, truncated to int, e.g. 1080 px gives 864 px.
        int width = (int) (dm.widthPixels * 0.8);
        // getWindow can return null, so the width is applied only when a window exists.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; text of only spaces is not equal to "" and
                // passes.
                if(groupNameEdit.getText().toString().equals("") || groupSignatureEdit.getText().toString().equals("")){
                    Toast.makeText(context,"请填写相关内容",Toast.LENGTH_SHORT).show();
                }else {
                    // Name goes first and signature second, matching params[0] and params[1] in
                    // CreateGroup.doInBackground.
                    createGroupTask = new CreateGroup().executeOnExecutor(Executors.newCachedThreadPool(),
                            groupNameEdit.getText().toString(),
                            groupSignatureEdit.getText().toString());
                    // The dialog closes as soon as the task starts; the result is reported later
                    // through CreateGroup.onPostExecute.
                    builder.cancel();
                }
            }
        });
        builder.show();
    }
    @Override
    protected int getItemViewLayoutId(int viewType, DtoGroupSimpleInfo item) {
        // Every row, headers included, uses the same layout.
        return R.layout.adapter_grouplist;
    }

    /**
     * notifyDataSetChanged rebinds all rows so convert reads the new flag.
     */
    public void setShowJoinState(boolean isShow) {
        showJoinState = isShow;
        notifyDataSetChanged();
    }

    /**
     * Joins one group off the UI thread and updates the list and listeners with the result.
     */
    private class FollowMeditationPost extends AsyncTask<Integer,Void,Boolean>{

        /**
         * Kept from doInBackground so onPostExecute can find the matching row.
         */
        private  Integer     groupId;
        private  String errorToast;
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                groupId = params[0];
                // The DataHandle is seeded with false as its default, and the TypeToken gives the
                // type the response is parsed into.
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost
                                    .UserAddGroup(params[0]),
                        new TypeToken<Boolean>() {}.getType());
                Boolean isSucceed = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return  isSucceed;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return  false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if(aBoolean){
                    // Linear search by id; only the first match is set to joined, then the loop
                    // stops after one rebind.
                    for (int i = 0; i <mData.size(); i++) {
                         if(groupId == mData.get(i).getGroupId()){
                             mData.get(i).setIsGroupUser(1);
                             notifyDataSetChanged();
                             break;
                         }
                    }
                    // Posted only on success, carrying the group id so other subscribers can react
                    // to the join.
                    EventBus.getDefault().post(new EventBusMessage(282,groupId));
                    Toast.makeText(context,context.getString(R.string.group_join_success),Toast.LENGTH_SHORT).show();
                }else{
                    // A server-supplied error text takes precedence over the generic failure
                    // message.
                    if(!TextUtils.isEmpty(errorToast))
                        Toast.makeText(context,errorToast,Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(context,context.getString(R.string.group_join_error),Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Sends the create-group request with a name and signature, then refreshes the list after a
     * delay.
     */
    private class CreateGroup extends AsyncTask<String, Void, String> {

        private String groupName;
        private String groupSignature;
        private String errorToast;

        @Override
        protected String doInBackground(String... params) {
            groupName = params[0];
            groupSignature = params[1];
            // Seeded with an empty string default; the method returns the raw result JSON rather
            // than the parsed result.
            DataHandle<String> dataHandle = new DataHandle<>(new String()).appCallPost(AppCallPost.CreatGroup(groupName, groupSignature), new TypeToken<String>() {
            }.getType());
            errorToast = dataHandle.getErrorToast();
            return dataHandle.getResultJson();
        }

        @Override
        protected void onPostExecute(String aBoolean) {
            super.onPostExecute(aBoolean);
            // Only a non-empty error text produces a toast; nothing is shown otherwise.
            if (!TextUtils.isEmpty(errorToast)) {
                Toast.makeText(context, errorToast, Toast.LENGTH_SHORT).show();
            }
            // onPostExecute runs on the UI thread, so this Handler posts to the main looper.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            };
            // The rebind happens 2000 ms later and uses whatever mData holds at that moment.
            handler.postDelayed(runnable, 2000);
        }
    }
}
