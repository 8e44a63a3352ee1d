/*
 * Shows one Expert as a card with an image, a name and a description, and opens the expert route
 * when the card is tapped. The holder stores the bound Expert in setData, and its click handler,
 * set once in the constructor, reads that field when tapped so it passes the latest expert.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.R;
import com.welsatix.technology.course.multitype.model.Expert;
import com.miviro.base.utils.RouteUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendExpertViewBinder extends ItemViewBinder<Expert, RecommendExpertViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_recommend_expert, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Expert item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind; passed whole as a Parcelable under the key "data" when the card is
         * tapped.
         */
        Expert expert;
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.descTv)
        TextView descTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> ARouter.getInstance()
                    .build(RouteUtils.createFragment("/course/recommend/expert").build())
                    .withParcelable("data", expert)
                    .navigation(itemView.getContext()));
        }

        void setData(Expert expert) {
            this.expert = expert;
            // des1 is loaded as the image, with the same drawable used while loading and on
            // failure.
            Glide.with(itemView.getContext())
                    .load(expert.des1)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_qq)
                            .placeholder(R.drawable.icon_qq)
                    )
                    .into(avatarIv);
            // des2 and des3 fill the name and description; both are set on every bind so recycled
            // cards never show old text.
            nameTv.setText(expert.des2);
            descTv.setText(expert.des3);
        }
    }

}
