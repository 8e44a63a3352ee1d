/*
 * Loads the integral rule for one type and passes it to a fragment view after showing progress.
 */
package com.welsatix.technology.pub.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.pub.mode.IntegralRule;

public class IntegralRulePresenter extends BasePresenter<IntegralRulePresenter.View> {
    public IntegralRulePresenter(View view) {
        super(view);
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg, IntegralRule data);
    }

    public void load(String type) {
        getView().showProgress(true);
        MiviroService.api()
                .getIntegralRule(type)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onLoadResult(response.isSuccess(), response.msg, response.data));
    }
}
