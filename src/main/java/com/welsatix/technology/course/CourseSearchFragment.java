/*
 * Course search entry screen at /course/search. It shows hot search labels and sends a query to
 * the result screen. On view creation, TopicSearchPresenter loads labels of type COURSEHOT, and
 * the result replaces the items list shared with the adapter. Both the keyboard search action and
 * a label tap open /course/search/result with the query in the data extra. The list is a
 * three-column grid in which titles fill a whole row.
 */
package com.welsatix.technology.course;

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

@Route(path = "/course/search")
public class CourseSearchFragment extends BaseFragment implements ICommonView, LabelSearchViewBinder.OnItemClickListener {
    @BindView(R.id.searchEt)
    EditText editText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Given to the adapter through setItems, so onLoadResult edits this same list and then
     * notifies the adapter.
     */
    Items items = new Items();
    MultiTypeAdapter adapter;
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
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Titles take all 3 spans and labels take 1. For example, a title followed by 4 labels
        // lays out as a title row, a row of 3 labels and a row with 1 label.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position) instanceof Title ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        presenter = new TopicSearchPresenter(this);
        presenter.load("COURSEHOT");

        // Only the IME search action navigates, and other editor actions are ignored. The text is
        // passed as typed with no check, so an empty query is passed on too.
        RxTextView.editorActions(editText)
                .subscribe(actionId -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        ARouter.getInstance().build(RouteUtils.createFragment("/course/search/result").build())
                                .withString("data", editText.getText().toString())
                                .navigation(getActivity());
                    }
                });
    }

    @OnClick(R.id.cancelTv)
    void onCancelClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        // On failure, the current labels stay and msg is not shown.
        if (isSuccess) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    /**
     * Click callback from LabelSearchViewBinder; it searches by the label's name through the same
     * route as the keyboard action.
     */
    @Override
    public void item(int position, Label interest) {
        ARouter.getInstance().build(RouteUtils.createFragment("/course/search/result").build())
                .withString("data", interest.name)
                .navigation(getActivity());
    }
}
