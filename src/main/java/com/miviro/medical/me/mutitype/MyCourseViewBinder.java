/*
 * Lists Course items with a picture, title, lecturer and learning progress. Holder.setData stores
 * the bound course, fills the texts, loads the picture with Glide, and clamps the learning rate
 * before showing it in both the progress bar and a formatted text. The click listener, set once in
 * the constructor, reads the stored course when tapped and opens its detail page.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.course.multitype.model.Course;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A course of my course list with how far it has been learned; a tap opens the course.
 */
public class MyCourseViewBinder extends ItemViewBinder<Course, MyCourseViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_my_course, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Course item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.lecturerTv)
        TextView lecturerTv;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.progressTv)
        TextView progressTv;
        /**
         * The course last bound to this row. The click handler reads its id, so the tap opens the
         * course the row shows even after recycling.
         */
        Course item;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Opens the course detail page with the course id as "data", as the other course rows do.
            itemView.setOnClickListener(v -> ARouter.getInstance()
                    .build(RouteUtils.createFragment("/course/detail").build())
                    .withString("data", item.id)
                    .navigation(itemView.getContext()));
        }

        void setData(Course item) {
            this.item = item;
            titleTv.setText(item.courseTitle);
            lecturerTv.setText(item.lecturerName);
            // A missing or failing picture URL shows the default course image, which is also the
            // placeholder while the picture loads.
            Glide.with(itemView.getContext()).load(item.coursePicture)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_course_default)
                            .placeholder(R.drawable.icon_course_default))
                    .into(avatarIv);
            // learnRate is a percentage.
            int rate = Math.max(0, Math.min(100, item.learnRate));
            // Example: a learnRate of 130 shows 100 and -5 shows 0, in both the bar and the text,
            // so the two always agree.
            progressBar.setProgress(rate);
            progressTv.setText(itemView.getResources().getString(R.string.my_course_format_progress, rate));
        }
    }
}
