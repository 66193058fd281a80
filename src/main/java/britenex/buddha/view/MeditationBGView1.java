/*
 * A full-screen meditation backdrop. It inflates a background image, a default fog layer, a fog
 * container and two leaves, then either animates them or hides everything but the background. When
 * animating, init starts an AsyncTask with no background work whose onPostExecute plays the
 * fog-rise and leaf sets on the main thread, and it adds three fog copies revealed at staggered
 * delays. destroy cancels that task, setOnlyBg hides the animated layers after construction, and
 * setMeditationBg and setNetworkImage change the background.
 */
package britenex.buddha.view;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RefererManage;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.util.concurrent.Executors;

public class MeditationBGView1 extends LinearLayout {
    @Bind(R.id.img_meditation_bg)
    ImageView mImgMeditationBg;
    @Bind(R.id.img_meditation_fog_default)
    ImageView mImgFogDefault;
    @Bind(R.id.meditation_container)
    FrameLayout mMeditationContainer;
    @Bind(R.id.leaf1)
    ImageView mLeaf1;
    @Bind(R.id.leaf2)
    ImageView mLeaf2;
    @Bind(R.id.viewpager_dian_layout)
    LinearLayout mViewpagerDianLayout;

    //启动动画
    private AsyncTask<String, String, String> mAnimationAsyncTask;
    //只显示背景图
    private boolean isOnlyBg = false;
    public MeditationBGView1(Context context) {
        super(context);
        init();
    }

    public MeditationBGView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeditationBGView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * isOnlyBg is assigned before init because init reads it to choose between animating and
     * hiding. The other constructors leave it false, so they always animate.
     */
    public MeditationBGView1(Context context, boolean isOnlyBg) {
        super(context);
        this.isOnlyBg = isOnlyBg;
        init();
    }

    private void init() {
        // Attaching to root makes the layout's children direct children of this LinearLayout,
        // which is why findViewById on this finds them below.
        LayoutInflater.from(getContext()).inflate(R.layout.item_meditation_bg, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The view gets match_parent in both directions when it is created in code and added
        // without params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImgMeditationBg = (ImageView) findViewById(R.id.img_meditation_bg);
        mImgFogDefault = (ImageView) findViewById(R.id.img_meditation_fog_default);
        mMeditationContainer = (FrameLayout) findViewById(R.id.meditation_container);
        mLeaf1 = (ImageView) findViewById(R.id.leaf1);
        mLeaf2 = (ImageView) findViewById(R.id.leaf2);

        if (!isOnlyBg) {
            // The task exists only so that onPostExecute starts the animations on the main thread
            // after the constructor returns. Each view creates its own cached thread pool for it.
            mAnimationAsyncTask = new StartAnimation().executeOnExecutor(Executors.newCachedThreadPool(), "");
            startFogAnim();
        } else {
            mImgFogDefault.setVisibility(GONE);
            mMeditationContainer.setVisibility(GONE);
            mLeaf1.setVisibility(GONE);
            mLeaf2.setVisibility(GONE);
        }
    }

    private void startFogAnim() {
        // Adds three full-size fog images, hidden at first, and reveals each after i*50*1000 ms:
        // fog 0 at once, fog 1 after 50 s, fog 2 after 100 s.
        for (int i = 0; i < 3; i++) {
            try {
                ImageView fog = getFog();
                fog.setTag(i + "");
                fog.setVisibility(INVISIBLE);
                mMeditationContainer.addView(fog);
                mMeditationContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each runnable holds the fog created in its own iteration, so every
                        // delayed post reveals a different copy.
                        fog.setVisibility(VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.meditation);
                        fog.startAnimation(anim);
                    }
                }, i * 50 * 1000);
            } catch (Exception e) {
                // The error is reported, and the loop stops so no further fog copies are added.
                ExCatch.catchUpLoad(e);
                break;
            }
        }
    }

    public void destroy() {
        // Cancelling before onPostExecute keeps the leaf and fog-rise animations from starting.
        // The delayed fog posts from startFogAnim are separate and are not touched here.
        if (mAnimationAsyncTask != null) {
            mAnimationAsyncTask.cancel(true);
            mAnimationAsyncTask = null;
        }

    }

    class StartAnimation extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // The default fog layer gets the bottom-to-top animation, and the leaves get sets
                // built below.
                Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_top);
                mImgFogDefault.startAnimation(anim1);

                Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_rotate);
                Animation anim3 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_scale);
                Animation anim4 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_alpha);
                Animation anim5 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_translate);

                Animation anim6 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_rotate2);
                Animation anim7 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_alpha2);
                Animation anim8 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_translate2);

                // A set created with true shares one interpolator across its children. Rotation,
                // scale, alpha and translation therefore run together on the first leaf, and the
                // second leaf gets the same mix without scale.
                AnimationSet set1 = new AnimationSet(true);
                set1.addAnimation(anim2);
                set1.addAnimation(anim3);
                set1.addAnimation(anim4);
                set1.addAnimation(anim5);

                AnimationSet set2 = new AnimationSet(true);
                set2.addAnimation(anim6);
                set2.addAnimation(anim7);
                set2.addAnimation(anim8);

                mLeaf1.startAnimation(set1);
                mLeaf2.startAnimation(set2);
            } catch (Exception e) {
                // Load or start failures are reported rather than thrown, which leaves the layers
                // without animation.
                ExCatch.catchUpLoad(e);
            }

        }


    }

    /**
     * Returns a new full-size ImageView with the fog drawable on each call, so each copy can
     * animate on its own.
     */
    public ImageView getFog() {
        ImageView fog = new ImageView(getContext());
        fog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        fog.setBackgroundResource(R.drawable.fog);
        return fog;
    }

    public void setMeditationBg(int id) {
        // Sets a background rather than the image source, so the drawable stretches to the view's
        // bounds.
        mImgMeditationBg.setBackgroundResource(id);
    }

    /***
     * 设置网络背景图
     */
    public void setNetworkImage(String imageUrl) {
        // Loads into the image content of the same ImageView, not its background, so a resource
        // set earlier by setMeditationBg remains behind it. The URL first passes through
        // RefererManage.buildRefererUrl.
        Glide.with(getContext()).load(RefererManage.buildRefererUrl(imageUrl))
                .into(mImgMeditationBg);
    }

    public void setOnlyBg(boolean onlyBg) {
        // Hides the layers whatever the argument is. Passing false neither shows them again nor
        // restarts any animation.
        isOnlyBg = onlyBg;
        mImgFogDefault.setVisibility(GONE);
        mMeditationContainer.setVisibility(GONE);
        mLeaf1.setVisibility(GONE);
        mLeaf2.setVisibility(GONE);
    }
}
