/*
 * The contract every presenter view supplies: a progress toggle, an Activity context and
 * RxLifecycle transformers. The two nested interfaces add bindUntilEvent, keyed to activity or
 * fragment lifecycle events, so a presenter can end a stream at a chosen event.
 */
package com.miviro.medical.base.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IBaseView {

    void showProgress(boolean visible);

    <T> LifecycleTransformer<T> bindToLifecycle();

    Activity context();

    public interface IActivityView extends IBaseView {
        <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event);
    }

    public interface IFragmentView extends IBaseView {
        <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event);
    }
}
