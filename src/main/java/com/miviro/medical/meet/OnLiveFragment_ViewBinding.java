// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.miviro.medical.widget.MyVideoPlayer;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OnLiveFragment to its layout. The player, comment list and comment box are looked up into
 * fields; collectTv is both a field and the trigger of onCollectClick, and sendTv only triggers
 * onSendClick. The two clicked views are kept here so that unbind(), which may run only once, can
 * detach their listeners after clearing the four fields.
 */
public class OnLiveFragment_ViewBinding implements Unbinder {
  private OnLiveFragment target;

  /**
   * Held for collectTv's listener, apart from the fragment's own collectTv field, which unbind()
   * nulls.
   */
  private View view2131297069;

  /**
   * The sendTv view, kept only for removing its listener.
   */
  private View view2131297155;

  @UiThread
  public OnLiveFragment_ViewBinding(final OnLiveFragment target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", MyVideoPlayer.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.commentEt, "field 'commentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.collectTv, "field 'collectTv' and method 'onCollectClick'");
    target.collectTv = Utils.castView(view, R.id.collectTv, "field 'collectTv'", TextView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    // sendTv has no fragment field, so only its listener is bound and this binding alone keeps the
    // view.
    view = Utils.findRequiredView(source, R.id.sendTv, "method 'onSendClick'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLiveFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.recyclerView = null;
    target.commentEt = null;
    target.collectTv = null;

    // Removing the listeners drops their hold on the fragment.
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
