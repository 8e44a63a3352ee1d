/*
 * Shows a Comment as a list row with avatar, name, date, decoded text and a praise count that is
 * selected when isOperate is 1. ButterKnife.bind in the Holder constructor fills the view fields
 * and routes praiseTv clicks to onPraiseClick. onPraiseClick reports the adapter position and the
 * bound Comment to the optional OnPraiseClickListener passed to the binder. setData stores the
 * comment first, so later clicks refer to the current item. It resets every view, including the
 * typeface, because holders are recycled.
 */
package com.miviro.medical.interact.multitype;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.medical.R;
import com.miviro.medical.interact.multitype.model.Comment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

public class CommentViewBinder extends ItemViewBinder<Comment, CommentViewBinder.Holder> {
    /**
     * Null with the no-arg constructor, in which case praise clicks are ignored.
     */
    private OnPraiseClickListener praiseClick;
    public CommentViewBinder() {
    }

    public CommentViewBinder(OnPraiseClickListener praiseClick) {
        this.praiseClick = praiseClick;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment, parent, false);
        return new Holder(view, praiseClick);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Comment item) {
        holder.setData(item);
    }


    public interface OnPraiseClickListener {
        /**
         * position is the holder's adapter position at click time, which can be
         * RecyclerView.NO_POSITION (-1) while the item is being removed.
         */
        void click(int position, Comment item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Comment comment;
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.triangleView)
        View triangleView;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.praiseTv)
        TextView praiseTv;

        OnPraiseClickListener listener;
        public Holder(View itemView, OnPraiseClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.praiseTv)
        void onPraiseClick() {
            // Both guards are needed: the listener is optional, and comment is null until the
            // first bind.
            if (listener != null && comment != null) {
                listener.click(getAdapterPosition(), comment);
            }
        }

        void setData(Comment item) {
            // Stored before the views are filled so that onPraiseClick reports this item. The
            // content below is URL-decoded with the platform default charset, so a '+' in it
            // becomes a space.
            comment = item;
            //加载头像
            Glide.with(itemView.getContext()).load(item.createUserImg)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_avatar_gray)
                            .placeholder(R.drawable.icon_avatar_gray))
                    .into(avatarIv);
            //姓名
            nameTv.setText(item.createUserName);
            //日期
            dateTv.setText(item.createTime);
            //内容
            commentTv.setText(URLDecoder.decode(item.commentContent));
            //赞数量
            praiseTv.setText(String.valueOf(item.likeTime));
            // Only the exact value 1 selects the praise view; any other value clears the
            // selection.
            praiseTv.setSelected(item.isOperate == 1);

            // Both branches set the typeface explicitly, so a recycled holder does not keep bold
            // text from a previous item.
            if (comment.isBold) {
                dateTv.setTypeface(null, Typeface.BOLD);
                commentTv.setTypeface(null, Typeface.BOLD);
            } else {
                dateTv.setTypeface(null, Typeface.NORMAL);
                commentTv.setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}
