/*
 * Lists six calendar categories, each holding entries read from string-array resources, and opens
 * the calendar detail screen with index 1 when an entry is tapped. onCreateView binds the
 * RecyclerView, initView builds one CalendarTypeBean per name in calendar_type by pairing it
 * positionally with an icon and an entry list, and initData passes those beans to
 * CalendarJiSelectAdapter. initView must run first because initData reads typeBeans; onDestroyView
 * releases the binding.
 */
package britenex.buddha.lifo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.CalendarTypeBean;
import britenex.buddha.lifo.CalendarDetailActivity;
import britenex.buddha.lifo.adapter.CalendarJiSelectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private CalendarJiSelectAdapter jiAdapter;
    private List<CalendarTypeBean> typeBeans;
    private List<String> hotList;
    private List<String> marriageList;
    private List<String> lifeList;
    private List<String> sacrificeList;
    private List<String> buildingList;
    private List<String> commercialList;
    /**
     * Maps category position to its entries: 0 hot, 1 marriage, 2 life, 3 sacrifice, 4 building, 5
     * commercial; the loop in initView looks lists up by the same index.
     */
    private Map<Integer, List<String>> listsByType;
    private String[] typeNames;
    private int[] typeIcons;
    private String[] hotItems;
    private String[] marriageItems;
    private String[] lifeItems;
    private String[] sacrificeItems;
    private String[] buildingItems;
    private String[] commercialItems;

    private void initData() {
        // The lambda forwards every click to openCalendarDetail.
        jiAdapter = new CalendarJiSelectAdapter(getContext(), (position, item) -> openCalendarDetail(position, item));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(jiAdapter);
        // typeBeans is already filled at this point, because onCreateView calls initView first.
        jiAdapter.refreshData(typeBeans);
    }

    private void initView() {
        typeBeans = new ArrayList<>();
        hotList = new ArrayList<>();
        marriageList = new ArrayList<>();
        lifeList = new ArrayList<>();
        sacrificeList = new ArrayList<>();
        buildingList = new ArrayList<>();
        commercialList = new ArrayList<>();
        typeNames = getResources().getStringArray(R.array.calendar_type);
        hotItems = getResources().getStringArray(R.array.calendar_hot);
        marriageItems = getResources().getStringArray(R.array.calendar_marriage);
        lifeItems = getResources().getStringArray(R.array.calendar_life);
        sacrificeItems = getResources().getStringArray(R.array.calendar_sacrifice);
        buildingItems = getResources().getStringArray(R.array.calendar_building);
        commercialItems = getResources().getStringArray(R.array.calendar_commercial);
        listsByType = new HashMap<>();
        hotList.addAll(Arrays.asList(hotItems));
        marriageList.addAll(Arrays.asList(marriageItems));
        lifeList.addAll(Arrays.asList(lifeItems));
        sacrificeList.addAll(Arrays.asList(sacrificeItems));
        buildingList.addAll(Arrays.asList(buildingItems));
        commercialList.addAll(Arrays.asList(commercialItems));
        listsByType.put(0, hotList);
        listsByType.put(1, marriageList);
        listsByType.put(2, lifeList);
        listsByType.put(3, sacrificeList);
        listsByType.put(4, buildingList);
        listsByType.put(5, commercialList);

        // Icon order matches the listsByType keys, e.g. position 5 pairs the commercial entries
        // with calendar_industrial_icon; calendar_type may have at most six names or typeIcons[i]
        // throws.
        typeIcons = new int[]{R.drawable.calendar_hot_icon, R.drawable.calendar_marriage_icon, R.drawable.calendar_life_icon
                , R.drawable.calendar_sacrifice_icon, R.drawable.calendar_building_icon, R.drawable.calendar_industrial_icon
        };
        for (int i = 0; i < typeNames.length; i++) {
            CalendarTypeBean typeBean = new CalendarTypeBean();
            typeBean.setTypeName(typeNames[i]);
            typeBean.setDrawable(typeIcons[i]);
            // An index with no key in listsByType yields null here.
            typeBean.setList(listsByType.get(i));
            typeBeans.add(typeBean);
        }
    }

    private void openCalendarDetail(int position, Object item) {
        // The adapter must hand over a String; any other type fails this cast.
        String s = (String) item;
        // Extras carry the tapped entry, the ji title and index 1, where YiFragment sends index 0
        // with the yi title.
        startActivity(new Intent(getContext(), CalendarDetailActivity.class)
                .putExtra("typeName", s).putExtra("titleName", getString(R.string.ji))
                .putExtra("index", 1));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_select, null);
        // Binding comes before initData, which sets up recyclerView.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView so no reference to the destroyed view remains.
        ButterKnife.unbind(this);
    }
}
