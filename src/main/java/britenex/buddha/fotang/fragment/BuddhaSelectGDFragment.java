/*
 * Shows, in a four-column grid, the stored buddha beans allowed for one page position, leaving out
 * any whose id is in the given id list. newInstance packs the position, a bean and the id list
 * into the arguments. onViewCreated then calls initView, initData and initEvent in that order.
 * initView builds the adapter over the shared buddhaList. initData reads the arguments and loads
 * and sorts every DAO row, then loadBuddhas copies the allowed rows into buddhaList. initEvent
 * opens the details activity for the clicked entry.
 */
package britenex.buddha.fotang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.BuddhaDetailsGDActivity;
import britenex.buddha.fotang.adapter.BuddhaSelectGDAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuddhaSelectGDFragment extends BaseFragment {

    /**
     * Selects the filter in loadBuddhas. Cases 0 to 4 add rows, and any other value leaves
     * buddhaList empty.
     */
    private int position;
    /**
     * Not read here; it is only passed on to the details activity under fo_tang_buddha_bean.
     */
    private GDBuddhaBean buddhaBean;
    /**
     * Rows actually shown. The adapter receives this list, and the click handler indexes into it.
     */
    private List<GDBuddhaBean> buddhaList = new ArrayList<>();
    /**
     * Every row from GDBuddhaDao, sorted by order before loadBuddhas reads it by index.
     */
    private List<GDBuddhaBean> daoBuddhas = new ArrayList<>();
    private GDBuddhaDao dao;
    private BuddhaSelectGDAdapter adapter;
    @Bind(R.id.buddhaselect_superrecyclerbiew)
    SuperRecyclerView mBuddhaselectSuperrecyclerbiew;
    /**
     * Buddha ids to leave out; containsBuddha checks against it.
     */
    private ArrayList<Integer> buddhaIntList = new ArrayList<>();

    public BuddhaSelectGDFragment() {
    }

    /**
     * The arguments travel in a Bundle, so initData must read them back with the same three keys.
     */
    public static BuddhaSelectGDFragment newInstance(int position,
                                                     GDBuddhaBean buddhaBean, ArrayList<Integer> buddhaIntList) {
        BuddhaSelectGDFragment fragment = new BuddhaSelectGDFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fo_tang_buddha_bean", buddhaBean);
        bundle.putInt("common_position", position);
        bundle.putSerializable("fo_tang_buddha_list", buddhaIntList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = View.inflate(getContext(), R.layout.fragment_buddhaselect,
                null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    /**
     * initView must run first because initEvent calls adapter.setOnItemClickListener. The adapter
     * is built over buddhaList before initData fills it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        try {
            // Defaults to 0, the unfiltered case, when common_position is absent.
            position = this.getArguments().getInt("common_position", 0);
            buddhaBean = (GDBuddhaBean) this.getArguments().getSerializable(
                    "fo_tang_buddha_bean");
            buddhaIntList = (ArrayList<Integer>) this.getArguments()
                    .getSerializable("fo_tang_buddha_list");
            dao = new GDBuddhaDao(getContext());
            daoBuddhas = dao.loadAll();
            // Sorts ascending by getOrder. For example, orders 3 and 1 compare to 2, so the
            // order-1 bean comes first and becomes row 0 for loadBuddhas.
            Collections.sort(daoBuddhas, new Comparator<GDBuddhaBean>() {

                @Override
                public int compare(GDBuddhaBean lhs, GDBuddhaBean rhs) {
                    return lhs.getOrder() - rhs.getOrder();
                }
            });
            loadBuddhas();
        } catch (Exception e) {
            // Any failure here, including a bad cast of the arguments, is reported and leaves
            // buddhaList as far as it got.
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View convertView, Object item, int position) {
                Intent intent = new Intent(getContext(),
                        BuddhaDetailsGDActivity.class)
                        .putExtra("type", getString(R.string.lifo_gongqing))
                        .putExtra("buddha_details",
                                (Serializable) buddhaList.get(position))
                        .putExtra("fo_tang_buddha_bean", buddhaBean);
                startActivity(intent);

            }
        });
    }

    private void initView() {
        // 4 is the column count; items fill rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                getContext(), 4);
        mBuddhaselectSuperrecyclerbiew.setLayoutManager(gridLayoutManager);
        adapter = new BuddhaSelectGDAdapter(getContext(), buddhaList);
        mBuddhaselectSuperrecyclerbiew.setRefreshEnabled(false);
        mBuddhaselectSuperrecyclerbiew.setLoadMoreEnabled(false);
        mBuddhaselectSuperrecyclerbiew.setAdapter(adapter);
    }

    /**
     * Linear scan comparing each stored Integer with the bean's buddhaId. It returns true at the
     * first match and false for an empty list.
     */
    private boolean containsBuddha(GDBuddhaBean gdBuddhaBean) {
        boolean fuc = false;
        for (int i = 0; i < this.buddhaIntList.size(); i++) {
            if (this.buddhaIntList.get(i).intValue() == gdBuddhaBean.getBuddhaId()) {
                fuc = true;
                break;
            }
        }
        return fuc;
    }

    /**
     * Index 0 of the constants is skipped and daoBuddhas is read at i - 1. The table must hold at
     * least BUDDHA_IMAGE_RES.length - 1 rows, or the get throws and the list stays partly filled.
     */
    private void loadBuddhas() {
        try {
            String[] booksName = getResources().getStringArray(
                    R.array.xiuxing_fo_name);
            String[] spellName = getResources().getStringArray(
                    R.array.xiuxing_fo_name);
            String[] buddhaContents = getResources().getStringArray(
                    R.array.buddha_contents);
            // Case 0 takes every index. Case 1 skips 10, 11, 12, 14 and 15. Case 2 skips only 15.
            // Case 3 keeps 1 and indices above 4 except 9, 11, 12 and 15. Case 4 skips 14 and 15.
            // For example, with position 3 and i = 3, both i < 2 and i > 4 are false, so row 2 is
            // not shown.
            switch (this.position) {
                case 0:
                    for (int i = 1; i < FoTangConstants.BUDDHA_IMAGE_RES.length; i++) {
                        new GDBuddhaBean(booksName[i], spellName[i],
                                buddhaContents[i], i, "", 0, "", 0, "", 0, "");
                        // Constant index i maps to sorted row i - 1, so i = 1 gives the
                        // lowest-order row. The row is added only when its id is not in
                        // buddhaIntList.
                        if (!this.containsBuddha(this.daoBuddhas.get(i - 1))) {
                            this.buddhaList.add(this.daoBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 1:
                case 2:
                    if (this.position == 1) {
                        for (int i = 1; i < FoTangConstants.BUDDHA_IMAGE_RES.length; i++) {
                            if (i != 10 && i != 11 && i != 12 && i != 14 && i != 15) {
                                new GDBuddhaBean(booksName[i], spellName[i],
                                        buddhaContents[i], i, "", 0, "", 0, "", 0,
                                        "");
                                if (!this.containsBuddha(this.daoBuddhas.get(i - 1))) {
                                    this.buddhaList.add(this.daoBuddhas.get(i - 1));
                                }
                            }
                        }
                    } else {
                        for (int i = 1; i < FoTangConstants.BUDDHA_IMAGE_RES.length; i++) {
                            if (i != 15) {
                                new GDBuddhaBean(booksName[i], spellName[i],
                                        buddhaContents[i], i, "", 0, "", 0, "", 0,
                                        "");
                                if (!this.containsBuddha(this.daoBuddhas.get(i - 1))) {
                                    this.buddhaList.add(this.daoBuddhas.get(i - 1));
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    for (int i = 1; i < FoTangConstants.BUDDHA_IMAGE_RES.length; i++) {
                        if ((i < 2 || i > 4) && i != 9 && i != 11 && i != 12
                                && i != 15) {
                            new GDBuddhaBean(booksName[i], spellName[i],
                                    buddhaContents[i], i, "", 0, "", 0, "", 0, "");
                            if (!this.containsBuddha(this.daoBuddhas.get(i - 1))) {
                                this.buddhaList.add(this.daoBuddhas.get(i - 1));
                            }
                        }
                    }
                    break;
                case 4:
                    for (int i = 1; i < FoTangConstants.BUDDHA_IMAGE_RES.length; i++) {
                        if (i != 14 && i != 15) {
                            new GDBuddhaBean(booksName[i], spellName[i],
                                    buddhaContents[i], i, "", 0, "", 0, "", 0, "");
                            if (!this.containsBuddha(this.daoBuddhas.get(i - 1))) {
                                this.buddhaList.add(this.daoBuddhas.get(i - 1));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Report the exception; rows added before it stay in buddhaList.
            ExCatch.catchUpLoad(e);
        }
    }
}
