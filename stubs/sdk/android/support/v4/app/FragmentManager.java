// Stands in for the Android support library class android.support.v4.app.FragmentManager: holds the
// fragments of one activity (or of one parent fragment), runs their transactions on the main thread,
// places their views in their container view and moves them through the host's lifecycle.
package android.support.v4.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private static final String TAG = "FragmentManager";

    final FragmentActivity mHost;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    int mCurState = Fragment.INITIALIZING;
    boolean mExecuting;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            executePendingTransactions();
        }
    };

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        // A nested call returns false here; the library throws IllegalStateException when
        // transactions are executed while it is already executing them.
        if (mExecuting) {
            return false;
        }
        boolean did = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                FragmentTransaction t = mPending.remove(0);
                run(t);
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        // Only added fragments are searched; the library also finds fragments that are still
        // active, such as ones removed into the back stack.
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (mBackStack.isEmpty()) {
            return false;
        }
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        for (int i = t.mOps.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = t.mOps.get(i);
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    removeFragment(op.fragment);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    removeFragment(op.fragment);
                    for (Fragment old : op.removed) {
                        addFragment(old);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(op.fragment);
                    break;
                case FragmentTransaction.OP_HIDE:
                    showFragment(op.fragment, true);
                    break;
                case FragmentTransaction.OP_SHOW:
                    showFragment(op.fragment, false);
                    break;
                case FragmentTransaction.OP_DETACH:
                    attachFragment(op.fragment);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    detachFragment(op.fragment);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    void enqueue(FragmentTransaction t) {
        mPending.add(t);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    private void run(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    place(f, op);
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old != f && old.mContainerId == op.containerId) {
                            op.removed.add(old);
                            removeFragment(old);
                        }
                    }
                    place(f, op);
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    showFragment(f, false);
                    break;
                case FragmentTransaction.OP_SHOW:
                    showFragment(f, true);
                    break;
                case FragmentTransaction.OP_DETACH:
                    detachFragment(f);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    attachFragment(f);
                    break;
                default:
                    break;
            }
        }
        if (t.mAddToBackStack) {
            mBackStack.add(t);
        }
    }

    private void place(Fragment f, FragmentTransaction.Op op) {
        f.mContainerId = op.containerId;
        f.mContainerView = op.containerView;
        if (op.tag != null) {
            f.mTag = op.tag;
        }
    }

    private void addFragment(Fragment f) {
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        f.mAdded = true;
        f.mRemoving = false;
        f.mDetached = false;
        moveToState(f, mCurState);
    }

    private void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        // Removal always runs the fragment down to detach here, even inside a back-stack
        // transaction; the library keeps such a fragment created, so popping it back only rebuilds
        // its view instead of calling onAttach and onCreate again.
        moveToState(f, Fragment.INITIALIZING);
        f.mRemoving = false;
    }

    private void detachFragment(Fragment f) {
        mAdded.remove(f);
        f.mDetached = true;
        moveToState(f, Math.min(mCurState, Fragment.CREATED));
    }

    private void attachFragment(Fragment f) {
        addFragment(f);
    }

    private void showFragment(Fragment f, boolean show) {
        if (f.mHidden == !show) {
            return;
        }
        f.mHidden = !show;
        if (f.mView != null) {
            f.mView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        f.onHiddenChanged(!show);
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerView != null) {
            return f.mContainerView;
        }
        if (f.mContainerId == 0) {
            return null;
        }
        View found = null;
        if (mParent != null) {
            if (mParent.mView != null) {
                found = mParent.mView.findViewById(f.mContainerId);
            }
        } else {
            found = mHost.findViewById(f.mContainerId);
        }
        // A missing container is only logged here and the fragment's view is then left without a
        // parent, while the library throws IllegalArgumentException for a nonzero container id
        // with no view.
        if (!(found instanceof ViewGroup)) {
            Log.w(TAG, "No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for " + f);
            return null;
        }
        return (ViewGroup) found;
    }

    void moveToState(Fragment f, int newState) {
        newState = Math.min(newState, mCurState);
        if (!f.mAdded && newState > Fragment.INITIALIZING) {
            newState = Fragment.INITIALIZING;
        }
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.mFragmentManager = this;
                    f.mParentFragment = mParent;
                    f.onAttach((Context) mHost);
                    // Saved state is always null here, as no fragment state is saved or restored
                    // across activity recreation, unlike the library.
                    f.onCreate(null);
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    ViewGroup container = findContainer(f);
                    f.mContainer = container;
                    f.mView = f.onCreateView(mHost.getLayoutInflater(), container, null);
                    if (f.mView != null) {
                        if (container != null && f.mView.getParent() == null) {
                            container.addView(f.mView);
                        }
                        if (f.mHidden) {
                            f.mView.setVisibility(View.GONE);
                        }
                        f.onViewCreated(f.mView, null);
                    }
                    f.onActivityCreated(null);
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    f.mState = Fragment.RESUMED;
                    break;
                default:
                    return;
            }
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
        }
        while (f.mState > newState) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState - 1);
            }
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    f.mState = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    f.mState = Fragment.ACTIVITY_CREATED;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onDestroyView();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    f.mState = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    f.onDetach();
                    f.mState = Fragment.INITIALIZING;
                    f.mHost = null;
                    f.mFragmentManager = null;
                    f.mParentFragment = null;
                    f.mChildFragmentManager = null;
                    break;
                default:
                    return;
            }
        }
    }

    void dispatchState(int state) {
        mCurState = state;
        if (state >= Fragment.ACTIVITY_CREATED) {
            executePendingTransactions();
        }
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }
}
