/*
 * Feedback form with a text box and a grid of at most MAX_COUNT uploaded images. An add tile, a
 * Media marked last, sits at the end of the grid and opens a single-image picker. Each picked
 * image is uploaded at once, and onFileUploadResult inserts it at the front. When the limit is
 * reached the add tile is removed, and a removal brings it back. Publishing sends the text and the
 * uploaded files to FeedbackPresenter.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.interf.MediaOperateListener;
import com.miviro.medical.base.multitype.MediaViewBinder;
import com.miviro.medical.base.multitype.mode.Media;
import com.miviro.medical.me.presenter.FeedbackPresenter;
import com.miviro.medical.utils.StringUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/feedback")
public class FeedbackFragment extends ToolbarFragment implements MediaOperateListener , FeedbackPresenter.View
{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.editText)
    EditText editText;

    protected MultiTypeAdapter adapter;
    protected Items items;
    /**
     * Upper bound on attached images, and the denominator shown in the count label.
     */
    private final int MAX_COUNT = 6;

    FeedbackPresenter presenter;
    /**
     * The most recently picked file. It is held here until its upload result arrives, then its
     * path is replaced with the returned URL.
     */
    private AlbumFile albumFile;

    @Override
    public int layoutRes() {
        return R.layout.frag_feedback;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.text_feedback);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));

        items = new Items();
        adapter = new MultiTypeAdapter();
        // The list starts with only the add tile. Later inserts go to index 0, so the tile stays
        // last.
        items.add(new Media(true));
        adapter.setItems(items);

        adapter.register(Media.class, new MediaViewBinder(this));

        recyclerView.setAdapter(adapter);

        presenter = new FeedbackPresenter(this);

    }

    @OnClick(R.id.publishTv)
    void onPublishClick(){
        // Text must be 4 to 100 characters inclusive; otherwise the box's hint is shown as a
        // toast.
        if(TextUtils.isEmpty(editText.getText()) || editText.getText().length()< 4 || editText.getText().length()> 100)
            ToastUtils.showShort(editText.getHint());
        else if(items == null || items.size() < 1)
            ToastUtils.showShort(R.string.toast_select_images);
        else {
            List<AlbumFile> files = new ArrayList<>();
            // Only real images are sent: the add tile, and any entry without a file, are skipped.
            for (Object object : items){
                if(object instanceof Media) {
                    Media media = (Media) object;
                    if(media.albumFile != null && !media.last)
                        files.add(media.albumFile);
                }
            }
            presenter.load(editText.getText().toString(),files);
        }
    }



    @Override
    public void onItemClick(int position) {
        Media media = (Media) items.get(position);
        // Only the add tile reacts to taps. It opens a single-choice picker, so the result holds
        // one file, and that file is uploaded at once.
        if(media.last) {
            Album.image( ActivityManager.getInstance().currentActivity()).singleChoice()
                    .columnCount(3)
                    .onResult((requestCode, result) -> {
                        albumFile = result.get(0);
                        presenter.uploadFile(albumFile);
                    })
                    .onCancel((requestCode, result) -> {
                    })
                    .start();
        }
    }

    @Override
    public void onItemRemove(int position) {
        if(items != null) {
            // The count excludes the add tile when it is present as the last item.
            int count = items.size();
            Media media = (Media) items.get(items.size() - 1);
            if(media.last) count--;

            // the add button was hidden at the limit, so it comes back after a removal
            boolean isMax = (count == MAX_COUNT);

            // Example: six images with no add tile gives count 6, so isMax is true. After the
            // removal five images remain and an add tile is appended.
            items.remove(position);
            adapter.notifyItemRemoved(position);
            if(isMax) {
                items.add(new Media(true));
                adapter.notifyItemInserted(items.size() - 1);
            }

        }
        countChange();
    }

    private void countChange() {
        // Same counting as onItemRemove, shown as "(count/6)", for example "(3/6)".
        int count = items.size();
        Media media = (Media) items.get(items.size() - 1);
        if(media.last) count--;
        countTv.setText(StringUtils.formatTextStyle(getResources().getColor(R.color.caption),
                getResources().getString(R.string.msg_format_upload_count),
                getResources().getDimensionPixelSize(R.dimen.caption),"("+count+"/"+(MAX_COUNT)+")"));
    }

    @Override
    public void onFileUploadResult(boolean isSuccess, String msg, String url) {
        if(isSuccess && albumFile != null){
            albumFile.setPath(url);
            // Inserted at the front so the add tile stays last.
            items.add(0,new Media(albumFile));

            // Example: five images plus the add tile is six items. After the insert there are
            // seven, 7 - 1 = 6 equals MAX_COUNT, so the last item, the add tile, is removed.
            boolean isMax =(items.size() - 1) == MAX_COUNT;
            if(isMax) items.remove(items.size() - 1);

            adapter.notifyDataSetChanged();
            countChange();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onFeedbackResult(boolean isSuccess, String msg) {
        if(isSuccess)
            getActivity().onBackPressed();
        else
            ToastUtils.showShort(msg);
    }
}
