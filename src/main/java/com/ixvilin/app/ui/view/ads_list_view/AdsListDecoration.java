/*
 * Adds spacing and dividers for the single-column ads list. getItemOffsets reserves an adSpacing
 * gap below each normal app row (type 1) and a sectionSpacing gap above the expanded footer (type
 * 5). onDrawOver then paints the divider color into exactly the gap under each type-1 row, so the
 * two methods must use the same spacing.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.R;

class AdsListDecoration extends RecyclerView.ItemDecoration {
    final AdsListView listView;

    private final int sectionSpacing;
    private final int adSpacing;
    private final Paint dividerPaint;

    AdsListDecoration(AdsListView listView) {
        this.listView = listView;

        Resources res = IxviLinApplication.getInstance().getResources();
        sectionSpacing = res.getDimensionPixelSize(R.dimen.section_spacing);
        adSpacing = res.getDimensionPixelSize(R.dimen.ad_spacing);

        dividerPaint = new Paint();
        dividerPaint.setColor(res.getColor(R.color.list_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can be -1 for a child being removed; the adapter maps that to type -1, which gets
        // no offset.
        int position = parent.getChildAdapterPosition(view);

        switch (parent.getAdapter().getItemViewType(position)) {
            case 5:
                outRect.set(0, sectionSpacing, 0, 0);
                break;
            case 1:
                outRect.set(0, 0, 0, adSpacing);
                break;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (parent.getAdapter().getItemViewType(position) == 1) {
                // The rectangle spans the full width from the child's bottom to bottom plus
                // adSpacing, which matches the offset reserved above.
                c.drawRect(0, child.getBottom(), parent.getWidth(), child.getBottom() + adSpacing, dividerPaint);
            }
        }
    }
}
