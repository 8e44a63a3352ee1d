/*
 * Builds the membership rights screen: level rules, extra-service banners, the user's points
 * against the VIP threshold, the latest certification record and fresh user info. load starts two
 * zipped request pairs. loadIntegral pairs the VIP threshold with the point total. The main zip
 * adds the level rules to the shared items list and passes the extra services on for filtering.
 * Because items is filled inside the zip function, it is complete by the time onLoadResult fires.
 */
package com.welsatix.technology.me.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.me.mutitype.mode.AuthInfo;
import com.welsatix.technology.me.mutitype.mode.ExtraService;
import com.welsatix.technology.me.mutitype.mode.LevelInfo;
import com.miviro.base.utils.ToastUtils;

import io.reactivex.Observable;

import me.drakeet.multitype.Items;

public class MembershipRightsPresenter extends BasePresenter<MembershipRightsPresenter.View> {
    /**
     * Holds a header row plus the level rules. It is kept across loads and cleared at the start of
     * each one.
     */
    Items items = new Items();

    public MembershipRightsPresenter(View view) {
        super(view);
    }

    /**
     * Both values are written inside loadIntegral's zip function and read by its subscriber.
     */
    int integral = 0;
    int levelUpIntegral = 0;

    public void load() {
        items.clear();
        User user = MiviRoApp.getInstance().getTag("user");
        loadIntegral();
        getView().showProgress(true);
        // zip waits for both responses and runs the combiner once with the pair.
        Observable.zip(MiviroService.api().getIntegralRule("LEVEL_RULES"),
                MiviroService.api().getExtraServices(user.getId(), user.getToken()),
                (integralRuleResponse, listResponse) -> {
                    // The header row is always added first, even when the rules are missing.
                    items.add(new LevelInfo("等级", "升级门槛", "权益"));
                    if (integralRuleResponse.data != null && integralRuleResponse.data.list != null) {
                        items.addAll(integralRuleResponse.data.list);
                    }
                    // Only the services response moves on downstream, because the rules are
                    // already stored in items.
                    return listResponse;
                })
                .compose(new AppTransformer<>(getView()))
                .subscribe(listResponse -> {
                    Items banners = new Items();
                    if (listResponse.data != null) {
                        for (ExtraService extraService : listResponse.data) {
                            // Users who already have an associate don't get the assistant account entry
                            if ("助理账号".equals(extraService.title) && user.isHaveAssociate()) {
                                continue;
                            }
                            banners.add(extraService);
                        }
                    }
                    getView().onLoadResult(true, banners, items, "");
                }, throwable -> {
                    // On error the view still gets success true with null banners. items then
                    // holds whatever was added before the failure: just the cleared list if the
                    // combiner never ran.
                    getView().onLoadResult(true, null, items, "");
                });
    }


    public void getRecentAudit(String userId) {
        getView().showProgress(true);
        MiviroService.api().getRecentAuth(userId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onLastAuthInfoResult(response.isSuccess(), response.data, response.msg);
                });
    }

    public void getUserInfo(String userId) {
        MiviroService.api().getUserInfo(userId)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess() && response.data != null) {
                        getView().onUserResult(response.isSuccess(), response.data);
                    } else {
                        // When the response has no user or was not successful, only a toast is
                        // shown and the view gets no callback.
                        ToastUtils.showShort(response.msg);
                    }
                });
    }

    private void loadIntegral() {
        Observable.zip(MiviroService.api().getIntegralRule("LEVEL_FOT_VIP"),
                MiviroService.api().getUserIntegral(), (rsp, objectResponse) -> {
                    // The threshold comes from the first rule's levelUpDesc and the total from
                    // totalIntegrals. A parse error here goes to the error handler, which reports
                    // 0 and 0.
                    levelUpIntegral = Integer.parseInt(rsp.data.list.get(0).levelUpDesc);
                    integral = Integer.parseInt(objectResponse.data.get("totalIntegrals").getAsString());
                    // The subscriber ignores the emitted value and reads the two fields directly.
                    return Observable.just("");
                })
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onUserIntegralsResult(integral, levelUpIntegral);
                }, throwable -> {
                    getView().onUserIntegralsResult(0, 0);
                });
    }

    public interface View extends IBaseView.IFragmentView {
        void onLoadResult(boolean success, Items data, Items rights, String message);

        void onLastAuthInfoResult(boolean success, AuthInfo data, String message);

        void onUserResult(boolean success, User user);

        void onUserIntegralsResult(int integral, int levelUpIntegral);
    }
}
