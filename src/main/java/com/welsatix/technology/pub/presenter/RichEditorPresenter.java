/*
 * Presenter for an activity-level view that receives results as an Items list through
 * onLoadResult; the constructor hands the view to BasePresenter.
 */
package com.welsatix.technology.pub.presenter;

import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;

import me.drakeet.multitype.Items;

/**
 * 编辑器
 */
public class RichEditorPresenter extends BasePresenter<RichEditorPresenter.View>{


    public RichEditorPresenter(View mView) {
        super(mView);
    }

    public void load() {
    }

    public interface View extends IBaseView.IActivityView{
        void onLoadResult(Items data);
    }


}
