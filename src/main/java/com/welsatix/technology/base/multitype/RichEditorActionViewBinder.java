/*
 * Shows RichEditorAction items as toggle icons that drive one RichEditor given to the binder. Each
 * holder subscribes to its own view's clicks once, when created. A click flips the bound action's
 * selected flag, mirrors it on the icon, and runs the action's command on the editor. setData
 * swaps in the current action on each bind, so a recycled holder acts on the row it now shows.
 */
package com.welsatix.technology.base.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.mode.RichEditorAction;
import com.miviro.base.widget.richeditor.RichEditor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class RichEditorActionViewBinder extends ItemViewBinder<RichEditorAction,
        RichEditorActionViewBinder.Holder> {
    /**
     * Shared by every holder this binder creates. It may be null, in which case clicks only toggle
     * the icon.
     */
    private RichEditor richEditor;

    public RichEditorActionViewBinder(RichEditor richEditor) {
        this.richEditor = richEditor;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        return new Holder(inflater.inflate(R.layout.item_rich_editor_action, parent, false),
                richEditor);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RichEditorAction item) {
        holder.setData(item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RichEditorAction action;

        public Holder(View itemView, RichEditor richEditor) {
            super(itemView);
            imageView = (ImageView) itemView;
            // Clicks within 200 ms collapse into one. For example, two taps 100 ms apart flip the
            // state once, not twice. Debounce emits on a background scheduler, so observeOn brings
            // the handler back to the main thread before it changes the view.
            RxView.clicks(itemView).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(o -> {
                // The state lives on the model, not the view, so when the holder is recycled
                // setData restores the right look for each action.
                action.selected = !action.selected;
                imageView.setSelected(action.selected);
                // With a null editor or an empty cmd, the click only toggles the icon; otherwise
                // cmd is passed unchanged to exec.
                if (richEditor != null && !TextUtils.isEmpty(action.cmd)) {
                    handleAction(richEditor);
                }
            });
        }

        private void handleAction(RichEditor richEditor) {
            richEditor.exec(action.cmd);
        }


        void setData(RichEditorAction action) {
            this.action = action;
            // Selection is set on every bind, so a recycled icon drops the previous action's
            // state.
            imageView.setSelected(action.selected);
            imageView.setImageResource(action.icon);
        }
    }
}
