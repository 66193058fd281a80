/*
 * Hosts a new PracticeNewFragment in the practice_layout container, placed there through
 * BaseActivity's switchFragmentForReplace once the layout is set.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fragment.PracticeNewFragment;

public class PracticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        // A fresh fragment instance is created and swapped in on every onCreate.
        PracticeNewFragment practiceFragment = new PracticeNewFragment();
        switchFragmentForReplace(R.id.practice_layout, practiceFragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
