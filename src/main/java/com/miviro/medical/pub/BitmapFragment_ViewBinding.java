/*
 * Binds BitmapFragment to its view. The constructor finds the required img view, casts it into
 * imageView and sends its long clicks to onImageLongClick, keeping the view so that unbind can
 * remove the listener. unbind may run only once; a second call throws because target is already
 * null.
 */
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class BitmapFragment_ViewBinding implements Unbinder {
  private BitmapFragment target;

  private View imgView;

  @UiThread
  public BitmapFragment_ViewBinding(final BitmapFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'imageView' and method 'onImageLongClick'");
    target.imageView = Utils.castView(view, R.id.img, "field 'imageView'", ImageView.class);
    imgView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The returned boolean tells Android whether the long click was consumed, and
        // onImageLongClick always returns true.
        return target.onImageLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BitmapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    imgView.setOnLongClickListener(null);
    imgView = null;
  }
}
