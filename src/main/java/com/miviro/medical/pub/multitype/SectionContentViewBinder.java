/*
 * Renders each department entry as a row and reports taps to the caller as adapter positions
 * rather than entries, so the listener must look the entry up in its own list. Rows whose entry
 * has a next level show an arrow and a prompt; others show neither.
 */
package com.miviro.medical.pub.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.medical.R;
import com.miviro.medical.pub.mode.SectionInfo;
import com.miviro.medical.widget.OnItemClickListener;
import com.miviro.medical.widget.PureRowTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SectionContentViewBinder extends ItemViewBinder<SectionInfo.SectionContent, SectionContentViewBinder.Holder> {
  /**
   * May be null, in which case taps are ignored.
   */
  private OnItemClickListener onItemClickListener;

  public SectionContentViewBinder(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                      @NonNull ViewGroup parent) {
    return new Holder(inflater.inflate(R.layout.item_key_value, parent, false), onItemClickListener);
  }

  @Override
  protected void onBindViewHolder(@NonNull Holder holder, @NonNull SectionInfo.SectionContent item) {
    holder.setData(item);
  }

  static class Holder extends RecyclerView.ViewHolder {
    PureRowTextView textView;

    SectionInfo.SectionContent value;

    public Holder(View itemView, OnItemClickListener listener) {
      super(itemView);
      textView = (PureRowTextView) itemView;
      itemView.setOnClickListener(v -> {
        // getAdapterPosition can be RecyclerView.NO_POSITION while the item is being removed or a
        // layout is pending.
        if (listener != null) listener.item(getAdapterPosition());
      });
    }

    void setData(SectionInfo.SectionContent value) {
      this.value = value;
      textView.setPureText(value.departmentName);

      // Both branches set the drawable and the text, because a recycled holder may still carry the
      // arrow and prompt from an earlier entry; for example, an entry with id "2" gets the arrow,
      // and one with id "7" has both cleared.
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
