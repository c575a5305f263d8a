/*
 * Grid version of the ad list: three columns, with AdsListSpanSizeLookup choosing each row's span.
 * An AdsListAdapter shows AdsItem entries, and an AdsScrollListenerV2 pages through them with a
 * cursor. As in AdsListView, one item list is shared between adapter and listener, and receivers
 * are registered only between attach and detach.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.ixvilin.R;

import java.util.ArrayList;
import java.util.List;

public class AdsListViewV2 extends RecyclerView {

    private final List<AdsItem> items = new ArrayList<AdsItem>();
    final AdsListAdapter adapter;
    private final AdsScrollListenerV2 scrollListener;

    public AdsListViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdsListView);
        final boolean hasHeader;
        try {
            // Reuses the AdsListView styleable, so both views read the same header attribute.
            hasHeader = ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }

        final GridLayoutManager lm = new GridLayoutManager(context, 3);
        lm.setSpanSizeLookup(new AdsListSpanSizeLookup(this));
        adapter = new AdsListAdapter(items, hasHeader);
        // GridLayoutManager extends LinearLayoutManager, so the listener can read visible
        // positions from it; the listener's constructor starts the first fetch.
        scrollListener = new AdsScrollListenerV2(lm, items, adapter);

        this.setLayoutManager(lm);
        addItemDecoration(new AdsListV2Decoration(this));
        addOnScrollListener(scrollListener);
        setAdapter(adapter);
    }

    @Override
    public AdsListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor; onDetachedFromWindow reverses both calls.
        if (!isInEditMode()) {
            scrollListener.onAttach();
            adapter.registerReceivers();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            scrollListener.onDetach();
            adapter.unregisterReceivers();
        }
    }
}
