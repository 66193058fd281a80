/*
 * Shows recommended users in a plain RecyclerView.Adapter, inflating item_focus_recommend rows
 * that each hold a name, a round avatar, a follow button and a delete button. The adapter reads
 * the caller's list directly for both the item count and binding. Follow and avatar taps first
 * check UserInfo.isLogin; when the user is logged out they show a toast and open LoginActivity. A
 * logged-in follow tap runs PostFollowPost, which on success marks the entry followed, redraws the
 * list, posts EventBusMessage 280 and shows a toast. Delete taps go to the OnClickListener with
 * the item and its position, so removal is left to the caller.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MasterRecomAdapter extends RecyclerView.Adapter{

    private int type=0;
    private String source="";
    private boolean showFollowButton=false;
    private OnClickListener clickListener;
    /**
     * Replaced in the constructor by the caller's own list reference, not a copy, so changes the
     * caller makes to that list show up after the next notify call.
     */
    private List<Fans>fans=new ArrayList<>();
    private AsyncTask<String, Void, Boolean> followTask;

    private Context context;
    public MasterRecomAdapter(Context context,List<Fans>fans,int type,String source){
        this.type=type;
        this.source=source;
        this.context=context;
        this.fans=fans;
    }



    public void setClickListener(OnClickListener listener){
        this.clickListener=listener;
    }

    public void setShowFollowButton(boolean showFollowButton){
        this.showFollowButton=showFollowButton;
    }

    /**
     * The list passed to the constructor must not be null, since its size is read here.
     */
    @Override
    public int getItemCount() {
        return fans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's own ViewHolder
        // type.
        final ViewHolder viewHolder=(ViewHolder)holder;
        final Fans item=fans.get(position);
        // Any exception while binding is uploaded through ExCatch, which leaves that row partly
        // bound instead of crashing the list.
        try{
            if(!TextUtils.isEmpty(item.getName())){
                viewHolder.nameText.setText(item.getName());
            }

            // The image code is passed on without an empty check here; what happens for a null or
            // empty code is up to ImageLoadingManage.
            ImageLoadingManage.setRoundFaceImage(item.getFaceImageCode(),viewHolder.photo);

            if(showFollowButton){
                viewHolder.followButton.setVisibility(View.VISIBLE);
                if(item.isFocous()){
                    viewHolder.followButton.setBackgroundResource(R.drawable.shape_focous_enabled);
                    viewHolder.followButton.setText(context.getString(R.string.gx_follow_yi));
                    viewHolder.followButton.setTextColor(ContextCompat.getColor(context,R.color.color_9B));
                }else{
                    viewHolder.followButton.setBackgroundResource(R.drawable.shape_focous_normal);
                    viewHolder.followButton.setText(context.getString(R.string.add_focus));
                    viewHolder.followButton.setTextColor(ContextCompat.getColor(context,R.color.white));
                }
            }else{
                viewHolder.followButton.setVisibility(View.GONE);
            }


            viewHolder.followButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Login is checked when the button is tapped, not when the row is bound, so a
                    // user who logs in after the list was drawn can follow without a rebind.
                    if(UserInfo.isLogin()){
                        if(item.isFocous()){
                            return;
                        }
                        // A new cached thread pool is built for each tap, and followTask is
                        // overwritten each time while earlier tasks keep running.
                        followTask=new MasterRecomAdapter.PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(),item.getCode());
                    }else{
                        Toast.makeText(context, context.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }

                }
            });

            // Opens the tapped user's center by code only for a logged-in user; otherwise it runs
            // the same login prompt as the follow button.
            viewHolder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserInfo.isLogin()){
                        Utils.openUserCenter(context,item.getCode());
                    }else{
                        Toast.makeText(context, context.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }

                }
            });

            // The position is the one captured when this row was bound; it is not read from the
            // holder again at tap time.
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onItemClick(item,position);
                    }
                }
            });


        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false because RecyclerView attaches the
        // view itself; viewType is ignored since every row uses the same layout.
        View view=LayoutInflater.from(context).inflate(R.layout.item_focus_recommend,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four child views once per inflated row so binding does not repeat findViewById;
     * the follow button is a TextView styled through its background drawable.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameText,followButton;
        ImageView photo,deleteButton;
        public ViewHolder(View itemView) {
            super(itemView);
            photo= (ImageView) itemView.findViewById(R.id.img_user_photo);
            nameText=(TextView)itemView.findViewById(R.id.item_user_name);
            followButton=(TextView)itemView.findViewById(R.id.item_image_btn);
            deleteButton=(ImageView)itemView.findViewById(R.id.item_delete_btn);
        }
    }

    /**
     * Runs the same follow request as the fans list adapter, but marks the result in this
     * adapter's fans list.
     */
    private class PostFollowPost extends AsyncTask<String,Void,Boolean> {
        private String followCode="";
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Kept in a field so onPostExecute, which receives only the Boolean, can find the
                // entry to mark.
                followCode=strings[0];
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.PostFollow(followCode,1), new TypeToken<Boolean>() {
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
                    // Only the first entry whose code matches is marked; notifyDataSetChanged
                    // redraws every row so its button shows the followed style.
                    for(int i=0;i<fans.size();i++){
                        if(followCode.equals(fans.get(i).getCode())){
                            fans.get(i).setFocous(true);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    Toast.makeText(context, context.getString(R.string.focous_success),Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * The position lets the caller remove or update the matching entry in its own list, which is
     * the same list this adapter reads.
     */
    public interface OnClickListener{
        void onItemClick(Fans item,int position);
    }

}
