/*
 * Renders MeetingInfo items as my-order rows. onCreateViewHolder inflates the row and builds a
 * Holder, and onBindViewHolder stores the item through setData. The tap handler set in the Holder
 * constructor reads the stored item to open its detail page.
 */
package com.miviro.medical.meet.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.meet.multitype.model.MeetingInfo;

import me.drakeet.multitype.ItemViewBinder;

public class MyOrderMeetViewBinder extends ItemViewBinder<MeetingInfo, MyOrderMeetViewBinder.Holder> {

    @Override
    @NonNull
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without a parent, so the root layout params from the XML are not
        // applied. The next line supplies RecyclerView params that fill the parent in both
        // directions.
        View root = inflater.inflate(R.layout.item_meet_my_order, null, false);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull MeetingInfo item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.typeTv)
        TextView typeTv;
        @BindView(R.id.orderContentTv)
        TextView contentTv;
        MeetingInfo meetingInfo;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener((v)->{
                // A tap before any bind, or on an item without an id, does nothing. Otherwise the
                // un-start page opens with the id as "data", navigated from the activity that
                // ActivityManager reports as current.
                if (null == meetingInfo || TextUtils.isEmpty(meetingInfo.id)) {
                    return;
                }
                    ARouter.getInstance().build(RouteUtils.createFragment("/meet/live/un_start").build()).withString("data", meetingInfo.id).navigation(ActivityManager.getInstance().currentActivity());
            });
        }
        void setData(MeetingInfo item)
        {
            meetingInfo = item;
            contentTv.setText(item.getMyMeetInfo());
            // Only the type "my_live" gets the live label. Any other value, null included, shows
            // the my-order string.
            if ("my_live".equals(item.type)) {
                typeTv.setText("我的直播");
            } else {
                typeTv.setText(R.string.text_my_order);
            }
        }
    }
}
