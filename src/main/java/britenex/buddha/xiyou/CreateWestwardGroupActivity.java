/*
 * Screen that creates a group from a typed name. onCreate inflates the layout, binds the views,
 * hides the unused title widgets and sets the title text. Tapping submit checks the name and
 * starts a CreateGroup task that posts it to the server on a background thread; onPostExecute then
 * reacts on the main thread to the integer the server returned. The back arrow and the title both
 * close the screen, and onDestroy cancels any pending task so that its onPostExecute does not run
 * for a finished activity.
 */
package britenex.buddha.xiyou;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class CreateWestwardGroupActivity extends BaseActivity
{
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView  titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView  titleName1;
    @Bind(R.id.countdown)
    TextView  countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView  titleText1;
    @Bind(R.id.title_view)
    View      titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.group_name)
    EditText       groupName;
    @Bind(R.id.submit)
    TextView       submit;

    /**
     * Holds the most recent create request so onDestroy can cancel it; it is null before any
     * submit and after onDestroy.
     */
    private AsyncTask<String, Void, Integer> createGroupTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_westward_group);
        // Must run after setContentView and before initView, because binding fills the fields that
        // initView uses.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData()
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (createGroupTask != null)
        {
            createGroupTask.cancel(true);
            createGroupTask = null;
        }
    }

    private void initView()
    {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.create_westward_group));
    }

    @OnClick({R.id.submit, R.id.title_back, R.id.title_name})
    public void onViewClicked(View view)
    {
        // Submit starts a request, the back arrow and the title both finish the activity, and any
        // other id does nothing.
        switch (view.getId())
        {
            case R.id.submit:
                submitGroup();
                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    private void submitGroup()
    {

        String name = groupName.getText().toString();
        // An empty field shows a prompt and sends nothing; a name made only of spaces is not empty
        // and is sent as typed.
        if(TextUtils.isEmpty(name))
        {
            Toast.makeText(this,getString(R.string.please_input_group_name),Toast.LENGTH_SHORT).show();
            return;
        }
        // The name travels as the task's single parameter and is read back as voids[0] in
        // doInBackground.
        createGroupTask = new CreateGroup().executeOnExecutor(Executors.newCachedThreadPool(),name);
    }

    private class CreateGroup extends AsyncTask<String , Void, Integer>
    {
        @Override
        protected Integer doInBackground(String... voids)
        {
            // Stays null if the call throws, after the exception has been passed to
            // ExCatch.catchUpLoad.
            Integer isSuccess = null;
            try
            {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                // The anonymous TypeToken subclass captures Integer as a runtime Type, which
                // appCallPost receives together with the request.
                Type type = new TypeToken<Integer>()
                {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.CreateGroup(voids[0]), type);
                isSuccess = dataHandle.getResult();
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            super.onPostExecute(result);
            try
            {
                // A positive result is used as the new group's id. For example, 57 shows success,
                // posts EventBusMessage code 403, opens GroupWestwardActivity with group_id 57 and
                // closes this screen. -1 and -2 each show their own message, and any other value,
                // such as 0, shows nothing and leaves the screen open.
                if(result > 0)
                {
                    Toast.makeText(CreateWestwardGroupActivity.this,getString(R.string.create_westward_group_success),Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(403));
                    startActivity(new Intent(CreateWestwardGroupActivity.this, GroupWestwardActivity.class).putExtra("group_id",result));
                    // Finishing after starting the group screen means Back from there skips this
                    // form.
                    finish();
                }
                else if(result == -1)
                {
                    Toast.makeText(CreateWestwardGroupActivity.this,getString(R.string.have_westward_group),Toast.LENGTH_SHORT).show();
                }
                else if(result == -2)
                {
                    Toast.makeText(CreateWestwardGroupActivity.this,getString(R.string.westward_group_exist),Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
