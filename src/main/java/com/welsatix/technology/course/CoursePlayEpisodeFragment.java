/*
 * Shows an episode's section images as one banner list inside a course screen, with a zoomable
 * full-screen preview. It reuses CommonListFragment's items and adapter under its own layout,
 * hides the toolbar and starts with a ViewStatus placeholder. setCourseImgs turns the episode's
 * EpisodeImg entries into one BannerModule and replaces the list with it. Tapping an image loads
 * its drawable into previewIv and clicks that view. initPreview configures the view so that
 * dismissing it hides it and saving is offered from the dialog.
 */
package com.welsatix.technology.course;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonListFragment;
import com.welsatix.technology.base.multitype.NoDataViewBinder;
import com.welsatix.technology.base.multitype.mode.BannerModule;
import com.welsatix.technology.base.multitype.mode.ViewStatus;
import com.welsatix.technology.course.multitype.CourseEpisodeViewBinder;
import com.welsatix.technology.course.multitype.CourseImgViewBinder;
import com.welsatix.technology.course.multitype.model.CourseEpisode;
import com.welsatix.technology.course.multitype.model.EpisodeImg;
import com.welsatix.technology.interact.multitype.CourseCommentViewBinder;
import com.welsatix.technology.interact.multitype.model.Comment;
import com.miviro.base.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;
import ozaydin.serkan.com.image_zoom_view.ImageViewZoomConfig;
import ozaydin.serkan.com.image_zoom_view.SaveFileListener;

public class CoursePlayEpisodeFragment extends CommonListFragment{
    boolean needBuy;

    /**
     * Bound from R.id.previewIv by CoursePlayEpisodeFragment_ViewBinding; the tap callback in
     * registerItem and initPreview both rely on it.
     */
    @BindView(R.id.previewIv)
    ImageViewZoom previewIv;

    @Override
    public int layoutRes() {
        return R.layout.frag_common_list_course;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setVisibility(View.GONE);
        // Placeholder shown until setCourseImgs replaces the list.
        items.add(new ViewStatus(""));
        adapter.notifyDataSetChanged();
        initPreview();
    }

    private void initPreview(){
        ImageViewZoomConfig imageViewZoomConfig = new ImageViewZoomConfig();
        // previewIv is hidden again when its dialog closes, so it only appears while an image is
        // being previewed.
        imageViewZoomConfig.setOnDismissListener(()->{
            previewIv.setVisibility(View.GONE);
        });

        // Saving is offered only from the dialog.
        final ImageViewZoomConfig.ImageViewZoomConfigSaveMethod savingMode = ImageViewZoomConfig.ImageViewZoomConfigSaveMethod.onlyOnDialog;
        imageViewZoomConfig.saveProperty(true);
        imageViewZoomConfig.setImageViewZoomConfigSaveMethod(savingMode);
        previewIv.setConfig(imageViewZoomConfig);
        // The save target is a JPEG at quality 100, and its file name is built once here from the
        // current time, for example img_ followed by that millisecond value. The listener shows a
        // success or failure toast.
        previewIv.saveImage(getActivity(),"ImageViewZoom","img_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG, 100, imageViewZoomConfig, new SaveFileListener() {
            @Override
            public void onSuccess(File file) {
                ToastUtils.showShort("保存成功");
            }

            @Override
            public void onFail(Exception exception) {
                ToastUtils.showShort("保存失败");
            }
        });
    }

    @Override
    protected void registerItem() {
        // need_buy is true when the key is missing; instance always sets it.
        needBuy = getArguments().getBoolean("need_buy",true);
        adapter.register(CourseEpisode.class,new CourseEpisodeViewBinder(needBuy));
        adapter.register(Comment.class,new CourseCommentViewBinder());

        adapter.register(ViewStatus.class,new NoDataViewBinder());
        // An image tap loads that drawable into previewIv and then performs a click on it, so the
        // view's own click handling shows the zoom preview configured in initPreview.
        adapter.register(BannerModule.class,new CourseImgViewBinder(drawable -> {
            previewIv.setImageDrawable(drawable);
            previewIv.performClick();
        }));

    }

    /**
     * Module last built by setCourseImgs; it is the one item the list shows after that call.
     */
    BannerModule bannerModule;

    /**
     * Always replaces the list with one banner module. For example, an episode with 3 images gives
     * one item holding 3 banners, while a null episode or null sectionImg gives a module with an
     * empty banner list.
     */
    public void setCourseImgs(CourseEpisode courseEpisode){
        bannerModule = new BannerModule();
        bannerModule.banners = new ArrayList<>();
        if (courseEpisode != null){
            if (courseEpisode.sectionImg != null){
                for (EpisodeImg img : courseEpisode.sectionImg){
                    bannerModule.banners.add(img.getBanner());
                }
            }
        }

        if (bannerModule != null && bannerModule.banners != null){
            items.clear();
            items.add(bannerModule);
            adapter.notifyDataSetChanged();
        }
    }

    public static CoursePlayEpisodeFragment instance(boolean needBuy){
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_buy",needBuy);
        CoursePlayEpisodeFragment fragment = new CoursePlayEpisodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
