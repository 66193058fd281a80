/*
 * Applies view-style translation, scale, rotation about X, Y and Z, pivot and alpha to a View by
 * installing itself as a zero-length animation that keeps its final frame, so each frame
 * applyTransformation builds a matrix from the stored fields. of() hands out one proxy per view
 * through a weak cache. Each geometry setter records the view's transformed bounds, changes one
 * field, then recomputes the bounds and invalidates the union of both in the parent, so the area
 * the view leaves and the area it enters are both redrawn.
 */
package britenex.buddha.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * {@link AnimatorProxy} 继承自 {@link Animation}，可以创建view的动画。
 */
public final class AnimatorProxy extends Animation {
    /**
     * 使用前检测系统版本
     * pre-Honeycomb
     */
    public static final boolean PRE_HONEYCOMB;

    static {
        //sdk版本
        PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
    }

    //管理view和自己哈希表，key是view value是自己，可以跟view弱引用（weakReference），当这个对象没有其他强引用时会自动被回收
    private static final WeakHashMap<View, AnimatorProxy> proxyCache = new WeakHashMap<View, AnimatorProxy>();

    /**
     * Held weakly so the proxy, which the cache keeps strongly as a value, does not itself pin the
     * view that is the cache key; every method that needs the view checks for null first.
     */
    private final WeakReference<View> view;
    //相机，这里用的是3D坐标系
    private final Camera camera = new Camera();
    /**
     * One flag for both axes: once either pivot setter runs, computeTransform uses both stored
     * values, so an axis never set pivots at 0 instead of the view centre.
     */
    private boolean pivotSet;
    //中心点坐标
    private float pivotX;
    private float pivotY;
    //透明度
    private float alpha = 1;
    //缩放
    private float scaleX = 1;
    private float scaleY = 1;
    //x，y，z三个方向上的角度（degree）
    private float rotationX;
    private float rotationY;
    private float rotation;
    private float translationX;
    private float translationY;
    /**
     * Transformed bounds in parent coordinates, recorded by updateBounds before a field changes so
     * invalidateParent can union them with the bounds after the change.
     */
    private final RectF bounds = new RectF();
    private final RectF oldBounds = new RectF();
    private final Matrix matrix = new Matrix();

    /**
     * Zero duration plus fill-after makes the framework keep applying the transformation, so the
     * fields act as a lasting transform rather than a timed animation.
     */
    private AnimatorProxy(View view) {
        setDuration(0);//立即执行
        setFillAfter(true);//保持最后一帧的状态
        view.setAnimation(this);
        this.view = new WeakReference<View>(view);
    }

    /**
     * Builds the transform into m, which callers pass reset or fresh: rotation first, then scale,
     * then translation, each post-concatenated so later steps act on the result of earlier ones.
     */
    private void computeTransform(Matrix m, View v) {
        final float tX = translationX;
        final float tY = translationY;
        //设置缩放比，两个轴向scale一下
        final float sX = scaleX;
        final float sY = scaleY;
        //旋转角度
        final float rX = rotationX;
        final float rY = rotationY;
        final float rZ = rotation;

        //transform中心点，未设置时取view中心
        final float px = pivotSet ? pivotX : v.getWidth() / 2f;
        final float py = pivotSet ? pivotY : v.getHeight() / 2f;

        // Camera rotates around the origin; pre-translating by minus the pivot and
        // post-translating by plus the pivot makes it rotate about the pivot. Z is negated while X
        // and Y are not.
        if (rX != 0 || rY != 0 || rZ != 0) {
            final Camera camera = this.camera;

            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(m);
            camera.restore();

            m.preTranslate(-px, -py);
            m.postTranslate(px, py);
        }

        if (sX != 1 || sY != 1) {
            m.postScale(sX, sY);
            // postScale scales about the origin, so this shift keeps the pivot fixed. Example:
            // width 100, pivot 50, sX 2 gives -(50/100)*(200-100) = -50; the pivot at 50 scales to
            // 100 and shifts back to 50.
            final float sPX = -(px / v.getWidth()) * ((v.getWidth() * sX) - v.getWidth());
            final float sPY = -(py / v.getHeight()) * ((v.getHeight() * sY) - v.getHeight());
            m.postTranslate(sPX, sPY);
        }

        //最后平移，到达view最终位置
        m.postTranslate(tX, tY);
    }

    /**
     * Reuses the cached proxy only while it is still the view's current animation; if another
     * animation replaced it, a new proxy is created and installed, starting again from identity
     * values.
     */
    public static AnimatorProxy of(View view) {
        AnimatorProxy proxy = proxyCache.get(view);
        if (proxy == null || proxy != view.getAnimation()) {
            proxy = new AnimatorProxy(view);
            proxyCache.put(view, proxy);
        }
        return proxy;
    }

    /**
     * Maps the view's own 0..width by 0..height rectangle through the current transform, then
     * offsets by left and top so the result is in the parent's coordinates, as the parent's
     * invalidate expects.
     */
    private void computeBounds(RectF bounds, View v) {
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = v.getWidth();
        bounds.bottom = v.getHeight();

        final Matrix m = matrix;
        m.reset();
        computeTransform(m, v);
        m.mapRect(bounds);

        bounds.offset(v.getLeft(), v.getTop());

        // Keeps left <= right and top <= bottom so floor and ceil in invalidateParent round
        // outward.
        if (bounds.right < bounds.left) {
            final float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    /**
     * oldBounds is reused as the buffer for the new bounds; its union with the recorded bounds
     * covers both positions, and floor and ceil widen it to whole pixels so partly covered edge
     * pixels are redrawn. Nothing happens when the view is gone or has no parent.
     */
    private void invalidateParent() {
        final View v = view.get();
        if (v != null && v.getParent() != null) {
            final RectF oldBounds = this.oldBounds;
            computeBounds(oldBounds, v);
            oldBounds.union(bounds);

            ((View) v.getParent()).invalidate(
                    (int) Math.floor(oldBounds.left),
                    (int) Math.floor(oldBounds.top),
                    (int) Math.ceil(oldBounds.right),
                    (int) Math.ceil(oldBounds.bottom));
        }
    }

    private void updateBounds() {
        final View v = view.get();
        if (v != null) {
            computeBounds(bounds, v);
        }
    }

    /**
     * Scroll goes straight to the view through scrollTo, not through the transform, so no bounds
     * tracking is needed; the other axis keeps its current scroll.
     */
    public void setScrollX(int value) {
        final View v = view.get();
        if (v != null) {
            v.scrollTo(value, v.getScrollY());
        }
    }

    public void setScrollY(int value) {
        final View v = view.get();
        if (v != null) {
            v.scrollTo(v.getScrollX(), value);
        }
    }

    //move
    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            // Record the bounds before the change, then invalidate the union of old and new bounds.
            updateBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            updateBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }

    /**
     * Converts an absolute x in the parent into a translation from the layout position: left 40
     * and setX(100) give translationX 60.
     */
    public void setX(float x) {
        final View v = view.get();
        if (v != null) {
            setTranslationX(x - v.getLeft());
        }
    }

    public void setY(float y) {
        final View v = view.get();
        if (v != null) {
            setTranslationY(y - v.getTop());
        }
    }

    /**
     * interpolatedTime is ignored because the result depends only on the stored fields.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final View v = view.get();
        if (v != null) {
            t.setAlpha(alpha);
            computeTransform(t.getMatrix(), v);
        }
    }

    /**
     * alpha的值
     */
    public float getAlpha() {
        return alpha;
    }

    /**
     * 返回pivot x
     */
    public float getPivotX() {
        return pivotX;
    }

    /**
     * 返回pivot y
     */
    public float getPivotY() {
        return pivotY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    /**
     * 返回x缩放
     */
    public float getScaleX() {
        return scaleX;
    }

    /**
     * 返回y缩放
     */
    public float getScaleY() {
        return scaleY;
    }

    public int getScrollX() {
        final View v = view.get();
        if (v == null) {
            return 0;
        }
        return v.getScrollX();
    }

    public int getScrollY() {
        final View v = view.get();
        if (v == null) {
            return 0;
        }
        return v.getScrollY();
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public float getX() {
        final View v = view.get();
        if (v == null) {
            return 0;
        }
        return v.getLeft() + translationX;
    }

    public float getY() {
        final View v = view.get();
        if (v == null) {
            return 0;
        }
        return v.getTop() + translationY;
    }

    /**
     * 透明度
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {
        // Alpha does not move the view, so only the view itself is invalidated, not a parent
        // region.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View view = this.view.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * 设置view的pivot x坐标，这对于view的rotation/scale来说是中心点
     */
    public void setPivotX(float pivotX) {
        // Runs the first time even if the value is unchanged, because setting pivotSet moves both
        // axes from the view centre to the stored values and so can move the view.
        if (!pivotSet || this.pivotX != pivotX) {
            updateBounds();
            pivotSet = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    /**
     * 设置view的pivot y坐标，这对于view的rotation/scale来说是中心点
     */
    public void setPivotY(float pivotY) {
        if (!pivotSet || this.pivotY != pivotY) {
            updateBounds();
            pivotSet = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    /**
     * view的旋转角
     */
    public void setRotation(float rotation) {
        if (this.rotation != rotation) {
            updateBounds();
            this.rotation = rotation;
            invalidateParent();
        }
    }

    /**
     * view绕x轴旋转
     */
    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            updateBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    /**
     * view绕y轴旋转
     */
    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            updateBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    /**
     * x轴向缩放因子，参考pivot x坐标缩放
     */
    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            updateBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    /**
     * y轴向缩放因子，参考pivot y坐标缩放
     */
    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            updateBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }
}
