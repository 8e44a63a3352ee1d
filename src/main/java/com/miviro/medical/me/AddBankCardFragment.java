/*
 * Runs a two-step add-card flow in one toolbar screen: the first step fragment is shown in the
 * container, and each step's onStep callback either swaps in the second step or finishes the
 * activity with RESULT_OK.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.R;
import com.miviro.medical.me.interf.OnStepListener;

import java.util.Map;

@Route(path = "/user/add/back_card")
public class AddBankCardFragment extends ToolbarFragment implements OnStepListener {
    Fragment[] fragments = new Fragment[]{
            new AddBankStep1Fragment(),
            new AddBankStep2Fragment()
    };

    @Override
    public int layoutRes() {
        return R.layout.frag_toolbar_container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_bank_card);
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragments[0]).commit();
    }

    @Override
    public void onStep(int step, Map<String, String> params) {
        // Step 0 comes from the first step's next button; any other value, such as the 1 sent by
        // the second step, ends the flow. params is never read.
        if (step == 0) {
            getChildFragmentManager().beginTransaction().replace(R.id.container, fragments[1]).commit();
        } else {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
