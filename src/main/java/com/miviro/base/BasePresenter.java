/*
 * Keeps the view given at construction and returns it unchanged.
 */
package com.miviro.base;

public class BasePresenter<V extends IBaseView> {

    V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }



}
