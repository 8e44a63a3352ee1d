/*
 * Shows a success screen. Both the system back action and the backBT button call
 * ActivityManager.pop twice.
 */
package com.welsatix.technology.me;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ActivityManager;

@Route(path = "/user/success")
public class SuccessFragment extends BaseFragment {
  @Override
  public int layoutRes() {
    return R.layout.frag_success;
  }

  @Override
  protected boolean onBackPressed() {
    ActivityManager.getInstance().pop();
    ActivityManager.getInstance().pop();
    return false;
  }

  @OnClick(R.id.backBT)
  void onBackBtClick() {
    ActivityManager.getInstance().pop();
    ActivityManager.getInstance().pop();
  }
}
