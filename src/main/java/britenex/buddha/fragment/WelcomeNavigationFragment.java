/*
 * Shows a full-screen welcome image; tapping it cuts short the host welcome activity's automatic
 * transition and jumps to the main screen plus a schema target. newInstance stores the bitmap and
 * the navigation values, and onAttach captures the host. onCreateView binds the image view and
 * calls initView to install the click handler. That handler uses the host's handlers, runnables
 * and countdown view, so the fragment must be attached to a WelcomeActivity before the image can
 * be tapped.
 */
package britenex.buddha.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.WelcomeActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

public class WelcomeNavigationFragment extends BaseFragment {
    private Bitmap bitmap;
    private int navType = 0,navId = 0;
    private int status = 0 ;
    private WelcomeActivity activity;
    private int pendingIndex ;

    @Bind(R.id.image_view)
    ImageView imageView;

    private String logTag = "WelcomeNavigationFragment" ;

    /**
     * The values go into plain fields rather than an argument bundle, so they exist only on this
     * instance.
     */
    public static WelcomeNavigationFragment newInstance(Bitmap bitmap ,int navType,int navId) {
        WelcomeNavigationFragment fragment = new WelcomeNavigationFragment();
        fragment.bitmap = bitmap;
        fragment.navType = navType ;
        fragment.navId = navId ;
        return fragment;
    }

    public void initView(){
        // The try covers only setting the image and the listener; an exception thrown later inside
        // onClick is not caught here.
        try {
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the pending runnables and stopping the countdown keeps the
                    // activity's timed transition from firing as well as this manual jump.
                    activity.mainHandler.removeCallbacks(activity.mainActivityRunnable);
                    activity.delayHandler.removeCallbacks(activity.enterMainRunnable);
                    activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
                    activity.cpbCountdown.onDestory();
                    LogUtil.getInstance().logDebug(logTag,String.valueOf(status));
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    // navType and navId from newInstance decide the further jump; every other
                    // argument is a fixed value.
                    SchemaUtil.handleSchemaJump(getActivity(),0,0,navType," "," "," ","",navId,null,false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    },100);
                    getActivity().finish();
                }
            });
        }catch (Exception exception){
            ExCatch.catchUpLoad(exception);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity.
        this.activity = (WelcomeActivity) activity ;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_navigation,null);
        ButterKnife.bind(this,view);
        // This must follow ButterKnife.bind, since initView dereferences imageView.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
