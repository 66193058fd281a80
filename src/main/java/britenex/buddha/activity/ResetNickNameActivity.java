/*
 * Lets the user change their nickname. onCreate fills the edit box from the UserData_ResetNickName
 * intent extra and starts a background check; when the check returns true, a dialog says the name
 * was already changed. Tapping the title text submits the name: names shorter than two characters
 * are rejected with a toast, and otherwise a second task sends the change. On success it updates
 * the in-memory user info and returns to UserDataActivity. Both tasks are kept in fields so that
 * onDestroy can cancel them.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

public class ResetNickNameActivity extends BaseActivity {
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
    @Bind(R.id.edit_userName)
    EditText editUserName;

    /**
     * Created in initData, before the check task starts, because that task's result handler uses
     * it.
     */
    private DialogManage dialogManage;
    /**
     * Raw AsyncTask handles, kept only so onDestroy can cancel them.
     */
    private AsyncTask checkNameTask;
    private AsyncTask modifyNameTask;

    /***
     * 初始化Views
     */
    private void initView(){
        mTitleName.setText(getString(R.string.name));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.submit));
    }

    /*** 初始化Data */
    private void initData(){
        try {
            dialogManage = new DialogManage();
            Intent intent = getIntent();
            // A missing extra gives null, which TextView.setText shows as an empty box.
            String name = intent.getStringExtra("UserData_ResetNickName");
            editUserName.setText(name);

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_nick_name);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        // Each task gets its own new cached thread pool, so it does not wait on AsyncTask's
        // default serial executor.
        checkNameTask = new CheckNameIsUpdate()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initEvent(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) also stops onPostExecute from running, so neither task touches the views
        // after the screen is destroyed.
        if (checkNameTask != null) {
            checkNameTask.cancel(true);
            checkNameTask = null;
        }

        if (modifyNameTask != null) {
            modifyNameTask.cancel(true);
            modifyNameTask = null;
        }
    }

    private class CheckNameIsUpdate extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                AppCall result = User.checkNameIsUpdate();
                if (result != null) {
                    if ("".equals(result.Error)) {
                        return false;
                    } else if (getString(R.string.net_has_update_username).equals(result.Error)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // Only a true result shows the already-changed dialog; any other result leaves the
                // screen as it is.
                if (aBoolean) {
                    dialogManage.showAlreadyChangedDialog(ResetNickNameActivity.this);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // The length counts characters as typed, spaces included, so "a" is rejected and
                // "ab" is sent.
                if (editUserName.getText().length() < 2) {
                    Toast.makeText(ResetNickNameActivity.this,
                            getString(R.string.register_username_short),
                            Toast.LENGTH_SHORT).show();
                } else {
                    //输入合法后 开始修改用户名
                    modifyNameTask = new ModifyName()
                            .executeOnExecutor(Executors.newCachedThreadPool(),
                                    editUserName.getText().toString());
                }
                break;

        }
    }

    /**
     * doInBackground returns one of four codes. onPostExecute acts only on success and
     * clientError, so systemError and exception end without any message to the user.
     */
    class ModifyName extends AsyncTask<String, String, Integer> {
        final int success = 10001;
        final int clientError = 10002;
        final int systemError = 10003;
        final int exception = 10004;
        /**
         * Set on the worker thread in the clientError case and read in onPostExecute, which
         * AsyncTask runs after doInBackground has returned.
         */
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... strings) {
            try {
                AppCall appCall = User.modifyName(strings[0]);
                if (appCall != null) {
                    // An empty Error string marks success; any other text is kept and shown later
                    // as the toast message.
                    if ("".equals(appCall.Error)) {
                        return success;
                    } else {
                        errorMessage = appCall.Error;
                        return clientError;
                    }
                } else {
                    return systemError;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return exception;
            }

        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (success == integer) {
                    // On success, a toast is shown, the global user name is set from the edit
                    // box's current text, and the user is taken back.
                    Toast.makeText(ResetNickNameActivity.this,
                            getString(R.string.common_update_success),
                            Toast.LENGTH_SHORT).show();
                    //更改全局变量
                    MainApplication.userInfo.setName(editUserName.getText().toString());
                    Intent intent = new Intent(ResetNickNameActivity.this,
                            UserDataActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing UserDataActivity from the
                    // back stack and removes the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (clientError == integer) {
                    // The server's Error text is shown as it is.
                    Toast.makeText(ResetNickNameActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
