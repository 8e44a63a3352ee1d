/*
 * Displays a Comment row with avatar, author, date, decoded text and praise count, and forwards
 * praise taps. The binder hands its optional listener to every holder at creation. setData stores
 * the comment so a later tap can report it together with its current adapter position. Each bind
 * sets the row's text to bold or normal.
 */
package com.welsatix.technology.interact.multitype;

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
import com.welsatix.technology.R;
import com.welsatix.technology.interact.multitype.model.Comment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 评论
 */
public class CommentViewBinder extends ItemViewBinder<Comment, CommentViewBinder.Holder> {

    /**
     * Null with the no-argument constructor, in which case praise taps are ignored.
     */
    private OnPraiseClickListener praiseClick;

    public CommentViewBinder() {
    }

    public CommentViewBinder(OnPraiseClickListener listener) {
        praiseClick = listener;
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
        void click(int position, Comment comment);
    }

    static class Holder extends RecyclerView.ViewHolder {
        OnPraiseClickListener listener;
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.triangleView)
        View triangleView;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.praiseTv)
        TextView praiseTv;

        Comment comment;


        public Holder(View itemView, OnPraiseClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.praiseTv)
        void onPraiseClick() {
            // The comment is null until the first setData, so a tap before that is dropped.
            if (listener != null && comment != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row's
                // position is unknown, for example during a pending removal.
                listener.click(getAdapterPosition(), comment);
            }
        }

        void setData(Comment item) {
            comment = item;
            Glide.with(itemView.getContext())
                 .load(item.createUserImg)
                 .apply(new RequestOptions().error(R.drawable.icon_avatar_gray)
                                            .placeholder(R.drawable.icon_avatar_gray))
                 .into(avatarIv);
            nameTv.setText(item.createUserName);
            dateTv.setText(item.createTime);
            // Decodes percent-encoded content with the platform default charset, so "a%20b+c" is
            // shown as "a b c". A malformed escape makes decode throw IllegalArgumentException.
            commentTv.setText(URLDecoder.decode(item.commentContent));
            praiseTv.setText(String.valueOf(item.likeTime));
            // The praise button appears selected only when isOperate is exactly 1.
            praiseTv.setSelected(item.isOperate == 1);
            // Both branches are needed because holders are recycled: without the else branch, a
            // bold row's style would carry over to the next comment bound to this holder.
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
