/*
 * Fills the clean list from scan callbacks. onScanDone rebuilds the rows with six empty
 * categories. The progress, status and path callbacks update the summary header. Found or added
 * entries are summed and attached under the category whose type matches their id. onItemsRemoved
 * then finishes the page: it sorts the categories and their children by size, sets the summary
 * title from the junk share of total storage, appends extra rows and shows the clean button.
 * Entries can only be attached after the categories exist. All other state lives in the fragment's
 * adapter.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.config.BaseItem;
import com.ixvilin.scan.ScanListenerAdapter;
import com.ixvilin.utils.StorageUtils;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.v_2_2.cleanlist.item.AppItem;
import com.ixvilin.v_2_2.cleanlist.item.CategoryItem;
import com.ixvilin.v_2_2.cleanlist.item.HiddenItem;
import com.ixvilin.v_2_2.cleanlist.item.ListItem;
import com.brarofen.accessibility.hibernation.HibernationManager;
import com.brarofen.logv3.model.packages.ShowEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scan listener that fills the clean list as results arrive. junkSize counts only entries with id
 * 8, while selectedSize counts every checked entry; both start again with each scan.
 */
class ResultScanner extends ScanListenerAdapter {
    private long junkSize = 0;
    final CleanListFragment host;
    private long selectedSize = 0;

    ResultScanner(CleanListFragment fragment) {
        this.host = fragment;
    }

    /**
     * Called after each single entry or batch. It shows the running selected total as the
     * summary's percent text and redraws only the summary.
     */
    private void updateSummary() {
        this.host.adapter.summaryItem.percent = this.host.formatSize(this.selectedSize);
        this.host.adapter.refreshSummary(this.host.recycler);
    }

    /**
     * An entry with no matching category row still counts toward both totals.
     */
    private void accumulateEntry(BaseItem entry) {
        if (entry.checked) {
            this.selectedSize += entry.size;
        }
        if (entry.id == 8) {
            this.junkSize += entry.size;
        }
        if (entry.checked) {
            // The category is found by scanning the list. An entry that arrives before onScanDone
            // has added the categories gets -1 and is not listed.
            int position = findCategoryIndex(entry);
            if (position >= 0) {
                ((CategoryItem) this.host.adapter.items.get(position)).children.add(new AppItem(entry));
                this.host.adapter.refreshItemAt(this.host.recycler, position);
            }
        }
    }

    /**
     * Linear scan that returns the index of the first CategoryItem whose type equals entry.id, or
     * -1. For example, an entry with id 64 matches the row that onScanDone created with type 64.
     */
    private int findCategoryIndex(BaseItem entry) {
        int i = 0;
        while (i < this.host.adapter.items.size()) {
            ListItem item = this.host.adapter.items.get(i);
            if ((item instanceof CategoryItem) && ((CategoryItem) item).type == entry.id) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Starts the list anew with the header, the summary and the six category rows in a fixed
     * order; onItemsRemoved later reorders the categories by size.
     */
    @Override
    public void onScanDone() {
        // Both counters restart here, so totals from an earlier scan do not carry into this one.
        this.selectedSize = 0;
        this.junkSize = 0;
        this.host.adapter.summaryItem.showProgress = true;
        this.host.adapter.summaryItem.showDetail = true;
        this.host.adapter.summaryItem.title = IxviLinApplication.getString2(R.string.result_tips, new Object[0]);
        this.host.adapter.summaryItem.percent = this.host.formatSize(this.selectedSize);
        // The reset and the six additions happen between beginUpdate and endUpdate. This is the
        // same bracket this class uses whenever it restructures the list.
        this.host.adapter.beginUpdate();
        this.host.adapter.reset();
        // The type of each category is the id that findCategoryIndex matches against: 8, 64, 4, 2,
        // 1 and 32, in this order.
        this.host.adapter.items.add(new CategoryItem(8, "内存垃圾", "无用的内存占用，清理可提高手机速度"));
        this.host.adapter.items.add(new CategoryItem(64, "系统垃圾", "无用的系统运行记录,不影响使用"));
        this.host.adapter.items.add(new CategoryItem(4, "应用垃圾", "无用的应用垃圾,不影响使用"));
        this.host.adapter.items.add(new CategoryItem(2, "装过的安装包", "使用过的应用安装包,不影响使用"));
        this.host.adapter.items.add(new CategoryItem(1, "广告垃圾", "无用的应用内广告,不影响使用"));
        this.host.adapter.items.add(new CategoryItem(32, "卸载残留垃圾", "应用卸载之后残留垃圾,不影响使用"));
        this.host.adapter.endUpdate();
    }

    @Override
    public void onProgress(float progress) {
        // Only the summary row is redrawn for each progress tick, not the whole list.
        this.host.adapter.summaryItem.progress = progress;
        this.host.adapter.refreshSummary(this.host.recycler);
    }

    @Override
    public void onTaskStatus(int status, String message) {
        this.host.adapter.summaryItem.detail = IxviLinApplication.getString2(R.string.scanner_cache_status, new Object[]{message});
        this.host.adapter.refreshSummary(this.host.recycler);
    }

    @Override
    public void onItemAdded(BaseItem entry) {
        accumulateEntry(entry);
        updateSummary();
    }

    @Override
    public void onPathChanged(String path) {
        // The current path replaces the status text in the same detail field that onTaskStatus
        // writes.
        this.host.adapter.summaryItem.detail = path;
        this.host.adapter.refreshSummary(this.host.recycler);
    }

    @Override
    public void onItemsFound(List<BaseItem> entries) {
        // A batch refreshes the summary once after all its entries, not once per entry as
        // onItemAdded does.
        for (BaseItem entry : entries) {
            accumulateEntry(entry);
        }
        updateSummary();
    }

    @Override
    public void onItemsRemoved(List<BaseItem> list) {
        // Every category is deselected and collected. These are the same objects that are in the
        // adapter list, so sorting them does not move any row yet.
        List<CategoryItem> categories = new ArrayList<>();
        for (int i = 0; i < this.host.adapter.items.size(); i++) {
            if (this.host.adapter.items.get(i) instanceof CategoryItem) {
                CategoryItem category = (CategoryItem) this.host.adapter.items.get(i);
                category.selected = false;
                categories.add(category);
            }
        }
        Collections.sort(categories, new CategorySorter(this));
        for (CategoryItem category : categories) {
            // Within each category, children are ordered largest first before the rows are
            // rebuilt.
            Collections.sort(category.children, new EntrySizeComparator(this));
        }
        this.host.adapter.summaryItem.detail = "";
        this.host.adapter.summaryItem.showProgress = false;
        this.host.adapter.summaryItem.showDetail = false;
        // The percentage is integer division: junk times 100, divided by total storage. For
        // example, junk of 1000 and storage of 8000 give 100000 / 8000 = 12. When junkSize is 0,
        // the "none" text is chosen instead.
        this.host.adapter.summaryItem.title = IxviLinApplication.getString2(this.junkSize == 0 ? R.string.summary_text_none : R.string.summary_text, new Object[]{Long.valueOf((this.junkSize * 100) / StorageUtils.getTotalStorageSize())});
        this.host.adapter.beginUpdate();
        // The categories move to the end of the list in their sorted order.
        this.host.adapter.items.removeAll(categories);
        this.host.adapter.items.addAll(categories);
        // Offer the "clean more" entry once any item is neither cleaned, hidden nor checked
        for (BaseItem ci : IxviLinApplication.garbageItems) {
            if (!(ci.cleaned || ci.hidden || ci.checked)) {
                host.adapter.items.add(host.adapter.cleanMoreItem);
                // The break adds the clean-more row at most once.
                break;
            }
        }

        // A HiddenItem row with the package count is added only when refreshPackages returns at
        // least one package.
        int hibernateItemCount = HibernationManager.getInstance().refreshPackages().size();
        if (hibernateItemCount > 0) {
            this.host.adapter.items.add(new HiddenItem(hibernateItemCount));
        }
        this.host.adapter.endUpdate();
        this.host.updateTotals(true);
        this.host.findViewById(R.id.clean_button).setVisibility(View.VISIBLE);
        // When nothing was checked, the fragment's refreshItems also runs before the page view is
        // reported.
        if (this.selectedSize == 0) {
            this.host.refreshItems();
        }
        new PageShowEvent().setUrl("/scan/result").setType(ShowEvent.Type.PAGE).report();
    }
}
