/*
 * Wires and clears the view fields of a UserHeaderViewBinder.Holder for ButterKnife. The
 * constructor looks up each field in the given root view by id and expected type. unbind nulls the
 * same seven fields again. A binding can be cleared once; a second unbind throws.
 */
package com.welsatix.technology.interact.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserHeaderViewBinder$Holder_ViewBinding implements Unbinder {
    private UserHeaderViewBinder.Holder target;

    @UiThread
    public UserHeaderViewBinder$Holder_ViewBinding(UserHeaderViewBinder.Holder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when source lacks the id or holds
        // another view type, so the layout must contain all seven ids.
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
        // target is nulled before the fields, so a repeated call reaches this check instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the holder stop keeping the inflated layout reachable
        // after unbinding.
        target.avatarIv = null;
        target.nameTv = null;
        target.fansTv = null;
        target.followedTv = null;
        target.followTv = null;
        target.roomTv = null;
        target.descTv = null;
    }
}
