/*
 * Builds two login-screen configurations for the ShanYan one-key login SDK and returns each as a
 * ready `ShanYanUIConfig`. The first is a full-screen page with a close button. The second is a
 * dialog-style page with a close button and a row of social login icons. Each method loads its
 * drawables from the context's resources and creates its custom views with `RelativeLayout` params
 * sized from dp. It then feeds everything through one builder chain. Nothing is stored between
 * calls, so every call makes new views tied to the context it was given.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.constant.HttpConstant;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.utils.AbScreenUtils;

public class ConfigUtils {
    /*登录授权界面UI配置*/
    public static ShanYanUIConfig buildLoginUiConfig(Context mContext) {
        // These five drawables are looked up once and passed to the builder below: page
        // background, logo, login-button background, and the checked and unchecked privacy
        // checkbox images.
        Drawable checkDrawable = mContext.getResources().getDrawable(R.drawable.cjs_portrait_bg);
        Drawable loginBtnDrawable = mContext.getResources().getDrawable(R.drawable.login_logo);
        Drawable sysdk_login_bg = mContext.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable sysdk_uncheck_image = mContext.getResources().getDrawable(R.drawable.umcsdk_uncheck_image);
        Drawable sysdk_check_image = mContext.getResources().getDrawable(R.drawable.umcsdk_check_image);
        final Button btn1 = new Button(mContext);
        // `getIdentifier` finds the drawable named "close" by name at runtime. If no such resource
        // exists it returns 0, and `setBackgroundResource(0)` leaves the button with no background
        // instead of failing.
        btn1.setBackgroundResource(mContext.getResources().getIdentifier("close", "drawable", mContext.getPackageName()));
        RelativeLayout.LayoutParams layoutParamsLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 15dp top and right margins, the fixed 20x20dp size and `ALIGN_PARENT_RIGHT` together
        // pin the close button to the top-right corner of its parent.
        layoutParamsLP.setMargins(0, AbScreenUtils.dpToPx(mContext, 15), AbScreenUtils.dpToPx(mContext, 15), 0);
        layoutParamsLP.width = AbScreenUtils.dpToPx(mContext, 20);
        layoutParamsLP.height = AbScreenUtils.dpToPx(mContext, 20);
        layoutParamsLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btn1.setLayoutParams(layoutParamsLP);

        // The Y offsets stack the page from top to bottom: number field at 160, logo at 190,
        // slogan at 320 and login button at 350. The privacy row is placed 30 up from the bottom.
        // The login button is the screen width minus 40, so a width of 360 gives 320.
        // `setPrivacyState(false)` makes the privacy checkbox start unchecked.
        ShanYanUIConfig mUiConfig = new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(-16250872).setAuthNavHidden(true)
                .setAuthBGImgPath(checkDrawable)//授权页背景
                .setLogoImgPath(loginBtnDrawable)//授权页图标logo
                .setLogoWidth(140)/*自定义 logo 宽度*/
                .setLogoHeight(140)/*自定义 logo 高度*/
                .setLogoOffsetY(190)
                .setLogoHidden(false)/*是否隐藏 logo*/
                .setLogoOffsetX(20)
                .setNumberColor(-1)//标题颜色
                .setNumFieldOffsetY(160)
                .setNumFieldWidth(110)
                .setNumberSize(18)
                .setNumFieldOffsetX(20)
                .setLogBtnText(mContext.getString(R.string.login_by_phone))/*登录按钮文本*/
                .setLogBtnTextColor(-11981734)/*登录按钮文本颜色*/
                .setLogBtnImgPath(sysdk_login_bg)/*登录按钮图片*/
                .setLogBtnOffsetY(350)/*登录按钮Y偏移 */
                .setLogBtnTextSize(15)/*登录按钮字体大小*/
                .setLogBtnHeight(45)//手机号Y偏移
                .setLogBtnWidth(AbScreenUtils.getScreenWidth(mContext, true) - 40)
                .setAppPrivacyOne(mContext.getString(R.string.user_login_pool), HttpConstant.AGREEMENT_URL)
                .setAppPrivacyColor(-1, -16742960)
                .setPrivacyOffsetBottomY(30)
                .setCheckedImgPath(sysdk_check_image)
                .setUncheckedImgPath(sysdk_uncheck_image)
                .setPrivacyState(false)
                .setSloganTextColor(-6710887)
                .setSloganOffsetY(320)
                .setSloganOffsetX(20)
                .addCustomView(btn1, true, false, new ShanYanCustomInterface() {
                    // Tapping the close button only shows a short toast through the context the
                    // SDK passes in.
                    @Override
                    public void onClick(Context context, View view) {
                        Toast.makeText(context, "退出页面", Toast.LENGTH_SHORT).show();
                    }
                }).build();
        // The returned config holds the close button as its single custom view.
        return mUiConfig;
    }

    /*其他方式登录*/
    public static ShanYanUIConfig buildOtherLoginUiConfig(Context mContext) {
        // This label is centered and placed with a 270dp top margin. It converts dp with the
        // project's `Utils.dpToPx`, while every other view here uses the SDK's
        // `AbScreenUtils.dpToPx`.
        final TextView tv1 = new TextView(mContext);
        tv1.setText("其他方式登录");
        tv1.setTextColor(-12959668);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams layoutParamsTV = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTV.setMargins(0, Utils.dpToPx(mContext, 270), 0, 0);
        layoutParamsTV.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv1.setLayoutParams(layoutParamsTV);

        final Button btn1 = new Button(mContext);
        // This close button is built the same way as in the full-screen config, but looks up the
        // drawable named "close_black". A missing name again yields 0 and no background.
        btn1.setBackgroundResource(mContext.getResources().getIdentifier("close_black", "drawable", mContext.getPackageName()));
        RelativeLayout.LayoutParams layoutParamsLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsLP.setMargins(0, AbScreenUtils.dpToPx(mContext, 15), AbScreenUtils.dpToPx(mContext, 15), 0);
        layoutParamsLP.width = AbScreenUtils.dpToPx(mContext, 20);
        layoutParamsLP.height = AbScreenUtils.dpToPx(mContext, 20);
        layoutParamsLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btn1.setLayoutParams(layoutParamsLP);

        // The layout is inflated with a null parent, so the layout_ attributes on its root are
        // dropped. That is why explicit `LayoutParams` are built and set right after.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.relative_item_view, null);

        RelativeLayout.LayoutParams relativeLayoutLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 230dp top margin and horizontal centering place the social-login row in the middle of
        // the dialog.
        relativeLayoutLP.setMargins(0, AbScreenUtils.dpToPx(mContext, 230), 0, 0);
        relativeLayoutLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(relativeLayoutLP);
        // These casts assume the inflated layout contains `ImageView`s with the ids weixin, qq and
        // weibo. If one is missing, `findViewById` returns null and the `setOnClickListener` call
        // below throws `NullPointerException`.
        ImageView iv_weixin_view = (ImageView) relativeLayout.findViewById(R.id.weixin);
        ImageView iv_qq_view = (ImageView) relativeLayout.findViewById(R.id.qq);
        ImageView iv_weibo_view = (ImageView) relativeLayout.findViewById(R.id.weibo);

        // The click listeners capture the `mContext` parameter and use it for their toasts, not
        // the view's own context.
        iv_weixin_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "微信登录", Toast.LENGTH_SHORT).show();
            }
        });

        iv_qq_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "qq登录", Toast.LENGTH_SHORT).show();
            }
        });

        iv_weibo_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "微博登录", Toast.LENGTH_SHORT).show();
            }
        });
        // This second set of drawables serves the dialog variant: background, back arrow, logo,
        // login-button background and the two checkbox states.
        Drawable sysdk_login_bg = mContext.getResources().getDrawable(R.drawable.sysdk_login_bg);
        Drawable return_bg_drawable = mContext.getResources().getDrawable(R.drawable.return_black);
        Drawable logo_drawable = mContext.getResources().getDrawable(R.drawable.login_logo);
        Drawable login_btn_drawable = mContext.getResources().getDrawable(R.drawable.login_btn_bg);
        Drawable sysdk_uncheck_image = mContext.getResources().getDrawable(R.drawable.umcsdk_uncheck_image);
        Drawable sysdk_check_image = mContext.getResources().getDrawable(R.drawable.umcsdk_check_image);
        // `setDialogTheme` sizes the page as a dialog whose width is the screen width minus 66, so
        // 360 gives 294, with a height of 399. Inside it the Y offsets run: logo at 65, number
        // field at 114, slogan at 144 and login button at 180. The button is a fixed 250 by 40,
        // and the privacy row sits 10 from the bottom. Two privacy links are shown and the
        // checkbox starts unchecked.
        ShanYanUIConfig mUiConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(true, AbScreenUtils.getScreenWidth(mContext, true) - 66, 399, 0, 0, false)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(-16250872)
                .setNavReturnImgPath(return_bg_drawable)
                .setNavReturnImgHidden(false)
                .setAuthNavHidden(true)
                .setAuthBGImgPath(sysdk_login_bg)//授权页背景
                .setLogoImgPath(logo_drawable)//授权页图标logo
                .setLogoWidth(108)/*自定义 logo 宽度*/
                .setLogoHeight(108)/*自定义 logo 高度*/
                .setLogoOffsetY(65)
                .setLogoHidden(false)/*是否隐藏 logo*/
                .setNumberColor(-13009927)//标题颜色
                .setNumFieldOffsetY(114)
                .setNumberSize(18)
                .setLogBtnText("本机号码一键登录")/*登录按钮文本*/
                .setLogBtnTextColor(-1)/*登录按钮文本颜色*/
                .setLogBtnImgPath(login_btn_drawable)/*登录按钮图片*/
                .setLogBtnOffsetY(180)/*登录按钮Y偏移 */
                .setLogBtnTextSize(15)/*登录按钮字体大小*/
                .setLogBtnWidth(250)
                .setLogBtnHeight(40)//手机号Y偏移
                .setAppPrivacyOne("用户自定义协议条款", "https://www.253.com")
                .setAppPrivacyTwo("用户服务条款", "https://www.253.com")
                .setPrivacyOffsetBottomY(10)
                .setCheckedImgPath(sysdk_check_image)
                .setUncheckedImgPath(sysdk_uncheck_image)
                .setPrivacyState(false)
                .setSloganTextColor(-6710887)
                .setSloganOffsetY(144)
                .setSloganTextSize(9)
                .addCustomView(btn1, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Tapping the dialog's close button only shows a toast.
                        Toast.makeText(context, "点击关闭", Toast.LENGTH_SHORT).show();
                    }
                })
                .addCustomView(relativeLayout, false, false, null)
                .build();
        // The social row is registered with a null callback, so its taps are handled only by the
        // three listeners attached above.
        return mUiConfig;
    }
}
