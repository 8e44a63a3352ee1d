// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores the text input on the fragment and puts a debounced click listener on the clear button
 * that calls onClearClick. The button view is kept in a field only so that unbind() can remove the
 * listener. unbind() nulls the target and the input field, then detaches the listener, and it
 * throws if it has already run.
 */
public class InputSaveFragment_ViewBinding implements Unbinder {
  private InputSaveFragment target;

  private View view2131297063;

  @UiThread
  public InputSaveFragment_ViewBinding(final InputSaveFragment target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // Only presence is checked here, since the clear button gets a listener and no field.
    view = Utils.findRequiredView(source, R.id.clearBt, "method 'onClearClick'");
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    // Detaching the listener frees the fragment captured by the anonymous class.
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
  }
}
