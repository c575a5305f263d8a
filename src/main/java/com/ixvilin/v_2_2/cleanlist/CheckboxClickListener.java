/*
 * Handles a tap on a category's checkbox by giving every child app item the same selection state,
 * recomputing the total quietly, then redrawing the list and logging the click.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.app.ui.view.CheckState;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.cleanlist.holder.CategoryItemHolder;
import com.ixvilin.v_2_2.cleanlist.item.AppItem;
import com.ixvilin.v_2_2.cleanlist.item.CategoryItem;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;

class CheckboxClickListener implements View.OnClickListener {
	
		final CleanListAdapter adapter;
		final CategoryItemHolder holder;
		final CategoryItem item;
		
		CheckboxClickListener(CleanListAdapter adapter, CategoryItemHolder holder, CategoryItem item) {
			this.adapter = adapter;
			this.holder = holder;
			this.item = item;
		}
		
	    @Override
	    public void onClick(View v) {
	    	  // A tap on a fully Selected box clears all children. From Unselected or HalfSelected
	    	  // it selects all, so a half-selected category becomes fully selected.
	    	  boolean newSelected = holder.getCheckBox().getStatus() != CheckState.Selected;
	    	  for (AppItem appItem : item.children){
	    	    	appItem.setSelected(newSelected);
	      	  }
	    	  adapter.host.updateTotalsQuietly();
	    	  adapter.notifyDataSetChanged();
	    	  // The card id is the category type, and the status is "1" when the children were
	    	  // selected or "0" when they were cleared.
	    	  new ClickEvent().setCardIdentity(Integer.toString(item.type)).setStatus(newSelected? "1": "0").setName("CHECKBOX").setAction(Action.CLICK).setElement(Element.CHECKBOX).setUrlFromView(holder.itemView).report();
	    }
}
