/*
 * Shows a single-choice list of material types that MaterialTypePresenter loads into
 * CommonListFragment's items. A row click reaches item, which clears the previously selected row
 * and marks the tapped one. Only those two rows are redrawn.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.base.CommonListFragment;
import com.welsatix.technology.me.mutitype.MaterialSelectViewBinder;
import com.welsatix.technology.me.mutitype.mode.MaterialType;
import com.welsatix.technology.me.presenter.MaterialTypePresenter;
import com.welsatix.technology.widget.OnItemClickListener;

@Route(path = "/user/material/select")
public class MaterialSelectFragment extends CommonListFragment implements OnItemClickListener {

    /**
     * Position of the selected row, -1 until the first tap. It is stored as a position, not as an
     * item.
     */
    private int prePosition = -1;

    @Override
    protected void registerItem() {
        adapter.register(MaterialType.class, new MaterialSelectViewBinder(this::item));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaterialTypePresenter presenter = new MaterialTypePresenter(this);
        presenter.load();
    }

    @Override
    public void item(int position) {
        // Tapping the selected row again clears it and then marks it, so it stays selected. For
        // example, prePosition 2 and a tap on 2 leave row 2 selected.
        if(prePosition!= -1){
            MaterialType pre = (MaterialType) items.get(prePosition);
            pre.selected = false;
            adapter.notifyItemChanged(prePosition);
        }
        MaterialType curt = (MaterialType) items.get(position);
        curt.selected = true;
        adapter.notifyItemChanged(position);
        prePosition = position;
    }
}
