/*
 * Base fragment that inflates a subclass-supplied layout, binds its views with ButterKnife, and
 * turns visibility hints into first-load, visible and invisible callbacks. The isInflater and
 * firstLoad flags bridge setUserVisibleHint, which can arrive before the view exists, and
 * onViewCreated, so showFragment runs only once views are bound.
 */
package com.miviro.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {


    /**
     * Kept across view destruction, so a later onCreateView reuses it instead of inflating again.
     */
    protected View rootView;
    private Unbinder unbinder;
    /**
     * 控件是否初始化完成
     */
    private boolean isInflater = false;
    /**
     * 是否第一次加载
     */
    private boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A zero resource id fails here, before inflation is attempted.
        if (layoutRes() == 0) throw new InflateException("Please set layout res in layoutRes() function !");
        if (rootView == null) rootView = inflater.inflate(layoutRes(), container, false);
        // Rebinds on every call, including when rootView was reused.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInflater = true;
        // Covers a visible hint that arrived earlier, while isInflater was still false and
        // showFragment was skipped.
        if (getUserVisibleHint()) showFragment();
    }

    /**
     * 当前 Fragment 界面是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isInflater) showFragment();
        } else {
            // Runs whether or not the view is inflated.
            onFragmentInvisible();
        }
    }

    /**
     * firstLoad is cleared only after both callbacks, so onFragmentFirstLoad fires once per
     * instance, before the first onFragmentVisible.
     */
    private void showFragment() {
        if (firstLoad) onFragmentFirstLoad();
        onFragmentVisible();
        firstLoad = false;
    }

    /**
     * 界面可见且控件已初始化时回调
     */
    protected void onFragmentVisible() {
    }

    protected void onFragmentFirstLoad() {
    }

    /**
     * 被ViewPager隐藏，切换到别的Fragment，
     * 或者该Fragment所在Activity被隐藏
     */
    protected void onFragmentInvisible() {
    }

    public abstract int layoutRes();

    /**
     * No-op when the host is not a BaseActivity, including when getActivity() returns null.
     */
    public void showProgress(boolean show) {
        Activity act = getActivity();
        if (act instanceof BaseActivity) {
            ((BaseActivity) act).showProgress(show);
        }
    }

    public Activity context() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops later visible hints from calling showFragment until onViewCreated runs again.
        isInflater = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * False by default; subclasses override it.
     */
    protected boolean onBackPressed() {
        return false;
    }
}
