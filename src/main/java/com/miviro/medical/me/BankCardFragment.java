/*
 * Lists the user's bank cards through the shared list fragment: rows are rendered by
 * BankCardViewBinder, the presenter loads the list when the view is created, and the toolbar's add
 * icon opens the add-card flow, whose RESULT_OK appends a card row.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.CommonListFragment;
import com.miviro.medical.me.mutitype.BankCardViewBinder;
import com.miviro.medical.me.mutitype.mode.BankCard;
import com.miviro.medical.me.presenter.BankCardPresenter;

@Route(path = "/user/bank_card")
public class BankCardFragment extends CommonListFragment {
    BankCardPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_bind_account_list;
    }

    @Override
    protected void registerItem() {
        adapter.register(BankCard.class, new BankCardViewBinder());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_bank_card);
        // Request code 999 is sent with the add-card navigation, but onActivityResult checks only
        // resultCode, so any result returned as RESULT_OK adds a row.
        toolbar.addImageMenu(R.drawable.icon_add, v ->
                ARouter.getInstance().build(RouteUtils.createFragment("/user/add/back_card").build())
                        .navigation(getActivity(), 999));
        presenter = new BankCardPresenter(this);
        presenter.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //添加银行卡成功
            items.add(new BankCard());
            // After the add, the new item's index is items.size() - 1; with 2 items before,
            // the new one sits at 2.
            adapter.notifyItemInserted(items.size() - 1);
        }
    }
}
