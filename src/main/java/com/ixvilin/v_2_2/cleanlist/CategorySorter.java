/*
 * Orders category rows by total size, largest first; swapping the arguments in Long.compare makes
 * the order descending, and equal sizes compare as zero.
 */
package com.ixvilin.v_2_2.cleanlist;

import com.ixvilin.v_2_2.cleanlist.item.CategoryItem;

import java.util.Comparator;

class CategorySorter implements Comparator<CategoryItem> {
    final ResultScanner outer;

    CategorySorter(ResultScanner resultScanner) {
        this.outer = resultScanner;
    }

    @Override
    public int compare(CategoryItem c1, CategoryItem c2) {
        // Example: sizes 10 for c1 and 30 for c2 give a positive result, so c2 sorts ahead of c1.
        return Long.compare(c2.getTotalSize(), c1.getTotalSize());
    }
}
