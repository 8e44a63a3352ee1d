/*
 * Runs the settings screen. It shows the image cache size, sends several rows to other routes, and
 * handles cache clearing and logout, each behind an AlertDialog confirmation. Logout goes through
 * LogoutPresenter, which is given this fragment as its IMessageView. The session teardown and the
 * return to the main screen happen in onLoadResult. Cache clearing wipes Glide's disk cache on an
 * IO thread and then refreshes the size label on the main thread.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welsatix.technology.MainActivity;
import com.welsatix.technology.R;
import com.welsatix.technology.base.presenter.IMessageView;
import com.welsatix.technology.me.presenter.LogoutPresenter;
import com.welsatix.technology.utils.GlideCatchUtil;
import com.welsatix.technology.utils.RxBus;
import com.welsatix.technology.utils.UserUtils;
import com.welsatix.technology.widget.PureRowTextView;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/pub/setting")
public class SettingFragment extends ToolbarFragment implements IMessageView {
  @BindView(R.id.clearCacheTv)
  PureRowTextView clearCacheTv;

  @Override
  public int layoutRes() {
    return R.layout.frag_setting;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar.setCenterTitle(R.string.setting);
    // The size is read once here, and read again only after a successful clear.
    clearCacheTv.setPureText(GlideCatchUtil.getInstance().getCacheSize());
  }

  @OnClick(R.id.bindAccountTv)
  void onBindAccountClick() {
    ARouter.getInstance().build(RouteUtils.createFragment("/user/bind_account/list").build())
        .navigation(getActivity());
  }

  @OnClick(R.id.modifyPwdTv)
  void onModifyPwd() {
    ARouter.getInstance()
        .build(RouteUtils.createFragment("/user/change/pwd").build())
        .navigation(getActivity());
  }

  @OnClick(R.id.feedbackTv)
  void onFeedbackClick() {
    ARouter.getInstance()
        .build(RouteUtils.createFragment("/user/feedback").build())
        .navigation(getActivity());
  }

  @OnClick(R.id.exitBt)
  void onExistClick() {
    new AlertDialog.Builder(getActivity())
        .setMessage(R.string.text_sure_exist)
        .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
          dialogInterface.dismiss();
          // The presenter is built with this fragment as its view, so its outcome comes back
          // through onLoadResult.
          new LogoutPresenter(this).load();
        }).setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
        .create().show();
  }

  @OnClick(R.id.aboutTv)
  void onAboutClick() {
    // The about and agreement rows open the same protocol route. Only the title and the "data" key
    // string differ.
    ARouter.getInstance().build(RouteUtils.createFragment("/pub/user_protocol").build())
        .withString("title", getString(R.string.text_about_us))
        .withString("data", "ABOUTUS")
        .navigation(getActivity());
  }

  @OnClick(R.id.protocolTv)
  void onProtocolClick() {
    ARouter.getInstance().build(RouteUtils.createFragment("/pub/user_protocol").build())
        .withString("title", getString(R.string.user_protocol))
        .withString("data", "USERAGREEMENT")
        .navigation(getActivity());
  }

  @OnClick(R.id.clearCacheTv)
  void onClearCacheClick() {
    // Glide's clearDiskCache must not run on the main thread, hence subscribeOn(io).
    // bindToLifecycle ties the stream to the fragment's lifecycle, and observeOn(mainThread) lets
    // clearCacheTv be updated from the UI thread.
    new AlertDialog.Builder(getActivity())
        .setMessage(R.string.text_clear_cache_tip)
        .setPositiveButton(R.string.sure, (dialogInterface, i) ->
            Observable.create(emitter -> {
              Glide.get(getActivity().getApplicationContext()).clearDiskCache();
              // A single placeholder item is emitted only to trigger the label refresh. onComplete
              // is never called.
              emitter.onNext("");
            })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> clearCacheTv.setPureText(GlideCatchUtil.getInstance().getCacheSize()))
        ).setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
        .create().show();
  }

  @Override
  public void onLoadResult(boolean isSuccess, String msg) {
    // 退出登录
    UserUtils.exist(getActivity());
    // The current MainActivity is finished first. Then /pub/main is opened with tab 3 and data
    // "3", and only after that is this screen backed out of.
    ActivityManager.getInstance().finishActivity(MainActivity.class);
    ARouter.getInstance().build(RouteUtils.create("/pub/main").build())
        .withInt("tab", 3)
        .withString("data", "3")
        .navigation(getActivity());
    getActivity().onBackPressed();
    // The IM logout and the "exist" RxBus event follow the navigation. None of these steps reads
    // isSuccess or msg.
    JMessageClient.logout();
    RxBus.singleton().post("exist");
  }
}
