/*
 * Shows a role-selection screen with a centred toolbar title, and opens a membership-application
 * fragment through ARouter when one of three rows is tapped. Each click handler builds a route
 * from a fixed path with RouteUtils.createFragment and navigates from the hosting activity. Taps
 * reach these handlers through this class's view binding.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;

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
     * Bound to the studentCl row, so tapping it opens the student application path whatever the
     * method is called.
     */
    @OnClick(R.id.studentCl)
    void onDoctorClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/user/membership_apply/student").build())
                .navigation(getActivity());
    }

    /**
     * Bound to the otherCl row; opens the "others" application path.
     */
    @OnClick(R.id.otherCl)
    void onMedicClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/user/membership_apply/others").build())
                .navigation(getActivity());
    }

    /**
     * Bound to the doctorCl row; opens the doctor application path.
     */
    @OnClick(R.id.doctorCl)
    void onOthersClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/user/membership_apply/doctor").build())
                .navigation(getActivity());
    }
}
