/*
 * Loads the frequently asked question entries and passes them to the common view as Items.
 */
package com.welsatix.technology.pub.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.pub.interf.IProtocolType;

import me.drakeet.multitype.Items;

public class QuestionPresenter extends BasePresenter<ICommonView> {
    public QuestionPresenter(ICommonView view) {
        super(view);
    }

    public void load() {
        getView().showProgress(true);
        MiviroService.api()
                .getUserProtocol(IProtocolType.FREQUENTLYQUESTION)
                .compose(new AppTransformer<>(getView()))
                .subscribe(listResponse -> getView().onLoadResult(listResponse.isSuccess(), new Items() {{
                    // addAll throws on null, so a response without data adds nothing.
                    if (listResponse.data != null) addAll(listResponse.data);
                }}, listResponse.msg));
    }
}
