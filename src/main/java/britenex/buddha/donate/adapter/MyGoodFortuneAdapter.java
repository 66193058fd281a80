/*
 * Lists groups of donation records, one row per JSON string. Each row shows the year and date
 * label of its first record, a count line and a nested horizontal picture strip. onBindViewHolder
 * parses the row's JSON into DonateDetailListBean records and builds a new GoodDeedsPicAdapter for
 * them. It routes the strip's callbacks: a tap opens an image pager for type-308 records or a
 * certificate web page for others, and a long press sends the record id to the outer
 * ItemClickListener. Any exception during a bind goes to ExCatch.catchUpLoad, and the row keeps
 * whatever was set before the failure.
 */
package britenex.buddha.donate.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.TimeUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyGoodFortuneAdapter extends RecyclerView.Adapter<MyGoodFortuneAdapter.MyViewHolder> {

    public Activity activity;
    private ItemClickListener itemClickListener;
    /**
     * This field is overwritten on every bind, so it refers only to the strip of the row bound
     * most recently. Each row's RecyclerView keeps the adapter it was given.
     */
    private GoodDeedsPicAdapter picAdapter;
    /**
     * Each entry is a JSON array holding the records for one row.
     */
    private List<String> jsonList = new ArrayList<>();
    /**
     * One buffer is shared by all image-pager openings. It is cleared before the single memo URL
     * is added, so the pager always receives exactly one URL.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    public MyGoodFortuneAdapter(Activity activity, ItemClickListener itemClickListener) {
        super();
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView yearText;
        TextView monthDayText;
        TextView totalText;
        RecyclerView recyclerView;
        public MyViewHolder(View view) {
            super(view);
            yearText = view.findViewById(R.id.year);
            monthDayText = view.findViewById(R.id.month_day);
            totalText = view.findViewById(R.id.total);
            recyclerView = view.findViewById(R.id.recycler_view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_good_fortune, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // The TypeToken keeps the generic element type, so Gson builds DonateDetailListBean
            // objects rather than generic maps.
            Type type = new TypeToken<LinkedList<DonateDetailListBean>>() {
            }.getType();
            List<DonateDetailListBean> list = new Gson().fromJson(jsonList.get(position), type);
            // The year and date labels come from the first record only, so each row needs at least
            // one record. An empty array throws IndexOutOfBoundsException, which the catch below
            // handles, leaving the row's earlier text.
            holder.yearText.setText(TimeUtil.toChineseYear(list.get(0).getCreateTime()));
            holder.monthDayText.setText(TimeUtil.toRelativeDateLabel(list.get(0).getCreateTime()));
            // The total_pic format string receives the record count. For example, 3 parsed records
            // fill its placeholder with 3.
            holder.totalText.setText(String.format(activity.getString(R.string.total_pic), list.size()));
            picAdapter = new GoodDeedsPicAdapter(activity, new OnItemClickListen() {
                @Override
                public void onItemSelected(int pos, Object obj) {
                    DonateDetailListBean bean = (DonateDetailListBean) obj;
                    // This follows the strip's own split: a type-308 tile showed its memo image,
                    // so a tap opens that same URL in the pager at index 0.
                    if (bean.getConsumeTypeId() == 308) {
                        picUrls.clear();
                        picUrls.add(bean.getMemo());
                        Common.openImagePagerWithName(activity, 0, picUrls, true,false);
                    } else {
                        if (bean != null) {
                            // The certificate URL gets the consume type appended and the record id filled in
                            String url = HttpConstant.XSZS_URL + bean.getConsumeTypeId();
                            url = url.replace("id=", "id=" + bean.getId());
                            PayCertificateWebActivity.start(activity, activity.getString(R.string.certificate), url, "", false, true);
                        }
                    }
                }

                @Override
                public void onItemChildClicked(int pos, Object obj) {
                    // obj is the record id sent by GoodDeedsPicAdapter's long press. The cast
                    // unboxes it, and the outer listener receives the id rather than the bean.
                    int id = (int) obj;
                    itemClickListener.onItemClick(pos, id);
                }

                @Override
                public void onItemLongPressed(int pos, Object obj) {

                }
            });

            // A fresh horizontal layout manager is set on each bind, together with the newly built
            // strip adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(picAdapter);
            // The data is handed over after setAdapter. refreshData's notifyDataSetChanged then
            // makes the strip draw the parsed records.
            picAdapter.refreshData(list);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public int getItemCount() {
        return jsonList.size();
    }

    /**
     * The list must not be null. Each string is parsed only when its row is bound, so malformed
     * JSON fails at bind time, not here.
     */
    public void refreshData(List<String> list){
        jsonList.clear();
        jsonList.addAll(list);
        notifyDataSetChanged();
    }
}
