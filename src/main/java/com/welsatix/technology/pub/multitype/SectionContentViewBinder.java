/*
 * Shows department entries as key/value rows. Entries that have a sub-level get an arrow and a
 * "please select" hint. Any tap is reported by adapter position to the OnItemClickListener given
 * to the constructor.
 */
package com.welsatix.technology.pub.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.technology.R;
import com.welsatix.technology.pub.mode.SectionInfo.SectionContent;
import com.welsatix.technology.widget.OnItemClickListener;
import com.welsatix.technology.widget.PureRowTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SectionContentViewBinder extends ItemViewBinder<SectionContent, SectionContentViewBinder.Holder> {

    /**
     * May be null, and in that case clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public SectionContentViewBinder(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The root of item_key_value must be a PureRowTextView, because Holder casts itemView to
        // it.
        return new Holder(inflater.inflate(R.layout.item_key_value, parent, false),onItemClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull SectionContent item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        SectionContent value;
        PureRowTextView textView;

        public Holder(View itemView, OnItemClickListener listener) {
            super(itemView);
            textView = (PureRowTextView) itemView;
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.item(getAdapterPosition());
            });
        }

        void setData(SectionContent value) {
            this.value = value;
            textView.setPureText(value.departmentName);
            // Both branches set the drawable and the text, because a reused holder would otherwise
            // keep the arrow from an earlier item. For example, id "2" shows icon_enter and
            // text_please_select, while id "7" clears them both.
            if (value.hasNext()) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_enter, 0);
                textView.setText(R.string.text_please_select);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setText("");
            }
        }
    }
}
