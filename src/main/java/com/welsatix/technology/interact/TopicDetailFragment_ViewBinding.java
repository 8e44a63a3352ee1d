/*
 * Binds the views of a topic detail fragment's layout to the fragment's fields, wires their click
 * handlers, and undoes both in unbind. The constructor looks up each id in the source view, casts
 * the view to the field's type and stores it on the target. Six of the views also get a debouncing
 * click listener, and this object keeps its own reference to each of them. unbind may run only
 * once: it drops the target reference, nulls every bound field, and then removes the six listeners
 * through those kept references.
 */
package com.welsatix.technology.interact;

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

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

public class TopicDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TopicDetailFragment target;

  /**
   * Views that carry click listeners are held here as well, because unbind nulls the target's
   * fields before it removes the listeners and needs another way to reach the views.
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

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names both the field and its click method in the error, so the layout must contain every id
    // bound here.
    view = Utils.findRequiredView(source, R.id.commentIv, "field 'commentIv' and method 'onCommentIvClick'");
    // castView checks the view's class, so a layout widget of the wrong type fails here at bind
    // time rather than on first use.
    target.commentIv = Utils.castView(view, R.id.commentIv, "field 'commentIv'", ImageView.class);
    commentIvView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches onCommentIvClick once; the anonymous listener also captures target.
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
    // The name text is bound to onAvatarClick too, so tapping either the avatar or the name runs
    // the same handler.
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
    // line is bound as a plain View with no class check, so any widget type in the layout can back
    // it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.previewIv = Utils.findRequiredViewAsType(source, R.id.previewIv, "field 'previewIv'", ImageViewZoom.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The element with id webLl must be a WebView for this cast to succeed.
    target.webLl = Utils.findRequiredViewAsType(source, R.id.webLl, "field 'webLl'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailFragment target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as released for any later call.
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

    // Detaching the listeners stops the views from holding the anonymous listeners, each of which
    // captures the target fragment.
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
