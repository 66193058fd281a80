/*
 * Shows a vertical list of two bodhisattva categories, each filled from string-array resources,
 * and opens a birthday detail screen when an entry is tapped. onCreateView binds the RecyclerView,
 * then initView builds one CalendarTypeBean per category name by pairing it with an icon and an
 * entry list of the same index, and initData hands those beans to the adapter. typeBeans is shared
 * state, so initView has to run before initData; onDestroyView releases the view binding.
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
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.BuddhaBirthdayDetailActivity;
import britenex.buddha.lifo.adapter.CalendarBirthSelectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuddhaBirthdayFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private CalendarBirthSelectAdapter birthSelectAdapter;
    private List<CalendarTypeBean> typeBeans;
    private List<String> hotBodhisattvaList;
    private List<String> allBodhisattvaList;
    /**
     * Keys are category positions: 0 holds the hot entries and 1 the full list.
     */
    private Map<Integer, List<String>> bodhisattvaListsByType;
    private String[] typeNames;
    private int[] typeIcons;
    private String[] hotBodhisattvas;
    private String[] allBodhisattvas;

    private void initData() {
        birthSelectAdapter = new CalendarBirthSelectAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The adapter must deliver a String entry here, since it is cast directly; it
                // becomes the typeName extra, while the title comes from the buddha_birthday
                // string.
                String s = (String) o;
                startActivity(new Intent(getContext(), BuddhaBirthdayDetailActivity.class)
                        .putExtra("typeName", s)
                        .putExtra("titleName", getString(R.string.buddha_birthday)));
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(birthSelectAdapter);
        birthSelectAdapter.refreshData(typeBeans);
    }

    private void initView() {
        typeBeans = new ArrayList<>();
        hotBodhisattvaList = new ArrayList<>();
        allBodhisattvaList = new ArrayList<>();
        typeNames = getResources().getStringArray(R.array.calendar_bodhisattva_type);
        hotBodhisattvas = getResources().getStringArray(R.array.calendar_hot_bodhisattva);
        allBodhisattvas = getResources().getStringArray(R.array.calendar_all_bodhisattva);
        bodhisattvaListsByType = new HashMap<>();
        hotBodhisattvaList.addAll(Arrays.asList(hotBodhisattvas));
        allBodhisattvaList.addAll(Arrays.asList(allBodhisattvas));
        bodhisattvaListsByType.put(0, hotBodhisattvaList);
        bodhisattvaListsByType.put(1, allBodhisattvaList);

        // Icons line up with typeNames by index, so calendar_bodhisattva_type may hold at most two
        // names or typeIcons[i] throws.
        typeIcons = new int[]{R.drawable.calendar_hot_icon, R.drawable.calendar_type_icon
        };
        for (int i = 0; i < typeNames.length; i++) {
            CalendarTypeBean typeBean = new CalendarTypeBean();
            typeBean.setTypeName(typeNames[i]);
            typeBean.setDrawable(typeIcons[i]);
            // For i = 0 this yields the hot list and for i = 1 the full list; any other index gets
            // null from the map.
            typeBean.setList(bodhisattvaListsByType.get(i));
            typeBeans.add(typeBean);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_select, null);
        // Binding must come before initData, which configures recyclerView.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView so the fragment keeps no reference to the destroyed view hierarchy.
        ButterKnife.unbind(this);
    }
}
