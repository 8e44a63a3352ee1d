/*
 * Connects BitmapFragment to its inflated layout. It assigns the required image view to the
 * fragment and forwards long clicks on it to onImageLongClick. unbind reverses both steps and can
 * run only once.
 */
package com.welsatix.technology.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatix.technology.R;

public class BitmapFragment_ViewBinding implements Unbinder {
    private BitmapFragment target;

    /**
     * The bound view is kept so that unbind can remove its long-click listener.
     */
    private View view2131296638;

    @UiThread
    public BitmapFragment_ViewBinding(final BitmapFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img, "field 'imageView' and method 'onImageLongClick'");
        target.imageView = Utils.castView(view, R.id.img, "field 'imageView'", ImageView.class);
        view2131296638 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onImageLongClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BitmapFragment target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        view2131296638.setOnLongClickListener(null);
        view2131296638 = null;
    }
}
