/*
 * Binds a list of Fans records into rows of item_focus_contact_list, filling each row with the
 * signature text, name, user-type tags, sex icon and a rounded avatar, plus an optional follow
 * button. Tapping the button on a row that is not yet followed starts a PostFollowPost task on a
 * new cached thread pool. When the server returns true, the task marks the matching entry in mData
 * as followed, redraws the list, posts an EventBusMessage with code 280 carrying the followed
 * code, and shows a toast. Rows show the follow button only after setShowFollowButton(true) has
 * been called and the rows are bound again.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.UserTypeUtil;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class FocusFansFriendsAdapter extends SuperBaseAdapter<Fans> {

    private int type=0;
    private String source="";
    /**
     * Starts as false, so rows hide the follow button; the setter does not refresh rows that are
     * already drawn, so they keep their old state until they are bound again.
     */
    private boolean showFollowButton=false;
    private OnClickListener clickListener;
    /**
     * Holds only the most recently started follow task; each tap replaces the reference, and
     * earlier tasks keep running on their own.
     */
    private AsyncTask<String, Void, Boolean>followTask;
    private Context context;

    public FocusFansFriendsAdapter(Context context, List<Fans> data,int type,String source){
        super(context,data);
        this.type=type;
        this.source=source;
        this.context=context;
    }

    @Override
    protected int getItemViewLayoutId(int position, Fans item) {
        return R.layout.item_focus_contact_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Fans fans, int position) {
        // The signature can arrive as Java null or as the literal string "null"; both cases set
        // empty text so a reused row does not keep the previous entry's signature.
        if(fans.getSignFaith()!=null&&!"null".equals(fans.getSignFaith())){
            holder.setText(R.id.item_user_merit,""+fans.getSignFaith()+"");
        }else{
            holder.setText(R.id.item_user_merit,"");
        }

        if(!TextUtils.isEmpty(fans.getName())) {
            holder.setText(R.id.item_user_name, fans.getName());
        }

        ImageView iv_user_type = (ImageView)holder.getView(R.id.item_user_tag);
        ImageView iv_user_temple_type = (ImageView)holder.getView(R.id.item_user_temple_tag);

        UserTypeUtil.setUserTypeTag(iv_user_temple_type, iv_user_type, fans.getUserTypeValue());
        holder.setBackgroundRes(R.id.item_user_sex, SexUtil.getSexIconRes(fans.getSex()));

        // A null or empty image code falls back to the bundled default face drawable; both paths
        // apply the same rounded transform with radius 5, so every avatar gets the same corners.
        if(fans.getFaceImageCode()!=null&&!"".equals(fans.getFaceImageCode())){
            ImageLoadingManage.loadCenterCrop(context,fans.getFaceImageCode(),(ImageView) holder.getView(R.id.img_user_photo),new GlideRoundTransform(context, 5));
        }else{
            ImageLoadingManage.loadResourceWithTransform(context,R.drawable.default_face_image,(ImageView) holder.getView(R.id.img_user_photo),new GlideRoundTransform(context, 5));
        }

        // Followed entries get the enabled-style shape with grey text, and the rest get the normal
        // shape, the add-focus label and white text.
        if(showFollowButton){
            holder.setVisible(R.id.item_image_btn,true);
            if(fans.isFocous()){
                holder.setBackgroundRes(R.id.item_image_btn,R.drawable.shape_focous_enabled);
                holder.setText(R.id.item_image_btn,context.getString(R.string.gx_follow_yi));
                holder.setTextColor(R.id.item_image_btn, ContextCompat.getColor(context,R.color.color_9B));
            }else{
                holder.setBackgroundRes(R.id.item_image_btn,R.drawable.shape_focous_normal);
                holder.setText(R.id.item_image_btn,context.getString(R.string.add_focus));
                holder.setTextColor(R.id.item_image_btn,ContextCompat.getColor(context,R.color.white));
            }
        }else{
            holder.setVisible(R.id.item_image_btn,false);
        }
        // The listener is attached even when the button is hidden, but a hidden view receives no
        // taps; the early return stops a second follow request for a user already marked as
        // followed.
        holder.getView(R.id.item_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fans.isFocous()){
                    return;
                }
                // Each tap builds a new cached thread pool, so requests are not queued behind one
                // another; the user's code is the only argument that reaches doInBackground.
                followTask=new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(),fans.getCode());
            }
        });
    }

    public void setClickListener(OnClickListener listener){
        this.clickListener=listener;
    }

    public void setShowFollowButton(boolean showFollowButton){
        this.showFollowButton=showFollowButton;
    }


    /**
     * Sends a follow request for one user code off the main thread; onPostExecute then updates the
     * adapter's data and views on the main thread.
     */
    private class PostFollowPost extends AsyncTask<String,Void,Boolean>{
        private String followCode="";
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // The code is kept in a field because onPostExecute receives only the Boolean and
                // still needs to find the row to update.
                followCode=strings[0];
                // The DataHandle starts with false as its default and parses the response as a
                // Boolean; any exception is uploaded through ExCatch and reported as false, so no
                // row changes and no toast shows.
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.PostFollow(followCode,1), new TypeToken<Boolean>() {
                }.getType());
                return dataHandle.getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result){
            super.onPostExecute(result);
            try{
                if(result){
                    EventBus.getDefault().post(new EventBusMessage(280,followCode));
                    // Only the first entry whose code matches is marked; if the same user appears
                    // twice, later copies keep their old state. notifyDataSetChanged redraws every
                    // row so the button switches to the followed look.
                    for(int i=0;i<mData.size();i++){
                        if(followCode.equals(mData.get(i).getCode())){
                            mData.get(i).setFocous(true);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    // The success toast shows whenever the server returned true, even if no entry
                    // in the current list matched the code.
                    Toast.makeText(context, context.getString(R.string.focous_success),Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
    public interface OnClickListener{
        void onItemClick(Fans item);
    }
}
