// Stand-in for com.yanzhenjie:fragment (com.yanzhenjie.fragment.CompatActivity), written from Album 2.0.2's use of it.
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that shows a stack of {@link NoFragment}s in one container: a started fragment
 * covers the one before it, and going back uncovers that one again.
 */
public abstract class CompatActivity extends AppCompatActivity {

    /**
     * @return the id of the view in the activity's layout that holds the fragments
     */
    protected abstract int fragmentLayoutId();

    @SuppressWarnings("unchecked")
    public <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle arguments) {
        return (T) Fragment.instantiate(this, fragmentClass.getName(), arguments);
    }

    public void startFragment(NoFragment fragment) {
        show(fragment, null, 0);
    }

    void show(NoFragment fragment, NoFragment from, int requestCode) {
        FragmentManager manager = getSupportFragmentManager();
        if (from != null) fragment.setTargetFragment(from, requestCode);
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentById(fragmentLayoutId());
        if (current != null) transaction.hide(current);
        String tag = fragment.getClass().getName() + manager.getBackStackEntryCount();
        transaction.add(fragmentLayoutId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /**
     * Takes the top fragment off the stack if another one lies under it, and hands its result to
     * the fragment that started it for one.
     *
     * @return false when only the first fragment is left, so the activity itself should go back
     */
    public boolean onBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() <= 1) return false;
        Fragment top = manager.findFragmentById(fragmentLayoutId());
        // Read before the pop, which clears the fragment's state.
        Fragment target = top == null ? null : top.getTargetFragment();
        int requestCode = top == null ? 0 : top.getTargetRequestCode();
        manager.popBackStackImmediate();
        if (top instanceof NoFragment && target instanceof NoFragment) {
            NoFragment finished = (NoFragment) top;
            ((NoFragment) target).onFragmentResult(requestCode, finished.resultCode, finished.result);
        }
        return true;
    }
}
