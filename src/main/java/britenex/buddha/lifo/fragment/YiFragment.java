/*
 * Lists six calendar categories whose entries come from string-array resources, and opens the
 * calendar detail screen with index 0 when an entry is tapped. onCreateView binds the
 * RecyclerView, initView builds one CalendarTypeBean per name in calendar_type by matching it
 * positionally with an icon and an entry list, and initData gives those beans to
 * CalendarSelectAdapter. initView has to precede initData because initData reads typeBeans;
 * onDestroyView releases the binding.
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
import britenex.buddha.lifo.adapter.CalendarSelectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private CalendarSelectAdapter yiAdapter;
    private List<CalendarTypeBean> typeBeans;
    private List<String> hotList;
    private List<String> marriageList;
    private List<String> lifeList;
    private List<String> sacrificeList;
    private List<String> buildingList;
    private List<String> commercialList;
    /**
     * Keys are category positions: 0 hot, 1 marriage, 2 life, 3 sacrifice, 4 building, 5
     * commercial, the same indexes the loop in initView uses.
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
        // Each click from the adapter is routed to openCalendarDetail.
        yiAdapter = new CalendarSelectAdapter(getContext(), (position, item) -> openCalendarDetail(position, item));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(yiAdapter);
        // initView has already filled typeBeans, since onCreateView runs it before this method.
        yiAdapter.refreshData(typeBeans);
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

        // Icon positions mirror the listsByType keys, e.g. position 0 gives calendar_hot_icon with
        // the hot entries; calendar_type may list at most six names or typeIcons[i] throws.
        typeIcons = new int[]{R.drawable.calendar_hot_icon, R.drawable.calendar_marriage_icon, R.drawable.calendar_life_icon
                , R.drawable.calendar_sacrifice_icon, R.drawable.calendar_building_icon, R.drawable.calendar_industrial_icon
        };
        for (int i = 0; i < typeNames.length; i++) {
            CalendarTypeBean typeBean = new CalendarTypeBean();
            typeBean.setTypeName(typeNames[i]);
            typeBean.setDrawable(typeIcons[i]);
            // A position without a key in listsByType gets null here.
            typeBean.setList(listsByType.get(i));
            typeBeans.add(typeBean);
        }
    }

    private void openCalendarDetail(int position, Object item) {
        // The adapter must pass a String; anything else fails this cast.
        String s = (String) item;
        // Extras carry the tapped entry, the yi title and index 0, where JiFragment sends index 1
        // with the ji title.
        startActivity(new Intent(getContext(), CalendarDetailActivity.class)
                .putExtra("typeName", s).putExtra("titleName", getString(R.string.yi))
                .putExtra("index", 0));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_select, null);
        // Binding precedes initData, which configures recyclerView.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerView back to null so the destroyed view is no longer referenced.
        ButterKnife.unbind(this);
    }
}
