/*
 * Binds CourseEpisode items into timeline rows of a course's section list. The needBuy flag, fixed
 * when the binder is created, is copied into every Holder. It decides how a row shows its lock
 * state and whether a click goes through. A permitted click posts the episode on the RxBus
 * singleton, and a blocked one shows the unlock-after-buy toast.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.technology.R;
import com.welsatix.technology.course.multitype.model.CourseEpisode;
import com.welsatix.technology.utils.RxBus;
import com.miviro.base.utils.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class CourseEpisodeViewBinder extends ItemViewBinder<CourseEpisode, CourseEpisodeViewBinder.Holder> {
    private boolean needBuy;

    public CourseEpisodeViewBinder(boolean needBuy) {
        this.needBuy = needBuy;

    }

    @NonNull
    @Override
    protected CourseEpisodeViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(layoutInflater.inflate(R.layout.item_course_episode, viewGroup, false), needBuy);
    }

    @Override
    protected void onBindViewHolder(@NonNull CourseEpisodeViewBinder.Holder holder, @NonNull CourseEpisode course) {
        holder.setData(course);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ovalIv)
        ImageView ovalIv;
        @BindView(R.id.episodeTv)
        TextView episodeTv;
        @BindView(R.id.titleTv)
        TextView titleTv;//标题
        @BindView(R.id.statusTv)
        TextView statusTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.topLine)
        View topLine;
        @BindView(R.id.bottomLine)
        View bottomLine;
        CourseEpisode item;
        boolean needBuy;

        /**
         * The click listener reads item, which is only set once setData runs.
         */
        public Holder(View itemView, boolean needBuy) {
            super(itemView);

            this.needBuy = needBuy;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // playNow is set on every click, even when the episode is not posted afterwards.
                // The post happens when freeFlag is 1 or needBuy is false.
                item.playNow = true;
                if (item != null && 1 == item.freeFlag||!needBuy) {
                    RxBus.singleton().post(item);
                } else {
                    ToastUtils.showShort(R.string.text_unlock_after_buy);
                }
            });
        }

        void setData(CourseEpisode item) {
            this.item = item;

            // Hiding the top connector on number 0 and the bottom one on the last episode leaves
            // lines joining only neighbouring rows.
            if (item.number == 0)//第一个item
            {
                topLine.setVisibility(View.GONE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }


            if (item.last)//最后一个item
            {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            titleTv.setText(item.sectionTitle);
            titleTv.setTextColor(getTitleColor(item.isLearn));
            // sectionSort counts from zero, so sectionSort 2 shows 第3节.
            episodeTv.setText("第" + (item.sectionSort + 1) + "节");
            episodeTv.setTextColor(getTitleColor(item.isLearn));

            // A row is locked only when freeFlag is 0 and purchase is needed. Then the status
            // shows the unlock text with a lock icon and the duration is hidden; otherwise the
            // status shows learned or not learned from isLearn, and the duration is visible.
            if (item.freeFlag==0 && needBuy) {
                statusTv.setText(R.string.text_unlock_after_buy);
                statusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_locked, 0, 0, 0);
                timeTv.setVisibility(View.GONE);
            } else {
                statusTv.setText(item.isLearn == 0 ? "未学习" : "已学习");
                timeTv.setVisibility(View.VISIBLE);
            }
            timeTv.setText(item.videoTime);


        }

        private int getTitleColor(int isLearn) {
            // isLearn 1 uses the caption colour; any other value uses the title colour.
            return itemView.getContext().getResources().getColor(isLearn == 1 ? R.color.caption : R.color.title);
        }


    }
}
