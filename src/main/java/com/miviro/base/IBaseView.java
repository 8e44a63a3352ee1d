/*
 * Contract that AppTransformer calls on a screen: toggle progress, bind Rx streams to its
 * lifecycle, and give the hosting Activity.
 */
package com.miviro.base;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IBaseView {

    void showProgress(boolean show);

    <T> LifecycleTransformer<T> bindToLifecycle();

    Activity context();

    /**
     * Activity and fragment variants add binding that ends at a chosen lifecycle event of their
     * own kind.
     */
    interface IActivityView extends IBaseView{
        <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event);
    }

    interface IFragmentView extends IBaseView{
        <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event);
    }
}
