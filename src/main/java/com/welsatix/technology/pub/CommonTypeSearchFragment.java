/*
 * Picker screen built on CommonSearchFragment that lists headers and selectable section entries
 * loaded by a presenter for the "type" argument. The chosen entry goes back to the calling
 * activity as display_value and submit_value extras with RESULT_OK, and the activity is popped. An
 * entry that has further levels is not returned; the list is cleared and reloaded for that entry's
 * id instead. The show_edit argument also shows a text field whose typed value can be returned
 * directly.
 */
package com.welsatix.technology.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welsatix.technology.R;
import com.welsatix.technology.base.CommonSearchFragment;
import com.welsatix.technology.pub.mode.SectionInfo;
import com.welsatix.technology.pub.multitype.SectionContentViewBinder;
import com.welsatix.technology.pub.multitype.SectionViewBinder;
import com.welsatix.technology.pub.presenter.CommonTypeSearchPresenter;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;

@Route(path = "/pub/common_type_search")
public class CommonTypeSearchFragment extends CommonSearchFragment {

    @BindView(R.id.inputEt)
    EditText inputEt;
    @BindView(R.id.otherTv)
    TextView otherTv;

    CommonTypeSearchPresenter presenter;

    boolean addPreview;
    /**
     * Department name of the entry most recently drilled into; each drill-in overwrites it. For
     * example, with parent "Sales" and leaf "East" the display value becomes "Sales/East".
     */
    String  parent;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter and addPreview are set before super.onViewCreated, so they already exist
        // during the base class's setup.
        presenter = new CommonTypeSearchPresenter(this, getArguments().getString("type"));
        addPreview = getArguments().getBoolean("add_preview", false);
        super.onViewCreated(view, savedInstanceState);
        adapter.setLoadMoreEnable(false);
        setTitle(getArguments().getString("title"));
        boolean showEdit = getArguments().getBoolean("show_edit", false);
        if (showEdit) {
            inputEt.setVisibility(View.VISIBLE);
            otherTv.setVisibility(View.VISIBLE);
            // Empty text shows the field's hint as a toast and returns nothing. Only action id 6,
            // IME_ACTION_DONE, returns the typed text, with an empty submit_value.
            RxTextView.editorActions(inputEt)
                    .subscribe(integer -> {
                        if (TextUtils.isEmpty(inputEt.getText())) {
                            ToastUtils.showShort(inputEt.getHint());
                            return;
                        }
                        if (integer == 6) {
                            Intent intent = new Intent();
                            intent.putExtra("display_value", inputEt.getText().toString());
                            intent.putExtra("submit_value", "");
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            ActivityManager.getInstance().pop();
                        }
                    });
        }
    }

    @Override
    protected void registerItem() {
        super.registerItem();
        adapter.register(String.class, new SectionViewBinder());

        // The list mixes String headers and SectionContent entries, and only SectionContent clicks
        // act. For an entry with further levels, the current list is cleared and the presenter
        // reloads with the current search key and that entry's id.
        adapter.register(SectionInfo.SectionContent.class, new SectionContentViewBinder(position -> {
            if (adapter.getItems(position) instanceof SectionInfo.SectionContent) {
                SectionInfo.SectionContent sectionContent = (SectionInfo.SectionContent) adapter.getItems(position);
                if (sectionContent.hasNext()) {
                    SectionInfo.SectionContent section = (SectionInfo.SectionContent) adapter.getItems(position);
                    parent = section.departmentName;
                    adapter.clear();
                    presenter.load(key, section.id);
                } else {
                    Intent intent = new Intent();
                    String name = sectionContent.departmentName;
                    if (!TextUtils.isEmpty(parent)) {
                        name = parent + "/" + name;
                    }
                    intent.putExtra("display_value", name);
                    intent.putExtra("submit_value", sectionContent.id);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    ActivityManager.getInstance().pop();
                }
            }
        }));
    }

    /**
     * Top-level load for a search key, with no section id.
     */
    @Override
    public void loadData(String key) {
        presenter.load(key);
    }
}
