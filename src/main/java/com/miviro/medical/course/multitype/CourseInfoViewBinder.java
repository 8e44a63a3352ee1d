/*
 * Renders a Course as a list row with cover, title, difficulty, learner count and an optional
 * promotion label. Tapping a row opens the course detail route with the course id. When the binder
 * is given a long-click listener, a long press asks for delete confirmation and reports the row
 * only after the user confirms. The listener passes from binder to holder on every bind, because
 * holders are created without it.
 */
package com.miviro.medical.course.multitype;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.widget.OnItemLongClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class CourseInfoViewBinder extends ItemViewBinder<Course, CourseInfoViewBinder.Holder> {

    //长按事件
    @Nullable
    OnItemLongClickListener<Course> longClickListener;

    public CourseInfoViewBinder(@Nullable OnItemLongClickListener<Course> longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Without a listener, long presses show no dialog but are still consumed.
     */
    public CourseInfoViewBinder() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_course_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Course item) {
        holder.setData(item, longClickListener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.descTv)
        TextView descTv;
        @BindView(R.id.ratingBar)
        AppCompatRatingBar ratingBar;
        @BindView(R.id.levelTv)
        TextView levelTv;
        @BindView(R.id.learnedTv)
        TextView learnedTv;
        //课程促销标签
        @BindView(R.id.labelTv)
        TextView labelTv;
        Course item;

        //长按事件
        @Nullable
        OnItemLongClickListener<Course> longClickListener;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // item is the course bound last by setData; its id is passed under the "data" key.
            itemView.setOnClickListener(v -> ARouter.getInstance().build(RouteUtils.createFragment("/course/detail")
                    .build())
                    .withString("data", item.id)
                    .navigation(itemView.getContext()));

            // Returns true in every case, which consumes the long press so no tap follows it.
            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    new AlertDialog.Builder(itemView.getContext())
                            .setMessage(R.string.text_delete_item)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                // getAdapterPosition is read when the user confirms, so it gives
                                // the row's position at that moment, not when it was bound.
                                longClickListener.item(getAdapterPosition(), item);
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .create()
                            .show();
                }

                return true;
            });
        }

        void setData(Course item, OnItemLongClickListener<Course> longClickListener) {
            this.longClickListener = longClickListener;
            this.item = item;
            titleTv.setText(item.courseTitle);
            levelTv.setText(item.getCourseDifficultyName());
            // For example, a learn count of 120 shows 120人已学过.
            learnedTv.setText(item.getLearnTimes() + "人已学过");
            // The description is cleared when hidden, because a reused holder would otherwise keep
            // the previous course's text.
            if (item.showDesc) {
                descTv.setText(item.getPureGoodDesc());
            } else {
                descTv.setText("");
            }

            Glide.with(itemView.getContext()).load(item.coursePicture)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_course_default)
                            .placeholder(R.drawable.icon_course_default))
                    .into(avatarIv);

            // The star count comes straight from courseDifficulty.
            ratingBar.setRating(item.courseDifficulty);

            // The label is hidden outside the promotion period so that recycled rows do not keep a
            // stale label.
            if (item.isInPromotionTime()) {
                labelTv.setVisibility(View.VISIBLE);
                labelTv.setText(item.promotionLabel);
            } else {
                labelTv.setVisibility(View.GONE);
            }
        }
    }

}
