/*
 * Shows each Label as a plain text tag in a multitype list; tapping a tag uses ARouter to open the
 * "/interact/topic/result" fragment route with the label's id under "id". The holder keeps the
 * label from its latest bind, so the click handler, which is set once at construction, navigates
 * for whatever label the recycled view currently shows.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;

import me.drakeet.multitype.ItemViewBinder;

public class ChannelViewBinder3 extends ItemViewBinder<Label, ChannelViewBinder3.Holder> {

    public ChannelViewBinder3() {
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_interest, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Label content) {
        holder.setData(content);
    }


    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;
        Label label;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            // label is read when the tap happens rather than when the handler is created. The
            // handler therefore always uses the current binding and needs setData to have run
            // first.
            itemView.setOnClickListener(v -> {
                ARouter.getInstance()
                        .build(RouteUtils.createFragment("/interact/topic/result").build())
                        .withString("id", label.id)
                        .navigation(itemView.getContext());
            });
        }

        void setData(Label channel) {
            this.label = channel;
            textView.setText(channel.name);
        }
    }
}
