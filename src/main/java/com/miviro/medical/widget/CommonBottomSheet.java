/*
 * Bottom sheet dialog that shows a list as text rows in a RecyclerView with 1px dividers. onCreate
 * inflates the list layout and creates the MultiTypeAdapter. onStart stretches the window to full
 * width. setData fills the adapter with each item's toString and attaches the click listener.
 */
package com.miviro.medical.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.base.multitype.TextViewBinder;
import com.miviro.medical.utils.HorizontalDividerItemDecoration;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CommonBottomSheet extends BottomSheetDialog {

    RecyclerView recyclerView;
    MultiTypeAdapter adapter;
    private List list;

    public CommonBottomSheet(@NonNull Context context) {
        // Uses the design library's default bottom sheet theme.
        this(context, R.style.Theme_Design_BottomSheetDialog);
    }

    public CommonBottomSheet(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frag_common_list_no_title);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(1).color(getContext().getResources().getColor(R.color.divider)).build()
        );

        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each time the dialog starts, the width is set to match the screen and the height to wrap
        // the list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Must run after onCreate, because the adapter is created there; calling it before the dialog
     * is shown hits a null adapter. Elements must be non-null, since each becomes a String through
     * toString. The listener goes to the TextViewBinder that renders those strings.
     */
    public void setData(@NonNull List list, OnItemClickListener listener){
        adapter.register(String.class, new TextViewBinder(listener));
        this.list = list;
        Items items  = new Items();
        for (Object o : list) {
            items.add(o.toString());
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
