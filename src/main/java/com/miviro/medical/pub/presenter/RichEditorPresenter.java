package com.miviro.medical.pub.presenter;

import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

import me.drakeet.multitype.Items;

/**
 * The view interface is declared, but load does nothing.
 */
public class RichEditorPresenter extends BasePresenter<RichEditorPresenter.View> {
  public RichEditorPresenter(View iBaseView) {
    super(iBaseView);
  }

  public void load() {

  }

  public interface View extends IBaseView.IActivityView {
    void onLoadResult(Items data);
  }
}
