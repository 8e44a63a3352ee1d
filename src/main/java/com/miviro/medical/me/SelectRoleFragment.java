/*
 * Shows a role choice screen with three tappable rows. Each row opens a different membership
 * application route through ARouter in the current activity. The binding class connects the clicks
 * to the three handlers.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;

@Route(path = "/user/role/select")
public class SelectRoleFragment extends ToolbarFragment {

  @Override
  public int layoutRes() {
    return R.layout.frag_select_role;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar.setCenterTitle(R.string.text_select_role);
  }

  /**
   * Tapping studentCl opens the student application route. The path is wrapped by
   * RouteUtils.createFragment before ARouter builds it.
   */
  @OnClick({ R.id.studentCl })
  void onDoctorClick() {
    ARouter.getInstance().build(RouteUtils.createFragment("/user/membership_apply/student").build()).navigation(getActivity());
  }

  /**
   * otherCl opens the route for other applicants.
   */
  @OnClick(R.id.otherCl)
  void onMedicClick() {
    ARouter.getInstance().build(RouteUtils.createFragment("/user/membership_apply/others").build()).navigation(getActivity());
  }

  /**
   * doctorCl opens the doctor application route.
   */
  @OnClick(R.id.doctorCl)
  void onOthersClick() {
    ARouter.getInstance().build(RouteUtils.createFragment("/user/membership_apply/doctor").build()).navigation(getActivity());
  }
}
