/*
 * Leaves a gap of spacing pixels above every item except the first, and paints that gap in the
 * given color over the items.
 */
package com.ixvilin.app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final Paint paint;

    public DividerDecoration(int space, int color) {
        super();
        this.spacing = space;
        this.paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != 0) {
            // The first adapter item gets no gap, so no space appears above the list.
            outRect.top = outRect.top + spacing;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Starts from the second-to-last visible child, so a bar is drawn below each child except
        // the last, filling the gap above the next child.
        for (int i = childCount - 2; i >= 0; i--) {
            View child = parent.getChildAt(i);
            c.drawRect(0, child.getBottom(), parent.getWidth(), child.getBottom() + spacing, paint);
        }
    }
}
