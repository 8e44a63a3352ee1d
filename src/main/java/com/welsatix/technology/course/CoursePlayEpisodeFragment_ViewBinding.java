/*
 * Connects CoursePlayEpisodeFragment's previewIv field to the ImageViewZoom in the inflated
 * layout, on top of the bindings CommonListFragment_ViewBinding sets up, and clears the field
 * again on unbind.
 */
package com.welsatix.technology.course;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonListFragment_ViewBinding;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

public class CoursePlayEpisodeFragment_ViewBinding extends CommonListFragment_ViewBinding {
  private CoursePlayEpisodeFragment target;

  @UiThread
  public CoursePlayEpisodeFragment_ViewBinding(CoursePlayEpisodeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks R.id.previewIv or if that view is not an ImageViewZoom; the
    // message names the field.
    target.previewIv = Utils.findRequiredViewAsType(source, R.id.previewIv, "field 'previewIv'", ImageViewZoom.class);
  }

  @Override
  public void unbind() {
    CoursePlayEpisodeFragment target = this.target;
    // A second unbind fails fast. The field is cleared before super.unbind so the fragment holds
    // no stale view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewIv = null;

    super.unbind();
  }
}
