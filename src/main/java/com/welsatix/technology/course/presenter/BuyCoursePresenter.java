/*
 * Drives course purchase: it fetches the user's remaining points and the points exchange ratio,
 * then pays for a course. When the cash amount is zero it pays with points alone. Otherwise it
 * asks the server for an Alipay or WeChat Pay order and hands that order to the matching SDK. The
 * user is read once from the app tag store when the presenter is built and is used in every charge
 * request. After a successful points or Alipay payment, it pops two activities off the stack.
 */
package com.welsatix.technology.course.presenter;

import android.annotation.SuppressLint;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.course.multitype.interf.IRuleType;
import com.welsatix.technology.course.multitype.model.AlipayResult;
import com.welsatix.technology.course.multitype.model.WechatPay;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BuyCoursePresenter extends BasePresenter<BuyCoursePresenter.View> {
    /**
     * Read once at construction. The charge methods call user.getId(), so a user must already be
     * stored under the "user" tag when this presenter is created.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public BuyCoursePresenter(BuyCoursePresenter.View iBaseView) {
        super(iBaseView);
    }

    /**
     * Reports the user's remaining points to the view; a missing or non-integer restIntegrals
     * field yields 0.
     */
    public void getUserIntegral(){
        MiviroService.api().getUserIntegral()
                .compose(new AppTransformer<>(getView()))
                .subscribe(jsonObjectResponse -> {
                    int restIntegral = 0;
                    try {
                        // The exception is swallowed on purpose, so restIntegral keeps its default
                        // of 0 and the view is still called.
                        restIntegral = jsonObjectResponse.data.get("restIntegrals").getAsInt();
                    } catch (Exception e) {
                    }
                    getView().onUserIntegralResult(restIntegral);
                    });
    }

    public void getExchangeRatio(){
        MiviroService.api().getIntegralRule(IRuleType.INTEGRAL_EXCHANGE_RATE)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response ->{
                    // The ratio is the first rule's levelUpDesc parsed as an int. An empty list or
                    // non-numeric text throws inside onNext; RxJava routes that to the empty error
                    // handler, so the view gets no callback.
                    int ratio=Integer.parseInt(response.data.list.get(0).levelUpDesc);
                    getView().onExchangeRatioResult(ratio);
                },throwable -> {
                });
    }

    /**
     * money decides the route: if it parses to exactly 0, the course is paid with points alone.
     * Otherwise isAlipay picks Alipay or WeChat Pay, and those orders send originMoney, not money.
     * money must parse as a float, or this throws before any request is made.
     */
    public void chargeByAlipay(String courseId,boolean isAlipay, String integrals,String money,String originMoney) {
        String payType = "BUYCOURSE";
        getView().showProgress(true);
        if (Float.parseFloat(money)==0){
            MiviroService.api().chargeByIntegral(user.getId(),courseId,integrals)
                    .compose(new AppTransformer<>(getView()))
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            ToastUtils.showShort("支付成功");
                            // Closes two screens once the points payment succeeds.
                            ActivityManager.getInstance().pop();
                            ActivityManager.getInstance().pop();
                        }else {
                            ToastUtils.showShort("支付失败");
                        }
                    }, throwable -> {
                        ToastUtils.showShort("支付失败");
                    });

        }else {
            if (isAlipay) {
                MiviroService.api().chargeByAlipay(user.getId(),courseId,integrals, originMoney, payType)
                        .compose(new AppTransformer<>(getView()))
                        .subscribe(response -> {
                            if (response.isSuccess()) {
                                // The server's signed order string is passed to alipay, which runs
                                // the SDK off the main thread.
                                alipay(response.data.payString);
                            } else {
                                ToastUtils.showShort(response.msg);
                            }
                        });
            } else {
                MiviroService.api().chargeByWechat(user.getId(),courseId,integrals, originMoney, payType)
                        .compose(new AppTransformer<>(getView()))
                        .subscribe(response -> {
                            if (response.isSuccess()) {
                                wechatPay(response.data);
                            } else {
                                ToastUtils.showShort(response.msg);
                            }
                        });
            }
        }
    }

    @SuppressLint("CheckResult")
    private void alipay(String info) {
        // The PayTask runs on an io thread, and the result is observed on the main thread so
        // toasts and activity pops happen there.
        Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            PayTask alipay = new PayTask(getView().context());
            Map<String, String> result = alipay.payV2(info, true);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            Gson gson = new Gson();
            // Round-trips the SDK's result map through JSON so that its memo and resultStatus keys
            // fill AlipayResult's fields.
            AlipayResult alipayResult = gson.fromJson(gson.toJson(response), AlipayResult.class);
            if (alipayResult.isSuccess()) {
                ToastUtils.showShort("支付成功");
                ActivityManager.getInstance().pop();
                ActivityManager.getInstance().pop();
            } else {
                ToastUtils.showShort("支付失败");
            }
        }, throwable -> {
            ToastUtils.showShort("支付失败");
        });
    }

    /**
     * Only sends the payment request to the WeChat app. This presenter shows no toast and pops no
     * screens for the WeChat outcome.
     */
    private void wechatPay(WechatPay info) {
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

    /**
     * Beyond the base fragment view, it adds callbacks for remaining points and for the exchange
     * ratio.
     */
    public interface View extends IBaseView.IFragmentView {
        void onUserIntegralResult(int integral);
        void onExchangeRatioResult(int ratio);
    }
}
