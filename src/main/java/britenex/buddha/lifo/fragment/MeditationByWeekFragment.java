package britenex.buddha.lifo.fragment;

import britenex.buddha.base.BaseFragment;

/**
 * The week page of MeditationDataActivity, beside the month and all-time pages: has no content of
 * its own; all behaviour comes from BaseFragment.
 */
public class MeditationByWeekFragment extends BaseFragment {
}
