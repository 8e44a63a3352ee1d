/*
 * The phone field has to be filled before a code request, which VerifyView sends with the FORGET
 * flag. The submit button checks the three fields and hands them to SetPwdPresenter.forgetPwd. The
 * presenter answers through onLoadResult, which either shows the server message or confirms and
 * leaves the page.
 */
package com.miviro.medical.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.pub.presenter.SetPwdPresenter;
import com.miviro.medical.pub.presenter.VerifyCodePresenter;
import com.miviro.medical.widget.VerifyView;

/**
 * Forgotten password: the SMS code sent to the phone is checked, then the new password is set.
 */
@Route(path = "/pub/set_pwd")
public class SetPwdFragment extends ToolbarFragment implements SetPwdPresenter.View {

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.verifyCodeTv)
    VerifyView verifyView;

    /**
     * Created in onViewCreated after the title is set; the submit handler uses it.
     */
    SetPwdPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_set_pwd;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.set_pwd_title);
        presenter = new SetPwdPresenter(this);
    }

    @OnClick(R.id.verifyCodeTv)
    void onVerifyClick() {
        // A code can't be requested without a phone number; the field's hint serves as the prompt.
        if (TextUtils.isEmpty(nameEt.getText())) {
            ToastUtils.showShort(nameEt.getHint());
            return;
        }
        verifyView.send(nameEt.getText().toString(), VerifyCodePresenter.FLAG.FORGET);
    }

    /**
     * Fields are checked in screen order; the first empty one shows its hint.
     */
    @OnClick(R.id.submitBt)
    void onSubmitClick() {
        for (EditText field : new EditText[]{nameEt, codeEt, pwdEt}) {
            if (TextUtils.isEmpty(field.getText())) {
                ToastUtils.showShort(field.getHint());
                return;
            }
        }
        // Reached only when all three fields hold text; the values are sent as typed, without
        // trimming.
        presenter.forgetPwd(nameEt.getText().toString(), codeEt.getText().toString(), pwdEt.getText().toString());
    }

    @Override
    public void onLoadResult(boolean success, String msg) {
        // On failure msg is shown as it is, and the page stays open so the user can correct the
        // input and resubmit.
        if (!success) {
            ToastUtils.showShort(msg);
            return;
        }
        ToastUtils.showShort(R.string.set_pwd_success);
        // On success the page is left through the activity's back handling.
        getActivity().onBackPressed();
    }
}
