/*
 * Binds PracticeItemBean rows into one layout for a SuperBaseAdapter list, in two shapes chosen by
 * operTypeId. Type 3000 becomes a monthly ranking row with merit total and rank, whose button
 * opens the ranking page in CommonWebActivity for logged-in users; every other type becomes a
 * practice row with picture, tip text, day progress and an inactive button. Both shapes share a
 * progress bar set from the ratio of done days to the days in the current month. When
 * Config.isRelease is false, title, button text and contents are first converted with
 * JChineseConvertor.s2t.
 */
package britenex.buddha.fragment.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.config.Config;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.net.URLEncoder;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class PracticeListAdapter extends SuperBaseAdapter<PracticeItemBean> {

    private Context context;

    public PracticeListAdapter(Context context, List<PracticeItemBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, PracticeItemBean item) {
        return R.layout.item_practice_item_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, PracticeItemBean item, int i) {
        try {
            // Days in the current month drive both the progress text and the bar; 0 falls back to
            // 30 so the ratio below never divides by zero.
            int month_day = DateUtil.getDaysInCurrentMonth();
            if (month_day == 0) {
                month_day = 30;
            }
            String title = item.getTitle();
            String btnText = item.getBtnText();
            String dataContents = item.getDataContents();
            // If conversion throws partway, values already converted stay converted and the rest
            // keep the item's original text.
            if (Config.isRelease == false) {
                try {
                    JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
                    title = jChineseConvertor.s2t(item.getTitle());
                    btnText = jChineseConvertor.s2t(item.getBtnText());
                    dataContents = jChineseConvertor.s2t(item.getDataContents());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Holders are recycled across both shapes, so each branch sets the visibility of every
            // shared view it uses.
            if (item.getOperTypeId() == 3000) {
                //展示月榜之星
                holder.setVisible(R.id.practice_photo_iv, false);
                holder.setText(R.id.practice_month_title, title);
                holder.setVisible(R.id.practice_month_title, true);
                holder.setVisible(R.id.practice_name, false);
                holder.setVisible(R.id.practice_progress, false);
                holder.setText(R.id.practice_tip, "+ " + item.getDataTotalMeritValue());
                holder.setVisible(R.id.practice_merit_icon, true);
                holder.setTextColor(R.id.practice_tip,
                        ContextCompat.getColor(context, R.color.color_ffccad52));

                // Ranks above 5000 show as "5000+"; 5000 and below show the number itself.
                String ranks = item.getDataOrders() > 5000 ? "5000+" : String.valueOf(item.getDataOrders());
                holder.setText(R.id.practice_goto_btn, String.format(
                        context.getString(R.string.practice_month_rank),
                        ranks));

                // Only logged-in users get the ranking click listener.
                if (UserInfo.isLogin()) {
                    TextView btn = holder.getView(R.id.practice_goto_btn);
                    try {
                        btn.setClickable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    holder.setOnClickListener(
                            R.id.practice_goto_btn,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String loadUrl = HttpConstant.GDY_URL;
                                    String address = loadUrl;
                                    // Login is checked again at click time; when it holds, the
                                    // URL-encoded user code is appended to GDY_URL, and the same
                                    // string is passed as both the load URL and the address.
                                    if (UserInfo.isLogin()) {
                                        loadUrl = loadUrl
                                                + URLEncoder
                                                .encode(MainApplication.userInfo
                                                        .getCode());
                                        address = loadUrl;
                                    }

                                    CommonWebActivity
                                            .startWeb(context, context
                                                            .getString(R.string.month_rank),
                                                    loadUrl, address, false,
                                                    true);
                                }
                            });
                }

            } else {
                //其他
                holder.setVisible(R.id.practice_photo_iv, true);
                ImageLoadingManage.loadBitmapNoCrossfade(context, item.getBgUrl(), holder.getView(R.id.practice_photo_iv));
                holder.setVisible(R.id.practice_month_title, false);
                holder.setText(R.id.practice_tip, dataContents);
                // Two or more days without practice turns the tip red and hides the merit icon;
                // otherwise the tip is grey and the icon shows.
                if (item.getDataLastNotDoDays() >= 2) {
                    holder.setTextColor(R.id.practice_tip, ContextCompat.getColor(context, R.color.red));
                    holder.setVisible(R.id.practice_merit_icon, false);
                } else {
                    holder.setTextColor(R.id.practice_tip, ContextCompat.getColor(context, R.color.color_99));
                    holder.setVisible(R.id.practice_merit_icon, true);
                }
                // Must come after the colour choice, since empty original contents hide the icon
                // whatever the days count decided.
                if (TextUtils.isEmpty(item.getDataContents())) {
                    holder.setVisible(R.id.practice_merit_icon, false);
                }
                holder.setVisible(R.id.practice_name, true);
                holder.setText(R.id.practice_name, title);
                holder.setTextColor(R.id.practice_name, ContextCompat.getColor(context, R.color.black));
                holder.setVisible(R.id.practice_progress, true);
                // Formats done days against days in the month, for example 15 and 30.
                holder.setText(R.id.practice_progress, String.format(context
                                .getString(R.string.practice_progress_format),
                        item.getDataDayNums(), month_day));

                holder.setVisible(R.id.practice_month_merit_icon, false);
                holder.setText(R.id.practice_goto_btn, btnText);
                // Clearing the listener and clickability stops a row recycled from a ranking row
                // from keeping its web-page click.
                TextView btn = holder.getView(R.id.practice_goto_btn);
                try {
                    btn.setOnClickListener(null);
                    btn.setClickable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // In its own try so a failure here is reported without undoing the text already bound.
            try {
                double n = (double) item.getDataDayNums();
                double m = (double) month_day;
                ProgressBar practice_progressbar = holder.getView(R.id.practice_progressbar);
                double rate = n / m;
                // The ratio is scaled to thousandths and truncated; 15 of 30 days gives 0.5 and
                // progress 500, and 31 of 31 gives 1000.
                int progress = (int) (rate * 1000);
                practice_progressbar.setProgress(progress);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        } catch (Exception e) {
            // Any other binding failure is reported through ExCatch.
            ExCatch.catchUpLoad(e);
        }
    }

}
