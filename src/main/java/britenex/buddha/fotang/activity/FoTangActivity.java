package britenex.buddha.fotang.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.fotang.fragment.GDFoTangFragment;
import britenex.buddha.fotang.fragment.NianFoZJFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 念佛 / 佛堂: hosts the chanting page for fotang_type 1 (what every caller passes) and the Buddha
 * hall page for any other type.
 */
public class FoTangActivity extends BaseActivity {

    /**
     * Kept so onBackPressed can route back presses by it.
     */
    private int fotangType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang_home);
        // A missing extra counts as 1, so the chanting page is the default.
        fotangType = getIntent().getIntExtra("fotang_type", 1);
        BaseFragment fragment = fotangType == 1 ? NianFoZJFragment.newInstance() : new GDFoTangFragment();
        showFragment(R.id.fotang_container, fragment);
    }

    @Override
    public void onBackPressed() {
        // The chanting page saves the unsent count on event 96 and then closes this screen itself.
        if (fotangType == 1) {
            // super is not called here, so this screen stays open until the chanting page closes
            // it.
            EventBus.getDefault().post(new EventBusMessage(96));
        } else {
            super.onBackPressed();
        }
    }
}
