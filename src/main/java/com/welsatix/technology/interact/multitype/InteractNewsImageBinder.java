/*
 * Renders InteractNews entries as rows of the item_interact_image layout in a MultiType list.
 * onCreateViewHolder inflates a row and wraps it in a Holder. onBindViewHolder hands each item and
 * the binder's long-click listener to Holder.setData. The Holder registers its click and
 * long-click handlers once, at creation, and they read item and longClickListener from fields when
 * they fire, so rebinding a recycled holder retargets them without adding new listeners. setData
 * fills the views with fixed texts, images and counts; the item itself reaches only the long-click
 * callback.
 */
package com.welsatix.technology.interact.multitype;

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
import com.welsatix.technology.R;
import com.welsatix.technology.interact.multitype.model.InteractNews;
import com.welsatix.technology.widget.OnItemLongClickListener;
import com.miviro.base.utils.RouteUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class InteractNewsImageBinder extends ItemViewBinder<InteractNews, InteractNewsImageBinder.Holder> {
    /**
     * Raw-typed field, null when the no-argument constructor is used; with null, no Holder shows
     * the delete dialog.
     */
    OnItemLongClickListener longClickListener;

    public InteractNewsImageBinder() {
    }

    public InteractNewsImageBinder(OnItemLongClickListener<InteractNews> longClickListener) {
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here would
        // give the view a parent too early.
        View view = inflater.inflate(R.layout.item_interact_image, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull InteractNews item) {
        holder.setData(item, longClickListener);
    }


    static class Holder extends RecyclerView.ViewHolder {

        InteractNews item;
        OnItemLongClickListener<InteractNews> longClickListener;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.collectTv)
        TextView collectTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.readTv)
        TextView readTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every row opens the same topic detail route, and no item data is sent with it.
            itemView.setOnClickListener(view -> {
                ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/detail").build())
                        .navigation(itemView.getContext());
            });

            // Returning true consumes the long press even with no listener, so a plain click does
            // not also fire after it.
            itemView.setOnLongClickListener(view -> {
                if (longClickListener != null) {

                    new AlertDialog.Builder(itemView.getContext())
                            .setMessage(R.string.text_delete_item)
                            .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                // getAdapterPosition is read when the user confirms, not when the
                                // dialog opens. If the row has left the adapter by then, it
                                // returns RecyclerView.NO_POSITION (-1).
                                longClickListener.item(getAdapterPosition(), item);
                            })
                            .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
                }
                return true;
            });
        }

        void setData(InteractNews item, OnItemLongClickListener<InteractNews> longClickListener) {
            // Stored for the handlers registered in the constructor, which run later and read
            // these fields.
            this.longClickListener = longClickListener;
            this.item = item;

            // These texts and counts are constants, so every row shows the same content whatever
            // item is passed.
            titleTv.setText("多吃蔬菜水果有哪些好处?");
            contentTv.setText("蔬菜中的纤维质不能被人体的肠胃所吸收，但本身会吸收大量的水分，来增加粪便形成的软度，有益排便。多吃纤维质可以促…");

            iv.setImageResource(R.drawable.icon_interact_default);
            avatarIv.setImageResource(R.drawable.icon_qq);
            collectTv.setText("233");
            readTv.setText("233");
            commentTv.setText("233");
        }

    }
}
