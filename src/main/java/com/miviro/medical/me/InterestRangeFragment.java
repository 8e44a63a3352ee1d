/*
 * Interest-label picker. On creation it asks the presenter whether the user already has labels; if
 * so it goes straight to the main screen, otherwise it loads the label list into a three-column
 * grid where Title rows span the full width. Selection lives in each Label's selected flag inside
 * the shared items list. The view binder reads that flag back through getSelectedCount, and the
 * complete button turns it into a list of ids to save. Skip, back, an existing label set and a
 * successful save all end the same way: post "login" on RxBus, open /pub/main, and pop this
 * screen.
 */
package com.miviro.medical.me;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.me.mutitype.InterestLabelViewBinder;
import com.miviro.medical.me.presenter.InterestPresenter;
import com.miviro.medical.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/interest")
public class InterestRangeFragment extends ToolbarFragment implements InterestPresenter.View, InterestLabelViewBinder.OnSelectCountListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    Items items = new Items();
    MultiTypeAdapter adapter;
    InterestPresenter presenter;


    @Override
    public int layoutRes() {
        return R.layout.frag_interest_range;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.interest_range);
        // Skip and back both leave without saving any labels.
        toolbar.addTextMenu(R.string.skip, v -> {
            ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(getActivity());
            RxBus.singleton().post("login");
            getActivity().onBackPressed();
        });
        toolbar.setBackNavigationListener(v -> {
            ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(getActivity());
            RxBus.singleton().post("login");
            getActivity().onBackPressed();
        });
        adapter = new MultiTypeAdapter();
        adapter.register(Title.class, new TitleViewBinder());
        adapter.register(Label.class, new InterestLabelViewBinder(this));

        adapter.setItems(items);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Titles take all 3 spans and labels take 1. For example, a title followed by five labels
        // lays out as one header row, then a row of 3 and a row of 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position) instanceof Title ? 3 : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        presenter = new InterestPresenter(this);
        // Only the user-label check starts here; the label list is loaded later from
        // onUserLabelResult when the user has none set.
        presenter.loadUserLabels();

    }

    @OnClick(R.id.completeBt)
    void onCompleteClick() {
        List<String> labels = getSelectedChannels();
        // An empty selection shows a toast and sends nothing.
        if (labels.isEmpty()) {
            ToastUtils.showShort(R.string.toast_select_label);
        }else{
            presenter.saveLabels(labels);
        }
    }


    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        if (isSuccess) {
            // On failure the current items are kept and only the message is shown.
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onUserLabelResult(boolean isSuccess,boolean notSet) {
        // isSuccess is not read; notSet alone decides between leaving and loading the label list.
        if (!notSet) {
            RxBus.singleton().post("login");
            ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(getActivity());
            getActivity().onBackPressed();
        }else{
            presenter.load();
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            RxBus.singleton().post("login");
            ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(getActivity());
            getActivity().onBackPressed();
        }else{
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Serves InterestLabelViewBinder through OnSelectCountListener by scanning every item on each
     * call, skipping Title entries.
     */
    @Override
    public int getSelectedCount() {
        int selectCount = 0;
        for (Object item: items) {
            if (item instanceof Label) {
                Label interest = (Label) item;
                if (interest.selected) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

    /**
     * Collects ids in list order from every Label whose selected flag is set.
     */
    private List<String> getSelectedChannels() {
        List<String> result = new ArrayList<>();
        for (Object item: items) {
            if (item instanceof Label) {
                Label interest = (Label) item;
                if (interest.selected) {
                    result.add(interest.id);
                }
            }
        }
        return result;
    }
}
