/*
 * Picture-only variant of the banner page holder. It inflates view_banner_info2, hides the text
 * view, and loads each Banner's picture so that all of it fits inside the image view.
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

public class BannerViewHolderCreator2 implements CBViewHolderCreator {
    @Override
    public LocalImageHolderView createHolder() {
        return new LocalImageHolderView();
    }

    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<Banner> {

        /**
         * 图片对象
         */
        private ImageView image;
        private TextView textView;

        @Override
        public View createView(Context context) {
            //1.初始化布局view
            View root = LayoutInflater.from(context).inflate(R.layout.view_banner_info2, null, false);
            image = root.findViewById(R.id.imageView);
            textView = root.findViewById(R.id.textView);
            // GONE removes the text from the layout; UpdateUI still sets the name, but it stays
            // hidden.
            textView.setVisibility(View.GONE);
            return root;
        }

        @Override
        public void UpdateUI(Context context, final int position, Banner menu) {
            //2.更新view的UI
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(menu.picture).apply(new RequestOptions()
                    .error(R.drawable.icon_interact_default)
                    .placeholder(R.drawable.icon_interact_default)).into(image);
            textView.setText(menu.name);
        }
    }

}
