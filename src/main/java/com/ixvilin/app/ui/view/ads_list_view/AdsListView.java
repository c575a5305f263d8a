/*
 * Vertical RecyclerView of ads. A single item list is shared by the AdsAdapter and the
 * AdsScrollListener, so pages the listener appends show up in the adapter. Whether a header row
 * exists comes from the first AdsListView styled attribute. Receivers and the installed-package
 * snapshot live only between attach and detach.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.ixvilin.R;

import java.util.ArrayList;
import java.util.List;

public class AdsListView extends RecyclerView {

    private final List<AdItem> items = new ArrayList<AdItem>();
    private final AdsAdapter adapter;
    private final AdsScrollListener scrollListener;

    public AdsListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdsListView);
        final boolean hasHeader;
        try {
            // Read before the adapter is built because hasHeader is final in AdsAdapter and fixes
            // its position arithmetic.
            hasHeader = ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }

        LinearLayoutManager lm = new LinearLayoutManager(context);
        // The scroll listener's constructor starts the first fetch, so loading begins before the
        // view is attached.
        adapter = new AdsAdapter(items, hasHeader);
        scrollListener = new AdsScrollListener(lm, items, adapter);
        this.setLayoutManager(lm);
        addItemDecoration(new AdsListDecoration(this));
        addOnScrollListener(scrollListener);
        AdsListView.this.setAdapter(adapter);
    }

    @Override
    public AdsAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor, so no receivers are registered there; onDetachedFromWindow
        // reverses both calls.
        if (!isInEditMode()) {
            scrollListener.onAttach();
            adapter.registerListeners();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            scrollListener.onDetach();
            adapter.unregisterListeners();
        }
    }
}
