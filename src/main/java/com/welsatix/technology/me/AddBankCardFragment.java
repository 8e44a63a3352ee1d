/*
 * Runs a two-step add-bank-card flow inside its own container. When its view is created it shows
 * the first of two child step fragments. Each step reaches this host as its OnStepListener: a
 * step-0 callback swaps in the second fragment, and any other step finishes the activity with
 * RESULT_OK.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.me.interf.OnStepListener;
import com.miviro.base.ToolbarFragment;

import java.util.Map;

/**
 * 添加银行卡
 */
@Route(path = "/user/add/back_card")
public class AddBankCardFragment extends ToolbarFragment implements OnStepListener {

    @Override
    public int layoutRes() {
        return R.layout.frag_toolbar_container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_bank_card);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, fragments[0]).commit();
    }

    /**
     * Both step instances are created once, with the host, so the same fragment objects are placed
     * into the container each time.
     */
    Fragment[] fragments = new Fragment[]{new AddBankStep1Fragment(), new AddBankStep2Fragment()};

    @Override
    public void onStep(int step, Map<String, String> params) {
        // Any step other than 0 counts as the last one, and params is never read, so callers can
        // pass null.
        if (step == 0) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, fragments[1]).commit();
        } else {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
