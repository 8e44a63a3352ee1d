/*
 * Shows Hospital items in a RecyclerView, one row each, using a PureRowTextView. Tapping a row
 * ends the current screen and returns the chosen hospital. The result intent carries the hospital
 * name as "display_value" and the id as "submit_value", with RESULT_OK.
 */
package com.welsatix.technology.pub.multitype;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.technology.R;
import com.welsatix.technology.pub.mode.Hospital;
import com.welsatix.technology.widget.PureRowTextView;
import com.miviro.base.utils.ActivityManager;

import me.drakeet.multitype.ItemViewBinder;

public class HospitalViewBinder extends ItemViewBinder<Hospital, HospitalViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The root of item_key_value must be a PureRowTextView, because Holder casts itemView to
        // that class.
        return new Holder(inflater.inflate(R.layout.item_key_value, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull Hospital item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Holds the item bound most recently. Holders are reused, so the click handler reads this
         * field rather than capturing an item.
         */
        Hospital value;
        PureRowTextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView = (PureRowTextView) itemView;
            // The context must be an Activity. The result is set before pop() closes the top
            // screen, so the caller receives it.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("display_value", value.hospitalName);
                intent.putExtra("submit_value", value.id);
                ((Activity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
                ActivityManager.getInstance().pop();
            });
        }

        /**
         * Stores the item that the click handler will return, then shows its name.
         */
        void setData(Hospital value) {
            this.value=value;
            textView.setPureText(value.hospitalName);
        }
    }
}
