/*
 * Gives the view a fixed three-row list, a String row between two Blank rows, reported as a
 * success without any network call.
 */
package com.miviro.medical.course.presenter;

import com.miviro.medical.base.multitype.mode.Blank;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class LightCoursePresenter extends BasePresenter<ICommonView> {
    public LightCoursePresenter(ICommonView iCommonView) {
        super(iCommonView);
    }

    public void load() {
        Items items = new Items();
        items.add(new Blank());
        items.add("");
        items.add(new Blank());
        getView().onLoadResult(true, items, "");
    }
}
