/*
 * Loads the frequently asked questions as UserProtocol entries and passes them to an ICommonView
 * as Items, followed by the response's message.
 */
package com.miviro.medical.pub.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.pub.interf.IProtocolType;

import me.drakeet.multitype.Items;

/**
 * @desc 问答
 */

public class QuestionPresenter extends BasePresenter<ICommonView> {
  public QuestionPresenter(ICommonView iCommonView) {
    super(iCommonView);
  }

  public void load() {
    getView().showProgress(true);
    // The items are filled inside an anonymous Items initializer, which runs when the list is
    // created, before onLoadResult receives it.
    MiviroService.api()
            .getUserProtocol(IProtocolType.FREQUENTLYQUESTION)
            .compose(new AppTransformer<>(getView()))
            .subscribe(listResponse -> {
              // A null data list is skipped, leaving the items empty.
              getView().onLoadResult(listResponse.isSuccess(), new Items() {
                {
                  if (listResponse.data != null) {
                    addAll(listResponse.data);
                  }
                }
              }, listResponse.msg);
            });
  }
}
