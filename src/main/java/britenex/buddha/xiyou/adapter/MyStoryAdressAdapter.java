/*
 * Shows stories grouped by area: one row per area, with the area's name above a nested list of
 * that area's stories. Each element given to refreshData is a JSON array of StoryInfoBean.
 * onBindViewHolder parses it with Gson, names the row from the first story's area id through
 * updateAreaName, and hands the parsed list to a new MyStoryRecordAdapter inside the row. After
 * layout, a posted task stretches the row's content layout to the nested list's measured height.
 */
package britenex.buddha.xiyou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.StoryInfoBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyStoryAdressAdapter extends RecyclerView.Adapter<MyStoryAdressAdapter.MyViewHolder> {
    private List<String> areas = new ArrayList<>();
    /**
     * Scratch value written by updateAreaName and read right after it in the same bind. It holds
     * the last area named, not a value kept per row.
     */
    private String areaName = "";
    private Context context;
    /**
     * Replaced by a fresh adapter on each bind, so it refers only to the nested adapter of the
     * most recently bound row.
     */
    private MyStoryRecordAdapter recordAdapter;

    public MyStoryAdressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyStoryAdressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_story_address, parent, false);
        return new MyStoryAdressAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyStoryAdressAdapter.MyViewHolder holder, int position) {
        try{
            // The TypeToken keeps the generic element type at run time, so Gson builds
            // StoryInfoBean objects instead of generic maps.
            Type type = new TypeToken<LinkedList<StoryInfoBean>>() {}.getType();
            LinkedList<StoryInfoBean> list = new Gson().fromJson(areas.get(position), type);
            // An empty JSON array makes get(0) throw, and malformed JSON makes fromJson throw.
            // Either way the catch below reports it and the row keeps whatever it showed before.
            StoryInfoBean storyInfoBean = list.get(0);
            updateAreaName(storyInfoBean.getAreaId()); //更新地理区域
            holder.areaNameView.setText(areaName);
            recordAdapter = new MyStoryRecordAdapter(context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(recordAdapter);
            recordAdapter.refreshData(list);

            // Deferred with post so it runs after the nested RecyclerView has been laid out and
            // has a real height. It runs later, outside this try block, and the cast requires
            // contentLayout to sit inside a RelativeLayout.
            holder.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
                    linearParams.height = holder.recyclerView.getHeight();
                    holder.contentLayout.setLayoutParams(linearParams);
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView areaNameView;
        RecyclerView recyclerView;
        LinearLayout contentLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            areaNameView = itemView.findViewById(R.id.area_name);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            contentLayout = itemView.findViewById(R.id.view_layout);
        }
    }

    public void refreshData(List<String> list) {
        areas.clear();
        areas.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Ids 1 to 23 each map to a fixed name. Any other id, including 0 or a negative value, sets
     * the name to the empty string, so the area title shows blank.
     */
    private void updateAreaName(int areaId) {
        switch (areaId) {
            case 1: areaName = "长安";
                break;
            case 2: areaName = "秦州";
                break;
            case 3: areaName = "凉州";
                break;
            case 4: areaName = "甘州";
                break;
            case 5: areaName = "敦煌";
                break;
            case 6: areaName = "玉门关";
                break;
            case 7: areaName = "伊吾";
                break;
            case 8: areaName = "高昌";
                break;
            case 9: areaName = "阿耆尼国";
                break;
            case 10: areaName = "屈支国";
                break;
            case 11: areaName = "跋逯迦国";
                break;
            case 12: areaName = "凌山";
                break;
            case 13: areaName = "大清池";
                break;
            case 14: areaName = "素叶城";
                break;
            case 15: areaName = "昭武九姓七国";
                break;
            case 16: areaName = "铁门";
                break;
            case 17: areaName = "今阿富汗北境";
                break;
            case 18: areaName = "大雪山";
                break;
            case 19: areaName = "今阿富汗贝格拉姆";
                break;
            case 20: areaName = "巴基斯坦白沙瓦城";
                break;
            case 21: areaName = "旁遮普";
                break;
            case 22: areaName = "曲女城";
                break;
            case 23: areaName = "那烂陀寺";
                break;
            default:
                areaName = "";
                break;
        }
    }

    /**
     * Converts density-independent pixels to pixels using the display's density, truncating toward
     * zero. For example, 10 dp at density 2.0 gives 20, and 3 dp at density 1.5 gives 4.5,
     * truncated to 4.
     */
    public int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }
}
