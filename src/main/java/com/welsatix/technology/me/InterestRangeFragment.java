/*
 * Lets the user pick interest labels from a three-column grid, save them, and then move on to the
 * main screen. On view creation it sets up the toolbar, registers title and label binders on a
 * shared Items list, and asks InterestPresenter for the user's current labels. If none are set,
 * the presenter loads the label list, which onLoadResult copies into the grid. The label binder
 * reads the selection count through getSelectedCount, and the complete button collects the
 * selected label ids for saveLabels. Skip, back, labels already set and a successful save each
 * post "login" on RxBus, open /pub/main and pop this screen.
 */
package com.welsatix.technology.me;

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
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.me.mutitype.InterestLabelViewBinder;
import com.welsatix.technology.me.presenter.InterestPresenter;
import com.welsatix.technology.utils.RxBus;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/interest")
public class InterestRangeFragment extends ToolbarFragment implements InterestPresenter.View, InterestLabelViewBinder.OnSelectCountListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    InterestPresenter presenter;
    MultiTypeAdapter adapter;
    /**
     * This list backs the adapter, the span lookup and both selection scans. onLoadResult refills
     * it in place, so the adapter keeps the same instance.
     */
    Items items = new Items();

    @Override
    public int layoutRes() {
        return R.layout.frag_interest_range;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.interest_range);
        // Skip and back take the same exit path, so any labels picked so far are not saved.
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
        // 设置 GridLayoutManager 的 spanSizeLookup
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Titles fill a whole row of 3 spans and labels take 1 span each. For example, a title
        // followed by five labels lays out as a header row, a row of three and a row of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 如果是标题则占三个单位，否则占一个单位
                return items.get(position) instanceof Title ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        presenter = new InterestPresenter(this);
        presenter.loadUserLabels();
    }

    @OnClick(R.id.completeBt)
    void onCompleteClick() {
        List<String> labels = getSelectedChannels();
        // An empty selection never reaches the presenter; the user only sees a toast.
        if(labels.isEmpty()) {
            ToastUtils.showShort(R.string.toast_select_label);
            return;
        }
        presenter.saveLabels(labels);
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg) {
        if (isSuccess) {
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onUserLabelResult(boolean isSuccess, boolean notSet) {
        // notSet true means the user has no labels yet, so the label list is loaded for picking.
        // Otherwise the screen is left at once without showing any labels.
        if(!notSet) {
            RxBus.singleton().post("login");
            ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(getActivity());
            getActivity().onBackPressed();
        } else {
            presenter.load();
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess, String msg) {
        if(isSuccess) {
            RxBus.singleton().post("login");
            ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(getActivity());
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Returns the ids of the selected Label items in list order and skips titles. The list is
     * empty when nothing is selected or nothing has loaded.
     */
    private List<String> getSelectedChannels() {
        List<String> result = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Label) {
                Label interest = (Label) item;
                if (interest.selected) {
                    result.add(interest.id);
                }
            }
        }
        return result;
    }

    /**
     * Counts selected labels with the same scan as getSelectedChannels. The label binder reads
     * this through OnSelectCountListener.
     */
    @Override
    public int getSelectedCount() {
        int selectCount = 0;
        for(Object item : items) {
            if(item instanceof Label) {
                Label interest = (Label) item;
                if(interest.selected) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

}
