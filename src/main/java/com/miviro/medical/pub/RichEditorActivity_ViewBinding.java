// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.base.widget.CenterToolbar;
import com.miviro.base.widget.richeditor.RichEditor;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills RichEditorActivity's toolbar, richEditor and actionRv fields from the layout, and nulls
 * them again in unbind.
 */
public class RichEditorActivity_ViewBinding implements Unbinder {
  private RichEditorActivity target;

  @UiThread
  public RichEditorActivity_ViewBinding(RichEditorActivity target) {
    // The decor view covers the whole window, so this has to run after setContentView for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichEditorActivity_ViewBinding(RichEditorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CenterToolbar.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    target.actionRv = Utils.findRequiredViewAsType(source, R.id.actionRv, "field 'actionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichEditorActivity target = this.target;
    // Because target is cleared on the next line, a second unbind fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.richEditor = null;
    target.actionRv = null;
  }
}
