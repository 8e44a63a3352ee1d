/*
 * Shows a success screen. Its back button and system back both call ActivityManager.pop() twice,
 * and the system back override also returns false.
 */
package com.miviro.medical.me;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.medical.R;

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
    // The value false is handed back to BaseFragment after both pops.
    return false;
  }

  @OnClick(R.id.backBT)
  void onBackBtClick() {
    ActivityManager.getInstance().pop();
    ActivityManager.getInstance().pop();
  }
}
