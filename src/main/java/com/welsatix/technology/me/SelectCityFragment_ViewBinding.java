/*
 * Connects SelectCityFragment's view fields to the views in its inflated layout, and clears them
 * again when the fragment lets go of its views. The constructor finds six required views by id and
 * stores each one, cast to its expected type, in the fragment's fields. unbind sets the same
 * fields back to null, so the fragment stops holding those views. Each binding instance serves one
 * bind and unbind cycle, and a second unbind throws.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.welsatix.technology.R;
import com.welsatix.technology.widget.PureRowTextView;

public class SelectCityFragment_ViewBinding implements Unbinder {
    private SelectCityFragment target;

    @UiThread
    public SelectCityFragment_ViewBinding(SelectCityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error that names the field if the id is missing
        // from source or the view has a different type. The layout must therefore contain all six
        // ids with these view classes.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.currentCityTv, "field 'currentCityTv'", PureRowTextView.class);
        target.quickSideBarTipsView = Utils.findRequiredViewAsType(source, R.id.quickSideBarTipsView, "field 'quickSideBarTipsView'", QuickSideBarTipsView.class);
        target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
        target.hotRv = Utils.findRequiredViewAsType(source, R.id.hotRv, "field 'hotRv'", RecyclerView.class);
        target.cityRv = Utils.findRequiredViewAsType(source, R.id.cityRv, "field 'cityRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityFragment target = this.target;
        // target also works as the bound flag. Null means unbind has already run, so a repeat call
        // throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.currentCityTv = null;
        target.quickSideBarTipsView = null;
        target.quickSideBarView = null;
        target.hotRv = null;
        target.cityRv = null;
    }
}
