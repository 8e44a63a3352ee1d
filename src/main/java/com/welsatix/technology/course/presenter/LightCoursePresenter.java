/*
 * Supplies a fixed local list to a common view: a string item between two Blank spacers, reported
 * as a success with no message and no network request.
 */
package com.welsatix.technology.course.presenter;

import com.welsatix.technology.base.multitype.mode.Blank;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class LightCoursePresenter extends BasePresenter<ICommonView> {

    public LightCoursePresenter(ICommonView view) {
        super(view);
    }

    public void load() {
        Items items = new Items();
        items.add(new Blank());
        items.add("");
        items.add(new Blank());
        getView().onLoadResult(true, items, "");

    }
}
