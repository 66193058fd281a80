/*
 * Collects a name, address, age, gender and mobile number and posts them to the server for the
 * active id passed in the launching intent. onCreate binds the views, defaults the gender to male
 * and prepares the city wheel dialog, then reads the id. Submitting validates the fields in order,
 * builds a JSON body and hands it to a background task, whose result on the main thread either
 * closes the screen or shows a failure toast. The city dialog is shared state: initEvent creates
 * it, the address tap shows it and onDestroy dismisses it.
 */
package britenex.buddha.lifo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import britenex.buddha.entity.ReturnResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立即申请
 */
public class ImmediatelyApplyActivity extends BaseActivity {

    @Bind(R.id.share_active)
    ImageView shareActive;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.my)
    TextView my;
    @Bind(R.id.input_name)
    EditText inputName;
    @Bind(R.id.male)
    ImageView male;
    @Bind(R.id.female)
    ImageView female;
    @Bind(R.id.input_age)
    EditText inputAge;
    @Bind(R.id.select_address)
    TextView selectAddress;
    @Bind(R.id.input_contact_way)
    EditText inputContactWay;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    private GCDialog dialog;
    /**
     * Holds the index reported by the city wheel's last selection and stays -1 until a city is
     * picked.
     */
    private int selectedCityIndex = -1;
    /**
     * Sent as ActivetyId; it stays 0 when the intent is null or has no active_id extra.
     */
    private int activeId = 0;
    private DialogUtil dialogUtil;

    private void submitApplication() {
        try {
            JSONObject json = new JSONObject();
            // Values are put into the JSON as each check passes, so a failed check returns after
            // its toast and the partly built object is dropped without any request being sent.
            json.put("ActivetyId", activeId);
            json.put("Price", 0);
            // Checks run name, address, age, then mobile, and only the first empty field is
            // reported; with name and age both blank the user sees only the name prompt.
            if (TextUtils.isEmpty(inputName.getText().toString())){
                Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            json.put("ToUserName", inputName.getText().toString());
            json.put("WishContents", "");
            if (TextUtils.isEmpty(selectAddress.getText().toString())){
                Toast.makeText(this, "请填写居住地址", Toast.LENGTH_SHORT).show();
                return;
            }
            json.put("Address", selectAddress.getText().toString());
            if (TextUtils.isEmpty(inputAge.getText().toString())){
                Toast.makeText(this, "请填写年龄", Toast.LENGTH_SHORT).show();
                return;
            }
            // Memo joins the gender character and the age text with a comma, so male selected and
            // age "30" give "男,30"; any state other than male selected counts as female.
            if (male.isSelected()){
                json.put("Memo", "男," + inputAge.getText().toString());
            }else {
                json.put("Memo", "女," + inputAge.getText().toString());
            }
            if (TextUtils.isEmpty(inputContactWay.getText().toString())){
                Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            json.put("Mobile",inputContactWay.getText().toString());
            // Each submission starts a new task on a newly created cached thread pool, passing the
            // JSON text as its single parameter.
            new OrderActivity().executeOnExecutor(Executors.newCachedThreadPool(), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //初始化城市
    private void initEvent() {
        // The dialog is only created when a CityDao is available; otherwise dialog stays null, and
        // a tap on select_address then does nothing.
        CityDao cityDao = CityDao.getInstance(this);
        if (null != cityDao) {
            // onCitySelected writes p_name directly followed by c_name into the address label,
            // which submitApplication later sends as Address, and records the wheel index.
            dialog = new DialogManage().showCityWheelDialog(this, cityDao, new DialogManage.OnCityClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onCitySelected(String p_name, String c_name, int selectedIndex) {
                    selectAddress.setText(p_name + c_name);
                    selectedCityIndex = selectedIndex;
                }
            });
        }
    }

    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            activeId = intent.getIntExtra("active_id", 0);
        }
    }

    public void initView() {
        shareActive.setVisibility(View.GONE);
        returnBtn.setText(getString(R.string.write_infomation));
        // Male starts selected, so Memo gets a gender even if the user never taps either image.
        male.setSelected(true);
        female.setSelected(false);
        initEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediately_apply);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initEvent never created the dialog; otherwise it is
        // dismissed and the reference cleared once the activity is destroyed.
        if (null != dialog) {
            dialog.dismissCancel();
            dialog = null;
        }
    }

    @OnClick({R.id.submit, R.id.return_image, R.id.return_btn, R.id.select_address, R.id.male, R.id.female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                submitApplication();
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.return_btn:
                finish();
                break;
            case R.id.select_address:
                if (null != dialog) {
                    dialog.show();
                }
                break;
            case R.id.male:
                male.setSelected(true);
                female.setSelected(false);
                break;
            case R.id.female:
                male.setSelected(false);
                female.setSelected(true);
                break;
        }
    }

    private class OrderActivity extends AsyncTask<String, Void, ReturnResultBean> {

        @Override
        protected ReturnResultBean doInBackground(String... params) {
            try {
                DataHandle<ReturnResultBean> create = new DataHandle<>(new ReturnResultBean());
                return create.appCallPost(AppCallPost.SubmitInfo(params[0]), new TypeToken<ReturnResultBean>() {
                }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(ReturnResultBean returnResultBean) {
            super.onPostExecute(returnResultBean);
            // Back on the main thread, result code 0 shows the success toast and finishes the
            // screen; a non-zero code or a null result both show the same failure toast and leave
            // the form open for another try.
            if (null != returnResultBean) {
                if (returnResultBean.getResultCode() == 0) {
                    Toast.makeText(ImmediatelyApplyActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ImmediatelyApplyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ImmediatelyApplyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
