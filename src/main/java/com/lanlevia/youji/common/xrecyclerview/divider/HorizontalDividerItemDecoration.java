/*
 * Builder collects a colour, a thickness in pixels and side margins. getItemOffsets reserves size
 * pixels below every row except the last. onDraw paints a filled rectangle in each reserved gap,
 * spanning the list width minus padding and margins. Both methods use isLast, so the reserved gaps
 * and the drawn lines always match.
 */
package com.lanlevia.youji.common.xrecyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Draws a horizontal line under each row but the last, inset by left and right margins. */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    /**
     * The builder's values are copied here, so changing the builder later does not affect a
     * decoration that is already built.
     */
    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view with no adapter position, or a list with no adapter, counts as last, so it gets
        // neither a gap nor a line. For example, with 5 items, positions 0 to 3 get a divider and
        // position 4 does not.
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        // For example, a width of 1080, zero padding and margins of 16 and 16 draw the line from x
        // 16 to x 1064.
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line under its row while an item animation moves the
            // row.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    /** Builds a divider from a colour resource, a thickness in pixels and side margins. */
    public static class Builder {
        private final Context context;
        private int color;
        /**
         * Without a call to size(), the line is 1 pixel thick.
         */
        private int size = 1;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorResId) {
            // The resource is resolved to a colour int immediately, so the context is used only
            // while building.
            color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * The value is taken in pixels; convert a dp value first, for example with
         * DensityUtil.dp2px.
         */
        public Builder size(int px) {
            size = px;
            return this;
        }

        public Builder margin(int left, int right) {
            marginLeft = left;
            marginRight = right;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
