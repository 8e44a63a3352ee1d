/*
 * Fetches the rule for a given type and passes the success flag, message and IntegralRule data to
 * a fragment view, turning progress on before the request starts.
 */
package com.miviro.medical.pub.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.pub.mode.IntegralRule;

public class IntegralRulePresenter extends BasePresenter<IntegralRulePresenter.View> {
  public IntegralRulePresenter(View iBaseView) {
    super(iBaseView);
  }

  public void load(String type) {
    getView().showProgress(true);
    MiviroService.api()
            .getIntegralRule(type)
            .compose(new AppTransformer<>(getView()))
            .subscribe(res -> {
              getView().onLoadResult(res.isSuccess(), res.msg, res.data);
            });
  }

  public interface View extends IBaseView.IFragmentView {
    void onLoadResult(boolean success, String msg, IntegralRule rule);
  }
}
