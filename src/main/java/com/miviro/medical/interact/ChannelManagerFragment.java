/*
 * Lets the user move labels between two grids: the top grid holds the chosen labels, and the
 * bottom grid holds the rest, grouped under titles. The presenter is built from the "data"
 * argument list, and its load fills both grids through onLoadResult. Tapping a label moves it to
 * the other grid through onItemRemove or onItemAdd. Every move and every successful load ends in
 * notifyChange, which rebuilds the shared list of editable chosen labels and passes it to the
 * presenter's saveLabels. Pressing back returns that same list to the calling activity.
 */
package com.miviro.medical.interact;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.interact.presenter.ChannelManagerPresenter;
import com.miviro.medical.me.mutitype.ChannlViewBinder;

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

    /**
     * Both adapters are given the Items objects below, so changing those lists and then calling a
     * notify method redraws the grids.
     */
    MultiTypeAdapter navAdapter;
    MultiTypeAdapter channelAdapter;

    ChannelManagerPresenter presenter;

    Items navItems = new Items();
    Items channelItems = new Items();
    /**
     * Toggled by the edit text view. A chosen label can only be removed while this is on and the
     * label is editable.
     */
    boolean onEdit = false;
    /**
     * Rebuilt by notifyChange on each change. It is both the list that is saved and the list that
     * back returns.
     */
    List<Label> list = new ArrayList<>();

    @Override
    public int layoutRes() {
        return R.layout.frag_channel_manager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.channel_manager);
        navAdapter = new MultiTypeAdapter();
        // A tap in the top grid passes the adapter position and the label to onItemRemove.
        navAdapter.register(Label.class, new ChannlViewBinder((position, channel) -> onItemRemove(position, channel)));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // A Title takes all three columns, so a heading gets a row of its own. A label takes one
        // column, giving three labels per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object model = navAdapter.getItems().get(position);
                return model instanceof Title ? 3 : 1;
            }
        });
        navRv.setLayoutManager(layoutManager);
        navAdapter.setItems(navItems);
        navRv.setAdapter(navAdapter);

        channelAdapter = new MultiTypeAdapter();
        channelAdapter.register(Title.class, new TitleViewBinder());
        // A tap in the bottom grid passes the adapter position and the label to onItemAdd.
        channelAdapter.register(Label.class, new ChannlViewBinder((position, channel) -> onItemAdd(position, channel)));
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 3);
        layoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object model = channelAdapter.getItems().get(position);
                return model instanceof Title ? 3 : 1;
            }
        });
        channelAdapter.setItems(channelItems);
        channelRv.setLayoutManager(layoutManager2);
        channelRv.setAdapter(channelAdapter);
        // The fragment must be opened with an arguments bundle. The "data" list goes to the
        // presenter as the starting set of chosen labels.
        presenter = new ChannelManagerPresenter(this, getArguments().getParcelableArrayList("data"));
        presenter.load();
    }

    @OnClick(R.id.editTv)
    void onEditClick() {
        onEdit = !onEdit;
        for (Object o : navItems) {
            if (o instanceof Label) {
                Label channel = (Label) o;
                // A non-editable label never shows the edit state, even in edit mode.
                channel.onEdit = channel.editable && onEdit;
            }
        }
        // Every label's edit flag may have changed, so the whole grid is redrawn.
        navAdapter.notifyDataSetChanged();
        editTv.setText(onEdit ? R.string.complete : R.string.edit);
    }

    private void onItemRemove(int position, Label channel) {
        // Outside edit mode, or for a fixed label, a tap in the top grid does nothing.
        if (!channel.onEdit || !channel.editable) {
            return;
        }
        navItems.remove(channel);
        // The flag is cleared so the label looks normal once it is back in the bottom grid.
        channel.onEdit = false;
        navAdapter.notifyItemRemoved(position);
        // put the label back before the first entry with a higher position
        int index = channelItems.size();
        // Titles and labels are compared by their position field. For example, if a label with
        // position 5 meets entries with positions 2, 4 and 7, it goes at the index of the 7 entry.
        // If no entry is higher, index stays at size and the label is appended.
        for (Object o : channelItems) {
            if (o instanceof Label) {
                Label temp = (Label) o;
                if (temp.position > channel.position) {
                    index = channelItems.indexOf(o);
                    break;
                }
            } else {
                // Any entry that is not a label is taken to be a Title.
                Title title = (Title) o;
                if (title.position > channel.position) {
                    index = channelItems.indexOf(o);
                    break;
                }
            }
        }
        // A negative index is raised to 0.
        if (index < 0) {
            index = 0;
        }
        if (index == channelItems.size()) {
            channelItems.add(channel);
            // The appended label is now the last item, at size minus one.
            channelAdapter.notifyItemInserted(channelItems.size() - 1);
        } else {
            channelItems.add(index, channel);
            channelAdapter.notifyItemInserted(index);
        }
        notifyChange();
    }

    @Override
    protected boolean onBackPressed() {
        Intent intent = new Intent();
        // The cast holds because list is created as an ArrayList when the field is set up.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        return false;
    }

    private void onItemAdd(int position, Label channel) {
        // At most 12 entries are allowed in the top grid. With 12 already there, a tap only shows
        // the tip and nothing moves.
        if (navItems.size() >= 12) {
            ToastUtils.showShort(getString(R.string.format_interest_max_tip, 12));
            return;
        }
        // The new label takes the current edit state so that it matches the rest of the top grid.
        channel.onEdit = onEdit;
        navItems.add(channel);
        // The added label is now the last item, at size minus one.
        navAdapter.notifyItemInserted(navItems.size() - 1);
        // The label is removed from the bottom grid using the adapter position the binder passed
        // in.
        channelItems.remove(channel);
        channelAdapter.notifyItemRemoved(position);
        notifyChange();
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, Items navs, Items channels) {
        // On failure both grids stay as they are, and msg is not shown.
        if (isSuccess) {
            // The lists are cleared and refilled rather than replaced, because the adapters hold
            // these same Items objects.
            navItems.clear();
            navItems.addAll(navs);
            navAdapter.notifyDataSetChanged();
            channelItems.clear();
            channelItems.addAll(channels);
            channelAdapter.notifyDataSetChanged();
            notifyChange();
        }
    }

    private void notifyChange() {
        list.clear();
        for (Object o : navItems) {
            if (o instanceof Label) {
                Label channel = (Label) o;
                ((Label) o).type = "LABELSEARCH";
                channel.onEdit = channel.editable && onEdit;
                // A non-editable label stays in the grid but is left out of the list that is saved
                // and returned.
                if (channel.editable) {
                    list.add(channel);
                }
            }
        }
        presenter.saveLabels(list);
    }

    @Override
    public void onSaveResult(boolean isSuccess, String msg) {
        // A successful save shows nothing; only a failure shows its message.
        if (!isSuccess) {
            ToastUtils.showShort(msg);
        }
    }
}
