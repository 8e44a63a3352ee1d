/*
 * Lists private-letter conversations from PersonalLetter items. setData stores the item, fills the
 * name, the last message and its time, loads the avatar with Glide, and shows or hides the unread
 * badge. The click listener, set once per holder, reads the stored item when tapped and starts the
 * chat screen with its id, passing null for the other two arguments of ChatActivity.start.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.medical.R;
import com.miviro.medical.me.act.ChatActivity;
import com.miviro.medical.me.mutitype.mode.PersonalLetter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A private-letter conversation: the other side's avatar and name, the last message, its time and
 * the unread count. A tap opens the chat with that IM account.
 */
public class PersonalLetterViewBinder extends ItemViewBinder<PersonalLetter, PersonalLetterViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_personal_letter, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PersonalLetter item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatarIv)
        ImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.countTv)
        TextView countTv;
        /**
         * The conversation last bound to this row. The click handler reads it, so a recycled row
         * opens the chat it currently shows.
         */
        PersonalLetter item;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // id is the IM account of the other side.
            itemView.setOnClickListener(v -> ChatActivity.start(itemView.getContext(), item.id, null, null));
        }

        void setData(PersonalLetter item) {
            this.item = item;
            nameTv.setText(item.name);
            contentTv.setText(item.content);
            timeTv.setText(item.getDateTime());
            // The default avatar shows while the image loads, and also when the URL is null or
            // fails.
            Glide.with(itemView.getContext()).load(item.url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_avatar_default)
                            .error(R.drawable.icon_avatar_default))
                    .into(avatarIv);
            // Counts above 99 show as "99+".
            countTv.setVisibility(item.unReadCount > 0 ? View.VISIBLE : View.GONE);
            // Example: 5 shows "5" and 150 shows "99+". A count of 0 or below hides the badge, but
            // its text is still set.
            countTv.setText(item.unReadCount > 99 ? "99+" : String.valueOf(item.unReadCount));
        }
    }
}
