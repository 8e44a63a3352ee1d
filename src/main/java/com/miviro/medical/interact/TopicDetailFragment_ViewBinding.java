/*
 * Connects a TopicDetailFragment to its inflated layout. The constructor looks up each view by id
 * in the source view, stores it in the fragment's matching field, and wires six of these views to
 * the fragment's click handlers. unbind later undoes both steps. The binding keeps its own
 * references to the clicked views so it can still detach their listeners after the fragment's
 * fields are cleared. Construct it on the UI thread once the layout exists, and call unbind only
 * once per binding.
 */
package com.miviro.medical.interact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

public class TopicDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that bindings were
   * already cleared.
   */
  private TopicDetailFragment target;

  /**
   * References to the views that carry click listeners, held separately so unbind can still reach
   * them to remove the listeners.
   */
  private View commentIvView;

  private View collectIvView;

  private View avatarIvView;

  private View nameTvView;

  private View followTvView;

  private View joinDiscussTvView;

  @UiThread
  public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once as a plain View, then cast for
    // the field, saved for unbind and given a listener.
    View view;
    // The quoted description is what the lookup reports when the id is missing from the layout or
    // the view has the wrong type. A layout change therefore shows up here as an exception instead
    // of a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commentIv, "field 'commentIv' and method 'onCommentIvClick'");
    target.commentIv = Utils.castView(view, R.id.commentIv, "field 'commentIv'", ImageView.class);
    commentIvView = view;
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so a quick double tap on the comment icon calls onCommentIvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentIvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collectIv, "field 'collectIv' and method 'onCollectClick'");
    target.collectIv = Utils.castView(view, R.id.collectIv, "field 'collectIv'", ImageView.class);
    collectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.topicTitleTv, "field 'topicTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onAvatarClick'");
    target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    avatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // The name text shares onAvatarClick with the avatar image, so tapping either the picture or
    // the name reaches the same handler.
    view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onAvatarClick'");
    target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.readTv, "field 'readTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    target.allCommentTv = Utils.findRequiredViewAsType(source, R.id.allCommentTv, "field 'allCommentTv'", TextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followTv, "field 'followTv' and method 'onFollowClick'");
    target.followTv = Utils.castView(view, R.id.followTv, "field 'followTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.labelRv = Utils.findRequiredViewAsType(source, R.id.labelRv, "field 'labelRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.joinDiscussTv, "field 'joinDiscussTv' and method 'onJoinDiscussClick'");
    target.joinDiscussTv = Utils.castView(view, R.id.joinDiscussTv, "field 'joinDiscussTv'", Button.class);
    joinDiscussTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinDiscussClick();
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.previewIv = Utils.findRequiredViewAsType(source, R.id.previewIv, "field 'previewIv'", ImageViewZoom.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.webLl = Utils.findRequiredViewAsType(source, R.id.webLl, "field 'webLl'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailFragment target = this.target;
    // A second call fails fast instead of working on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call.
    this.target = null;

    target.recyclerView = null;
    target.commentIv = null;
    target.collectIv = null;
    target.topicTitleTv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.dateTv = null;
    target.readTv = null;
    target.commentTv = null;
    target.allCommentTv = null;
    target.collectTv = null;
    target.followTv = null;
    target.scrollView = null;
    target.labelRv = null;
    target.joinDiscussTv = null;
    target.line = null;
    target.previewIv = null;
    target.refreshLayout = null;
    target.webLl = null;

    // The listeners are removed so the views no longer hold the anonymous classes, which capture
    // the fragment. The fields are then nulled so the binding no longer holds the views either.
    commentIvView.setOnClickListener(null);
    commentIvView = null;
    collectIvView.setOnClickListener(null);
    collectIvView = null;
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    joinDiscussTvView.setOnClickListener(null);
    joinDiscussTvView = null;
  }
}
