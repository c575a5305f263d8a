/*
 * Toggles a category between collapsed and expanded. It either removes the category's child rows
 * from the list or inserts them right after the category row, then redraws the list and logs the
 * click.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.cleanlist.holder.CategoryItemHolder;
import com.ixvilin.v_2_2.cleanlist.item.AppItem;
import com.ixvilin.v_2_2.cleanlist.item.CategoryItem;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;

import java.util.ArrayList;
import java.util.List;

class ExpandClickListener implements View.OnClickListener {
	
	final CleanListAdapter adapter;
	final CategoryItem item;
	final CategoryItemHolder holder;
	
	ExpandClickListener(CleanListAdapter adapter, CategoryItem item, CategoryItemHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}
		
	@Override
	public void onClick(View v) {
        // A category counts as expanded when any AppItem in the list has an id matching the
        // category type.
        if (adapter.hasAppItemOfType(item.type)) {
        	adapter.items.removeAll(item.children);
      	} else {
      	   	List<AppItem> itemsToExpand = new ArrayList<AppItem>();
      	    for (AppItem appItem : item.children) {
      	       // Cleaned children are not reinserted, which matches updateTotals taking them out
      	       // of the list.
      	       if (!appItem.baseItem.cleaned) {
      	    	   itemsToExpand.add(appItem);
      	       }
      	    }
      	    // getAdapterPosition gives the category row's current index, so the children land
      	    // directly below it.
      	    adapter.items.addAll(holder.getAdapterPosition() + 1, itemsToExpand);
      	}
        adapter.notifyDataSetChanged();
        new ClickEvent().setCardIdentity(Integer.toString(item.type)).setName("EXPAND").setAction(Action.CLICK).setElement(Element.BUTTON).setUrlFromView(holder.itemView).report();
	}
}
