/*
 * Shows a fixed label grid and a selectable custom label grid, caps the custom selection at
 * MAX_COUNT, and returns the selected custom labels to the caller. The incoming "data" labels go
 * to ChannelTagPresenter.load. Its onLoadResult callback swaps in both adapters' item lists. The
 * custom label binder calls getSelectedCount to enforce the cap, and that call also schedules a
 * refresh of the counter text. The toolbar save action collects the selected labels from
 * channelAdapter and passes them back as the activity result.
 */
package com.welsatix.technology.interact;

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
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.me.mutitype.InterestLabelViewBinder;
import com.welsatix.technology.me.mutitype.InterestViewBinder;
import com.welsatix.technology.me.presenter.ChannelTagPresenter;
import com.welsatix.technology.utils.StringUtils;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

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

    ChannelTagPresenter presenter;
    List<Label> selectLabels;
    MultiTypeAdapter fixedAdapter;
    MultiTypeAdapter channelAdapter;

    /**
     * Passed to the custom label binder as its selection limit. countChange writes the limit as a
     * literal 3, so the two must change together.
     */
    private final int MAX_COUNT = 3;

    @Override
    public int layoutRes() {
        return R.layout.frag_channel_tag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.channel_manager);
        toolbar.addTextMenu(R.string.save, v->saveChannel());
        // May be null; the count code below checks for this, and the same value is passed to
        // presenter.load as it is.
        selectLabels = getArguments().getParcelableArrayList("data");

        fixedAdapter = new MultiTypeAdapter();
        fixedAdapter.register(Label.class, new InterestLabelViewBinder());

        GridLayoutManager fixedlayoutManager = new GridLayoutManager(getActivity(), 3);
        fixedlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return fixedAdapter.getItems().get(position)  instanceof Title? 3 : 1;
            }
        });
        fixedRv.setLayoutManager(fixedlayoutManager);
        fixedRv.setAdapter(fixedAdapter);

        channelAdapter = new MultiTypeAdapter();
        channelAdapter.register(Title.class, new TitleViewBinder());
        // The binder gets a callback that counts the current selection, together with the cap, so
        // it can reject selections beyond MAX_COUNT.
        channelAdapter.register(Label.class, new InterestLabelViewBinder(this::getSelectedCount, MAX_COUNT));
        GridLayoutManager channelHlayoutManager = new GridLayoutManager(getActivity(), 3);
        channelHlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return channelAdapter.getItems().get(position)  instanceof Title? 3 : 1;
            }
        });
        customChannelRv.setLayoutManager(channelHlayoutManager);
        customChannelRv.setAdapter(channelAdapter);

        presenter = new ChannelTagPresenter(this);
        presenter.load(selectLabels);

        // The counter starts from the size of the incoming list, before the presenter has loaded
        // anything. With no argument list it shows 0.
        int count =0;
        if (selectLabels!=null){
            count=selectLabels.size();
        }
        countChange(customChannelTv,count,  R.string.msg_format_custom_channel);
    }

    private void saveChannel() {
        // With no item list in the adapter, a toast asks for a selection and the screen stays
        // open. Otherwise only Label entries with selected set are kept; titles and unselected
        // labels are skipped.
        List<?> list = channelAdapter.getItems();
        if (list ==null){
            ToastUtils.showShort(R.string.toast_select_label);
            return;
        }
        List<Label> result = new ArrayList<>();
        for (Object label : list) {
            if (label instanceof Label && ((Label) label).selected){
                result.add((Label) label);
            }
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) result);
        // Sets the result before asking the activity to go back, so the caller receives the
        // selected list.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();

    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg,Items fixedItems,Items customItems) {
        if (isSuccess) {
            fixedAdapter.setItems(fixedItems);
            fixedAdapter.notifyDataSetChanged();

            channelAdapter.setItems(customItems);
            channelAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getSelectedCount() {
        int selectCount = 0;
        for (Object o : channelAdapter.getItems()) {
            if (o instanceof Label) {
                Label interest = (Label) o;
                if (interest.selected) {
                    selectCount++;
                }
            }
        }
        // refresh the counter once the selection change has been applied
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    countChange(customChannelTv, getSelected(), R.string.msg_format_custom_channel);
                });
        return selectCount;
    }

    /**
     * Counts the same way as getSelectedCount but schedules nothing, so the delayed callback can
     * recount without starting another timer.
     */
    private int getSelected() {
        int selectCount = 0;
        for (Object o : channelAdapter.getItems()) {
            if (o instanceof Label) {
                Label interest = (Label) o;
                if (interest.selected) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

    /**
     * Sends the string resource and a "(count/3)" suffix to StringUtils.formatTextStyle, together
     * with the caption color and the caption dimension. Example: two selected labels give the
     * suffix "(2/3)".
     */
    private void countChange(TextView textView, int count, @StringRes int res) {
        textView.setText(StringUtils.formatTextStyle(getResources().getColor(R.color.caption),
                getResources().getString(res), getResources().getDimensionPixelSize(R.dimen.caption),
                "(" + count + "/3)"));
    }
}
