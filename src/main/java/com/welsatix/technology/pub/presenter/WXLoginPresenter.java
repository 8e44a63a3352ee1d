/*
 * Completes a third-party login and loads the user's profile. thirdLogin waits 200 ms before load
 * turns the platform's auth map into a login request. getUserInfo chains the login reply into a
 * profile request, sharing id and token through fields between those two steps, stores the user on
 * the app and tells the view the result. loadUserLabels is a separate query that reports whether
 * the stored user has no labels.
 */
package com.welsatix.technology.pub.presenter;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.R;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Response;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.multitype.mode.ThirdUserInfo;
import com.welsatix.technology.wxapi.WXEntryActivity;
import com.miviro.base.utils.ToastUtils;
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

    WXEntryActivity activity;
    View mView;

    public WXLoginPresenter(WXEntryActivity context, View view) {
        this.activity = context;
        mView = view;
    }

    /**
     * Set inside the flatMap step from the login reply and read back in the subscriber, so a later
     * login on the same presenter overwrites them.
     */
    private String id;
    private String token;

    private void getUserInfo(Observable<Response<Map<String, String>>> observable) {
        // On a successful login a User holding only id and token is stored on the app before the
        // profile request is made; otherwise a Response<User> carrying the login reply's code and
        // message goes straight to the subscriber.
        observable.flatMap(response -> {
                    Response<User> user = new Response<>();
                    if (response.isSuccess()) {
                        Map<String, String> map = response.data;
                        id = map.get("userId");
                        token = map.get("token");
                        User mUser = new User();
                        mUser.setId(id);
                        mUser.setToken(token);
                        MiviRoApp.getInstance().setUser(mUser);
                        return MiviroService.api().getUserInfo(id);
                    }
                    user.code = response.code;
                    user.msg = response.msg;
                    return Observable.just(user);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The fetched profile gets id and token copied from the login reply, its
                    // userType becomes the only push tag (sent with sequence 1), and it then
                    // replaces the stored user.
                    if (response.isSuccess() && response.data != null) {
                        User user = response.data;
                        if(user==null){
                            user=new User();
                        }
                        user.setId(id);
                        user.setToken(token);
                        Set<String> tagSet = new HashSet<>();
                        tagSet.add(user.getUserType());
                        JPushInterface.setTags(activity, 1, tagSet);
                        MiviRoApp.getInstance().setUser(user);
                        mView.onLoadResult(true,response.msg);
                    } else {
                        mView.onLoadResult(false,response.msg);
                    }
                }, throwable -> mView.onLoadResult(false, throwable.getMessage()));
    }

    public void thirdLogin(SHARE_MEDIA share_media, Map<String, String> map) {
        // load runs on the main thread 200 ms after this call, not immediately.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> load(share_media, map));
    }

    private void load(SHARE_MEDIA share_media, Map<String, String> map) {
        // A null or empty auth map shows the auth-failed toast and sends no request.
        if (map != null && !map.isEmpty()) {
            String type = "";
            Gson gson = new Gson();
            // The platform chooses the type sent, e.g. SINA gives "3", WEIXIN "2" and QQ "1".
            switch (share_media) {
                case SINA:
                    type = "3";
                    break;
                case WEIXIN:
                    type = "2";
                    break;
                case QQ:
                    type = "1";
                    break;
            }
            // Round-tripping through JSON maps the auth map's keys onto ThirdUserInfo fields, and
            // its accessToken is sent as the code entry.
            String json = gson.toJson(map);
            ThirdUserInfo info = new Gson().fromJson(json, ThirdUserInfo.class);
            Map<String, String> mMap = new HashMap<>();
            mMap.put("code", info.accessToken);
            mMap.put("type", type);
            mMap.put("serviceType", "0");
            mMap.put("loginClient", "APP");
            getUserInfo(MiviroService.api().thirdLogin(mMap));
        } else {
            ToastUtils.showShort(R.string.toast_auth_failed);
        }
    }

    public void loadUserLabels() {
        // Reads the user from the app's "user" tag, so that tag must hold a User with an id, and
        // queries its labels of kind "USER".
        User user = (User) MiviRoApp.getInstance().getTag("user");
        MiviroService.api().getLabelsByUser(user.getId(), "USER")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    boolean filter = false;
                    if (response.isSuccess()) {
                        // filter is true only for a successful reply whose labels are null or
                        // empty: an empty list gives true, one label gives false, and a failed
                        // reply or an error gives false.
                        filter = response.data == null || response.data.isEmpty();
                        mView.onUserLabelResult(true, filter);
                    } else {
                        mView.onUserLabelResult(true, false);
                    }
                }, throwable -> mView.onUserLabelResult(true, false));
    }

    public interface View {
        void onLoadResult(boolean success,String msg);

        void onUserLabelResult(boolean success, boolean filter);
    }
}
