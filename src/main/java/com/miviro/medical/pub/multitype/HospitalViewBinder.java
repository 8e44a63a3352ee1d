/*
 * Shows each Hospital as a single row in a MultiType list and turns a tap into the result of a
 * picking screen. The hosting activity receives RESULT_OK with the hospital's name and id, then
 * the top activity is popped from the ActivityManager stack.
 */
package com.miviro.medical.pub.multitype;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.base.utils.ActivityManager;
import com.miviro.medical.R;
import com.miviro.medical.pub.mode.Hospital;
import com.miviro.medical.widget.PureRowTextView;

import me.drakeet.multitype.ItemViewBinder;

public class HospitalViewBinder extends ItemViewBinder<Hospital, HospitalViewBinder.Holder> {

  @NonNull
  @Override
  protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                      @NonNull ViewGroup parent) {
    return new Holder(inflater.inflate(R.layout.item_key_value, parent, false));
  }

  @Override
  protected void onBindViewHolder(@NonNull Holder holder, @NonNull Hospital item) {
    holder.setData(item);
  }

  static class Holder extends RecyclerView.ViewHolder {
    PureRowTextView textView;

    Hospital value;

    public Holder(View itemView) {
      super(itemView);
      // The inflated layout's root must itself be a PureRowTextView, or this cast throws.
      textView = (PureRowTextView) itemView;
      // The listener reads value at tap time, so it follows whichever hospital setData last bound
      // to this recycled holder.
      itemView.setOnClickListener(v -> {
        // display_value carries the name to show and submit_value the id to send; the item view's
        // context must be an Activity for the cast below.
        Intent intent = new Intent();
        intent.putExtra("display_value", value.hospitalName);
        intent.putExtra("submit_value", value.id);
        ((Activity) itemView.getContext()).setResult(Activity.RESULT_OK, intent);
        ActivityManager.getInstance().pop();
      });
    }

    void setData(Hospital value) {
      this.value = value;
      textView.setPureText(value.hospitalName);
    }
  }
}
