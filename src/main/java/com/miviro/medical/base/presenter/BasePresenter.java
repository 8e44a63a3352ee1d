/*
 * Base for presenters: it stores the view passed in and hands it back through getView.
 */
package com.miviro.medical.base.presenter;

public class BasePresenter<V extends IBaseView> {

    V view;

    public BasePresenter(V v) {
        view = v;
    }

    public V getView() {
        return view;
    }

}
