/*
 * Hospital search screen built on CommonSearchFragment. It registers a Hospital row binder and
 * sends search and paging keys to HospitalSearchPresenter. Pressing the keyboard's editor action
 * can also return the typed text directly to the calling activity as a result and close it.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.CommonSearchFragment;
import com.miviro.medical.pub.mode.Hospital;
import com.miviro.medical.pub.multitype.HospitalViewBinder;
import com.miviro.medical.pub.presenter.HospitalSearchPresenter;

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
        // Created before super.onViewCreated, so the presenter already exists if the superclass
        // setup leads into loadData or loadMoreData.
        presenter = new HospitalSearchPresenter(this);

        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle("医院选择");

        RxTextView.editorActions(inputEt)
                .subscribe(integer-> {
                    // Any editor action on empty input only shows the field's hint. With text,
                    // only action id 6 returns a result.
                    if (TextUtils.isEmpty(inputEt.getText())) {
                        ToastUtils.showShort(inputEt.getHint());
                    } else if (integer == 6){
                        Intent intent = new Intent();
                        intent.putExtra("display_value", inputEt.getText().toString());
                        // A free-typed name comes back as display_value with an empty
                        // submit_value. RESULT_OK is set before the activity is popped.
                        intent.putExtra("submit_value", "");
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        ActivityManager.getInstance().pop();
                    }
                });
    }

    @Override
    public void loadMoreData(String key) {
        // The superclass handling runs before the presenter requests the next page for the key.
        super.loadMoreData(key);
        presenter.loadMore(key);
    }

    @Override
    public void loadData(String key) {
        // The key is stored in the inherited field before loading, so it is available for later
        // paging calls.
        this.key = key;
        presenter.load(key);
    }
}
