/*
 * Shows the chosen member's name and round avatar and offers three server actions on that member
 * in practice gongxiuId. Each button maps to an ACTION_ code. run shows the loading dialog and
 * starts a ManagePost. ManagePost picks the request for that code and reports either success or
 * the server's message. Only a successful removal closes the screen; the other two actions leave
 * it open for more.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Manages one user ("GongXiuManage_GxManageUser") of a group practice ("gongxiuid"): make the user
 * an admin, forbid the user to speak, or remove the user from the practice.
 */
public class GxManageUserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action codes pass from onClick through run to ManagePost. Any value other than 1 or 2 is
     * sent as a removal.
     */
    private static final int ACTION_ADMIN = 1, ACTION_FORBID = 2, ACTION_KICK = 3;
    private DtoGroupUser user;
    private int gongxiuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_manage_user);
        user = (DtoGroupUser) getIntent().getSerializableExtra("GongXiuManage_GxManageUser");
        // Defaults to 0 when the extra is missing, and the requests are still sent with that
        // value.
        gongxiuId = getIntent().getIntExtra("gongxiuid", 0);
        // Without a member there is nothing to act on, so the screen closes before any view is
        // bound.
        if (user == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_manage_user_title);
        ((TextView) findViewById(R.id.gx_manage_user_name)).setText(user.getName());
        ImageLoadingManage.setRoundFaceImage(user.getFaceImageCode(), (ImageView) findViewById(R.id.gx_manage_user_icon));
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.gx_manage_user_admin).setOnClickListener(this);
        findViewById(R.id.gx_manage_user_forbid).setOnClickListener(this);
        findViewById(R.id.gx_manage_user_kick).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                return;
            case R.id.gx_manage_user_admin:
                run(ACTION_ADMIN);
                break;
            case R.id.gx_manage_user_forbid:
                run(ACTION_FORBID);
                break;
            case R.id.gx_manage_user_kick:
                run(ACTION_KICK);
                break;
        }
    }

    private void run(int action) {
        showLoading();
        new ManagePost().executeOnExecutor(Executors.newCachedThreadPool(), action);
    }

    private class ManagePost extends AsyncTask<Integer, Void, Boolean> {
        private int action;
        private String errorToast;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                action = params[0];
                // Holds the request built by AppCallPost; which one depends on the chosen action.
                Object[] call;
                if (action == ACTION_ADMIN) {
                    call = AppCallPost.SetAdmin(user.getCode(), gongxiuId, 1);
                } else if (action == ACTION_FORBID) {
                    call = AppCallPost.ForbidSpeak(gongxiuId, "1", user.getCode());
                } else {
                    call = AppCallPost.KickUser(gongxiuId, user.getCode());
                }
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(call, new TypeToken<Boolean>() {
                }.getType());
                // Read before the result, so the server's message is at hand if the result is
                // false.
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Any exception counts as failure. errorToast is then normally still null, so the
            // generic failure text is shown.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissLoading();
            // result is a boxed Boolean, so the null check guards the unboxing.
            if (result != null && result) {
                showToast(getString(R.string.gx_manage_user_done));
                // A removed member no longer belongs to the practice, so the screen closes. Admin
                // and mute keep it open.
                if (action == ACTION_KICK) finish();
            } else {
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.gx_manage_user_fail) : errorToast);
            }
        }
    }
}
