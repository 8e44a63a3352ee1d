/*
 * Supplies page holders for a ConvenientBanner. Each holder inflates a view containing an image
 * and a caption in createView and keeps references to both. UpdateUI then refills them for each
 * page's Banner, setting the scale type from the data and loading the picture with Glide.
 */
package com.miviro.medical.me.mutitype.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.Banner;

public class BannerViewHolderCreator implements CBViewHolderCreator {
    @Override
    public LocalImageHolderView createHolder() {
        // A new holder is returned per call, so each page keeps its own view references.
        return new LocalImageHolderView();
    }

    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<Banner> {
        private TextView textView;
        private ImageView image;

        @Override
        public View createView(Context context) {
            // Inflating with a null parent means the root's layout params are not taken from a
            // parent.
            View rootView = LayoutInflater.from(context).inflate(R.layout.view_banner_info, null, false);
            image = (ImageView) rootView.findViewById(R.id.imageView);
            textView = (TextView)rootView.findViewById(R.id.textView);
            // This initial scale type is replaced by data.scaleType on each UpdateUI call.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return rootView;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner data) {
            image.setScaleType(data.scaleType);
            Glide.with(context).load(data.picture).apply(new RequestOptions().error(R.drawable.icon_interact_default)
                    .placeholder(R.drawable.icon_interact_default)).into(image);
            textView.setText(data.name);
        }
    }

}
