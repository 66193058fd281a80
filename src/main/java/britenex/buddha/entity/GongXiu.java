/*
 * Pairs a page name with the Fragment that shows it, so a caller can keep the two together.
 */
package britenex.buddha.entity;

import android.support.v4.app.Fragment;

public class GongXiu {

    private String mFragmentName;//页面名称
    private Fragment mFragment;//fragment页面

    public Fragment getFragment() {
        return mFragment;
    }

    public String getFragmentName() {
        return mFragmentName;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setFragmentName(String fragmentName) {
        mFragmentName = fragmentName;
    }

    public GongXiu(String name, Fragment fragment) {
        mFragmentName = name;
        mFragment = fragment;
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public GongXiu() {
    }

    @Override
    public String toString() {
        // Appends the Fragment's own toString, so this output depends on that class.
        return "GongXiu{" +
           "mFragmentName='" + mFragmentName + '\'' +
           ", mFragment=" + mFragment +
           '}';
    }
}
