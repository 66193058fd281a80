// Stands in for the Android support library class android.support.v7.graphics.Palette: picks swatches
// (vibrant, muted and their dark/light variants, and the dominant colour) from a bitmap's pixels.
// The pixels are grouped into coarse colour boxes (5 bits a channel); each target takes the box whose
// lightness and saturation come nearest its own, weighted by how many pixels the box holds.
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library, which by default median-cuts colours down to at most 16 and drops near-black
 * and near-white ones through its default filter, this stub makes a swatch of every 5-bit colour
 * box that holds an opaque sampled pixel, and its Swatch offers only the colour and the
 * population.
 */
public final class Palette {

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static final class Swatch {
        private final int mRgb;
        private final int mPopulation;
        private final float[] mHsl = new float[3];

        public Swatch(int rgb, int population) {
            mRgb = rgb;
            mPopulation = population;
            rgbToHsl(Color.red(rgb), Color.green(rgb), Color.blue(rgb), mHsl);
        }

        public int getRgb() {
            return mRgb;
        }

        public int getPopulation() {
            return mPopulation;
        }

    }

    public static final class Builder {
        private final Bitmap mBitmap;

        public Builder(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            mBitmap = bitmap;
        }

        public Palette generate() {
            return new Palette(mBitmap);
        }

        public AsyncTask<Bitmap, Void, Palette> generate(final PaletteAsyncListener listener) {
            return new AsyncTask<Bitmap, Void, Palette>() {
                @Override
                protected Palette doInBackground(Bitmap... params) {
                    return generate();
                }

                @Override
                protected void onPostExecute(Palette palette) {
                    listener.onGenerated(palette);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mBitmap);
        }
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    private final List<Swatch> mSwatches = new ArrayList<>();
    private Swatch mDominant;
    private final Swatch mVibrant;
    private final Swatch mDarkVibrant;
    private final Swatch mLightVibrant;
    private final Swatch mMuted;
    private final Swatch mDarkMuted;
    private final Swatch mLightMuted;

    private Palette(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int step = Math.max(1, (int) Math.sqrt((double) w * h / 12544));
        Map<Integer, int[]> boxes = new HashMap<>();
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int c = bitmap.getPixel(x, y);
                if (Color.alpha(c) < 128) {
                    continue;
                }
                int key = ((Color.red(c) >> 3) << 10) | ((Color.green(c) >> 3) << 5) | (Color.blue(c) >> 3);
                int[] sum = boxes.get(key);
                if (sum == null) {
                    sum = new int[4];
                    boxes.put(key, sum);
                }
                sum[0] += Color.red(c);
                sum[1] += Color.green(c);
                sum[2] += Color.blue(c);
                sum[3]++;
            }
        }
        int maxPopulation = 0;
        for (int[] sum : boxes.values()) {
            Swatch s = new Swatch(Color.rgb(sum[0] / sum[3], sum[1] / sum[3], sum[2] / sum[3]), sum[3]);
            mSwatches.add(s);
            if (s.getPopulation() > maxPopulation) {
                maxPopulation = s.getPopulation();
                mDominant = s;
            }
        }
        List<Swatch> used = new ArrayList<>();
        mVibrant = pick(0.3f, 0.5f, 0.7f, 0.35f, 1f, 1f, maxPopulation, used);
        mLightVibrant = pick(0.55f, 0.74f, 1f, 0.35f, 1f, 1f, maxPopulation, used);
        mDarkVibrant = pick(0f, 0.26f, 0.45f, 0.35f, 1f, 1f, maxPopulation, used);
        mMuted = pick(0.3f, 0.5f, 0.7f, 0f, 0.3f, 0.4f, maxPopulation, used);
        mLightMuted = pick(0.55f, 0.74f, 1f, 0f, 0.3f, 0.4f, maxPopulation, used);
        mDarkMuted = pick(0f, 0.26f, 0.45f, 0f, 0.3f, 0.4f, maxPopulation, used);
    }

    private Swatch pick(float minL, float targetL, float maxL, float minS, float targetS, float maxS,
            int maxPopulation, List<Swatch> used) {
        Swatch best = null;
        float bestScore = -1;
        for (Swatch s : mSwatches) {
            float sat = s.mHsl[1];
            float light = s.mHsl[2];
            if (used.contains(s) || sat < minS || sat > maxS || light < minL || light > maxL) {
                continue;
            }
            float score = 0.24f * (1f - Math.abs(sat - targetS)) + 0.52f * (1f - Math.abs(light - targetL))
                    + 0.24f * (s.getPopulation() / (float) maxPopulation);
            if (score > bestScore) {
                bestScore = score;
                best = s;
            }
        }
        if (best != null) {
            used.add(best);
        }
        return best;
    }

    public Swatch getDominantSwatch() {
        return mDominant;
    }

    public Swatch getVibrantSwatch() {
        return mVibrant;
    }

    public Swatch getDarkVibrantSwatch() {
        return mDarkVibrant;
    }

    public Swatch getLightVibrantSwatch() {
        return mLightVibrant;
    }

    public Swatch getMutedSwatch() {
        return mMuted;
    }

    public Swatch getDarkMutedSwatch() {
        return mDarkMuted;
    }

    public Swatch getLightMutedSwatch() {
        return mLightMuted;
    }

    static void rgbToHsl(int r, int g, int b, float[] out) {
        float rf = r / 255f;
        float gf = g / 255f;
        float bf = b / 255f;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float delta = max - min;
        float l = (max + min) / 2f;
        float hue;
        float sat;
        if (delta == 0) {
            hue = 0;
            sat = 0;
        } else {
            if (max == rf) {
                hue = ((gf - bf) / delta) % 6f;
            } else if (max == gf) {
                hue = ((bf - rf) / delta) + 2f;
            } else {
                hue = ((rf - gf) / delta) + 4f;
            }
            sat = delta / (1f - Math.abs(2f * l - 1f));
        }
        hue = (hue * 60f) % 360f;
        if (hue < 0) {
            hue += 360f;
        }
        out[0] = hue;
        out[1] = Math.max(0f, Math.min(1f, sat));
        out[2] = Math.max(0f, Math.min(1f, l));
    }
}
