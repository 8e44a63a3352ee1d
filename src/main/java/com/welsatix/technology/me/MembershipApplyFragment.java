/*
 * A membership application form with text fields, a material type picker and a grid of up to ten
 * proof photos. While fewer than ten photos are chosen, the grid's Items list ends with an add
 * tile, Media(true). Tapping that tile opens the Album picker in multiple-choice mode, and the
 * picker's result rebuilds the grid from scratch. selectedList holds the chosen files in grid
 * order, so a photo's grid position is also its index there. countChange updates the "(n/10)"
 * caption after each change, and the material row opens /user/material/select for a result with
 * request code 99.
 */
package com.welsatix.technology.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.welsatix.technology.base.interf.MediaOperateListener;
import com.welsatix.technology.base.multitype.MediaViewBinder;
import com.welsatix.technology.base.multitype.mode.Media;
import com.welsatix.technology.utils.StringUtils;
import com.welsatix.technology.widget.PureRowTextView;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/membership/apply")
public class MembershipApplyFragment extends ToolbarFragment implements MediaOperateListener {

    @BindView(R.id.orgEt)
    EditText orgEt;
    @BindView(R.id.roomEt)
    EditText roomEt;
    @BindView(R.id.jobTitleEt)
    EditText jobTitleEt;
    @BindView(R.id.postEt)
    EditText postEt;
    @BindView(R.id.materialTv)
    PureRowTextView materialTv;//证明材料类型
    @BindView(R.id.proveCountTv)
    TextView proveCountTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected MultiTypeAdapter adapter;
    protected Items items;

    /**
     * Upper limit on photos. It sets the picker's selection limit, decides whether the add tile is
     * shown, and feeds the caption.
     */
    private final int MAX_COUNT = 10;
    /**
     * Null until the picker first returns. It is passed back to the picker as checkedList so
     * earlier choices stay ticked.
     */
    ArrayList<AlbumFile> selectedList = null;

    @Override
    public int layoutRes() {
        return R.layout.frag_membership_apply;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.membership_apply);

        // Four columns, matching the picker's column count.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        items = new Items();
        adapter = new MultiTypeAdapter();
        // The grid starts with only the add tile.
        items.add(new Media(true));
        adapter.setItems(items);
        adapter.register(Media.class, new MediaViewBinder(this));

        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.materialTv)
    void onMaterialClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/material/select").build())
                .navigation(getActivity(), 99);
    }

    @Override
    public void onItemClick(int position) {
        Media media = (Media) items.get(position);
        // Only the add tile opens the picker; taps on photo tiles do nothing here.
        if (media.last) {
            Album.image(ActivityManager.getInstance().currentActivity())
                    .multipleChoice()
                    .selectCount(MAX_COUNT)
                    .columnCount(4)
                    .checkedList(selectedList)
                    .onResult((requestCode, result) -> {
                        selectedList = result;
                        // Rebuilds the grid. For example, 3 files give 3 photo tiles plus an add
                        // tile (4 items), while 10 files give 10 tiles and no add tile.
                        items.clear();
                        for (AlbumFile albumFile : result) {
                            items.add(new Media(albumFile));
                        }
                        if (items.size() < MAX_COUNT) {
                            items.add(new Media(true));
                        }
                        adapter.notifyDataSetChanged();

                        countChange();
                    })
                    .onCancel((requestCode, result) -> {

                    }).start();
        }
    }

    @Override
    public void onItemRemove(int position) {
        if (selectedList != null) {
            // This is read before the removal: at 10 photos there was no add tile, so one is
            // appended once a slot frees up. For example, 10 photos become 9 photos plus the add
            // tile.
            boolean isMax = selectedList.size() == MAX_COUNT;
            // One position works for both lists because photo tiles come before the add tile, in
            // the same order as selectedList.
            selectedList.remove(position);
            items.remove(position);
            adapter.notifyItemRemoved(position);

            if (isMax) {
                items.add(new Media(true));
                // Notified at the new last index, where the add tile was appended.
                adapter.notifyItemInserted(items.size() - 1);
            }
        }

        countChange();
    }

    private void countChange() {
        // The count, e.g. "(3/10)", is handed to StringUtils.formatTextStyle together with the
        // caption colour, the caption size and the photo message format.
        proveCountTv.setText(StringUtils.formatTextStyle(
                getResources().getColor(R.color.caption),
                getResources().getString(R.string.msg_format_membership_photo),
                getResources().getDimensionPixelSize(R.dimen.caption),
                "(" + selectedList.size() + "/" + MAX_COUNT + ")"));
    }
}
