/*
 * Renders a UserHeader as a profile card inside a MultiType list. onCreateViewHolder inflates the
 * item layout into a Holder, whose constructor fills its view fields through ButterKnife.
 * onBindViewHolder then hands each item to Holder.setData.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miviro.medical.R;
import com.miviro.medical.interact.multitype.model.UserHeader;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class UserHeaderViewBinder extends ItemViewBinder<UserHeader, UserHeaderViewBinder.Holder> {

	@NonNull
	@Override
	protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// attachToRoot is false because the RecyclerView adds the item view itself.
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
			// Binding right after super fills the annotated fields before any setData call can use
			// them.
			ButterKnife.bind(this, itemView);
		}

		void setData(UserHeader item) {
			// The item argument is not read; every card gets the same fixed literals, and followTv
			// is not set here, so it keeps whatever the layout gives it.
			avatarIv.setImageResource(R.drawable.icon_topic_default);
			nameTv.setText("王医生");
			fansTv.setText("13");
			followedTv.setText("12");
			roomTv.setText("儿科");
			descTv.setText("该用户很懒，暂无简介");
		}
	}
}
