/*
 * Shows plain strings as tappable rows. Tapping a row returns that string to the caller as the
 * "data" extra with RESULT_OK, then calls ActivityManager's pop.
 */
package com.miviro.medical.base.multitype;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.base.utils.ActivityManager;
import com.miviro.medical.R;

import me.drakeet.multitype.ItemViewBinder;

public class KeyValueViewBinder extends ItemViewBinder<String, KeyValueViewBinder.Holder> {


    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_key_value, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {
        holder.setData(item);
    }


    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;
        /**
         * Holds the last bound string for the click listener. The listener is installed once per
         * holder, while the row's text changes on every bind.
         */
        String value;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("data", value);
                ((Activity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
                ActivityManager.getInstance().pop();
            });
        }

        void setData(String text) {
            // Updating value here keeps a recycled row's click result in step with its visible
            // text.
            value = text;
            textView.setText(text);
        }
    }
}
