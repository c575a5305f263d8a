/*
 * Comparator over Integer ids that orders them by layout.countByType.valueAt(id), largest first.
 */
package com.ixvilin.app.ui.view;

import java.util.Comparator;

class ValueComparator implements Comparator {

    final CleaningLayout layout;

    ValueComparator(CleaningLayout layout) {
        this.layout = layout;
    }

    public int compareByCount(Integer id1, Integer id2) {
        // Subtracts id1's value from id2's; e.g. values 5 and 2 give -3, which places id1 first.
        return layout.countByType.valueAt(id2) - layout.countByType.valueAt(id1);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be Integer, or the casts throw ClassCastException.
        return compareByCount((Integer) lhs, (Integer) rhs);
    }
}
