package com.miviro.base.api;

import com.miviro.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx transformer that runs the upstream on the io scheduler, delivers results on the main thread,
 * ties it to the view's lifecycle and hides the view's progress indicator when the stream ends.
 */
public class AppTransformer<T> implements ObservableTransformer<T, T> {

    IBaseView view;
    boolean show;

    public AppTransformer(IBaseView view) {
        this(view, false);
    }

    public AppTransformer(IBaseView view, boolean show) {
        this.view = view;
        this.show = show;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Runs when compose applies the transformer, not at subscription.
        if (show) view.showProgress(true);
        return upstream
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.showProgress(false));
    }
}
