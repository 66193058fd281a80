/*
 * Xiang tribute tab that shows only the static xiang_tribute layout, holding no state of its own.
 */
package britenex.buddha.memorial_hall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;

public class XiangTributeFragment extends BaseFragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the inflated view comes back unattached and the fragment adds it to
        // its container itself.
        return inflater.inflate(R.layout.fragment_xiang_tribute,null);
    }
}
