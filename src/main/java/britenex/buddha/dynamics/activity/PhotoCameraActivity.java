package britenex.buddha.dynamics.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.fragment.DynamicCameraFragment;
import britenex.buddha.dynamics.fragment.DynamicPhotoesFragment;
import britenex.buddha.entity.ThemeModel;

/**
 * Picks the media of a dynamic. With "publish_dynamic_photo_number" it shows the album picker
 * (DynamicPhotoesFragment, at most that many photos); otherwise the camera
 * (DynamicCameraFragment), which goes on to publishing when "is_from_dynamic_home" is set.
 */
public class PhotoCameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_camera);
        Bundle extras = getIntent().getExtras();
        // Only the presence of the key chooses the album. The default of 9 applies only when the
        // key holds no int.
        if (extras != null && extras.containsKey("publish_dynamic_photo_number")) {
            showFragment(R.id.photo_camera_container,
                    DynamicPhotoesFragment.newInstance(extras.getInt("publish_dynamic_photo_number", 9)));
        } else {
            // With no extras at all, the camera opens with fromHome false and no theme.
            boolean fromHome = extras != null && extras.getBoolean("is_from_dynamic_home", false);
            ThemeModel theme = extras == null ? null : (ThemeModel) extras.getSerializable("publish_dynamic_for_theme");
            showFragment(R.id.photo_camera_container, DynamicCameraFragment.newInstance(fromHome, theme));
        }
    }
}
