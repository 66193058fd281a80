/*
 * Shows a list of image files in a swipeable pager inside a movable MoveFrameLayout panel, one
 * ImageFragment per path. newInstance stores the paths and the panel, and keeps copies in the
 * arguments that restore them when the system re-creates the fragment. onViewCreated runs
 * initView, initData and initEvent in order; the panel is found first because initData sets it to
 * full screen and initEvent forwards touches to it. Three images hide the panel, make it full
 * screen, or move the current page's file into the directory given by PathUtil.getGongxiuPhotoDir.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.gongxiu.view.GxImageViewPager;
import britenex.buddha.gongxiu.view.MoveFrameLayout;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片
 */

public class GXPhotoCatFragment extends BaseFragment {

    private static final String TAG = "GXPhotoCatFragment";
    @Bind(R.id.gxphotocat_lt)
    ImageView mGxphotocatLt;
    @Bind(R.id.gxphotocat_rt)
    ImageView mGxphotocatRt;
    @Bind(R.id.gxphotocat_lb)
    ImageView mGxphotocatLb;
    @Bind(R.id.gxphotocat_rb)
    ImageView mGxphotocatRb;
    @Bind(R.id.gxphotocat_viewpager)
    GxImageViewPager mGxphotocatViewpager;
    @Bind(R.id.gxphotocat_mv)
    ImageView mGxphotocatMv;
    private MoveFrameLayout frameLayout;
    /**
     * Set by newInstance, or read back from the arguments in initData after re-creation. The pager
     * adapter reads this same list.
     */
    private List<String> photoPaths;

    /**
     * Copies the paths into a new list, so later changes to the caller's list do not reach the
     * pager; a null list throws here. frameLayout is kept as given; its id and the paths also go
     * in the arguments, which a fragment re-created by the system gets back: initView finds the
     * layout by that id and initData reads the paths.
     */
    public static GXPhotoCatFragment newInstance(MoveFrameLayout frameLayout, List<String> paths) {
        GXPhotoCatFragment instan = new GXPhotoCatFragment();
        instan.frameLayout = frameLayout;
        instan.photoPaths = new ArrayList<>();
        instan.photoPaths.addAll(paths);
        Bundle args = new Bundle();
        args.putInt("frameLayoutId", frameLayout.getId());
        args.putStringArrayList("photoPaths", new ArrayList<>(paths));
        instan.setArguments(args);
        return instan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.layout_gxphotocat, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Null after re-creation; the panel is found in the activity by the id saved in the
        // arguments.
        if (frameLayout == null) {
            frameLayout = (MoveFrameLayout) getActivity().findViewById(getArguments().getInt("frameLayoutId"));
        }
    }

    private void initData() {
        if (photoPaths == null) {
            photoPaths = getArguments().getStringArrayList("photoPaths");
        }
        // Page fragments are created on demand by getItem and managed by the activity's fragment
        // manager.
        mGxphotocatViewpager.setAdapter(new ImagePagerAdapter(getActivity().getSupportFragmentManager(), photoPaths));
        frameLayout.setFullScreen();
        frameLayout.setIsViewWH(true);
    }

    private void initEvent() {
        // Touches on rb and mv drive the panel's onTouchEvent. Returning true consumes every
        // event, so these images never receive a click.
        mGxphotocatRb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                frameLayout.onTouchEvent(event);
                return true;
            }
        });
        mGxphotocatMv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                frameLayout.onTouchEvent(event);
                return true;
            }
        });
    }

    @OnClick({R.id.gxphotocat_rt, R.id.gxphotocat_lt, R.id.gxphotocat_lb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gxphotocat_lt:
                // Only hides the panel; the fragment stays attached.
                frameLayout.setVisibility(View.GONE);
                break;
            case R.id.gxphotocat_rt:
                frameLayout.setFullScreen();
                break;
            case R.id.gxphotocat_lb:
                // With no network, the method stops here, before any file is checked or moved.
                if (!Common.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saves the path of the page being shown; an empty list throws here.
                if (FileUtil.findFileInDir(PathUtil.getGongxiuPhotoDir(), FileUtil.getFileName(photoPaths.get(mGxphotocatViewpager.getCurrentItem()), true))) {
                    Toast.makeText(getContext(), getString(R.string.download_picture_already), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A move, not a copy, so that path no longer points to a file and the
                // pager may fail to reload that page.
                FileUtil.moveFile(photoPaths.get(mGxphotocatViewpager.getCurrentItem()), PathUtil.getGongxiuPhotoDir() + FileUtil.getFileName(photoPaths.get(mGxphotocatViewpager.getCurrentItem()), true));
                Toast.makeText(getContext(), getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * FragmentStatePagerAdapter keeps only pages near the current one alive and saves the state of
     * those it removes, so a long list does not keep every page in memory.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<String> paths;

        public ImagePagerAdapter(FragmentManager fm, List<String> paths) {
            super(fm);
            this.paths = paths;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of a crash.
            return paths == null ? 0 : paths.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new ImageFragment for the path at this position whenever the pager needs
            // that page.
            return ImageFragment.newInstance(paths.get(position));
        }
    }
}
