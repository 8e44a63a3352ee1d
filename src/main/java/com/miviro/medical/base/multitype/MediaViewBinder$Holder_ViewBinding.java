// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.base.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the holder's picture and remove-button views. The remove button's click goes to
 * onDeleteClick through a DebouncingOnClickListener, which ignores repeated clicks that arrive
 * before it re-enables itself.
 */
public class MediaViewBinder$Holder_ViewBinding implements Unbinder {
  private MediaViewBinder.Holder target;

  /**
   * Holds the remove button so unbind can take its click listener off again.
   */
  private View view2131297219;

  @UiThread
  public MediaViewBinder$Holder_ViewBinding(final MediaViewBinder.Holder target, View source) {
    this.target = target;

    View view;
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
    // The view is fetched once and used for both the field, after a type check, and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onDeleteClick'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.deleteIv = null;

    // Removing the listener stops a click after unbind from calling into a holder whose fields are
    // now null.
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
  }
}
