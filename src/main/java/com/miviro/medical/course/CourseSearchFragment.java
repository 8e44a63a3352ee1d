/*
 * Course search page: it loads hot search labels with the "COURSEHOT" type and shows them in a
 * three-column grid, with each Title row spanning the full width. Either tapping a label or
 * pressing the keyboard's search action opens the "/course/search/result" route, passing the
 * search text as "data". The cancel button goes back.
 */
package com.miviro.medical.course;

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

@Route(path = "/course/search")
public class CourseSearchFragment extends BaseFragment implements ICommonView, LabelSearchViewBinder.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEt)
    EditText editText;
    MultiTypeAdapter adapter;
    TopicSearchPresenter presenter;
    /**
     * The same list object backs the adapter and the span lookup, so it is refilled in place
     * rather than replaced.
     */
    Items items = new Items();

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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Titles take all three spans and labels take one each. A title followed by five
                // labels therefore fills one full row, then a row of three labels, then a row of
                // two.
                return items.get(position) instanceof Title ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        presenter = new TopicSearchPresenter(this);
        presenter.load("COURSEHOT");

        // Only the search action navigates, and the field text is passed as it is, including when
        // it is empty.
        RxTextView.editorActions(editText).subscribe(integer -> {
            if (integer == EditorInfo.IME_ACTION_SEARCH) {
                ARouter.getInstance()
                        .build(RouteUtils.createFragment("/course/search/result").build())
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
    public void onLoadResult(boolean isSuccess, Items data, String error) {
        // A failed load is ignored, and the grid keeps whatever it showed before.
        if (isSuccess) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returning true lets the hosting activity go back as usual, so back and cancel close the page.
     */
    @Override
    protected boolean onBackPressed() {
        return true;
    }

    /**
     * Uses the tapped label's name as the search key, on the same route as keyboard search.
     */
    @Override
    public void item(int position, Label interest) {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/course/search/result").build())
                .withString("data", interest.name)
                .navigation(getActivity());
    }
}
