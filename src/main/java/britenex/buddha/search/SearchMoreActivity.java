/*
 * Shows one category of search results as a list. onCreate binds the views, then initView reads
 * the "data" extra and initData parses it. Its type_id picks the title text. Each element of its
 * "array" is copied with that type_id added, kept as a JSON string and handed to SearchAllAdapter.
 * When a row is tapped, its string comes back through the item listener, whose type_id chooses
 * which screen to open and which extras to pass. initView must run before initData, because
 * initData reads jsonData.
 */
package britenex.buddha.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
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
import britenex.buddha.search.adapter.SearchAllAdapter;
import britenex.buddha.temple.ActiveDetail;
import britenex.buddha.utils.BookJumpUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMoreActivity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Raw JSON from the intent's "data" extra; an empty value makes new JSONObject throw, so
     * initData only prints the exception and leaves the list unset.
     */
    private String jsonData = "";
    private SearchAllAdapter searchAdapter;

    public void initData() {
        try {
            final JSONObject jsonObject = new JSONObject(jsonData);

            // An unknown type_id leaves the title unchanged; a missing type_id throws and skips
            // the rest of initData, so no adapter is attached.
            switch (jsonObject.getString("type_id")) {
                case "2"://共修
                    titleName.setText("共修");
                    break;
                case "3"://资讯
                    titleName.setText("资讯");
                    break;
                case "10"://佛音
                    titleName.setText("佛音");
                    break;
                case "7"://寺院
                    titleName.setText("寺院");
                    break;
                case "11"://经书
                    titleName.setText("经书");
                    break;
                case "23"://动态
                    titleName.setText("动态");
                    break;
                case "31"://寺院代订
                    titleName.setText("寺院代订");
                    break;
            }
            // The listener receives the row's JSON string, including the type_id added below, and
            // dispatches on it with the same codes as the title switch.
            searchAdapter = new SearchAllAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    String json = (String) data;
                    Gson gson = new Gson();

                    try {
                        JSONObject object = new JSONObject(json);
                        switch (object.getString("type_id")) {
                            case "2"://共修
                                // A positive Id opens GxActivity with that id; zero or a negative
                                // Id opens GxListActivity with no extras.
                                if ((object.getInt("Id")) > 0) {
                                    startActivity(new Intent(SearchMoreActivity.this, GxActivity.class)
                                            .putExtra("gongxiu_id", object.getInt("Id")));
                                } else {
                                    startActivity(new Intent(SearchMoreActivity.this, GxListActivity.class));
                                }
                                break;
                            case "3"://资讯
                                // This case has its own catch, so a missing Id, NewsTypeId or
                                // Title is reported through ExCatch rather than only printed.
                                try {
                                    Intent intent = new Intent(SearchMoreActivity.this, NewsDetail.class);
                                    intent.putExtra("sanskritSoundTypeId1", object.getInt("Id"));
                                    intent.putExtra("sanskritSoundTypeId2", object.getInt("NewsTypeId"));
                                    intent.putExtra("name", object.getString("Title"));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    ExCatch.catchUpLoad(e);
                                }
                                break;
                            case "10"://佛音
                                // Gson maps the whole row onto the entity, and it ignores JSON
                                // fields such as the added type_id that have no matching field.
                                DtoSanskritSound file = gson.fromJson(json, DtoSanskritSound.class);
                                startActivity(new Intent(SearchMoreActivity.this, MusicPlayerActivity.class).putExtra("sanskrit_sound", file));
                                break;
                            case "7"://寺院
                                startActivity(new Intent(SearchMoreActivity.this, TemplePageActivity.class)
                                        .putExtra("temple_page_bean", gson.fromJson(json, TempleBean.class)));
                                break;
                            case "11"://经书
                                BookBean bookBean = gson.fromJson(json, BookBean.class);
                                BookJumpUtils bookJumpUtils = new BookJumpUtils(SearchMoreActivity.this);
                                // Book navigation is delegated to BookJumpUtils, which is given
                                // the parsed bean's type id and URL.
                                bookJumpUtils.jump(bookBean.getTypeId(), bookBean, bookBean.getUrl());
                                break;
                            case "23"://动态
                                DynamicListModel dynamicListModel = gson.fromJson(json, DynamicListModel.class);
                                startActivity(new Intent(SearchMoreActivity.this, DynamicDetailActivity.class)
                                        .putExtra("dynamic_data", dynamicListModel));
                                break;
                            case "31"://寺院代订
                                startActivity(new Intent(SearchMoreActivity.this, ActiveDetail.class)
                                        .putExtra("Id", object.getInt("Id")));
                                break;
                        }
                    } catch (JSONException e) {
                        // A parse failure here only prints, so the tap opens nothing.
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(searchAdapter);

            // "array" is read as a string and parsed again, so this works whether the value is a
            // JSON array or an array encoded inside a string.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("array"));
            List<String> data = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = new JSONObject(jsonArray.getString(i));
                // Each element is tagged with the parent type_id, because SearchAllAdapter and the
                // click listener both switch on it per row.
                obj.put("type_id", jsonObject.getString("type_id"));
                data.add(obj.toString());
            }
            // Replaces the adapter's whole list in one step and redraws it.
            searchAdapter.refreshData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves jsonData null instead of empty.
            jsonData = intent.getStringExtra("data");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_more);
        // Binding must come after setContentView so the views exist, and before initData, which
        // uses titleName and recyclerView.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @OnClick(R.id.return_img)
    public void onViewClicked(View view) {
        // Only the back image is bound to this handler; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
        }
    }
}
