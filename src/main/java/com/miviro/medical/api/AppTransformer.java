/*
 * Wraps an Observable so that it is tied to a view's lifecycle, does its upstream work on the IO
 * scheduler and delivers results on the Android main thread. It also shows and hides the view's
 * progress indicator around the request.
 */
package com.miviro.medical.api;

import com.miviro.medical.base.presenter.IBaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * ObservableTransformer
 */
public class AppTransformer<T> implements ObservableTransformer<T, T> {

    IBaseView view;
    boolean show;

    public AppTransformer(IBaseView view) {
        this(view, false);
    }

    public AppTransformer(IBaseView view, boolean showProgress) {
        this.view = view;
        this.show = showProgress;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        // Progress is shown when compose runs, not when the stream is subscribed. doFinally hides
        // it on completion, error or disposal, and it does so even when show is false.
        if (show)
            view.showProgress(true);
        return observable.compose(view.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> view.showProgress(false));
    }
}
