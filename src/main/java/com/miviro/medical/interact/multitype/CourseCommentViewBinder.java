/*
 * Renders a Comment as a course review row with avatar, name, date, raw comment text and a score
 * line. The Holder binds its views through ButterKnife once, when it is created. setData
 * overwrites each view on every bind, so recycled holders show no stale data. Unlike
 * CommentViewBinder, it has no click handling, does not keep the bound item and does not
 * URL-decode the content.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.medical.R;
import com.miviro.medical.interact.multitype.model.Comment;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 描述：课程评价
 */

public class CourseCommentViewBinder extends ItemViewBinder<Comment, CourseCommentViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout must contain every id the Holder binds, or ButterKnife.bind throws during
        // construction.
        View view = inflater.inflate(R.layout.item_course_comment, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Comment item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.rateTv)
        TextView rateTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(Comment item) {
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
            commentTv.setText(item.commentContent);

            // The score is turned into text and parsed with Float.parseFloat, so a score of 4
            // displays as "评分：4.0" and 4.5 as "评分：4.5".
            rateTv.setText("评分：" + Float.parseFloat(item.score + ""));
        }
    }
}
