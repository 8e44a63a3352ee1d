/*
 * Shows a CourseWrapper as one row that is itself a vertical list: a Title heading built from the
 * wrapper's title, followed by each of its courses. Each Holder owns a nested MultiTypeAdapter
 * over one Items list, and setData refills that list and refreshes the adapter.
 */
package com.miviro.medical.course.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.multitype.model.CourseWrapper;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 课程对象
 */
public class FreeCourseListItemViewBinder extends ItemViewBinder<CourseWrapper, FreeCourseListItemViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_recyclerview, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull CourseWrapper item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        Items items = new Items();
        MultiTypeAdapter adapter;

        public Holder(View itemView) {
            super(itemView);
            // The inflated layout's root must be a RecyclerView, or this cast throws.
            recyclerView = (RecyclerView) itemView;
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            adapter = new MultiTypeAdapter();
            adapter.register(Course.class, new CourseInfoViewBinder());
            adapter.register(Title.class, new TitleViewBinder());
            // The adapter keeps this same Items object, so the later clear and add calls change
            // what it shows without another setItems call.
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }

        void setData(CourseWrapper expert) {
            // Clearing first stops a recycled holder from keeping another wrapper's courses. For a
            // wrapper with three courses, the list ends with four entries, with the title at
            // position 0.
            items.clear();
            items.add(new Title(expert.title));
            items.addAll(expert.data);
            adapter.notifyDataSetChanged();
        }
    }

}
