// Stand-in for the Shanyan SDK's auth-page look (ShanYanUIConfig and its Builder). The app's
// ConfigUtils calls the Builder under the SDK's own short setter names; each setter keeps its value
// under that name and the built config hands them back, along with the custom views and their clicks.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanYanUIConfig {
    private final Map<String, Object> values;
    private final List<View> customViews;
    private final List<ShanYanCustomInterface> customClicks;

    private ShanYanUIConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
        customClicks = new ArrayList<>(builder.customClicks);
    }

    public Object getValue(String setterName) {
        return values.get(setterName);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public List<ShanYanCustomInterface> getCustomClicks() {
        return customClicks;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();
        private final List<ShanYanCustomInterface> customClicks = new ArrayList<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }
        public Builder A2(int value) { return put("A2", value); }
        public Builder K2(int value) { return put("K2", value); }
        public Builder z2(int value) { return put("z2", value); }
        public Builder t2(int value) { return put("t2", value); }
        public Builder y2(int value) { return put("y2", value); }
        public Builder x2(int value) { return put("x2", value); }
        public Builder S2(int value) { return put("S2", value); }
        public Builder P2(int value) { return put("P2", value); }
        public Builder Q2(int value) { return put("Q2", value); }
        public Builder T2(int value) { return put("T2", value); }
        public Builder O2(int value) { return put("O2", value); }
        public Builder q2(int value) { return put("q2", value); }
        public Builder n2(int value) { return put("n2", value); }
        public Builder r2(int value) { return put("r2", value); }
        public Builder j2(int value) { return put("j2", value); }
        public Builder s2(int value) { return put("s2", value); }
        public Builder n3(int value) { return put("n3", value); }
        public Builder P3(int value) { return put("P3", value); }
        public Builder N3(int value) { return put("N3", value); }
        public Builder M3(int value) { return put("M3", value); }
        public Builder Q3(int value) { return put("Q3", value); }
        public Builder V1(boolean value) { return put("V1", value); }
        public Builder u2(boolean value) { return put("u2", value); }
        public Builder s3(boolean value) { return put("s3", value); }
        public Builder G2(boolean value) { return put("G2", value); }
        public Builder S1(Drawable value) { return put("S1", value); }
        public Builder v2(Drawable value) { return put("v2", value); }
        public Builder k2(Drawable value) { return put("k2", value); }
        public Builder c2(Drawable value) { return put("c2", value); }
        public Builder U3(Drawable value) { return put("U3", value); }
        public Builder H2(Drawable value) { return put("H2", value); }
        public Builder I2(String value) { return put("I2", value); }
        public Builder o2(String value) { return put("o2", value); }
        public Builder P1(String name, String url) { return put("P1", new String[]{name, url}); }
        public Builder R1(String name, String url) { return put("R1", new String[]{name, url}); }
        public Builder O1(int baseColor, int linkColor) { return put("O1", new int[]{baseColor, linkColor}); }

        public Builder e2(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return put("e2", new Object[]{dialog, width, height, offsetX, offsetY, bottom});
        }

        /** Adds a custom view to the auth page; its click goes to the given callback. */
        public Builder K1(View view, boolean finishOnClick, boolean inTitleBar, ShanYanCustomInterface click) {
            customViews.add(view);
            customClicks.add(click);
            return this;
        }

        public ShanYanUIConfig M1() {
            return new ShanYanUIConfig(this);
        }
    }
}
