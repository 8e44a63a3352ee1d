package com.miviro.medical.interact.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

/**
 * 微话题搜索presenter
 */
public class TopicSearchPresenter extends BasePresenter<ICommonView> {


    public TopicSearchPresenter(ICommonView iCommonView) {
        super(iCommonView);
    }

    public void load(String type) {
        getView().showProgress(true);
        // Every response is wrapped in Items, even a failed one. If data is null, the Items stay empty.
        MiviroService.api().getLabels(type).compose(new AppTransformer<>(getView()))
                .subscribe(listResponse -> getView().onLoadResult(listResponse.isSuccess(), new Items(){{
                    if (listResponse.data != null) addAll(listResponse.data);
                }},listResponse.msg));
    }
}
