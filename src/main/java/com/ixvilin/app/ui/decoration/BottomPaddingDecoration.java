package com.ixvilin.app.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ec;
import android.support.v7.widget.eq;
import android.view.View;

import com.ixvilin.R;

public class BottomPaddingDecoration extends ec {

    @Override
    public void a(Rect outRect, View view, RecyclerView parent, eq state) {
        super.a(outRect, view, parent, state);
        int position = parent.c(view);
        // Extra bottom space only for the last adapter position.
        if (position == state.d() - 1) {
            outRect.bottom += view.getResources().getDimensionPixelSize(R.dimen.margin_40);
        }
    }
}
