/*
 * Single-choice list of material types. The inherited list fragment's adapter renders MaterialType
 * items, whose clicks reach item, and MaterialTypePresenter fills the list. item remembers the
 * last chosen position, so each change redraws only two rows.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.medical.base.CommonListFragment;
import com.miviro.medical.me.mutitype.MaterialSelectViewBinder;
import com.miviro.medical.me.mutitype.mode.MaterialType;
import com.miviro.medical.me.presenter.MaterialTypePresenter;
import com.miviro.medical.widget.OnItemClickListener;

@Route(path = "/user/material/select")
public class MaterialSelectFragment extends CommonListFragment implements OnItemClickListener {

    @Override
    protected void registerItem() {
        // The method reference makes each row click call item with that row's position.
        adapter.register(MaterialType.class, new MaterialSelectViewBinder(this::item));
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaterialTypePresenter presenter = new MaterialTypePresenter(this);
        presenter.load();
    }

    /**
     * -1 means nothing has been chosen yet.
     */
    private int prePosition = -1;

    @Override
    public void item(int position) {
        // Clears the previous choice first. Tapping the same row twice clears it and then sets it
        // again, so it stays selected.
        if (prePosition != -1) {
            MaterialType type = (MaterialType) items.get(prePosition);
            type.selected = false;
            adapter.notifyItemChanged(prePosition);
        }
        MaterialType type = (MaterialType) items.get(position);
        type.selected = true;
        adapter.notifyItemChanged(position);
        prePosition = position;
    }
}
