/*
 * Binds an Expert to a row showing an image loaded from des1 and two lines of text from des2 and
 * des3, and opens an expert screen on tap. The Holder sets its click handler once in its
 * constructor. That handler reads the expert field that setData updates on each bind, so the
 * screen receives the expert currently shown, passed as a Parcelable under the key data.
 */
package com.miviro.medical.course.multitype;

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
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.course.multitype.model.Expert;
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
        @BindView(R.id.avatarIv)
        QMUIRadiusImageView avatarIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.descTv)
        TextView descTv;

        /**
         * Set by setData and stays null until the first bind.
         */
        Expert expert;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                ARouter.getInstance().build(RouteUtils.createFragment("/course/recommend/expert").build())
                        .withParcelable("data", expert)
                        .navigation(itemView.getContext());
            });

        }

        void setData(Expert expert) {
            this.expert = expert;
            // The icon_qq drawable shows while the image loads and also if loading fails.
            Glide.with(itemView.getContext())
                    .load(expert.des1)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_qq)
                            .placeholder(R.drawable.icon_qq))
                    .into(avatarIv);
            // Both text views are set on every bind, so a recycled row does not keep an earlier
            // expert's text.
            nameTv.setText(expert.des2);
            descTv.setText(expert.des3);
        }
    }

}
