/*
 * Lets the user pick an entry of a given "type" from a searchable list, going down through
 * sections that have children until a leaf is chosen. The choice is handed back to the calling
 * activity as display_value and submit_value with result code -1, and the screen is then popped.
 * The "parent" field links a drilled section to the label built for the leaf, and "key" links the
 * search text to later reloads.
 */
package com.miviro.medical.pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.CommonSearchFragment;
import com.miviro.medical.pub.mode.SectionInfo;
import com.miviro.medical.pub.multitype.SectionContentViewBinder;
import com.miviro.medical.pub.multitype.SectionViewBinder;
import com.miviro.medical.pub.presenter.CommonTypeSearchPresenter;

@Route(path = "/pub/common_type_search")
public class CommonTypeSearchFragment extends CommonSearchFragment {

    @BindView(R.id.inputEt)
    EditText inputEt;
    @BindView(R.id.otherTv)
    TextView otherTv;

    CommonTypeSearchPresenter presenter;
    String parent;
    boolean addPreview;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // presenter is assigned before super.onViewCreated runs; loadData and the item click
        // handler both call it and would fail on null if it were used earlier.
        presenter = new CommonTypeSearchPresenter(this, getArguments().getString("type"));
        addPreview = getArguments().getBoolean("add_preview", false);

        super.onViewCreated(view, savedInstanceState);

        adapter.setLoadMoreEnable(false);
        setTitle(getArguments().getString("title"));

        boolean showEdit = getArguments().getBoolean("show_edit", false);
        // With show_edit, free text may be entered instead of picking; that result carries the
        // typed text and an empty submit_value.
        if(showEdit){
            inputEt.setVisibility(View.VISIBLE);
            otherTv.setVisibility(View.VISIBLE);

            RxTextView.editorActions(inputEt)
                    .subscribe(integer -> {
                        // Any editor action on empty text only shows the hint as a toast; a
                        // non-empty text is returned only on the Done action.
                        if (TextUtils.isEmpty(inputEt.getText())) {
                            ToastUtils.showShort(inputEt.getHint());
                            return;
                        }

                        if (integer == EditorInfo.IME_ACTION_DONE) {
                            Intent intent = new Intent();
                            intent.putExtra("display_value", inputEt.getText().toString());
                            intent.putExtra("submit_value", "");

                            // -1 is Activity.RESULT_OK.
                            getActivity().setResult(-1, intent);

                            ActivityManager.getInstance().pop();
                        }
                    });
        }

    }

    @Override
    protected void registerItem() {
        super.registerItem();

        adapter.register(String.class, new SectionViewBinder());
        adapter.register(SectionInfo.SectionContent.class,
                new SectionContentViewBinder(position -> {
                    // A section with children clears the list, remembers its name in parent and
                    // loads its children with the current key and its id. A leaf returns
                    // "parent/name", for example "Surgery/Orthopedics", or the bare name when
                    // parent is empty. Only one level is remembered, because each deeper drill
                    // overwrites parent.
                    if (adapter.getItems(position) instanceof SectionInfo.SectionContent) {
                        SectionInfo.SectionContent item = (SectionInfo.SectionContent) adapter.getItems(position);
                        if (item.hasNext()) {
                            SectionInfo.SectionContent content = (SectionInfo.SectionContent) adapter.getItems(position);
                            parent = content.departmentName;
                            adapter.clear();
                            presenter.load(key, content.id);
                        } else {
                            Intent intent = new Intent();

                            String display_value;

                            if(!TextUtils.isEmpty(parent)){
                                display_value = parent + "/" + item.departmentName;
                            }else{
                                display_value = item.departmentName;
                            }

                            intent.putExtra("display_value", display_value);
                            intent.putExtra("submit_value", item.id);

                            getActivity().setResult(-1, intent);

                            ActivityManager.getInstance().pop();
                        }
                    }
                }));
    }

    @Override
    public void loadData(String key) {
        // The key is stored so that a later drill into a section reloads with the same search
        // text.
        this.key = key;
        presenter.load(key);
    }
}
