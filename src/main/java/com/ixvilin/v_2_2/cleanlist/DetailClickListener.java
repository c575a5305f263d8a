/*
 * A tap on an app row opens a garbage dialog for that app's base item and for its category, which
 * is found by sortOrder. It passes a DetailRunnable that later recomputes totals and redraws the
 * list.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.app.CleanActivity;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.cleanlist.holder.CheckableItemHolder;
import com.ixvilin.v_2_2.cleanlist.item.AppItem;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;

class DetailClickListener implements View.OnClickListener {

		final CleanListAdapter adapter;
		final CheckableItemHolder holder;
		final AppItem item;
		
		DetailClickListener(CleanListAdapter adapter,CheckableItemHolder holder,AppItem item) {
			this.adapter = adapter;
			this.holder = holder;
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			// The row's context must be a CleanActivity; any other context makes this cast fail.
			CleanActivity activity = (CleanActivity) holder.itemView.getContext();
			activity.showGarbageDialog(false,false, CacheManager.instance.findCategory(item.baseItem.sortOrder), item.baseItem, new DetailRunnable(this), null);
			// Logs the app's name and size, together with the same card and parent ids that
			// AppItemClickListener uses.
			new ClickEvent().setSubType(item.baseItem.name).setSubStatus(Long.toString(item.baseItem.size)).setCardIdentity(Integer.toString(item.baseItem.sortOrder)).setParentId(Integer.toString(CacheManager.instance.findCategory(item.baseItem.sortOrder).labelId)).setName("DETAILCARD").setAction(Action.CLICK).setElement(Element.CARD).setUrlFromView(holder.itemView).report();
		}
}
