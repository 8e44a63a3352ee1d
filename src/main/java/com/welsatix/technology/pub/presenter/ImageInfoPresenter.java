/*
 * Fetches the image list for a type and gives the screen size in pixels, so the server can match
 * images to the display. The result or the failure goes to the view.
 */
package com.welsatix.technology.pub.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.pub.mode.ImageInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ImageInfoPresenter extends BasePresenter<ImageInfoPresenter.View> {
    public ImageInfoPresenter(View view) {
        super(view);
    }

    public interface View extends IBaseView.IActivityView {
        void onLoadResult(boolean success, String msg, List<ImageInfo> list);
    }

    public void load(String type) {
        // getView().context() is read twice, once for the width and once for the height. The view
        // must still be attached when load runs.
        MiviroService.api()
                .getImageInfoList(type, QMUIDisplayHelper.getScreenWidth(getView().context()), QMUIDisplayHelper.getScreenHeight(getView().context()))
                .compose(new AppTransformer<>(getView()))
                .subscribe(response ->{
                            getView().onLoadResult(response.isSuccess(), response.msg, response.data);

                        }
                    ,throwable ->{
                            // On a stream error the view receives false, an empty message and a
                            // null list, so it must handle a null list.
                            getView().onLoadResult(false, "", null);

                        });
    }
}
