/*
 * Lists the user's bank cards in a shared list fragment. Cards are drawn by BankCardViewBinder,
 * and BankCardPresenter starts the first load when the view is created. The toolbar's add icon
 * opens the add-card route for a result with request code 999. A RESULT_OK reply appends an empty
 * BankCard to the list and tells the adapter about that one inserted row.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonListFragment;
import com.welsatix.technology.me.mutitype.BankCardViewBinder;
import com.welsatix.technology.me.mutitype.mode.BankCard;
import com.welsatix.technology.me.presenter.BankCardPresenter;
import com.miviro.base.utils.RouteUtils;

@Route(path = "/user/bank_card")
public class BankCardFragment extends CommonListFragment {
    BankCardPresenter presenter;


    @Override
    public int layoutRes() {
        return R.layout.frag_bind_account_list;
    }

    @Override
    protected void registerItem() {
        // Links the BankCard type to its view binder so the adapter knows how to draw items of
        // that class.
        adapter.register(BankCard.class, new BankCardViewBinder());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_bank_card);
        // The route is the one AddBankCardFragment is registered under; its host activity
        // finishing with RESULT_OK is what triggers onActivityResult here.
        toolbar.addImageMenu(R.drawable.icon_add, v -> {
            ARouter.getInstance().build(RouteUtils.createFragment("/user/add/back_card").build())
                    .navigation(getActivity(), 999);
        });
        presenter = new BankCardPresenter(this);
        presenter.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code and the returned data are not read.
        if (resultCode == Activity.RESULT_OK) {
            items.add(new BankCard());
            // The new item sits at index size()-1.
            adapter.notifyItemInserted(items.size() - 1);
        }
    }
}
