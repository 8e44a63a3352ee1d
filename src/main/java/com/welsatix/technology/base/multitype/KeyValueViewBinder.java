/*
 * Renders String items as tappable rows for a picker screen. Each holder installs one click
 * listener when created, and each bind stores the row's string in the holder. A tap returns that
 * string to the caller as the "data" extra with RESULT_OK, then pops the current activity through
 * ActivityManager.
 */
package com.welsatix.technology.base.multitype;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.miviro.base.utils.ActivityManager;

import me.drakeet.multitype.ItemViewBinder;

public class KeyValueViewBinder extends ItemViewBinder<String, KeyValueViewBinder.Holder> {
    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        return new Holder(inflater.inflate(R.layout.item_key_value, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;
        /**
         * Refreshed on every bind, so the listener created once in the constructor always sends
         * the string of the row currently shown.
         */
        String value;

        public Holder(View itemView) {
            super(itemView);
            // The root of item_key_value must be a TextView for this cast.
            textView = (TextView) itemView;
            // The view's context must be an Activity for the cast in the listener. The result is
            // set before pop so it is in place before the screen is removed.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("data", value);
                ((Activity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
                ActivityManager.getInstance().pop();
            });
        }

        void setData(String value) {
            this.value = value;
            textView.setText(value);
        }
    }
}
