/*
 * Membership application form with four text fields, a material type row, and a four-column grid
 * of up to MAX_COUNT proof images. While fewer than MAX_COUNT images are chosen, the grid ends
 * with a Media(true) add tile. Tapping that tile opens the Album picker preloaded with
 * selectedList, and the result replaces both selectedList and the grid items. Removing an image
 * updates both lists at the same position and refreshes the count caption.
 */
package com.miviro.medical.me;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.interf.MediaOperateListener;
import com.miviro.medical.base.multitype.MediaViewBinder;
import com.miviro.medical.base.multitype.mode.Media;
import com.miviro.medical.utils.StringUtils;
import com.miviro.medical.widget.PureRowTextView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/membership/apply")
public class MembershipApplyFragment extends ToolbarFragment implements MediaOperateListener {


    @BindView(R.id.roomEt)
    EditText roomEt;
    @BindView(R.id.postEt)
    EditText postEt;
    @BindView(R.id.orgEt)
    EditText orgEt;
    @BindView(R.id.jobTitleEt)
    EditText jobTitleEt;
    @BindView(R.id.materialTv)
    PureRowTextView materialTv;
    @BindView(R.id.proveCountTv)
    TextView proveCountTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected MultiTypeAdapter adapter;
    /**
     * Holds Media entries in the same order as selectedList, followed by the add tile when it is
     * present.
     */
    protected Items items;


    private final int MAX_COUNT = 10;
    /**
     * Stays null until the picker first returns a result.
     */
    ArrayList<AlbumFile> selectedList = null;

    @Override
    public int layoutRes() {
        return R.layout.frag_membership_apply;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.membership_apply);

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
        // Opens the material type picker with request code 99.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/material/select").build()).navigation(getActivity(),99);
    }

    @Override
    public void onItemClick(int position) {
        Media media = (Media) items.get(position);
        // Only the add tile opens the picker; taps on image tiles do nothing here.
        if (media.last) {
            Album.image(ActivityManager.getInstance().currentActivity())
                    .multipleChoice()
                    .selectCount(MAX_COUNT)
                    .columnCount(4)
                    .checkedList(selectedList)
                    .onResult((requestCode, result) -> {
                        selectedList = result;
                        items.clear();
                        for (AlbumFile albumFile : result) {
                            items.add(new Media(albumFile));
                        }
                        // For example, picking 10 images fills the grid with no add tile, while
                        // picking 7 gives 7 image tiles plus the add tile.
                        if (items.size() < MAX_COUNT) {
                            items.add(new Media(true));
                        }
                        adapter.notifyDataSetChanged();
                        countChange();
                    })
                    .onCancel((requestCode, result) -> {
                    })
                    .start();
        }
    }

    @Override
    public void onItemRemove(int position) {
        if (selectedList != null) {
            boolean isMax = false;
            // At 10 images there is no add tile, so one is appended after the removal. Below 10
            // the tile already exists and must not be added twice.
            if (selectedList.size() == MAX_COUNT) {
                isMax = true;
            }
            // The same position is used for both lists, because image tiles come first and match
            // selectedList index for index.
            selectedList.remove(position);
            items.remove(position);
            adapter.notifyItemRemoved(position);
            if (isMax) {
                items.add(new Media(true));
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
        countChange();
    }

    private void countChange() {
        // Sets the caption with the count appended, for example "(3/10)", styled with the caption
        // color and the caption dimension.
        proveCountTv.setText(StringUtils.formatTextStyle(getResources().getColor(R.color.caption), getResources().getString(R.string.msg_format_membership_photo), getResources().getDimensionPixelSize(R.dimen.caption), "(" + selectedList.size() + "/"+MAX_COUNT+")"));
    }
}
