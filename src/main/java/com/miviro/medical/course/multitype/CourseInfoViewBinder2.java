/*
 * Binds a Course to a list row showing its picture, title, difficulty, learner count and an
 * optional promotion label, and reacts to taps on the row. The binder creates a Holder per
 * inflated row. onBindViewHolder then passes each Course and the binder's long-click listener into
 * Holder.setData, which stores both for the click handlers set up once in the Holder constructor.
 * A tap routes to the course detail screen with the course id. A long press asks for confirmation
 * and then reports the adapter position and the course to the listener.
 */
package com.miviro.medical.course.multitype;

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
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.widget.OnItemLongClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 课程对象
 */
public class CourseInfoViewBinder2 extends ItemViewBinder<Course, CourseInfoViewBinder2.Holder> {

    /**
     * Stays null when the no-argument constructor is used, in which case Holder shows no delete
     * dialog on long press.
     */
    OnItemLongClickListener longClickListener;

    public CourseInfoViewBinder2() {
    }

    public CourseInfoViewBinder2(OnItemLongClickListener<Course> longClickListener) {
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(inflater.inflate(R.layout.item_course_info2, parent, false));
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
        @BindView(R.id.labelTv)
        TextView labelTv;

        OnItemLongClickListener<Course> longClickListener;
        Course item;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Handlers are set once per holder and read the item field only when they fire, so
            // they act on the course most recently passed to setData.
            itemView.setOnClickListener(v ->
                    ARouter.getInstance().build(RouteUtils.createFragment("/course/detail").build())
                            .withString("data", item.id)
                            .navigation(itemView.getContext()));
            itemView.setOnLongClickListener(v -> {
                // With no listener the press is still consumed by returning true below, but no
                // dialog appears.
                if (longClickListener != null)
                    new AlertDialog.Builder(itemView.getContext())
                            .setMessage(R.string.text_delete_item)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                // getAdapterPosition is read when the user confirms, so it
                                // reflects the row's position at that moment rather than when the
                                // dialog opened.
                                longClickListener.item(getAdapterPosition(), item);
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                return true;
            });
        }

        void setData(Course item, OnItemLongClickListener<Course> longClickListener) {
            this.longClickListener = longClickListener;
            this.item = item;
            titleTv.setText(item.courseTitle);
            levelTv.setText(item.getCourseDifficultyName());
            learnedTv.setText(item.getLearnTimes() + "人已学过");
            descTv.setVisibility(View.GONE);
            if (item.showDesc) {
                descTv.setText(item.getPureGoodDesc());
            } else {
                descTv.setText("");
            }
            // The default course icon shows while the picture loads and also if loading fails.
            Glide.with(itemView.getContext())
                    .load(item.coursePicture)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_course_default)
                            .placeholder(R.drawable.icon_course_default))
                    .into(avatarIv);

            ratingBar.setRating(item.courseDifficulty);
            // Visibility is set in both branches because a recycled row may still carry the label
            // from an earlier course.
            if (item.isInPromotionTime()) {
                labelTv.setVisibility(View.VISIBLE);
                labelTv.setText(item.promotionLabel);
            } else {
                labelTv.setVisibility(View.GONE);
            }
        }
    }

}
