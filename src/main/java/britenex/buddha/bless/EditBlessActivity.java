/*
 * Lets the user address and write a blessing for a template chosen on the previous screen, then
 * hands all three to BlessCardActivity. onCreate binds the views first, because initView and
 * initData both touch bound fields. It then registers on the default EventBus, hides the unused
 * title parts and reads the template, and finally caps the text length and starts the live length
 * counter. Back, the title text and next share one click handler. The screen also closes itself
 * when an EventBus message of type 434 arrives.
 */
package britenex.buddha.bless;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSendBlessTemplateBean;
import britenex.buddha.entity.EventBusMessage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditBlessActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.bless_recevier_et)
    EditText blessRecevierEt;
    @Bind(R.id.bless_content_et)
    EditText blessContentEt;
    @Bind(R.id.next_btn)
    TextView nextBtn;
    @Bind(R.id.wish_content_limit)
    TextView wishContentLimit;
    /**
     * Read from the "data" extra and stays null when that extra is missing, in which case next
     * passes validation but opens nothing.
     */
    private DtoSendBlessTemplateBean blessTemplate;

    private void initData()
    {
        //祝福语最大不能超过80 限制
        blessContentEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(80) });
        // Fires on every edit, including text trimmed by the 80-character filter, so the counter
        // shows a length from 0 to 80; typing a twelfth character passes 12 into the
        // wish_limit_count format.
        blessContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wishContentLimit.setText(String.format(getString(R.string.wish_limit_count),s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private void initView()
    {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.edit_confretulation));
        Intent intent = getIntent();
        if(intent != null)
        {
            blessTemplate = (DtoSendBlessTemplateBean) intent.getSerializableExtra("data");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bless);
        ButterKnife.bind(this);
        // EventBus refuses to register an object without a @Subscribe method, which
        // onEventMainThread provides; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 在任何线程都可以被调用
    @Subscribe()
    public void onEventMainThread(EventBusMessage messageEvent){
        // Only type 434 closes the screen; every other message is ignored.
        if(messageEvent.getType() == 434)
            finish();
    }
    @OnClick({R.id.title_back, R.id.title_name, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.next_btn:
                // The recipient is checked before the content, so only the first missing field
                // gets its toast; text made only of spaces is not empty and passes.
                if(TextUtils.isEmpty(blessRecevierEt.getText().toString()))
                    Toast.makeText(EditBlessActivity.this,getString(R.string.lighter_name_not_null),Toast.LENGTH_SHORT).show();
                else if(TextUtils.isEmpty(blessContentEt.getText().toString()))
                    Toast.makeText(EditBlessActivity.this,getString(R.string.gx_input_content_tip),Toast.LENGTH_SHORT).show();
                else
                {
                    // Sends the template under "data" and the typed text under "bless_name" and
                    // "bless_content".
                    if(blessTemplate != null)
                        startActivity(new Intent(EditBlessActivity.this,BlessCardActivity.class).
                                putExtra("data",blessTemplate).putExtra("bless_name",blessRecevierEt.getText().toString()).
                                putExtra("bless_content",blessContentEt.getText().toString()));
                }
                break;
            case R.id.title_name:
                finish();
                break;
        }
    }
}
