/*
 * Hosts a UserGroupListFragment for the logged-in user's code and gives the title bar a back
 * button that finishes the screen.
 */
package britenex.buddha.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.UserGroupListFragment;
import britenex.buddha.entity.UserInfo;

/**
 * The logged-in user's groups, shown after following recommended groups.
 */
public class GroupListActvity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.group);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When nobody is logged in the fragment gets an empty code, and userInfo is read only
        // after isLogin() passes.
        String userCode = UserInfo.isLogin() ? MainApplication.userInfo.getCode() : "";
        showFragment(R.id.group_list_container, UserGroupListFragment.newInstance(userCode));
    }
}
