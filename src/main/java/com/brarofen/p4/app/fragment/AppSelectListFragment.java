/*
 * Shows the app vertical's section list as a sub-tab with refresh, load-more and caching, loaded
 * by AppSectionLoader and drawn by a SectionAdapter for SectionVertical.APP. Between onAttach and
 * onDetach it is registered on the default EventBus, forwarding ListScrollEvent targets to
 * HomeListHelper on the main thread. Each start of loading also queues a SectionDataTask on
 * ThreadPool. When the first page arrives, it asks a GameTabHostFragment parent to refresh its
 * tabs and may mark the category shown.
 */
package com.brarofen.p4.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.delegates.CategoryDelegate;
import com.brarofen.p4.app.delegates.VerticalAppCategoryImpl;
import com.brarofen.p4.app.http.loader.AppSectionLoader;
import com.brarofen.p4.community.eventbus.event.ListScrollEvent;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.fragment.VerticalSubTabFragment;
import com.brarofen.p4.game.fragment.GameTabHostFragment;
import com.brarofen.p4.home.HomeListHelper;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.section.SectionVertical;
import com.brarofen.p4.section.adapter.SectionAdapter;
import com.brarofen.p4.section.data.task.SectionDataTask;
import com.brarofen.p4.section.model.VerticalSectionViewModel;
import com.brarofen.p4.section.view.GoldenCardView;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class AppSelectListFragment extends
		VerticalSubTabFragment<VerticalSectionViewModel>
{
	/**
	 * Package-private; showGoldenCardDelayed and setUserVisibleHint act only when it is non-null.
	 */
	GoldenCardView	goldenCard;

	@Override
	protected void onInflated(View rootView, Bundle savedInstanceState)
	{
		super.onInflated(rootView, savedInstanceState);

		PhoenixApplication.getLogger();
		UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
		String segment = LogPageUriSegment.APP.getSegment() + "/"
				+ LogPageUriSegment.CHOICE.getSegment();
		BasicNameValuePair[] pairs = new BasicNameValuePair[0];
		getListView().setVerticalScrollBarEnabled(false);
	}

	final void showGoldenCardDelayed()
	{
		if (goldenCard != null)
		{
			// Posts a SummaryLoadTask holding this fragment to the main handler, to run 300 ms
			// later.
			PhoenixApplication
					.getMainHandler()
					.postDelayed(
							new SummaryLoadTask(this), 300);
		}
	}

	@Override
	protected final boolean isRefreshEnabled()
	{
		return true;
	}

	@Override
	protected final boolean isLoadMoreEnabled()
	{
		return true;
	}

	@Override
	protected final DataLoader<VerticalSectionViewModel> createLoader()
	{
		return new AppSectionLoader();
	}

	@Override
	protected final CardAdapter<VerticalSectionViewModel> createAdapter()
	{
		return new SectionAdapter(SectionVertical.APP);
	}

	@Override
	protected final void showEmptyView()
	{

	}

	@Override
    protected final CategoryDelegate getTabDelegate()
    {
        return new com.brarofen.p4.app.delegates.VerticalAppCategoryImpl();
    }

	@Override
    protected final boolean isCacheEnabled()
    {
        return true;
    }

	@Override
	protected final String getCategoryKey()
	{
		// The key is the tab title resource, so its text follows the app's current locale.
		return getString(R.string.home_tab_app);
	}

	@Override
    public void onAttach(Activity activity)
    {
        // Registration happens before super and is undone in onDetach, so events arrive only while
        // attached.
        EventBus.getDefault().register(this);
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * EventBus calls methods with this name on the main thread for each posted ListScrollEvent.
     */
    public void onEventMainThread(ListScrollEvent event)
    {
        HomeListHelper.handleScrollEvent(getListView(), event.getTarget());
    }
    
	@Override
	protected final void loadPage(int offset, int limit,
			DataLoader.LoadResult<VerticalSectionViewModel> result)
	{
		// The base class handles the page before the first-page extras below run.
		super.loadPage(offset, limit, result);
		// Offset 0 means the first page, which includes a refresh.
		if (offset == 0)
		{
			Fragment fragment = getParentFragment();
			if (fragment instanceof GameTabHostFragment)
			{
				((GameTabHostFragment) fragment).refreshTabs();
			}

			// The category is marked shown only when the whole list fits in the first page. For
			// example, 5 items with hasMore false are marked, while 20 items with more to come are
			// not, and an empty first page is never marked.
			if (result.items != null && result.items.size() > 0)
			{
				if (!result.hasMore())
				{
				    Config.markCategoryShown();
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// showGoldenCardDelayed checks goldenCard again, so this test only skips the call early.
		if (isVisibleToUser && goldenCard != null)
		{
			showGoldenCardDelayed();
		}
	}

	@Override
	protected void onStartLoading()
	{
		super.onStartLoading();
		// Runs on each start of loading, after the base class has started, off the main thread.
		ThreadPool.execute(new SectionDataTask(SectionVertical.APP, new ShareBitmapCapture(this)));
	}

}
