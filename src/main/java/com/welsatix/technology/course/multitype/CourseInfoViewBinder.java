/*
 * Displays a Course as one row of a MultiType list: the binder inflates the row and, on each bind,
 * passes the item and its optional long-click listener to the holder. The holder sets its click
 * handlers once and reads the last bound item inside them. A tap opens the course detail route
 * with the course id; a long press asks for confirmation and then hands the position and item to
 * the listener.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.NonNull;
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
import com.welsatix.technology.R;
import com.welsatix.technology.course.multitype.model.Course;
import com.welsatix.technology.widget.OnItemLongClickListener;
import com.miviro.base.utils.RouteUtils;

import me.drakeet.multitype.ItemViewBinder;

public class CourseInfoViewBinder extends ItemViewBinder<Course, CourseInfoViewBinder.Holder> {

    /**
     * Stays null with the no-argument constructor, and then a long press shows no delete prompt.
     */
    OnItemLongClickListener longClickListener;

    public CourseInfoViewBinder() {
    }

    public CourseInfoViewBinder(OnItemLongClickListener<Course> longClickListener) {
        this.longClickListener = longClickListener;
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
        /**
         * Rewritten by setData on every bind, since a recycled holder is reused for other courses.
         */
        OnItemLongClickListener<Course> longClickListener;
        Course item;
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
        @BindView(R.id.labelTv)
        TextView labelTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // item is read at tap time, so the route gets the id of the course bound most
            // recently, under the key "data".
            itemView.setOnClickListener(v -> ARouter.getInstance()
                    .build(RouteUtils.createFragment("/course/detail").build())
                    .withString("data", item.id)
                    .navigation(itemView.getContext()));

            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    new AlertDialog.Builder(itemView.getContext())
                            .setMessage(R.string.text_delete_item)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                // Position is read when the user confirms, so it reflects the
                                // row's current place, or RecyclerView.NO_POSITION if the row was
                                // removed meanwhile.
                                longClickListener.item(getAdapterPosition(), item);
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .create()
                            .show();
                }
                // Returning true consumes the long press, so releasing the finger does not also
                // trigger the tap route.
                return true;
            });
        }

        void setData(Course item, OnItemLongClickListener<Course> longClickListener) {
            this.longClickListener = longClickListener;
            this.item = item;
            titleTv.setText(item.courseTitle);
            levelTv.setText(item.getCourseDifficultyName());
            // The count is joined to a fixed suffix, so 12 shows as "12人已学过".
            learnedTv.setText(item.getLearnTimes() + "人已学过");
            if (item.showDesc) {
                descTv.setText(item.getPureGoodDesc());
            } else {
                // Emptied so a recycled row does not keep the previous course's description.
                descTv.setText("");
            }

            Glide.with(itemView.getContext())
                    .load(item.coursePicture)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_course_default)
                            .placeholder(R.drawable.icon_course_default)
                    )
                    .into(avatarIv);

            ratingBar.setRating(item.courseDifficulty);
            if (item.isInPromotionTime()) {
                labelTv.setVisibility(View.VISIBLE);
                labelTv.setText(item.promotionLabel);
            } else {
                // Both branches set visibility because a recycled row may still be visible from an
                // earlier promoted course.
                labelTv.setVisibility(View.GONE);
            }
        }
    }
}
