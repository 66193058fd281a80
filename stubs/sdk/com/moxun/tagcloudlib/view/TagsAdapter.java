// Stand-in for moxun TagCloudView's TagsAdapter: gives a TagCloudView its tag views.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {
    private Runnable onDataSetChanged;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);

    public final void notifyDataSetChanged() {
        if (onDataSetChanged != null) {
            onDataSetChanged.run();
        }
    }

    final void setOnDataSetChanged(Runnable listener) {
        this.onDataSetChanged = listener;
    }
}
