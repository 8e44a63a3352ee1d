/*
 * Edits one text value and hands it back to the calling activity. The title and the starting text
 * come from the arguments. The toolbar Save item refuses an empty field with a toast built from
 * the title; otherwise it sets RESULT_OK with the text under "data" and goes back.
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
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;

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

        title = getArguments().getString("title", "");
        String data = getArguments().getString("data");

        if (!TextUtils.isEmpty(data)) {
            editText.setText(data);
            // Places the cursor after the last character of the preset text.
            editText.setSelection(data.length());
        }

        formatStr = getString(R.string.format_input, title);

        toolbar.setCenterTitle(title);

        toolbar.addTextMenu(R.string.save, v -> {
            if (TextUtils.isEmpty(editText.getText())) {
                ToastUtils.showShort(formatStr);
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("data", editText.getText().toString());
            // The result is set before onBackPressed, so the caller receives it when the screen
            // closes.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();
        });
    }

    @OnClick(R.id.clearBt)
    void onClearClick() {
        editText.setText("");
    }
}
