/*
 * Builds the grouped search results page. Each outer item is a JSON string with a "type_id" and an
 * "array" of matches, shown as a header label over a nested SearchMoreAdapter list. Binding a
 * group copies at most three matches into the nested list and stamps each with the group's
 * type_id; SearchMoreAdapter uses that value to lay out the match, and the nested click handler
 * uses it to pick the screen to open. Tapping a match starts an activity directly from this class,
 * while tapping the more control passes the whole group string to the outer ItemClickListener.
 */
package britenex.buddha.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.utils.BookJumpUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTypeAdapter extends RecyclerView.Adapter<SearchTypeAdapter.MyViewHolder> {

    /**
     * Reassigned on every bind, so it refers only to the adapter of the most recently bound group;
     * each holder's RecyclerView keeps the instance it was given.
     */
    private SearchMoreAdapter moreAdapter;
    private List<String> items = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public SearchTypeAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            JSONObject object = new JSONObject(items.get(position));
            // The header label is chosen from the same seven type_id values that SearchMoreAdapter
            // and the click handler below recognise. Any other value leaves the recycled label
            // unchanged.
            switch (object.getString("type_id")) {
                case "2":
                    holder.typeName.setText("共修");
                    break;
                case "3":
                    holder.typeName.setText("资讯");
                    break;
                case "7":
                    holder.typeName.setText("寺院");
                    break;
                case "10":
                    holder.typeName.setText("佛音");
                    break;
                case "11":
                    holder.typeName.setText("经书");
                    break;
                case "23":
                    holder.typeName.setText("动态");
                    break;
                case "31":
                    holder.typeName.setText("寺院代订");
                    break;
            }
            // A fresh nested adapter and listener are created per bind. Its click handler
            // therefore only receives the strings passed to refreshData below, each already
            // carrying type_id.
            moreAdapter = new SearchMoreAdapter(context, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object obj) {
                    // obj is the child row's JSON string. Gson is used for the types whose screens
                    // take a whole bean parsed from that string.
                    String str = (String) obj;
                    Gson gson = new Gson();
                    try {
                        JSONObject object = new JSONObject(str);
                        switch (object.getString("type_id")) {
                            case "2":
                                // An Id of zero or below opens GxListActivity instead of a
                                // specific GxActivity.
                                if (object.getInt("Id") > 0) {
                                    context.startActivity(new Intent(context, GxActivity.class).putExtra("gongxiu_id", object.getInt("Id")));
                                } else {
                                    context.startActivity(new Intent(context, GxListActivity.class));
                                }
                                break;
                            case "3":
                                // This case catches any Exception and hands it to
                                // ExCatch.catchUpLoad. The other cases rely only on the outer
                                // JSONException catch.
                                try {
                                    Intent in = new Intent(context, NewsDetail.class);
                                    in.putExtra("sanskritSoundTypeId1", object.getInt("Id"));
                                    in.putExtra("sanskritSoundTypeId2", object.getInt("NewsTypeId"));
                                    in.putExtra("name", object.getString("Title"));
                                    context.startActivity(in);
                                } catch (Exception e) {
                                    ExCatch.catchUpLoad(e);
                                }
                                break;
                            case "7":
                                // The full child JSON, including the added type_id key, is mapped
                                // onto the bean; Gson skips keys with no matching field.
                                TempleBean templeBean = gson.fromJson(str, TempleBean.class);
                                context.startActivity(new Intent(context, TemplePageActivity.class).putExtra("temple_page_bean", templeBean));
                                break;
                            case "10":
                                DtoSanskritSound sanskritSound = gson.fromJson(str, DtoSanskritSound.class);
                                context.startActivity(new Intent(context, MusicPlayerActivity.class).putExtra("sanskrit_sound", sanskritSound));
                                break;
                            case "11":
                                BookBean bookBean = gson.fromJson(str, BookBean.class);
                                // BookJumpUtils receives the bean's type id and URL along with the
                                // bean itself.
                                new BookJumpUtils(context).jump(bookBean.getTypeId(),bookBean,bookBean.getUrl());
                                break;
                            case "23":
                                DynamicListModel dynamicListModel = gson.fromJson(str, DynamicListModel.class);
                                context.startActivity(new Intent(context, DynamicDetailActivity.class).putExtra("dynamic_data", dynamicListModel));
                                break;
                            case "31":
                                context.startActivity(new Intent(context, ActiveDetail.class).putExtra("Id", object.getInt("Id")));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(moreAdapter);
            // "array" is read as a string and parsed again, so a JSON array in the group becomes
            // its text form first.
            JSONArray arrays = new JSONArray(object.getString("array"));
            List<String> lists = new ArrayList<>();
            // More than three matches shows the more control and keeps only the first three. For
            // example, five matches show entries 0 to 2, while two matches show both and hide the
            // control. An empty array gives an empty nested list.
            if (arrays.length() > 3) {
                holder.moreLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    // Each entry must itself be a JSON object. It is parsed into a new object, so
                    // adding type_id leaves the group's own array untouched.
                    JSONObject jsonObject = new JSONObject(arrays.getString(i));
                    jsonObject.put("type_id", object.getString("type_id"));
                    lists.add(jsonObject.toString());
                }
            } else {
                holder.moreLayout.setVisibility(View.GONE);
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject jsonObject = new JSONObject(arrays.getString(i));
                    jsonObject.put("type_id", object.getString("type_id"));
                    lists.add(jsonObject.toString());
                }
            }
            moreAdapter.refreshData(lists);
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The more control passes the whole group string, including the untrimmed
                    // array, so the receiver gets every match and not just the three shown.
                    itemClickListener.onItemClick(position, items.get(position));
                }
            });
            // As in the child rows, only the last group hides its divider, and both states are set
            // because holders are recycled.
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Replaces all groups and redraws. Each rebind also rebuilds every visible group's nested
     * adapter.
     */
    public void refreshData(List<String> lists) {
        items.clear();
        items.addAll(lists);
        notifyDataSetChanged();
    }


    /**
     * Holds the header label, the more control, the nested list and the divider for one group row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        LinearLayout moreLayout;
        RecyclerView recyclerView;
        View divider;

        public MyViewHolder(View view) {
            super(view);
            typeName = view.findViewById(R.id.type_name);
            moreLayout = view.findViewById(R.id.more);
            recyclerView = view.findViewById(R.id.recycler_view);
            divider = view.findViewById(R.id.view);
        }
    }
}
