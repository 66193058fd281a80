/*
 * Settings screen with two rows that turn a stored "bell_drum" flag on or off. Each row has an
 * indicator image, and only the image on the selected row is shown. The flag is read after
 * binding, with true as the default, and each row click writes the new value before it flips both
 * indicators.
 */
package britenex.buddha.bell;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BellDrumActivity extends BaseActivity {

    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.bell_drum_open)
    TextView bellDrumOpen;
    @Bind(R.id.bell_drum_open_state)
    ImageView bellDrumOpenState;
    @Bind(R.id.relative_open)
    RelativeLayout relativeOpen;
    @Bind(R.id.bell_drum_no_open)
    TextView bellDrumNoOpen;
    @Bind(R.id.bell_drum_no_open_state)
    ImageView bellDrumNoOpenState;
    @Bind(R.id.relative_no_open)
    RelativeLayout relativeNoOpen;

    /**
     * Needs the bound fields, so it must run after ButterKnife.bind.
     */
    public void initView() {
        // A missing key gives true, so on a first visit the open row shows as selected.
        Boolean isOpen = SpUtil.getBooleanOrDefault(this, "bell_drum", true);
        if (isOpen) {
            bellDrumOpenState.setVisibility(View.VISIBLE);
            bellDrumNoOpenState.setVisibility(View.GONE);
        } else {
            bellDrumOpenState.setVisibility(View.GONE);
            bellDrumNoOpenState.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bell_drum);
        // Binding must come before initView, which touches the indicator fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields so that the finished activity no longer references its views.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.return_btn, R.id.return_image, R.id.relative_open, R.id.relative_no_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Both return controls fall through to the same case and close the screen.
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
            case R.id.relative_open:
                // Stores the choice first, then sets both indicators the same way initView would
                // for this value.
                SpUtil.putBoolean(this, "bell_drum", true);
                bellDrumOpenState.setVisibility(View.VISIBLE);
                bellDrumNoOpenState.setVisibility(View.GONE);
                break;
            case R.id.relative_no_open:
                SpUtil.putBoolean(this, "bell_drum", false);
                bellDrumOpenState.setVisibility(View.GONE);
                bellDrumNoOpenState.setVisibility(View.VISIBLE);
                break;
        }
    }
}
