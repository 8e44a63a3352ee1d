/*
 * Hospital search page built on the common search base. Typed keys go to the presenter for the
 * first page and for each further page, and results are shown with the hospital view binder.
 * Pressing the keyboard's done action instead returns the typed text as the chosen value, with an
 * empty submit value, and closes the page.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonSearchFragment;
import com.welsatix.technology.pub.mode.Hospital;
import com.welsatix.technology.pub.multitype.HospitalViewBinder;
import com.welsatix.technology.pub.presenter.HospitalSearchPresenter;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;

@Route(path = "/pub/hospital/search")
public class HospitalSearchFragment extends CommonSearchFragment {

    @BindView(R.id.inputEt)
    EditText inputEt;

    HospitalSearchPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_hospital_search;
    }

    @Override
    protected void registerItem() {
        adapter.register(Hospital.class, new HospitalViewBinder());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter is created before the super call, so it already exists if the base class
        // loads data while setting up its view.
        presenter = new HospitalSearchPresenter(this);
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle("医院选择");
        RxTextView.editorActions(inputEt).subscribe(integer -> {
            // An empty field shows its hint for any editor action. Only the done action with text
            // returns a result.
            if (TextUtils.isEmpty(inputEt.getText())) {
                ToastUtils.showShort(inputEt.getHint());
                return;
            }
            if (integer == EditorInfo.IME_ACTION_DONE) {
                Intent intent = new Intent();
                intent.putExtra("display_value", inputEt.getText().toString());
                intent.putExtra("submit_value", "");
                getActivity().setResult(Activity.RESULT_OK, intent);
                ActivityManager.getInstance().pop();
            }
        });
    }

    @Override
    public void loadMoreData(String key) {
        // The base implementation runs first here, while loadData below does not call super.
        super.loadMoreData(key);
        presenter.loadMore(key);
    }

    @Override
    public void loadData(String key) {
        presenter.load(key);
    }
}
