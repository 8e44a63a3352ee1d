/*
 * Bottom sheet dialog that lists items as text rows in a RecyclerView with one-pixel dividers.
 * onCreate builds the view and the adapter. setData then registers a String binder that carries
 * the click listener and shows each item's toString().
 */
package com.welsatix.technology.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.TextViewBinder;
import com.welsatix.technology.utils.HorizontalDividerItemDecoration;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CommonBottomSheet extends BottomSheetDialog {

    MultiTypeAdapter adapter;
    RecyclerView recyclerView;
    private List list;

    public CommonBottomSheet(@NonNull Context context) {
        // Uses the design library's bottom sheet theme by default.
        this(context, R.style.Theme_Design_BottomSheetDialog);
    }

    public CommonBottomSheet(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_common_list_no_title);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this.getContext())
                .size(1)
                .color(getContext().getResources().getColor(R.color.divider))
                .build();
        recyclerView.addItemDecoration(divider);
        adapter = new MultiTypeAdapter();
        // The adapter exists only after onCreate, so setData must be called once the dialog has
        // been created, for example after show(); an earlier call fails on a null adapter.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, once the window exists, so the sheet spans the full screen width and is
        // as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setData(@NonNull List list, OnItemClickListener onItemClickListener) {
        adapter.register(String.class, new TextViewBinder(onItemClickListener));
        this.list = list;
        Items items = new Items();
        // Each row shows whatever toString() returns for its element; a null element throws here.
        for (Object o : list) {
            items.add(o.toString());
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
