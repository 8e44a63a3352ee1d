/*
 * Connects PublishTopicFragment to its layout. The constructor finds each required view, stores it
 * in the fragment's field and gives each clickable one a debouncing listener that calls the
 * matching handler. The clicked views are also kept here so unbind can remove their listeners, and
 * unbind may run only once.
 */
package com.miviro.medical.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;

public class PublishTopicFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private PublishTopicFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can detach those listeners.
   */
  private View view2131296426;

  private View view2131296475;

  private View view2131296484;

  private View view2131296504;

  private View view2131297068;

  private View view2131296918;

  @UiThread
  public PublishTopicFragment_ViewBinding(final PublishTopicFragment target, View source) {
    this.target = target;

    View view;
    // titleEt and imgCountTv get no listener, so they are not kept in a view field here.
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    // The message names both the field and the method, so a missing view reports every use of it.
    view = Utils.findRequiredView(source, R.id.channelTv, "field 'channelTv' and method 'onChannelClick'");
    target.channelTv = Utils.castView(view, R.id.channelTv, "field 'channelTv'", TextView.class);
    view2131296426 = view;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a double tap
    // fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTv, "field 'contentTv' and method 'onContentClick'");
    target.contentTv = Utils.castView(view, R.id.contentTv, "field 'contentTv'", TextView.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coverIv, "field 'coverIv' and method 'onCoverClick'");
    target.coverIv = Utils.castView(view, R.id.coverIv, "field 'coverIv'", ImageView.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteCoverIv, "field 'deleteCoverIv' and method 'onCoverDeleteClick'");
    target.deleteCoverIv = Utils.castView(view, R.id.deleteCoverIv, "field 'deleteCoverIv'", ImageView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverDeleteClick();
      }
    });
    target.imgCountTv = Utils.findRequiredViewAsType(source, R.id.imgCountTv, "field 'imgCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchTv, "field 'switchTv' and method 'onSwitchClick'");
    target.switchTv = Utils.castView(view, R.id.switchTv, "field 'switchTv'", TextView.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    // publishBt has a handler but no fragment field, so the view is only kept here.
    view = Utils.findRequiredView(source, R.id.publishBt, "method 'onPublishClick'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTopicFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the bound views.
    target.titleEt = null;
    target.channelTv = null;
    target.contentTv = null;
    target.coverIv = null;
    target.deleteCoverIv = null;
    target.imgCountTv = null;
    target.switchTv = null;

    // Detaching the listeners drops the anonymous listeners, each of which holds the fragment.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
  }
}
