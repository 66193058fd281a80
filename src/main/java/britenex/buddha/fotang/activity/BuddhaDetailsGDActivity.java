package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 佛菩萨详情: the chosen Buddha ("buddha_details") with its name and description. The button,
 * labelled with the "type" extra, enshrines it in the hall slot of "fo_tang_buddha_bean": the
 * choice is stored, handed to the hall (event 183) and the selection screen is closed (event 16).
 */
public class BuddhaDetailsGDActivity extends BaseActivity {

    private GDBuddhaBean buddha;
    private GDBuddhaBean oldBuddha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddha_details_gd);
        buddha = (GDBuddhaBean) getIntent().getSerializableExtra("buddha_details");
        oldBuddha = (GDBuddhaBean) getIntent().getSerializableExtra("fo_tang_buddha_bean");

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.fo_pu_sa));
        findViewById(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (buddha != null) {
            Utils.loadFoxiangImage(this, buddha.getBuddhaId(), buddha.getBuddhaType(),
                    (ImageView) findViewById(R.id.buddha_details_image));
            ((TextView) findViewById(R.id.buddha_details_name)).setText(buddha.getName());
            ((TextView) findViewById(R.id.buddha_details_subtitle)).setText(buddha.getSubTitle());
            ((TextView) findViewById(R.id.buddha_details_content)).setText(buddha.getContents());
        }
        TextView pleaseButton = (TextView) findViewById(R.id.buddha_details_please);
        pleaseButton.setText(getIntent().getStringExtra("type"));
        pleaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pleaseBuddha();
            }
        });
    }

    /**
     * 请佛: the new Buddha takes the slot's position and is saved as selected now.
     */
    private void pleaseBuddha() {
        try {
            if (buddha == null || oldBuddha == null) {
                return;
            }
            buddha.setPosition(oldBuddha.getPosition());
            buddha.setSelected(true);
            buddha.setCreateTime(DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS));
            new GDBuddhaDao(this).update(buddha);

            Intent result = new Intent()
                    .putExtra("please_buddha_result", buddha)
                    .putExtra("fo_tang_buddha_bean", oldBuddha);
            EventBus.getDefault().post(new EventBusMessage(183, result));
            EventBus.getDefault().post(new EventBusMessage(16));
            finish();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
