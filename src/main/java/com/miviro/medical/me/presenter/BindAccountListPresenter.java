/*
 * Drives the account-binding screen. It fetches the current user's profile, turns it into seven
 * BindInfo rows for the view (register name, phone, email, WeChat, Weibo, QQ, AliPay), and handles
 * unbinding, AliPay binding and third-party social binding. Each of the three changing calls sends
 * the id of the User stored under the "user" tag. On success it updates that same User object's
 * bind flags and stores it back through MiviRoApp.setUser. Results reach the nested View through
 * onLoadResult, onUnbindResult or onBindResult.
 */
package com.miviro.medical.me.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.ThirdUserInfo;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.me.mutitype.mode.BindInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.drakeet.multitype.Items;

public class BindAccountListPresenter extends BasePresenter<BindAccountListPresenter.View> {

    public BindAccountListPresenter(View mView) {
        super(mView);
    }

    /**
     * Fetches a fresh profile from the server instead of reusing the cached user. With success and
     * data it builds the rows; otherwise it only toasts the server message and the view gets no
     * load callback.
     */
    public void loadForm() {
        User user = (User) BaseApp.getInstance().getTag("user");
        MiviroService.api()
                .getUserInfo(user.getId())
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess() && response.data != null) {
                        load(response.data);
                    } else {
                        ToastUtils.showShort(response.msg);
                    }
                });
    }

    /**
     * The first row has an empty type and a false edit flag. For phone and email, the shown text
     * is the stored value when bound and "点击绑定" otherwise, and editability comes from canEdit
     * against the registration way. The social rows use the shorter constructor, with the bind
     * flag and the canEdit result as the last two arguments. The AliPay row passes true in place
     * of canEdit.
     */
    private void load(User user) {
        String registerBy = user.getRegistWay();
        Items items = new Items();
        items.add(new BindInfo("", "注册账号", user.getRegisterName(), "", false, "", true));
        items.add(new BindInfo("PHONE", "手机号码", getBindStatus(user.getMobilePhone(), user.isBindPhone()), "请输入手机号码", canEdit("PHONE", registerBy), "/user/account/bind", user.isBindPhone()));
        items.add(new BindInfo("EMAIL", "邮箱", getBindStatus(user.getEmailAddr(), user.isBindEmail()), "请输入邮箱", canEdit("EMAIL", registerBy), "/user/account/bind", user.isBindEmail()));
        items.add(new BindInfo("WeChat", "微信", getBindStatus(user.getNickNameWX(), user.isBindWX()), "", user.isBindWX(), canEdit("WeChat", registerBy)));
        items.add(new BindInfo("WeiBo", "微博", getBindStatus(user.getNickNameWB(), user.isBindWB()), "", user.isBindWB(), canEdit("WeiBo", registerBy)));
        items.add(new BindInfo("QQ", "QQ", getBindStatus(user.getNickNameQQ(), user.isBindQQ()), "", user.isBindQQ(), canEdit("QQ", registerBy)));
        items.add(new BindInfo("AliPay", "支付宝", getBindStatus(user.getAlipayAccount(), user.isBindAli()), "", user.isBindAli(), true));
        getView().onLoadResult(true, items, "");
    }

    /**
     * Returns false for an empty registration way; otherwise true unless the row type contains it.
     * Example: registered by "QQ" gives "QQ".contains("QQ") true, so the QQ row is locked, while
     * "WeChat".contains("QQ") is false, so the WeChat row stays editable.
     */
    private boolean canEdit(String str, String user) {
        if (TextUtils.isEmpty(user)) {
            return false;
        }
        return !str.contains(user);
    }

    /**
     * Sends the unbind for info.bindType. On success it clears the matching flag on the cached
     * user (an unknown type clears nothing), resets the row in place to unbound with the "点击绑定"
     * text, and saves the user. onUnbindResult receives the same info object whether or not the
     * call succeeded.
     */
    public void unBind(BindInfo info) {
        User user = (User) MiviRoApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api()
                .accountUnbind(info.bindType, user.getId())
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        switch (info.bindType) {
                            case "PHONE":
                                user.setBindPhone(false);
                                break;
                            case "EMAIL":
                                user.setBindEmail(false);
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
                        info.isBind = false;
                        info.content = "点击绑定";
                        MiviRoApp.getInstance().setUser(user);
                    }
                    getView().onUnbindResult(response.isSuccess(), response.msg, info);
                });
    }

    /**
     * On success the bind flag and the account string are both stored on the cached user; the
     * BindInfo row itself is left unchanged and is only handed back through onBindResult.
     */
    public void bindAliPay(String account, BindInfo info) {
        User user = (User) BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        MiviroService.api()
                .updateAliPay(user.getId(), account)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        user.setBindAli(true);
                        user.setAlipayAccount(account);
                        MiviRoApp.getInstance().setUser(user);
                    }
                    getView().onBindResult(response.isSuccess(), response.msg, info);
                });
    }

    /**
     * Sends the platform access token with a platform code: QQ gives "1", WEIXIN "2", SINA "3",
     * and any other platform an empty string. On success it sets the matching bind flag, and for
     * QQ it also stores ThirdUserInfo.name as the QQ nickname.
     */
    public void thirdPartBind(Map<String, String> map, SHARE_MEDIA plat, BindInfo info) {
        User user = (User) BaseApp.getInstance().getTag("user");
        getView().showProgress(true);
        // An empty or missing auth map stops here with a toast and no request, hiding the progress.
        if (map == null || map.isEmpty()) {
            getView().showProgress(false);
            ToastUtils.showShort(R.string.toast_auth_failed);
            return;
        }
        String type = "";
        getView().showProgress(true);
        Gson gson = new Gson();
        switch (plat) {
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
        // Serialising the string map to JSON and parsing it back lets Gson fill ThirdUserInfo's
        // fields from the map's keys.
        ThirdUserInfo thirdUserInfo = new Gson().fromJson(gson.toJson(map), ThirdUserInfo.class);
        MiviroService.api()
                .thirdPartBind(user.getId(), thirdUserInfo.accessToken, type, "0")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        switch (plat) {
                            case QQ:
                                user.setBindQQ(true);
                                user.setNickNameQQ(thirdUserInfo.name);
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
                    getView().onBindResult(response.isSuccess(), response.msg, info);
                });
    }

    /**
     * Gives the account text when bound and the fixed "点击绑定" label otherwise; a bound account with
     * a null value passes null through.
     */
    private String getBindStatus(String str, boolean isBind) {
        return isBind ? str : "点击绑定";
    }

    /**
     * Adds bind and unbind callbacks to ICommonView; each hands back the BindInfo row that was
     * acted on.
     */
    public interface View extends ICommonView {
        void onUnbindResult(boolean success, String msg, BindInfo info);

        void onBindResult(boolean success, String msg, BindInfo info);
    }
}
