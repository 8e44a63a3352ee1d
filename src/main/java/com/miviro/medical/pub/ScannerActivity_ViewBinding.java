// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.base.widget.CenterToolbar;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects ScannerActivity's toolbar and preview SurfaceView to their layout ids; unbind drops
 * both references.
 */
public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // Searches the window's decor view, which holds the layout that onCreate sets before calling
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CenterToolbar.class);
    // ScannerActivity reads the holder of previewSv right after binding, so this field is set
    // before that use.
    target.previewSv = Utils.findRequiredViewAsType(source, R.id.previewSv, "field 'previewSv'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    // The first unbind clears target, so calling it again is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.previewSv = null;
  }
}
