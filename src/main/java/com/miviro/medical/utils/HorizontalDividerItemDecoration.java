/*
 * getItemOffsets reserves size pixels under every row except the last, and onDraw paints a
 * rectangle in that same gap, so both decide through the shared isLast check. The paint and size
 * are fixed when Builder.build creates the decoration. Builder starts from a 1-pixel line in the
 * divider color.
 */
package com.miviro.medical.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miviro.medical.R;

/**
 * Horizontal divider line between the rows of a vertical list; none after the last row.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by the offsets and the drawing, so the line exactly fills the reserved gap.
     */
    private final int size;
    private final Paint paint;

    private HorizontalDividerItemDecoration(Builder builder) {
        size = builder.size;
        paint = new Paint();
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!isLast(view, parent)) {
            // Only the bottom is offset: with size 2, every row but the last gets 2 pixels of
            // space below it.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Lines span the list width inside its horizontal padding, whatever margins the items have
        // on their sides.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so rows that are off screen get no drawing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the row's bottom margin and follows translationY, so the line moves
            // with a row while items animate.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // No adapter or no position, as for a row being removed, counts as last and gets neither
        // space nor line. With 4 items, positions 0 to 2 get dividers and position 3 does not.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    public static class Builder {
        private int size = 1;
        @ColorInt
        private int color;

        public Builder(Context context) {
            // The default color comes from the divider resource; color() replaces it.
            color = context.getResources().getColor(R.color.divider);
        }

        /**
         * Line thickness in pixels.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
