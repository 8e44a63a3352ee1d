/*
 * Shows a three-column grid of hot topic labels under full-width titles, and lets the user search
 * topics either by typing and pressing the keyboard's search action or by tapping a label.
 * onViewCreated registers both item types on a shared Items list, asks TopicSearchPresenter to
 * load the key "TOPICHOT", and subscribes to editor actions. The presenter reports back through
 * onLoadResult, which replaces the list contents in place. Both search paths navigate to the
 * /interact/topic/result route with the query under the "data" key.
 */
package com.welsatix.technology.interact;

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
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.base.presenter.ICommonView;
import com.welsatix.technology.interact.presenter.TopicSearchPresenter;
import com.welsatix.technology.me.mutitype.LabelSearchViewBinder;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/interact/topic/search")
public class TopicSearchFragment extends BaseFragment implements ICommonView, LabelSearchViewBinder.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEt)
    EditText editText;
    MultiTypeAdapter adapter;
    /**
     * The adapter shares this list through setItems and the span lookup reads it, so it is changed
     * in place rather than replaced.
     */
    Items items = new Items();
    TopicSearchPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_topic_search;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MultiTypeAdapter();
        adapter.register(Title.class, new TitleViewBinder());
        adapter.register(Label.class, new LabelSearchViewBinder(this::item));
        adapter.setItems(items);
        // Three columns: each label takes one cell and each title spans the whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int p) {
                // Example: items [Title, Label, Label, Label, Label] give spans 3, 1, 1, 1, 1. The
                // title fills row one, three labels fill row two, and the last label starts row
                // three.
                return items.get(p) instanceof Title ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The presenter is created after the adapter is attached, because its result callback
        // writes into items and notifies the adapter.
        presenter = new TopicSearchPresenter(this);
        presenter.load("TOPICHOT");
        // Only the search action navigates, and every other editor action is ignored; the text is
        // passed as typed, with no trimming or emptiness check.
        RxTextView.editorActions(editText).subscribe(i -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/result").build())
                        .withString("data", editText.getText().toString())
                        .navigation(getActivity());
            }
        });
    }

    @OnClick(R.id.cancelTv)
    void onCancelClick() {
        // Hands the cancel button to the activity's back handling, so it behaves like the system
        // back key.
        getActivity().onBackPressed();
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    @OnClick(R.id.clearIv)
    void onClearClick() {
        editText.setText("");
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        // On failure the previous list stays on screen and msg is not shown.
        if (isSuccess) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void item(int position, Label interest) {
        // Tapping a label searches by its name, using the same route and "data" key as the
        // keyboard search.
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/result").build())
                .withString("data", interest.name)
                .navigation(getActivity());
    }
}
