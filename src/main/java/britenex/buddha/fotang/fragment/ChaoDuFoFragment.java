/*
 * Screen that inflates fragment_chaodu and keeps it in rootView. onViewCreated does nothing beyond
 * the base call.
 */
package britenex.buddha.fotang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;

/**
 * 超度
 */
public class ChaoDuFoFragment extends BaseFragment {
    private Button button;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Inflating with a null root means no parent container applies the layout's root layout
         // parameters.
         rootView = View.inflate(getContext(), R.layout.fragment_chaodu, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
