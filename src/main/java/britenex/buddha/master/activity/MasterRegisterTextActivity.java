/*
 * Shows an editing screen for one field of the master registration form and returns what the user
 * entered to the calling screen. The field is chosen by the "title" extra. initData compares title
 * with string resources to pick the input to show and to set its length limit, input type and
 * hint. initEvent records the job picked from the list. On confirm, onClick compares title again,
 * sets a result code from 50 to 56 with the value under "param", and finishes. The back arrow
 * finishes without setting a result.
 */
package britenex.buddha.master.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.login.view.LimitEditText;
import britenex.buddha.master.adapter.MasterJobAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 大德注册，点击编辑文字的时候进的这个界面
 */

public class MasterRegisterTextActivity extends BaseActivity {

    @Bind(R.id.master_register_text_et)
    EditText mMasterRegisterTextEt;       //文字输入框
    @Bind(R.id.master_register_text_job)
    ListView mMasterRegisterTextJob;      //职业列表
    @Bind(R.id.master_register_reallyname_et)
    LimitEditText mMasterRegisterReallynameEt;      //输入真名输入框
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    /**
     * title is both the screen heading and the key that decides which input is shown and which
     * result code is returned. It is set once, in initData.
     */
    private String title;
    /**
     * Stays null until the job list reports a selection, so confirming on the job screen without
     * picking an item sends null under "param".
     */
    private String selectedJob;      //点击的职业
    private MasterJobAdapter jobAdapter;       //职业列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_register_text);
        // Binding must come before the init calls because they all use the bound views. initData
        // must also run before initEvent, because initEvent registers on jobAdapter and initData
        // is what creates it.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        title = getIntent().getStringExtra("title");
        String phone = getIntent().getStringExtra("phone");
        mTitleName.setText(title);
        // Both text inputs are reset first. The realname field stays hidden unless the realname
        // branch below shows it again.
        mMasterRegisterReallynameEt.setVisibility(View.GONE);
        mMasterRegisterTextEt.setVisibility(View.VISIBLE);
        // For the job title the free-text box is hidden and the list is shown. Every other title
        // shows the box and hides the list. If title matches none of the resources checked below,
        // the box keeps its layout defaults.
        if (getString(R.string.job).equals(title)) {
            mMasterRegisterTextEt.setVisibility(View.GONE);
            mMasterRegisterTextJob.setVisibility(View.VISIBLE);
        } else {
            mMasterRegisterTextEt.setVisibility(View.VISIBLE);
            mMasterRegisterTextJob.setVisibility(View.GONE);
        }

        //如果是编辑所在寺庙
        if (getString(R.string.belong_temple).equals(title)) {
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Each branch replaces the whole filter array rather than adding to it, so only that
            // branch's cap applies. Here the cap is 10 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.input_belong_temple));
        }

        //如果编辑的是法号
        if (getString(R.string.master_auth_fahao).equals(title)) {
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.input_fahao));
        }

        //如果编辑的是真名
        if (getString(R.string.master_auth_realname).equals(title)) {
            // The realname field, capped at 6 characters, is shown in place of the general box.
            // For that reason confirm reads its text separately.
            mMasterRegisterReallynameEt.setVisibility(View.VISIBLE);
            mMasterRegisterTextEt.setVisibility(View.GONE);
            mMasterRegisterReallynameEt.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filters = {new InputFilter.LengthFilter(6)};
            mMasterRegisterReallynameEt.setFilters(filters);
            mMasterRegisterReallynameEt.setHint(getString(R.string.input_realname));
        }

        //如果编辑的是电话号码
        if (getString(R.string.master_auth_phone).equals(title)) {
            // Phone is the only case that prefills text, taken from the "phone" extra. The text is
            // set before the 13-character filter is installed.
            mMasterRegisterTextEt.setText(phone);
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter[] filters = {new InputFilter.LengthFilter(13)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.master_auth_hint2));
        }

        //如果编辑的是qq微信
        if (getString(R.string.qq_weixin).equals(title)) {
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(13)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.input_qq_weixin));
            // The DigitsKeyListener limits typed characters to ASCII letters and digits.
            // TextView.setKeyListener takes its input type from the listener, so the value
            // returned by getInputType replaces the number type set above.
            KeyListener keyListener= new DigitsKeyListener(){
                @Override
                protected char[] getAcceptedChars() {

                    return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
                }
                @Override
                public int getInputType() {
                    return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }
            };
            mMasterRegisterTextEt.setKeyListener(keyListener);
        }

        //如果编辑的是个人荣誉
        if (getString(R.string.master_auth_person_tag).equals(title)) {
            // The multi-line flag lets the honour text span several lines, up to 100 characters.
            mMasterRegisterTextEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            InputFilter[] filters = {new InputFilter.LengthFilter(100)};
            mMasterRegisterTextEt.setFilters(filters);
            mMasterRegisterTextEt.setHint(getString(R.string.master_auth_hint5));
        }


        //实例化适配器
        jobAdapter = new MasterJobAdapter(this);
        mMasterRegisterTextJob.setAdapter(jobAdapter);
    }

    private void initEvent() {
        //列表点击事件
        jobAdapter.setItemListener(new MasterJobAdapter.OnItemListener() {
            @Override
            public void onItemSelected(String data) {
                // Only the most recently reported item is kept.
                selectedJob = data;
            }
        });
    }

    private void initView() {
        // The right-hand text slot becomes the confirm button, and both icon slots are hidden.
        mTitleText1.setText(getString(R.string.confirm));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls every bound view field.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.title_back, R.id.title_text1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // temp is read from the general box before the checks, and the realname branch
                // overwrites it with the realname field's text. For example, a title equal to the
                // fahao string returns 52 with the box text. A title equal to the job string
                // ignores temp and returns 51 with selectedJob.
                String temp = mMasterRegisterTextEt.getText().toString();
                if (getString(R.string.belong_temple).equals(title)) {
                    // putExtra returns the launching intent itself, so the result also carries its
                    // original extras, such as "title" and "phone".
                    setResult(50, getIntent().putExtra("param", temp));
                }
                if (getString(R.string.job).equals(title)) {
                    setResult(51, getIntent().putExtra("param", selectedJob));
                }
                if (getString(R.string.master_auth_fahao).equals(title)) {
                    setResult(52, getIntent().putExtra("param", temp));
                }
                if (getString(R.string.master_auth_realname).equals(title)) {
                    temp = mMasterRegisterReallynameEt.getText().toString();
                    setResult(53, getIntent().putExtra("param", temp));
                }
                if (getString(R.string.master_auth_phone).equals(title)) {
                    setResult(54, getIntent().putExtra("param", temp));
                }
                if (getString(R.string.qq_weixin).equals(title)) {
                    setResult(55, getIntent().putExtra("param", temp));
                }
                if (getString(R.string.master_auth_person_tag).equals(title)) {
                    setResult(56, getIntent().putExtra("param", temp));
                }
                // If no title matched, setResult is never called, and the caller receives
                // RESULT_CANCELED.
                finish();
                break;
        }
    }
}
