/*
 * Renders the comments on a dynamic post. Each row shows the author's avatar and name, a relative
 * time, like and report counts, an optional section title, body text with expression spans and a
 * nested list of replies. convert sets the shared fields, then calls the bind helpers in turn, and
 * ends with bindClickListeners so every tap handler captures that row's model and position. Taps
 * on the author, body, like and report controls go to the host's CommentApterLisenter, or to the
 * login screen when the user is not logged in. Deleting a comment or reply instead posts an
 * EventBusMessage on the default EventBus that carries the affected models and positions.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicCommentListAdapter extends SuperBaseAdapter<DynamicCommentItemModel> {
    /**
     * Points to the same list handed to the superclass. convert uses its size only to find the
     * last row.
     */
    private List<DynamicCommentItemModel> comments = new ArrayList<>();
    private Context context;

    public DynamicCommentListAdapter(Context context, List<DynamicCommentItemModel> data) {
        super(context, data);
        this.comments = data;
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, DynamicCommentItemModel item) {
        return R.layout.item_dynamic_comment_list;
    }

    /**
     * Runs last in convert. Every handler captures the model and position from the time of
     * binding, so callbacks report that bound position.
     */
    private void bindClickListeners(final BaseViewHolder holder, final DynamicCommentItemModel temp, final int position) {

        holder.getView(R.id.item_dynamic_comment_user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserCenter(temp);
            }
        });

        holder.getView(R.id.item_dynamic_comment_user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserCenter(temp);
            }
        });

        // Icon tap: calls onThumbClick with no login check, then picks the branch from
        // getIsThumb() as read after the listener returns. The change is made on the views only;
        // this adapter never changes the model's thumb state or count.
        holder.getView(R.id.item_dynamic_comment_dian_zan_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                   listener.onThumbClick(temp, position);
                    // Treated as a new like: the love_animal view replaces the icon, the count
                    // turns gold and shows the model count plus one (9 thumbs displays the short
                    // form of 10). After 1000 ms the icon returns with the love drawable and the
                    // animation view is hidden.
                    if(temp.getIsThumb()!=1) {
                        holder.getView(R.id.love_animal).setVisibility(View.VISIBLE);
                        holder.getView(R.id.item_dynamic_comment_dian_zan_icon).setVisibility(View.GONE);
                        holder.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_ffccad52);
                        holder.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountShort(context,temp.getTotalThumbs()+1));
                        // 点赞的时候点赞的动画
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.getView(R.id.item_dynamic_comment_dian_zan_icon).setVisibility(View.VISIBLE);
                                holder.getView(R.id.love_animal).setVisibility(View.GONE);
                                ((ImageView) holder.getView(R.id.item_dynamic_comment_dian_zan_icon)).setImageResource(R.drawable.love);
                            }
                        }, 1000);

                    }else {
                        // Treated as an unlike: grey count colour, no_love icon and the model
                        // count minus one, for example 10 displays as 9.
                        holder.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_ffc4c2be);
                        ((ImageView) holder.getView(R.id.item_dynamic_comment_dian_zan_icon)).setImageResource(R.drawable.no_love);
                        holder.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountShort(context,temp.getTotalThumbs()-1));
                    }
                }
            }
        });


        // Tapping the count text works like the icon but requires login first. A logged-out user
        // gets a toast and the login screen, and onThumbClick is not called. Its unlike colour is
        // black, the same as convert's unliked state.
        holder.getView(R.id.item_dynamic_comment_dian_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    if (UserInfo.isLogin()) {
                       listener.onThumbClick(temp, position);

                        if(temp.getIsThumb()!=1) {
                            holder.getView(R.id.love_animal).setVisibility(View.VISIBLE);
                            holder.getView(R.id.item_dynamic_comment_dian_zan_icon).setVisibility(View.GONE);
                            holder.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_ffccad52);
                            holder.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountShort(context,temp.getTotalThumbs()+1));
                            // 点赞的时候点赞的动画
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.getView(R.id.item_dynamic_comment_dian_zan_icon).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.love_animal).setVisibility(View.GONE);
                                    ((ImageView) holder.getView(R.id.item_dynamic_comment_dian_zan_icon)).setImageResource(R.drawable.love);
                                }
                            }, 1000);


                        }else {
                            holder.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.black);
                            ((ImageView) holder.getView(R.id.item_dynamic_comment_dian_zan_icon)).setImageResource(R.drawable.no_love);
                            holder.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountShort(context,temp.getTotalThumbs()-1));
                        }

                    } else {
                        Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(context, LoginActivity.class);
                    }
                }

            }
        });

        // The whole row and the body text both open the comment through onCommentClick with the
        // same model and position.
        holder.getView(R.id.item_dynamic_comment_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCommentClick(temp, position);
                }
            }
        });

        holder.getView(R.id.item_dynamic_comment_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCommentClick(temp, position);
                }
            }
        });


        holder.getView(R.id.item_dynamic_report_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReportClick(temp, position);
            }
        });

        // The list order is part of the message: index 0 is the comment model and index 1 its
        // position. Subscribers to the default EventBus do the removal, not this adapter.
        holder.getView(R.id.item_dynamic_comment_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> objects = new ArrayList<>();
                objects.add(temp);
                objects.add(position);
                // 115: 删除评论
                EventBusMessage eventBusMessage = new EventBusMessage(115,objects);
                EventBus.getDefault().post(eventBusMessage);
            }
        });

    }


    /**
     * A logged-in user opens the other user's centre with the comment author's code, name and face
     * image passed as Intent extras; otherwise the user is sent to login.
     */
    private void openUserCenter(DynamicCommentItemModel temp) {
        if (MainApplication.userInfo.isLogin()) {//去他人用户中心
            context.startActivity((new Intent(context, OtherUserCenterActivity.class))
                    .putExtra("user_code", temp.getCode())
                    .putExtra("user_name", temp.getName())
                    .putExtra("user_face_image", temp.getFaceImageCode())
            );
        } else {
            //未登陆，去登陆
            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            ActivityUtil.startActivity(context, LoginActivity.class);
        }
    }


    /**
     * Any exception while showing the auth icons is passed to ExCatch.catchUpLoad, so a bad user
     * type does not stop the rest of the row from binding.
     */
    private void bindUserType(final BaseViewHolder holder, final DynamicCommentItemModel temp, final int position) {
        try {
            ImageView ivUserType = holder.getView(R.id.item_dynamic_publish_user_tag);
            ImageView imgTemp = holder.getView(R.id.item_dynamic_publish_temple_tag);
            UserTypeUtil.showAuthIcons(imgTemp, ivUserType, temp.getUserTypeValue());

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Both the title and the "more comments" view are set visible or hidden on every bind, because
     * recycled rows would otherwise keep the previous comment's state.
     */
    private void bindTitle(final BaseViewHolder holder, DynamicCommentItemModel temp, int position) {
        if (!TextUtils.isEmpty(temp.title)) {
            holder.setText(R.id.item_dynamic_comment_title, temp.title);
            holder.setVisible(R.id.item_dynamic_comment_title, true);
        } else {
            holder.setVisible(R.id.item_dynamic_comment_title, false);
        }

        if (temp.showMoreHotComment) {
            holder.setVisible(R.id.item_dynamic_comment_more_comment, true);
        } else {
            holder.setVisible(R.id.item_dynamic_comment_more_comment, false);
        }
    }

    /**
     * Builds a new DynamicReplyListAdapter on each bind from the full reply list, its size and the
     * comment's showAllReply flag, then sets a new layout manager on the nested RecyclerView.
     */
    private void bindReplies(BaseViewHolder holder, final DynamicCommentItemModel temp, final int position) {
        if (temp.getReplys() != null && temp.getReplys().size() > 0) {
            final DynamicReplyListAdapter dynamicReplyListAdapter = new DynamicReplyListAdapter(context, temp.getReplys(), temp.getReplys().size(),temp.showAllReply);
            final RecyclerView recyclerView = holder.getView(R.id.item_dynamic_comment_list);
            recyclerView.setAdapter(dynamicReplyListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            dynamicReplyListAdapter.notifyDataSetChanged();

            // onItemCopy forwards the comment and reply positions to onReplyClick and scrolls the
            // nested list to that reply. onItemClick only sets showAllReply on the model, so the
            // expanded list appears the next time this row is bound.
            dynamicReplyListAdapter.setItemClickListener(new DynamicReplyListAdapter.MyItemClickListener() {
                @Override
                public void onItemCopy(View view, int pos, final DynamicReplyItemModel reply) {
                    if(listener!=null)
                    {
                       listener.onReplyClick(position, pos);
                        recyclerView.smoothScrollToPosition(pos);
                    }
                }

                @Override
                public void onItemClick(View view, int pos, DynamicReplyItemModel reply) {
                    temp.showAllReply = true;
                }

                // Message list order: comment model, comment position, reply model, reply
                // position.
                @Override
                public void onItemDelete(View view, int pos, DynamicReplyItemModel reply) {
                    List<Object> objects = new ArrayList<>();
                    objects.add(temp);
                    objects.add(position);
                    objects.add(reply);
                    objects.add(pos);
                    // 114: 删除回复
                    EventBusMessage eventBusMessage = new EventBusMessage(114,objects);
                    EventBus.getDefault().post(eventBusMessage);
                }


            });
            holder.setVisible(R.id.item_dynamic_comment_list, true);

        } else {
            // A null or empty reply list hides the nested RecyclerView.
            holder.setVisible(R.id.item_dynamic_comment_list, false);
        }
    }

    /**
     * The body is converted to Traditional Chinese first, then FaceConversionUtil replaces
     * expression codes with spans inside that SpannableString. An empty body hides the view.
     */
    private void bindContent(BaseViewHolder holder, DynamicCommentItemModel temp, int position) {
        if (!TextUtils.isEmpty(temp.getContents())) {
            holder.setVisible(R.id.item_dynamic_comment_content, true);
            SpannableString spannableString = new SpannableString(Utils.toTraditionalChinese(temp.getContents()));
            FaceConversionUtil.getInstance().replaceExpressions(context, "", spannableString);
            holder.setText(R.id.item_dynamic_comment_content, spannableString);
        } else {
            holder.setVisible(R.id.item_dynamic_comment_content, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicCommentItemModel item, int position) {

        DynamicCommentItemModel temp = item;
        // 用户姓名
        holder.setText(R.id.item_dynamic_comment_user_name, Utils.toTraditionalChinese(temp.getName()));
        // Hides the divider only on the last row; with 5 comments only position 4 loses it.
        if(position==comments.size()-1)
        {
            holder.getView(R.id.view).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        }
        // 用户头像
        if (temp.getFaceImageCode() == null || "".equals(temp.getFaceImageCode())) {
            // A null or empty face image code uses the default face drawable with the same
            // GlideRoundTransform as a loaded avatar.
            ImageLoadingManage.loadResourceWithTransform(context, R.drawable.default_face_image
                    , holder.getView(R.id.item_dynamic_comment_user_image)
                    , new GlideRoundTransform(context,5));
        } else {
            ImageLoadingManage.loadCenterCrop(context, temp.getFaceImageCode(),
                    holder.getView(R.id.item_dynamic_comment_user_image)
                    , new GlideRoundTransform(context,5));
        }
        // 加载时间
        holder.setText(R.id.item_dynamic_comment_time, RelativeDateFormat.formatRelativeTime(context, temp.getCreateTime()));

        // The delete control appears only when getIsMy() is 1.
        if(temp.getIsMy()==1){
            holder.setVisible(R.id.item_dynamic_comment_delete, true);
        }else{
            holder.setVisible(R.id.item_dynamic_comment_delete, false);
        }
        // 是否有自己的点赞动作 0 代表无，1代表有
        // 1代表已经点赞的样子 ，0代表没有点赞的样子
        if (temp.getIsThumb() == 1) {
            ((ImageView) holder.getView(R.id.item_dynamic_comment_dian_zan_icon)).setImageResource(R.drawable.love);
            holder.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.color_ffccad52);
        } else {
            ((ImageView) holder.getView(R.id.item_dynamic_comment_dian_zan_icon)).setImageResource(R.drawable.no_love);
            holder.setTextColorRes(R.id.item_dynamic_comment_dian_zan, R.color.black);
        }
        // Shows the stored thumb count through formatCountShort. The like handlers later show this
        // value plus or minus one without updating the model.
        int totalThumbs = temp.getTotalThumbs();
        // 评论的点赞数
        holder.setText(R.id.item_dynamic_comment_dian_zan, Utils.formatCountShort(context,totalThumbs));
        // The report count uses the same short count format as the thumb count.
        holder.setText(R.id.item_dynamic_report_num, Utils.formatCountShort(context,temp.getTotalReport()));
        // These helpers run after the shared fields; bindClickListeners goes last so its handlers
        // capture the fully bound row.
        bindTitle(holder, temp, position);
        bindUserType(holder, temp, position);
        bindContent(holder, temp, position);
        bindReplies(holder, temp, position);
        bindClickListeners(holder, temp, position);
    }

    /**
     * The host's callback target. Each handler reads it when the tap happens, so it can be set
     * after the rows are bound.
     */
    private CommentApterLisenter listener;

    public CommentApterLisenter getListener() {
        return listener;
    }

    public void setListener(CommentApterLisenter listener) {
        this.listener = listener;
    }

    public interface CommentApterLisenter{
        void onCommentClick(DynamicCommentItemModel item,int pos);
        void onReportClick(DynamicCommentItemModel item,int pos);
        void onThumbClick(DynamicCommentItemModel item,int pos);
        /**
         * The first argument is the comment's position in this list and the second is the reply's
         * position within that comment's nested list.
         */
        void onReplyClick(int commentPos,int replyPos);
    }
}
