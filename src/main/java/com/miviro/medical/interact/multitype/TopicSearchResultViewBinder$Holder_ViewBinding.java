// Generated code from Butter Knife. Do not modify!
package com.miviro.medical.interact.multitype;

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
 * Fills the six view fields of a search-result row holder from the row view and nulls them in
 * unbind(). Only fields are bound here, with no listeners, because the holder sets the row click
 * itself. Each lookup throws at once if the row layout lacks the id or the view has a different
 * type, so the layout and the holder's field types must agree. A repeat unbind() throws because
 * the target is cleared first.
 */
public class TopicSearchResultViewBinder$Holder_ViewBinding implements Unbinder {
  private TopicSearchResultViewBinder.Holder target;

  @UiThread
  public TopicSearchResultViewBinder$Holder_ViewBinding(TopicSearchResultViewBinder.Holder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // The avatar is bound as a plain ImageView, so the row layout's view with this id must be an
    // ImageView or a subclass of it.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.readTv, "field 'readTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSearchResultViewBinder.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second call fail at the check above instead of
    // writing nulls into a holder that may have been rebound.
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.readTv = null;
    target.commentTv = null;
  }
}
