/*
 * Declares no members; all behavior is inherited from BaseFragment.
 */
package britenex.buddha.lifo.fragment;

import britenex.buddha.base.BaseFragment;

public class MeditationByAllFragment extends BaseFragment {
}
