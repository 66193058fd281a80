/*
 * Starts a location request through LocationPresenter, and when a fix arrives turns its place
 * names into a list of PoiItem rows. Tapping a row or the "none" button posts the choice on the
 * default EventBus and closes the screen. The presenter is destroyed along with the activity.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.LoactionAdapter;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.RecyclerViewManage;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the place shown with a dynamic: the places of the current fix (point of interest,
 * street address, district, city), or none. The choice goes back to the publish screen as event
 * 111 (null for none).
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener {
    private LocationPresenter locationPresenter;
    /**
     * Handed to the adapter at creation. The click handler reads rows from it by position, and
     * showPlaces refills it in place before notifying the adapter.
     */
    private List<PoiItem> places = new ArrayList<>();
    private LoactionAdapter adapter;
    private TextView mTipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.dynamic_location_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.location_none).setOnClickListener(this);
        mTipText = (TextView) findViewById(R.id.location_tip);
        SuperRecyclerView recyclerView = (SuperRecyclerView) findViewById(R.id.location_recycle_view);
        adapter = new LoactionAdapter(this, -1, places);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupPlainList(recyclerView, adapter, manage.createLinearLayoutManager(1));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<PoiItem>() {
            @Override
            public void onItemClick(View view, PoiItem item, int position) {
                choose(places.get(position));
            }
        });

        // The tip shows the searching text until the first fix replaces it.
        mTipText.setText(R.string.dynamic_location_searching);
        locationPresenter = new LocationPresenter(this, true);
        locationPresenter.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                showPlaces(location);
            }
        });
        locationPresenter.startLocation();
    }

    /**
     * Rebuilds the list on each fix. Names are tried in the order POI name, address, district,
     * city, and empty ones are skipped. Every row shares the fix's coordinates, address, city and
     * district.
     */
    private void showPlaces(AMapLocation location) {
        places.clear();
        // A null location or a nonzero error code leaves the list empty, which shows the failure
        // tip.
        if (location != null && location.getErrorCode() == 0) {
            LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
            for (String name : new String[]{location.getPoiName(), location.getAddress(), location.getDistrict(), location.getCity()}) {
                if (TextUtils.isEmpty(name)) continue;
                // Each id is the list size at the time of adding. So with an empty POI name, the
                // address gets "0" and the district "1".
                PoiItem item = new PoiItem(String.valueOf(places.size()), point, name, location.getAddress());
                item.setCityName(location.getCity());
                item.setAdName(location.getDistrict());
                places.add(item);
            }
        }
        // The failure text is set on every fix but is visible only when no place was found.
        mTipText.setVisibility(places.isEmpty() ? View.VISIBLE : View.GONE);
        mTipText.setText(R.string.dynamic_location_fail);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null item means no place. Either way, event 111 is posted before the screen finishes.
     */
    private void choose(PoiItem item) {
        EventBus.getDefault().post(new EventBusMessage(111, item));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.location_none:
                choose(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before the presenter was made.
        if (locationPresenter != null) locationPresenter.destroy();
    }
}
