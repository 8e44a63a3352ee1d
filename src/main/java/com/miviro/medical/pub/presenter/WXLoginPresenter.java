/*
 * Logs a user in with a third-party account from the Umeng social SDK and loads their profile.
 * thirdLogin waits 200 ms, then load maps the platform to a type code and sends the access token
 * to the login API. getUserInfo chains that response into a profile request, saves the user on the
 * app and sets a JPush tag. loadUserLabels later checks whether the stored user has labels.
 */
package com.miviro.medical.pub.presenter;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.ThirdUserInfo;
import com.miviro.medical.wxapi.WXEntryActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class WXLoginPresenter {


    public interface View {
        void onLoadResult(boolean success, String msg);

        void onUserLabelResult(boolean success, boolean labelsIsEmpty);
    }

    /**
     * Set in getUserInfo's flatMap and read in its subscriber, so the profile result gets the id
     * and token from the login response.
     */
    private String id;
    private String token;
    WXEntryActivity activity;
    View mView;


    public WXLoginPresenter(WXEntryActivity activity, View view) {
        this.activity = activity;
        this.mView = view;
    }


    private void getUserInfo(Observable<Response<Map<String, String>>> observable) {
        observable.subscribeOn(Schedulers.io()).flatMap(response -> {
            Response<User> result = new Response<>();
            if (response.isSuccess()) {
                Map<String, String> map = response.data;
                id = map.get("userId");
                token = map.get("token");

                User mUser = new User();
                mUser.setId(id);
                mUser.setToken(token);

                // The app holds a user with only id and token until the profile response replaces
                // it in the subscriber.
                MiviRoApp.getInstance().setUser(mUser);
                return MiviroService.api().getUserInfo(id);
            } else {
                // A failed login is copied into an empty Response, so the subscriber's failure
                // branch shows its message.
                result.code = response.code;
                result.msg = response.msg;
            }

            return Observable.just(result);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(newsResponse -> {

            if (newsResponse.isSuccess() && newsResponse.data != null) {
                User user = newsResponse.data;
                if (user == null) {
                    user = new User();
                }

                // The profile data is overwritten with the id and token taken from login.
                user.setId(id);
                user.setToken(token);

                Set<String> tag = new HashSet<>();
                tag.add(user.getUserType());
                // The user type becomes the device's only JPush tag, sent with sequence 1.
                JPushInterface.setTags(activity, 1, tag);

                MiviRoApp.getInstance().setUser(user);
                mView.onLoadResult(true, newsResponse.msg);
            } else {
                mView.onLoadResult(false, newsResponse.msg);
            }
        }, throwable -> {
            mView.onLoadResult(false, throwable.getMessage());
        });
    }

    public void thirdLogin(SHARE_MEDIA media, Map<String, String> userInfo) {

        // After a 200 ms delay, load runs on the main thread, where its toast must be shown.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            load(media, userInfo);
        });
    }

    private void load(SHARE_MEDIA media, Map<String, String> userInfo) {
        String type = "";
        // A null or empty userInfo ends with an auth-failed toast and no request.
        if (userInfo == null || userInfo.isEmpty()) {
            ToastUtils.showShort(R.string.toast_auth_failed);
            return;
        }

        Gson gson = new Gson();
        // WEIXIN maps to "2", QQ to "1" and SINA to "3"; any other platform leaves type empty.
        switch (media) {
            case WEIXIN:
                type = "2";
                break;
            case QQ:
                type = "1";
                break;
            case SINA:
                type = "3";
                break;
        }

        // The map is turned into JSON and back to read it as a ThirdUserInfo, whose accessToken is
        // sent as the code.
        String json = gson.toJson(userInfo);
        ThirdUserInfo thirdUserInfo = new Gson().fromJson(json, ThirdUserInfo.class);
        Map<String, String> params = new HashMap<>();
        params.put("code", thirdUserInfo.accessToken);
        params.put("type", type);
        params.put("serviceType", "0");
        this.getUserInfo(MiviroService.api().thirdLogin(params));
    }

    public void loadUserLabels() {
        // Requires a User already stored on the app under the "user" tag.
        User user = (User) MiviRoApp.getInstance().getTag("user");
        MiviroService.api().getLabelsByUser(user.getId(), "USER")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // The first argument is true on every path; labelsIsEmpty is true only for a
                    // successful response with a null or empty list, and false after a failed
                    // response or an error.
                    if (response.isSuccess()) {
                        boolean isEmpty = response.data == null || response.data.isEmpty();
                        mView.onUserLabelResult(true, isEmpty);
                    } else {
                        mView.onUserLabelResult(true, false);
                    }
                }, throwable -> {
                    mView.onUserLabelResult(true, false);
                });
    }

}
