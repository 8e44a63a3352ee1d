/*
 * Supplies three MaterialType entries built from fixed text; it makes no network call.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.me.mutitype.mode.MaterialType;

import me.drakeet.multitype.Items;

public class MaterialTypePresenter extends BasePresenter<ICommonView> {
    public MaterialTypePresenter(ICommonView iCommonView) {
        super(iCommonView);
    }

    public void load() {
        Items items = new Items();
        items.add(new MaterialType("职业医/药师证书+身份证照片"));
        items.add(new MaterialType("护士资格证书+身份证照片"));
        items.add(new MaterialType("学生证+身份证照片"));
        // Reports success true with an empty message.
        getView().onLoadResult(true, items, "");
    }
}
