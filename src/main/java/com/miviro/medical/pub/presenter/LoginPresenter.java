/*
 * Signs a user in by password, SMS code or third-party account, then loads the full profile. Each
 * login request returns a map with userId and token; getUserInfo stores a minimal User with those,
 * chains into the profile request, copies id and token onto the returned profile, tags the device
 * for JPush by user type and reports to the View. The id and token fields carry values between
 * those two steps. loadUserLabels tells the view whether the stored user still has no labels.
 */
package com.miviro.medical.pub.presenter;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.ThirdUserInfo;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @desc 登陆
 */

public class LoginPresenter extends BasePresenter<LoginPresenter.View> {
  /**
   * Filled from the login response and copied onto the loaded profile, so the stored User keeps
   * this login's id and token.
   */
  private String id;

  private String token;

  public LoginPresenter(View view) {
    super(view);
  }

  /**
   * 登入
   */
  public void login(String name, String verifyCode, boolean isAccountLogin) {
    // True selects password login; otherwise the second argument is sent as the SMS verification
    // code.
    if (isAccountLogin) {
      pwdLogin(name, verifyCode);
    } else {
      verifyCodeLogin(name, verifyCode);
    }
  }

  private void getUserInfo(Observable<Response<Map<String, String>>> observable) {
    observable
            .flatMap(response -> {
              Response<User> userInfo = new Response<>();
              if (response.isSuccess()) {
                // 获取登录用户信息
                Map<String, String> data = response.data;
                id = data.get("userId");
                token = data.get("token");

                User user = new User();
                user.setId(id);
                user.setToken(token);
                // The app holds a User with id and token before the profile request is made.
                MiviRoApp.getInstance().setUser(user);

                return MiviroService.api().getUserInfo(id);
              } else {
                userInfo.code = response.code;
                userInfo.msg = response.msg;
                return Observable.just(userInfo);
              }
            })
            .compose(new AppTransformer<>(getView()))
            .subscribe(response -> {
              if (response.isSuccess() && response.data != null) {
                User user = response.data;
                if (user == null) user = new User();
                user.setId(id);
                user.setToken(token);
                Set<String> tag = new HashSet<>();
                // The set holds a single tag, the user type; JPush setTags with sequence 1
                // replaces the device's existing tags with it.
                tag.add(user.getUserType());
                // 设置极光推送的tag，用以区分用户的类类型
                JPushInterface.setTags(getView().context(), 1, tag);
                MiviRoApp.getInstance().setUser(user);
                getView().onLoadResult(true, response.msg);
              } else {
                getView().onLoadResult(false, response.msg);
              }
            });
  }

  private void verifyCodeLogin(String cellPhone, String code) {
    getView().showProgress(true);
    getUserInfo(MiviroService.api().verifyCodeLogin(cellPhone, code));
  }

  public void thirdLogin(SHARE_MEDIA media, Map<String, String> data) {
    // A null or empty auth map shows a toast and returns before progress is shown.
    if (data == null || data.isEmpty()) {
      ToastUtils.showShort(R.string.toast_auth_failed);
      return;
    }

    String type = "";
    getView().showProgress(true);
    Gson gson = new Gson();
    // Maps the platform to the type code sent to the server: QQ "1", WEIXIN "2", SINA "3"; any
    // other platform sends an empty type.
    switch (media) {
      case QQ:
        type = "1";
        break;
      case WEIXIN:
        type = "2";
        break;
      case SINA:
        type = "3";
        break;
      default:
        break;
    }

    // The map is round-tripped through JSON so that Gson fills ThirdUserInfo from its keys;
    // accessToken becomes the code sent to the server.
    ThirdUserInfo info = (new Gson()).fromJson(gson.toJson(data), ThirdUserInfo.class);
    Map<String, String> map = new HashMap<>();
    map.put("code", info.accessToken);
    map.put("type", type);
    map.put("serviceType", "0");
    map.put("loginClient", "APP");

    getUserInfo(MiviroService.api().thirdLogin(map));
  }

  private void pwdLogin(String mobile, String pwd) {
    getView().showProgress(true);
    getUserInfo(MiviroService.api().pwdLogin(mobile, pwd, "APP"));
  }

  public void loadUserLabels() {
    getView().showProgress(true);
    // Requires a User stored under the "user" tag; if none is stored, getId throws.
    User user = (User) MiviRoApp.getInstance().getTag("user");
    MiviroService.api()
            .getLabelsByUser(user.getId(), "USER")
            .compose(new AppTransformer<>(getView()))
            .subscribe(res -> {
              // The first argument is always true. need is true only when the request succeeds
              // with null or empty data, and false when any label exists or the request fails.
              getView().onUserLabelResult(true, res.isSuccess() && (res.data == null || ((List) res.data).isEmpty()));
            }, (e) -> {
              getView().onUserLabelResult(true, false);
            });
  }

  public interface View extends IBaseView.IFragmentView {
    void onLoadResult(boolean success, String msg);

    void onUserLabelResult(boolean success, boolean need);
  }
}
