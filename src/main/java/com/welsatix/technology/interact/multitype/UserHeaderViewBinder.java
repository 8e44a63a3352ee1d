/*
 * Renders a UserHeader item as one row of a MultiType RecyclerView list. onCreateViewHolder
 * inflates the header layout into a Holder, whose constructor binds all seven view fields through
 * ButterKnife. onBindViewHolder then passes each item to Holder.setData. setData ignores the
 * item's contents and writes the same values every time, so every header row looks alike.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatix.technology.R;
import com.welsatix.technology.interact.multitype.model.UserHeader;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class UserHeaderViewBinder extends ItemViewBinder<UserHeader, UserHeaderViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout's root layout params are resolved against it.
        return new Holder(inflater.inflate(R.layout.item_user_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull UserHeader item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.fansTv)
        TextView fansTv;
        @BindView(R.id.followedTv)
        TextView followedTv;
        @BindView(R.id.followTv)
        TextView followTv;
        @BindView(R.id.roomTv)
        TextView roomTv;
        @BindView(R.id.descTv)
        TextView descTv;

        public Holder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before setData can run; a
            // missing id in item_user_header fails here rather than at bind time.
            ButterKnife.bind(this, itemView);
        }

        // Fills the header with fixed sample values; the item carries no data yet
        void setData(UserHeader item) {
            // followTv is bound but never written here, so it keeps whatever the layout defines.
            avatarIv.setImageResource(R.drawable.icon_topic_default);
            nameTv.setText("张医生");
            fansTv.setText("13");
            followedTv.setText("12");
            roomTv.setText("儿科");
            descTv.setText("该用户很懒，暂无简介");

        }
    }
}
