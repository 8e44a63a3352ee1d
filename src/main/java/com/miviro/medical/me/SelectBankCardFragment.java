/*
 * Shows the user's bank cards in the list provided by CommonListFragment and allows one selected
 * row at a time. BankCardPresenter loads the cards when the view is created. The toolbar add
 * button opens the add-card screen with request code 999, and a RESULT_OK return appends a row.
 * The confirm button leaves through the activity's back handling.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.CommonListFragment;
import com.miviro.medical.me.mutitype.BankCardSelectViewBinder;
import com.miviro.medical.me.mutitype.mode.BankCard;
import com.miviro.medical.me.presenter.BankCardPresenter;
import com.miviro.medical.widget.OnItemClickListener;

@Route(path = "/user/select/bank_card")
public class SelectBankCardFragment extends CommonListFragment implements OnItemClickListener {
    @Override
    public int layoutRes() {
        return R.layout.frag_select_bank_card;
    }

    @Override
    protected void registerItem() {
        // Row clicks in the binder call item with the adapter position.
        adapter.register(BankCard.class, new BankCardSelectViewBinder(this::item));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.text_bank_card);
        toolbar.addImageMenu(R.drawable.icon_add, v ->
                ARouter.getInstance()
                        .build(RouteUtils.createFragment("/user/add/back_card").build())
                        .navigation(getActivity(), 999));

        presenter = new BankCardPresenter(this);
        presenter.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The request code is not checked, so any RESULT_OK return appends a BankCard at the
            // end and notifies just that row.
            items.add(new BankCard());
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    BankCardPresenter presenter;
    /**
     * Index of the selected row, or -1 before the first selection.
     */
    int prePosition = -1;

    @Override
    public void item(int position) {
        if (prePosition != -1) {
            ((BankCard) items.get(prePosition)).selected = false;
            adapter.notifyItemChanged(prePosition);
        }

        ((BankCard) items.get(position)).selected = true;
        adapter.notifyItemChanged(position);
        prePosition = position;
    }

    @OnClick(R.id.sureBt)
    void onSureBtClick() {
        getActivity().onBackPressed();
    }
}
