/*
 * Turns the shared items list into RecyclerView rows. Each ListItem reports a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item and the
 * holder and fills the row. Click listeners made here receive this adapter and reach the screen
 * through host, which launches activities and recomputes totals. items is public and is edited
 * directly by the listeners and the fragment, which then call notifyDataSetChanged.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.view.CheckState;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.CardEvent;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.v_2_2.cleanlist.holder.ActionItemHolder;
import com.ixvilin.v_2_2.cleanlist.holder.CategoryItemHolder;
import com.ixvilin.v_2_2.cleanlist.holder.CheckableItemHolder;
import com.ixvilin.v_2_2.cleanlist.holder.IconItemHolder;
import com.ixvilin.v_2_2.cleanlist.holder.ProgressItemHolder;
import com.ixvilin.v_2_2.cleanlist.holder.SimpleItemHolder;
import com.ixvilin.v_2_2.cleanlist.item.AppItem;
import com.ixvilin.v_2_2.cleanlist.item.CategoryItem;
import com.ixvilin.v_2_2.cleanlist.item.CleanMoreItem;
import com.ixvilin.v_2_2.cleanlist.item.HeaderItem;
import com.ixvilin.v_2_2.cleanlist.item.HiddenItem;
import com.ixvilin.v_2_2.cleanlist.item.ListItem;
import com.ixvilin.v_2_2.cleanlist.item.SummaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * RecyclerView adapter for the clean process list.
 *
 */
public class CleanListAdapter extends RecyclerView.Adapter {
	
	/**
	 * Supplies the inflater, activity launching and total recalculation; the listeners reach it
	 * through this adapter.
	 */
	final CleanListHost host;

	/**
	 * Rows in display order, with a category's app rows following it while it is expanded. Anyone
	 * who changes this list must notify the adapter.
	 */
	public List<ListItem> items = new ArrayList<ListItem>();
	
	/**
	 * reset re-adds this same instance, so its hashCode, and with it its row id, stays the same.
	 */
	private final HeaderItem headerItem = new HeaderItem();
	
	/**
	 * Public so callers can change the summary fields and then redraw only that row through
	 * refreshSummary.
	 */
	public final SummaryItem summaryItem = new SummaryItem();
	public final CleanMoreItem cleanMoreItem = new CleanMoreItem();
		
	CleanListAdapter(CleanListHost host) {
		this.host = host;
		// Stable ids let RecyclerView match rows across notifyDataSetChanged by using getItemId.
		setHasStableIds(true);
	}
	
	/**
	 * Sums the global garbage items that are neither hidden nor checked. For example, unhidden,
	 * unchecked items of 10 MB and 5 MB put 15 MB in the title. The summary line shows the item's
	 * own junkSize instead.
	 */
	private void bindCleanMore(CleanMoreItem item, SimpleItemHolder holder) {
		long total = 0;
		for (BaseItem baseItem : IxviLinApplication.garbageItems) {
			if (!baseItem.hidden && !baseItem.checked) {
				total += baseItem.size;
			}
		}
		holder.getTitleText().setText(Html.fromHtml(IxviLinApplication.getString2(R.string.clean_all, SizeFormatter.formatSize(total))));
		holder.getSummaryText().setText(Html.fromHtml(IxviLinApplication.getString2(R.string.remaining, SizeFormatter.formatSize(item.junkSize))));
		// The row responds to taps only while something remains. The listener is still attached,
		// and it carries this total for logging.
		holder.getItemView().setClickable(total>0);
		new CardEvent().setCardIdentity("CLEAN_MORE").setParentId("CLEAN_MORE").setSubStatus(holder.getSummaryText().getText().toString()).setName("CLEAN_MORE").setUrl("/scan/result").report();
		holder.getItemView().setOnClickListener(new CleanMoreClickListener(this, total));
	}
	
	private void bindAppItem(final AppItem item, CheckableItemHolder holder) {
		holder.getSummaryText().setText(item.baseItem.name);
		holder.getSizeText().setText(SizeFormatter.formatSize(item.baseItem.size));
		item.baseItem.loadIcon(holder.getIcon(), R.drawable.default_icon);
		// Whether the checkbox appears comes from baseItem.selected, while its checked state comes
		// from the AppItem's own selection.
		holder.getCheckBox().setVisibility(item.baseItem.selected ? View.VISIBLE : View.GONE);
		holder.getCheckBox().setStatus(item.isSelected() ? CheckState.Selected : CheckState.Unselected);
		// Listeners are recreated on every bind because holders are recycled and must point at the
		// item now shown in that row.
		holder.getCheckBox().setOnClickListener(new AppItemClickListener(this, item, holder));
		holder.itemView.setOnClickListener(new DetailClickListener(this, holder, item));
	}

	private void bindTaskItem(CategoryItem item, CategoryItemHolder holder) {
		int icon = 0;
		// The category types are the single bits 1 to 64. Any other value throws, so a new task
		// type needs an icon case here.
		switch (item.type) {
		case 1:
			icon = R.drawable.cache_clean;
			break;
		case 2:
			icon = R.drawable.residual_files_clean;
			break;
		case 4:
			icon = R.drawable.residual_clean;
			break;
		case 8:
			icon = R.drawable.ad_clean;
			break;
		case 16:
			icon = 2130837690;
			break;
		case 32:
			icon = R.drawable.default_icon;
			break;
		case 64:
			icon = 2130837692;
			break;
		default :
			throw new RuntimeException("unknown task type " + item.type);
		}
		holder.getIcon().setImageResource(icon);
		// Title
		if (item.scanning) {
			holder.getTitleText().setText(item.title);
		} else if (item.getTotalSize() == 0) {
			// A finished category that found nothing shows its title followed by a fixed green
			// label instead of a size.
			holder.getTitleText().setText(Html.fromHtml(String.format("%s <font color='#24aa42'>%s</font>",
					item.title, "未发现")));
		} else {
			// Otherwise the green part is the formatted sum from getTotalSize.
			holder.getTitleText().setText(Html.fromHtml(String.format("%s <font color='#24aa42'>%s</font>",
					item.title, SizeFormatter.formatSize(item.getTotalSize()))));
		}
		// Summary text
		holder.getSummaryText().setText(item.summary);
		// While scanning, the row cannot be tapped and its arrow turns into a spinning progress
		// icon.
		if (item.scanning) {
			// Not clickable when scanning
			holder.getContainer().setClickable(false);
			// Checkbox is off.
			holder.getCheckBox().setVisibility(View.GONE);
			// Show rotating arrow icon.
			holder.getArrow().setVisibility(View.VISIBLE);
			holder.getContainer().setClickable(false);
			holder.getArrow().setImageResource(R.drawable.progress_icon);
			// A new animation starts only when none is attached or the last one has ended, so
			// rebinding during a scan does not restart the spin.
			if (holder.getArrow().getAnimation() == null
					|| holder.getArrow().getAnimation().hasEnded()) {
				RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
						0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setRepeatCount(Animation.INFINITE);
				animation.setRepeatMode(Animation.RESTART);
				animation.setDuration(1000);
				animation.setInterpolator(new LinearInterpolator());
				holder.getArrow().startAnimation(animation);
			}
		} else {
			// Stops any spin left over from the scanning state, since this holder may have been
			// recycled.
			holder.getArrow().clearAnimation();
			// A finished category with no children shows neither a checkbox nor an arrow.
			if (item.isEmpty()) {
		        holder.getContainer().setClickable(false);
		        // Checkbox is off.
		        holder.getCheckBox().setVisibility(View.GONE);
		        // Hide the arrow icon.
		        holder.getArrow().setVisibility(View.GONE);
			} else {
		        holder.getContainer().setOnClickListener(new ExpandClickListener(this, item, holder));
		        // Checkbox is ON
		        holder.getCheckBox().setVisibility(View.VISIBLE);
		        // Tri-state: no selected child gives Unselected, no unselected child gives
		        // Selected, and a mix gives HalfSelected.
		        if (!item.hasSelectedChildren()) {
		      	  holder.getCheckBox().setStatus(CheckState.Unselected);
		        } else if (!item.hasUnselectedChildren()) {
		      	  holder.getCheckBox().setStatus(CheckState.Selected);
		        } else {
		      	  holder.getCheckBox().setStatus(CheckState.HalfSelected);
		        }
		        holder.getCheckBox().setOnClickListener(new CheckboxClickListener(this, holder, item));
		        // Show the arrow icon.
		        holder.getArrow().setVisibility(View.VISIBLE);
		        // The arrow points up when the category's app rows are already in the list,
		        // meaning it is expanded.
		        if (hasAppItemOfType(item.type)) {
		      	  holder.getArrow().setImageResource(R.drawable.arrow_up);
		        } else {
		      	  holder.getArrow().setImageResource(R.drawable.arrow_down);
		        }
			}
		}
	}

	/**
	 * The detail text and its divider are shown or hidden together, as is the progress bar,
	 * according to the summary's flags. The title, percent and count are set on every bind.
	 */
	private void bindSummaryItem(SummaryItem item, ProgressItemHolder holder) {
		if (item.showDetail) {
			holder.getDetailText().setVisibility(View.VISIBLE);
			holder.getDivider().setVisibility(View.VISIBLE);
			holder.getDetailText().setText(item.detail);
		} else {
			holder.getDetailText().setVisibility(View.GONE);
			holder.getDivider().setVisibility(View.GONE);
		}
		if (item.showProgress) {
			holder.getProgressBar().setVisibility(View.VISIBLE);
			holder.getProgressBar().setProgress(item.progress);
		} else {
			holder.getProgressBar().setVisibility(View.GONE);
		}
		holder.getTitleText().setText(item.title);
		holder.getPercentText().setText(item.percent);
		holder.getCountText().setText(item.count);
	}
	
	private void bindHiddenItem(final HiddenItem item, IconItemHolder holder) {
		// The hidden-package count is formatted into a string resource, and the result is parsed
		// as HTML.
		holder.getTitleText().setText(Html.fromHtml(IxviLinApplication.getString2(R.string.hidden_item_label, item.count)));
		holder.itemView.setOnClickListener(new BoosterClickListener(this));
	}
	
	/**
	 * Scans the whole list for an AppItem whose baseItem.id equals the given category type.
	 * Binding and ExpandClickListener use it as the test for "expanded".
	 */
	final boolean hasAppItemOfType(int type) {
		for (ListItem item : items) {
			if (item instanceof AppItem && ((AppItem) item).baseItem.id == type) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The type returned here selects the holder class in onCreateViewHolder and the bind
		// method in onBindViewHolder.
		return items.get(position).getType();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
		case 1:
			// The three action links are wired once, when the holder is created, because they do
			// not depend on which item is bound.
			holder = new ActionItemHolder(host.getInflater(), parent);
			((ActionItemHolder) holder).getLabelText().setOnClickListener(new AppListClickListener(this));
			((ActionItemHolder) holder).getValueText().setOnClickListener(new UninstallClickListener(this));
			((ActionItemHolder) holder).getArrow().setOnClickListener(new SettingClickListener(this));
			break;
		case 2:
			holder = new ProgressItemHolder(host.getInflater(), parent);
			break;

		case 3:
			holder = new CategoryItemHolder(host.getInflater(), parent);
			break;

		case 4:
			holder = new CheckableItemHolder(host.getInflater(), parent);
			break;

		case 5:
			holder = new SimpleItemHolder(host.getInflater(), parent);
			break;

		case 6:
			holder = new IconItemHolder(host.getInflater(), parent);
			break;

		default:
			// An unknown view type throws rather than handing null to RecyclerView.
			throw new RuntimeException("unknown viewType " + viewType);
		}
		return holder;
	}
	

	/**
	 * Rebinds one row in place when its holder is on screen. An off-screen row yields null and is
	 * skipped; it is bound when it scrolls into view.
	 */
	void refreshItemAt(RecyclerView recycler, int position) {
		RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
		if (holder != null) {
			onBindViewHolder(holder, position);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Type 1 has no case here, so action rows keep only what was set when their holder was
		// created.
		switch (holder.getItemViewType()) {
		case 2:
			bindSummaryItem((SummaryItem) items.get(position), (ProgressItemHolder) holder);
			break;

		case 3:
			bindTaskItem((CategoryItem) items.get(position), (CategoryItemHolder) holder);
			break;

		case 4:
			bindAppItem((AppItem) items.get(position), (CheckableItemHolder) holder);
			break;

		case 5:
			bindCleanMore((CleanMoreItem) items.get(position), (SimpleItemHolder) holder);
			break;

		case 6:
			bindHiddenItem((HiddenItem) items.get(position), (IconItemHolder) holder);
			break;
		}
	}
	
	@Override
	public long getItemId(int position) {
		// The row id is the item's hashCode, so a row keeps its id for as long as the same object
		// stays in the list.
		return items.get(position).hashCode();
	}

	/**
	 * Rows change in a batch between beginUpdate and endUpdate: nothing is redrawn until endUpdate
	 * redraws the whole list once.
	 */
	public void beginUpdate() {
	}

	/**
	 * Redraws every row at once.
	 */
	public void endUpdate() {
		notifyDataSetChanged();
	}

	/**
	 * Finds the summary row's position and rebinds only that row. Nothing happens when reset has
	 * not added it.
	 */
	void refreshSummary(RecyclerView recycler) {
		int position = items.indexOf(summaryItem);
		if (position >= 0) {
			refreshItemAt(recycler, position);
		}
	}

	/**
	 * Leaves only the header and summary rows, in that order. Callers add category rows after them
	 * and then notify.
	 */
	public void reset() {
		items.clear();
    	items.add(headerItem);
    	items.add(summaryItem);
	}
}
