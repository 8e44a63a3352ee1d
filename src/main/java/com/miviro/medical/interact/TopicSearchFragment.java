/*
 * Shows hot search labels in a three-column grid and turns either a typed query or a tapped label
 * into navigation to the topic result screen. On view creation it registers the row binders and
 * shares one Items list between the adapter and the span lookup. It then asks the presenter for
 * the TOPICHOT list, whose reply arrives in onLoadResult. Both search paths pass the query text
 * under the argument key data.
 */
package com.miviro.medical.interact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.base.presenter.ICommonView;
import com.miviro.medical.interact.presenter.TopicSearchPresenter;
import com.miviro.medical.me.mutitype.LabelSearchViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/interact/topic/search")
public class TopicSearchFragment extends BaseFragment implements ICommonView, LabelSearchViewBinder.OnItemClickListener {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @Override
    public int layoutRes() {
        return R.layout.frag_topic_search;
    }

    @BindView(R.id.searchEt) EditText editText;

    MultiTypeAdapter adapter;
    /**
     * The adapter is given this same list instance, so it must be updated in place and never
     * replaced.
     */
    Items                items = new Items();
    TopicSearchPresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MultiTypeAdapter();
        adapter.register(Title.class, new TitleViewBinder());
        // Label rows call item through this method reference when tapped.
        adapter.register(Label.class, new LabelSearchViewBinder(this::item));

        adapter.setItems(items);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // With 3 spans, one Title followed by four Labels lays out as the title alone on the first
        // row, three labels on the second and the fourth label on the third.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // titles take the whole row
                return items.get(position) instanceof Title ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        presenter = new TopicSearchPresenter(this);
        presenter.load("TOPICHOT");
        // Only the IME search action navigates and other editor actions are ignored. An empty
        // field still navigates, with an empty string.
        RxTextView.editorActions(editText).subscribe(actionId -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/result").build())
                       .withString("data", editText.getText().toString())
                       .navigation(getActivity());
            }
        });
    }

    @OnClick(R.id.cancelTv) void onCancelClick() {
        // Cancel hands navigation to the host activity's own back handling.
        getActivity().onBackPressed();
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    @OnClick(R.id.clearIv) void onClearClick() {
        editText.setText("");
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        // On failure the current list stays as it is and the message is not shown. On success the
        // list is refilled in place, so the adapter and the span lookup keep reading the same
        // instance.
        if (isSuccess) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void item(int position, Label interest) {
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/result").build())
               .withString("data", interest.name)
               .navigation(getActivity());
    }
}
