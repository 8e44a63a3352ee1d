/*
 * Connects PersonInfoFragment to its layout. The constructor looks up each of six views by id,
 * stores it in the matching fragment field and attaches a click listener that calls the fragment's
 * handler. Each view is also kept here so unbind can detach its listener. unbind must be called
 * once, when the bindings are no longer needed; it clears the fragment's view fields and the
 * listeners, and a second call throws.
 */
package com.welsatix.technology.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.technology.R;
import com.welsatix.technology.widget.PureRowTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class PersonInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private PersonInfoFragment target;

    /**
     * Held only so unbind can remove the click listener, because the fragment's own fields are
     * nulled first.
     */
    private View avatarIvView;
    private View nicknameTvView;
    private View roomTvView;
    private View introduceTvView;
    private View sexTvView;
    private View areaTvView;

    @UiThread
    public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the field and handler for that error.
        view = Utils.findRequiredView(source, R.id.avatarIv, "field 'avatarIv' and method 'onAvatarClick'");
        // castView checks that the found view is the declared widget type before it is assigned to
        // the fragment.
        target.avatarIv = Utils.castView(view, R.id.avatarIv, "field 'avatarIv'", QMUIRadiusImageView.class);
        avatarIvView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one
        // editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.nicknameTv, "field 'nickNameTv' and method 'onNicknameClick'");
        target.nickNameTv = Utils.castView(view, R.id.nicknameTv, "field 'nickNameTv'", PureRowTextView.class);
        nicknameTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNicknameClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.roomTv, "field 'roomTv' and method 'onRoomClick'");
        target.roomTv = Utils.castView(view, R.id.roomTv, "field 'roomTv'", PureRowTextView.class);
        roomTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRoomClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.introduceTv, "field 'introduceTv' and method 'onIntroduceClick'");
        target.introduceTv = Utils.castView(view, R.id.introduceTv, "field 'introduceTv'", PureRowTextView.class);
        introduceTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntroduceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sexTv, "field 'sexTv' and method 'onSexClick'");
        target.sexTv = Utils.castView(view, R.id.sexTv, "field 'sexTv'", PureRowTextView.class);
        sexTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSexClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.areaTv, "field 'areaTv' and method 'onAreaClick'");
        target.areaTv = Utils.castView(view, R.id.areaTv, "field 'areaTv'", PureRowTextView.class);
        areaTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAreaClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoFragment target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so the guard above trips on any later call even if a
        // step below throws.
        this.target = null;

        target.avatarIv = null;
        target.nickNameTv = null;
        target.roomTv = null;
        target.introduceTv = null;
        target.sexTv = null;
        target.areaTv = null;

        // Removing the listeners drops the views' references to the fragment through the click
        // handlers.
        avatarIvView.setOnClickListener(null);
        avatarIvView = null;
        nicknameTvView.setOnClickListener(null);
        nicknameTvView = null;
        roomTvView.setOnClickListener(null);
        roomTvView = null;
        introduceTvView.setOnClickListener(null);
        introduceTvView = null;
        sexTvView.setOnClickListener(null);
        sexTvView = null;
        areaTvView.setOnClickListener(null);
        areaTvView = null;
    }
}
