/*
 * Placeholder shown in place of content when a load returns nothing or fails. All constructors run
 * through the three-argument one, which inflates the layout and then attaches the click handler,
 * so the child views exist before the handler uses them. showEmpty shows a message without a retry
 * button, and showBadNetwork shows a message with one. Tapping the retry area hides the view and
 * calls the registered listener, but only when the listener is set and the network is up; with no
 * network it shows a toast and stays visible.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.utils.Common;

public class EmptyTipView extends LinearLayout {

    /**
     * Callback the host sets so that a tap on the retry area reloads its data.
     */
    public interface onRefreshListener{
        void onRefresh();
    }

    private Context mContext;
    private LinearLayout mRefreshLayout;
    private TextView mNoDataTip;
    private ImageView mImageTip;
    private TextView mRefreshAgainBtn;
    private LinearLayout mNoDataLayout;
    private onRefreshListener onRefreshlistener;

    public EmptyTipView(Context context) {
        this(context,null);
    }

    public EmptyTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Inflation must come before initEvent, because initEvent attaches its handler to a view that
     * initView looks up.
     */
    public EmptyTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
        initEvent();
    }

    private void initEvent() {
        mRefreshLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing: the view stays visible and no toast
                // appears.
                if (onRefreshlistener!=null) {
                    if (Common.isNetworkAvailable(getContext())) {
                        // Hides the placeholder before the reload starts; the host can call
                        // showEmpty or showBadNetwork again if the reload also fails.
                        setVisibility(GONE);
                        onRefreshlistener.onRefresh();
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void initView() {
      // Passing this with attach true adds the layout's views as children of this LinearLayout, so
      // the findViewById calls below search this view.
      LayoutInflater.from(getContext()).inflate(R.layout.view_empty_tip, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        mRefreshLayout=findViewById(R.id.request_data_layout);
        mNoDataTip = findViewById(R.id.no_data_tip);
        mRefreshAgainBtn = findViewById(R.id.request_data_btn);
        mImageTip = findViewById(R.id.tip_image);
    }

    public onRefreshListener getOnRefreshlistener() {
        return onRefreshlistener;
    }

    public ImageView getmImageTip() {
        return mImageTip;
    }

    public TextView getmNoDataTip() {
        return mNoDataTip;
    }

    public TextView getmRefreshAgainBtn() {
        return mRefreshAgainBtn;
    }

    /**
     * An id that cannot be loaded is caught and printed, and the current image stays.
     */
    public void setEmptyTipImage(int imageId){
        try {
            mImageTip.setImageResource(imageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnRefreshlistener(onRefreshListener onRefreshlistener) {
        this.onRefreshlistener = onRefreshlistener;
    }

    public void showBadNetwork(){
        showBadNetwork(R.string.network_bad,R.string.network_bad_again);
    }

    public void showEmpty(){
        showEmpty(R.string.no_data_tip);
    }

    /**
     * Takes two string resource ids, one for the message and one for the retry button, and makes
     * the button and the whole view visible; a bad id is caught, and any changes made before it
     * stay.
     */
    public void showBadNetwork(int text,int btn){
        try {
            mNoDataTip.setText(mContext.getString(text));
            mRefreshAgainBtn.setText(mContext.getString(btn));
            mRefreshAgainBtn.setVisibility(VISIBLE);
            this.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the retry button, so an empty result offers no reload; the button stays hidden until
     * showBadNetwork runs.
     */
    public void showEmpty(int text){
        try {
            mNoDataTip.setText(mContext.getString(text));
            mRefreshAgainBtn.setVisibility(GONE);
            this.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
