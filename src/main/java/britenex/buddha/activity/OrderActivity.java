/*
 * Opens a screen that uses the temple activity layout and fills its temple_active container with a
 * new TempleFragment.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fragment.TempleFragment;

import butterknife.ButterKnife;

public class OrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temple_active, false);
        ButterKnife.bind(this);
        switchFragmentForReplace(R.id.temple_active, new TempleFragment());
    }

}
