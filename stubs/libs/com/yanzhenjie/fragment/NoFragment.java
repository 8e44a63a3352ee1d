// Stand-in for com.yanzhenjie:fragment (com.yanzhenjie.fragment.NoFragment), written from Album 2.0.2's use of it.
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/**
 * A fragment of a {@link CompatActivity}'s stack. It can start another one for a result, hand its
 * own result back when it finishes, and drive a toolbar of its own: the toolbar holds the
 * fragment's options menu, and its navigation button goes back.
 */
public class NoFragment extends Fragment {

    private Toolbar toolbar;
    int resultCode = Activity.RESULT_CANCELED;
    Bundle result;

    public NoFragment() {
    }

    @SuppressWarnings("unchecked")
    public <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle arguments) {
        return (T) Fragment.instantiate(getContext(), fragmentClass.getName(), arguments);
    }

    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity instanceof CompatActivity) ((CompatActivity) activity).show(fragment, this, requestCode);
    }

    /**
     * Called when a fragment started with startFragmentForResult finishes.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Bundle result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    /**
     * Leaves this fragment: takes it off the stack, which hands its result to the fragment that
     * started it, or, for the first fragment, finishes the activity.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (!(activity instanceof CompatActivity) || !((CompatActivity) activity).onBackStackFragment()) {
            activity.finish();
        }
    }


    /**
     * Makes toolbar this fragment's bar: it gets the fragment's options menu at once.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar == null) return;
        toolbar.getMenu().clear();
        onCreateOptionsMenu(toolbar.getMenu(), requireActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
    }

    public void setTitle(CharSequence title) {
        if (toolbar != null) toolbar.setTitle(title);
    }

    public void displayHomeAsUpEnabled(Drawable icon) {
        if (toolbar != null) toolbar.setNavigationIcon(icon);
    }

    public void displayHomeAsUpEnabled(@DrawableRes int icon) {
        if (toolbar != null) toolbar.setNavigationIcon(icon);
    }
}
