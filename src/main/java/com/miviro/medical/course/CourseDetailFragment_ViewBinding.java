// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CourseDetailFragment's annotated views and its three click methods onto a view tree, and
 * unbind undoes both.
 */
public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  /**
   * Holds the collect view so unbind can detach its listener; the next two fields do the same for
   * the buy and play views.
   */
  private View view2131297069;

  private View view2131297070;

  private View view2131297071;

  /**
   * Every lookup is required, so a missing id makes binding fail at once rather than leaving a
   * null field behind.
   */
  @UiThread
  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.lecturerTv = Utils.findRequiredViewAsType(source, R.id.lecturerTv, "field 'lecturerTv'", TextView.class);
    target.learnTimesTv = Utils.findRequiredViewAsType(source, R.id.learnTimesTv, "field 'learnTimesTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    // collectTv is both a field and a click target, so it is found once, cast into the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.collectTv, "field 'collectTv' and method 'onCollectClick'");
    target.collectTv = Utils.castView(view, R.id.collectTv, "field 'collectTv'", TextView.class);
    view2131297069 = view;
    // DebouncingOnClickListener ignores a click that comes before the next frame after another
    // click, so a double tap calls onCollectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyTv, "field 'buyTv' and method 'onBuyClick'");
    target.buyTv = Utils.castView(view, R.id.buyTv, "field 'buyTv'", TextView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // playTv has only a click method and no field, so its view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.playTv, "method 'onPlayClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer keeps views alive once they are unbound.
    target.refreshLayout = null;
    target.coverIv = null;
    target.titleTv = null;
    target.lecturerTv = null;
    target.learnTimesTv = null;
    target.priceTv = null;
    target.descTv = null;
    target.collectTv = null;
    target.buyTv = null;
    target.recyclerView = null;

    // Listeners are removed because each anonymous listener holds target; the view references are
    // then dropped.
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
