/*
 * Renders MeetingInfo items as list rows through the MultiType adapter. onCreateViewHolder
 * inflates the row and builds a Holder. onBindViewHolder then passes the item and the binder's two
 * listeners into Holder.setData. The click handlers, attached once in the Holder constructor, read
 * whatever setData stored last. Each public constructor sets only one listener and leaves the
 * other null, so a binder built with one of them ignores the other gesture's callback.
 */
package com.miviro.medical.meet.multitype;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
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
import com.miviro.medical.meet.multitype.model.MeetingInfo;
import com.miviro.medical.widget.OnItemClickListener;
import com.miviro.medical.widget.OnItemLongClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class MeetingInfoViewBinder extends ItemViewBinder<MeetingInfo, MeetingInfoViewBinder.Holder> {
    @Override
    @NonNull
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_meeting_info, parent, false);
        return new Holder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull MeetingInfo item) {
        holder.setData(item,longClickListener,onItemClickListener);
    }

    OnItemLongClickListener<MeetingInfo> longClickListener;
    OnItemClickListener onItemClickListener;
    static class Holder extends RecyclerView.ViewHolder
    {
        MeetingInfo item;
        @BindView(R.id.topicTv)
        TextView topicTv;
        @BindView(R.id.authorTv)
        TextView authorTv;
        @BindView(R.id.dateTv)
        TextView dateTv;

        @BindView(R.id.joinCountTv)
        TextView joinCountTv;

        @BindView(R.id.bgIv)
        ImageView bgIv;

        OnItemLongClickListener<MeetingInfo> longClickListener;
        OnItemClickListener onItemClickListener;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // The handlers read item and the listeners at click time, so a recycled row acts on
            // its current binding. A meeting whose schedule is not STARTED opens the un-start page
            // with its id as "data". A started meeting reports its adapter position to
            // onItemClickListener, if one was given.
            itemView.setOnClickListener((v)->{
                if(!"STARTED".equals(item.conferenceSchedule)) {
                    ARouter.getInstance().build(RouteUtils.createFragment("/meet/live/un_start").build()).withString("data",item.id).navigation(itemView.getContext());
                }else
                {
                    if(onItemClickListener!=null)
                        onItemClickListener.item(getAdapterPosition());
                }
            });

            // A long press asks for confirmation first. Only the positive button hands the
            // position and the item to longClickListener. The handler returns true either way, so
            // the press is consumed even when there is no listener and no dialog appears.
            itemView.setOnLongClickListener((v)->{
                if(longClickListener!=null)
                    new AlertDialog.Builder(itemView.getContext()).setMessage(R.string.text_delete_item).setPositiveButton(R.string.sure, (dialog, which) -> {
                        dialog.dismiss();
                        longClickListener.item(getAdapterPosition(),item);
                    }).setNegativeButton(R.string.cancel,(d,w)->d.dismiss()).create().show();
                return true;
            });
        }

        /**
         * Runs on every bind. It stores the listeners and the item for the click handlers before
         * filling the views.
         */
        void setData(MeetingInfo item,OnItemLongClickListener<MeetingInfo> longClickListener,OnItemClickListener onItemClickListener)
        {
            this.onItemClickListener = onItemClickListener;
            this.longClickListener = longClickListener;
            this.item = item;
            topicTv.setText(item.conferenceTitle);
            authorTv.setText(item.lecturerName);
           dateTv.setText(item.conferenceStart);

            // Glide shows the default meeting icon while the cover loads and also when loading
            // fails.
            Glide.with(itemView.getContext()).load(item.conferenceCover)
                    .apply(new RequestOptions().error(R.drawable.icon_metting_default)
                    .placeholder(R.drawable.icon_metting_default)).into(bgIv);

            // The join-count line is visible only for STARTED meetings. Otherwise it is set to
            // GONE, so it takes no space. Its text is fixed and is not read from the item.
            if("STARTED".equals(item.conferenceSchedule))
            {
                joinCountTv.setText("直播中    0人参与");
                joinCountTv.setVisibility(View.VISIBLE);
            }else
                joinCountTv.setVisibility(View.GONE);
        }
    }

    public MeetingInfoViewBinder(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MeetingInfoViewBinder(OnItemLongClickListener<MeetingInfo> onItemLongClickListener) {
        this.longClickListener = onItemLongClickListener;
    }
}
