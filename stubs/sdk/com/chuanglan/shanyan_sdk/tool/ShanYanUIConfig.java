// Stand-in for the Shanyan SDK's auth-page look (ShanYanUIConfig and its Builder). The app's
// ConfigUtils calls the Builder's setters (setNavColor, setLogoImgPath, ...); each setter keeps its value
// under its own name and the built config hands them back, along with the custom views and their clicks.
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

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();
        private final List<ShanYanCustomInterface> customClicks = new ArrayList<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }
        public Builder setNavColor(int value) { return put("setNavColor", value); }
        public Builder setNavTextColor(int value) { return put("setNavTextColor", value); }
        public Builder setLogoWidth(int value) { return put("setLogoWidth", value); }
        public Builder setLogoHeight(int value) { return put("setLogoHeight", value); }
        public Builder setLogoOffsetY(int value) { return put("setLogoOffsetY", value); }
        public Builder setLogoOffsetX(int value) { return put("setLogoOffsetX", value); }
        public Builder setNumberColor(int value) { return put("setNumberColor", value); }
        public Builder setNumFieldOffsetY(int value) { return put("setNumFieldOffsetY", value); }
        public Builder setNumFieldWidth(int value) { return put("setNumFieldWidth", value); }
        public Builder setNumberSize(int value) { return put("setNumberSize", value); }
        public Builder setNumFieldOffsetX(int value) { return put("setNumFieldOffsetX", value); }
        public Builder setLogBtnTextColor(int value) { return put("setLogBtnTextColor", value); }
        public Builder setLogBtnOffsetY(int value) { return put("setLogBtnOffsetY", value); }
        public Builder setLogBtnTextSize(int value) { return put("setLogBtnTextSize", value); }
        public Builder setLogBtnHeight(int value) { return put("setLogBtnHeight", value); }
        public Builder setLogBtnWidth(int value) { return put("setLogBtnWidth", value); }
        public Builder setPrivacyOffsetBottomY(int value) { return put("setPrivacyOffsetBottomY", value); }
        public Builder setSloganTextColor(int value) { return put("setSloganTextColor", value); }
        public Builder setSloganOffsetY(int value) { return put("setSloganOffsetY", value); }
        public Builder setSloganOffsetX(int value) { return put("setSloganOffsetX", value); }
        public Builder setSloganTextSize(int value) { return put("setSloganTextSize", value); }
        public Builder setAuthNavHidden(boolean value) { return put("setAuthNavHidden", value); }
        public Builder setLogoHidden(boolean value) { return put("setLogoHidden", value); }
        public Builder setPrivacyState(boolean value) { return put("setPrivacyState", value); }
        public Builder setNavReturnImgHidden(boolean value) { return put("setNavReturnImgHidden", value); }
        public Builder setAuthBGImgPath(Drawable value) { return put("setAuthBGImgPath", value); }
        public Builder setLogoImgPath(Drawable value) { return put("setLogoImgPath", value); }
        public Builder setLogBtnImgPath(Drawable value) { return put("setLogBtnImgPath", value); }
        public Builder setCheckedImgPath(Drawable value) { return put("setCheckedImgPath", value); }
        public Builder setUncheckedImgPath(Drawable value) { return put("setUncheckedImgPath", value); }
        public Builder setNavReturnImgPath(Drawable value) { return put("setNavReturnImgPath", value); }
        public Builder setNavText(String value) { return put("setNavText", value); }
        public Builder setLogBtnText(String value) { return put("setLogBtnText", value); }
        public Builder setAppPrivacyOne(String name, String url) { return put("setAppPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("setAppPrivacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("setAppPrivacyColor", new int[]{baseColor, linkColor}); }

        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return put("setDialogTheme", new Object[]{dialog, width, height, offsetX, offsetY, bottom});
        }

        /** Adds a custom view to the auth page; its click goes to the given callback. */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inTitleBar, ShanYanCustomInterface click) {
            // finishOnClick and inTitleBar are dropped in this stub, while the SDK uses them to
            // close the auth page after the click and to put the view in the title bar.
            customViews.add(view);
            customClicks.add(click);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
