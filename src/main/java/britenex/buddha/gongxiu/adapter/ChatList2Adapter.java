/*
 * Renders live chat rows as one line of text whose wording and color depend on the sender's user
 * class. Text messages (type 1) get a role or name prefix, and the part up to the first colon is
 * colored by a span while the rest stays black. Gift messages (type 6) show a role-specific phrase
 * followed by the gift part of the message, all in one color.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ChatList2Adapter extends SuperBaseAdapter<DtoGetLiveMsg> {
    private Context context;

    public ChatList2Adapter(Context context, List<DtoGetLiveMsg> data) {
        super(context, data);
        this.context = context;
    }

    /**
     * userClassId is rewritten on every bind, so it only ever holds the class of the row being
     * drawn. Classes -1, 0, 1 and 2 have their own wording. For any other class, or for a message
     * type other than 1 and 6, no text is set, so the view keeps what a recycled holder showed
     * before.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DtoGetLiveMsg item, int position) {
        try {
            userClassId = item.getUserClassId();
            ForegroundColorSpan foregroundColorSpan = null;
            switch (item.getMsgTypeId()) {
                case 1:
                    TextView textView = (TextView) holder.getView(R.id.chatlist2_text);
                    switch (userClassId) {
                        case -1:
                            textView.setText(context.getString(R.string.youke) + item.getMsg());
                            foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_99));
                            break;
                        case 0:
                            textView.setText(item.getSendName() + ":" + item.getMsg());
                            foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff510b03));
                            break;
                        case 1:
                            textView.setText(context.getString(R.string.zhuchiren) + item.getMsg());
                            foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ffccad52));
                            break;
                        case 2:
                            textView.setText(context.getString(R.string.net_chat_group_admin) + "-" + item.getSendName() + ":" + item.getMsg());
                            foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.rosepink));
                            break;
                    }
                    if (foregroundColorSpan != null) {
                        holder.setTextColorRes(R.id.chatlist2_text, R.color.black);
                        String data = textView.getText().toString();
                        SpannableStringBuilder builder = new SpannableStringBuilder(data);
                        // The span runs from 0 through the first colon; for name:hello it colors
                        // the first five characters, name:.
                        builder.setSpan(foregroundColorSpan, 0, data.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    }

                    break;
                case 6:
                    // Gift messages carry comma-separated fields and only the second one is shown.
                    // A message without a comma makes split[1] throw, and the catch below hands
                    // that to ExCatch.
                    String[] split = item.getMsg().split(",");
                    switch (userClassId) {
                        case -1:
                            holder.setText(R.id.chatlist2_text, context.getString(R.string.youke_songle) + split[1]);
                            break;
                        case 0:
                            holder.setText(R.id.chatlist2_text, item.getSendName() + context.getString(R.string.songle) + split[1]);
                            break;
                        case 1:
                            holder.setText(R.id.chatlist2_text, context.getString(R.string.zhuchiren_songle) + split[1]);
                            break;
                        case 2:
                            holder.setText(R.id.chatlist2_text, context.getString(R.string.guanliyuan_songle) + item.getSendName() + context.getString(R.string.songle) + split[1]);
                            break;
                    }
                    holder.setTextColorRes(R.id.chatlist2_text, R.color.color_ffccad52);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGetLiveMsg item) {
        return R.layout.adapter_chatlist2;
    }

    /**
     * Read only inside convert, where it holds the class of the row last bound.
     */
    private int userClassId;
}
