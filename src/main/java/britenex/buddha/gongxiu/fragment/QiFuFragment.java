/*
 * Shows a card form where the user enters a city, a name and their own text, picks open or
 * private, and submits it to the server under the id of the GxData this fragment was created with.
 * onCreateView inflates and binds the layout and registers with EventBus. onViewCreated then sets
 * the image and refills the name and city saved by an earlier submit. Every bound click lands in
 * onViewClicked, whose qifu_sure case calls submitBless. submitBless validates, starts
 * PostBlessPost on a background thread, saves name and city, and plays an exit animation that
 * finishes the activity. onDestroyView unbinds, unregisters and cancels a running task.
 */
package britenex.buddha.gongxiu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QiFuFragment extends BaseFragment {
    private static final int STATE_OPEN = 1;
    private static final int STATE_PRIVATE = 0;
    /**
     * Set only by newInstance and read in PostBlessPost for the request id, so the fragment has to
     * be built through newInstance.
     */
    private GxData gxData;
    @Bind(R.id.gongxiu_close)
    TextView mGongxiuClose;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mLifoBuddha;
    @Bind(R.id.lifo_water)
    ImageView mLifoWater;
    @Bind(R.id.lifo_xiang)
    ImageView mLifoXiang;
    @Bind(R.id.lifo_flowerleft)
    ImageView mLifoFlowerleft;
    @Bind(R.id.lifo_flowerright)
    ImageView mLifoFlowerright;
    @Bind(R.id.lifo_lightleft)
    ImageView mLifoLightleft;
    @Bind(R.id.lifo_lightright)
    ImageView mLifoLightright;
    @Bind(R.id.lifo_fruitleft)
    ImageView mLifoFruitleft;
    @Bind(R.id.lifo_fruitright)
    ImageView mLifoFruitright;
    @Bind(R.id.lifo_xianganimation)
    ImageView mLifoXianganimation;
    @Bind(R.id.lifo_lightleftanimation)
    ImageView mLifoLightleftanimation;
    @Bind(R.id.lifo_lightrightanimation)
    ImageView mLifoLightrightanimation;
    @Bind(R.id.lifo_rl1)
    RelativeLayout mLifoRl1;
    @Bind(R.id.lifo_iv2)
    ImageView mLifoIv2;
    @Bind(R.id.lifo_card_cityy)
    TextView mLifoCardCityy;
    @Bind(R.id.lifo_card_city)
    EditText mLifoCardCity;
    @Bind(R.id.lifo_card_city_relative)
    RelativeLayout mLifoCardCityRelative;
    @Bind(R.id.lifo_iv3)
    ImageView mLifoIv3;
    @Bind(R.id.lifo_card_namee)
    TextView mLifoCardNamee;
    @Bind(R.id.lifo_card_name)
    EditText mLifoCardName;
    @Bind(R.id.lifo_card_relative)
    RelativeLayout mLifoCardRelative;
    @Bind(R.id.lifo_card_text1)
    EditText mLifoCardText1;
    @Bind(R.id.lifo_card_textll)
    LinearLayout mLifoCardTextll;
    @Bind(R.id.lifo_card_text2)
    TextView mLifoCardText2;
    @Bind(R.id.lifo_open)
    ImageView mLifoOpen;
    @Bind(R.id.lifo_open_tv)
    TextView mLifoOpenTv;
    @Bind(R.id.lifo_openll)
    LinearLayout mLifoOpenll;
    @Bind(R.id.lifo_private)
    ImageView mLifoPrivate;
    @Bind(R.id.lifo_private_tv)
    TextView mLifoPrivateTv;
    @Bind(R.id.lifo_privatell)
    LinearLayout mLifoPrivatell;
    @Bind(R.id.gx_simi)
    LinearLayout mGxSimi;
    @Bind(R.id.qifu_sure)
    RelativeLayout mQifuSure;
    @Bind(R.id.qifu_rl)
    RelativeLayout mQifuRl;

    /**
     * Starts as private. selectOpen and selectPrivate each set it together with the matching
     * checkmark images and label colours.
     */
    private int privacyState = STATE_PRIVATE;
    /**
     * Kept so onDestroyView can cancel the upload if the view goes away while it runs.
     */
    private AsyncTask blessTask;

    /**
     * Refills name and city from the values submitBless stores under the same two keys. The
     * own-text field is not restored.
     */
    private void initData() {
        String card_name = SpUtil.getString2(getContext(), "lifo_card_name");
        String card_city = SpUtil.getString2(getContext(), "lifo_card_city");
        mLifoCardName.setText(card_name);
        mLifoCardCity.setText(card_city);
    }

    private void initEvent() {

    }

    private void initView() {
        mLifoBuddha.setImageResource(R.drawable.foxiang_amituofo1);
    }

    /**
     * 点击发送按钮
     * 运行动画
     */
    private void playExitAnimation() {
        try {
            // The three parts share one timeline on mQifuRl. Scale shrinks the card to 15% around
            // the point at half its width and 80% of its height, over 0 to 2000 ms. Translate runs
            // from 2100 to 4100 ms, and alpha fades from 2600 to 4100 ms, so the card becomes
            // fully transparent as the move ends.
            AnimationSet animationSet = new AnimationSet(true);
            WindowManager wm = getActivity().getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f,
                0.15f,
                1.0f,
                0.15f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.8f);
            scaleAnimation.setDuration(2000);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(scaleAnimation);
            // The vertical end offset uses integer division. On a 1920-pixel-tall display it is
            // -960 + 800 = -160, so the card rises 160 pixels. On a 1280-pixel display it is -640
            // + 800 = 160, so the card moves down instead.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                0f,
                0,
                -height / 2 + 800);
            translateAnimation.setStartOffset(2100);
            translateAnimation.setDuration(2000);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translateAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setStartOffset(2600);
            alphaAnimation.setDuration(1500);
            animationSet.addAnimation(alphaAnimation);
            mQifuRl.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // Fires when the whole set ends, at about 4100 ms. Finishing the activity destroys
                // this view, and onDestroyView then cancels blessTask if the upload is still
                // running.
                @Override
                public void onAnimationEnd(Animation animation) {
                    //动画结束之后移除当前activity
                    getActivity().finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Steps run in a fixed order: login check, read fields, validate, start the upload, save name
     * and city, then animate out. An empty field stops the sequence with only a toast and leaves
     * the card on screen.
     */
    private void submitBless() {
        try {
        if (!UserInfo.isLogin()) {
            startActivity(new Intent(getActivity(),LoginActivity.class));
            Toast.makeText(getActivity(),getString(R.string.no_login),Toast.LENGTH_SHORT).show();
            return;
        }
        String ji_guan = mLifoCardCity.getText().toString();
        String xing_ming = mLifoCardName.getText().toString();
        String local_text = mLifoCardText1.getText().toString();
        String zhu_fu_yu = mLifoCardText2.getText().toString();

        // The fixed phrase goes first and the user's text follows, unless that text is the phrase
        // itself. For example, "P" and "Q" are sent as "PQ", "P" and "P" as "P". An empty own text
        // does not pass the check below.
        String net_text = local_text.equals(zhu_fu_yu) ? local_text : zhu_fu_yu + local_text;
        // Checks run city, then name, then own text, and only the first empty one is reported.
        // TextUtils.isEmpty treats only a zero-length string as empty, so a name made of spaces
        // passes.
        if (TextUtils.isEmpty(ji_guan)) {
            Toast.makeText(getContext(),getString(R.string.input_ji_guan),Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(xing_ming)) {
            Toast.makeText(getContext(),getString(R.string.input_xing_ming),Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(local_text)) {
            Toast.makeText(getContext(),getString(R.string.common_input_content),Toast.LENGTH_SHORT).show();
            return;
        }
            // Arguments must stay in the order city, name, text, because doInBackground reads them
            // as strings[0], [1] and [2]. Saving and the animation start at once, without waiting
            // for the server's answer, which arrives later as a toast.
            blessTask = new PostBlessPost().executeOnExecutor(Executors.newCachedThreadPool(), ji_guan, xing_ming, net_text);
            SpUtil.putString2(getContext(), "lifo_card_name", xing_ming);
            SpUtil.putString2(getContext(), "lifo_card_city", ji_guan);
            playExitAnimation();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public static QiFuFragment newInstance(GxData gxData) {
        QiFuFragment qiFuFragment = new QiFuFragment();
        qiFuFragment.gxData = gxData;
        return qiFuFragment;
    }

    /**
     * Moves the checked image and the highlight colour to the open row, and gives the private row
     * the unchecked image and black text. selectPrivate is its exact mirror, so the two must be
     * changed together.
     */
    private void selectOpen() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        privacyState = STATE_OPEN;
    }

    private void selectPrivate() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        privacyState = STATE_PRIVATE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View inflate = ViewGroup.inflate(getContext(), R.layout.fragment_qifu, null);
        ButterKnife.bind(this, inflate);
        // EventBus refuses to register an object with no @Subscribe method, and onEventMainThread
        // provides one. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute. This means no result
        // toast is shown once the view is destroyed.
        if (blessTask != null) {
            blessTask.cancel(true);
            blessTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        eventBusMessage.getType();
    }

    /**
     * A view with an id outside these five cases falls through the switch and does nothing.
     */
    @OnClick({R.id.gongxiu_close, R.id.lifo_card_text2, R.id.lifo_openll, R.id.lifo_privatell, R.id.qifu_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gongxiu_close:
                getActivity().finish();
                break;
            // Copies the fixed phrase only into an empty own-text field, never over typed text.
            // Because both texts are then equal, submitBless sends the phrase only once.
            case R.id.lifo_card_text2:
                String local_text = mLifoCardText1.getText().toString();
                if (TextUtils.isEmpty(local_text)) {
                    mLifoCardText1.setText(mLifoCardText2.getText().toString());
                }
                break;
            case R.id.lifo_openll:
                selectOpen();
                break;
            case R.id.lifo_privatell:
                selectPrivate();
                break;
            case R.id.qifu_sure:
              submitBless();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * Posts the card on a background thread and reports the outcome on the UI thread. The result
     * is the Boolean from DataHandle, or false after any exception.
     */
    private class PostBlessPost extends AsyncTask<String, Void, Boolean> {
        /**
         * Written in doInBackground and read in onPostExecute. It stays null if the request threw
         * before it was assigned.
         */
        private String errorToast;

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false))
                    .appCallPost(AppCallPost.PostBless(gxData.getId(),
                        strings[0],
                        strings[1],
                        strings[2]),
                        new TypeToken<Boolean>() {
                        }.getType());
                Boolean aBoolean = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return aBoolean;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (!aBoolean) {
                    Toast.makeText(getContext(), errorToast, Toast.LENGTH_SHORT)
                        .show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.commit_success), Toast.LENGTH_SHORT)
                        .show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


}
