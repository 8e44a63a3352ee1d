/*
 * Drives two account flows for a fragment view: registration in one request, and password reset as
 * a verify-then-update chain. Both first turn on progress on the view, pass the request through
 * AppTransformer built with the view, and report only the success flag and message back through
 * onLoadResult.
 */
package com.welsatix.technology.pub.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Response;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码
 */
public class SetPwdPresenter extends BasePresenter<SetPwdPresenter.View>{

    public SetPwdPresenter(View mView) {
        super(mView);
    }

    public void register(String account, String code, String pwd,String codeAccount) {
        // A null or empty codeAccount is sent as an empty string, so the register request never
        // receives null for it.
        if(TextUtils.isEmpty(codeAccount)){
            codeAccount="";
        }
        getView().showProgress(true);
        MiviroService.api().register(account,code,pwd,codeAccount)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onLoadResult(response.isSuccess(),response.msg));

    }

    public void forgetPwd(String account, String code, String pwd) {
        getView().showProgress(true);
        // The update request runs only after forgetVerify reports success and returns data; the
        // tempkey value from that data is passed on to forgetUpdatePwd.
        MiviroService.api().forgetVerify(account,code).flatMap(response -> {
            if(response.isSuccess()&&response.data!=null){
                String tempKey = response.data.get("tempkey");
                Map<String,String> map=new HashMap<>();
                map.put("loginName",account);
                map.put("password",pwd);
                // The key is built from the account, e.g. account "abc" gives the key
                // "abctempkey".
                map.put(account+"tempkey",tempKey);
                return MiviroService.api().forgetUpdatePwd(map);
            }else{
                // When verification fails or returns no data, a Response built from "0001" and the
                // verification message replaces the update, so the same subscriber reports it.
                return Observable.just(new Response<>("0001",response.msg));
            }
        }).compose(new AppTransformer<>(getView()))
        .subscribe(objectResponse -> getView().onLoadResult(objectResponse.isSuccess(),objectResponse.msg));

    }

    public interface View extends IBaseView.IFragmentView{
        void onLoadResult(boolean success,String msg);
    }


}
