/*
 * Shows a card-choice panel inside a container view owned by the hosting activity, and hides that
 * container again once a choice is made. newInstance stores the container id in the arguments, and
 * onViewCreated reads it back and makes the container visible. The two type images report 0 or 1
 * through TypeListener, and the next image reports completion through EndListener. Both listeners
 * are set by the caller through setters and are held only in fields, so they must be set again on
 * any new instance.
 */
package britenex.buddha.fotang.lifofragment;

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
import butterknife.OnClick;

public class CardSelectFragment extends BaseFragment {
    @Bind(R.id.cardselect_next)
    ImageView mCardselectNext;
    @Bind(R.id.cardselect_chanhui)
    ImageView mCardselectChanhui;
    @Bind(R.id.cardselect_huixiang)
    ImageView mCardselectHuixiang;
    /**
     * May stay null, in which case the matching clicks still hide the container (for the type
     * images) or do nothing (for the next image).
     */
    private TypeListener typeListener;
    private EndListener endListener;
    /**
     * Id of a view in the activity's layout, not in this fragment's layout, which this fragment
     * shows on creation and hides on a choice.
     */
    private int containerId;

    /**
     * The arguments value wins, and the field's current value is only the fallback when the key is
     * absent.
     */
    private void initView() {
        if (getArguments() != null) {
            containerId = getArguments().getInt("containerId", containerId);
        }
        getActivity().findViewById(containerId).setVisibility(View.VISIBLE);
    }


    public static CardSelectFragment newInstance(int containerId) {
        CardSelectFragment fragment=new CardSelectFragment();
        // Also kept in arguments so it survives when the system recreates the fragment.
        fragment.containerId=containerId;
        Bundle args=new Bundle();
        args.putInt("containerId", containerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // the container passed in.
        View view = View.inflate(getContext(), R.layout.fragment_cardselect, null);
        // Binding must follow inflation, and the bound fields stay valid until onDestroyView
        // unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all three images and branches on the clicked view's id.
     */
    @OnClick({R.id.cardselect_next, R.id.cardselect_chanhui, R.id.cardselect_huixiang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardselect_next:
                // The container is hidden only when an end listener exists, so without one this
                // click changes nothing.
                if (endListener != null) {
                    getActivity().findViewById(containerId).setVisibility(View.GONE);
                    endListener.onFinished();
                }
                break;
            case R.id.cardselect_chanhui:
                if (typeListener!=null){
                    // The chanhui image reports type 0 and the huixiang image below reports type
                    // 1, and the container is hidden after the listener call whether or not a
                    // listener is set.
                    typeListener.onTypeSelected(0);
                }
                getActivity().findViewById(containerId).setVisibility(View.GONE);
                break;
            case R.id.cardselect_huixiang:
                if (typeListener!=null){
                    typeListener.onTypeSelected(1);
                }
                getActivity().findViewById(containerId).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs after onCreateView, so the bound views already exist when initView shows the container.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }


    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public void setTypeListener(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    private void initData() {

    }

    private void initEvent() {

    }

    /**
     * Called when the next image is clicked, after the container has been hidden.
     */
    public interface EndListener {
        void onFinished();
    }

    /**
     * Receives 0 for the chanhui image or 1 for the huixiang image.
     */
    public interface TypeListener {
        void onTypeSelected(int type);
    }


}
