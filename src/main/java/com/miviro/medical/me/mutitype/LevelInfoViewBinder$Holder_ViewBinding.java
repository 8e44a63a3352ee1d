// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me.mutitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds levelTv, levelUpTv and rightsTv of LevelInfoViewBinder.Holder through ButterKnife.bind in
 * the holder's constructor, so all three columns exist before the first setData.
 */
public class LevelInfoViewBinder$Holder_ViewBinding implements Unbinder {
  private LevelInfoViewBinder.Holder target;

  @UiThread
  public LevelInfoViewBinder$Holder_ViewBinding(LevelInfoViewBinder.Holder target, View source) {
    this.target = target;

    // Each call throws with the quoted field name if item_level_info lacks the id or the view
    // there is not a TextView.
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.levelUpTv = Utils.findRequiredViewAsType(source, R.id.levelUpTv, "field 'levelUpTv'", TextView.class);
    target.rightsTv = Utils.findRequiredViewAsType(source, R.id.rightsTv, "field 'rightsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelInfoViewBinder.Holder target = this.target;
    // target is set to null on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelTv = null;
    target.levelUpTv = null;
    target.rightsTv = null;
  }
}
