/*
 * Shows a list of feedback entries that the starting Intent passes in as a JSON array string.
 * onCreate inflates the layout and binds views. It then calls initView, which reads the
 * "ListFeedback" and "title" extras into fields, and only after that initData, which parses them.
 * Swapping those two calls would parse a still-null list. initData turns each array element into a
 * FeedBackBean and hands the list to the adapter, switching between the list and the no-data
 * layout. Either return control closes the screen.
 */
package britenex.buddha.temple;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.temple.adapter.ActiveFeedBackAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ActiveFeedBack extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private ActiveFeedBackAdapter adapter;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    private String feedbackList;
    /**
     * getStringExtra returns null when the extra is absent, so initView replaces this empty
     * default with null in that case.
     */
    private String title = "";

    public void initData() {
        adapter = new ActiveFeedBackAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The title reaches the adapter before any data, so it is in place when the first rows are
        // drawn.
        adapter.setTitle(title);

        try {
            // Null means there was no Intent or no "ListFeedback" extra, and the empty-state
            // layout is shown.
            if (feedbackList != null) {
                JSONArray array = new JSONArray(feedbackList);
                List<FeedBackBean> list = new ArrayList<FeedBackBean>();
                // A parsed but empty array, such as "[]", also falls through to the no-data
                // layout.
                if (array.length() > 0)
                {
                    // Visibility switches to the list before the loop, so if an element fails
                    // partway the list view stays visible but the adapter never receives the
                    // partial list.
                    noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                        FeedBackBean bean = new FeedBackBean();
                        // getString and getInt throw JSONException when the key is missing or has
                        // the wrong type, which ends the whole parse in the catch below.
                        bean.setContents(array.getJSONObject(i).getString("Contents"));
                        bean.setPicUrl(array.getJSONObject(i).getString("PicUrl"));
                        bean.setInfoTypeId(array.getJSONObject(i).getInt("InfoTypeId"));
                        list.add(bean);
                    }
                    adapter.refreshData(list);
                } else
                {
                    noData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                }
            } else
            {
                noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        } catch (JSONException e) {
            // Malformed JSON is only printed; when it fails at the JSONArray constructor, neither
            // view's visibility is changed.
            e.printStackTrace();
        }
    }

    public void initView() {
        Intent intent = this.getIntent();
        if (intent != null) {
            feedbackList = intent.getStringExtra("ListFeedback");
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_feed_back);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is torn down.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.return_image, R.id.return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
        }
    }
}
