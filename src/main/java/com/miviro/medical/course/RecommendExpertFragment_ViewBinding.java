// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds RecommendExpertFragment's list, refresh layout and expert header: avatar, name and two
 * description views. There are no click handlers.
 */
public class RecommendExpertFragment_ViewBinding implements Unbinder {
  private RecommendExpertFragment target;

  @UiThread
  public RecommendExpertFragment_ViewBinding(RecommendExpertFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The avatar is cast to QMUIRadiusImageView, so the layout must use that type under avatarIv.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.desc1Tv = Utils.findRequiredViewAsType(source, R.id.desc1Tv, "field 'desc1Tv'", TextView.class);
    // The field desc2Tv holds a WebView, found under the id descWv.
    target.desc2Tv = Utils.findRequiredViewAsType(source, R.id.descWv, "field 'desc2Tv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendExpertFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.desc1Tv = null;
    target.desc2Tv = null;
  }
}
