/*
 * Shows an ExpertWrapper as one row holding a horizontally scrolling list of its experts, each
 * drawn by RecommendExpertViewBinder. The Holder builds its nested adapter once over a shared
 * Items list. Each setData call replaces the list's contents with the wrapper's experts and
 * refreshes the adapter.
 */
package com.miviro.medical.course.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.course.multitype.model.Expert;
import com.miviro.medical.course.multitype.model.ExpertWrapper;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendExpertListViewBinder extends ItemViewBinder<ExpertWrapper, RecommendExpertListViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_recyclerview, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull ExpertWrapper item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        Items items = new Items();
        MultiTypeAdapter adapter;

        public Holder(View itemView) {
            super(itemView);
            // The cast holds only if the layout's root is a RecyclerView.
            recyclerView = (RecyclerView) itemView;
            // HORIZONTAL with reverseLayout false lays the experts out left to right in list
            // order.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new MultiTypeAdapter();
            adapter.register(Expert.class, new RecommendExpertViewBinder());
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }

        void setData(ExpertWrapper expert) {
            // No title entry is added here, so the nested list holds only the experts, replacing
            // whatever a recycled holder showed before.
            items.clear();
            items.addAll(expert.data);
            adapter.notifyDataSetChanged();
        }
    }
}
