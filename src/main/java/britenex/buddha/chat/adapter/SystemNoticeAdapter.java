/*
 * Renders system notices from DtoSysMessage entries, each with a title, a relative time, HTML
 * content, an optional banner image and an unread dot. Rows with sub type 90 or 91 show refuse and
 * accept controls. Sub type 90 posts EventBusMessage 330 or 331 with the ids [invitation id,
 * position, message id] for another component to handle. Sub type 91 handles the choice here: it
 * updates isSelect, switches the row at once, and runs RefuseInvite or JoinGroup on a new cached
 * thread pool. On a positive server result those tasks save the message id and status (1 for
 * refused, 2 for joined) through WestwardInvitationStatusDao; otherwise they show a toast and call
 * clearSelection.
 */
package britenex.buddha.chat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.WestwardInvitationStatusDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.WestwardInvitationStatusBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.RelativeDateFormat;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SystemNoticeAdapter extends SuperBaseAdapter<DtoSysMessage> {
    private final Context context;
    private OnClickListener clickListener;
    private WestwardInvitationStatusDao invitationStatusDao;
    /**
     * One bean is shared by both tasks and refilled before each save; onPostExecute runs on the
     * main thread, so two saves use it one after the other.
     */
    private WestwardInvitationStatusBean invitationStatus;
    private static final String TAG = "SystemNoticeAdapter";

    public SystemNoticeAdapter(Context context, List<DtoSysMessage> data) {
        super(context, data);
        this.context=context;
        invitationStatusDao = new WestwardInvitationStatusDao(context);
        invitationStatus = new WestwardInvitationStatusBean();
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoSysMessage item) {
        return R.layout.item_system_notice;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DtoSysMessage item, final int position) {
        // Any exception while binding, such as malformed JSON in RId or a non-numeric RId for sub
        // type 91, is uploaded through ExCatch and stops binding the rest of that row's views.
        try{

        LogUtil.getInstance().logDebug(TAG, "SystemMessageAdapter: " + item);
            String time=RelativeDateFormat.formatRelativeTime(context,item.getCreateTime());
        if(!time.contains(context.getString(R.string.gx_before))){
            time += context.getString(R.string.gx_before);
        }

        if(!TextUtils.isEmpty(item.getTitle())){
            holder.setText(R.id.item_notice_title,item.getTitle());
        }
        if(!TextUtils.isEmpty(item.getCreateTime())){
                holder.setText(R.id.item_notice_time,RelativeDateFormat.formatRelativeTime(context,item.getCreateTime()));
        }

        if(!TextUtils.isEmpty(item.getContents())){
            // Contents are parsed as HTML, so tags in a message are rendered as styled spans
            // instead of literal text.
            holder.setText(R.id.item_notice_content,Html.fromHtml(item.getContents()));
        }


        if(!TextUtils.isEmpty(item.getPicUrl())){
                // A placeholder bar image shows while the picture loads; rows without a picture
                // hide the view so a reused row does not keep an old image.
                ImageLoadingManage.loadImageWithPlaceholder(context, item.getPicUrl(),(ImageView) holder.getView(R.id.item_notice_bg),R.drawable.sheet_default_bar_bg);
                holder.setVisible(R.id.item_notice_bg,true);
        }else{
            holder.setVisible(R.id.item_notice_bg,false);
        }

        // Any isRead value other than 1, 0 included, shows the unread tag.
        if(item.getIsRead()==1){
            holder.setVisible(R.id.item_notice_unread_tag,false);
        }else{
            holder.setVisible(R.id.item_notice_unread_tag,true);
        }
        // For sub type 90 the buttons are always shown and the outcome is handled by an EventBus
        // subscriber, so this adapter keeps no selected state for these rows.
        if (item.getMsgSubTypeId() == 90) {
            holder.setVisible(R.id.view, true);
            holder.setVisible(R.id.operation_layout, true);
            holder.setVisible(R.id.has_refuse, false);
            holder.setVisible(R.id.has_agree, false);
            holder.setVisible(R.id.item_notice_detail_layout, false);
            // Stays 0 when RId is empty, and subscribers then receive 0 as the invitation id.
            int invitationId = 0;
            String RId = item.getRId();
            if (!TextUtils.isEmpty(RId)) {
                // Here RId holds a JSON object; optInt returns 0 when InviteId is missing.
                JSONObject jsonObject = new JSONObject(RId);
                invitationId = jsonObject.optInt("InviteId");
                String formUserCode = jsonObject.optString("FromUserCode");
            }
            // A final copy is needed because the click listeners below capture it.
            final int finalInvitationId = invitationId;
            holder.setOnClickListener(R.id.refuse_invited_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list order is fixed as invitation id, the row position at bind time,
                    // then message id; subscribers to 330 (refuse button) and 331 (receive button)
                    // read the values by index.
                    List<Integer> ids = new ArrayList<>();
                    ids.add(finalInvitationId);
                    ids.add(position);
                    ids.add(item.getId());
                    EventBus.getDefault().post(new EventBusMessage(330, ids));
                }
            });
            holder.setOnClickListener(R.id.receive_invited_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(finalInvitationId);
                    ids.add(position);
                    ids.add(item.getId());
                    EventBus.getDefault().post(new EventBusMessage(331, ids));
                }
            });
        } else if (item.getMsgSubTypeId() == 91) {
                // For sub type 91, isSelect records the choice (1 refused, 2 agreed, any other
                // value undecided) and picks which of the three status views is visible.
                holder.setVisible(R.id.item_notice_detail_layout,false);
                holder.setVisible(R.id.view,true);



            if (item.getIsSelect() == 1) {
                holder.setVisible(R.id.operation_layout, false);
                holder.setVisible(R.id.has_refuse, true);
                holder.setVisible(R.id.has_agree, false);

            } else if (item.getIsSelect() == 2) {
                holder.setVisible(R.id.operation_layout, false);
                holder.setVisible(R.id.has_refuse, false);
                holder.setVisible(R.id.has_agree, true);
            } else {
                holder.setVisible(R.id.has_refuse, false);
                holder.setVisible(R.id.has_agree, false);
                holder.setVisible(R.id.operation_layout, true);
            }
            // Here RId is a bare integer; "12" gives 12, while a non-numeric value throws before
            // any listener is set and ends binding through the catch below.
            int invitationId = Integer.parseInt(item.getRId());
            // The lambdas capture this holder, so the visible state switches on the row that was
            // tapped.
            holder.setOnClickListener(R.id.refuse_invited_btn, v -> onRefuseClick(holder, item, v));
            holder.setOnClickListener(R.id.receive_invited_btn, v -> onJoinClick(holder, invitationId, item, v));

        }else{
            // Other notices hide every invitation view. The detail layout shows when typeId is
            // non-zero, except that typeId 1 also needs a non-empty toUrl: typeId 2 shows it,
            // typeId 1 with an empty toUrl hides it, and typeId 0 always hides it.
            holder.setVisible(R.id.operation_layout, false);
            holder.setVisible(R.id.has_refuse, false);
            holder.setVisible(R.id.has_agree, false);
            holder.setVisible(R.id.view, false);
            if(item.getTypeId()!=0&&(item.getTypeId()!=1||!TextUtils.isEmpty(item.getToUrl()))){
                holder.setVisible(R.id.item_notice_detail_layout,true);
            }else{
                holder.setVisible(R.id.item_notice_detail_layout,false);
            }

        }

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * The row switches to "agreed" before the request returns; a failure shows a toast and offers
     * the buttons again.
     */
    private void onJoinClick(BaseViewHolder holder, int invitationId, DtoSysMessage item, View v) {
        // isSelect is set to 2 before the request, so a rebind while the call runs keeps the
        // agreed look.
        item.setIsSelect(2);
        holder.setVisible(R.id.operation_layout, false);
        holder.setVisible(R.id.has_refuse, false);
        holder.setVisible(R.id.has_agree, true);
        new JoinGroup().executeOnExecutor(Executors.newCachedThreadPool(), invitationId, item.getId());
    }

    /**
     * Mirrors onJoinClick with isSelect 1 and the refused view; only the message id is sent, and
     * RefuseInvite uses it both as the request key and as the saved message id.
     */
    private void onRefuseClick(BaseViewHolder holder, DtoSysMessage item, View v) {
        item.setIsSelect(1);
        holder.setVisible(R.id.operation_layout, false);
        holder.setVisible(R.id.has_refuse, true);
        holder.setVisible(R.id.has_agree, false);
        new RefuseInvite().executeOnExecutor(Executors.newCachedThreadPool(), item.getId());
    }

    public void setClickListener(OnClickListener listener){
        this.clickListener=listener;
    }

    /**
     * Offers the buttons again on the row of a message whose refuse or accept failed.
     */
    private void clearSelection(int messageId) {
        // Every message with this id is reset, then the whole list is redrawn because the row's
        // position is not known here.
        for (DtoSysMessage message : mData) {
            if (message.getId() == messageId) {
                message.setIsSelect(0);
            }
        }
        notifyDataSetChanged();
    }



    public interface OnClickListener{
        void onItemClick(DtoSysMessage item, int position);
    }

    private class RefuseInvite extends AsyncTask<Integer,Void,Integer> {
        /**
         * Set in doInBackground so that onPostExecute saves the status for, and clears the
         * selection of, the same message.
         */
        int messageId = 0;

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                messageId = integers[0];
                // The DataHandle defaults to 0 and parses the response as an integer, where any
                // value above 0 means success.
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(0).appCallPost(AppCallPost.RefuseInvite(integers[0]), new TypeToken<Integer>() {
                }.getType());
                return dataHandle.getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result){
            super.onPostExecute(result);
            try{
                // A result of 0 or less counts as failure and resets the row through
                // clearSelection; success records status 1 for this message id.
                if(result>0){
                        Toast.makeText(context, context.getString(R.string.success_refuse_invite),Toast.LENGTH_SHORT).show();
                        invitationStatus.setMessageId(messageId);
                        invitationStatus.setStatus(1);
                        invitationStatusDao.save(invitationStatus);
                }else{
                        Toast.makeText(context, context.getString(R.string.fail_refuse_invite),Toast.LENGTH_SHORT).show();
                        clearSelection(messageId);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Takes two arguments in order: the invitation id for the request, then the message id for the
     * saved status.
     */
    private class JoinGroup extends AsyncTask<Integer,Void,Integer> {
        int messageId = 0;

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                // integers[1] is the message id and integers[0] the invitation id, matching the
                // order onJoinClick passes them in.
                messageId = integers[1];
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(0).appCallPost(AppCallPost.JoinGroup(integers[0]), new TypeToken<Integer>() {
                }.getType());
                return dataHandle.getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result){
            super.onPostExecute(result);
            try{
                // Success records status 2; a result of 0 or less resets the row the same way a
                // failed refusal does.
                if(result>0){
                        Toast.makeText(context, context.getString(R.string.success_join_group),Toast.LENGTH_SHORT).show();

                        invitationStatus.setMessageId(messageId);
                        invitationStatus.setStatus(2);
                        invitationStatusDao.save(invitationStatus);
                }else{
                        Toast.makeText(context, context.getString(R.string.fail_join_group),Toast.LENGTH_SHORT).show();
                        clearSelection(messageId);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
