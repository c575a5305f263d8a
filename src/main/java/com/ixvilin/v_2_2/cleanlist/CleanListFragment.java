/*
 * Abstract screen fragment that hosts the clean list. Once the view exists, it wires the
 * RecyclerView to the adapter, registers a scan listener and starts ScanService; onDestroyView
 * removes the listener again. Subclasses fill the list through loadItems and refreshItems.
 * updateTotals walks category children to drop hidden or cleaned apps and to sum the selected
 * sizes, and that sum drives the size label and the clean button. The adapter calls back into this
 * fragment through CleanListFragmentHost.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.scan.ScanCallback;
import com.ixvilin.scan.ScanService;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.v_2_2.cleanlist.item.AppItem;
import com.ixvilin.v_2_2.cleanlist.item.CategoryItem;
import com.ixvilin.v_2_2.cleanlist.item.HiddenItem;
import com.ixvilin.v_2_2.cleanlist.item.ListItem;
import com.brarofen.accessibility.hibernation.HibernationManager;
import com.brarofen.logv3.model.packages.ShowEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * The main clean list fragment.
 * 
 */
public abstract class CleanListFragment extends android.support.v4.app.Fragment {

	/**
	 * Shared with the click listeners, and its items list is edited directly here.
	 */
	CleanListAdapter adapter = new CleanListAdapter(new CleanListFragmentHost(this));
	RecyclerView recycler;
	/**
	 * Sum of the selected, uncleaned, unhidden app sizes from the last updateTotals; the clean
	 * button is enabled only while it is above zero.
	 */
	long totalSize;
	
	private final ScanCallback updateListener = new ResultScanner(this);
	
	private final Html.TagHandler tagHandler = new SizeTagHandler(this);
	
	// ///////////////////////////////////////////////////////////////////////////
    //
    // UI widgets
    //
    // ///////////////////////////////////////////////////////////////////////////

    private View rootView;
    private View.OnClickListener clickListener = new CleanClickListener(this);
	
    /**
     * Wraps the number in num tags so that tagHandler receives them while the HTML is parsed.
     */
    CharSequence formatSize(long size) {
    	String format = SizeFormatter.formatSizeWithPattern(size, "<dummy/><num>%s</num>%s");
		return Html.fromHtml(format, null, tagHandler);
    }
    
    /**
     * Works only after onViewCreated has stored rootView.
     */
    View findViewById(int id) {
        return rootView.findViewById(id);
    }
    
	/**
	 * Runs on resume. If the last row is the hidden-apps row, its count is refreshed from
	 * HibernationManager, and the row is removed once no hidden packages remain.
	 */
	private void removeTrailingHiddenItem() {
		// Refresh hidden item.
		if (!adapter.items.isEmpty()) {
			ListItem lastItem = adapter.items.get(adapter.items.size() - 1);
			if (lastItem instanceof HiddenItem) {
				List<?> currentHiddenPackages = HibernationManager.getInstance()
						.refreshPackages();
				int currentHiddenCount = currentHiddenPackages.size();
				if (currentHiddenCount == 0) {
					adapter.items.remove(lastItem);
				} else {
					((HiddenItem) lastItem).count = currentHiddenCount;
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	public abstract void loadItems();

	/**
	 * Hidden children leave both their category and the list. Cleaned children stay in their
	 * category but leave the list. Only the selected remaining children are counted: for example,
	 * selected 4 MB and 6 MB items plus a cleaned 3 MB item give 10 MB. Passing refresh as false
	 * skips the notify for callers that redraw on their own.
	 */
	public void updateTotals(boolean refresh) {
		boolean cleaned = false;
		List<AppItem> cleanedItems = null;
		long newTotal = 0L;
		for (ListItem item : adapter.items) {
			if (!(item instanceof CategoryItem)) {
				continue;
			}
			CategoryItem category = (CategoryItem) item;
			ListIterator<AppItem> iter = category.children.listIterator();
			while (iter.hasNext()) {
				AppItem child = iter.next();
				// 当应用被隐藏了,把相关的应用项都去掉
				if (child.baseItem.hidden) {
					if (cleanedItems == null) {
						cleanedItems = new ArrayList<AppItem>();
					}
					cleanedItems.add(child);
					iter.remove();
					cleaned = true;
				} else {
					// BaseItem cleaned is true if the item has been clean
					if (child.baseItem.cleaned) {
						if (cleanedItems == null) {
							cleanedItems = new ArrayList<AppItem>();
						}
						cleanedItems.add(child);
						cleaned = true;
					} else {
						if (child.isSelected()) {
							newTotal += child.baseItem.size;
						}
					}
				}
			}
		}
		// Rows are removed after the loop, so the list being iterated is not changed while it is
		// walked.
		if (cleanedItems != null) {
			adapter.items.removeAll(cleanedItems);
		}
		((TextView) findViewById(R.id.size)).setText(SizeFormatter.formatSize(newTotal));
		// Notifies only when rows were actually removed and the caller asked for a redraw.
		if (cleaned && refresh) {
			adapter.notifyDataSetChanged();
		}
		// Allow clean again
		totalSize = newTotal;
		findViewById(R.id.clean_button).setEnabled(totalSize > 0);
	}

	public abstract void refreshItems();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new PageShowEvent().setUrl("/scan").setType(ShowEvent.Type.PAGE).report();
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.clean_process, container, false);
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Remove update listener.
		ScanService.instance.removeListener(updateListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		removeTrailingHiddenItem();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		rootView.setTag(R.id.pagename, "/scan");
		recycler = (RecyclerView) findViewById(R.id.clean_process_recycler);
		
		findViewById(R.id.clean_button).setOnClickListener(clickListener);
		
		recycler.setHasFixedSize(true);
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler.setItemAnimator(new ItemChangeAnimator(this));
		recycler.setAdapter(adapter);
		// The listener is registered before the scan starts, and onDestroyView removes it again.
		ScanService.instance.addListener(updateListener);
		ScanService.instance.start(true);
	}
	
}
