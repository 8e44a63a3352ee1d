/*
 * Requests the image list for a type, sending the screen width and height in pixels from
 * QMUIDisplayHelper, and passes the outcome to its View. A stream error is reported as a failure
 * with an empty message and null data, so the view must accept null.
 */
package com.miviro.medical.pub.presenter;

import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.pub.mode.ImageInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ImageInfoPresenter extends BasePresenter<ImageInfoPresenter.View> {
  public ImageInfoPresenter(View iBaseView) {
    super(iBaseView);
  }

  public void load(String type) {
    MiviroService.api()
            .getImageInfoList(type, QMUIDisplayHelper.getScreenWidth(getView().context())
                    , QMUIDisplayHelper.getScreenHeight(getView().context()))
            .compose(new AppTransformer<>(getView()))
            .subscribe((res) -> {
              getView().onLoadResult(res.isSuccess(), res.msg, res.data);
            }, (e) -> {
              getView().onLoadResult(false, "", null);
            });
  }

  /**
   * The view supplies the context used above to measure the screen.
   */
  public interface View extends IBaseView.IActivityView {
    void onLoadResult(boolean success, String msg, List<ImageInfo> info);
  }
}
