/*
 * Spaces the rows of AdsListViewV2 by view type. Normal app rows get adSpacing below, banners
 * (type 3) get sectionSpacing above and below, and text rows (4 or 6) get sectionSpacing above.
 * The top gap is dropped right after a banner, because the banner's bottom gap already separates
 * the two rows. Nothing extra is drawn over the list.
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

class AdsListV2Decoration extends RecyclerView.ItemDecoration {
    final AdsListViewV2 listView;

    private final int sectionSpacing;
    private final int adSpacing;
    private final Paint dividerPaint;

    AdsListV2Decoration(AdsListViewV2 listView) {
        this.listView = listView;

        Resources res = IxviLinApplication.getInstance().getResources();
        sectionSpacing = res.getDimensionPixelSize(R.dimen.section_spacing);
        adSpacing = res.getDimensionPixelSize(R.dimen.ad_spacing);

        dividerPaint = new Paint();
        dividerPaint.setColor(res.getColor(R.color.list_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        switch (parent.getAdapter().getItemViewType(position)) {
            case 1:
                outRect.set(0, 0, 0, adSpacing);
                break;
            case 4:
            case 6:
                // Example: a banner followed by a text row gives the text row a top of 0, so the
                // gap between them is the banner's single sectionSpacing bottom.
                int top = sectionSpacing;
                if (position > 0 && parent.getAdapter().getItemViewType(position - 1) == 3) {
                    top = 0;
                }
                outRect.set(0, top, 0, 0);
                break;
            case 3:
                // Reuses the top declared in the case above, since all cases of a switch share one
                // scope.
                top = sectionSpacing;
                if (position > 0 && parent.getAdapter().getItemViewType(position - 1) == 3) {
                    top = 0;
                }
                outRect.set(0, top, 0, sectionSpacing);
                break;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
