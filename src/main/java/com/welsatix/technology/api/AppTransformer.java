/*
 * Applies lifecycle binding, io-thread subscription and main-thread delivery to an observable,
 * optionally showing the view's progress indicator when the transformer is applied and hiding it
 * when the stream ends.
 */
package com.welsatix.technology.api;

import com.welsatix.technology.base.presenter.IBaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppTransformer<T> implements ObservableTransformer<T,T> {

    IBaseView view;
    boolean show;

    public AppTransformer(IBaseView view) {
        this(view,false);
    }

    public AppTransformer(IBaseView view, boolean show) {
        this.view = view;
        this.show = show;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        if(show){
            //开始时 显示加载框
            view.showProgress(true);
        }
        // doFinally hides the progress indicator on completion, error or disposal, even when show
        // is false.
        return observable.compose(view.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally(()-> view.showProgress(false)); //结束时关闭加载框
    }

}
