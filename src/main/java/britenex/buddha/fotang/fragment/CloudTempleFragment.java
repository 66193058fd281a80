/*
 * Adds no behaviour of its own: onCreateView returns whatever BaseFragment's onCreateView builds
 * from the same arguments.
 */
package britenex.buddha.fotang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.base.BaseFragment;

/**
 * 云寺Fragment
 */

public class CloudTempleFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
