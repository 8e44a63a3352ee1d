/*
 * Lets the user move labels between a selected grid (navRv) and an available grid (channelRv), and
 * saves the editable selected labels after every change. The presenter is built from the "data"
 * argument list, and its load callback fills both item lists. Each add or remove moves the same
 * Label object from one list to the other, notifies both adapters, and then calls notifyChange.
 * notifyChange rebuilds the shared list and hands it to the presenter to save. The edit toggle
 * controls whether removal is allowed. On back, the last built list goes back to the calling
 * activity.
 */
package com.welsatix.technology.interact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.interact.presenter.ChannelManagerPresenter;
import com.welsatix.technology.me.mutitype.ChannlViewBinder;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/interact/channel_manager")
public class ChannelManagerFragment extends ToolbarFragment implements ChannelManagerPresenter.View {
    @BindView(R.id.editTv)
    TextView editTv;
    @BindView(R.id.navRv)
    RecyclerView navRv;
    @BindView(R.id.channelRv)
    RecyclerView channelRv;

    MultiTypeAdapter navAdapter;
    MultiTypeAdapter channelAdapter;

    ChannelManagerPresenter presenter;

    /**
     * The adapters are given these exact lists through setItems, so mutating them and then calling
     * a notify method keeps the grids in sync. onLoadResult clears and refills them rather than
     * replacing them, so the adapters keep seeing the same objects.
     */
    Items navItems = new Items();
    Items channelItems = new Items();

    /**
     * Edit mode for the selected grid. A label can only be removed while its own onEdit flag is
     * set, and notifyChange and onEditClick set that flag only when this mode is on.
     */
    boolean onEdit = false;

    @Override
    public int layoutRes() {
        return R.layout.frag_channel_manager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.channel_manager);

        navAdapter = new MultiTypeAdapter();
        navAdapter.register(Label.class, new ChannlViewBinder(this::onItemRemove));

        // Title entries span all three columns, so a heading fills its own row; every other entry
        // takes one cell.
        GridLayoutManager navHlayoutManager = new GridLayoutManager(getActivity(), 3);
        navHlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return navAdapter.getItems().get(position) instanceof Title ? 3 : 1;
            }
        });
        navRv.setLayoutManager(navHlayoutManager);
        navAdapter.setItems(navItems);
        navRv.setAdapter(navAdapter);

        channelAdapter = new MultiTypeAdapter();
        channelAdapter.register(Title.class, new TitleViewBinder());
        channelAdapter.register(Label.class, new ChannlViewBinder(this::onItemAdd));

        GridLayoutManager channelHlayoutManager = new GridLayoutManager(getActivity(), 3);
        channelHlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return channelAdapter.getItems().get(position)  instanceof Title? 3 : 1;
            }
        });
        channelAdapter.setItems(channelItems);
        channelRv.setLayoutManager(channelHlayoutManager);
        channelRv.setAdapter(channelAdapter);

        // The caller must supply an argument bundle that contains the "data" parcelable list.
        // load() reports back through onLoadResult, which fills both lists.
        presenter = new ChannelManagerPresenter(this, getArguments().getParcelableArrayList("data"));

        presenter.load();
    }

    @OnClick(R.id.editTv)
    void onEditClick() {
        // The edit state is applied only to labels marked editable. Non-editable labels keep
        // onEdit false and so can never be removed.
        onEdit = !onEdit;
        for (Object o : navItems) {
            if (o instanceof Label) {
                Label channel = (Label) o;
                channel.onEdit = channel.editable && onEdit;
            }
        }
        navAdapter.notifyDataSetChanged();
        editTv.setText(onEdit ? R.string.complete : R.string.edit);
    }

    /**
     * Shared between notifyChange, which rebuilds it, and onBackPressed, which returns it. It
     * holds only the editable selected labels as of the latest change, and it stays empty until
     * the first notifyChange.
     */
    List<Label> list = new ArrayList<>();
    /**
     * Stamps each selected label's type as "LABELSEARCH" and resyncs its edit flag with the
     * current mode. It collects only the editable labels and saves them, so non-editable labels
     * stay on screen but are never part of the saved list.
     */
    private void notifyChange(){
        list.clear();
        for (Object o : navItems) {
            if (o instanceof Label) {
                Label channel = (Label) o;
                channel.type="LABELSEARCH";
                channel.onEdit = channel.editable && onEdit;
                if (channel.editable){
                    list.add(channel);
                }
            }
        }
        presenter.saveLabels(list);
    }
    /**
     * Does nothing unless the clicked label is both editable and in edit mode, so the binder can
     * call it on every click.
     */
    private void onItemRemove(int position, Label channel){
        if (channel.onEdit && channel.editable){
            navItems.remove(channel);
            channel.onEdit = false;

            navAdapter.notifyItemRemoved(position);

            // Finds the first entry in channelItems, whether label or title, whose position is
            // greater than the removed label's, so the label returns to its ordered slot. Example:
            // removing a label with position 5 from entries with positions 2, 4 and 7 inserts it
            // at index 2, before 7. If nothing is greater, index stays at size and the label is
            // appended.
            int index = channelItems.size();
            for (Object o : channelItems) {
                if (o instanceof Label) {
                    Label temp = (Label) o;
                    if (temp.position > channel.position) {
                        index = channelItems.indexOf(o);
                        break;
                    }
                }else {
                    // Any entry that is not a Label is cast to Title, so channelItems must hold
                    // only these two types.
                    Title title = (Title) o;
                    if (title.position > channel.position){
                        index = channelItems.indexOf(o);
                        break;
                    }
                }
            }

            // Keeps add(index, ...) from being given a negative index.
            if (index < 0){
                index=0;
            }
            if (index ==channelItems.size()){
                channelItems.add(channel);
                channelAdapter.notifyItemInserted(channelItems.size() - 1);
            }else {
                channelItems.add(index, channel);
                channelAdapter.notifyItemInserted(index);
            }
            notifyChange();
        }
    }

    @Override
    protected boolean onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        return false;
    }

    /**
     * The cap of 12 counts every entry in navItems. At the cap a toast is shown and neither list
     * changes.
     */
    private void onItemAdd(int position, Label channel) {
        if (navItems.size() >= 12){
            ToastUtils.showShort(getString(R.string.format_interest_max_tip, 12));
            return;
        }
        // The added label takes the current edit mode; notifyChange then narrows this to editable
        // labels only. The label is appended to the end of the selected grid. It is removed from
        // channelItems by object identity, and the adapter is notified at the clicked position.
        channel.onEdit = onEdit;
        navItems.add(channel);
        navAdapter.notifyItemInserted(navItems.size() - 1);

        channelItems.remove(channel);
        channelAdapter.notifyItemRemoved(position);

        notifyChange();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, Items navItems, Items channelItems) {
        if (isSuccess) {
            this.navItems.clear();
            this.navItems.addAll(navItems);
            navAdapter.notifyDataSetChanged();

            this.channelItems.clear();
            this.channelItems.addAll(channelItems);
            channelAdapter.notifyDataSetChanged();

            notifyChange();
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess, String msg) {
        if(!isSuccess){
            ToastUtils.showShort(msg);
        }
    }
}
