/*
 * Offers fixed recharge tiers, asks the server for the points exchange ratio, and buys points
 * through Alipay or WeChat Pay. recharge first creates an order on the server. The server's reply
 * then drives either an Alipay pay task run off the main thread or a WeChat pay request built from
 * the returned fields. Results reach the View through its callbacks or toasts. After a successful
 * Alipay payment, two screens are closed.
 */
package com.welsatix.technology.me.presenter;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.course.multitype.model.AlipayResult;
import com.welsatix.technology.course.multitype.model.WechatPay;
import com.welsatix.technology.me.mutitype.mode.Recharge;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.drakeet.multitype.Items;

public class IntegralRechargePresenter extends BasePresenter<IntegralRechargePresenter.View> {
    public IntegralRechargePresenter(View iCommonView) {
        super(iCommonView);
    }

    /**
     * Builds nine tiers, and only the first is created with the flag set to true. The list goes to
     * the view with success true and an empty message.
     */
    public void load() {
        Items items = new Items();
        items.add(new Recharge(6, true));
        items.add(new Recharge(12, false));
        items.add(new Recharge(30, false));
        items.add(new Recharge(50, false));
        items.add(new Recharge(68, false));
        items.add(new Recharge(88, false));
        items.add(new Recharge(108, false));
        items.add(new Recharge(188, false));
        items.add(new Recharge(298, false));
        getView().onLoadResult(true, items, "");
    }

    public void recharge(int integrals, int money, boolean isAlipay) {
        User user = MiviRoApp.getInstance().getTag("user");
        getView().showProgress(true);
        if (isAlipay) {
            // The points and the amount are sent as decimal strings, and the last argument tags
            // the order as a points purchase. The WeChat branch makes the same request.
            MiviroService.api().chargeByAlipay(user.getId(),
                    "",
                    String.valueOf(integrals),
                    String.valueOf(money), "BUYINTEGRALS").compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            // Only the payString from a successful order is needed to start the
                            // Alipay payment.
                            alipay(response.data.payString);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    });
        } else {
            MiviroService.api().chargeByWechat(user.getId(),
                    "",
                    String.valueOf(integrals),
                    String.valueOf(money), "BUYINTEGRALS").compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            // The whole WechatPay body is passed on, because every field of the
                            // pay request comes from it.
                            wechatPay(response.data);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    });
        }
    }

    private void wechatPay(WechatPay info) {
        // Each server field is copied one-for-one into the PayReq, with packageX going to
        // packageValue. Nothing here waits for the payment outcome once sendReq returns.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getView().context(), info.appid);
        PayReq request = new PayReq();
        request.appId = info.appid;
        request.partnerId = info.partnerid;
        request.prepayId = info.prepayid;
        request.packageValue = info.packageX;
        request.nonceStr = info.noncestr;
        request.timeStamp = info.timestamp;
        request.sign = info.sign;
        msgApi.sendReq(request);
    }

    private void alipay(String info) {
        // payV2 blocks until the payment flow ends, so it runs on the io scheduler. The result is
        // observed on the main thread so the toasts and screen pops happen there.
        Observable.create((emitter) -> {
            PayTask alipay = new PayTask(getView().context());
            Map<String, String> result = alipay.payV2(info, true);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Gson gson = new Gson();
                    // The raw result map is turned into JSON and read back as an AlipayResult,
                    // which gives a typed object to check for success.
                    AlipayResult payResult = gson.fromJson(gson.toJson(response), AlipayResult.class);
                    if (payResult.isSuccess()) {
                        ToastUtils.showShort("支付成功");
                        // Popping twice removes the two most recent entries from ActivityManager.
                        ActivityManager.getInstance().pop();
                        ActivityManager.getInstance().pop();
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                }, throwable -> {
                    // An exception from the pay task is reported with the same failure toast as a
                    // rejected payment.
                    ToastUtils.showShort("支付失败");
                });
    }

    public void getExchangeRatio() {
        MiviroService.api().getIntegralRule("INTEGRAL_EXCHANGE_RATE")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    // The ratio arrives as text in the first rule's levelUpDesc and is parsed as a
                    // whole number, for example "10" becomes 10.
                    int ratio = Integer.parseInt(response.data.list.get(0).levelUpDesc);
                    getView().onExchangeRatioResult(ratio);
                }, throwable -> {
                });
    }

    /**
     * Adds the exchange-ratio callback to the common view contract.
     */
    public interface View extends ICommonView {
        void onExchangeRatioResult(int ratio);
    }
}
