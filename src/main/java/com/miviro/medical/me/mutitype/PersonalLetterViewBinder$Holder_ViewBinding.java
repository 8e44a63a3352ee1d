// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.me.mutitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miviro.medical.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the five view fields of PersonalLetterViewBinder.Holder when the holder's constructor
 * calls ButterKnife.bind, so they are set before the chat click listener is attached and before
 * setData runs.
 */
public class PersonalLetterViewBinder$Holder_ViewBinding implements Unbinder {
  private PersonalLetterViewBinder.Holder target;

  @UiThread
  public PersonalLetterViewBinder$Holder_ViewBinding(PersonalLetterViewBinder.Holder target,
      View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // Each required lookup throws an exception naming the field if the row layout lacks the id or
    // the view there is of another type.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalLetterViewBinder.Holder target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.countTv = null;
  }
}
