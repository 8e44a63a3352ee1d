/*
 * Shows one image whose ImageInfo comes from the "data" parcelable argument that newInstance sets;
 * onViewCreated loads its fileUrl into the img view with Glide, tied to the host activity.
 */
package com.miviro.medical.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miviro.base.BaseFragment;
import com.miviro.medical.R;
import com.miviro.medical.pub.mode.ImageInfo;

public class ImageFragment extends BaseFragment {

    @Override
    public int layoutRes() {
        return R.layout.frag_image;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.img);

        // A fragment created without newInstance has no "data" argument, and reading info.fileUrl
        // then fails with a null pointer.
        ImageInfo info = getArguments().getParcelable("data");

        Glide.with(getActivity())
                .load(info.fileUrl)
                .into(imageView);

    }

    public static ImageFragment newInstance(ImageInfo imageInfo) {
        ImageFragment f = new ImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", imageInfo);
        f.setArguments(args);
        return f;
    }
}
