/*
 * Loads department sections by search key, type and optional parent id, and flattens them into one
 * Items list for an ILoadMoreView, with each group's header string followed by its entries. The
 * parent id is remembered, so load(key) repeats the last parent used.
 */
package com.miviro.medical.pub.presenter;

import android.text.TextUtils;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.pub.interf.ISearchType;
import com.miviro.medical.pub.mode.SectionInfo;

import me.drakeet.multitype.Items;

/**
 * @desc 搜索处理
 */

public class CommonTypeSearchPresenter extends BasePresenter<ILoadMoreView> {
  /**
   * Starts as the constructor's type but becomes DEPARTMENTTWO once any non-empty parent id is
   * loaded, and is never restored afterwards.
   */
  String type;

  String parentId;

  public CommonTypeSearchPresenter(ILoadMoreView iCommonView, String type) {
    super(iCommonView);
    this.type = type;
  }

  public void load(String key, String parentId) {
    loadData(key, parentId);
  }

  public void load(String key) {
    // Reuses the parent id from the previous call; before any call it is null, which the request
    // turns into an empty string.
    loadData(key, parentId);
  }

  private void loadData(String key, String parentId) {
    this.parentId = parentId;
    getView().showProgress(true);
    if (!TextUtils.isEmpty(parentId)) {
      type = ISearchType.DEPARTMENTTWO;
    }
    // Reassigns only the parameter; the field above keeps the raw value, which may be null.
    parentId = TextUtils.isEmpty(parentId) ? "" : parentId;
    MiviroService.api()
            .getSectionList(parentId, key, type)
            .compose(new AppTransformer<>(getView()))
            .subscribe(departmentList -> {
              Items items = new Items();
              if (departmentList.data != null) {
                for (SectionInfo section : departmentList.data) {
                  items.add(section.section);
                  // A group with no entries still contributes its header string.
                  if (section.content != null && !section.content.isEmpty()) {
                    items.addAll(section.content);
                  }
                }
              }
              getView().onLoadResult(departmentList.isSuccess(), departmentList.msg, false,
                      items);
            });
  }
}
