/*
 * Lets the user pick male or female and returns that choice to the calling activity as a result.
 * The incoming "data" argument decides which radio button starts checked. The toolbar save action
 * puts the chosen label string in an Intent extra, sets RESULT_OK and goes back.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welsatix.technology.R;
import com.miviro.base.ToolbarFragment;

@Route(path = "/user/select/sex")
public class SelectSexFragment extends ToolbarFragment {
  @BindView(R.id.radioGroup)
  RadioGroup radioGroup;

  @Override
  public int layoutRes() {
    return R.layout.frag_select_sex;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar.setCenterTitle(R.string.text_sex);
    String data = getArguments().getString("data");
    // Any value other than the localized man label preselects womanRb. The arguments must contain
    // a non-null "data" string.
    radioGroup.check(data.equals(getString(R.string.text_man))? R.id.manRb : R.id.womanRb);
    toolbar.addTextMenu(R.string.save, v -> {
      Intent intent = new Intent();
      // The result holds the localized label text, not the radio button id, under the "data" key.
      intent.putExtra("data", getString(radioGroup.getCheckedRadioButtonId() == R.id.manRb ?
          R.string.text_man : R.string.text_woman));
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().onBackPressed();
    });
  }
}
