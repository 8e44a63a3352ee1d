/*
 * Lists withdrawal records in a RecyclerView backed by a MultiTypeAdapter. View setup registers
 * IntegralDetailViewBinder for Integral rows, attaches an empty Items list and then asks
 * WithdrawRecordPresenter to load. The presenter is given this fragment as its ICommonView. Loaded
 * rows arrive in onLoadResult, which replaces the adapter's whole list.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.me.mutitype.IntegralDetailViewBinder;
import com.welsatix.technology.me.mutitype.mode.Integral;
import com.welsatix.technology.me.presenter.WithdrawRecordPresenter;
import com.miviro.base.ToolbarFragment;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 提现记录
 */
@Route(path = "/user/withdraw_record")
public class WithdrawRecordFragment extends ToolbarFragment implements ICommonView {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.countTv)
  TextView countTv;

  Items items = new Items();
  MultiTypeAdapter adapter;

  WithdrawRecordPresenter presenter;

  @Override
  public int layoutRes() {
    return R.layout.frag_withdraw_record;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar.setCenterTitle(R.string.withdraw_record);
    adapter = new MultiTypeAdapter();

    // The count line is formatted with the constant 1000, and onLoadResult leaves it unchanged.
    countTv.setText(getString(R.string.format_withdraw_record, 1000));

    adapter.register(Integral.class, new IntegralDetailViewBinder());
    // Attaching the empty list before the load gives the RecyclerView a valid adapter until data
    // arrives.
    adapter.setItems(items);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    presenter = new WithdrawRecordPresenter(this);
    presenter.load();
  }

  @Override
  public void onLoadResult(boolean isSuccess, Items data, String msg) {
    // data becomes the new list as given, without checking isSuccess, and every row is redrawn.
    // Each item must be an Integral, the only type registered.
    adapter.setItems(data);
    adapter.notifyDataSetChanged();
  }
}
