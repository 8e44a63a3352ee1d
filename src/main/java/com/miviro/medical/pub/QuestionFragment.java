/*
 * Lists the frequently asked questions. The shared list fragment supplies the adapter and toolbar,
 * this class registers how a UserProtocol item is drawn, and a presenter built on this fragment
 * loads the items once the view exists.
 */
package com.miviro.medical.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.medical.R;
import com.miviro.medical.base.CommonListFragment;
import com.miviro.medical.pub.mode.UserProtocol;
import com.miviro.medical.pub.multitype.QuestionViewBinder;
import com.miviro.medical.pub.presenter.QuestionPresenter;

/**
 * The frequently asked questions with their answers.
 */
@Route(path = "/pub/question")
public class QuestionFragment extends CommonListFragment {

    @Override
    protected void registerItem() {
        // Each UserProtocol item is drawn by QuestionViewBinder.
        adapter.register(UserProtocol.class, new QuestionViewBinder());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.text_question);
        // The presenter is not kept; it is used only for this one load.
        new QuestionPresenter(this).load();
    }
}
