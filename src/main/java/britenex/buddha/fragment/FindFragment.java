/*
 * Shows the discovery screen. It inflates the find layout, binds its views through ButterKnife,
 * and hides the back button, both title images and the title text button, so only the heading text
 * stays visible. Tapping an entry row reaches onViewClicked, which starts the matching activity.
 * The bound fields are valid only between the bind in onCreateView and the unbind in
 * onDestroyView.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.view.RedDotTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FindFragment extends BaseFragment {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mMainChatmessagered;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.main_dynamic_message_tip)
    View mMainDynamicMessageTip;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView mMainChatmessagered2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.find_gx_layout)
    LinearLayout mFindGxLayout;
    @Bind(R.id.find_circle_layout)
    LinearLayout mFindCircleLayout;
    @Bind(R.id.find_news_layout)
    LinearLayout mFindNewsLayout;
    @Bind(R.id.find_depth_layout)
    LinearLayout mFindDepthLayout;

    /**
     * Reads the bound fields, so it may run only after ButterKnife.bind. Because these four
     * controls are GONE, they also receive no clicks.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.find));
        mTitleBack.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is not used and the fragment
        // returns a detached root view.
        View view  = ViewGroup.inflate(getContext(),R.layout.fragment_find, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; nothing may touch them again until the next onCreateView binds
        // a new view.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.find_gx_layout, R.id.find_circle_layout, R.id.find_news_layout, R.id.find_depth_layout,
                       R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        // Only the three cases below do anything. A click on the circle row or on a title control
        // matches no case and is ignored.
        switch (view.getId()) {

            case R.id.find_gx_layout:
                startActivity(new Intent(getContext(), GxListActivity.class));
                break;
            case R.id.find_news_layout:
                startActivity(new Intent(getContext(), NewsHomeActivity.class));
                break;
            case R.id.find_depth_layout:
                startActivity(new Intent(getContext(), DepthActivity.class));
                break;

        }
    }
}
