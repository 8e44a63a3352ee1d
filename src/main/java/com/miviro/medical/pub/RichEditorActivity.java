/*
 * Edits an HTML text passed in the data extra and hands the edited HTML back. onCreate binds the
 * views, loads the HTML into the editor and builds a horizontal row of editing actions whose
 * binder acts on the editor. The presenter supplies those actions to onLoadResult. The complete
 * menu puts the editor's HTML in the data extra with RESULT_OK and finishes, while going back
 * finishes without setting a result.
 */
package com.miviro.medical.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miviro.base.BaseActivity;
import com.miviro.base.widget.CenterToolbar;
import com.miviro.base.widget.richeditor.RichEditor;
import com.miviro.medical.R;
import com.miviro.medical.base.multitype.RichEditorActionViewBinder;
import com.miviro.medical.base.multitype.mode.RichEditorAction;
import com.miviro.medical.pub.presenter.RichEditorPresenter;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Edits the HTML given in "data"; "complete" returns the edited HTML in "data" with RESULT_OK.
 */
@Route(path = "/pub/richEditor")
public class RichEditorActivity extends BaseActivity implements RichEditorPresenter.View {

    @BindView(R.id.toolbar)
    CenterToolbar toolbar;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.actionRv)
    RecyclerView actionRv;
    private MultiTypeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rich_editor);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        toolbar.setCenterTitle(R.string.rich_editor_title);
        toolbar.setBackNavigationListener(v -> onBackPressed());
        toolbar.addTextMenu(R.string.complete, v -> complete());

        richEditor.setHtml(getIntent().getStringExtra("data"));

        // The actions scroll sideways in one row.
        actionRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MultiTypeAdapter();
        // The binder is handed the editor so each action works on it directly.
        adapter.register(RichEditorAction.class, new RichEditorActionViewBinder(richEditor));
        actionRv.setAdapter(adapter);
        // The actions arrive in onLoadResult, which replaces the adapter's items.
        new RichEditorPresenter(this).load();
    }

    @Override
    public void onLoadResult(Items data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    private void complete() {
        Intent intent = new Intent();
        intent.putExtra("data", richEditor.getHtml());
        // Set before finish() so the caller receives it.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
