/*
 * Supplies a fixed list of three certification material options, each pairing a credential with an
 * identity-card photo, straight to the view without any network request.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.me.mutitype.mode.MaterialType;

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

        getView().onLoadResult(true, items, "");
    }
}
