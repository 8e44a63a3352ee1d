package com.welsatix.technology.interact.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;

import me.drakeet.multitype.Items;

public class TopicSearchPresenter extends BasePresenter<ICommonView> {
    public TopicSearchPresenter(ICommonView view) {
        super(view);
    }

    public void load(String type) {
        getView().showProgress(true);
        MiviroService.api().getLabels(type).compose(new AppTransformer<>(getView())).subscribe(
                hotResponse -> {
                    // A null data list is skipped, so the result still reaches the view, even when
                    // the response reports a failure.
                    getView().onLoadResult(hotResponse.isSuccess(), new Items() {{
                        if (hotResponse.data != null) addAll(hotResponse.data);
                    }}, hotResponse.msg);
                }
        );
    }
}
