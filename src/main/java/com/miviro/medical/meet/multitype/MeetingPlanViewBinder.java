/*
 * Shows Plan items as two-column rows in a MultiType list. onCreateViewHolder inflates item_plan
 * into a Holder, whose constructor binds the views and sets a tap handler. onBindViewHolder calls
 * setData on each bind. Neither the handler nor setData reads the Plan, so every row looks the
 * same and only its position decides where a tap goes.
 */
package com.miviro.medical.meet.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.meet.multitype.model.Plan;

import me.drakeet.multitype.ItemViewBinder;

public class MeetingPlanViewBinder extends ItemViewBinder<Plan, MeetingPlanViewBinder.Holder> {
    @Override
    @NonNull
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_plan, parent, false);
        return new Holder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Plan item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.leftTypeTv)
        TextView leftTypeTv;

        @BindView(R.id.leftTitleTv)
        TextView leftTitleTv;

        @BindView(R.id.rightTypeTv)
        TextView rightTypeTv;

        @BindView(R.id.rightTitleTv)
        TextView rightTitleTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The position is read at tap time. The first row in the adapter opens the un-start
            // page, and any other row opens the on-live page. Neither route passes any data.
            itemView.setOnClickListener((v) -> {
                if (getAdapterPosition() == 0)
                    ARouter.getInstance().build(RouteUtils.createFragment("/meet/live/un_start").build()).navigation(itemView.getContext());
                else
                    ARouter.getInstance().build(RouteUtils.createFragment("/meet/on_live").build()).navigation(itemView.getContext());
            });
        }

        /**
         * Writes the same fixed labels and titles on every bind, whatever the item holds.
         */
        void setData(Plan item) {
            leftTypeTv.setText("我的预约");
            leftTitleTv.setText("05-23 12:00  多吃蔬菜水果有哪些好处?");
            rightTypeTv.setText("我的直播");
            rightTitleTv.setText("05-23 12:00  多吃蔬菜水果有哪些好处?");
        }
    }
}
