/*
 * Supplies ConvenientBanner pages that show a Banner's picture and its name. createHolder returns
 * a new LocalImageHolderView. createView inflates view_banner_info and keeps its image and text
 * views in fields, and UpdateUI fills those views from one Banner.
 */
package com.welsatix.technology.me.mutitype.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.Banner;

public class BannerViewHolderCreator implements CBViewHolderCreator {
    @Override
    public LocalImageHolderView createHolder() {
        return new LocalImageHolderView();
    }

    /**
     * An inner class, so each holder keeps a reference to the creator that made it.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<Banner> {

        /**
         * 图片对象
         */
        private ImageView image;
        private TextView textView;

        @Override
        public View createView(Context context) {
            //1.初始化布局view
            View root = LayoutInflater.from(context).inflate(R.layout.view_banner_info, null, false);
            image = root.findViewById(R.id.imageView);
            textView = root.findViewById(R.id.textView);
            // This default is replaced in UpdateUI by the Banner's own scaleType.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return root;
        }

        @Override
        public void UpdateUI(Context context, final int position, Banner menu) {
            //2.更新view的UI
            image.setScaleType(menu.scaleType);
            // centerCrop crops the loaded bitmap itself, so the picture fills the view by
            // cropping, whatever scaleType the Banner set.
            Glide.with(context).load(menu.picture).apply(new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.icon_interact_default)
                    .placeholder(R.drawable.icon_interact_default)).into(image);
            textView.setText(menu.name);
        }
    }

}
