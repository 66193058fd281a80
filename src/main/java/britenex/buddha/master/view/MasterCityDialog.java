/*
 * Province-and-city picker built from two linked wheels. The constructor loads every province and
 * its city names from CityDao into provinces and citiesByProvince before any view exists. onCreate
 * binds the views, makes the window 90% of the screen width, fills both wheels and joins them, so
 * moving the province wheel swaps in that province's cities. Confirm reads both wheel positions,
 * looks up the city id by name and sends all three values to the listener. close() cancels the
 * dialog and closes the DAO, so it should be the last call.
 */
package britenex.buddha.master.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.db.CityDao;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MasterCityDialog extends Dialog {
    private static final String TAG = "MasterCityDialog";
    // Core fields
    private final Context context;
    /**
     * Named OnClickListener but declared here as the dialog's own nested interface, set through
     * setCityListener.
     */
    private OnClickListener listener;

    // View references
    private TextView confirmView, cancelView;
    private WheelView mainWheel, subWheel;

    // City data
    private List<String> provinces;
    /**
     * Keyed by the exact province strings shown on the main wheel, so each wheel position maps to
     * its city list through the name.
     */
    private HashMap<String, List<String>> citiesByProvince;
    private CityDao cityDao;

    public interface OnClickListener {
        void onCitySelected(String proName,String cityName,int citycode);
        void onNoClick();
    }

    public MasterCityDialog(Context context) {
        super(context, R.style.MasterDialog);
        this.context = context;
        // Data is loaded before onCreate because setupWheels reads both collections right away.
        loadCityData();
    }

    private void setupViews() {
        setupWindow();
        setupWheels();
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        double screenWidth = dm.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide screen gives a dialog 972 px wide.
        params.width = (int) (screenWidth * 0.9);
        window.setAttributes(params);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    private void setupListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String proName = provinces.get(mainWheel.getCurrentPosition());
                    // The sub wheel's position indexes into the list for the currently selected
                    // province; for example, province position 2 and city position 0 give the
                    // first city of the third province.
                    String cityName = citiesByProvince.get(provinces.get(mainWheel.getCurrentPosition())).get(subWheel.getCurrentPosition());
                    // The id is found from the city name alone, not from the pair of province and
                    // city.
                    int citycode = cityDao.getIdByName(cityName);
                    listener.onCitySelected(proName, cityName, citycode);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoClick();
                }
            }
        });

        mainWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
            }
        });
        subWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int i, Object o) {
            }
        });
    }

    private void findViews() {
        confirmView = findViewById(R.id.dialog_master_city_yes);
        cancelView = findViewById(R.id.dialog_master_city_no);
        mainWheel = findViewById(R.id.main_wheelView);
        subWheel = findViewById(R.id.sub_wheelView);
    }

    private void setupWheels() {
        // Configure wheel style
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int textColorNormal = getContext().getResources().getColor(R.color.color_ffc4c2be);
        int bgColor = getContext().getResources().getColor(R.color.color_fffcfbf7);
        int textColorSelected = getContext().getResources().getColor(R.color.color_ffccad52);
        int dividerColor = getContext().getResources().getColor(R.color.color_ffccad52);

        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = textColorNormal;
        style.backgroundColor = bgColor;
        style.selectedTextColor = textColorSelected;
        style.holoBorderColor = dividerColor;

        // Setup main wheel (provinces)
        mainWheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mainWheel.setSkin(WheelView.Skin.Holo);
        mainWheel.setWheelData(provinces);
        mainWheel.setWheelSize(5);
        mainWheel.setStyle(style);

        // Setup sub wheel (cities)
        subWheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        subWheel.setSkin(WheelView.Skin.Holo);
        subWheel.setWheelSize(5);
        // The city wheel starts with the list for the province wheel's initial selection; if no
        // provinces were loaded, provinces.get throws here.
        subWheel.setWheelData(citiesByProvince.get(provinces.get(mainWheel.getSelection())));
        subWheel.setStyle(style);

        // Link wheels
        mainWheel.join(subWheel);
        // The map given to joinDatas is keyed by province name, which is how the city list is
        // picked whenever the province wheel's selection changes.
        mainWheel.joinDatas(citiesByProvince);
    }

    private void loadCityData() {
        try {
            provinces = new ArrayList<>();
            citiesByProvince = new HashMap<>();
            cityDao = CityDao.getInstance(context);

            // Get provinces
            provinces.addAll(cityDao.getProvinceNames());

            // Get cities for each province
            for (String province : provinces) {
                // Each province's id is looked up by its name, and that id is then used as the
                // parent id to fetch its city names.
                int provinceId = cityDao.getIdByName(province);
                citiesByProvince.put(province, cityDao.getNamesByParentId(provinceId));
            }
        } catch (Exception e) {
            // A failure is reported and swallowed, which can leave provinces empty or only partly
            // filled, with fewer entries in citiesByProvince.
            ExCatch.catchUpLoad(e);
        }
    }

    public void close() {
        cancel();
        if (cityDao != null) {
            // After this, a confirm tap would still query the closed DAO, so close should be
            // called only when the picker is finished with.
            cityDao.close();
        }
    }

    public void setCityListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_master_city);
        setCanceledOnTouchOutside(false);

        findViews();
        setupViews();
        setupListeners();
    }
}
