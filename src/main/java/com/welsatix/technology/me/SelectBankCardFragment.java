/*
 * Shows the user's bank cards in a list where tapping a row makes it the single selected card. A
 * toolbar button opens the add-card page, and a confirm button leaves through the activity's back
 * handling. Cards are requested from BankCardPresenter.load once the view exists.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonListFragment;
import com.welsatix.technology.me.mutitype.BankCardSelectViewBinder;
import com.welsatix.technology.me.mutitype.mode.BankCard;
import com.welsatix.technology.me.presenter.BankCardPresenter;
import com.welsatix.technology.widget.OnItemClickListener;
import com.miviro.base.utils.RouteUtils;

@Route(path = "/user/select/bank_card")
public class SelectBankCardFragment extends CommonListFragment implements OnItemClickListener {
    BankCardPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_select_bank_card;
    }

    @Override
    protected void registerItem() {
        // Clicks on each card row come back to item(int).
        adapter.register(BankCard.class, new BankCardSelectViewBinder(this::item));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_bank_card);
        // Request code 999 is passed so the add-card result reaches onActivityResult.
        toolbar.addImageMenu(R.drawable.icon_add, v ->
                ARouter.getInstance().build(RouteUtils.createFragment("/user/add/back_card").build()).navigation(getActivity(), 999));
        presenter = new BankCardPresenter(this);
        presenter.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            items.add(new BankCard());
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Index of the selected row, -1 before any tap.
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
