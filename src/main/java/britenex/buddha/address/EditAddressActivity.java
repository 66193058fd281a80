/*
 * Edits one of the user's addresses. On creation it binds the views, reads the address passed in
 * the intent under "data", fills the form from it and builds a city wheel dialog whose choice sets
 * province and city. Saving validates the form and runs UpdateUserAddress with the address id and
 * edited values; deleting asks for confirmation and runs DelUserAddress. Either task, on a result
 * above zero, posts an EventBusMessage and finishes. Back and the return image leave at once only
 * after a successful update, otherwise they ask first.
 */
package britenex.buddha.address;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.goods_person_et)
    EditText goodsPersonEt;
    @Bind(R.id.goods_mobile_et)
    EditText goodsMobileEt;
    @Bind(R.id.province_city)
    TextView provinceCity;
    @Bind(R.id.detailed_address_et)
    EditText detailedAddressEt;
    @Bind(R.id.default_address)
    ImageView defaultAddress;
    @Bind(R.id.delete_address)
    TextView deleteAddress;

    /**
     * Created in initEvent and shown when the city row is clicked.
     */
    private GCDialog cityDialog;
    /**
     * Holds the latest confirmation made for back, return or delete; each new one replaces the
     * reference.
     */
    private DialogUtil confirmDialog;

    /**
     * Address under edit, read from the intent in initView; its id keys both the update and the
     * delete call.
     */
    private DtoUserAddressApiBean address;
    /**
     * delTast and updateTask keep the running tasks so onDestroy can cancel them; a cancelled
     * AsyncTask calls onCancelled instead of onPostExecute, so no toast or finish follows.
     */
    private AsyncTask delTast;
    /**
     * Values sent on save, kept apart from the joined label in provinceCity; they start empty and
     * are filled from the intent address or the wheel dialog.
     */
    private String province = "", city = "";
    private AsyncTask updateTask;
    /**
     * Set to 1 only after an update succeeds; while it is 0, back and return ask before leaving.
     */
    private int updateSuccess = 0;

    /**
     * The listener stores both parts and shows them joined with no separator, so province "X" and
     * city "Y" show as "XY".
     */
    private void initEvent() {
        //城市
        CityDao database = CityDao.getInstance(this);
        if (database != null) {
            // When CityDao gives no instance cityDialog stays null, and tapping the city row then
            // does nothing.
            cityDialog = new DialogManage().showCityWheelDialog(this, database, new DialogManage.OnCityClickListener() {
                @Override
                public void onCitySelected(String pr, String ct, int item) {
                    province = pr;
                    city = ct;
                    provinceCity.setText(pr + ct);
                }
            });
        }
    }

    /**
     * Confirming starts DelUserAddress with the address id and dismisses at once, without waiting
     * for the result.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View shareView = LayoutInflater.from(this).inflate(
                R.layout.delect_dialog, null);
        dialog.setContentView(shareView);

        TextView cancel = shareView.findViewById(R.id.cancel);
        TextView submit = shareView.findViewById(R.id.submit);
        TextView tipInfo = shareView.findViewById(R.id.tip_info);

        tipInfo.setText(getString(R.string.del_address));
        Window window = dialog.getWindow();
        //获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is 60% of the screen width: a 1080-pixel-wide screen gives (int)(1080 * 0.6)
        // = 648 pixels.
        int dialogWidth = (int) (dm.widthPixels * 0.6);
        if (window != null) {//窗口的宽度
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = dialogWidth;
            window.setAttributes(layoutParams);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delTast = new DelUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
                        address.getId());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the form when an address was passed; with none, the fields keep their layout values
     * and province and city stay empty.
     */
    @SuppressLint("SetTextI18n")
    public void initData() {
        if (address != null) {
            goodsPersonEt.setText(address.getUserName());
            goodsMobileEt.setText(address.getMobile());
            provinceCity.setText(address.getProvince() + address.getCity());
            detailedAddressEt.setText(address.getAddress());
            province = address.getProvince();
            city = address.getCity();
            // Only an isDefault of exactly 1 selects the toggle; any other value clears it.
            if (address.getIsDefault() == 1) {
                defaultAddress.setSelected(true);
            } else {
                defaultAddress.setSelected(false);
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, since it writes to bound views, and before initData, which
     * reads the address set here.
     */
    public void initView() {
        title.setText(getString(R.string.edit_address));
        deleteAddress.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) address = (DtoUserAddressApiBean) intent.getSerializableExtra("data");
    }

    /**
     * Same layout and 60% width as the delete dialog but with abandon-edit text; confirming
     * finishes the activity before dismissing.
     */
    public void showAbandonDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View shareView = LayoutInflater.from(this).inflate(
                R.layout.delect_dialog, null);
        dialog.setContentView(shareView);

        TextView cancel = shareView.findViewById(R.id.cancel);
        TextView submit = shareView.findViewById(R.id.submit);
        TextView tipInfo = shareView.findViewById(R.id.tip_info);
        submit.setText(getString(R.string.submit_create_group));
        tipInfo.setText(getString(R.string.abandon_edit));
        Window window = dialog.getWindow();
        //获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dialogWidth = (int) (dm.widthPixels * 0.6);
        if (window != null) {//窗口的宽度
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = dialogWidth;
            window.setAttributes(layoutParams);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must come first because all three init calls use the bound views; initView then
        // loads the address that initData reads.
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task is cancelled with interruption allowed and its reference dropped.
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
        if (delTast != null) {
            delTast.cancel(true);
            delTast = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled here and reported as consumed; other keys return false and keep
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same choice as the return image: leave at once after a saved update, else ask.
            // onClick2 finishes the activity and onClick1 only dismisses.
            if (updateSuccess == 1) {
                finish();
            } else {
                confirmDialog = new DialogUtil(EditAddressActivity.this,
                        getString(R.string.abandon_edit),
                        getString(R.string.cancel),
                        getString(R.string.submit_create_group),
                        new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                finish();
                                dialog.dismiss();
                            }
                        });
            }
            return true;
        }
        return false;
    }

    @OnClick({R.id.return_image, R.id.save_address, R.id.delete_address, R.id.city_layout, R.id.default_address})
    public void onViewClicked(View view) {
        // One handler serves five views, told apart by id.
        switch (view.getId()) {
            case R.id.return_image:
                if (updateSuccess == 1) {
                    finish();
                } else {
                    confirmDialog = new DialogUtil(EditAddressActivity.this,
                            getString(R.string.abandon_edit),
                            getString(R.string.cancel),
                            getString(R.string.submit_create_group),
                            new OnItemDialog() {
                                @Override
                                public void onClick1(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClick2(Dialog dialog) {
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.save_address:
                saveAddress();
                break;
            case R.id.delete_address:
                // Delete goes through a DialogUtil confirmation; its second callback starts
                // DelUserAddress with the address id.
                confirmDialog = new DialogUtil(EditAddressActivity.this,
                        getString(R.string.del_address),
                        getString(R.string.cancel),
                        getString(R.string.delete),
                        new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                delTast = new DelUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
                                        address.getId());
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.city_layout:
                // Does nothing if no city dialog was built in initEvent.
                if (cityDialog != null) {
                    cityDialog.show();
                }
                break;
            case R.id.default_address:
                // Flips the selected state; saveAddress reads it as isDefault, 1 when selected and
                // 0 otherwise.
                if (defaultAddress.isSelected()) {
                    defaultAddress.setSelected(false);
                } else {
                    defaultAddress.setSelected(true);
                }
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast. The checks are an
     * empty name, a phone not exactly 11 characters after trimming, an empty province-city label,
     * then an empty detailed address.
     */
    public void saveAddress() {
        String goodsPerson = goodsPersonEt.getText().toString().trim();
        if ("".equals(goodsPerson)) {
            Toast.makeText(EditAddressActivity.this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String goodsMoblie = goodsMobileEt.getText().toString().trim();
        // Only the length is checked: "13800000000" (11) passes, "1380000000" (10) fails, and any
        // 11 characters pass.
        if (goodsMoblie.length() != 11) {
            Toast.makeText(EditAddressActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The shown label is checked, not the province and city fields, so a label filled by
        // initData counts.
        String isProvinceCity = provinceCity.getText().toString().trim();
        if ("".equals(isProvinceCity)) {
            Toast.makeText(EditAddressActivity.this, "请选择您所在的城市", Toast.LENGTH_SHORT).show();
            return;
        }
        String detailedAddress = detailedAddressEt.getText().toString().trim();
        if ("".equals(detailedAddress)) {
            Toast.makeText(EditAddressActivity.this, "请输入详细地址信息", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean selected = defaultAddress.isSelected();
        int isDefault = 0;
        if (selected) {
            isDefault = 1;
        }
        int id = address.getId();
        // Arguments are positional and must match the casts in UpdateUserAddress: id, name,
        // mobile, province, city, detail, an empty string, then isDefault.
        updateTask = new UpdateUserAddress().executeOnExecutor(Executors.newCachedThreadPool(), id,
                goodsPerson, goodsMoblie, province, city, detailedAddress, "", isDefault);
    }

    /**
     * Sends the update on the pool and returns the post result, or null after an exception is
     * reported through ExCatch.
     */
    private class UpdateUserAddress extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... objects) {
            try {
                // Indexes 0 and 7 are cast to Integer and 1 through 6 to String, the order
                // saveAddress passes them in.
                return new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(AppCallPost.UpdateUserAddress((Integer) objects[0], (String) objects[1],
                        (String) objects[2], (String) objects[3], (String) objects[4], (String) objects[5], (String) objects[6], (Integer) objects[7]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // Only a result above zero counts as success. A null result unboxes into an
                // exception here, which the catch reports, so no toast shows.
                if (integer > 0) {
                    Toast.makeText(EditAddressActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                    updateSuccess = 1;
                    // Posts on the default bus, then closes the screen.
                    EventBus.getDefault().post(new EventBusMessage(380));
                    finish();
                } else {
                    Toast.makeText(EditAddressActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * Same flow as the update task with one Integer argument, the address id. On a result above
     * zero it posts the same message and finishes, leaving updateSuccess unchanged.
     */
    private class DelUserAddress extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                return new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(AppCallPost.DelUserAddress(integers[0]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (integer > 0) {
                    Toast.makeText(EditAddressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(380));
                    finish();
                } else {
                    Toast.makeText(EditAddressActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
