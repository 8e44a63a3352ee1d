/*
 * Logs a user in with a password, a verification code or a third-party account. Each login request
 * gives userId and token, which getUserInfo keeps in fields and then uses for a follow-up profile
 * request. The full user is stored in the app, tagged in JPush with its user type, and success or
 * failure is reported to the view. loadUserLabels reads the stored user afterwards, so it needs a
 * user to have been stored by a login first.
 */
package com.welsatix.technology.pub.presenter;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Response;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.multitype.mode.ThirdUserInfo;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginPresenter extends BasePresenter<LoginPresenter.View> {

    public LoginPresenter(LoginPresenter.View view) {
        super(view);
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, String msg);

        void onUserLabelResult(boolean success, boolean selected);
    }

    /**
     * When pwd is true, codeOrPwd is treated as a password; otherwise it is a verification code.
     */
    public void login(String name, String codeOrPwd, boolean pwd) {
        if (pwd) {
            pwdLogin(name, codeOrPwd);
            return;
        }
        verifyCodeLogin(name, codeOrPwd);
    }

    /**
     * These are written inside flatMap and read in subscribe. Two logins that overlap share them.
     */
    private String id;
    private String token;

    private void getUserInfo(Observable<Response<Map<String, String>>> observable) {
        // On success the request is chained into a getUserInfo call for the returned id. On
        // failure an empty Response that copies code and msg is emitted instead, so the subscriber
        // only has to handle one type.
        observable.flatMap(response -> {
            Response<User> result=new Response<>();
            if(response.isSuccess()) {
                Map<String, String> map = response.data;
                id = map.get("userId");
                token = map.get("token");
                User user = new User();
                user.setId(id);
                user.setToken(token);
                // A User that holds only id and token is stored before the profile request is
                // made.
                MiviRoApp.getInstance().setUser(user);
                return MiviroService.api().getUserInfo(id);
            }else {
                result.code=response.code;
                result.msg=response.msg;
                return Observable.just(result);
            }
        })
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()&&response.data!=null) {
                        User user = response.data;
                        if(user==null)user=new User();
                        // The profile response has no id or token of its own, so both are copied
                        // in from the login response.
                        user.setId(id);
                        user.setToken(token);
                        Set<String> tag = new HashSet<>();
                        tag.add(user.getUserType());
                        // The set holds one tag, the user type, and 1 is the sequence number
                        // passed to JPush.
                        JPushInterface.setTags(getView().context(), 1, tag);
                        MiviRoApp.getInstance().setUser(user);
                        getView().onLoadResult(true, response.msg);
                    } else getView().onLoadResult(false, response.msg);
                });
    }

    private void verifyCodeLogin(String name, String code) {
        getView().showProgress(true);
        getUserInfo(MiviroService.api().verifyCodeLogin(name, code));
    }

    /**
     * platform decides the type code sent: QQ is "1", WEIXIN is "2" and SINA is "3". Any other
     * platform sends "".
     */
    public void thirdLogin(SHARE_MEDIA platform, Map<String, String> map) {
        // Returns before the progress indicator is shown, so nothing is left spinning when the map
        // is missing.
        if (map == null || map.isEmpty()) {
            ToastUtils.showShort(R.string.toast_auth_failed);
            return;
        }
        String type = "";
        getView().showProgress(true);
        Gson gson = new Gson();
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
        // Turning the map into JSON and back maps its keys onto the fields of ThirdUserInfo.
        ThirdUserInfo info = new Gson().fromJson(gson.toJson(map), ThirdUserInfo.class);
        Map<String, String> params = new HashMap<>();
        params.put("code", info.accessToken);
        params.put("accessToken", info.uid);
        params.put("type", type);
        params.put("serviceType", "0");
        params.put("loginClient", "APP");

        getUserInfo(MiviroService.api().thirdLogin(params));
    }

    private void pwdLogin(String name, String pwd) {
        getView().showProgress(true);
        getUserInfo(MiviroService.api().pwdLogin(name, pwd, "APP"));
    }

    /**
     * Reports through onUserLabelResult. The second argument is true only when the request
     * succeeds and the label list is null or empty. Failures and errors pass false.
     */
    public void loadUserLabels() {
        getView().showProgress(true);
        // Needs a User to be stored under the "user" tag, and a null user here would throw.
        User user = (User) MiviRoApp.getInstance().getTag("user");
        MiviroService.api()
                .getLabelsByUser(user.getId(), "USER")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        getView().onUserLabelResult(true, response.data == null || response.data.isEmpty());
                    } else getView().onUserLabelResult(true, false);
                }, throwable -> getView().onUserLabelResult(true, false));

    }
}
