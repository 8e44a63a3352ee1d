/*
 * Shows one image URL from the "src" argument in a zoomable view. Glide loads it into a custom
 * target while a progress indicator is visible. On success the drawable is set and, 200 ms later
 * on the main thread, the progress is hidden and a click is performed on the view; on failure the
 * progress is just hidden. The pending timer is held in a field so that onDestroyView can dispose
 * it.
 */
package com.miviro.medical.pub;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.R;
import com.miviro.medical.pub.mode.ImageInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;
import ozaydin.serkan.com.image_zoom_view.ImageViewZoomConfig;

@Route(path = "/pub/image/preview")
public class ImagePreviewFragment extends ToolbarFragment {

    private Disposable timerDisposable;

    @Override
    public int layoutRes() {
        return R.layout.frag_image_preview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle("预览");

        ImageViewZoom imageView = view.findViewById(R.id.img);

        // The image comes from the "src" string argument, which newInstance also sets.
        String src = getArguments().getString("src");

        showProgress(true);
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(src)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);

                        // Observable.timer runs on the computation scheduler by default, so the
                        // result is moved to the main thread before the view calls.
                        timerDisposable = Observable.timer(200, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    showProgress(false);
                                    imageView.performClick();
                                });

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        showProgress(false);
                    }
                });

        ImageViewZoomConfig imageViewZoomConfig = new ImageViewZoomConfig();
        // Dismissing the zoomed view goes back through the activity's onBackPressed.
        imageViewZoomConfig.setOnDismissListener(() -> getActivity().onBackPressed());
        imageViewZoomConfig.saveProperty(true);

        imageView.setConfig(imageViewZoomConfig);
    }

    @Override
    public void onDestroyView() {
        // The field is null when the image never finished loading; disposing it stops the delayed
        // click from touching a view that no longer exists.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroyView();
    }

    public static ImagePreviewFragment newInstance(ImageInfo imageInfo) {
        ImagePreviewFragment f = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", imageInfo);
        // Both the parcelable and its fileUrl are stored, but this fragment reads only "src".
        args.putString("src", imageInfo.fileUrl);
        f.setArguments(args);
        return f;
    }
}
