/*
 * Shows a list of account bindings and lets the user bind or unbind each one. A tap stores the row
 * index in the position field, then opens an unbind sheet for a bound row or starts a bind flow
 * chosen by the row's type: a text dialog, a third-party login whose outcome arrives in
 * authListener, or navigation to another route. Every bind and unbind request goes through the
 * presenter, which answers through onBindResult and onUnbindResult. Those callbacks and
 * authListener all read the shared position field, so it must still point at the tapped row when
 * they run.
 */
package com.welsatix.technology.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonListFragment;
import com.welsatix.technology.me.mutitype.BindInfoViewBinder;
import com.welsatix.technology.me.mutitype.mode.BindInfo;
import com.welsatix.technology.me.presenter.BindAccountListPresenter;
import com.welsatix.technology.utils.ThirdPartUtil;
import com.welsatix.technology.widget.CommonBottomSheet;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 绑定账号 */
@Route(path = "/user/bind_account/list")
public class BindAccountListFragment extends CommonListFragment implements BindAccountListPresenter.View {

    BindAccountListPresenter presenter;
    /**
     * Index of the row last tapped. onItemClick writes it, and the auth callback and
     * onUnbindResult read it later, so a second tap before a result arrives changes which row gets
     * updated.
     */
    int position = 0;
    /**
     * Built on the first unbind request and reused after that, together with sheetList.
     */
    private CommonBottomSheet bottomSheet;
    List<String> sheetList;

    @Override
    protected void registerItem() {
        // Row taps from the view binder reach onItemClick with the adapter position.
        adapter.register(BindInfo.class, new BindInfoViewBinder(this::onItemClick));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_bind_account);
        // Pull-to-refresh is off; the list reloads in onResume and after a successful bind
        // instead.
        refreshLayout.setEnableRefresh(false);
        presenter = new BindAccountListPresenter(this);
    }

    private void onItemClick(int position) {
        this.position = position;
        BindInfo bindInfo = (BindInfo) adapter.getItems().get(position);
        if (bindInfo.isBind) {   // 已绑定
            showUnBind(bindInfo);
        } else {
            // An unbound row picks its flow by bindType. Any type not matched below is treated as
            // an input page reached through bindInfo.route.
            switch (bindInfo.bindType) {
                case "AliPay":
                    showBindAliapyDialog(bindInfo);
                    break;
                case "WeiBo":
                    // Social types fetch the user's profile from the platform, and the outcome
                    // arrives later in authListener.
                    ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.SINA, authListener);
                    break;
                case "WeChat":
                    ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                    break;
                case "QQ":
                    ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                    break;
                default:
                    // The target page gets the row's hint and type as extras. Its result is not
                    // read here; the reload in onResume shows the new state.
                    ARouter.getInstance().build(RouteUtils.createFragment(bindInfo.route).build())
                            .withString("hint", bindInfo.hint)
                            .withString("type", bindInfo.bindType)
                            .navigation(getActivity());
                    break;
            }
        }
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A null map ends the flow with no message. onError and onCancel have empty bodies, so
            // they end it the same way.
            if (map == null) {
                return;
            }
            // The listener is one shared instance, so it looks the row up again through the saved
            // position instead of capturing it.
            BindInfo bindInfo = (BindInfo) adapter.getItems().get(position);
            presenter.thirdPartBind(map, share_media, bindInfo);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    private void showUnBind(BindInfo bindInfo) {
        if (bottomSheet == null) {
            sheetList = new ArrayList<>();
            sheetList.add("确认解绑");
            sheetList.add("取消");
            bottomSheet = new CommonBottomSheet(getActivity());
        }
        bottomSheet.show();
        // Data and the click handler are reset on each call, so the lambda captures this call's
        // bindInfo. Its position parameter is the sheet index, not the row field, and index 0 is
        // the confirm entry added above.
        bottomSheet.setData(sheetList, position -> {
            bottomSheet.dismiss();
            if (position == 0) {
                presenter.unBind(bindInfo);
            }
        });
    }

    private void showBindAliapyDialog(BindInfo bindInfo) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle(R.string.text_bind_alipay)
                .setPlaceholder(R.string.toast_please_input_alipay_account)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.sure, (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    // Empty input keeps the dialog open and shows a toast. Only non-empty text
                    // closes the dialog and calls the presenter.
                    if (text != null && text.length() > 0) {
                        dialog.dismiss();
                        presenter.bindAliPay(text.toString(), bindInfo);
                    } else {
                        ToastUtils.showShort(R.string.toast_please_input_alipay_account);
                    }
                })
                .create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads the form each time the page comes back to the foreground. This also shows
            // changes made on pages opened by the default branch.
            presenter.loadForm();
        }
    }

    @Override
    public void onUnbindResult(boolean isSuccess, String msg, BindInfo bindInfo) {
        if (!isSuccess) {
            ToastUtils.showShort(msg);
            return;
        }
        // On success the row at the saved position is replaced by the bindInfo the presenter
        // returns, and only that row is redrawn.
        items.set(position, bindInfo);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onBindResult(boolean isSuccess, String msg, BindInfo bindInfo) {
        if (!isSuccess) {
            ToastUtils.showShort(msg);
            return;
        }
        // A successful bind reloads the whole form instead of patching one row.
        presenter.loadForm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which needs them to deliver third-party
        // login outcomes to authListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
