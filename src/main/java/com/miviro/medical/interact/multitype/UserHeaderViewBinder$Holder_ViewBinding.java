/*
 * Wires the seven view fields of a UserHeaderViewBinder.Holder to views looked up by id inside an
 * inflated item view, and clears them again in unbind. The constructor fills every field at once,
 * so the source view must contain each listed id with a view of the matching type. After unbind
 * the holder's fields are null and this binding cannot be reused.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miviro.medical.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserHeaderViewBinder$Holder_ViewBinding implements Unbinder {
	/**
	 * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
	 */
	private UserHeaderViewBinder.Holder target;

	@UiThread
	public UserHeaderViewBinder$Holder_ViewBinding(UserHeaderViewBinder.Holder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type; the
		// quoted field name only appears in that error message.
		target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
		target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
		target.fansTv = Utils.findRequiredViewAsType(source, R.id.fansTv, "field 'fansTv'", TextView.class);
		target.followedTv = Utils.findRequiredViewAsType(source, R.id.followedTv, "field 'followedTv'", TextView.class);
		target.followTv = Utils.findRequiredViewAsType(source, R.id.followTv, "field 'followTv'", TextView.class);
		target.roomTv = Utils.findRequiredViewAsType(source, R.id.roomTv, "field 'roomTv'", TextView.class);
		target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserHeaderViewBinder.Holder target = this.target;
		// A second unbind lands here, because the line below nulls target on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field drops the holder's references to the item's views.
		target.avatarIv = null;
		target.nameTv = null;
		target.fansTv = null;
		target.followedTv = null;
		target.followTv = null;
		target.roomTv = null;
		target.descTv = null;
	}
}
