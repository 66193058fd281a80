/*
 * Shows a course's price details and buys the course for the user. onCreate binds the views and
 * registers with EventBus. initView then reads the course and an optional sub-course from the
 * intent, and initData fills in the image, title and price texts, with sub-course values
 * overriding course values. A submit tap, or an EventBus message of type 416, calls submitOrder,
 * which runs OfferCourses in the background. Its result code picks a toast: success also finishes
 * the screen and posts a 412 message, and a short balance opens recharging when rechargeEnabled
 * allows it.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe:支付
 */

public class CoursePayActivity extends BaseActivity
{
    @Bind( R.id.title_back )
    ImageView titleBack;
    @Bind( R.id.title_name )
    TextView titleName;
    @Bind( R.id.top_layout )
    LinearLayout topLayout;
    @Bind( R.id.title_name_1 )
    TextView titleName1;
    @Bind( R.id.countdown )
    TextView countdown;
    @Bind( R.id.title_img1 )
    ImageView titleImg1;
    @Bind( R.id.title_img2 )
    ImageView titleImg2;
    @Bind( R.id.title_text1 )
    TextView titleText1;
    @Bind( R.id.title_view )
    View titleView;
    @Bind( R.id.app_title_layout )
    RelativeLayout appTitleLayout;
    @Bind( R.id.img_bg )
    ImageView imgBg;
    @Bind( R.id.count )
    TextView count;
    @Bind( R.id.title )
    TextView title;
    @Bind( R.id.study_count )
    TextView studyCount;
    @Bind( R.id.discount_price )
    TextView discountPrice;
    @Bind( R.id.submit )
    TextView submit;
    @Bind( R.id.discount_price_layout )
    RelativeLayout discountPriceLayout;
    @Bind( R.id.price )
    TextView mPrice;
    @Bind( R.id.pay_money )
    TextView payMoney;
    @Bind( R.id.member_price )
    TextView memberPrice;
    /**
     * Set from the intent's "data" extra in initView. While it is null, initData shows nothing and
     * submitOrder sends no request.
     */
    private DtoCoursesInfoBean courseInfo;
    /**
     * Optional, read from the "listCourseSubInfoBean" extra. When present, its id goes into the
     * order and its prices replace the course's prices on screen.
     */
    private ListCourseSubInfoBean subCourseInfo;
    /**
     * Filled by initData in whole units, that is, the price divided by 100.
     */
    private int couponAmount = 0;//优惠券金额
    /**
     * Set to true by a submit tap and to false by a retry from event 416. A retry that still hits
     * a short balance then shows nothing, instead of opening the recharge screen again.
     */
    private boolean rechargeEnabled = true;//控制充值
    private CapitalPayPresenter presenter;
    /**
     * Holds the latest order request so that onDestroy can cancel it.
     */
    private AsyncTask< Integer, Void, DtoOrderResultBean > offerTask;

    @SuppressLint( "SetTextI18n" )
    private void initData() {
        try {
            if ( courseInfo != null ) {
                // The logo loads only for a non-empty URL; otherwise imgBg keeps what the layout
                // gives it.
                if ( courseInfo.getLogoUrl() != null && !"".equals( courseInfo.getLogoUrl() ) ) {
                    ImageLoadingManage.loadCenterCrop(this, courseInfo.getLogoUrl(), imgBg, new GlideRoundTransform(this, 4));
                }
                count.setText( String.format( getString( R.string.course_count ), courseInfo
                        .getUpdateCourseNums() ) );
                title.setText( courseInfo.getTitle() + "（" + courseInfo.getSubTitle() + "）" );
                studyCount.setText( courseInfo.getTotalClick() + "人学习" );

                memberPrice.setText( String
                        .format( getString( R.string.course_member_price ),
                                courseInfo.getMemberPrice() / 100 ) );
                // The member-price line is hidden when it would match the best price, for example
                // when both are 5000.
                if ( courseInfo.getBestPrice() == courseInfo.getMemberPrice() ) {
                    memberPrice.setVisibility( View.GONE );
                } else {
                    memberPrice.setVisibility( View.VISIBLE );
                }
                // A non-zero class id on the signed-in user takes this branch. The discount row is
                // hidden and the member price becomes the amount to pay: a best price of 5000 and
                // a member price of 3000 show "50券" and a need-pay of 30.
                if ( MainApplication.userInfo.getClassId() != 0 ) {
                    discountPriceLayout.setVisibility( View.GONE );
                    //原价
                    mPrice.setText( courseInfo.getBestPrice() / 100 + "券" );
                    //实际付款
                    payMoney.setText( String.format( getString( R.string.need_pay ),
                            courseInfo.getMemberPrice() / 100 ) );
                } else {
                    //不是会员判断课程是优惠了多少  课程优惠率 0-100
                    if ( courseInfo.getPriceDiscount() == 100 ) {
                        // A rate of exactly 100 keeps the discount row hidden. The best price
                        // becomes both the shown price and the amount to pay.
                        discountPriceLayout.setVisibility( View.GONE );
                        //原价
                        mPrice.setText( courseInfo.getBestPrice() / 100 + "券" );
                        //优惠券金额
                        couponAmount = courseInfo.getBestPrice() / 100;
                        //实际付款
                        payMoney.setText( String.format( getString( R.string.need_pay ),courseInfo.getBestPrice()/100  ) );
                    } else {
                        // Any other rate shows the discount row. The best price is shown as the
                        // original, and getPrice is used both as the discounted figure and as the
                        // amount to pay.
                        discountPriceLayout.setVisibility( View.VISIBLE );
                        //原价
                        mPrice.setText( courseInfo.getBestPrice() / 100 + "券" );
                        //折扣价
                        discountPrice.setText( courseInfo.getPrice() / 100 + "券" );
                        //优惠券金额
                        couponAmount =
                                ( courseInfo.getBestPrice() / 100 ) * ( courseInfo
                                        .getPriceDiscount() / 100 );
                        //实际付款
                        payMoney.setText( String.format( getString( R.string.need_pay ),courseInfo
                                .getPrice() / 100 ) );
                    }

                }
                // This block runs after the branches above, so a sub-course's best price, price
                // and title overwrite what they set. The discount row keeps whatever visibility
                // was chosen above, while the member price is hidden here in every case.
                if ( subCourseInfo != null ) {
                    memberPrice.setVisibility( View.GONE );
                    //原价
                    mPrice.setText( subCourseInfo.getBestPrice() / 100 + "券" );
                    //实际付款
                    payMoney.setText( String.format( getString( R.string.need_pay ), subCourseInfo
                            .getBestPrice() / 100 ) );
                    //折扣价
                    discountPrice.setText( subCourseInfo.getPrice() / 100 + "券" );
                    //优惠券金额
                    couponAmount = subCourseInfo.getBestPrice() / 100;
                    title.setText( subCourseInfo.getTitle() );
                }
            }
        } catch ( Exception e ) {
            ExCatch.catchUpLoad( e );
        }
    }

    /**
     * Hides title-bar parts this screen does not show, sets the title, and reads both course
     * objects from the intent. It must run before initData, which reads those objects.
     */
    private void initView() {
        //修改标题栏样式
        titleImg1.setVisibility( View.GONE );
        titleImg2.setVisibility( View.GONE );
        titleName1.setVisibility( View.GONE );
        titleText1.setVisibility( View.GONE );
        titleView.setVisibility( View.GONE );
        titleName.setText( getString( R.string.course_pay ) );
        Intent intent = getIntent();
        if ( intent != null ) {
            courseInfo = (DtoCoursesInfoBean) intent.getSerializableExtra( "data" );
            subCourseInfo =
                    (ListCourseSubInfoBean) intent.getSerializableExtra( "listCourseSubInfoBean" );
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_course_pay );
        // Must follow setContentView, so that the binder can find the views.
        ButterKnife.bind( this );
        // Registered here and unregistered in onDestroy, so an event of type 416 only reaches a
        // live screen.
        EventBus.getDefault().register( this );
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
        //取消异步任务
        if (offerTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so no toast or
            // navigation follows once the screen is destroyed.
            offerTask.cancel( true );
            offerTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread( EventBusMessage messageBean ){
        switch ( messageBean.getType() ) {
            case 416://重新提交订单，余额不足时不再跳转充值
                // The flag is cleared before resubmitting, so a -110 reply to this retry is
                // ignored without a toast.
                rechargeEnabled = false;
                submitOrder();
                break;
        }
    }

    @OnClick( { R.id.title_back, R.id.title_name, R.id.submit } )
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
            case R.id.submit:
                rechargeEnabled = true;
                submitOrder();
                break;
        }
    }

    /**
     * Passes the course id and the sub-course id, or 0 for the whole course, as the two task
     * arguments. With no course, nothing is sent. Each call starts a new task on a newly created
     * cached thread pool.
     */
    private void submitOrder() {
        if ( courseInfo != null ) {
            if ( subCourseInfo != null ) {//子类
                offerTask = new OfferCourses().executeOnExecutor(
                        Executors.newCachedThreadPool(), courseInfo.getId(),
                        subCourseInfo.getId() );
            } else {
                offerTask = new OfferCourses().executeOnExecutor(
                        Executors.newCachedThreadPool(), courseInfo.getId(), 0 );
            }
        }
    }

    /**
     * Posts the purchase in the background and handles the reply on the main thread.
     * doInBackground reports any exception and returns null.
     */
    private class OfferCourses extends AsyncTask< Integer, Void, DtoOrderResultBean > {

        @Override
        protected DtoOrderResultBean doInBackground( Integer... values ) {
            try {
                // values[0] is the course id, and values[1] is the sub-course id or 0, as
                // submitOrder passes them.
                Object[] appCallPost = AppCallPost.OfferCourses( values[ 0 ], values[ 1 ] );
                // The TypeToken keeps the generic type, so the response can be parsed into a
                // DtoOrderResultBean.
                Type type = new TypeToken< DtoOrderResultBean >() {}.getType();
                return new DataHandle< DtoOrderResultBean >( new DtoOrderResultBean() )
                        .appCallPost( appCallPost, type ).getResult();
            } catch ( Exception e ) {
                ExCatch.catchUpLoad( e );
                return null;
            }
        }

        @Override
        protected void onPostExecute( DtoOrderResultBean dtoOrderResultBean ) {
            super.onPostExecute( dtoOrderResultBean );
            try {
                // A null result makes getOrderResultCode throw, and the catch below reports it, so
                // a failed request shows no toast.
                if ( courseInfo != null ) {
                    switch ( dtoOrderResultBean.getOrderResultCode() ) {
                        case 0:
                            Toast.makeText( CoursePayActivity.this, getString( R.string.buy_success ), Toast.LENGTH_SHORT ).show();
                            finish();
                            // The 412 message tells other subscribers that the purchase succeeded;
                            // this activity's own handler has no case for it.
                            EventBus.getDefault().post( new EventBusMessage( 412 ) );
                            break;
                        case -1://购买失败
                            Toast.makeText( CoursePayActivity.this, getString( R.string.buy_fail ),Toast.LENGTH_SHORT ).show();
                            break;
                        case -101:
                            Toast.makeText( CoursePayActivity.this, "参数错误", Toast.LENGTH_SHORT )
                                    .show();
                            break;
                        case -110:
                            //余额不足
                            if (rechargeEnabled) {
                                Toast.makeText(CoursePayActivity.this, getString( R.string.pay_money_not_enough), Toast.LENGTH_SHORT ).show();
                                // Opens the recharge screen with "from" set to 1. The toast and
                                // the jump happen only when rechargeEnabled is true, that is,
                                // after a submit tap.
                                startActivity( new Intent( CoursePayActivity.this, RechargeHomeActivity.class ).putExtra( "from", 1 ) );
                            }
                            break;
                        case -111:
                            //消费异常
                            Toast.makeText( CoursePayActivity.this, "消费异常", Toast.LENGTH_SHORT )
                                    .show();
                            break;
                        case -112:
                            //免费无需购买
                            Toast.makeText( CoursePayActivity.this, "免费无需购买", Toast.LENGTH_SHORT )
                                    .show();
                            break;
                        case -901:
                            //用券只能点一个灯
                            Toast.makeText( CoursePayActivity.this, "用券只能点一个灯", Toast.LENGTH_SHORT )
                                    .show();
                            break;
                        case 900:
                            //优惠券不可用
                            Toast.makeText( CoursePayActivity.this, "优惠券不可用", Toast.LENGTH_SHORT )
                                    .show();
                            break;
                        // Codes not listed here, including other positive values, pass with no
                        // message.
                        default:
                            break;
                    }
                }
            } catch ( Exception e ) {
                ExCatch.catchUpLoad( e );
            }
        }
    }
}
