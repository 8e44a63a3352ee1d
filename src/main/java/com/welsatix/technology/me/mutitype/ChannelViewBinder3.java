/*
 * Shows Label items as plain text chips and opens a topic result screen when one is tapped. Each
 * holder keeps the last bound Label. Its click handler builds an ARouter route through RouteUtils,
 * passes the label's id as the "id" extra, and navigates from the row's own context.
 */
package com.welsatix.technology.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.miviro.base.utils.RouteUtils;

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
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Label item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Label label;
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            Holder holder = this;
            textView = (TextView) itemView;
            // The handler is set once per holder but reads holder.label at click time, so it
            // always uses the Label bound most recently.
            itemView.setOnClickListener(v -> {
                ARouter.getInstance()
                        .build(RouteUtils.createFragment("/interact/topic/result").build())
                        .withString("id", holder.label.id)
                        .navigation(itemView.getContext());
            });
        }

        /**
         * Stores the Label before it can be clicked, because the click handler dereferences it for
         * the id.
         */
        void setData(Label item) {
            label = item;
            textView.setText(item.name);
        }
    }
}
