/*
 * Loads the membership-rights screen from paired parallel requests. load clears the shared level
 * table and rebuilds it from the "LEVEL_RULES" rule, zipped with the user's extra services. load
 * also starts loadIntegral, which zips the "LEVEL_FOT_VIP" threshold with the user's point total
 * and reports both numbers. getRecentAudit and getUserInfo are separate lookups for the latest
 * certification record and a fresh user profile. The items, integral and levelUpIntegral fields
 * are written inside the zip functions and read in the matching subscribers.
 */
package com.miviro.medical.me.presenter;

import com.google.gson.JsonObject;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.me.mutitype.mode.AuthInfo;
import com.miviro.medical.me.mutitype.mode.ExtraService;
import com.miviro.medical.me.mutitype.mode.LevelInfo;
import com.miviro.medical.pub.mode.IntegralRule;

import io.reactivex.Observable;

import java.util.List;

import me.drakeet.multitype.Items;

public class MembershipRightsPresenter extends BasePresenter<MembershipRightsPresenter.View> {
    /**
     * Reused across calls; load clears it first so that repeated loads do not duplicate rows.
     */
    Items items = new Items();
    int integral = 0;
    int levelUpIntegral = 0;

    public MembershipRightsPresenter(View iFragmentView) {
        super(iFragmentView);
    }

    public void load() {
        items.clear();
        User user = (User) MiviRoApp.getInstance().getTag("user");
        loadIntegral();
        getView().showProgress(true);
        // zip waits for both responses. The level rows are added to items inside the zip function,
        // and only the services response goes on to the subscriber.
        Observable.zip(
                MiviroService.api().getIntegralRule("LEVEL_RULES"),
                MiviroService.api().getExtraServices(user.getId(), user.getToken()),
                (response, response1) -> {
                    // The header row always comes first, followed by any rule items.
                    items.add(new LevelInfo("等级", "升级门槛", "权益"));
                    if (response.data != null && response.data.list != null)
                        items.addAll(response.data.list);
                    return response1;
                }
        ).compose(new AppTransformer<Response<List<ExtraService>>>(getView()))
                .subscribe(response -> {
                    Items service = new Items();
                    if (response.data != null) {
                        for (ExtraService es : response.data) {
                            // The service titled as the assistant account is skipped when
                            // isHaveAssociate is true.
                            if ("助理账号".equals(es.title) && user.isHaveAssociate())
                                continue;
                            service.add(es);
                        }
                    }
                    getView().onLoadResult(true, service, items, "");
                }, throwable -> {
                    // On error the level table built so far is still passed on, with a null
                    // service list and success still set to true.
                    getView().onLoadResult(true, null, items, "");
                });
    }

    public void getRecentAudit(String userId) {
        getView().showProgress(true);
        MiviroService.api().getRecentAuth(userId)
                .compose(new AppTransformer<Response<AuthInfo>>(getView()))
                .subscribe(response -> {
                    getView().onLastAuthInfoResult(response.isSuccess(), response.data, response.msg);
                });
    }

    public void getUserInfo(String userId) {
        MiviroService.api().getUserInfo(userId)
                .compose(new AppTransformer<Response<User>>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess() && response.data != null)
                        getView().onUserResult(response.isSuccess(), response.data);
                    else
                        ToastUtils.showShort(response.msg);
                });
    }

    private void loadIntegral() {
        Observable.zip(
                MiviroService.api().getIntegralRule("LEVEL_FOT_VIP"),
                MiviroService.api().getUserIntegral(),
                (response, response1) -> {
                    // Both values are parsed as integers. A missing or non-numeric value throws
                    // inside zip, and the error branch then reports 0 and 0.
                    levelUpIntegral = Integer.parseInt(response.data.list.get(0).levelUpDesc);
                    final JsonObject json = response1.data;
                    integral = Integer.parseInt(json.get("totalIntegrals").getAsString());
                    // The returned value is never used; the subscriber reads the two fields set
                    // above instead.
                    return Observable.just("");
                }
        )
                .compose(new AppTransformer<Object>(getView()))
                .subscribe(response -> {
                    getView().onUserIntegralsResult(integral, levelUpIntegral);
                }, throwable -> {
                    getView().onUserIntegralsResult(0, 0);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, Items service, Items level, String msg);

        void onUserIntegralsResult(int total, int levelUp);

        void onUserResult(boolean success, User user);

        void onLastAuthInfoResult(boolean success, AuthInfo info, String msg);
    }
}
