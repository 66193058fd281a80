/*
 * Screen for adding an address: the user types a name, a mobile number and a detailed address,
 * picks province and city in a wheel dialog, and can toggle a default flag. Saving checks each
 * input in turn and stops at the first failure with a toast. When all checks pass, it runs
 * AddUserAddress on a new cached thread pool, which posts the address through AppCallPost and
 * DataHandle. A positive result posts an EventBusMessage and closes the screen; any other result
 * shows a toast. onDestroy cancels a task that is still running.
 */
package britenex.buddha.address;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.default_address)
    ImageView defaultAddress;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.goods_person_et)
    EditText goodsPersonEt;
    @Bind(R.id.goods_mobile_et)
    EditText goodsMobileEt;
    @Bind(R.id.city_layout)
    LinearLayout cityLayout;
    @Bind(R.id.detailed_address_et)
    EditText detailedAddressEt;
    @Bind(R.id.save_address)
    TextView saveAddress;
    @Bind(R.id.province_city)
    TextView provinceCity;

    private AsyncTask task;
    /**
     * province and city stay empty until the dialog callback fills them, and initData sends them
     * exactly as stored.
     */
    private String province="";
    private String city="";
    private GCDialog cityDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        initView();
        initEvent();

    }

    private void initEvent() {
        // When getInstance returns null no dialog is built, tapping city_layout does nothing, and
        // the city check in initData cannot pass.
        CityDao dao = CityDao.getInstance(this);
        if (dao!=null){
            DialogManage dialogManage = new DialogManage();
            cityDialog=dialogManage.showCityWheelDialog(this,dao, new DialogManage.OnCityClickListener() {
                @Override
                public void onCitySelected(String provinceString, String cityString, int district) {
                    province=provinceString;
                    city=cityString;
                    // Joins the two names with no separator; any non-empty text passes initData's
                    // city check.
                    provinceCity.setText(province+city);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task!=null){
            // cancel(true) interrupts the worker and stops onPostExecute from running, so no toast
            // or finish happens after the screen is destroyed.
            task.cancel(true);
            task=null;
        }

    }

    public void initData() {
        String person=goodsPersonEt.getText().toString().trim();
        if ("".equals(person)){
            Toast.makeText(this,"\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u59d3\u540d",Toast.LENGTH_SHORT).show();
            return;
        }
        String mobile=goodsMobileEt.getText().toString().trim();
        // Only the length is checked: any 11 or more characters pass, for example 11 digits, while
        // 10 digits fail.
        if (mobile.length()<11){
            Toast.makeText(this,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801",Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(provinceCity.getText().toString().trim())){
            Toast.makeText(this,"\u8bf7\u9009\u62e9\u60a8\u6240\u5728\u7684\u57ce\u5e02",Toast.LENGTH_SHORT).show();
            return;
        }
        String address=detailedAddressEt.getText().toString().trim();
        // A trimmed address of 6 characters or fewer is rejected.
        if (address.length()<7){
            Toast.makeText(this,"\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740\u4fe1\u606f",Toast.LENGTH_SHORT).show();
            return;
        }

        // The icon's selected state serves as the default toggle and is sent as 1 or 0.
        int isDefault=0;
        if (defaultAddress.isSelected()){
            isDefault=1;
        }
        // Each save creates a new cached pool. The argument order must match the casts in
        // doInBackground: objects[0] to objects[4] are the form strings, objects[5] is an empty
        // string, and isDefault is autoboxed into the Integer that objects[6] is cast to.
        task=new AddUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
                person,mobile,province,city,address,"",isDefault);
    }


    public void initView() {
        title.setText(getString(R.string.add_address));
        // Starts unselected, so isDefault is 0 unless the user taps the toggle.
        defaultAddress.setSelected(false);
    }

    @OnClick({R.id.city_layout, R.id.default_address, R.id.return_image, R.id.save_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_layout:
                if (cityDialog!=null){
                    cityDialog.show();
                }
                break;
            case R.id.default_address:
                // Flips the selected state each tap; initData reads it when saving.
                if (defaultAddress.isSelected()){
                    defaultAddress.setSelected(false);
                }else {
                    defaultAddress.setSelected(true);
                }
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.save_address:
                initData();
                break;
        }
    }
    private class AddUserAddress extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... objects) {
            try {
                DataHandle<Integer> handle = new DataHandle<>(Integer.MIN_VALUE);
                Object[] appCallPost = AppCallPost.AddUserAddress(
                        (String) objects[0], (String) objects[1], (String) objects[2],
                        (String) objects[3], (String) objects[4], (String) objects[5],
                        (Integer) objects[6]);
                TypeToken<Integer> token = new TypeToken<Integer>() {};
                // The TypeToken supplies the Integer type DataHandle uses to read the reply.
                return handle.appCallPost(appCallPost, token.getType()).getResult().intValue();
            } catch (Exception e) {
                // After reporting the exception, the method falls through and returns null.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // A null result from a failed call throws when unboxed here, and the catch reports
                // it, so neither toast is shown.
                if (integer>0){
                    Toast.makeText(AddAddressActivity.this,"\u6dfb\u52a0\u6210\u529f",Toast.LENGTH_SHORT).show();
                    // Posted before finish so it goes out while the activity still exists.
                    EventBus.getDefault().post(new EventBusMessage(380));
                    finish();
                }else {
                    Toast.makeText(AddAddressActivity.this,"\u8bf7\u68c0\u67e5\u624b\u673a\u4e0e\u5730\u5740\u662f\u5426\u5b8c\u6574",Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
