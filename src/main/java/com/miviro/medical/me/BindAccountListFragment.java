/*
 * Shows the user's linkable accounts as a list and runs a bind or unbind flow for the row that is
 * tapped. The row's bindType selects the flow: a UMeng social login, a typed Alipay account, or
 * navigation to a routed screen. Unbinding asks for confirmation in a bottom sheet. Every
 * operation goes through BindAccountListPresenter, which calls back onBindResult or
 * onUnbindResult. The tapped row index is kept in a field so that these later callbacks know which
 * row to update.
 */
package com.miviro.medical.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.CommonListFragment;
import com.miviro.medical.me.mutitype.BindInfoViewBinder;
import com.miviro.medical.me.mutitype.mode.BindInfo;
import com.miviro.medical.me.presenter.BindAccountListPresenter;
import com.miviro.medical.utils.ThirdPartUtil;
import com.miviro.medical.widget.CommonBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/user/bind_account/list")
public class BindAccountListFragment extends CommonListFragment implements BindAccountListPresenter.View {
    BindAccountListPresenter presenter;
    private CommonBottomSheet bottomSheet;
    List<String> sheetList;
    /**
     * Index of the last tapped row. authListener and onUnbindResult read it after an asynchronous
     * step, so onItemClick must set it before any bind or unbind starts.
     */
    int position = 0;


    @Override
    protected void registerItem() {
        // Each BindInfo row is drawn by BindInfoViewBinder, which reports taps back to onItemClick
        // with the row's adapter position.
        adapter.register(BindInfo.class,new BindInfoViewBinder(this::onItemClick));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.text_bind_account);

        // Pull-to-refresh is turned off. The list is reloaded from onResume instead.
        refreshLayout.setEnableRefresh(false);

        presenter = new BindAccountListPresenter(this);


    }

    private void onItemClick(int position) {
        // Stored before branching, because the social-login callback and the unbind result arrive
        // later and index the list with this field.
        this.position = position;
        BindInfo bindInfo = (BindInfo) adapter.getItems().get(position);
        // Bound rows only offer unbinding. Unbound rows pick their flow by an exact,
        // case-sensitive match on the bindType string.
        if (bindInfo.isBind) {
            showUnBind(bindInfo);
        } else {
            switch (bindInfo.bindType) {
                case "WeChat":
                    // The three social platforms start a UMeng login. The result comes back
                    // through authListener, and only after onActivityResult forwards it to
                    // UMShareAPI.
                    ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                    break;
                case "QQ":
                    ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                    break;
                case "WeiBo":
                    ThirdPartUtil.getUserInfo(getActivity(), SHARE_MEDIA.SINA, authListener);
                    break;
                case "AliPay":
                    // Alipay has no login step. The account is typed into a dialog instead.
                    showBindAliapyDialog(bindInfo);
                    break;
                default:
                    // Any other bindType opens the fragment named by the row's route, passing the
                    // row's hint and type as string extras.
                    ARouter.getInstance()
                            .build(RouteUtils.createFragment(bindInfo.route).build())
                            .withString("hint", bindInfo.hint)
                            .withString("type", bindInfo.bindType)
                            .navigation(getActivity());
            }
        }

    }

    private void showUnBind(BindInfo bindInfo) {
        // The sheet and its two-entry list are built once, on the first unbind, and reused
        // afterwards.
        if (bottomSheet == null) {
            sheetList = new ArrayList<>();
            sheetList.add("确认解绑");
            sheetList.add("取消");

            bottomSheet = new CommonBottomSheet(getActivity());
        }
        bottomSheet.show();
        // The lambda's position is the index of the tapped sheet entry, not the list row. Index 0,
        // the first entry, unbinds; any other entry only dismisses. setData runs on every call, so
        // the callback always captures the current bindInfo.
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
                    // Empty or null input shows a toast and leaves the dialog open, so the user
                    // can type and press again.
                    if (text != null && text.length() > 0) {
                        dialog.dismiss();
                        presenter.bindAliPay(text.toString(),bindInfo);
                    } else {
                        ToastUtils.showShort(R.string.toast_please_input_alipay_account);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the form every time the screen resumes, for example on return from a routed bind
        // screen. The null check covers a resume that happens before onViewCreated has built the
        // presenter.
        if (presenter != null) presenter.loadForm();
    }

    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // A completed login with no user data is ignored, and nothing is sent to the
            // presenter.
            if(map == null)
                return;

            // The row is looked up again through the stored position, because this callback
            // carries no row information of its own.
            BindInfo bindInfo = (BindInfo) adapter.getItems().get(position);

            presenter.thirdPartBind(map,platform,bindInfo);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };


    @Override
    public void onUnbindResult(boolean isSuccess, String msg, BindInfo bindInfo) {
        if(!isSuccess)
        {
            ToastUtils.showShort(msg);
            return;
        }
        // A successful unbind replaces only the affected row in place and redraws just that item.
        items.set(position, bindInfo);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onBindResult(boolean isSuccess, String msg, BindInfo bindInfo)
    {
        if(!isSuccess)
        {
            ToastUtils.showShort(msg);
            return;
        }
        // A successful bind reloads the whole form rather than patching a single row.
        presenter.loadForm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the platform's activity result to UMeng. Without this, authListener never
        // receives the login outcome.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
