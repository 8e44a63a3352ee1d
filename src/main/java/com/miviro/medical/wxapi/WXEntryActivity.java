/*
 * Handles the WeChat SDK callback for a login request. The SDK's handleIntent, called from
 * onCreate and from onNewIntent, calls back onReq or onResp. A successful SendAuth response passes
 * its code to the presenter's thirdLogin, whose result comes to onLoadResult. A successful login
 * then asks the presenter for the user's labels, whose result comes to onUserLabelResult, which
 * opens the next screen. Failures show a toast and close the activity.
 */
package com.miviro.medical.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.pub.presenter.WXLoginPresenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat's answer to a login request ({@code ThirdPartUtil.wxAuth}): the code it hands back logs
 * the user in through {@link WXLoginPresenter}.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, WXLoginPresenter.View {

    private WXLoginPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before handleIntent runs, because handleIntent can call onResp,
        // which uses the presenter.
        presenter = new WXLoginPresenter(this, this);
        // handleIntent returns false when the intent is not a WeChat callback; no response will
        // come, so the activity closes.
        if (!MiviRoApp.getInstance().iwxapi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the callback being handled when the
        // activity is reused.
        setIntent(intent);
        MiviRoApp.getInstance().iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served here; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth response with ERR_OK continues; a cancelled or denied login, or any
        // other response type, ends with the toast.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Map<String, String> userInfo = new HashMap<>();
            // The one-time auth code travels to the presenter under the key "accessToken".
            userInfo.put("accessToken", ((SendAuth.Resp) resp).code);
            presenter.thirdLogin(SHARE_MEDIA.WEIXIN, userInfo);
        } else {
            ToastUtils.showShort(R.string.toast_auth_failed);
            finish();
        }
    }

    @Override
    public void onLoadResult(boolean success, String msg) {
        if (success) {
            presenter.loadUserLabels();
        } else {
            ToastUtils.showShort(msg);
            finish();
        }
    }

    @Override
    public void onUserLabelResult(boolean success, boolean labelsIsEmpty) {
        // The route depends only on labelsIsEmpty: a user with no labels picks interests in a
        // fragment page built by RouteUtils, and anyone else goes to /pub/main.
        if (labelsIsEmpty) {
            ARouter.getInstance().build(RouteUtils.createFragment("/user/interest").build()).navigation(this);
        } else {
            ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(this);
        }
        // Finishing after navigation keeps this callback screen out of the back stack.
        finish();
    }
}
