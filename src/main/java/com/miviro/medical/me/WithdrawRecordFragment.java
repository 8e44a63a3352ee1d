/*
 * Lists withdrawal records. onViewCreated sets up a RecyclerView whose MultiTypeAdapter renders
 * Integral items with IntegralDetailViewBinder. It then starts WithdrawRecordPresenter, which
 * reports back through onLoadResult. The adapter starts on the empty items list and switches to
 * the presenter's list when that arrives.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.me.mutitype.IntegralDetailViewBinder;
import com.miviro.medical.me.mutitype.mode.Integral;
import com.miviro.medical.me.presenter.WithdrawRecordPresenter;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/withdraw_record")
public class WithdrawRecordFragment extends ToolbarFragment implements ICommonView {


  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.countTv)
  TextView countTv;

  MultiTypeAdapter adapter;
  WithdrawRecordPresenter presenter;
  Items items = new Items();

  @Override
  public int layoutRes() {
    return R.layout.frag_withdraw_record;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toolbar.setCenterTitle(R.string.withdraw_record);
    adapter = new MultiTypeAdapter();
    countTv.setText(getString(R.string.format_withdraw_record, 1000));
    // Only Integral is registered, so loaded lists must hold Integral objects; MultiTypeAdapter
    // throws for an item of an unregistered class.
    adapter.register(Integral.class, new IntegralDetailViewBinder());
    adapter.setItems(items);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);


    // The presenter is created after the adapter is attached, so onLoadResult always finds an
    // adapter to fill.
    presenter = new WithdrawRecordPresenter(this);
    presenter.load();
  }

  @Override
  public void onLoadResult(boolean isSuccess, Items data, String msg) {
    // The presenter's list replaces the adapter's items whatever isSuccess says, and the items
    // field is left unchanged. notifyDataSetChanged then redraws every row.
    adapter.setItems(data);
    adapter.notifyDataSetChanged();
  }
}
