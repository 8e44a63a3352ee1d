/*
 * Shows RichEditorAction icons. On tap, it flips the action's selected flag and sends the action's
 * command to the RichEditor passed to the binder. Each holder receives the editor when it is
 * created, and setData swaps in the current action.
 */
package com.miviro.medical.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.miviro.base.widget.richeditor.RichEditor;
import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.RichEditorAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class RichEditorActionViewBinder extends ItemViewBinder<RichEditorAction, RichEditorActionViewBinder.Holder> {
    /**
     * May be null, in which case taps only toggle the icon's selected state.
     */
    private RichEditor richEditor;

    public RichEditorActionViewBinder(RichEditor richEditor) {
        this.richEditor = richEditor;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_rich_editor_action, parent, false), richEditor);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RichEditorAction item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        RichEditorAction action;
        ImageView imageView;

        public Holder(View itemView, RichEditor richEditor) {
            super(itemView);
            imageView = (ImageView) itemView;
            // Clicks are debounced by 200 ms, so a burst of taps is handled as a single toggle
            // once the taps stop.
            RxView.clicks(itemView)
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((e) -> {
                        // The flag lives on the model rather than the view, so a recycled holder
                        // restores it from the item in setData.
                        action.selected = !action.selected;
                        imageView.setSelected(action.selected);
                        // Actions with an empty cmd only toggle: the icon changes state but
                        // nothing is sent to the editor.
                        if (richEditor != null && !TextUtils.isEmpty(action.cmd)) {
                            handleAction(richEditor);
                        }
                    });
        }

        private void handleAction(RichEditor richEditor) {
            richEditor.exec(action.cmd);
        }

        void setData(RichEditorAction data) {
            action = data;
            // Selection is applied before the icon, so a selector drawable shows the right state
            // as soon as it is set.
            imageView.setSelected(data.selected);
            imageView.setImageResource(data.icon);
        }
    }
}
