/*
 * RecyclerView that reads its display flags from XML attributes once at construction and keeps the
 * listeners that its adapter and the row click listeners read. setGarbageList builds the rows,
 * then sets the scanned flag of each visible item to selectAllByDefault. It then reports the
 * selected size again, because setItems reported it before those flags changed. isItemVisible
 * needs setGarbageList to have run, since the adapter's sections are built there.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ixvilin.R;
import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.ui.decoration.BottomPaddingDecoration;
import com.ixvilin.config.BaseItem;

import java.util.List;

public class GarbageListView extends RecyclerView implements ActivityAware {

    final boolean showEmptyGroups;
    final int columnCount;
    final boolean collapseAll;
    final boolean selectAllByDefault;
    final int spanSize;
    final boolean showFooter;

    GarbageAdapter adapter = new GarbageAdapter(this);

    SizeListener sizeListener = null;
    CleanActivity activity = null;
    OnClickListener deepFooterListener = null;

    public GarbageListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index with the defaults shown here, and recycle runs in finally
        // even when a read throws.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.GarbageListView);
        try {
            showEmptyGroups = arr.getBoolean(0, true);
            columnCount = arr.getInteger(1, 2);
            collapseAll = arr.getBoolean(3, false);
            selectAllByDefault = arr.getBoolean(4, false);
            spanSize = arr.getInteger(2, 0);
            showFooter = arr.getBoolean(5, false);
        } finally {
            arr.recycle();
        }

        setItemAnimator(new GarbageItemAnimator(this));
        addItemDecoration(new BottomPaddingDecoration());
        setLayoutManager(new LinearLayoutManager(context));

        setAdapter(adapter);
    }

    public boolean isItemVisible(BaseItem item) {
        return adapter.sections.isVisible(item);
    }

    @Override
    public void setActivity(CleanActivity activity) {
        this.activity = activity;
    }

    public void setCheckSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
        // Reports the current total at once, so a new listener needs no separate first call.
        adapter.notifySizeChanged();
    }

    public void setDeepFooterOnClickListener(OnClickListener deepFooterListener) {
        this.deepFooterListener = deepFooterListener;
    }

    public void setGarbageList(List<BaseItem> garbageList) {
        adapter.setItems(garbageList);
        for (BaseItem item : garbageList) {
            if (isItemVisible(item)) {
                // Items that are not visible keep whatever scanned value they already had.
                item.scanned = selectAllByDefault;
            }
        }
        adapter.notifySizeChanged();
    }
}
