/*
 * Single-field editor screen that pre-fills an EditText from the "data" argument. Its toolbar save
 * action either returns the text to the calling activity as the "data" extra with RESULT_OK, or
 * shows a prompt built from the title when the field is empty.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;

@Route(path = "/user/input/save")
public class InputSaveFragment extends ToolbarFragment {

    @BindView(R.id.editText)
    EditText editText;

    String title;
    String formatStr;

    @Override
    public int layoutRes() {
        return R.layout.frag_input_save;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to an empty string when the argument is absent, so format_input and the toolbar
        // title never receive null.
        title = getArguments().getString("title", "");
        String data = getArguments().getString("data");
        if (!TextUtils.isEmpty(data)) {
            editText.setText(data);
            // Puts the cursor after the pre-filled text so typing appends to it.
            editText.setSelection(data.length());
        }
        formatStr = getString(R.string.format_input, title);
        toolbar.setCenterTitle(title);
        toolbar.addTextMenu(R.string.save, v -> {
            if (TextUtils.isEmpty(editText.getText())) {
                ToastUtils.showShort(formatStr);
            } else {
                Intent intent = new Intent();
                intent.putExtra("data", editText.getText().toString());
                getActivity().setResult(Activity.RESULT_OK, intent);
                // Runs only after setResult, so the caller receives the text when this screen
                // closes.
                getActivity().onBackPressed();
            }
        });
    }

    @OnClick(R.id.clearImg)
    void onClearClick() {
        editText.setText("");
    }
}
