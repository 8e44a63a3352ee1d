// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores the text input and the publish button in the fragment's fields, and unbind() nulls both.
 * The button is bound only as a field here, with no listener attached, so the fragment wires its
 * clicks itself. A missing id or a wrong view type throws during binding. A repeat unbind() throws
 * because the target is cleared first.
 */
public class PublishDiscussFragment_ViewBinding implements Unbinder {
  private PublishDiscussFragment target;

  @UiThread
  public PublishDiscussFragment_ViewBinding(PublishDiscussFragment target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.publishBt = Utils.findRequiredViewAsType(source, R.id.publishBt, "field 'publishBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDiscussFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.publishBt = null;
  }
}
