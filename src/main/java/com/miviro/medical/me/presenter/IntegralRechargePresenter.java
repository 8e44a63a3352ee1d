/*
 * Drives the points top-up screen: it offers fixed recharge amounts, creates a payment order on
 * the server and hands the order to the Alipay or WeChat Pay SDK. recharge picks the channel from
 * the isAlipay flag. On the Alipay path the blocking PayTask runs on an io thread, and the outcome
 * is reported back on the main thread. The WeChat path only sends the pay request and receives no
 * result here. getExchangeRatio separately reads the points exchange ratio from a server rule and
 * reports it through the nested View.
 */
package com.miviro.medical.me.presenter;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.course.multitype.model.AlipayResult;
import com.miviro.medical.course.multitype.model.PayInfo;
import com.miviro.medical.course.multitype.model.WechatPay;
import com.miviro.medical.me.mutitype.mode.Recharge;
import com.miviro.medical.pub.mode.IntegralRule;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.drakeet.multitype.Items;

public class IntegralRechargePresenter extends BasePresenter<IntegralRechargePresenter.View> {
    public IntegralRechargePresenter(View iCommonView) {
        super(iCommonView);
    }

    public void load() {
        Items items = new Items();
        // Six preset amounts are built, and this first one, 100, is the only one created with
        // true.
        items.add(new Recharge(100, true));
        items.add(new Recharge(200, false));
        items.add(new Recharge(500, false));
        items.add(new Recharge(1000, false));
        items.add(new Recharge(2000, false));
        items.add(new Recharge(5000, false));
        getView().onLoadResult(true, items, "");
    }

    /**
     * point and money are sent as strings with the order type "BUYINTEGRALS", and both channels
     * pass the same empty second argument.
     */
    public void recharge(int point, int money, boolean isAlipay) {
        User user = (User) MiviRoApp.getInstance().getTag("user");
        getView().showProgress(true);
        if (isAlipay) {
            MiviroService.api().chargeByAlipay(user.getId(), "", String.valueOf(point), String.valueOf(money), "BUYINTEGRALS")
                    .compose(new AppTransformer<Response<PayInfo>>(getView()))
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            // A successful response is assumed to carry data, and payString is the
                            // order string handed to PayTask.
                            alipay(response.data.payString);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    });
        } else {
            MiviroService.api().chargeByWechat(user.getId(), "", String.valueOf(point), String.valueOf(money), "BUYINTEGRALS")
                    .compose(new AppTransformer<Response<WechatPay>>(getView()))
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            wechatPay(response.data);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    });
        }
    }

    private void wechatPay(WechatPay info) {
        // The API object is created with the appid from the server response. Each PayReq field is
        // copied one-for-one from that response, with packageX filling packageValue.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getView().context(), info.appid);
        PayReq payReq = new PayReq();
        payReq.appId = info.appid;
        payReq.partnerId = info.partnerid;
        payReq.prepayId = info.prepayid;
        payReq.packageValue = info.packageX;
        payReq.nonceStr = info.noncestr;
        payReq.timeStamp = info.timestamp;
        payReq.sign = info.sign;
        msgApi.sendReq(payReq);
    }

    private void alipay(String info) {
        // payV2 blocks until the payment flow finishes, so it runs on the io scheduler. Its result
        // map is emitted once and observed on the main thread, where the toasts and navigation
        // happen.
        Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            PayTask alipay = new PayTask(getView().context());
            Map<String, String> result = alipay.payV2(info, true);
            emitter.onNext(result);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Gson gson = new Gson();
                    // The raw result map is round-tripped through JSON so that Gson can bind its
                    // keys onto AlipayResult fields.
                    AlipayResult aliresult = gson.fromJson(gson.toJson(result), AlipayResult.class);
                    if (aliresult.isSuccess()) {
                        //提示用户支付成功
                        ToastUtils.showShort("支付成功");
                        // After a successful payment, two screens are popped from the activity
                        // stack.
                        ActivityManager.getInstance().pop();
                        ActivityManager.getInstance().pop();
                    } else {
                        //提示用户支付失败
                        ToastUtils.showShort("支付失败");
                    }
                }, throwable -> ToastUtils.showShort("支付失败"));
    }

    public void getExchangeRatio() {
        MiviroService.api().getIntegralRule("INTEGRAL_EXCHANGE_RATE")
                .compose(new AppTransformer<Response<IntegralRule>>(getView()))
                .subscribe(response -> {
                    // The ratio is parsed as an integer from levelUpDesc of the first rule. A
                    // non-numeric value or an empty list lands in the empty error handler, so the
                    // view gets no callback.
                    int ratio = Integer.parseInt(response.data.list.get(0).levelUpDesc);
                    getView().onExchangeRatioResult(ratio);
                }, throwable -> {
                });
    }

    /**
     * Adds the ratio callback on top of the common load-result callback used by load.
     */
    public interface View extends ICommonView {
        void onExchangeRatioResult(int ratio);
    }
}
