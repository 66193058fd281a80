/*
 * Lets a user enter a phone number to recover a password. onCreate shows the layout, binds the
 * views and sets the title. The click handler either closes the screen or, when the entry is long
 * enough, opens SetNewPwdActivity with the number under "phoneNum" and closes this screen; a
 * shorter entry gets a toast instead.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.login.activity.SetNewPwdActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class RetrievePwd extends BaseActivity {

    @Bind(R.id.top_text_title)
    TextView topTextTitle;
    @Bind(R.id.edit_input_regPhone)
    EditText editInputRegPhone;

    /**
     * Back and next both arrive here, and the view id picks the branch.
     */
    @OnClick({R.id.top_ll_back, R.id.text_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.text_next:
                //判断手机号是否至少9位
                if (editInputRegPhone.getText().length() > 8) {
                    // A 9-character entry such as 123456789 reaches this branch, while 12345678 (8
                    // characters) goes to the toast; only the length is tested, not the
                    // characters.
                    Intent intent = new Intent(RetrievePwd.this, SetNewPwdActivity.class);
                    intent.putExtra("phoneNum", editInputRegPhone.getText().toString());
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing back on the
                    // next screen does not return here.
                    finish();
                } else {
                    Toast.makeText(RetrievePwd.this, getString(R.string.retrieve_correct_password), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        // Must follow setContentView so the ids exist; topTextTitle stays null until this call.
        ButterKnife.bind(this);
        
        topTextTitle.setText(getString(R.string.retrieve_password));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
