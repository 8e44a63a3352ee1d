// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a LiveUnStartFragment to its inflated layout. The constructor looks up seven views by
 * id and stores them in the fragment's fields. It hooks four of them (back, share, collect, order)
 * to the fragment's click handlers and keeps each clicked view in a field of its own. unbind()
 * undoes this once: it nulls the fragment's view fields, detaches the four listeners and drops the
 * stored views, after which the binding cannot be reused.
 */
public class LiveUnStartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null here is how unbind() detects a second call.
   */
  private LiveUnStartFragment target;

  /**
   * The back view, kept so unbind() can remove its click listener; the three view fields below do
   * the same for share, collect and order.
   */
  private View view2131297104;

  private View view2131297105;

  private View view2131297069;

  private View view2131297107;

  @UiThread
  public LiveUnStartFragment_ViewBinding(final LiveUnStartFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the layout lacks the id or the typed
    // form finds another view type, so a layout edit fails at bind time rather than later.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    // One lookup serves both the backIv field and the onBackClick handler; castView then checks
    // that same view against ImageView.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onBackClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    view2131297104 = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap normally
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onShareClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collectTv, "field 'collectTv' and method 'onCollectClick'");
    target.collectTv = Utils.castView(view, R.id.collectTv, "field 'collectTv'", TextView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderTv, "field 'orderTv' and method 'onOrderClick'");
    target.orderTv = Utils.castView(view, R.id.orderTv, "field 'orderTv'", TextView.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    target.contentWv = Utils.findRequiredViewAsType(source, R.id.contentWv, "field 'contentWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveUnStartFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any later call.
    this.target = null;

    target.headIv = null;
    target.backIv = null;
    target.shareIv = null;
    target.titleTv = null;
    target.collectTv = null;
    target.orderTv = null;
    target.contentWv = null;

    // Each anonymous listener holds the fragment as target; removing them stops the views from
    // reaching the fragment through it.
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
