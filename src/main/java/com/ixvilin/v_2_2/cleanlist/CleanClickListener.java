/*
 * Handles the clean button. Inside a CleanActivity it closes the result view and removes the list
 * fragment. Anywhere else it hides the button, marks every category row selected, drops rows of
 * types 4 and 5 from the adapter list, and hands the collected categories to a CleanTask on the
 * shared executor. In both cases a click event carrying the fragment's total size is reported
 * afterwards.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.view.ResultLayout;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.cleanlist.item.CategoryItem;
import com.ixvilin.v_2_2.cleanlist.item.ListItem;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

class CleanClickListener implements View.OnClickListener {
    final CleanListFragment fragment;

    CleanClickListener(CleanListFragment fragment) {
        this.fragment = fragment;
    }

    private void cleanInBackground() {
        this.fragment.findViewById(R.id.clean_button).setVisibility(View.GONE);
        List<CategoryItem> items = new ArrayList<>();
        // The rows are walked with a ListIterator because rows are removed during the walk.
        ListIterator<ListItem> it = this.fragment.adapter.items.listIterator();
        while (it.hasNext()) {
            ListItem item = it.next();
            switch (item.getType()) {
                case 3:
                    CategoryItem category = (CategoryItem) item;
                    // Rows of type 3 are cast to CategoryItem, marked selected and collected in
                    // list order for cleaning.
                    category.selected = true;
                    items.add(category);
                    break;
                case 4:
                case 5:
                    // Removing through the iterator keeps the walk valid. Removing through the
                    // list itself would make the next it.next() throw
                    // ConcurrentModificationException.
                    it.remove();
                    break;
                default:
                    break;
            }
        }
        // The list edits are closed before the task is queued, because CleanTask later looks up
        // rows in this same list.
        this.fragment.adapter.endUpdate();
        IxviLinApplication.executor.execute(new CleanTask(this, items));
    }

    private void cleanFromActivity(CleanActivity activity) {
        activity.closeResult((ResultLayout) null);
        activity.getSupportFragmentManager().beginTransaction().remove(this.fragment).commit();
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity instanceof CleanActivity) {
            cleanFromActivity((CleanActivity) activity);
        } else {
            cleanInBackground();
        }
        // The event is sent after either branch, so the logged size is the value totalSize holds
        // at click time.
        new ClickEvent().setSubStatus(Long.toString(this.fragment.totalSize)).setAction(ViewLogPackage.Action.CLEAN).setElement(ViewLogPackage.Element.BUTTON).setName("CLEAN").setUrlFromView(v).report();
    }
}
