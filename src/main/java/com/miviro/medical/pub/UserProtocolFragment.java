/*
 * onViewCreated reads the title and data arguments, sets the toolbar title when one is given, and
 * starts UserProtocolPresenter.load with the data type. The result arrives in onLoadResult, which
 * puts the text in contentTv. Only when no title argument was given does it use the text's
 * question as the title.
 */
package com.miviro.medical.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.pub.mode.UserProtocol;
import com.miviro.medical.pub.presenter.UserProtocolPresenter;

/**
 * One text of the backend: "data" is its type (USERAGREEMENT, ABOUTUS, MORERIGHTS), "title" the
 * page title; without a title the text's own name is shown.
 */
@Route(path = "/pub/user_protocol")
public class UserProtocolFragment extends ToolbarFragment implements UserProtocolPresenter.View {

    @BindView(R.id.contentTv)
    TextView contentTv;
    /**
     * Kept from the arguments so onLoadResult knows whether the toolbar title is already set.
     */
    String title;

    @Override
    public int layoutRes() {
        return R.layout.frag_user_protocol;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = getArguments().getString("title");
        if (!TextUtils.isEmpty(title)) toolbar.setCenterTitle(title);
        new UserProtocolPresenter(this).load(getArguments().getString("data"));
    }

    @Override
    public void onLoadResult(boolean success, String msg, UserProtocol userProtocol) {
        // The result is judged by the object, not by success: with no object the message is shown
        // and the content stays empty.
        if (userProtocol == null) {
            ToastUtils.showShort(msg);
            return;
        }
        // An empty or missing title argument leaves the toolbar for the loaded text to fill.
        if (TextUtils.isEmpty(title)) toolbar.setCenterTitle(userProtocol.question);
        contentTv.setText(userProtocol.getPureText());
    }
}
