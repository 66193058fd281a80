/*
 * Displays one image in a full-size ImageView built in code, reading the path from the fragment
 * arguments set by newInstance and handing it to ImageLoadingManage.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.base.BaseFragment;
import britenex.buddha.manage.ImageLoadingManage;

/**
 * One page of the practice photo viewer: the image at the given path or URL, fitted to the page.
 */
public class ImageFragment extends BaseFragment {
    private static final String ARG_PATH = "image_path";

    /**
     * The path is stored in the arguments rather than in a field, so it is still there when the
     * system recreates the fragment.
     */
    public static ImageFragment newInstance(String path) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without arguments the path is null, and loading is still attempted with it.
        String path = getArguments() == null ? null : getArguments().getString(ARG_PATH);
        ImageLoadingManage.loadDefault(getContext(), path, imageView);
        return imageView;
    }
}
