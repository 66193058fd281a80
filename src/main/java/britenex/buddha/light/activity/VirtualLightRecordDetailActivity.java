/*
 * Shows one light record passed in through the Intent and offers to renew it. onCreate binds the
 * views, hides unused title parts, then fills the screen from the LightRecordBean in the "data"
 * extra, which it keeps in lightRecord. Two checks of the record's end time against the current
 * time decide whether the renewal button shows and whether the images are greyed out. A back or
 * title click closes the screen. A renewal click asks LightItemPresenter for houses of the
 * record's bless type and opens VirtualLightEditActivity with the record and the first house.
 */
package britenex.buddha.light.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.IVirtualLightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.List;

public class VirtualLightRecordDetailActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.virtual_light_img)
    ImageView virtualLightImg;
    @Bind(R.id.virtual_light_tag)
    ImageView virtualLightTag;
    @Bind(R.id.tag_tv)
    TextView tagTv;
    @Bind(R.id.virtual_light_edit_top_layout)
    RelativeLayout virtualLightEditTopLayout;
    @Bind(R.id.bless_light_recevier)
    TextView blessLightRecevier;
    @Bind(R.id.virtual_light_time)
    TextView virtualLightTime;
    @Bind(R.id.light_wish_content)
    TextView lightWishContent;
    @Bind(R.id.light_renewal)
    Button lightRenewal;
    @Bind(R.id.virtual_light_bg)
    ImageView virtualLightBg;
    @Bind(R.id.virtual_light_detail_bg)
    ImageView virtualLightDetailBg;
    @Bind(R.id.bless_light_recevier_tv)
    TextView blessLightRecevierTv;
    @Bind(R.id.virtual_light_time_tv)
    TextView virtualLightTimeTv;
    @Bind(R.id.light_wish_content_tv)
    TextView lightWishContentTv;
    /**
     * Set only by initData from the "data" extra; it stays null when the extra is absent, which
     * leaves the layout defaults on screen and makes the renewal click do nothing.
     */
    private LightRecordBean lightRecord;


    /**
     * Navigation happens in the showLightHouses callback, not here; the parameter is final so that
     * the anonymous callback can pass it on.
     */
    private void startRenewal(final LightRecordBean lightRecord) {
        try {
            LightItemPresenter lightItemPresenter = new LightItemPresenter(this, new IVirtualLightListV() {
                @Override
                public void showLightHouses(List<LightHouseBean> lightHouse, boolean isRefresh) {
                    // Only the first house is passed on, as "light_pay_item", with the record as
                    // "light_renewal"; a null or empty list, like showError and showEmpty, leaves
                    // the user on this screen.
                    if (lightHouse != null && lightHouse.size() > 0)
                        startActivity(new Intent(VirtualLightRecordDetailActivity.this, VirtualLightEditActivity.class).putExtra("light_renewal", lightRecord).putExtra("light_pay_item", lightHouse.get(0)));

                }

                @Override
                public void showError() {

                }

                @Override
                public void showEmpty() {

                }
            });
            // getBlessTypeId selects which houses are loaded; an exception while building or
            // starting the request goes to ExCatch.catchUpLoad instead of escaping the click.
            lightItemPresenter.loadVirtualHouse(lightRecord.getBlessTypeId());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // The cast assumes a LightRecordBean under "data"; any other Serializable throws
                // ClassCastException, which the catch passes to ExCatch.catchUpLoad and the screen
                // stays unfilled.
                lightRecord = (LightRecordBean) intent.getSerializableExtra("data");
            }


            if (lightRecord != null) {
                titleName.setText(lightRecord.getBuddhaName());
                blessLightRecevier.setText(lightRecord.getToUserName());
                virtualLightTime.setText(TimeUtil.toDotDate(lightRecord.getStartTime()) + "-" + TimeUtil.toDotDate(lightRecord.getEndTime()));
                lightWishContent.setText(lightRecord.getBlessContents());
                if (lightRecord.getPicUrl1() != null)
                    ImageLoadingManage.loadCenterCrop(this, lightRecord.getPicUrl2(), virtualLightImg, new GlideRoundTransform(this, 0));
                tagTv.setText(lightRecord.getBuddhaName());


                //判断是否过期
                SimpleDateFormat simpleDateFormat = DateUtil.FORMAT_DATE_TIME_SECONDS;
                String nowTime = DateUtil.formatNow(simpleDateFormat);
                // The current time is formatted with the same pattern that is passed along with
                // the record's end time, so both strings given to DateUtil share one format; 10080
                // is the amount for this first check.
                boolean b = DateUtil.isDurationAtLeastFormatted(nowTime, lightRecord.getEndTime(), 10080, simpleDateFormat, 1);


                // Renewal is offered only when that check is false and the status is 1; any other
                // status hides the button whatever the end time.
                if (!b && lightRecord.getStatus() == 1) {
                    lightRenewal.setVisibility(View.VISIBLE);
                } else {
                    lightRenewal.setVisibility(View.GONE);
                }
                //判断是否过期
                ColorMatrix saturationMatrix = new ColorMatrix();
                // Same comparison with 1 in place of 10080, reusing b; this result alone picks the
                // grey or full-colour styling below, whatever the status.
                b = DateUtil.isDurationAtLeastFormatted(DateUtil.formatNow(simpleDateFormat), lightRecord.getEndTime(), 1, simpleDateFormat, 1);
                if (!b) {
                    // 设置饱和度为0 即灰色


                    saturationMatrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturationMatrix);
                    virtualLightImg.setColorFilter(filter);
                    virtualLightTag.setColorFilter(filter);
                    virtualLightBg.setColorFilter(filter);
                    virtualLightDetailBg.setColorFilter(filter);
                    tagTv.setTextColor(Color.parseColor("#999999"));
                    blessLightRecevierTv.setTextColor(Color.parseColor("#777777"));
                    blessLightRecevier.setTextColor(Color.parseColor("#777777"));
                    virtualLightTimeTv.setTextColor(Color.parseColor("#777777"));
                    virtualLightTime.setTextColor(Color.parseColor("#777777"));
                    lightWishContentTv.setTextColor(Color.parseColor("#777777"));
                    lightWishContent.setTextColor(Color.parseColor("#777777"));
                } else {
                    // Saturation 1 gives the identity matrix, so the images keep their own colours
                    // while the texts use the darker palette.
                    saturationMatrix.setSaturation(1);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturationMatrix);
                    virtualLightImg.setColorFilter(filter);
                    virtualLightTag.setColorFilter(filter);
                    virtualLightBg.setColorFilter(filter);
                    virtualLightDetailBg.setColorFilter(filter);
                    tagTv.setTextColor(Color.parseColor("#FFE363"));
                    blessLightRecevierTv.setTextColor(Color.parseColor("#333333"));
                    blessLightRecevier.setTextColor(Color.parseColor("#333333"));
                    virtualLightTimeTv.setTextColor(Color.parseColor("#333333"));
                    virtualLightTime.setTextColor(Color.parseColor("#333333"));
                    lightWishContentTv.setTextColor(Color.parseColor("#333333"));
                    lightWishContent.setTextColor(Color.parseColor("#333333"));
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    private void initView() {
        // Hides the title bar's secondary image, text and divider parts and makes its background
        // transparent.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        appTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_light_record_detail, true);
        // Binding must come before initView and initData, which read the bound fields and would
        // hit null otherwise; it also installs the listeners that call onViewClicked.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.light_renewal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back arrow and title share one case by falling through, and both close the screen.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.light_renewal:
                // Guards against a record that never arrived, because startRenewal calls
                // getBlessTypeId on it.
                if (lightRecord != null) {
                    startRenewal(lightRecord);
                }
                break;
        }
    }
}
