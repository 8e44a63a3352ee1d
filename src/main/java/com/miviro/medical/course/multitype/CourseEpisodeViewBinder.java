/*
 * Renders one course episode per row and starts playback on tap. needBuy is fixed per binder and
 * handed to every holder it creates. setData decides each row's separators, colors and lock state
 * from the bound CourseEpisode. A tap either posts the episode on RxBus or shows the
 * unlock-after-buy message.
 */
package com.miviro.medical.course.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.course.multitype.model.CourseEpisode;
import com.miviro.medical.utils.RxBus;

import me.drakeet.multitype.ItemViewBinder;

public class CourseEpisodeViewBinder extends ItemViewBinder<CourseEpisode, CourseEpisodeViewBinder.Holder> {

    /**
     * When true, episodes that are not free are shown locked and the click handler refuses them.
     */
    private boolean needBuy;

    public CourseEpisodeViewBinder(boolean needBuy) {
        this.needBuy = needBuy;
    }

    @NonNull
    @Override
    protected CourseEpisodeViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CourseEpisodeViewBinder.Holder(inflater.inflate(R.layout.item_course_episode, parent, false), needBuy);
    }

    @Override
    protected void onBindViewHolder(@NonNull CourseEpisodeViewBinder.Holder holder, @NonNull CourseEpisode item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ovalIv)
        ImageView ovalIv;
        @BindView(R.id.episodeTv)
        TextView episodeTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.statusTv)
        TextView statusTv;
        @BindView(R.id.timeTv)
        TextView timeTv;

        @BindView(R.id.topLine)
        View topLine;
        @BindView(R.id.bottomLine)
        View bottomLine;
        /**
         * Set by setData on each bind. The click listener reads it, so a tap acts on whatever
         * episode the holder shows at that moment.
         */
        CourseEpisode item;
        boolean needBuy;

        public Holder(View itemView, boolean needBuy) {
            super(itemView);
            this.needBuy = needBuy;
            ButterKnife.bind(this, itemView);

            //点击事件
            itemView.setOnClickListener(v -> {
                // Posts the item when it is free (freeFlag 1) or when the list does not require
                // purchase. playNow is set to true on the item before that check.
                item.playNow = true;
                //免费或无需购买
                if (item != null && 1 == item.freeFlag || !needBuy) {
                    //播放
                    RxBus.singleton().post(item);
                } else {
                    //提示购买
                    ToastUtils.showShort(R.string.text_unlock_after_buy);
                }
            });
        }

        void setData(CourseEpisode item){
            this.item = item;

            //顶部线
            if (item.number == 0) {
                // The first episode (number 0) gets no line above it, and an episode marked last
                // gets no line below it.
                topLine.setVisibility(View.GONE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }

            //底部线
            if (item.last) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            titleTv.setText(item.sectionTitle);
            titleTv.setTextColor(getTitleColor(item.isLearn));

            // sectionSort is zero-based: sectionSort 0 shows 第1节 and 4 shows 第5节.
            episodeTv.setText("第" + (item.sectionSort + 1) + "节");
            episodeTv.setTextColor(getTitleColor(item.isLearn));

            // Locked rows show the unlock text with a lock icon and hide the duration. Otherwise
            // the learned state is shown and the icon is cleared, which matters because holders
            // are reused.
            if (item.freeFlag == 0 && needBuy) {
                statusTv.setText(R.string.text_unlock_after_buy);
                statusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_locked, 0, 0, 0);
                timeTv.setVisibility(View.GONE);
            } else {
                statusTv.setText(item.isLearn == 0 ? "未学习": "已学习");
                statusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                timeTv.setVisibility(View.VISIBLE);
            }
            timeTv.setText(item.videoTime);
        }

        private int getTitleColor(int state) {
            // isLearn 1 uses the caption color; any other value uses the title color.
            return itemView.getContext().getResources().getColor(state == 1 ? R.color.caption: R.color.title);
        }
    }
}
