/*
 * Keeps a list of City objects, shows each cityName in a TextView row, and also serves as the
 * sticky-header adapter that groups rows by letter. Rows whose firstCharacter starts with the same
 * letter, ignoring case, share a header id, and the header shows that row's firstCharacter text.
 * addAll and clear change the list without notifying RecyclerView, so callers must notify
 * afterwards. Taps pass the current adapter position to the listener, which can map it to a City
 * through getItem.
 */
package com.miviro.medical.me.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.medical.R;
import com.miviro.medical.widget.OnItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The A-Z city list; each city's firstCharacter is its group, shown as a sticky header by
 * StickyRecyclerHeadersDecoration. A tap reports the city's position.
 */
public class CityListWithHeadersAdapter extends RecyclerView.Adapter<CityListWithHeadersAdapter.Holder>
        implements StickyRecyclerHeadersAdapter<CityListWithHeadersAdapter.HeaderHolder> {

    /**
     * The adapter owns this list; addAll copies the caller's elements in, so later changes to the
     * caller's list do not show up here.
     */
    private final List<City> cities = new ArrayList<>();
    private final OnItemClickListener listener;

    public CityListWithHeadersAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, including -1.
     */
    public City getItem(int position) {
        return cities.get(position);
    }

    /**
     * Appends only. Call a notify method afterwards so the RecyclerView matches the new list.
     */
    public void addAll(List<City> list) {
        cities.addAll(list);
    }

    /**
     * Empties the list without notifying RecyclerView; a notify call is still needed afterwards.
     */
    public void clear() {
        cities.clear();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new Holder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.textView.setText(cities.get(position).cityName);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Cities of one letter share a header: the id is the letter's character code, -1 for none.
     */
    @Override
    public long getHeaderId(int position) {
        // Rows must already be ordered by letter. A header is drawn where the id differs from the
        // row above, so letters A, B, A would show the A header twice.
        String letter = cities.get(position).firstCharacter;
        // The conditional has type int, since -1 does not fit in a char, and the result widens to
        // long. For example, firstCharacter "b" and "B" both give 66.
        return TextUtils.isEmpty(letter) ? -1 : Character.toUpperCase(letter.charAt(0));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The letter is shown exactly as stored, so "b" appears lowercase even though grouping
        // ignores case.
        holder.textView.setText(cities.get(position).firstCharacter);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            textView = (TextView) itemView;
            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION while the row is being removed or before
                // a layout pass places it. Skipping that case keeps -1 away from the listener and
                // getItem.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.item(getAdapterPosition());
                }
            });
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView textView;

        HeaderHolder(View itemView) {
            super(itemView);
            // item_city_header's root must be a TextView, as item_city's root must be for Holder,
            // or the cast fails when the holder is created.
            textView = (TextView) itemView;
        }
    }
}
