/*
 * Zoomable preview of the image URL passed in the "src" argument, under the title "Preview". A
 * progress indicator shows while Glide loads. On success the drawable is set, and after 200 ms the
 * progress is hidden and a click is performed on the zoom view. On failure the progress is only
 * hidden. Dismissing the zoom view presses back on the activity.
 */
package com.welsatix.technology.pub;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welsatix.technology.R;
import com.welsatix.technology.pub.mode.ImageInfo;
import com.miviro.base.ToolbarFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;
import ozaydin.serkan.com.image_zoom_view.ImageViewZoomConfig;

@Route(path = "/pub/image/preview")
public class ImagePreviewFragment extends ToolbarFragment {

    /**
     * Stores both the ImageInfo and its fileUrl. Only "src" is read by this fragment, so a route
     * opening it needs just that string.
     */
    public static ImagePreviewFragment newInstance(ImageInfo info) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle               b        = new Bundle();
        b.putParcelable("data", info);
        b.putString("src", info.fileUrl);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int layoutRes() {
        return R.layout.frag_image_preview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("预览");
        ImageViewZoom imageView = view.findViewById(R.id.img);
        String        src       = getArguments().getString("src");
        showProgress(true);
        Glide.with(getActivity())
                .load(src)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        // The RxJava timer emits on a background scheduler by default, so
                        // observeOn moves the progress and click calls back to the main thread.
                        Observable.timer(200, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Consumer<Long>) aLong -> {
                                    showProgress(false);
                                    // Triggers the zoom view's own click handling once the image
                                    // is already in place.
                                    imageView.performClick();
                                });

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        showProgress(false);
                    }
                });
        // The dismiss listener ties closing the zoom view to leaving this screen.
        ImageViewZoomConfig config = new ImageViewZoomConfig();
        config.setOnDismissListener(() -> getActivity().onBackPressed());
        config.saveProperty(true);
        imageView.setConfig(config);
    }
}
