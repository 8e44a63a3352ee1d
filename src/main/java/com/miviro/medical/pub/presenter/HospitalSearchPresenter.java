/*
 * Pages through hospitals matching a key, requesting twenty per page, for an ILoadMoreView. load
 * restarts at page 0 and loadMore advances one page; each result delivers only that page's
 * hospitals.
 */
package com.miviro.medical.pub.presenter;

import android.text.TextUtils;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;

import me.drakeet.multitype.Items;

/**
 * @desc 搜索处理
 */

public class HospitalSearchPresenter extends BasePresenter<ILoadMoreView> {
  int page = 0;

  public HospitalSearchPresenter(ILoadMoreView iLoadMoreView) {
    super(iLoadMoreView);
  }

  public void load(String key) {
    page = 0;
    loadData(key);
  }

  public void loadMore(String key) {
    // The page advances before the request and is not rolled back if the request fails, so the
    // next loadMore asks for the page after it.
    ++page;
    loadData(key);
  }

  private void loadData(String key) {
    key = TextUtils.isEmpty(key) ? "" : key;
    getView().showProgress(true);
    MiviroService.api()
            .getHospitals(key, String.valueOf(page), "20")
            .compose(new AppTransformer<>(getView()))
            .subscribe(hospital -> {
              Items items = new Items();
              if (!hospital.isSuccess()) {
                // A failed response passes true as the third argument, together with an empty
                // list.
                getView().onLoadResult(false, hospital.msg, true, items);
                return;
              }

              if (hospital.data != null && hospital.data.list != null)
                items.addAll(hospital.data.list);
              // A missing data object is treated the same as a last page.
              getView().onLoadResult(true, hospital.msg, hospital.data == null || hospital.data.isEnd(),
                      items);
            });
  }
}
