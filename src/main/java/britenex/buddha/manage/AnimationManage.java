/*
 * Builds animations with Android's android.view.animation classes and starts them on views passed
 * in by the caller. Listeners switch visibility, change layout params or start follow-up
 * animations when a stage starts or ends. Most public methods take a View varargs and give each
 * index a fixed role, so callers must pass enough views in the expected order; only bounceScale
 * checks the array length. Many methods append their animations to the shared animations list so
 * cancelAll can stop them, and toggleSlide and slideToggleOther share the animating flag to refuse
 * overlapping slides. Calls touch views directly, so they belong on the thread that owns those
 * views.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no view fields. Its only state is the list of registered animations, the slide-in-progress
 * flag and the callback for playQifuFinish.
 */
public class AnimationManage {
    /**
     * Animations registered for cancelAll. Entries are appended and never removed here, so the
     * list grows with each call that registers one and keeps finished animations.
     */
    private List<Animation> animations = new ArrayList<>();
    /**
     * Raised in a slide's onAnimationStart and cleared in its onAnimationEnd. While it is true,
     * toggleSlide and slideToggleOther return at once, so a slide from either method blocks the
     * other.
     */
    private boolean animating = false;
    /**
     * Callback from the most recent playQifuFinish call. A later call replaces it, and an earlier
     * set's callbacks then reach the new listener, because they read this field when they fire.
     */
    private AnimationListener listener;

    /**
     * Animates views[0] only; later views are ignored, and an empty call returns before building
     * anything.
     */
    public void bounceScale(View... views) {
        if (views.length == 0) return;

        final float scale = 0.6f;

        // 创建缩放动画
        final Animation scaleAnim = new ScaleAnimation(scale, 2.f * scale, scale, 2.f * scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // 动画持续时间
        scaleAnim.setDuration(800);

        // Without fillAfter the view would snap back to its laid-out size when the 800 ms end,
        // instead of staying drawn at 1.2.
        scaleAnim.setFillAfter(true);

        // 启动动画
        views[0].startAnimation(scaleAnim);

        animations.add(scaleAnim);
    }

    /**
     * Calls cancel on each registered animation. Animations from startLayeredScroll, flyToTarget,
     * popInLayout, riseAndFade, riseAndFadeFar, riseTextThenShow and zoomAndFade are not added to
     * the list, so this does not reach them.
     */
    public void cancelAll() {
        for (Animation itemAnim : animations) {
            if (itemAnim != null) {
                itemAnim.cancel();
            }
        }
    }

    /**
     * Plays a three-stage exit on views[0] and forwards the set's start, end and repeat to
     * listener. The forwarding calls do not check listener, so it must be non-null. The stages
     * overlap by start offset: scale 0–2000 ms, move 2100–4100 ms and fade 2600–4100 ms, so the
     * set ends near 4100 ms.
     */
    public void playQifuFinish(final Activity context, AnimationListener listener, final View... views) {
        //动画的回调
        this.listener = listener;

        //动画集合
        AnimationSet set = new AnimationSet(true);

        //获取屏幕的宽高
        WindowManager manager = context.getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();

        // 缩放动画
        float scale = 0.15f;
        // Shrinks to 15% of its size over the first 2000 ms, toward a pivot at the horizontal
        // center and 80% of the way down the view.
        Animation scaleAnim = new ScaleAnimation(1.f, scale, 1.f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnim.setDuration(2000);
        scaleAnim.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(scaleAnim);

        //位移动画
        float move = height / 2 - 800;
        // move is height / 2 - 800 in integer arithmetic, widened to float afterwards. On a 1920
        // px display that is 960 - 800 = 160, so the view rises 160 px. A display under 1600 px
        // high gives a negative move, and the view goes down instead.
        Animation moveAnim = new TranslateAnimation(0, 0, 0, -move);
        // Starts 100 ms after the 2000 ms shrink has finished.
        moveAnim.setStartOffset(2100);
        moveAnim.setDuration(2000);
        moveAnim.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(moveAnim);

        //透明度动画
        Animation alphaAnim = new AlphaAnimation(1, 0);
        // The fade starts at 2600 ms, partway through the move, and its 1500 ms end together with
        // the move at 4100 ms.
        alphaAnim.setStartOffset(2600);
        alphaAnim.setDuration(1500);
        set.addAnimation(alphaAnim);


        views[0].startAnimation(set);
        // Setting the listener after startAnimation still catches onAnimationStart. The animation
        // only begins on the view's next drawn frame, which comes after this UI-thread call
        // returns.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AnimationManage.this.listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is set GONE and a short toast with R.string.qifu_success is shown
                // before the caller's listener hears of the end, so the caller already sees the
                // view hidden.
                views[0].setVisibility(View.GONE);
                Toast.makeText(context, context.getString(R.string.qifu_success), Toast.LENGTH_SHORT).show();
                AnimationManage.this.listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                AnimationManage.this.listener.onAnimationRepeat(animation);
            }
        });
        // The set itself is not stored. Its three children are stored, so cancelAll cancels them
        // one by one.
        animations.add(scaleAnim);
        animations.add(moveAnim);
        animations.add(alphaAnim);
    }

    /**
     * Both directions take 500 ms. The view becomes VISIBLE only when the in-slide begins and GONE
     * only after the out-slide ends, so between call and callback its visibility still reflects
     * the old state.
     */
    public void toggleSlide(final View... views) {
        // animating is raised in onAnimationStart, on the first animated frame. This guard
        // therefore blocks calls made while a slide from this method or slideToggleOther is
        // running.
        if (animating) return;

        // 动画监听器
        Animation.AnimationListener animatorListener = null;

        // 创建平移动画
        final TranslateAnimation slideAnim;
        if (views[0].getVisibility() == View.GONE) {
            // The Y offset runs from -1.0 to 0 of the view's own height. For a 300 px tall view
            // the slide starts 300 px above its slot and ends in place.
            slideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);
            slideAnim.setDuration(500);

            views[0].startAnimation(slideAnim);
            animatorListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // VISIBLE is set here so the view appears on the first animated frame, already
                    // shifted up by its full height.
                    animating = true;
                    views[0].setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
        } else {
            // The Y offset runs from 0 to -1.0 of its own height, so the view moves up by its full
            // height before the end callback hides it.
            slideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            slideAnim.setDuration(500);

            views[0].startAnimation(slideAnim);
            animatorListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    // Hidden only after the slide, so the view stays drawn while it moves out.
                    views[0].setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
        }

        // 设置动画监听器
        if (animatorListener != null) {
            slideAnim.setAnimationListener(animatorListener);
        }

        animations.add(slideAnim);
    }

    /**
     * Grows views[0] from nothing to full size around its center over 1000 ms. The fade runs from
     * 500 ms to 1000 ms, so the view is fully transparent just as it reaches full size, and it is
     * then set GONE.
     */
    public void zoomFade(final View... views) {
        // 创建动画集
        AnimationSet animSet = new AnimationSet(true);

        // 缩放动画
        Animation scaleAnim = new ScaleAnimation(0, 1.f, 0, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1000);
        scaleAnim.setFillAfter(true);
        scaleAnim.setStartOffset(0);

        animSet.addAnimation(scaleAnim);

        // 透明动画
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0f);
        alphaAnim.setDuration(500);
        alphaAnim.setFillAfter(true);
        alphaAnim.setStartOffset(500);

        animSet.addAnimation(alphaAnim);

        views[0].startAnimation(animSet);

        // 设置动画监听器
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made VISIBLE at the start so that a view which was GONE can be seen growing. It
                // ends GONE whatever its state was before.
                views[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                views[0].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animations.add(animSet);

    }

    /**
     * Needs three views. views[0] and views[1] fade out together over 400 ms. Then views[0] is
     * hidden, views[1] is made 1.5 times taller, and views[1] and views[2] fade in over 400 ms.
     */
    public void crossFadeViews(final View... views) {
        // 创建透明动画
        final Animation fadeInAnim = new AlphaAnimation(0f, 1.0f);
        fadeInAnim.setDuration(400);

        final Animation fadeOutAnim = new AlphaAnimation(1f, 0f);
        fadeOutAnim.setDuration(400);

        views[0].startAnimation(fadeOutAnim);
        views[1].startAnimation(fadeOutAnim);

        // 设置动画监听器
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewGroup.LayoutParams params = views[1].getLayoutParams();
                // The new height comes from the measured height, not from the params. 200 px
                // becomes 300 px, and the cast truncates, so 201 px becomes 301. Repeated calls
                // compound, so a second call on the 200 px case gives 450 px.
                params.height = (int) (views[1].getHeight() * 1.5);
                views[1].setLayoutParams(params);
                // views[0] is hidden before the fade-ins start, so the two incoming views take its
                // place in the layout.
                views[0].setVisibility(View.GONE);
                views[1].setVisibility(View.VISIBLE);
                views[2].setVisibility(View.VISIBLE);
                views[1].startAnimation(fadeInAnim);
                views[2].startAnimation(fadeInAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animations.add(fadeOutAnim);
        animations.add(fadeInAnim);
    }

    /**
     * Needs three views; expandFromCenter reverses these layout steps. views[1] shrinks to nothing
     * while views[0] fades out, both over 800 ms. When the shrink ends, views[1] is hidden,
     * views[2] is shown and views[0] fades back in over 1000 ms. When the fade-out ends, views[0]
     * gets new LinearLayout params.
     */
    public void shrinkAndReveal(final View... views) {
        // 创建缩放动画
        final Animation scaleAnim = new ScaleAnimation(1f, 0, 1f, 0, Animation.RELATIVE_TO_SELF, 0.97f, Animation.RELATIVE_TO_SELF, 0.97f);
        scaleAnim.setDuration(800);

        // Hidden before anything animates, so it stays out of view until views[1] has shrunk away.
        views[2].setVisibility(View.GONE);

        views[1].startAnimation(scaleAnim);

        // 设置动画监听器
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 淡入动画
                views[1].setVisibility(View.GONE);
                views[2].setVisibility(View.VISIBLE);
                // This local shadows the outer scaleAnim. It is a 0-to-1 fade for views[0] and is
                // not added to animations, so cancelAll does not stop it.
                final Animation scaleAnim = new AlphaAnimation(0f, 1);
                scaleAnim.setDuration(1000);
                views[0].startAnimation(scaleAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 创建淡出动画
        Animation fadeInAnim = new AlphaAnimation(1f, 0);
        fadeInAnim.setDuration(800);

        views[0].startAnimation(fadeInAnim);

        // 设置动画监听器
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The params fill the parent in both directions with weight 1. The parent is
                // expected to be a LinearLayout for these params to apply.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // The top margin is Utils.dpToPx for 30, computed with MainApplication.instance
                // rather than a passed-in context. expandFromCenter sets this margin back to 0.
                params.setMargins(0, Utils.dpToPx(MainApplication.instance, 30), 0, 0);
                views[0].setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animations.add(scaleAnim);
        animations.add(fadeInAnim);
    }

    /**
     * Squashes views[0] to zero height toward its top edge over 800 ms while keeping its width.
     */
    public void collapseVertical(final View... views) {
        // 创建缩放动画
        final Animation scaleAnim = new ScaleAnimation(1f, 1f, 1.f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnim.setDuration(800);

        views[0].startAnimation(scaleAnim);

        // 设置动画监听器
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // views[1] is hidden as the squash begins and is shown again only when views[0]
                // goes GONE, so the two are never shown together.
                views[1].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                views[0].setVisibility(View.GONE);
                views[1].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animations.add(scaleAnim);
    }

    /**
     * Works on the same three views as shrinkAndReveal. views[1] grows from nothing out of its
     * bottom-right corner (pivot 1, 1 relative to itself) while views[0] fades out, both over 800
     * ms. When the growth ends, views[0] and views[1] are shown, views[2] is hidden and views[0]
     * fades in over 1000 ms.
     */
    public void expandFromCenter(final View... views) {
        // 创建缩放动画
        final Animation scaleAnim = new ScaleAnimation(0f, 1.f, 0f, 1.f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnim.setDuration(800);

        views[1].startAnimation(scaleAnim);

        // 设置动画监听器
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 淡入动画
                views[1].setVisibility(View.VISIBLE);
                views[0].setVisibility(View.VISIBLE);
                views[2].setVisibility(View.GONE);

                // Not registered in animations, so cancelAll does not stop this fade-in.
                final Animation scaleAnim2 = new AlphaAnimation(0f, 1);
                scaleAnim2.setDuration(1000);
                views[0].startAnimation(scaleAnim2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 创建淡出动画
        Animation fadeInAnim = new AlphaAnimation(1f, 0);
        fadeInAnim.setDuration(800);

        views[0].startAnimation(fadeInAnim);

        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Zero margins remove the 30-unit top margin that shrinkAndReveal applies.
                params.setMargins(0, 0, 0, 0);
                views[0].setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animations.add(scaleAnim);
        animations.add(fadeInAnim);
    }

    /**
     * Grows views[0] from zero height downward from its top edge over 800 ms. views[1] is hidden
     * when the growth begins and shown when it ends.
     */
    public void scaleInSequence(View... views) {

        // Returns if either of the first two entries is null. This check runs before the try, so
        // an array with fewer than two entries throws ArrayIndexOutOfBoundsException to the
        // caller.
        if (views[0] == null || views[1] == null) {
            return;
        }

        // Exceptions raised while building or starting the animation are caught and dropped
        // without logging.
        try {
            // 创建缩放动画
            final Animation scaleAnim = new ScaleAnimation(1.f, 1.f, 0.0f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnim.setDuration(800);

            views[0].startAnimation(scaleAnim);

            // 设置动画监听器
            scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    views[0].setVisibility(View.VISIBLE);
                    views[1].setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    views[1].setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            animations.add(scaleAnim);
        } catch (Exception e) {
        }
    }

    /**
     * views[0] moves left by its own width while views[1] slides in from one own width to the
     * right into its slot, both over 800 ms. views[1] has no listener of its own.
     */
    public void slideApart(final View... views) {
        // 创建平移动画
        final TranslateAnimation translateAnimLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimLeft.setDuration(800);

        final TranslateAnimation translateAnimRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimRight.setDuration(800);

        views[0].startAnimation(translateAnimLeft);
        views[1].startAnimation(translateAnimRight);


        // 设置动画监听器
        translateAnimLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Both views are made visible from the left move's start callback, and views[0] is
                // hidden when that move ends.
                views[0].setVisibility(View.VISIBLE);
                views[1].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                views[0].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animations.add(translateAnimLeft);
        animations.add(translateAnimRight);

    }

    /**
     * Both views are shown first. views[0] moves right by its own width while views[1] comes in
     * from one own width to the left, both over 800 ms, and views[0] is set GONE when its move
     * ends.
     */
    public void slideTogether(final View... views) {
        views[0].setVisibility(View.VISIBLE);
        views[1].setVisibility(View.VISIBLE);
        // 创建平移动画
        final TranslateAnimation leftAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        leftAnim.setDuration(800);

        final TranslateAnimation rightAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        rightAnim.setDuration(800);

        views[0].startAnimation(leftAnim);
        views[1].startAnimation(rightAnim);


        // 设置动画监听器
        leftAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                views[0].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animations.add(leftAnim);
        animations.add(rightAnim);
    }

    /**
     * Only views[0] is animated. views[1] vanishes at once when the fade ends, because both views
     * are set GONE then.
     */
    public void fadeOutViews(final View... views) {
        // 创建淡出动画
        final Animation fadeOutAnim = new AlphaAnimation(1.f, 0f);
        fadeOutAnim.setDuration(800);

        views[0].startAnimation(fadeOutAnim);

        // 设置动画监听器
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                views[0].setVisibility(View.GONE);
                views[1].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animations.add(fadeOutAnim);
    }

    /**
     * Starts slow drifting motion on four views, using the display width in pixels as the
     * right-hand end point. views[0] starts now, views[1] after 30 s and views[2] after 60 s
     * through postDelayed; their horizontal moves are set to repeat without limit. views[3] makes
     * one 50 s pass to the right.
     */
    public void startBackgroundScroll(final Activity context, AnimationListener listener, final View... views) {
        //创建平移动画
        WindowManager manager = context.getWindowManager();
        // width is the display width in pixels. It serves as an absolute X delta that ends the
        // horizontal moves.
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();

        // tran moves the view vertically from +11% to -11% of its own height over 10 s and then
        // back, reversing without limit. tran2 runs the opposite way, so views paired with each
        // one bob out of phase.
        final TranslateAnimation tran = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, .11f, Animation.RELATIVE_TO_SELF, -.11f);
        tran.setDuration(10000);
        tran.setRepeatCount(Animation.INFINITE);
        tran.setRepeatMode(Animation.REVERSE);

        final TranslateAnimation tran2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -.11f, Animation.RELATIVE_TO_SELF, .11f);
        tran2.setDuration(10000);
        tran2.setRepeatCount(Animation.INFINITE);
        tran2.setRepeatMode(Animation.REVERSE);

        //第一个视图的平移动画
        final TranslateAnimation tran3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -.8f, Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        tran3.setDuration(100000);
        tran3.setRepeatCount(Animation.INFINITE);
        tran3.setRepeatMode(Animation.RESTART);

        // views[0] is shown before its set starts. views[1] and views[2] are shown inside their
        // delayed runnables.
        views[0].setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(false);

        set.addAnimation(tran3);
        set.addAnimation(tran2);

        views[0].startAnimation(set);

        //第二个视图的平移动画
        //从左边的屏幕外开始移动到右边的屏幕外
        final TranslateAnimation tran4 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -.8f, Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        tran4.setDuration(100000);
        tran4.setRepeatCount(Animation.INFINITE);
        tran4.setRepeatMode(Animation.RESTART);
        final AnimationSet xieilou = new AnimationSet(false);

        //组合使用
        xieilou.addAnimation(tran4);
        xieilou.addAnimation(tran2);

        xieilou.setStartTime(30000);
        xieilou.setDuration(100000);

        // The 30000 ms postDelayed holds views[1] back for 30 s. It is made VISIBLE right after
        // its set starts.
        views[1].postDelayed(new Runnable() {

            @Override
            public void run() {
                views[1].startAnimation(xieilou);
                views[1].setVisibility(View.VISIBLE);
            }
        }, 30000);

        //第三个视图
        final TranslateAnimation tran5 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -.8f, Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        tran5.setDuration(100000);
        tran5.setRepeatCount(Animation.INFINITE);
        tran5.setRepeatMode(Animation.RESTART);

        final AnimationSet xieilou2 = new AnimationSet(false);

        //组合使用
        xieilou2.addAnimation(tran5);
        xieilou2.addAnimation(tran);

        xieilou2.setStartTime(60000);
        xieilou2.setDuration(100000);

        // Same pattern as views[1], but with a 60 s delay, and paired with tran instead of tran2.
        views[2].postDelayed(new Runnable() {

            @Override
            public void run() {
                views[2].startAnimation(xieilou2);
                views[2].setVisibility(View.VISIBLE);
            }
        }, 60000);

        //第四个视图往右平移
        final TranslateAnimation tran6 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f, Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        tran5.setDuration(50000);

        final AnimationSet xieilou3 = new AnimationSet(false);

        //组合使用
        xieilou3.addAnimation(tran6);
        xieilou3.addAnimation(tran);

        // tran6 has no repeat count, so views[3] crosses once from its slot to width pixels right
        // during the 50 s set.
        xieilou3.setDuration(50000);
        // The end callback sits on tran6 rather than on the set, and it sets views[3] GONE.
        tran6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                views[3].setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        views[3].startAnimation(xieilou3);

        animations.add(set);
        animations.add(xieilou);
        animations.add(xieilou2);
        animations.add(xieilou3);
        animations.add(tran6);
    }

    /**
     * Moves four views rightward at different layers. Each first makes one linear pass from its
     * slot to an end point. A listener then starts a 60 s linear loop that restarts from left of
     * its slot, ends at the same point and repeats without limit after a 1000 ms offset. None of
     * these animations enter the animations list, so cancelAll leaves them running.
     */
    public void startLayeredScroll(Context context, Activity activity, final View... views) {
        // weight holds the display width in pixels, and weight4 holds a quarter of it, truncated
        // by integer division.
        int weight = activity.getWindowManager().getDefaultDisplay().getWidth();
        final int weight4 = weight / 4;

        //创建平移动画
        TranslateAnimation tran = new TranslateAnimation(0f, weight4 * 1 + 180, 0, 0f);
        tran.setInterpolator(new LinearInterpolator());
        tran.setDuration(15000);
        // -weight / 4 * 3 evaluates left to right: for 1080 that is -270 * 3 = -810, and
        // subtracting 360 gives a start of -1170 with the same end of 450. The span is 1620 px,
        // which is width + 540; the other three loops share this span and the 60 s duration, so
        // for widths divisible by 4 they move at equal speed.
        final TranslateAnimation tran2 = new TranslateAnimation(-weight / 4 * 3 - 180 * 2, weight4 * 1 + 180, 0, 0f);
        tran2.setDuration(60000);
        tran2.setStartOffset(1000);
        tran2.setRepeatCount(Animation.INFINITE);
        tran2.setRepeatMode(Animation.RESTART);
        tran2.setInterpolator(new LinearInterpolator());
        tran.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Starting tran2 when the first pass ends hands the view straight into the endless
                // loop, which begins after its 1000 ms start offset.
                views[0].startAnimation(tran2);
            }
        });
        views[0].startAnimation(tran);

        //创建平移动画
        TranslateAnimation tran3 = new TranslateAnimation(0f, weight + 180, 0, 0f);
        tran3.setInterpolator(new LinearInterpolator());
        tran3.setDuration(45000);
        final TranslateAnimation tran4 = new TranslateAnimation(-180 * 2, weight + 180, 0, 0f);
        tran4.setDuration(60000);
        tran4.setStartOffset(1000);
        tran4.setRepeatCount(Animation.INFINITE);
        tran4.setRepeatMode(Animation.RESTART);
        tran4.setInterpolator(new LinearInterpolator());
        tran3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                views[1].startAnimation(tran4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        views[1].startAnimation(tran3);



        //创建平移动画
        TranslateAnimation tran5 = new TranslateAnimation(0f, weight4 * 3 + 180, 0, 0f);
        tran5.setInterpolator(new LinearInterpolator());
        tran5.setDuration(40000);
        final TranslateAnimation tran6 = new TranslateAnimation(-weight / 4 - 180 * 2, weight4 * 3 + 180, 0, 0f);
        tran6.setDuration(60000);
        tran6.setStartOffset(1000);
        tran6.setRepeatCount(Animation.INFINITE);
        tran6.setRepeatMode(Animation.RESTART);
        tran6.setInterpolator(new LinearInterpolator());
        tran5.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                views[2].startAnimation(tran6);
            }
        });
        views[2].startAnimation(tran5);



        //创建平移动画
        TranslateAnimation tran7 = new TranslateAnimation(0f, weight / 2 + 180, 0, 0f);
        tran7.setInterpolator(new LinearInterpolator());
        tran7.setDuration(30000);
        final TranslateAnimation tran8 = new TranslateAnimation(-weight / 2 - 180 * 2, weight / 2 + 180, 0, 0f);
        tran8.setDuration(60000);
        tran8.setStartOffset(1000);
        tran8.setRepeatCount(Animation.INFINITE);
        tran8.setRepeatMode(Animation.RESTART);
        tran8.setInterpolator(new LinearInterpolator());
        tran7.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                views[3].startAnimation(tran8);
            }
        });
        views[3].startAnimation(tran7);
    }

    /**
     * Plays three back-to-back 100 ms scales on views[0] around its center. Inside the set the
     * factors multiply: 0.6 by 100 ms, 0.6 × 2.4 = 1.44 by 200 ms, and 1.44 × 0.6 ≈ 0.86 by 300
     * ms. The set has no fillAfter, so the view returns to its own size after the pulse.
     */
    public void pulseScale(View... views) {
        // 创建动画集合
        AnimationSet animationSet = new AnimationSet(true);

        Animation scaleAnim = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(100);
        scaleAnim.setFillAfter(true);
        animationSet.addAnimation(scaleAnim);

        Animation postureAnim = new ScaleAnimation(1f, 2.4f, 1f, 2.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        postureAnim.setDuration(100);
        postureAnim.setFillAfter(true);
        // The 100 ms offset starts this stage as the first shrink ends. fillAfter keeps its 2.4
        // factor applied during the last stage.
        postureAnim.setStartOffset(100);
        animationSet.addAnimation(postureAnim);

        Animation restoreAnim = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        restoreAnim.setDuration(100);
        restoreAnim.setStartOffset(200);
        animationSet.addAnimation(restoreAnim);

        views[0].startAnimation(animationSet);

        animations.add(animationSet);
    }

    /**
     * Picks the direction from views[0] but animates views[1]. When views[0] is GONE, views[1]
     * slides in from one own height above; otherwise views[1] slides up by its own height, both
     * over 500 ms. Neither branch changes visibility, and the animating guard is shared with
     * toggleSlide.
     */
    public void slideToggleOther(View... views) {
        if (animating) {
            return;
        }

        TranslateAnimation slideAnim;

        // 根据第一个View的可见性进行不同的动画处理
        if (views[0].getVisibility() == View.GONE) {
            // 创建平移动画
            slideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);
            slideAnim.setDuration(500);
            // 启动动画
            views[1].startAnimation(slideAnim);
            // 设置动画监听器
            slideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // 重复时不需要处理
                }
            });
        } else {
            // 创建平移动画
            slideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
            slideAnim.setDuration(500);
            // 启动动画
            views[1].startAnimation(slideAnim);
            // 设置动画监听器
            slideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // 重复时不需要处理
                }
            });
        }

        animations.add(slideAnim);
    }

    /**
     * Fades views[0] in over 800 ms. views[1] becomes VISIBLE at the same moment with no fade, and
     * nothing changes when the fade ends.
     */
    public void fadeInViews(final View... views) {
        // 创建淡入动画
        final Animation fadeInAnim = new AlphaAnimation(0.f, 1f);
        fadeInAnim.setDuration(800);

        // 启动动画
        views[0].startAnimation(fadeInAnim);

        // 设置动画监听器
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                views[0].setVisibility(View.VISIBLE);
                views[1].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 结束时不需要处理
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 重复时不需要处理
            }
        });

        animations.add(fadeInAnim);
    }

    /**
     * Moves viewToAnimate toward a point near the screen's horizontal center, three fifths of the
     * way down, while shrinking and fading it, then sets it GONE. The start point is the view's
     * left and top within its parent. The screen size comes from Utils.getScreenSize.
     */
    public void flyToTarget(Context context, View viewToAnimate, int height) {
        try {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
            alphaAnimation.setDuration(2000);
            // The fade to 0.1 alpha runs from 1000 ms to 3000 ms, ending with the 3000 ms move and
            // shrink.
            alphaAnimation.setStartOffset(1000);
            Point screenSize = Utils.getScreenSize(context);
            int startX = viewToAnimate.getLeft();
            int startY = viewToAnimate.getTop();
            // Example with a 1080 × 1920 screen and a 300 × 300 view at left 100, top 200, height
            // 0: endX = 540 - 100 = 440 and endY = 384 * 3 - 100 = 1052. The view therefore moves
            // 340 px across and 852 px down. height pushes the target down by that many pixels.
            int endX = (screenSize.x / 2) - (viewToAnimate.getWidth() / 3);
            int endY = (screenSize.y / 5 * 3) - (viewToAnimate.getHeight() / 3) + height;
            TranslateAnimation translateAnimation = new TranslateAnimation(0, endX - startX, 0, endY - startY);
            translateAnimation.setDuration(3000);
            // This six-argument constructor takes absolute pixel pivots. The pivot sits half a
            // pixel from the view's top-left corner, so the view shrinks toward that corner.
            ScaleAnimation scaleAnim = new ScaleAnimation(1.f, 0.5f, 1.f, 0.5f, 0.5f, 0.5f);
            scaleAnim.setDuration(3000);
            // 创建动画集
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnim);
            animationSet.addAnimation(translateAnimation);
            // With shareInterpolator true, this ease-in-out interpolator is applied to all three
            // children.
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束时隐藏要动画的视图
                    if (viewToAnimate != null) {
                        viewToAnimate.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // 启动动画
            viewToAnimate.startAnimation(animationSet);
        } catch (Exception e) {
            // Failures during setup are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Grows linearLayout from zero to full size over 1500 ms with ease-in-out. The four-argument
     * ScaleAnimation pivots at (0, 0), so the growth spreads from the top-left corner. The
     * animation is not registered for cancelAll.
     */
    public void popInLayout(LinearLayout linearLayout) {
        try {

            ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleAnim.setDuration(1500);
            scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // 启动动画
            linearLayout.startAnimation(scaleAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 先放大再缩小并向上移动的动画
     */
    public void riseAndFade(Context context, final View viewToAnimate) {
        // The total run is 4600 ms. The view grows 4 times in 1500 ms, then from 1600 ms shrinks
        // by a factor of 0.1 while rising by Utils.dpToPx(context, 160) pixels over 3000 ms. The
        // factors multiply inside the set, so at the end the view is drawn at 4 × 0.1 = 0.4 of its
        // size before it is set GONE.
        try {
            // Made VISIBLE before the start so that a view left GONE by an earlier run can be
            // played again.
            viewToAnimate.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            // 缩放动画
            ScaleAnimation scaleAnim = new ScaleAnimation(1.f, 4.f, 1.f, 4.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(1500);
            scaleAnim.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(scaleAnim);
            // 缩小动画
            ScaleAnimation alphaAnim = new ScaleAnimation(1.f, 0.1f, 1.f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            alphaAnim.setStartOffset(1600);
            alphaAnim.setDuration(3000);
            alphaAnim.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(alphaAnim);
            // 轴移动画
            int y = Utils.dpToPx(context, 160);
            // A negative Y delta moves the view up.
            TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, -y);
            translateAnim.setStartOffset(1600);
            translateAnim.setDuration(3000);
            translateAnim.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translateAnim);
            // 启动动画
            viewToAnimate.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end callback has its own try because the animation system runs it later,
                    // outside the outer try.
                    try {
                        if (viewToAnimate != null) {
                            viewToAnimate.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            // Setup failures are handed to ExCatch.catchUpLoad; failures inside the end callback
            // are only printed.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Identical to riseAndFade in timing and in its 0.4 end scale; only the rise differs, using
     * Utils.dpToPx(context, 200) instead of 160.
     */
    public void riseAndFadeFar(Context context, final View viewToAnimate) {
        try {
            viewToAnimate.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            // 缩放动画
            ScaleAnimation scaleAnim = new ScaleAnimation(1.f, 4.f, 1.f, 4.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(1500);
            scaleAnim.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(scaleAnim);
            // 缩小动画
            ScaleAnimation alphaAnim = new ScaleAnimation(1.f, 0.1f, 1.f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            alphaAnim.setStartOffset(1600);
            alphaAnim.setDuration(3000);
            alphaAnim.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(alphaAnim);
            // 轴移动画
            int y = Utils.dpToPx(context, 200);
            TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, -y);
            translateAnim.setStartOffset(1600);
            translateAnim.setDuration(3000);
            translateAnim.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translateAnim);
            // 启动动画
            viewToAnimate.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (viewToAnimate != null) {
                            viewToAnimate.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
     * Shows viewToAnimate and hides viewToShow at once, then waits 3000 ms. The text then grows
     * 1.7 times, shrinks by 0.1 from 1600 ms and rises by a height derived from the display and
     * the text, ending at 1.7 × 0.1 = 0.17 of its size. At the end the text is GONE and viewToShow
     * is VISIBLE.
     */
    public void riseTextThenShow(Activity activity, final TextView viewToAnimate, View viewToShow) {
        try {
            viewToAnimate.setVisibility(View.VISIBLE);
            viewToShow.setVisibility(View.GONE);
            WindowManager manager = activity.getWindowManager();
            int h = manager.getDefaultDisplay().getHeight();
            AnimationSet animationSet = new AnimationSet(true);
            // 缩放动画
            ScaleAnimation scaleAnim = new ScaleAnimation(1.f, 1.7f, 1.f, 1.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(1500);
            scaleAnim.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(scaleAnim);
            // 缩小动画
            ScaleAnimation alphaAnim = new ScaleAnimation(1.f, 0.1f, 1.f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            alphaAnim.setStartOffset(1600);
            alphaAnim.setDuration(3000);
            alphaAnim.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(alphaAnim);
            // 轴移动画
            int h1 = Utils.getTextHeightForLines(viewToAnimate, viewToAnimate.getText().toString(), Utils.dpToPx(activity, 160), 7);
            // Scales 905 of a 2208 px height to the actual display height, then adds 100. With h =
            // 2208 the result is 1005; with h = 1920 it is (int) 786.96 + 100 = 886.
            int h2 = (int) (h * 1.f / 2208 * 905) + 100;
            // The rise is h2 minus Utils.dpToPx(activity, 100) minus half the text height. With h2
            // = 1005, a dpToPx result of 300 and h1 = 200, y = 1005 - 300 - 100 = 605 px up.
            int y = h2 - Utils.dpToPx(activity, 100) - (h1 / 2);
            TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, -y);
            translateAnim.setStartOffset(1600);
            translateAnim.setDuration(3000);
            translateAnim.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translateAnim);
            // 延时后启动动画
            viewToAnimate.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewToAnimate.startAnimation(animationSet);
                }
            }, 3000);
            // The listener is attached after the delayed start is queued but before it runs, so it
            // still receives the start and the end.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (viewToAnimate != null) {
                            viewToAnimate.setVisibility(View.GONE);
                        }
                        if (viewToShow != null) {
                            viewToShow.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Over 3000 ms viewToAnimate grows to 1.5 times around its center and fades from opaque to
     * transparent, both decelerating. From 1000 ms it also rises by Utils.dpToPx(context, 100)
     * pixels over 2000 ms, so all three end at 3000 ms. The view is then set GONE, and setup
     * errors are only printed.
     */
    public void zoomAndFade(Context context, final View viewToAnimate) {
        try {
            viewToAnimate.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            // 缩放动画
            ScaleAnimation scaleAnim = new ScaleAnimation(1.f, 1.5f, 1.f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(3000);
            scaleAnim.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(scaleAnim);
            // 透明动画
            AlphaAnimation alphaAnim = new AlphaAnimation(1.f, 0f);
            alphaAnim.setDuration(3000);
            alphaAnim.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(alphaAnim);
            // 轴动画
            int y = Utils.dpToPx(context, 100);
            TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, -y);
            translateAnim.setStartOffset(1000);
            translateAnim.setDuration(2000);
            translateAnim.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translateAnim);
            // 启动动画
            viewToAnimate.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (viewToAnimate != null) {
                            viewToAnimate.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caller-side callback for playQifuFinish, mirroring Animation.AnimationListener. Each method
     * receives the AnimationSet that started, ended or repeated.
     */
    public interface AnimationListener {
        void onAnimationStart(Animation animation);

        void onAnimationEnd(Animation animation);

        void onAnimationRepeat(Animation animation);
    }
}
