/*
 * Adapts a GarbageSections tree into RecyclerView rows. setItems builds the sections and one
 * GarbageCursor. Each position query calls cursor.seek, which overwrites the cursor's fields, so
 * the cursor is shared state that holds the result of the last query only. getItemViewType picks
 * one of five row types, createHolder inflates a layout per type, and bindHolder fills it from the
 * cursor. notifySizeChanged sums the sizes of visible, scanned items for the view's size listener.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.view.CheckState;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.ViewUtils;

import java.util.List;
import java.util.Objects;

class GarbageAdapter extends RecyclerView.Adapter {

    final GarbageListView view;
    List<BaseItem> items;
    GarbageSections sections;
    GarbageCursor cursor;

    public GarbageAdapter(GarbageListView view) {
        this.view = view;

        // Stable ids come from getItemId, which hashes the cursor after seeking.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Before setItems, sections is null and the list has no rows, apart from the footer if it
        // is enabled.
        int count = (sections == null) ? 0 : sections.countRows();
        return view.showFooter ? count + 1 : count;
    }

    // view types: 1 section header, 2 group header, 3 item, 4 expand row, 5 deep clean footer
    @Override
    public int getItemViewType(int position) {
        int type;
        // The footer is tested first because its position lies past every row the cursor can seek.
        if (view.showFooter && position + 1 == getItemCount()) {
            type = 5;
        } else {
            cursor.seek(position);
            // collapseAll reaches GarbageSections as expandFirst, which gives each section a
            // header row at offset 0.
            if (cursor.sectionOffset == 0 && view.collapseAll) {
                type = 1;
            } else if (cursor.groupOffset == 0) {
                type = 2;
            } else if (cursor.groupOffset == cursor.group.rowCount() - 1 && cursor.group.isCollapsed()) {
                type = 4;
            } else {
                type = 3;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GarbageViewHolder) holder, position);
    }

    public void bindHolder(GarbageViewHolder holder, int position) {
        // This call also seeks the cursor for non-footer rows.
        int type = getItemViewType(position);
        if (type == 5) {
            long size = 0;
            // For example, unselected visible items of 3 MB and 1 MB show 4 MB. A sum of 0 hides
            // the footer with GONE.
            for (BaseItem item : items) {
                if (!item.hidden && !item.cleaned && !item.checked) {
                    size += item.size;
                }
            }
            if (size > 0) {
                // bind
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new SelectDeepListener(this));
                holder.size.setText(Html.fromHtml(IxviLinApplication.getString2(2131099804, new Object[]{SizeFormatter.formatSize(size)})));
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            cursor.seek(position);
            GarbageSection detail = cursor.section;
            GarbageGroup group = cursor.group;
            BaseItem item = cursor.item;

            // A recycled holder already showing the same section, group and item keeps its text
            // and listeners. The size and check state below are refreshed on every bind.
            boolean changed = true;
            if (detail == holder.detail && group == holder.group && item == holder.item) {
                changed = false;
            }
            holder.detail = detail;
            holder.group = group;
            holder.item = item;
            switch (type) {
                case 1:
                    if (changed) {
                        if (detail.info == null) {
                            // A section without a label shows its first group's title. Every
                            // section is created together with its first group, so index 0 exists.
                            holder.size.setText(detail.groups.get(0).info.title);
                        } else {
                            holder.size.setText(detail.info.name);
                        }
                    }
                    break;
                case 2:
                    // Refreshed on every bind because selection and visibility can change the
                    // visible total without changing the row.
                    holder.count.setText(SizeFormatter.formatSize(group.totalSize()));
                    if (changed) {
                        holder.size.setText(group.info.title);
                        holder.title.setText(group.info.alertInfo);
                        holder.selectBox.setOnClickListener(new SelectGroupListener(this, holder, group));
                        holder.itemView.setOnClickListener(new SectionClickListener(this, group, holder, item));
                    }
                    // Among visible items, all scanned gives Selected, none scanned gives
                    // Unselected, and a mix gives HalfSelected. A group with no visible items
                    // leaves both flags true and shows Selected.
                    boolean all = true, none = true;
                    for (BaseItem i : group.items) {
                        if (!sections.isVisible(i)) continue;
                        if (i.hidden) continue;
                        if (i.scanned) {
                            none = false;
                        } else {
                            all = false;
                        }
                    }
                    if (all) {
                        holder.selectBox.setStatus(CheckState.Selected);
                    } else if (none) {
                        holder.selectBox.setStatus(CheckState.Unselected);
                    } else {
                        holder.selectBox.setStatus(CheckState.HalfSelected);
                    }
                    break;
                case 3:
                    if (changed) {
                        holder.title.setText(item.name);
                        holder.count.setText(SizeFormatter.formatSize(item.size));
                        // item.selected only decides whether the box shows; its check state
                        // follows item.scanned below.
                        holder.selectBox.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
                        item.loadIcon(holder.icon, 2130837684);
                        holder.selectBox.setOnClickListener(new CheckBoxClickListener(this, item, group));
                        holder.itemView.setOnClickListener(new DetailClickListener(this, group, item, holder));
                    }
                    holder.selectBox.setStatus(item.scanned ? CheckState.Selected : CheckState.Unselected);
                    break;
                case 4:
                    if (changed) {
                        // A collapsed group shows its count items, which is set to columnCount, so
                        // 7 visible items with columnCount 2 read as 5 more.
                        int nMore = group.visibleCount() - view.columnCount;
                        holder.date.setText(IxviLinApplication.getString2(2131099753, new Object[]{Integer.valueOf(nMore)}));
                        holder.date.setOnClickListener(new ExpandClickListener(this, group, holder));
                    }
                    break;
            }
        }
    }

    public void setItems(List<BaseItem> items) {
        this.items = items;
        // showEmptyGroups arrives as hideEmpty, columnCount as minCount, collapseAll as
        // expandFirst, and spanSize as the bit mask of visibility flags.
        sections = new GarbageSections(view.showEmptyGroups, view.columnCount, view.collapseAll, view.spanSize, items);
        cursor = new GarbageCursor(Objects.requireNonNull(sections));
        notifyDataSetChanged();

        // Called after the new sections exist, so the size is computed with the new visibility
        // rules.
        notifySizeChanged();
    }

    /**
     * Walks the sections again after items were hidden, cleaned or regrouped, and redraws.
     */
    void rebuildCursor() {
        cursor = new GarbageCursor(sections);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        if (view.showFooter && position + 1 == getItemCount()) {
            // The cursor's int hash can never equal Long.MAX_VALUE, so the footer's id stays apart
            // from every row id.
            return Long.MAX_VALUE;
        }
        cursor.seek(position);
        return cursor.hashCode();
    }

    public GarbageViewHolder createHolder(ViewGroup parent, int viewType) {
        GarbageViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new GarbageViewHolder(ViewUtils.inflate(parent, 2130903100));
                break;
            case 2:
                holder = new GarbageViewHolder(ViewUtils.inflate(parent, 2130903103));
                break;
            case 3:
                holder = new GarbageViewHolder(ViewUtils.inflate(parent, 2130903101));
                break;
            case 4:
                holder = new GarbageViewHolder(ViewUtils.inflate(parent, 2130903102));
                break;
            case 5:
                holder = new GarbageViewHolder(ViewUtils.inflate(parent, 2130903099));
                break;
        }
        return holder;
    }

    public void notifySizeChanged() {
        // Nothing is reported until a listener is set and setItems has run. For example, scanned
        // visible items of 2 MB and 1 MB plus a scanned hidden 5 MB item report 3 MB.
        if (view.sizeListener != null && items != null) {
            long size = 0;
            for (BaseItem item : items) {
                if (item.scanned && sections.isVisible(item)) {
                    size += item.size;
                }
            }
            view.sizeListener.onSizeChanged(size);
        }
    }

}
