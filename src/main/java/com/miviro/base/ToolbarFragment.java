/*
 * Fragment base whose layout must contain a CenterToolbar with id toolbar. The toolbar's back
 * navigation is routed to the host Activity, and subclasses set its centered title.
 */
package com.miviro.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.InflateException;
import android.view.View;

import com.miviro.base.widget.CenterToolbar;

public abstract class ToolbarFragment extends BaseFragment{

    protected CenterToolbar toolbar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs first so the base class sets isInflater and may fire its visibility callbacks
        // before the toolbar lookup.
        super.onViewCreated(view, savedInstanceState);

        toolbar = (CenterToolbar) view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            // Fails fast when the layout lacks the toolbar, so setTitle never gets a null toolbar
            // after onViewCreated.
            throw new InflateException("CenterToolbar is not exist, please check your layout file");
        }

        toolbar.setBackNavigationListener(v -> getActivity().onBackPressed());
    }

    protected void setTitle(String title) {
        toolbar.setCenterTitle(title);
    }

    protected void setTitle(@StringRes int res) {
        toolbar.setCenterTitle(getString(res));
    }

    /**
     * Overrides the base default of false.
     */
    @Override
    protected boolean onBackPressed() {
        return true;
    }
}
