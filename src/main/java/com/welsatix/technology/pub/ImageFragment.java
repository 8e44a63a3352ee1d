/*
 * Single image page that loads the image URL from an ImageInfo argument into its image view with
 * Glide. When that image is marked as last, tapping it navigates to the /pub/main route and then
 * presses back on the current activity.
 */
package com.welsatix.technology.pub;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welsatix.technology.R;
import com.welsatix.technology.pub.mode.ImageInfo;
import com.miviro.base.BaseFragment;

public class ImageFragment extends BaseFragment {

    /**
     * Stores the ImageInfo under "data", which is the key onViewCreated reads back.
     */
    public static ImageFragment newInstance(ImageInfo imageInfo) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle        arg           = new Bundle();
        arg.putParcelable("data", imageInfo);
        imageFragment.setArguments(arg);
        return imageFragment;
    }

    @Override
    public int layoutRes() {
        return R.layout.frag_image;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.img);
        ImageInfo imageInfo = (ImageInfo) getArguments().getParcelable("data");
        Glide.with(getActivity())
                .load(imageInfo.fileUrl)
                .into(imageView);
        // Only the last image gets a click listener; other images ignore taps.
        if (imageInfo.last) {
            imageView.setOnClickListener(v -> {
                ARouter.getInstance().build(Uri.parse("/pub/main")).navigation(getActivity());
                getActivity().onBackPressed();
            });
        }
    }
}
