/*
 * Builds and updates the list of account bindings for the user cached under the "user" tag.
 * loadForm fetches fresh user data by that user's id and turns it into one BindInfo row per
 * channel. unBind, bindAliPay and thirdPartBind each call the server. On success they change the
 * matching flag on the cached User and save it through MiviRoApp.setUser, then hand the BindInfo
 * row back to the view. The nested View interface adds bind and unbind callbacks to ICommonView.
 */
package com.welsatix.technology.me.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.multitype.mode.ThirdUserInfo;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.me.mutitype.mode.BindInfo;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.drakeet.multitype.Items;

public class BindAccountListPresenter extends BasePresenter<BindAccountListPresenter.View> {
    public BindAccountListPresenter(View iCommonView) {
        super(iCommonView);
    }

    /**
     * Requires a User stored under the "user" tag. Only a successful response with non-null data
     * builds the list; otherwise the server message is toasted and the view gets no onLoadResult
     * call.
     */
    public void loadForm() {
        User user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api().getUserInfo(user.getId()).compose(new AppTransformer<>(getView()))
                .subscribe(userResponse -> {
                    if (userResponse.isSuccess() && userResponse.data != null) {
                        load(userResponse.data);
                    } else {
                        ToastUtils.showShort(userResponse.msg);
                    }
                });
    }

    /**
     * Builds seven rows in a fixed order: registered name, phone, email, WeChat, Weibo, QQ and
     * Alipay. The registration way decides through canEdit which of these rows the user may
     * change.
     */
    private void load(User user) {
        String registerBy = user.getRegistWay();

        Items items = new Items();

        // This row has an empty type and false for canEdit. It passes true in the position where
        // the phone and email rows pass their bind flag.
        items.add(new BindInfo("", "注册账号", user.getRegisterName(), "", false, "", true));
        // Phone and email rows use the seven-argument form with an input hint and the bind route.
        // An unbound channel shows the fixed not-bound label from getBindStatus instead of the
        // stored value.
        items.add(new BindInfo("PHONE", "手机号码", getBindStatus(user.getMobilePhone(), user.isBindPhone()), "请输入手机号码", canEdit("PHONE", registerBy), "/user/account/bind", user.isBindPhone()));
        items.add(new BindInfo("EMAIL", "邮箱", getBindStatus(user.getEmailAddr(), user.isBindEmail()), "请输入邮箱", canEdit("EMAIL", registerBy), "/user/account/bind", user.isBindEmail()));
        // The third-party rows use the six-argument form, passing the bind flag before the canEdit
        // result. Their type strings are the same ones unBind switches on, so a row's type decides
        // which User flag gets cleared.
        items.add(new BindInfo("WeChat", "微信", getBindStatus(user.getNickNameWX(), user.isBindWX()), "", user.isBindWX(), canEdit("WeChat", registerBy)));
        items.add(new BindInfo("WeiBo", "微博", getBindStatus(user.getNickNameWB(), user.isBindWB()), "", user.isBindWB(), canEdit("WeiBo", registerBy)));
        items.add(new BindInfo("QQ", "QQ", getBindStatus(user.getNickNameQQ(), user.isBindQQ()), "", user.isBindQQ(), canEdit("QQ", registerBy)));
        // Alipay passes true instead of a canEdit result, so this row is editable whatever the
        // registration way is.
        items.add(new BindInfo("AliPay", "支付宝", getBindStatus(user.getAlipayAccount(), user.isBindAli()), "", user.isBindAli(), true));

        getView().onLoadResult(true, items, "");
    }

    /**
     * Returns false when the registration way is null or empty, which makes no row editable.
     * Otherwise a row is editable unless its type contains the registration way. Example:
     * registerBy "PHONE" gives false for the PHONE row and true for the EMAIL row.
     */
    private boolean canEdit(String type, String loginType) {
        if (TextUtils.isEmpty(loginType)) {
            return false;
        }

        return !type.contains(loginType);
    }

    /**
     * Asks the server to unbind bindInfo.bindType for the cached user. On success it updates both
     * the cached User and the given BindInfo row before saving the user.
     */
    public void unBind(BindInfo bindInfo) {
        User user = (User) MiviRoApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api().accountUnbind(bindInfo.bindType, user.getId())
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // A bindType not listed here leaves every User flag unchanged, while the
                        // row below is still reset.
                        switch (bindInfo.bindType) {
                            case "EMAIL":
                                user.setBindEmail(false);
                                break;
                            case "PHONE":
                                user.setBindPhone(false);
                                break;
                            case "WeChat":
                                user.setBindWX(false);
                                break;
                            case "WeiBo":
                                user.setBindWB(false);
                                break;
                            case "QQ":
                                user.setBindQQ(false);
                                break;
                            case "AliPay":
                                user.setBindAli(false);
                                break;
                        }
                        // The row object itself is changed, so the view can redraw it as unbound
                        // with the same not-bound label that getBindStatus uses.
                        bindInfo.isBind = false;
                        bindInfo.content = "点击绑定";
                        MiviRoApp.getInstance().setUser(user);

                    }

                    // Called on failure too, with the server message and the row left unchanged.
                    getView().onUnbindResult(response.isSuccess(), response.msg, bindInfo);
                });

    }

    /**
     * On success the cached User gets the Alipay flag and the new account string and is then
     * saved. The row is passed back unchanged, and the view callback runs whether the call
     * succeeded or not.
     */
    public void bindAliPay(String account, BindInfo bindInfo) {
        User user = (User) BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api().updateAliPay(user.getId(), account)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        user.setBindAli(true);
                        user.setAlipayAccount(account);
                        MiviRoApp.getInstance().setUser(user);
                    }

                    getView().onBindResult(response.isSuccess(), response.msg, bindInfo);
                });
    }

    public void thirdPartBind(Map<String, String> map, SHARE_MEDIA platform, BindInfo bindInfo) {
        User user = (User) BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        // An empty auth result stops here, hiding the progress that was already shown, and the
        // view callback is not called.
        if (map == null || map.isEmpty()) {
            getView().showProgress(false);
            ToastUtils.showShort(R.string.toast_auth_failed);
            return;
        }

        String type = "";

        getView().showProgress(true);
        Gson gson = new Gson();
        // Maps QQ to "1", WEIXIN to "2" and SINA to "3"; any other platform keeps the initial type
        // value.
        switch (platform) {
            case QQ:
                type = "1";
                break;
            case WEIXIN:
                type = "2";
                break;
            case SINA:
                type = "3";
                break;
        }

        // The auth map goes through JSON so that Gson fills ThirdUserInfo by matching map keys to
        // its field names. Keys with no matching field are dropped.
        ThirdUserInfo userInfo = new Gson().fromJson(gson.toJson(map), ThirdUserInfo.class);
        MiviroService.api().thirdPartBind(user.getId(), userInfo.accessToken, type, "0")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Only the QQ branch also stores the nickname from the auth data; WeChat
                        // and Weibo set just the bind flag.
                        switch (platform) {
                            case QQ:
                                user.setBindQQ(true);
                                user.setNickNameQQ(userInfo.name);
                                break;
                            case WEIXIN:
                                user.setBindWX(true);
                                break;
                            case SINA:
                                user.setBindWB(true);
                                break;
                        }
                        MiviRoApp.getInstance().setUser(user);
                    }

                    getView().onBindResult(response.isSuccess(), response.msg, bindInfo);
                });
    }

    /**
     * Returns the stored value for a bound channel and the fixed not-bound label otherwise,
     * whatever the value holds.
     */
    private String getBindStatus(String value, boolean isBind) {
        return isBind ? value : "点击绑定";
    }

    /**
     * Adds separate bind and unbind callbacks. Each one receives the BindInfo row that started the
     * call, so the view can refresh that row.
     */
    public interface View extends ICommonView {
        void onUnbindResult(boolean success, String msg, BindInfo bindInfo);

        void onBindResult(boolean success, String msg, BindInfo bindInfo);
    }
}
