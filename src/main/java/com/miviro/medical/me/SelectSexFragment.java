/*
 * Lets the user pick a sex and returns it to the caller. The current value arrives as the "data"
 * argument. Save puts the chosen localized label back under "data" as an activity result and then
 * leaves the screen.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.R;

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
    // The passed string is compared with the localized man label. Any other value, the woman label
    // included, checks womanRb.
    radioGroup.check(data.equals(getString(R.string.text_man)) ? R.id.manRb : R.id.womanRb);

    toolbar.addTextMenu(R.string.save, v -> {
      Intent intent = new Intent();
      intent.putExtra("data",
          getString(radioGroup.getCheckedRadioButtonId() == R.id.manRb ? R.string.text_man
              : R.string.text_woman));
      // The result is set before onBackPressed, so it is in place when the screen is left.
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().onBackPressed();
    });
  }
}
