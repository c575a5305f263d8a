/*
 * Adds margin_40 of extra space below the last item of a RecyclerView.
 */
package com.ixvilin.app.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvilin.R;

public class BottomPaddingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Compares the position against the state's item count; a view with no adapter position
        // (-1) matches only when the count is 0.
        if (position == state.getItemCount() - 1) {
            outRect.bottom += view.getResources().getDimensionPixelSize(R.dimen.margin_40);
        }
    }
}
