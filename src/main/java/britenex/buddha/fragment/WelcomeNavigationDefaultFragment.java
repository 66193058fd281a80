/*
 * Shows one welcome image taken from a drawable resource id passed as an argument. newInstance
 * stores the id in the arguments bundle. onCreateView binds imageView and calls initView, which
 * loads that resource into it with Picasso.
 */
package britenex.buddha.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class WelcomeNavigationDefaultFragment extends BaseFragment {
    @Bind(R.id.image_view)
    ImageView imageView;

    private int imageRes;

    /**
     * The key "imgUrl" holds an int resource id, not a URL, and initView reads it back under the
     * same key.
     */
    public static WelcomeNavigationDefaultFragment newInstance(int imgUrl) {
        WelcomeNavigationDefaultFragment fragment = new WelcomeNavigationDefaultFragment();
        Bundle args = new Bundle();
        args.putInt("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public void initView(){
        // Without arguments, e.g. when the fragment is built directly instead of through
        // newInstance, nothing is loaded and the image view keeps whatever the layout gives it.
        if (getArguments()!=null){
            imageRes = getArguments().getInt("imgUrl");
            Picasso.with(getContext())
                    .load(imageRes)
                    .into(imageView);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_navigation,null);
        ButterKnife.bind(this,view);
        // initView must follow bind, since it loads into imageView.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
