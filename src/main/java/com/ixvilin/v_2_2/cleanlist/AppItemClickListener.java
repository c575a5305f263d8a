/*
 * Handles a tap on an app row's checkbox: it flips that item's selection, has the host recompute
 * the selected total without a redraw of its own, then redraws the whole list and logs the click.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.cache.CacheManager;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.cleanlist.holder.CheckableItemHolder;
import com.ixvilin.v_2_2.cleanlist.item.AppItem;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;

class AppItemClickListener implements View.OnClickListener {

		final CleanListAdapter adapter;
		final AppItem item;
		final CheckableItemHolder holder;
		
		AppItemClickListener(CleanListAdapter adapter, AppItem item, CheckableItemHolder holder) {
			this.adapter = adapter;
			this.item = item;
			this.holder = holder;
		}
		
		@Override
		public void onClick(View v) {
	      item.setSelected(!item.isSelected());
	      adapter.host.updateTotalsQuietly();
	      // updateTotalsQuietly skips the notify inside updateTotals, so this call is what
	      // repaints this checkbox and the category's tri-state box.
	      adapter.notifyDataSetChanged();
	      // The card id is the item's sortOrder, and the parent id is the labelId of the category
	      // that CacheManager finds for that same sortOrder.
	      new ClickEvent().setCardIdentity(Integer.toString(item.baseItem.sortOrder)).setParentId(Integer.toString(CacheManager.instance.findCategory(item.baseItem.sortOrder).labelId)).setName("CHECKBOX").setAction(Action.CLICK).setElement(Element.CARD).setUrlFromView(holder.itemView).report();
		}
}
