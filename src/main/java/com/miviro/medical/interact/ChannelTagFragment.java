/*
 * Lets the user pick custom channel labels and return them to the caller. Fixed labels are shown
 * in the top grid, and selectable labels, grouped under titles, in the bottom grid. The "data"
 * argument carries the current selection, which goes to the presenter's load; onLoadResult then
 * fills both grids. The bottom grid's label binder asks getSelectedCount to enforce MAX_COUNT, and
 * each such call also updates the counter text a moment later. The save menu collects the selected
 * labels and returns them as the "data" result.
 */
package com.miviro.medical.interact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.me.mutitype.InterestLabelViewBinder;
import com.miviro.medical.me.mutitype.InterestViewBinder;
import com.miviro.medical.me.presenter.ChannelTagPresenter;
import com.miviro.medical.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/channel_tag")
public class ChannelTagFragment extends ToolbarFragment implements ChannelTagPresenter.View, InterestViewBinder.OnSelectCountListener {

    @BindView(R.id.fixedRv)
    RecyclerView fixedRv;
    @BindView(R.id.customChannelTv)
    TextView customChannelTv;
    @BindView(R.id.customChannelRv)
    RecyclerView customChannelRv;
    /**
     * The limit that is handed to the bottom grid's label binder.
     */
    private final int MAX_COUNT = 3;

    List<Label> selectLabels;
    MultiTypeAdapter fixedAdapter;
    MultiTypeAdapter channelAdapter;

    ChannelTagPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_channel_tag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.channel_manager);


        toolbar.addTextMenu(R.string.save, v -> saveChannel());
        selectLabels = getArguments().getParcelableArrayList("data");

        fixedAdapter = new MultiTypeAdapter();
        // The top grid's binder gets no count callback, so fixed labels are only shown.
        fixedAdapter.register(Label.class, new InterestLabelViewBinder());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object model = fixedAdapter.getItems().get(position);
                return model instanceof Title ? 3 : 1;
            }
        });
        fixedRv.setLayoutManager(layoutManager);
        fixedRv.setAdapter(fixedAdapter);

        channelAdapter = new MultiTypeAdapter();
        channelAdapter.register(Title.class, new TitleViewBinder());
        // The binder gets the count callback together with the limit, so it can check the current
        // selection count against MAX_COUNT.
        channelAdapter.register(Label.class, new InterestLabelViewBinder(this::getSelectedCount, MAX_COUNT));
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 3);
        layoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object model = channelAdapter.getItems().get(position);
                return model instanceof Title ? 3 : 1;
            }
        });
        customChannelRv.setLayoutManager(layoutManager2);
        customChannelRv.setAdapter(channelAdapter);
        presenter = new ChannelTagPresenter(this);
        presenter.load(selectLabels);
        // A missing "data" list counts as 0, so the counter reads "(0/3)".
        int count = selectLabels != null ? selectLabels.size() : 0;
        countChange(customChannelTv, count, R.string.msg_format_custom_channel);
    }

    private void saveChannel() {
        List<?> list = channelAdapter.getItems();
        // If the presenter has not set the bottom grid's items yet, the user is asked to choose a
        // label and nothing is returned.
        if (list == null) {
            ToastUtils.showShort(R.string.toast_select_label);
            return;
        }
        List<Label> result = new ArrayList<>();
        for (Object o :
                list) {
            // Only selected labels from the bottom grid are returned; the fixed labels are never
            // included.
            if ((o instanceof Label) && ((Label) o).selected) result.add((Label) o);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) result);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // The result is set first, and then the activity's own back handling is run.
        getActivity().onBackPressed();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, Items data, Items channels) {
        if (isSuccess) {
          // Each adapter takes the presenter's Items directly, replacing whatever it showed
          // before.
          fixedAdapter.setItems(data);
            fixedAdapter.notifyDataSetChanged();
            channelAdapter.setItems(channels);
            channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getSelectedCount() {
        int selectCount = 0;
        for (Object o : channelAdapter.getItems()) {
            if (o instanceof Label) {
                Label interest = (Label) o;
                if (interest.selected) selectCount++;
            }
        }
        // The counter is refreshed 100 ms later on the main thread and is tied to the fragment's
        // lifecycle. It recounts at that time instead of reusing selectCount, so a selection
        // changed after this method returns is still shown.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> countChange(customChannelTv,getSelected(), R.string.msg_format_custom_channel));
        return selectCount;
    }
    /**
     * The same count as getSelectedCount, without scheduling a refresh.
     */
    private int getSelected(){
        int selectCount = 0;
        for (Object o : channelAdapter.getItems()) {
            if (o instanceof Label) {
                Label interest = (Label) o;
                if (interest.selected) selectCount++;
            }
        }
        return selectCount;
    }
    private void countChange(TextView textView, int count, @StringRes int res) {
        // With count 2, the string resource is shown followed by "(2/3)" in the caption colour and
        // size.
        textView.setText(StringUtils.formatTextStyle(getResources().getColor(R.color.caption), getResources().getString(res), getResources().getDimensionPixelSize(R.dimen.caption), "(" + count  + "/3)"));
    }
}
