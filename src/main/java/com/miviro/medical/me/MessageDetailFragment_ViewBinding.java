// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title, date and web container of MessageDetailFragment. It also binds two buttons:
 * preBt calls onPreClick and nextBt calls onNextClick.
 */
public class MessageDetailFragment_ViewBinding implements Unbinder {
  private MessageDetailFragment target;

  /**
   * These two fields keep the preBt and nextBt views so unbind can detach their listeners without
   * reading the fragment's fields, which it nulls first.
   */
  private View view2131297137;

  private View view2131297015;

  @UiThread
  public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.webLl = Utils.findRequiredViewAsType(source, R.id.webLl, "field 'webLl'", LinearLayout.class);
    // Each button is found once as a View and cast to Button for the field. The same View gets the
    // listener, so the field and the click handler refer to one view.
    view = Utils.findRequiredView(source, R.id.preBt, "field 'preBt' and method 'onPreClick'");
    target.preBt = Utils.castView(view, R.id.preBt, "field 'preBt'", Button.class);
    view2131297137 = view;
    // Debouncing turns a burst of fast taps on preBt into a single onPreClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreClick();
      }
    });
    // Reusing the local variable is harmless because preBt's view is already saved in its own
    // field.
    view = Utils.findRequiredView(source, R.id.nextBt, "field 'nextBt' and method 'onNextClick'");
    target.nextBt = Utils.castView(view, R.id.nextBt, "field 'nextBt'", Button.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dateTv = null;
    target.webLl = null;
    target.preBt = null;
    target.nextBt = null;

    // Each listener holds the fragment through the captured final target, so both are cleared
    // before the saved views are dropped.
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
  }
}
