/*
 * Renders a CourseWrapper as one row that is itself a vertical list: a Title built from the
 * wrapper's title, then each of its courses. The holder builds the inner RecyclerView, adapter and
 * Items list once; setData refills that list in place and asks the adapter to redraw.
 */
package com.welsatix.technology.course.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.course.multitype.model.Course;
import com.welsatix.technology.course.multitype.model.CourseWrapper;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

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
        MultiTypeAdapter adapter;
        Items items = new Items();

        public Holder(View itemView) {
            super(itemView);
            // The inflated root must itself be a RecyclerView, or this cast throws.
            recyclerView = (RecyclerView) itemView;
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            adapter = new MultiTypeAdapter();
            // No listener is passed, so long-pressing a course in this list shows no delete
            // prompt.
            adapter.register(Course.class, new CourseInfoViewBinder());
            adapter.register(Title.class, new TitleViewBinder());
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }

        void setData(CourseWrapper expert) {
            items.clear();
            // A wrapper with three courses gives four rows: the title at index 0, the courses at 1
            // to 3.
            items.add(new Title(expert.title));
            items.addAll(expert.data);
            adapter.notifyDataSetChanged();
        }
    }
}
