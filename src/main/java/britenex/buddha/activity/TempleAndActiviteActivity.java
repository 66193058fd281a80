/*
 * Hosts TempleNewFragment in the temple_active container, setting the layout through
 * BaseActivity's two-argument setContentView and binding views before the fragment is placed.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fragment.TempleNewFragment;

import butterknife.ButterKnife;

public class TempleAndActiviteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temple_active, false);
        ButterKnife.bind(this);
        switchFragmentForReplace(R.id.temple_active, new TempleNewFragment());
    }
}
