/*
 * Cells are inflated from item_media and get the listener given to the binder. A tap on a cell
 * reports onItemClick, and a tap on its remove icon reports onItemRemove, each with the holder's
 * current adapter position. setData picks the look from the Media's last and editMode flags. The
 * last cell shows the camera icon centered; the others load albumFile's path through Glide with a
 * placeholder that also serves on error.
 */
package com.miviro.medical.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.medical.R;
import com.miviro.medical.base.interf.MediaOperateListener;
import com.miviro.medical.base.multitype.mode.Media;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One cell of a photo grid. The Media marked last is the "add photo" cell; the others show their
 * picture with a remove button while the grid can be edited.
 */
public class MediaViewBinder extends ItemViewBinder<Media, MediaViewBinder.Holder> {

    /**
     * May be null; both click handlers check it, so cells then ignore taps.
     */
    private MediaOperateListener listener;

    public MediaViewBinder(MediaOperateListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_media, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Media item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageIv)
        ImageView imageIv;
        @BindView(R.id.deleteIv)
        ImageView deleteIv;
        MediaOperateListener listener;

        public Holder(View itemView, MediaOperateListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            // Positions are read at click time, so they stay right after cells are removed.
            itemView.setOnClickListener(v -> {
                // NO_POSITION occurs while a cell is being removed or not yet laid out; such taps
                // are dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

        @OnClick(R.id.deleteIv)
        void onDeleteClick() {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemRemove(getAdapterPosition());
            }
        }

        void setData(Media item) {
            if (item.last) {
                // A read-only grid without photos shows nothing in place of the add cell.
                itemView.setVisibility(item.editMode ? View.VISIBLE : View.INVISIBLE);
                // Cancels any load left from when this recycled view showed a photo, so it cannot
                // overwrite the camera icon.
                Glide.with(itemView.getContext()).clear(imageIv);
                imageIv.setScaleType(ImageView.ScaleType.CENTER);
                imageIv.setImageResource(R.drawable.icon_camera);
                deleteIv.setVisibility(View.GONE);
            } else {
                // Visibility is set on both branches because holders are reused: a photo cell may
                // earlier have been an invisible add cell.
                itemView.setVisibility(View.VISIBLE);
                imageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A null albumFile loads a null model, which Glide shows as the error drawable
                // here.
                Glide.with(itemView.getContext())
                        .load(item.albumFile == null ? null : item.albumFile.getPath())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_interact_default)
                                .error(R.drawable.icon_interact_default))
                        .into(imageIv);
                // The remove button shows only while editing.
                deleteIv.setVisibility(item.editMode ? View.VISIBLE : View.GONE);
            }
        }
    }
}
