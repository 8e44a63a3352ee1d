/*
 * Collects feedback text and up to six uploaded images and submits them together. The items list
 * holds the uploaded Media entries first; while fewer than MAX_COUNT images are present, it also
 * holds one trailing placeholder marked last, which opens the image picker. A picked image is
 * uploaded at once through the presenter. onFileUploadResult puts the image at the front and drops
 * the placeholder once the limit is reached, and onItemRemove brings the placeholder back when a
 * full list loses an image. countChange recounts the images after each change, and publish sends
 * the text with the files of the non-placeholder entries.
 */
package com.welsatix.technology.me;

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
import com.welsatix.technology.R;
import com.welsatix.technology.base.interf.MediaOperateListener;
import com.welsatix.technology.base.multitype.MediaViewBinder;
import com.welsatix.technology.base.multitype.mode.Media;
import com.welsatix.technology.me.presenter.FeedbackPresenter;
import com.welsatix.technology.utils.StringUtils;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/** 意见反馈 */
@Route(path = "/user/feedback")
public class FeedbackFragment extends ToolbarFragment implements MediaOperateListener, FeedbackPresenter.View {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The image limit; the placeholder does not count toward it.
     */
    private final int MAX_COUNT = 6;

    protected MultiTypeAdapter adapter;
    protected Items items;
    /**
     * The last picked file, kept so onFileUploadResult can attach the uploaded path to it.
     */
    private AlbumFile albumFile;
    FeedbackPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_feedback;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_feedback);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        items = new Items();
        adapter = new MultiTypeAdapter();
        // The list starts with only the placeholder, so the last-index lookups in countChange and
        // onItemRemove have an entry to read.
        items.add(new Media(true));
        adapter.setItems(items);
        adapter.register(Media.class, new MediaViewBinder(this));
        recyclerView.setAdapter(adapter);
        presenter = new FeedbackPresenter(this);
    }

    @OnClick(R.id.publishTv)
    void onPublishClick() {
        // The text must be 4 to 100 characters long, inclusive; otherwise the field hint is shown.
        if (TextUtils.isEmpty(editText.getText()) || editText.getText().length() < 4 || editText.getText().length() > 100) {
            ToastUtils.showShort(editText.getHint());
        } else if (items == null || items.size() < 1) {
            ToastUtils.showShort(R.string.toast_select_images);
        } else {
            List<AlbumFile> mAlbumFiles = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof Media) {
                    Media tp = (Media) item;
                    // Skips the placeholder and any entry that has no file.
                    if (tp.albumFile != null && !tp.last) {
                        mAlbumFiles.add(tp.albumFile);
                    }
                }
            }
            presenter.load(editText.getText().toString(), mAlbumFiles);
        }
    }

    @Override
    public void onItemClick(int position) {
        Media media = (Media) items.get(position);
        // Only the placeholder opens the picker; taps on image tiles do nothing here.
        if (media.last) {
            Album.image(ActivityManager.getInstance().currentActivity())
                    .singleChoice()
                    .columnCount(3)
                    .onResult((requestCode, result) -> {
                        // The picker is single choice, so the result holds one file at index 0.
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
        if (items != null) {
            int count = items.size();
            Media tp = (Media) items.get(items.size() - 1);
            if (tp.last) {//在list最后的是一个空的
                count--;
            }
            // Example: six images and no placeholder give count 6, so full is true. After the
            // removal five images remain and the placeholder is appended again. When a placeholder
            // is present, count is below six and nothing is added.
            boolean full = count == MAX_COUNT;

            items.remove(position);
            adapter.notifyItemRemoved(position);
            if (full) {
                items.add(new Media(true));
                // The tile sits at the last index, size - 1.
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
        countChange();
    }

    private void countChange() {
        int count = items.size();
        Media tp = (Media) items.get(items.size() - 1);
        if (tp.last) {//在list最后的是一个空的
            count--;
        }
        countTv.setText(StringUtils.formatTextStyle(getResources().getColor(R.color.caption),
                getResources().getString(R.string.msg_format_upload_count),
                getResources().getDimensionPixelSize(R.dimen.caption), "(" + count + "/" + MAX_COUNT + ")"));
    }

    @Override
    public void onFileUploadResult(boolean isSuccess, String msg, String path) {
        if (isSuccess && albumFile != null) {
            // The path returned by the upload replaces the file's local path before the image is
            // shown.
            albumFile.setPath(path);
            Media tp = new Media(albumFile);
            items.add(0, tp);
            // Example: five images plus the placeholder make six items. Adding one makes seven; 7
            // - 1 equals MAX_COUNT, so the trailing placeholder is removed.
            boolean full = items.size() - 1 == MAX_COUNT;
            if (full) items.remove(items.size() - 1);
            adapter.notifyDataSetChanged();
            countChange();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onFeedbackResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
