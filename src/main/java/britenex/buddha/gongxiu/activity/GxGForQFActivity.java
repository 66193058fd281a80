package britenex.buddha.gongxiu.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.fragment.GongFoFragment;
import britenex.buddha.gongxiu.fragment.QiFuFragment;

/**
 * 供佛 / 祈福 of a group practice: with "gx_gongfo_qifu" (the practice's GxData) the blessing page,
 * otherwise the offering page. Each page closes the screen itself when done.
 */
public class GxGForQFActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_gfqf);
        // Only this extra picks the page. When it is missing, the offering page opens, and that
        // page takes no practice.
        GxData gxData = (GxData) getIntent().getSerializableExtra("gx_gongfo_qifu");
        if (gxData != null) {
            showFragment(R.id.gx_gfqf_container, QiFuFragment.newInstance(gxData));
        } else {
            showFragment(R.id.gx_gfqf_container, GongFoFragment.newInstance());
        }
    }
}
