/*
 * Renders an ExpertWrapper as one row holding a horizontal list of Expert cards. Each holder
 * creates its inner RecyclerView and adapter once, bound to a single Items list that setData
 * empties and refills from the wrapper's data before notifying the adapter.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.technology.R;
import com.welsatix.technology.course.multitype.model.Expert;
import com.welsatix.technology.course.multitype.model.ExpertWrapper;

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
        MultiTypeAdapter adapter;
        Items items = new Items();

        public Holder(View itemView) {
            super(itemView);
            // Requires the inflated root to be a RecyclerView; the cast fails otherwise.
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
            // Clearing first keeps a recycled row from showing experts of a previously bound
            // wrapper; an empty data list leaves the row with no cards.
            items.clear();
            items.addAll(expert.data);
            adapter.notifyDataSetChanged();
        }
    }

}
