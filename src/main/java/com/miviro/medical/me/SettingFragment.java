/*
 * Drives the settings screen. Its rows open account binding, password change, feedback and two
 * text pages through ARouter. One row clears Glide's disk cache and shows the new size. The exit
 * button, after a confirm dialog, starts LogoutPresenter, whose callback onLoadResult calls
 * UserUtils.exist, finishes MainActivity, logs out of NIMClient, reopens the main route and posts
 * "exist" on RxBus.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.MainActivity;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.IMessageView;
import com.miviro.medical.me.presenter.LogoutPresenter;
import com.miviro.medical.utils.GlideCatchUtil;
import com.miviro.medical.utils.RxBus;
import com.miviro.medical.utils.UserUtils;
import com.miviro.medical.widget.PureRowTextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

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
    // The cache size text is read once here and again after each clear.
    clearCacheTv.setPureText(GlideCatchUtil.getInstance().getCacheSize());
  }

  @OnClick(R.id.bindAccountTv)
  void onBindAccountClick() {
    ARouter.getInstance().build(RouteUtils.createFragment("/user/bind_account/list").build()).navigation(getActivity());
  }

  @OnClick(R.id.modifyPwdTv)
  void onModifyPwd() {
    ARouter.getInstance().build(RouteUtils.createFragment("/user/change/pwd").build()).navigation(getActivity());
  }


  @OnClick(R.id.feedbackTv)
  void onFeedbackClick() {
    ARouter.getInstance().build(RouteUtils.createFragment("/user/feedback").build()).navigation(getActivity());
  }

  @OnClick(R.id.exitBt)
  void onExistClick() {
    new AlertDialog.Builder(getActivity())
        .setMessage(R.string.text_sure_exist)
        .setPositiveButton(R.string.sure, (dialogInterface, which) -> {
          dialogInterface.dismiss();
          // The presenter gets this fragment as its IMessageView, so its result comes back through
          // onLoadResult below.
          new LogoutPresenter(SettingFragment.this).load();
        })
        .setNegativeButton(R.string.cancel, (dialogInterface, which) -> {
          dialogInterface.dismiss();
        })
        .create()
        .show();
  }

  @OnClick(R.id.aboutTv)
  void onAboutClick() {
    // The about and protocol rows open the same route. They differ only in the title and in the
    // "data" value passed along, "ABOUTUS" or "USERAGREEMENT".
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
    new AlertDialog.Builder(getActivity())
        .setMessage(R.string.text_clear_cache_tip)
        .setPositiveButton(R.string.sure, (dialogInterface, which) -> {
          // Glide's clearDiskCache must not run on the main thread, so
          // subscribeOn(Schedulers.io()) moves it off. The emitted empty string only tells the
          // subscriber the clear is done. The subscriber runs on the main thread because it
          // updates a view.
          Observable.create(emitter -> {
            Glide.get(getActivity().getApplicationContext()).clearDiskCache();
            emitter.onNext("");
          })
              .subscribeOn(Schedulers.io())
              .compose(bindToLifecycle())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(ignored -> {
                clearCacheTv.setPureText(GlideCatchUtil.getInstance().getCacheSize());
              });

        })
        .setNegativeButton(R.string.cancel, (dialogInterface, which) -> {
          dialogInterface.dismiss();
        }).create().show();
  }

  @Override
  public void onLoadResult(boolean isSuccess, String msg) {
    // This runs for any outcome, because isSuccess and msg are not read. The sign-out steps run in
    // the order written.
    UserUtils.exist(getActivity());
    // 主界面关闭
    ActivityManager.getInstance().finishActivity(MainActivity.class);
    // 云信退出登陆
    NIMClient.getService(AuthService.class).logout();
    // The main route is opened with tab 3 as an int and "3" as the "data" string. The old
    // MainActivity was finished above.
    ARouter.getInstance().build(RouteUtils.create("/pub/main").build()).withInt("tab", 3).withString("data", "3").navigation(getActivity());

    getActivity().onBackPressed();
    // The "exist" event is posted last, after this screen has been backed out of.
    RxBus.singleton().post("exist");
  }
}
