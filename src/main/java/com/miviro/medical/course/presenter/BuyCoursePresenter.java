/*
 * Drives course purchase: it reads the user's remaining points and the points exchange ratio, then
 * charges by one of three routes. A zero money amount pays with points alone. Otherwise singlePay
 * chooses between an Alipay order, which runs PayTask off the main thread, and a WeChat order,
 * which is handed to the WeChat OpenSDK. The user is read once in the constructor, and every
 * charge call sends its id. Both confirmed success routes pop two activities.
 */
package com.miviro.medical.course.presenter;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.course.multitype.interf.IRuleType;
import com.miviro.medical.course.multitype.model.AlipayResult;
import com.miviro.medical.course.multitype.model.WechatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BuyCoursePresenter extends BasePresenter<BuyCoursePresenter.View> {

    /**
     * Taken once from the app-wide "user" tag at construction; charge calls read its id without a
     * null check.
     */
    User user;

    public BuyCoursePresenter(View view) {
        super(view);
        user = (User) BaseApp.getInstance().getTag("user");
    }

    public void getUserIntegral() {
        MiviroService.api().getUserIntegral()
                .compose(new AppTransformer<>(getView()))
                .subscribe(jsonObjectResponse -> {
                    // Stays 0 when restIntegrals is missing or not numeric, so the view always
                    // gets a number.
                    int restIntegrals = 0;
                    try {
                        restIntegrals = jsonObjectResponse.data.get("restIntegrals").getAsInt();
                    } catch (Exception ignored) {
                    }
                    getView().onUserIntegralResult(restIntegrals);
                });
    }

    public void getExchangeRatio() {
        MiviroService.api().getIntegralRule(IRuleType.INTEGRAL_EXCHANGE_RATE)
                .compose(new AppTransformer<>(getView()))
                .subscribe(integralRulePageInfoResponse -> {
                    // Parses levelUpDesc of the first rule in the list as the ratio. If the list
                    // is empty or the text is not an int, RxJava sends the exception to the empty
                    // error handler, and the view is never called.
                    int ratio = Integer.parseInt(integralRulePageInfoResponse.data.list.get(0).levelUpDesc);
                    getView().onExchangeRatioResult(ratio);
                }, throwable -> {
                });
    }

    /**
     * money decides the route, and otherMoney is what the Alipay and WeChat orders send. money
     * must parse as a float, and both "0" and "0.00" equal 0 and go to the points-only charge.
     */
    public void chargeByAlipay(String courseId, boolean singlePay, String useIntegrals, String money, String otherMoney) {

        String orderType = "BUYCOURSE";

        getView().showProgress(true);

        if (Float.parseFloat(money) == 0) {
            MiviroService.api().chargeByIntegral(user.getId(), courseId, useIntegrals)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            ToastUtils.showShort("支付成功");
                            // Closes two screens after a points-only payment, the same as the
                            // Alipay success path below.
                            ActivityManager.getInstance().pop();
                            ActivityManager.getInstance().pop();
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    }, throwable -> ToastUtils.showShort("支付失败"));
        } else {
            if (singlePay) {
                //支付宝
                MiviroService.api().chargeByAlipay(user.getId(), courseId, useIntegrals, otherMoney, orderType)
                        .compose(new AppTransformer<>(getView()))
                        .subscribe(response -> {
                            if (response.isSuccess()) {
                                // payString goes unchanged to the Alipay SDK; a failed order only
                                // shows the server message.
                                alipay(response.data.payString);
                            } else {
                                ToastUtils.showShort(response.msg);
                            }
                        });
            } else {
                //微信支付
                MiviroService.api().chargeByWechat(user.getId(), courseId, useIntegrals, otherMoney, orderType)
                        .compose(new AppTransformer<>(getView()))
                        .subscribe(response -> {
                            if (response.isSuccess()) {
                                // The whole WechatPay body is forwarded so its fields can be
                                // copied into a PayReq.
                                wechatPay(response.data);
                            } else {
                                ToastUtils.showShort(response.msg);
                            }
                        });
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and the result is
     * handled on the main thread. The emitter sends one result and never completes.
     */
    private void alipay(String orderInfo) {
        Observable.create(emitter -> {
            PayTask alipay = new PayTask(getView().context());
            Map<String, String> result = alipay.payV2(orderInfo, true);
            emitter.onNext(result);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    Gson gson = new Gson();
                    // The result Map goes to JSON and back to AlipayResult, so only the
                    // resultStatus and memo keys are kept.
                    AlipayResult pay = gson.fromJson(gson.toJson(object), AlipayResult.class);
                    if (pay.isSuccess()) {
                        ToastUtils.showShort("支付成功");
                        ActivityManager.getInstance().pop();
                        ActivityManager.getInstance().pop();
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                }, throwable -> ToastUtils.showShort("支付失败"));
    }

    /**
     * Builds an IWXAPI with the app id from the response and sends the request. Success or failure
     * is not observed in this method, and no screen is closed here.
     */
    private void wechatPay(WechatPay wechatPay) {

        IWXAPI api = WXAPIFactory.createWXAPI(getView().context(), wechatPay.appid);
        PayReq request = new PayReq();
        request.appId = wechatPay.appid;
        request.partnerId = wechatPay.partnerid;
        request.prepayId = wechatPay.prepayid;
        request.packageValue = wechatPay.packageX;
        request.nonceStr = wechatPay.noncestr;
        request.timeStamp = wechatPay.timestamp;
        request.sign = wechatPay.sign;
        api.sendReq(request);
    }

    /**
     * Callbacks for the two lookups; charge outcomes show as toasts and screen pops, not through
     * this interface.
     */
    public interface View extends IBaseView.IFragmentView {

        void onUserIntegralResult(int restIntegrals);

        void onExchangeRatioResult(int exchangeRatio);
    }
}
