/*
 * Shows a text file inside a movable MoveFrameLayout panel. The path arrives through the
 * arguments, a background AsyncTask detects the encoding and reads the file, and the main thread
 * loads it as styled HTML into a WebView and resizes the panel. onViewCreated runs initView,
 * initData and initEvent in that order, so the panel is found before the read starts and before
 * touches are forwarded to it. Three images hide the panel, make it full screen, or move the file
 * into the directory given by PathUtil.getGongxiuTxtDir.
 */
package britenex.buddha.gongxiu.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.view.MoveFrameLayout;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

/**
 * 查看文件
 */

public class GXFileCatFragment extends BaseFragment {

    /**
     * Placed in front of the file's HTML, so the * selector gives every element 20px text, a 30px
     * line height and black color.
     */
    private final static String htmlStyle = "<style>* {font-size:20px;line-height:30px;color:#000000;}</style>";
    @Bind(R.id.gxfilecat_webview)
    WebView mGxfilecatWebview;
    @Bind(R.id.gxfilecat_lt)
    ImageView mGxfilecatLt;
    @Bind(R.id.gxfilecat_rt)
    ImageView mGxfilecatRt;
    @Bind(R.id.gxfilecat_lb)
    ImageView mGxfilecatLb;
    @Bind(R.id.gxfilecat_rb)
    ImageView mGxfilecatRb;
    @Bind(R.id.gxfilecat_mv)
    ImageView mGxfilecatMv;
    private MoveFrameLayout frameLayout;
    private String filePath;
    /**
     * Held so that onDestroyView can cancel a read that is still running.
     */
    private AsyncTask readTask;

    /**
     * frameLayout is kept as given; its id and filePath also go in the arguments, which a fragment
     * re-created by the system gets back: initView finds the layout by that id and initData reads
     * the path.
     */
    public static GXFileCatFragment newInstance(MoveFrameLayout frameLayout, String filePath) {
        GXFileCatFragment instan = new GXFileCatFragment();
        instan.frameLayout = frameLayout;
        Bundle args = new Bundle();
        args.putInt("frameLayoutId", frameLayout.getId());
        args.putString("filePath", filePath);
        instan.setArguments(args);
        return instan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View view = ViewGroup.inflate(getContext(), R.layout.layout_gxfilecat, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any failure during teardown goes to ExCatch.catchUpLoad instead of escaping the
        // lifecycle callback.
        try {
            // Cancelled first: a cancelled AsyncTask runs onCancelled instead of onPostExecute, so
            // the read cannot load into the WebView destroyed below.
            if (readTask != null) {
                readTask.cancel(true);
                readTask = null;
            }
            if (mGxfilecatWebview != null) {
                mGxfilecatWebview.reload();
                mGxfilecatWebview.removeAllViews();
                mGxfilecatWebview.destroy();
                mGxfilecatWebview = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Null when the system re-created the fragment without newInstance. The id saved in the
        // arguments then finds the panel in the activity, which must still hold a view with that
        // id.
        if (frameLayout == null) {
            frameLayout = (MoveFrameLayout) getActivity().findViewById(getArguments().getInt("frameLayoutId"));
        }
        frameLayout.setIsViewWH(true);
    }

    private void initData() {
        filePath = getArguments().getString("filePath");
        // Starts the read off the main thread; keeping the reference lets onDestroyView cancel it.
        readTask = new ReadFileData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initEvent() {
        // Touches on the rb and mv images go to the panel's own onTouchEvent, so dragging them
        // acts on the panel. Returning true consumes every event, so these images never receive a
        // click.
        mGxfilecatRb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                frameLayout.onTouchEvent(event);
                return true;
            }
        });
        mGxfilecatMv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                frameLayout.onTouchEvent(event);
                return true;
            }
        });
    }

    @OnClick({R.id.gxfilecat_lt, R.id.gxfilecat_rt, R.id.gxfilecat_lb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gxfilecat_lt:
                // Only hides the panel; the fragment and its views stay in place.
                frameLayout.setVisibility(View.GONE);
                break;
            case R.id.gxfilecat_rt:
                frameLayout.setFullScreen();
                break;
            case R.id.gxfilecat_lb:
                // Network is checked first. The move is then skipped when a file of the same name
                // already exists in the text directory; otherwise filePath and the target path
                // (the directory followed by the file name) go to FileUtil.moveFile.
                if (!Common.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (FileUtil.findFileInDir(PathUtil.getGongxiuTxtDir(), FileUtil.getFileName(filePath, true))) {
                    Toast.makeText(getContext(), getString(R.string.download_file_already), Toast.LENGTH_SHORT).show();
                    return;
                }
                FileUtil.moveFile(filePath, PathUtil.getGongxiuTxtDir() + FileUtil.getFileName(filePath, true));
                Toast.makeText(getContext(), getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    private class ReadFileData extends AsyncTask<Void, Void, Void> {
        /**
         * text receives the encoding name and html the page body. If the read throws, a field not
         * yet set keeps this initial value, and onPostExecute still runs with it.
         */
        private String text = "";
        private String html = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The detected encoding is passed later as the encoding argument of
                // loadDataWithBaseURL.
                text = FileUtil.detectFileEncoding(filePath);
                html = FileUtil.readFileText(filePath);
                // HTML collapses plain line breaks, so each newline becomes <br>; for example,
                // "a\nb" renders as two lines.
                html = html.replace("\n", "<br>");
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // onPostExecute runs on the main thread, so it may touch the WebView. The
                // transparent background lets whatever lies behind it show through.
                mGxfilecatWebview.setBackgroundColor(Color.TRANSPARENT);
                mGxfilecatWebview.loadDataWithBaseURL(null, htmlStyle + html, "text/html", text, null);
                // The panel is resized only after the content is loaded. An exception in this
                // block goes to ExCatch.catchUpLoad.
                frameLayout.setHalfScreen();
                frameLayout.setPosition(8);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }
}
